/*
 * Carries device settings, namely a buzzer mute flag and a trigger duration in milliseconds, in a
 * native record that is read and written field by field through libDollyJNI. It follows the same
 * owned-record and delete() rules as the other record wrappers here.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_Settings_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibDolly_Settings_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibDolly_Settings_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Afterwards the wrapper holds address 0; ownership is dropped before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_Settings_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setIsBuzzerMuted(short value) {
    libDollyJNI.LibDolly_Settings_t_isBuzzerMuted_set(swigCPtr, this, value);
  }
  
  public short getIsBuzzerMuted() {
    return libDollyJNI.LibDolly_Settings_t_isBuzzerMuted_get(swigCPtr, this);
  }
  
  public void setTriggerDuration_ms(long value) {
    libDollyJNI.LibDolly_Settings_t_triggerDuration_ms_set(swigCPtr, this, value);
  }
  
  public long getTriggerDuration_ms() {
    return libDollyJNI.LibDolly_Settings_t_triggerDuration_ms_get(swigCPtr, this);
  }
  
  public LibDolly_Settings_t() {
    this(libDollyJNI.new_LibDolly_Settings_t(), true);
  }
  
}
