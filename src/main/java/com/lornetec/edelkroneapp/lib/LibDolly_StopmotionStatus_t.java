/*
 * Wraps a stop-motion progress record with three long counters. Each counter is read or written by
 * passing the swigCPtr handle and this wrapper to libDollyJNI. An instance made with the
 * no-argument constructor owns its record, and delete frees it once and zeroes the handle.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_StopmotionStatus_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibDolly_StopmotionStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibDolly_StopmotionStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the handle after the free means any repeated delete, including the one from finalize,
   * sees 0 and skips the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_StopmotionStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The counters are held as long in Java. Nothing here ties currentFrame to shotCounterUntil or
   * to shotCounterTotalPlanned, so each is set on its own.
   */
  public void setCurrentFrame(long value) {
    libDollyJNI.LibDolly_StopmotionStatus_t_currentFrame_set(swigCPtr, this, value);
  }

  public long getCurrentFrame() {
    return libDollyJNI.LibDolly_StopmotionStatus_t_currentFrame_get(swigCPtr, this);
  }

  public void setShotCounterUntil(long value) {
    libDollyJNI.LibDolly_StopmotionStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil() {
    return libDollyJNI.LibDolly_StopmotionStatus_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value) {
    libDollyJNI.LibDolly_StopmotionStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned() {
    return libDollyJNI.LibDolly_StopmotionStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  public LibDolly_StopmotionStatus_t() {
    this(libDollyJNI.new_LibDolly_StopmotionStatus_t(), true);
  }

}
