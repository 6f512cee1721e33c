/*
 * Wraps one native settings struct from the head module library and exposes each field as a
 * get/set pair that calls libHeadModuleMk2JNI with the stored native address. No field value is
 * kept in Java, so every read and write reaches native memory. The public constructor allocates a
 * new struct and owns it, while the protected one wraps an existing address with whatever
 * ownership its caller passes. delete, whether called directly or from finalize, frees an owned
 * struct at most once and then zeroes the address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_Settings_t {
  /**
   * Native struct address; 0 means nothing is attached or delete has already run. It is transient,
   * so serialization never carries a raw address.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native struct; for memory owned elsewhere it is
   * false, and delete leaves that memory alone.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address without allocating anything; cMemoryOwn decides whether delete will
   * later free it.
   */
  protected LibHeadModuleMk2_Settings_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps an object for native calls; a null wrapper maps to address 0 instead of throwing.
   */
  protected static long getCPtr(LibHeadModuleMk2_Settings_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free an owned struct that was never deleted explicitly; an earlier
   * explicit delete makes this call a no-op.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both free the struct. The ownership flag is cleared before
   * the native free and the address is zeroed afterwards, so any later call finds 0 and does
   * nothing. A non-owning wrapper only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_Settings_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing this with the address keeps the wrapper reachable during the native call, so finalize
   * cannot free the struct while the field is being written.
   */
  public void setIsBuzzerMuted(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_isBuzzerMuted_set(swigCPtr, this, value);
  }

  public short getIsBuzzerMuted() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_isBuzzerMuted_get(swigCPtr, this);
  }

  public void setFocusBacklash_enc(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_focusBacklash_enc_set(swigCPtr, this, value);
  }

  public int getFocusBacklash_enc() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_focusBacklash_enc_get(swigCPtr, this);
  }

  public void setFocusBacklash_epoch(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_focusBacklash_epoch_set(swigCPtr, this, value);
  }

  public long getFocusBacklash_epoch() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_focusBacklash_epoch_get(swigCPtr, this);
  }

  public void setTriggerDuration_ms(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_triggerDuration_ms_set(swigCPtr, this, value);
  }

  public int getTriggerDuration_ms() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_triggerDuration_ms_get(swigCPtr, this);
  }

  public void setLaser_xOffset_mm_100x(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_xOffset_mm_100x_set(swigCPtr, this, value);
  }

  public int getLaser_xOffset_mm_100x() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_xOffset_mm_100x_get(swigCPtr, this);
  }

  public void setLaser_zOffset_mm_100x(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_zOffset_mm_100x_set(swigCPtr, this, value);
  }

  public int getLaser_zOffset_mm_100x() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_zOffset_mm_100x_get(swigCPtr, this);
  }

  public void setLaser_xOffset_ind(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_xOffset_ind_set(swigCPtr, this, value);
  }

  public int getLaser_xOffset_ind() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_xOffset_ind_get(swigCPtr, this);
  }

  public void setLaser_zOffset_ind(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_zOffset_ind_set(swigCPtr, this, value);
  }

  public int getLaser_zOffset_ind() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_zOffset_ind_get(swigCPtr, this);
  }

  public void setAutoPowerOff_sec(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_autoPowerOff_sec_set(swigCPtr, this, value);
  }

  public int getAutoPowerOff_sec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_autoPowerOff_sec_get(swigCPtr, this);
  }

  public void setSensor_xOffset_ind(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_sensor_xOffset_ind_set(swigCPtr, this, value);
  }

  public float getSensor_xOffset_ind() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_sensor_xOffset_ind_get(swigCPtr, this);
  }

  public void setSensor_yOffset_ind(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_sensor_yOffset_ind_set(swigCPtr, this, value);
  }

  public float getSensor_yOffset_ind() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_sensor_yOffset_ind_get(swigCPtr, this);
  }

  public void setSensor_zOffset_ind(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_sensor_zOffset_ind_set(swigCPtr, this, value);
  }

  public float getSensor_zOffset_ind() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_sensor_zOffset_ind_get(swigCPtr, this);
  }

  public void setLaser_zOffset_ind_v2(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_zOffset_ind_v2_set(swigCPtr, this, value);
  }

  public float getLaser_zOffset_ind_v2() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Settings_t_laser_zOffset_ind_v2_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native struct and takes ownership, so delete or finalize frees it.
   */
  public LibHeadModuleMk2_Settings_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_Settings_t(), true);
  }

}
