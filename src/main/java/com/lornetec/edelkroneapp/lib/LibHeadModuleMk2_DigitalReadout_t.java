/*
 * Wraps a native structure of readout values for the head module and accesses each field through
 * libHeadModuleMk2JNI by its native address. Most fields are floats; focus_enc alone is an int.
 * The public constructor allocates an owned structure. delete frees it once and zeroes the
 * address, with finalize as a fallback, while the protected constructor can wrap an address it
 * does not own.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_DigitalReadout_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; with cMemoryOwn false, delete never frees it.
   */
  protected LibHeadModuleMk2_DigitalReadout_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_DigitalReadout_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address set to zero, so a second delete or
   * a later finalize is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_DigitalReadout_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPan_deg(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_pan_deg_set(swigCPtr, this, value);
  }

  public float getPan_deg() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_pan_deg_get(swigCPtr, this);
  }

  public void setTilt_deg(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_tilt_deg_set(swigCPtr, this, value);
  }

  public float getTilt_deg() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_tilt_deg_get(swigCPtr, this);
  }

  public void setFocus_cm(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_focus_cm_set(swigCPtr, this, value);
  }

  public float getFocus_cm() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_focus_cm_get(swigCPtr, this);
  }

  public void setSlider_cm(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_slider_cm_set(swigCPtr, this, value);
  }

  public float getSlider_cm() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_slider_cm_get(swigCPtr, this);
  }

  public void setJibPan_deg(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_jibPan_deg_set(swigCPtr, this, value);
  }

  public float getJibPan_deg() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_jibPan_deg_get(swigCPtr, this);
  }

  public void setJibTilt_deg(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_jibTilt_deg_set(swigCPtr, this, value);
  }

  public float getJibTilt_deg() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_jibTilt_deg_get(swigCPtr, this);
  }

  /**
   * The only int field; it is passed straight through with no conversion to or from the float
   * fields.
   */
  public void setFocus_enc(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_focus_enc_set(swigCPtr, this, value);
  }

  public int getFocus_enc() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_DigitalReadout_t_focus_enc_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native structure owned by this wrapper.
   */
  public LibHeadModuleMk2_DigitalReadout_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_DigitalReadout_t(), true);
  }

}
