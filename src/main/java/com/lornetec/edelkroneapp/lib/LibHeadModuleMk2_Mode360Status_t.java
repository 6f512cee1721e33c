/*
 * Exposes a native 360 status record through accessors that pass its address, swigCPtr, to
 * libHeadModuleMk2JNI. It follows the same ownership rule as the other wrappers: only an owning
 * instance frees the record, once, in delete().
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_Mode360Status_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_Mode360Status_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_Mode360Status_t obj) {
    // A null wrapper maps to address zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_Mode360Status_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsAutomatic(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Status_t_isAutomatic_set(swigCPtr, this, value);
  }

  public short getIsAutomatic() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Status_t_isAutomatic_get(swigCPtr, this);
  }

  /**
   * The shot counters use Java long on this side, and the value is handed to the native setter
   * unchanged.
   */
  public void setShotCounterUntil(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Status_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Status_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Status_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Status_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  /**
   * Owns the record it allocates, so delete() or finalize() releases it.
   */
  public LibHeadModuleMk2_Mode360Status_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_Mode360Status_t(), true);
  }

}
