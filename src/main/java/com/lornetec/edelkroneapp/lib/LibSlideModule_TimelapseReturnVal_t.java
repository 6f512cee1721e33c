/*
 * Wraps a native timelapse result struct: each getter and setter hands the stored native pointer,
 * plus this proxy, to a JNI accessor, so the values live in native memory rather than in Java
 * fields. The no-argument constructor allocates the struct and owns it. delete, called directly or
 * from finalize, frees it at most once and zeroes the pointer.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_TimelapseReturnVal_t {
  /**
   * True only while this proxy must free the native struct. delete clears it before the native
   * free, so a repeat call cannot free the struct twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibSlideModule_TimelapseReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null proxy yields 0, so callers can pass an absent struct to native code without a Java
   * exception.
   */
  protected static long getCPtr(LibSlideModule_TimelapseReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_TimelapseReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMotionWarperPartialPercentages(float[] value) {
    // Passing this with the pointer keeps the proxy reachable for the length of the native call.
    // finalize therefore cannot free the struct while the accessor is still using it.
    libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperPartialPercentages() {
    return libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }

  public void setTimeWarperPartialSeconds(float[] value) {
    libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_timeWarperPartialSeconds_set(swigCPtr, this, value);
  }

  public float[] getTimeWarperPartialSeconds() {
    return libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_timeWarperPartialSeconds_get(swigCPtr, this);
  }

  public void setTotalShotCountCalculated(int value) {
    libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_totalShotCountCalculated_set(swigCPtr, this, value);
  }

  public int getTotalShotCountCalculated() {
    return libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_totalShotCountCalculated_get(swigCPtr, this);
  }

  public void setIntervalCalculatedSec(float value) {
    libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_intervalCalculatedSec_set(swigCPtr, this, value);
  }

  public float getIntervalCalculatedSec() {
    return libSlideModuleJNI.LibSlideModule_TimelapseReturnVal_t_intervalCalculatedSec_get(swigCPtr, this);
  }

  public LibSlideModule_TimelapseReturnVal_t() {
    this(libSlideModuleJNI.new_LibSlideModule_TimelapseReturnVal_t(), true);
  }

}
