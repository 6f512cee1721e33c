/*
 * Wraps a native slide record whose fields are read and written only through libJibOneJNI calls
 * keyed by the stored address. The fields are start and end indexes, a loop flag, a relative top
 * speed, start and end acceleration ratios and a duration in seconds. Because the values live in
 * native memory, a change made through one wrapper is seen by every other wrapper holding the same
 * address. The record is freed once, by delete or finalize, and only when this wrapper owns it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_Slide_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Adopts an address produced elsewhere; passing false for cMemoryOwn leaves the freeing to
   * whoever allocated the record.
   */
  protected LibJibOne_Slide_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibJibOne_Slide_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address means nothing is attached, so both the free and the clearing are skipped.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_Slide_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEndIndex(int value) {
    libJibOneJNI.LibJibOne_Slide_t_endIndex_set(swigCPtr, this, value);
  }

  public int getEndIndex() {
    return libJibOneJNI.LibJibOne_Slide_t_endIndex_get(swigCPtr, this);
  }

  public void setStartIndex(int value) {
    libJibOneJNI.LibJibOne_Slide_t_startIndex_set(swigCPtr, this, value);
  }

  public int getStartIndex() {
    return libJibOneJNI.LibJibOne_Slide_t_startIndex_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    libJibOneJNI.LibJibOne_Slide_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libJibOneJNI.LibJibOne_Slide_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setTopSpeed_relative(float value) {
    libJibOneJNI.LibJibOne_Slide_t_topSpeed_relative_set(swigCPtr, this, value);
  }

  public float getTopSpeed_relative() {
    return libJibOneJNI.LibJibOne_Slide_t_topSpeed_relative_get(swigCPtr, this);
  }

  public void setAccelRatio_atStart(float value) {
    libJibOneJNI.LibJibOne_Slide_t_accelRatio_atStart_set(swigCPtr, this, value);
  }

  public float getAccelRatio_atStart() {
    return libJibOneJNI.LibJibOne_Slide_t_accelRatio_atStart_get(swigCPtr, this);
  }

  public void setAccelRatio_atEnd(float value) {
    libJibOneJNI.LibJibOne_Slide_t_accelRatio_atEnd_set(swigCPtr, this, value);
  }

  public float getAccelRatio_atEnd() {
    return libJibOneJNI.LibJibOne_Slide_t_accelRatio_atEnd_get(swigCPtr, this);
  }

  public void setSlideDuration_sec(float value) {
    libJibOneJNI.LibJibOne_Slide_t_slideDuration_sec_set(swigCPtr, this, value);
  }

  public float getSlideDuration_sec() {
    return libJibOneJNI.LibJibOne_Slide_t_slideDuration_sec_get(swigCPtr, this);
  }

  public LibJibOne_Slide_t() {
    // Allocates a new native record and marks it owned, so delete or finalize will free it.
    this(libJibOneJNI.new_LibJibOne_Slide_t(), true);
  }

}
