/*
 * Holds a pointer to a native settings struct and exposes its buzzer-mute flag, trigger duration
 * and auto power-off time through getter and setter pairs. Each accessor reads or writes the
 * struct through libSlideModuleJNI. Instances made with the public constructor own their struct
 * and free it in delete(), which finalize() also calls as a fallback when the object is collected.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_Settings_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibSlideModule_Settings_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibSlideModule_Settings_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the pointer afterwards, so a second call or a later
   * finalize() does nothing. A wrapper built with cMemoryOwn false only drops the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_Settings_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsBuzzerMuted(short value) {
    libSlideModuleJNI.LibSlideModule_Settings_t_isBuzzerMuted_set(swigCPtr, this, value);
  }

  public short getIsBuzzerMuted() {
    return libSlideModuleJNI.LibSlideModule_Settings_t_isBuzzerMuted_get(swigCPtr, this);
  }

  public void setTriggerDuration_ms(long value) {
    libSlideModuleJNI.LibSlideModule_Settings_t_triggerDuration_ms_set(swigCPtr, this, value);
  }

  public long getTriggerDuration_ms() {
    return libSlideModuleJNI.LibSlideModule_Settings_t_triggerDuration_ms_get(swigCPtr, this);
  }

  public void setAutoPowerOff_sec(int value) {
    libSlideModuleJNI.LibSlideModule_Settings_t_autoPowerOff_sec_set(swigCPtr, this, value);
  }

  public int getAutoPowerOff_sec() {
    return libSlideModuleJNI.LibSlideModule_Settings_t_autoPowerOff_sec_get(swigCPtr, this);
  }

  public LibSlideModule_Settings_t() {
    this(libSlideModuleJNI.new_LibSlideModule_Settings_t(), true);
  }

}
