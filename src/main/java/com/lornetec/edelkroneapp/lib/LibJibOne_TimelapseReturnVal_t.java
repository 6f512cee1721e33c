/*
 * Wraps a native timelapse result struct with two float arrays plus a calculated shot count and
 * interval. Each field is read or written by address through libJibOneJNI. The object owns the
 * struct only when built by its public constructor, and delete frees owned memory at most once
 * before zeroing the address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_TimelapseReturnVal_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false the wrapper must not free the struct, so delete only clears the address.
   */
  protected LibJibOne_TimelapseReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibJibOne_TimelapseReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_TimelapseReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Because a setter sits beside the getter, Java code can overwrite a calculated value. No length
   * check is made on the array.
   */
  public void setMotionWarperPartialPercentages(float[] value) {
    libJibOneJNI.LibJibOne_TimelapseReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperPartialPercentages() {
    return libJibOneJNI.LibJibOne_TimelapseReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }

  public void setTimeWarperPartialSeconds(float[] value) {
    libJibOneJNI.LibJibOne_TimelapseReturnVal_t_timeWarperPartialSeconds_set(swigCPtr, this, value);
  }

  public float[] getTimeWarperPartialSeconds() {
    return libJibOneJNI.LibJibOne_TimelapseReturnVal_t_timeWarperPartialSeconds_get(swigCPtr, this);
  }

  public void setTotalShotCountCalculated(int value) {
    libJibOneJNI.LibJibOne_TimelapseReturnVal_t_totalShotCountCalculated_set(swigCPtr, this, value);
  }

  public int getTotalShotCountCalculated() {
    return libJibOneJNI.LibJibOne_TimelapseReturnVal_t_totalShotCountCalculated_get(swigCPtr, this);
  }

  public void setIntervalCalculatedSec(float value) {
    libJibOneJNI.LibJibOne_TimelapseReturnVal_t_intervalCalculatedSec_set(swigCPtr, this, value);
  }

  public float getIntervalCalculatedSec() {
    return libJibOneJNI.LibJibOne_TimelapseReturnVal_t_intervalCalculatedSec_get(swigCPtr, this);
  }

  public LibJibOne_TimelapseReturnVal_t() {
    this(libJibOneJNI.new_LibJibOne_TimelapseReturnVal_t(), true);
  }

}
