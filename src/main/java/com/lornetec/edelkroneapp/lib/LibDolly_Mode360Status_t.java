/*
 * Exposes the progress of a 360 run, meaning an automatic flag and two shot counters, as accessors
 * over a native record reached through libDollyJNI. The public constructor allocates an owned
 * record, while the protected constructor wraps an existing address with whatever ownership the
 * caller states.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_Mode360Status_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibDolly_Mode360Status_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibDolly_Mode360Status_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Lets garbage collection free an owned record when no explicit delete() was made.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_Mode360Status_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setIsAutomatic(short value) {
    libDollyJNI.LibDolly_Mode360Status_t_isAutomatic_set(swigCPtr, this, value);
  }
  
  public short getIsAutomatic() {
    return libDollyJNI.LibDolly_Mode360Status_t_isAutomatic_get(swigCPtr, this);
  }
  
  public void setShotCounterUntil(long value) {
    libDollyJNI.LibDolly_Mode360Status_t_shotCounterUntil_set(swigCPtr, this, value);
  }
  
  public long getShotCounterUntil() {
    return libDollyJNI.LibDolly_Mode360Status_t_shotCounterUntil_get(swigCPtr, this);
  }
  
  public void setShotCounterTotalPlanned(long value) {
    libDollyJNI.LibDolly_Mode360Status_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }
  
  public long getShotCounterTotalPlanned() {
    return libDollyJNI.LibDolly_Mode360Status_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }
  
  /**
   * Passes true so this wrapper owns, and later frees, the record it just allocated.
   */
  public LibDolly_Mode360Status_t() {
    this(libDollyJNI.new_LibDolly_Mode360Status_t(), true);
  }
  
}
