/*
 * Wraps a native timelapse status struct holding a pause flag plus time and shot counters. Each
 * field is read or written by passing the stored address and this to a libJibOneJNI native method.
 * Java holds nothing besides the address and an ownership flag, so every get reflects the native
 * field at that moment. The public constructor allocates and owns the struct, and delete or
 * finalize frees it once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_TimelapseStatus_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Borrowing constructor: with cMemoryOwn false, freeing is left to whoever owns the struct.
   */
  protected LibJibOne_TimelapseStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing wrapper reaches native code as a zero address.
   */
  protected static long getCPtr(LibJibOne_TimelapseStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native free and zeroing swigCPtr after it makes repeat calls
   * do nothing. Synchronized keeps two threads from freeing the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_TimelapseStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The flag is carried as a short, and Java does no conversion.
   */
  public void setPauseFlag(short value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_pauseFlag_set(swigCPtr, this, value);
  }

  public short getPauseFlag() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_pauseFlag_get(swigCPtr, this);
  }

  public void setTotalPauseSec(long value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_totalPauseSec_set(swigCPtr, this, value);
  }

  public long getTotalPauseSec() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_totalPauseSec_get(swigCPtr, this);
  }

  public void setStartTimeEpoch(long value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_startTimeEpoch_set(swigCPtr, this, value);
  }

  public long getStartTimeEpoch() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_startTimeEpoch_get(swigCPtr, this);
  }

  public void setPostponeTimeSec(long value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_postponeTimeSec_set(swigCPtr, this, value);
  }

  public long getPostponeTimeSec() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_postponeTimeSec_get(swigCPtr, this);
  }

  public void setShotCounterUntil(long value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  public void setHowLongAreWeHereForSec(long value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }

  public long getHowLongAreWeHereForSec() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }

  public void setRemainingTime_sec(long value) {
    libJibOneJNI.LibJibOne_TimelapseStatus_t_remainingTime_sec_set(swigCPtr, this, value);
  }

  public long getRemainingTime_sec() {
    return libJibOneJNI.LibJibOne_TimelapseStatus_t_remainingTime_sec_get(swigCPtr, this);
  }

  /**
   * Allocates a native struct and owns it.
   */
  public LibJibOne_TimelapseStatus_t() {
    this(libJibOneJNI.new_LibJibOne_TimelapseStatus_t(), true);
  }

}
