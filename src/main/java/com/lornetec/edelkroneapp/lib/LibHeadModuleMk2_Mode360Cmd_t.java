/*
 * Holds the settings of a 360 command in a native record addressed by swigCPtr, with each getter
 * and setter forwarding that address to libHeadModuleMk2JNI. A new instance allocates and owns its
 * record, so delete() frees it. An instance made through the protected constructor frees the
 * record only if it was created as owner. Values pass to the native record with no check on the
 * Java side.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_Mode360Cmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_Mode360Cmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_Mode360Cmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address afterwards, so repeated calls
   * are harmless and a wrapper built with cMemoryOwn false never frees memory it does not own.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_Mode360Cmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTiltPass(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_tiltPass_set(swigCPtr, this, value);
  }

  public int getTiltPass() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_tiltPass_get(swigCPtr, this);
  }

  public void setPanRange_deg(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_panRange_deg_set(swigCPtr, this, value);
  }

  public float getPanRange_deg() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_panRange_deg_get(swigCPtr, this);
  }

  /**
   * Takes a short rather than a boolean, so the value is stored as given, with no Java-side
   * restriction to 0 or 1.
   */
  public void setIsAutomatic(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_isAutomatic_set(swigCPtr, this, value);
  }

  public short getIsAutomatic() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_isAutomatic_get(swigCPtr, this);
  }

  public void setTiltRange_deg(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_tiltRange_deg_set(swigCPtr, this, value);
  }

  public float getTiltRange_deg() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_tiltRange_deg_get(swigCPtr, this);
  }

  public void setPanDirection_isCcw(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_panDirection_isCcw_set(swigCPtr, this, value);
  }

  public short getPanDirection_isCcw() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_panDirection_isCcw_get(swigCPtr, this);
  }

  public void setPanShotCountPerPass(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_panShotCountPerPass_set(swigCPtr, this, value);
  }

  public int getPanShotCountPerPass() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_panShotCountPerPass_get(swigCPtr, this);
  }

  public void setShutterDuration_ms(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_shutterDuration_ms_set(swigCPtr, this, value);
  }

  public int getShutterDuration_ms() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Mode360Cmd_t_shutterDuration_ms_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and marks it owned, so it is released by delete() or, failing
   * that, by finalize().
   */
  public LibHeadModuleMk2_Mode360Cmd_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_Mode360Cmd_t(), true);
  }

}
