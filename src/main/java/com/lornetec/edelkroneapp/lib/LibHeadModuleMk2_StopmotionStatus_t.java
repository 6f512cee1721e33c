/*
 * Wraps a native stop-motion status record so Java code can read and write its current frame and
 * two shot counters. The object holds only the record's native address and an ownership flag. Each
 * accessor passes that address and the object itself to a JNI method on libHeadModuleMk2JNI, so
 * the values live in native memory, not in Java fields.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_StopmotionStatus_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibHeadModuleMk2_StopmotionStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibHeadModuleMk2_StopmotionStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and safe to repeat: ownership is cleared before the native free, so the record is
   * freed at most once. The address is then zeroed, so a later call, including the one from
   * finalize, skips the whole block.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_StopmotionStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setCurrentFrame(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionStatus_t_currentFrame_set(swigCPtr, this, value);
  }
  
  public long getCurrentFrame() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionStatus_t_currentFrame_get(swigCPtr, this);
  }
  
  public void setShotCounterUntil(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }
  
  public long getShotCounterUntil() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionStatus_t_shotCounterUntil_get(swigCPtr, this);
  }
  
  public void setShotCounterTotalPlanned(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }
  
  public long getShotCounterTotalPlanned() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }
  
  /**
   * Allocates a new native record through JNI and takes ownership of it, so delete or finalize
   * will free it.
   */
  public LibHeadModuleMk2_StopmotionStatus_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_StopmotionStatus_t(), true);
  }
  
}
