/*
 * Wraps a native timelapse status struct held at the address in swigCPtr, with libDollyJNI doing
 * all allocation, field access and release. The no-argument constructor allocates and owns a
 * struct, while the protected constructor can wrap one that native code owns. delete(), called
 * directly or by finalize(), frees the struct only when this wrapper owns it. Every getter and
 * setter reads or writes one field in place, so the values live in native memory, not in this
 * object.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_TimelapseStatus_t {
  private transient long swigCPtr;
  /**
   * True only for a struct this wrapper must free. A wrapper built with false leaves the release
   * to its owner.
   */
  protected transient boolean swigCMemOwn;

  protected LibDolly_TimelapseStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers in the package pass this struct to native calls. A null wrapper maps to
   * the zero address.
   */
  protected static long getCPtr(LibDolly_TimelapseStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_TimelapseStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPauseFlag(short value) {
    // Passing this next to the raw address keeps the wrapper reachable for the whole native call,
    // so finalization cannot free the struct under it.
    libDollyJNI.LibDolly_TimelapseStatus_t_pauseFlag_set(swigCPtr, this, value);
  }

  public short getPauseFlag() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_pauseFlag_get(swigCPtr, this);
  }

  public void setTotalPauseSec(long value) {
    libDollyJNI.LibDolly_TimelapseStatus_t_totalPauseSec_set(swigCPtr, this, value);
  }

  public long getTotalPauseSec() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_totalPauseSec_get(swigCPtr, this);
  }

  public void setShotCounterUntil(long value) {
    libDollyJNI.LibDolly_TimelapseStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setHowLongAreWeHereForSec(long value) {
    libDollyJNI.LibDolly_TimelapseStatus_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }

  public long getHowLongAreWeHereForSec() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value) {
    libDollyJNI.LibDolly_TimelapseStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  public void setStartTimeEpoch(long value) {
    libDollyJNI.LibDolly_TimelapseStatus_t_startTimeEpoch_set(swigCPtr, this, value);
  }

  public long getStartTimeEpoch() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_startTimeEpoch_get(swigCPtr, this);
  }

  public void setPostponeTimeSec(long value) {
    libDollyJNI.LibDolly_TimelapseStatus_t_postponeTimeSec_set(swigCPtr, this, value);
  }

  public long getPostponeTimeSec() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_postponeTimeSec_get(swigCPtr, this);
  }

  public void setRemainingTime_sec(long value) {
    libDollyJNI.LibDolly_TimelapseStatus_t_remainingTime_sec_set(swigCPtr, this, value);
  }

  public long getRemainingTime_sec() {
    return libDollyJNI.LibDolly_TimelapseStatus_t_remainingTime_sec_get(swigCPtr, this);
  }

  public LibDolly_TimelapseStatus_t() {
    this(libDollyJNI.new_LibDolly_TimelapseStatus_t(), true);
  }

}
