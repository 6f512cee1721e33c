/*
 * Proxies a native timelapse status record. The no-argument constructor allocates the record and
 * owns it, and each getter and setter passes the stored pointer to a JNI accessor for one field.
 * Nothing is cached in Java, so a getter reads the native field at the moment it is called.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_TimelapseStatus_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * With cMemoryOwn false, this proxy is a view over memory owned elsewhere. delete then only
   * drops the pointer and never frees the memory.
   */
  protected LibSlideModule_TimelapseStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Exposes the private pointer to code in the same package. A null proxy gives 0.
   */
  protected static long getCPtr(LibSlideModule_TimelapseStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or finalize racing an explicit call, cannot both pass the
   * nonzero pointer to the native free. After the first call the pointer is 0, and later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_TimelapseStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPauseFlag(short value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_pauseFlag_set(swigCPtr, this, value);
  }

  public short getPauseFlag() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_pauseFlag_get(swigCPtr, this);
  }

  /**
   * No unit conversion or range check happens in Java for this or the following fields. A setter
   * stores the given long as is, and a getter returns whatever the native record holds.
   */
  public void setTotalPauseSec(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_totalPauseSec_set(swigCPtr, this, value);
  }

  public long getTotalPauseSec() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_totalPauseSec_get(swigCPtr, this);
  }

  public void setStartTimeEpoch(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_startTimeEpoch_set(swigCPtr, this, value);
  }

  public long getStartTimeEpoch() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_startTimeEpoch_get(swigCPtr, this);
  }

  public void setPostponeTimeSec(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_postponeTimeSec_set(swigCPtr, this, value);
  }

  public long getPostponeTimeSec() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_postponeTimeSec_get(swigCPtr, this);
  }

  public void setShotCounterUntil(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  public void setHowLongAreWeHereForSec(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }

  public long getHowLongAreWeHereForSec() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }

  public void setRemainingTime_sec(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_remainingTime_sec_set(swigCPtr, this, value);
  }

  public long getRemainingTime_sec() {
    return libSlideModuleJNI.LibSlideModule_TimelapseStatus_t_remainingTime_sec_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and takes ownership of it. This proxy is then responsible for
   * freeing the record through delete or finalize.
   */
  public LibSlideModule_TimelapseStatus_t() {
    this(libSlideModuleJNI.new_LibSlideModule_TimelapseStatus_t(), true);
  }

}
