/*
 * Wraps a native lens model made of a play area, a data count and two float arrays of distances
 * and positions. Each accessor forwards swigCPtr to a libFocusPlusJNI field accessor, so Java
 * holds only the address and the ownership flag. The no-argument constructor allocates an owned
 * record, and delete releases it exactly once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibFocusPlus_LensModelType {
  private transient long swigCPtr;
	
  @SuppressWarnings("unused")
  protected transient boolean swigCMemOwn;

  protected LibFocusPlus_LensModelType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibFocusPlus_LensModelType obj) {
    // Returns 0 for a null model, so callers can pass a missing model as a native null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("unused")
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("unused")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libFocusPlusJNI.delete_LibFocusPlus_LensModelType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPlayArea(float value) {
    libFocusPlusJNI.LibFocusPlus_LensModelType_playArea_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public float getPlayArea() {
    return libFocusPlusJNI.LibFocusPlus_LensModelType_playArea_get(swigCPtr,
        this);
  }

  public void setNumData(int value) {
    // numData is stored separately from the arrays, and nothing on the Java side ties it to their
    // lengths.
    libFocusPlusJNI.LibFocusPlus_LensModelType_numData_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public int getNumData() {
    return libFocusPlusJNI
        .LibFocusPlus_LensModelType_numData_get(swigCPtr, this);
  }

  /**
   * The whole Java array goes to native code in one call.
   */
  public void setDistance(float[] value) {
    libFocusPlusJNI.LibFocusPlus_LensModelType_distance_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public float[] getDistance() {
    return libFocusPlusJNI.LibFocusPlus_LensModelType_distance_get(swigCPtr,
        this);
  }

  public void setPosition(float[] value) {
    libFocusPlusJNI.LibFocusPlus_LensModelType_position_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public float[] getPosition() {
    return libFocusPlusJNI.LibFocusPlus_LensModelType_position_get(swigCPtr,
        this);
  }

  public LibFocusPlus_LensModelType() {
    // Passes true so that this wrapper frees the record it just allocated.
    this(libFocusPlusJNI.new_LibFocusPlus_LensModelType(), true);
  }
}
