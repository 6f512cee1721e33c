/*
 * Wraps one native timelapse status record behind a long pointer, so Java code can read and write
 * its fields through JNI. Each getter and setter passes the stored pointer and this object to a
 * matching accessor in libHeadModuleMk2JNI, so no field value is cached on the Java side. The
 * public constructor asks the native side for a new record and marks this wrapper as its owner.
 * delete, called directly or from finalize, releases that record at most once and then zeroes the
 * pointer.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_TimelapseStatus_t {
  /**
   * Address of the native record; it becomes 0 once delete has run, and getCPtr reports 0 for a
   * null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper is responsible for releasing the native record; a wrapper built
   * with false never calls the native delete.
   */
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_TimelapseStatus_t(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers pass a null wrapper across JNI as pointer 0 without checking for null first.
   */
  protected static long getCPtr(LibHeadModuleMk2_TimelapseStatus_t obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and a call from finalize cannot both release the record. The
   * owner flag is cleared before the native call and the pointer is zeroed after it, so any later
   * call finds 0 and does nothing.
   */
  public synchronized void delete()
  {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_TimelapseStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPauseFlag(short value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_pauseFlag_set(swigCPtr, this, value);
  }

  public short getPauseFlag()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_pauseFlag_get(swigCPtr, this);
  }

  public void setTotalPauseSec(long value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_totalPauseSec_set(swigCPtr, this, value);
  }

  public long getTotalPauseSec()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_totalPauseSec_get(swigCPtr, this);
  }

  public void setShotCounterUntil(long value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setHowLongAreWeHereForSec(long value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }

  public long getHowLongAreWeHereForSec()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  public void setStartTimeEpoch(long value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_startTimeEpoch_set(swigCPtr, this, value);
  }

  public long getStartTimeEpoch()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_startTimeEpoch_get(swigCPtr, this);
  }

  public void setPostponeTimeSec(long value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_postponeTimeSec_set(swigCPtr, this, value);
  }

  public long getPostponeTimeSec()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_postponeTimeSec_get(swigCPtr, this);
  }

  public void setRemainingTime_sec(long value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_remainingTime_sec_set(swigCPtr, this, value);
  }

  public long getRemainingTime_sec()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseStatus_t_remainingTime_sec_get(swigCPtr, this);
  }

  /**
   * Passes true as the owner flag, so the record returned by the native constructor is released by
   * this wrapper's delete.
   */
  public LibHeadModuleMk2_TimelapseStatus_t()
  {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_TimelapseStatus_t(), true);
  }

}
