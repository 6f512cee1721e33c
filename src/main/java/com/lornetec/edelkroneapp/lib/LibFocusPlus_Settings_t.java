/*
 * Wraps a native settings record whose only field is the auto power-off time in seconds, reached
 * through libFocusPlusJNI with the stored address. The public constructor allocates an owned
 * record, and delete or finalize frees it once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibFocusPlus_Settings_t {
  private transient long swigCPtr;
	
  @SuppressWarnings("unused")
  protected transient boolean swigCMemOwn;

  protected LibFocusPlus_Settings_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibFocusPlus_Settings_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("unused")
  protected void finalize() {
    delete();
  }

  @SuppressWarnings("unused")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libFocusPlusJNI.delete_LibFocusPlus_Settings_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAutoPowerOff_sec(int value) {
    libFocusPlusJNI.LibFocusPlus_Settings_t_autoPowerOff_sec_set(swigCPtr,
        this, value);
  }

  @SuppressWarnings("unused")
  public int getAutoPowerOff_sec() {
    return libFocusPlusJNI
        .LibFocusPlus_Settings_t_autoPowerOff_sec_get(swigCPtr, this);
  }

  public LibFocusPlus_Settings_t() {
    this(libFocusPlusJNI.new_LibFocusPlus_Settings_t(), true);
  }
}
