/*
 * Wraps a native settings record holding a buzzer-mute flag and a trigger duration, with both
 * fields read and written through libJibOneJNI using the stored address. A wrapper made with the
 * public constructor owns and frees its record; one built from an existing address frees it only
 * when told it owns it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_Settings_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibJibOne_Settings_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibJibOne_Settings_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared first, so the native free runs only once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_Settings_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsBuzzerMuted(short value) {
    libJibOneJNI.LibJibOne_Settings_t_isBuzzerMuted_set(swigCPtr, this, value);
  }

  public short getIsBuzzerMuted() {
    return libJibOneJNI.LibJibOne_Settings_t_isBuzzerMuted_get(swigCPtr, this);
  }

  public void setTriggerDuration_ms(long value) {
    libJibOneJNI.LibJibOne_Settings_t_triggerDuration_ms_set(swigCPtr, this, value);
  }

  public long getTriggerDuration_ms() {
    return libJibOneJNI.LibJibOne_Settings_t_triggerDuration_ms_get(swigCPtr, this);
  }

  public LibJibOne_Settings_t() {
    this(libJibOneJNI.new_LibJibOne_Settings_t(), true);
  }

}
