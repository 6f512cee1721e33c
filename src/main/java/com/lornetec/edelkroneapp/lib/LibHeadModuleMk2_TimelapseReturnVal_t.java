/*
 * Wraps a native timelapse result record: warper partial percentages and partial seconds as float
 * arrays, plus a calculated shot count and interval. Every get reads from native memory through a
 * JNI call that takes the stored address, and every set writes back there. delete frees the native
 * record once if this wrapper owns it, and finalize calls delete as a fallback.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_TimelapseReturnVal_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibHeadModuleMk2_TimelapseReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibHeadModuleMk2_TimelapseReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_TimelapseReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setMotionWarperPartialPercentages(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }
  
  /**
   * Reads the array through JNI on each call. Edits to the returned array are stored only by
   * passing it to setMotionWarperPartialPercentages.
   */
  public float[] getMotionWarperPartialPercentages() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }
  
  public void setTimeWarperPartialSeconds(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_timeWarperPartialSeconds_set(swigCPtr, this, value);
  }
  
  /**
   * Same handling as the percentages array: changes reach the native record only through
   * setTimeWarperPartialSeconds.
   */
  public float[] getTimeWarperPartialSeconds() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_timeWarperPartialSeconds_get(swigCPtr, this);
  }
  
  public void setTotalShotCountCalculated(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_totalShotCountCalculated_set(swigCPtr, this, value);
  }
  
  public int getTotalShotCountCalculated() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_totalShotCountCalculated_get(swigCPtr, this);
  }
  
  public void setIntervalCalculatedSec(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_intervalCalculatedSec_set(swigCPtr, this, value);
  }
  
  public float getIntervalCalculatedSec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseReturnVal_t_intervalCalculatedSec_get(swigCPtr, this);
  }
  
  /**
   * Allocates a new native record and owns it, so this wrapper must be deleted or finalized to
   * release it.
   */
  public LibHeadModuleMk2_TimelapseReturnVal_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_TimelapseReturnVal_t(), true);
  }
  
}
