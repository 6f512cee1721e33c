/*
 * Wraps a native timelapse result struct that is reached through the long address in swigCPtr. The
 * public constructor asks libDollyJNI to allocate the struct and takes ownership of it. Each
 * accessor reads or writes one field in place by passing that address to a libDollyJNI function.
 * swigCMemOwn decides whether delete() frees the struct or only forgets the address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_TimelapseReturnVal_t {
  /**
   * Native address of the struct. Zero means none or already released, and delete() relies on that
   * to free at most once.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibDolly_TimelapseReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibDolly_TimelapseReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the free and the address is zeroed after it, so a second
   * call, including the one from finalize(), does nothing. Accessors must not be used after this,
   * because they would then pass a zero address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_TimelapseReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMotionWarperPartialPercentages(float[] value) {
    libDollyJNI.LibDolly_TimelapseReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperPartialPercentages() {
    return libDollyJNI.LibDolly_TimelapseReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }

  public void setTimeWarperPartialSeconds(float[] value) {
    libDollyJNI.LibDolly_TimelapseReturnVal_t_timeWarperPartialSeconds_set(swigCPtr, this, value);
  }

  public float[] getTimeWarperPartialSeconds() {
    return libDollyJNI.LibDolly_TimelapseReturnVal_t_timeWarperPartialSeconds_get(swigCPtr, this);
  }

  public void setTotalShotCountCalculated(int value) {
    libDollyJNI.LibDolly_TimelapseReturnVal_t_totalShotCountCalculated_set(swigCPtr, this, value);
  }

  public int getTotalShotCountCalculated() {
    return libDollyJNI.LibDolly_TimelapseReturnVal_t_totalShotCountCalculated_get(swigCPtr, this);
  }

  public void setIntervalCalculatedSec(float value) {
    libDollyJNI.LibDolly_TimelapseReturnVal_t_intervalCalculatedSec_set(swigCPtr, this, value);
  }

  public float getIntervalCalculatedSec() {
    return libDollyJNI.LibDolly_TimelapseReturnVal_t_intervalCalculatedSec_get(swigCPtr, this);
  }

  public LibDolly_TimelapseReturnVal_t() {
    this(libDollyJNI.new_LibDolly_TimelapseReturnVal_t(), true);
  }

}
