/*
 * Wraps a native stop-motion status struct holding three counters. Each counter is read or written
 * by passing the stored address to a libJibOneJNI native method. The public constructor allocates
 * and owns the struct, and delete frees it once and leaves the address 0.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_StopmotionStatus_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibJibOne_StopmotionStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibJibOne_StopmotionStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * After this runs the accessors still call native code, but they pass a zero address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_StopmotionStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A value set here lives only in the native struct. Nothing is cached in Java, so each get reads
   * the current native field.
   */
  public void setCurrentFrame(long value) {
    libJibOneJNI.LibJibOne_StopmotionStatus_t_currentFrame_set(swigCPtr, this, value);
  }

  public long getCurrentFrame() {
    return libJibOneJNI.LibJibOne_StopmotionStatus_t_currentFrame_get(swigCPtr, this);
  }

  public void setShotCounterUntil(long value) {
    libJibOneJNI.LibJibOne_StopmotionStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil() {
    return libJibOneJNI.LibJibOne_StopmotionStatus_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value) {
    libJibOneJNI.LibJibOne_StopmotionStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned() {
    return libJibOneJNI.LibJibOne_StopmotionStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  public LibJibOne_StopmotionStatus_t() {
    this(libJibOneJNI.new_LibJibOne_StopmotionStatus_t(), true);
  }

}
