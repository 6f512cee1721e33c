package com.lornetec.edelkroneapp.lib;

/**
 * Wraps a native lens model struct held through a raw pointer. Every accessor forwards the pointer
 * to libHeadModuleMk2JNI, which reads or writes the struct's play area, data count, and distance
 * and position arrays. The public constructor allocates a new struct and takes ownership of it,
 * and delete frees it.
 */
public class LensModelType {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LensModelType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for a null wrapper, so native code receives a null pointer instead of a Java exception
   * being thrown here.
   */
  protected static long getCPtr(LensModelType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and it clears both the ownership flag and the pointer, so a second call or the
   * later finalize does nothing. Memory this wrapper does not own is never freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LensModelType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPlayArea(float value) {
    libHeadModuleMk2JNI.LensModelType_playArea_set(swigCPtr, this, value);
  }

  public float getPlayArea() {
    return libHeadModuleMk2JNI.LensModelType_playArea_get(swigCPtr, this);
  }

  public void setNumData(int value) {
    libHeadModuleMk2JNI.LensModelType_numData_set(swigCPtr, this, value);
  }

  public int getNumData() {
    return libHeadModuleMk2JNI.LensModelType_numData_get(swigCPtr, this);
  }

  public void setDistance(float[] value) {
    libHeadModuleMk2JNI.LensModelType_distance_set(swigCPtr, this, value);
  }

  public float[] getDistance() {
    return libHeadModuleMk2JNI.LensModelType_distance_get(swigCPtr, this);
  }

  public void setPosition(float[] value) {
    libHeadModuleMk2JNI.LensModelType_position_set(swigCPtr, this, value);
  }

  public float[] getPosition() {
    return libHeadModuleMk2JNI.LensModelType_position_get(swigCPtr, this);
  }

  public LensModelType() {
    this(libHeadModuleMk2JNI.new_LensModelType(), true);
  }

}
