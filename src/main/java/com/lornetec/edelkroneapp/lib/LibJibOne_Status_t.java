/*
 * Wraps a native status record describing a device's live condition. It holds battery and
 * temperature readings, relative position and move progress, and calibration, locating, loop,
 * stop-motion and time-lapse flags. It also holds slip detection, pan-module and remote-module
 * connection, setup configuration and angle, and start and end indexes. Every accessor passes the
 * stored address to libJibOneJNI, so each getter reads native memory at call time and nothing is
 * cached in Java. Two fields are enums, converted to and from int codes with swigValue and
 * swigToEnum; the rest carry primitives or a short array.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_Status_t {
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native status record; delete sets it to 0, after which every accessor hands 0
   * to the native side.
   */
  private transient long swigCPtr;

  protected LibJibOne_Status_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0 rather than raising a NullPointerException.
   */
  protected static long getCPtr(LibJibOne_Status_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so the finalizer thread and application code cannot both pass the ownership check
   * and free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_Status_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBatteryLevel(float value) {
    libJibOneJNI.LibJibOne_Status_t_batteryLevel_set(swigCPtr, this, value);
  }

  /**
   * Accessors are not synchronized, so reading several fields one after another gives no combined
   * snapshot if the native record changes between calls.
   */
  public float getBatteryLevel() {
    return libJibOneJNI.LibJibOne_Status_t_batteryLevel_get(swigCPtr, this);
  }

  public void setTempSenseValue(float value) {
    libJibOneJNI.LibJibOne_Status_t_tempSenseValue_set(swigCPtr, this, value);
  }

  public float getTempSenseValue() {
    return libJibOneJNI.LibJibOne_Status_t_tempSenseValue_get(swigCPtr, this);
  }

  public void setPoisiton_relative(float value) {
    libJibOneJNI.LibJibOne_Status_t_poisiton_relative_set(swigCPtr, this, value);
  }

  public float getPoisiton_relative() {
    return libJibOneJNI.LibJibOne_Status_t_poisiton_relative_get(swigCPtr, this);
  }

  /**
   * The array is handed across the native boundary as a whole; this wrapper keeps no reference to
   * it.
   */
  public void setLocationsValid(short[] value) {
    libJibOneJNI.LibJibOne_Status_t_locationsValid_set(swigCPtr, this, value);
  }

  public short[] getLocationsValid() {
    return libJibOneJNI.LibJibOne_Status_t_locationsValid_get(swigCPtr, this);
  }

  public void setIsCalibrated(short value) {
    libJibOneJNI.LibJibOne_Status_t_isCalibrated_set(swigCPtr, this, value);
  }

  public short getIsCalibrated() {
    return libJibOneJNI.LibJibOne_Status_t_isCalibrated_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    libJibOneJNI.LibJibOne_Status_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libJibOneJNI.LibJibOne_Status_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setMovePercentage(float value) {
    libJibOneJNI.LibJibOne_Status_t_movePercentage_set(swigCPtr, this, value);
  }

  public float getMovePercentage() {
    return libJibOneJNI.LibJibOne_Status_t_movePercentage_get(swigCPtr, this);
  }

  public void setState(LibJibOne_JibOneState_t value) {
    // Stores the enum's integer code, so a null value fails with a NullPointerException before any
    // native call is made.
    libJibOneJNI.LibJibOne_Status_t_state_set(swigCPtr, this, value.swigValue());
  }

  public LibJibOne_JibOneState_t getState() {
    // The native side returns an int code, which swigToEnum turns back into a
    // LibJibOne_JibOneState_t constant.
    return LibJibOne_JibOneState_t.swigToEnum(libJibOneJNI.LibJibOne_Status_t_state_get(swigCPtr, this));
  }

  public void setRemoteModuleConnected(short value) {
    libJibOneJNI.LibJibOne_Status_t_remoteModuleConnected_set(swigCPtr, this, value);
  }

  public short getRemoteModuleConnected() {
    return libJibOneJNI.LibJibOne_Status_t_remoteModuleConnected_get(swigCPtr, this);
  }

  public void setSlideStartIndex(int value) {
    libJibOneJNI.LibJibOne_Status_t_slideStartIndex_set(swigCPtr, this, value);
  }

  public int getSlideStartIndex() {
    return libJibOneJNI.LibJibOne_Status_t_slideStartIndex_get(swigCPtr, this);
  }

  public void setSliderEndIndex(int value) {
    libJibOneJNI.LibJibOne_Status_t_sliderEndIndex_set(swigCPtr, this, value);
  }

  public int getSliderEndIndex() {
    return libJibOneJNI.LibJibOne_Status_t_sliderEndIndex_get(swigCPtr, this);
  }

  public void setMoveDuration_sec(float value) {
    libJibOneJNI.LibJibOne_Status_t_moveDuration_sec_set(swigCPtr, this, value);
  }

  public float getMoveDuration_sec() {
    return libJibOneJNI.LibJibOne_Status_t_moveDuration_sec_get(swigCPtr, this);
  }

  public void setIsLocating(short value) {
    libJibOneJNI.LibJibOne_Status_t_isLocating_set(swigCPtr, this, value);
  }

  public short getIsLocating() {
    return libJibOneJNI.LibJibOne_Status_t_isLocating_get(swigCPtr, this);
  }

  public void setMotorSlipDetected(short value) {
    libJibOneJNI.LibJibOne_Status_t_motorSlipDetected_set(swigCPtr, this, value);
  }

  public short getMotorSlipDetected() {
    return libJibOneJNI.LibJibOne_Status_t_motorSlipDetected_get(swigCPtr, this);
  }

  public void setStopmotionBusy(short value) {
    libJibOneJNI.LibJibOne_Status_t_stopmotionBusy_set(swigCPtr, this, value);
  }

  public short getStopmotionBusy() {
    return libJibOneJNI.LibJibOne_Status_t_stopmotionBusy_get(swigCPtr, this);
  }

  public void setIsStopmotionRunning(short value) {
    libJibOneJNI.LibJibOne_Status_t_isStopmotionRunning_set(swigCPtr, this, value);
  }

  public short getIsStopmotionRunning() {
    return libJibOneJNI.LibJibOne_Status_t_isStopmotionRunning_get(swigCPtr, this);
  }

  public void setIsTimelapseRunning(short value) {
    libJibOneJNI.LibJibOne_Status_t_isTimelapseRunning_set(swigCPtr, this, value);
  }

  public short getIsTimelapseRunning() {
    return libJibOneJNI.LibJibOne_Status_t_isTimelapseRunning_get(swigCPtr, this);
  }

  public void setHighPowerSlideEnabled(short value) {
    libJibOneJNI.LibJibOne_Status_t_highPowerSlideEnabled_set(swigCPtr, this, value);
  }

  public short getHighPowerSlideEnabled() {
    return libJibOneJNI.LibJibOne_Status_t_highPowerSlideEnabled_get(swigCPtr, this);
  }

  public void setConfiguration(LibJibOne_EdlSetup_t value) {
    // Like setState, this writes the enum's integer code and so rejects null with a
    // NullPointerException.
    libJibOneJNI.LibJibOne_Status_t_configuration_set(swigCPtr, this, value.swigValue());
  }

  public LibJibOne_EdlSetup_t getConfiguration() {
    // Converts the stored int code back into a LibJibOne_EdlSetup_t constant through swigToEnum.
    return LibJibOne_EdlSetup_t.swigToEnum(libJibOneJNI.LibJibOne_Status_t_configuration_get(swigCPtr, this));
  }

  public void setSetupAngle_deg(float value) {
    libJibOneJNI.LibJibOne_Status_t_setupAngle_deg_set(swigCPtr, this, value);
  }

  public float getSetupAngle_deg() {
    return libJibOneJNI.LibJibOne_Status_t_setupAngle_deg_get(swigCPtr, this);
  }

  public void setSetupAngle_deg_estimation(float value) {
    libJibOneJNI.LibJibOne_Status_t_setupAngle_deg_estimation_set(swigCPtr, this, value);
  }

  public float getSetupAngle_deg_estimation() {
    return libJibOneJNI.LibJibOne_Status_t_setupAngle_deg_estimation_get(swigCPtr, this);
  }

  public void setIsPanModuleConnected(short value) {
    libJibOneJNI.LibJibOne_Status_t_isPanModuleConnected_set(swigCPtr, this, value);
  }

  public short getIsPanModuleConnected() {
    return libJibOneJNI.LibJibOne_Status_t_isPanModuleConnected_get(swigCPtr, this);
  }

  public void setMotorSlipDetected_panModule(short value) {
    libJibOneJNI.LibJibOne_Status_t_motorSlipDetected_panModule_set(swigCPtr, this, value);
  }

  public short getMotorSlipDetected_panModule() {
    return libJibOneJNI.LibJibOne_Status_t_motorSlipDetected_panModule_get(swigCPtr, this);
  }

  public void setBatteryLevel_remotePanModule(int value) {
    // Unlike the main battery level, which is a float, this level is carried as an int.
    libJibOneJNI.LibJibOne_Status_t_batteryLevel_remotePanModule_set(swigCPtr, this, value);
  }

  public int getBatteryLevel_remotePanModule() {
    return libJibOneJNI.LibJibOne_Status_t_batteryLevel_remotePanModule_get(swigCPtr, this);
  }

  public void setHardLimit_isValid(short value) {
    libJibOneJNI.LibJibOne_Status_t_hardLimit_isValid_set(swigCPtr, this, value);
  }

  public short getHardLimit_isValid() {
    return libJibOneJNI.LibJibOne_Status_t_hardLimit_isValid_get(swigCPtr, this);
  }

  public void setA0_ind(short value) {
    libJibOneJNI.LibJibOne_Status_t_a0_ind_set(swigCPtr, this, value);
  }

  public short getA0_ind() {
    return libJibOneJNI.LibJibOne_Status_t_a0_ind_get(swigCPtr, this);
  }

  public LibJibOne_Status_t() {
    // Allocates a new native status record and takes ownership of it, so delete or finalize will
    // free it.
    this(libJibOneJNI.new_LibJibOne_Status_t(), true);
  }

}
