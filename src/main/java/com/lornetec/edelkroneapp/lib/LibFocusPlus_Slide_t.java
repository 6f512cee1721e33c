/*
 * Wraps a native slide definition: start and end indexes, a loop flag, a relative top speed,
 * acceleration ratios at start and end, and a duration in seconds. All accessors pass swigCPtr to
 * matching libFocusPlusJNI calls, so every value is stored natively and none is held in Java.
 * Create it with the public constructor, which allocates and owns the record, and free it with
 * delete or rely on finalize.
 */
package com.lornetec.edelkroneapp.lib;

public class LibFocusPlus_Slide_t {
  /**
   * Native record address, where 0 means freed or never set.
   */
  private transient long swigCPtr;

  @SuppressWarnings("unused")
  protected transient boolean swigCMemOwn;

  protected LibFocusPlus_Slide_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibFocusPlus_Slide_t obj) {
    // Maps null to address 0 for native calls that take an optional slide.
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
        libFocusPlusJNI.delete_LibFocusPlus_Slide_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEndIndex(int value) {
    libFocusPlusJNI.LibFocusPlus_Slide_t_endIndex_set(swigCPtr, this, value);
  }

  @SuppressWarnings("unused")
  public int getEndIndex() {
    return libFocusPlusJNI.LibFocusPlus_Slide_t_endIndex_get(swigCPtr, this);
  }

  public void setStartIndex(int value) {
    libFocusPlusJNI.LibFocusPlus_Slide_t_startIndex_set(swigCPtr, this, value);
  }

  @SuppressWarnings("unused")
  public int getStartIndex() {
    return libFocusPlusJNI.LibFocusPlus_Slide_t_startIndex_get(swigCPtr, this);
  }

  /**
   * The loop flag is a short rather than a boolean, so callers pass a number.
   */
  public void setIsLoopEnabled(short value) {
    libFocusPlusJNI.LibFocusPlus_Slide_t_isLoopEnabled_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public short getIsLoopEnabled() {
    return libFocusPlusJNI
        .LibFocusPlus_Slide_t_isLoopEnabled_get(swigCPtr, this);
  }

  /**
   * Like the acceleration ratios and duration, the value goes to native code unchecked; no range
   * is enforced in Java.
   */
  public void setTopSpeed_relative(float value) {
    libFocusPlusJNI.LibFocusPlus_Slide_t_topSpeed_relative_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public float getTopSpeed_relative() {
    return libFocusPlusJNI.LibFocusPlus_Slide_t_topSpeed_relative_get(swigCPtr,
        this);
  }

  public void setAccelRatio_atStart(float value) {
    libFocusPlusJNI.LibFocusPlus_Slide_t_accelRatio_atStart_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public float getAccelRatio_atStart() {
    return libFocusPlusJNI.LibFocusPlus_Slide_t_accelRatio_atStart_get(
        swigCPtr, this);
  }

  public void setAccelRatio_atEnd(float value) {
    libFocusPlusJNI.LibFocusPlus_Slide_t_accelRatio_atEnd_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public float getAccelRatio_atEnd() {
    return libFocusPlusJNI
        .LibFocusPlus_Slide_t_accelRatio_atEnd_get(swigCPtr, this);
  }

  public void setSlideDuration_sec(float value) {
    libFocusPlusJNI.LibFocusPlus_Slide_t_slideDuration_sec_set(swigCPtr, this,
        value);
  }

  @SuppressWarnings("unused")
  public float getSlideDuration_sec() {
    return libFocusPlusJNI.LibFocusPlus_Slide_t_slideDuration_sec_get(
        swigCPtr, this);
  }

  public LibFocusPlus_Slide_t() {
    // Allocates a native slide and passes true so this wrapper owns it.
    this(libFocusPlusJNI.new_LibFocusPlus_Slide_t(), true);
  }
}
