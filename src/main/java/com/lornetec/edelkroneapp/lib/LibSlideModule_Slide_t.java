/*
 * Wraps a native slide-parameter struct: start and end index, loop flag, relative top speed, start
 * and end acceleration ratios, and duration in seconds. Each setter writes one field and each
 * getter reads it back through libSlideModuleJNI, keyed by the pointer in swigCPtr. The public
 * constructor allocates a new struct and owns it, while the protected constructor wraps an
 * existing pointer with whatever ownership the caller passes.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_Slide_t {
  /**
   * Address of the native struct. Zero means there is none, either because a null wrapper was
   * passed in or because delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the struct in delete().
   */
  protected transient boolean swigCMemOwn;

  protected LibSlideModule_Slide_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other classes in the package pass this struct to native calls. A null wrapper becomes
   * pointer 0.
   */
  protected static long getCPtr(LibSlideModule_Slide_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_Slide_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEndIndex(int value) {
    // Both the pointer and this are passed, so the wrapper stays reachable during the call and
    // finalize() cannot free the struct while it is in use.
    libSlideModuleJNI.LibSlideModule_Slide_t_endIndex_set(swigCPtr, this, value);
  }

  public int getEndIndex() {
    return libSlideModuleJNI.LibSlideModule_Slide_t_endIndex_get(swigCPtr, this);
  }

  public void setStartIndex(int value) {
    libSlideModuleJNI.LibSlideModule_Slide_t_startIndex_set(swigCPtr, this, value);
  }

  public int getStartIndex() {
    return libSlideModuleJNI.LibSlideModule_Slide_t_startIndex_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    libSlideModuleJNI.LibSlideModule_Slide_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libSlideModuleJNI.LibSlideModule_Slide_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setTopSpeed_relative(float value) {
    libSlideModuleJNI.LibSlideModule_Slide_t_topSpeed_relative_set(swigCPtr, this, value);
  }

  public float getTopSpeed_relative() {
    return libSlideModuleJNI.LibSlideModule_Slide_t_topSpeed_relative_get(swigCPtr, this);
  }

  public void setAccelRatio_atStart(float value) {
    libSlideModuleJNI.LibSlideModule_Slide_t_accelRatio_atStart_set(swigCPtr, this, value);
  }

  public float getAccelRatio_atStart() {
    return libSlideModuleJNI.LibSlideModule_Slide_t_accelRatio_atStart_get(swigCPtr, this);
  }

  public void setAccelRatio_atEnd(float value) {
    libSlideModuleJNI.LibSlideModule_Slide_t_accelRatio_atEnd_set(swigCPtr, this, value);
  }

  public float getAccelRatio_atEnd() {
    return libSlideModuleJNI.LibSlideModule_Slide_t_accelRatio_atEnd_get(swigCPtr, this);
  }

  public void setSlideDuration_sec(float value) {
    libSlideModuleJNI.LibSlideModule_Slide_t_slideDuration_sec_set(swigCPtr, this, value);
  }

  public float getSlideDuration_sec() {
    return libSlideModuleJNI.LibSlideModule_Slide_t_slideDuration_sec_get(swigCPtr, this);
  }

  public LibSlideModule_Slide_t() {
    this(libSlideModuleJNI.new_LibSlideModule_Slide_t(), true);
  }

}
