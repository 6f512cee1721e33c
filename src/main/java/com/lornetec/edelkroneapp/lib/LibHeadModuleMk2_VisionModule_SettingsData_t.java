/*
 * Wraps a vision module settings record held behind a native pointer. It exposes two pairs of
 * short version numbers, a float tracking sensitivity and the lens calibration data, each through
 * a getter and setter that forward the pointer to libHeadModuleMk2JNI. The ownership flag decides
 * whether delete, called directly or from finalize, frees the record. The public constructor
 * creates a record and owns it, while the protected constructor wraps an existing pointer with
 * caller-chosen ownership.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_VisionModule_SettingsData_t {
  private transient long swigCPtr;
  /**
   * True only for a record this object must free; delete clears it so the free happens at most
   * once.
   */
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_VisionModule_SettingsData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_VisionModule_SettingsData_t obj) {
    // A null wrapper maps to pointer 0, so setLensCalibrationData(null) passes 0 for the value.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a direct call and the finalizer cannot both free the record. The
   * ownership flag is cleared before the free and the pointer is zeroed after it, which makes
   * every later call a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_VisionModule_SettingsData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStmFwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMinor_set(swigCPtr, this, value);
  }

  public short getStmFwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMinor_get(swigCPtr, this);
  }

  public void setStmFwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMajor_set(swigCPtr, this, value);
  }

  public short getStmFwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMajor_get(swigCPtr, this);
  }

  public void setRpiFwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMinor_set(swigCPtr, this, value);
  }

  public short getRpiFwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMinor_get(swigCPtr, this);
  }

  public void setRpiFwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMajor_set(swigCPtr, this, value);
  }

  public short getRpiFwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMajor_get(swigCPtr, this);
  }

  public void setTrackingSensitivity(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_trackingSensitivity_set(swigCPtr, this, value);
  }

  public float getTrackingSensitivity() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_trackingSensitivity_get(swigCPtr, this);
  }

  public void setLensCalibrationData(LibHeadModuleMk2_VisionModule_LensCalibrationData_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_lensCalibrationData_set(swigCPtr, this, LibHeadModuleMk2_VisionModule_LensCalibrationData_t.getCPtr(value), value);
  }

  public LibHeadModuleMk2_VisionModule_LensCalibrationData_t getLensCalibrationData() {
    long cPtr = libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_SettingsData_t_lensCalibrationData_get(swigCPtr, this);
    // Wraps the returned pointer with ownership false, so the wrapper is not marked to free it; a
    // zero pointer comes back as null.
    return (cPtr == 0) ? null : new LibHeadModuleMk2_VisionModule_LensCalibrationData_t(cPtr, false);
  }

  public LibHeadModuleMk2_VisionModule_SettingsData_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_VisionModule_SettingsData_t(), true);
  }

}
