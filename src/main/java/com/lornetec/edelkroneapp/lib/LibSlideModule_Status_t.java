/*
 * Wraps a native slider status record behind a Java object that holds only a raw handle. Each
 * getter and setter forwards that handle and the object itself to a static libSlideModuleJNI
 * function that reads or writes one field. Ownership decides cleanup: the public constructor
 * allocates a record and owns it, while the protected one can wrap a record owned elsewhere.
 * delete() and finalize() free the record only when it is owned. Enum fields cross as int codes,
 * flags travel as short values, and location data moves as a short array.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_Status_t {
  /**
   * True when this wrapper must free the native record; delete() clears it before freeing so the
   * record is released once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Raw address of the native record, passed unchanged to every field call; zero means the wrapper
   * no longer refers to a record.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native record; passing false for cMemoryOwn leaves freeing to its other
   * holder, so delete() only drops the handle.
   */
  protected LibSlideModule_Status_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw handle for package code that passes records to native calls, yielding 0 for a
   * null object instead of throwing.
   */
  protected static long getCPtr(LibSlideModule_Status_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the wrapper is collected, so an owned record that was never deleted is
   * still freed; after an explicit delete() the handle is already 0 and this does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero handle and free it twice. Example: on an
   * owned wrapper the first call frees the record and zeroes the handle, and a second call finds 0
   * and returns; on a borrowed wrapper the call only zeroes the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_Status_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBatteryLevel(float value) {
    // Passing this as a native argument keeps the wrapper, and so its record, from being finalized
    // during the call; every accessor below does the same.
    libSlideModuleJNI.LibSlideModule_Status_t_batteryLevel_set(swigCPtr, this, value);
  }

  public float getBatteryLevel() {
    return libSlideModuleJNI.LibSlideModule_Status_t_batteryLevel_get(swigCPtr, this);
  }

  public void setTempSenseValue(float value) {
    libSlideModuleJNI.LibSlideModule_Status_t_tempSenseValue_set(swigCPtr, this, value);
  }

  public float getTempSenseValue() {
    return libSlideModuleJNI.LibSlideModule_Status_t_tempSenseValue_get(swigCPtr, this);
  }

  public void setPoisiton_relative(float value) {
    libSlideModuleJNI.LibSlideModule_Status_t_poisiton_relative_set(swigCPtr, this, value);
  }

  public float getPoisiton_relative() {
    return libSlideModuleJNI.LibSlideModule_Status_t_poisiton_relative_get(swigCPtr, this);
  }

  /**
   * The array goes to native code as given; no length is checked on this side.
   */
  public void setLocationsValid(short[] value) {
    libSlideModuleJNI.LibSlideModule_Status_t_locationsValid_set(swigCPtr, this, value);
  }

  public short[] getLocationsValid() {
    return libSlideModuleJNI.LibSlideModule_Status_t_locationsValid_get(swigCPtr, this);
  }

  /**
   * Flags like this one are short values, not boolean, so callers compare them with numbers; the
   * other short fields below work the same way.
   */
  public void setIsCalibrated(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_isCalibrated_set(swigCPtr, this, value);
  }

  public short getIsCalibrated() {
    return libSlideModuleJNI.LibSlideModule_Status_t_isCalibrated_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libSlideModuleJNI.LibSlideModule_Status_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setMovePercentage(float value) {
    libSlideModuleJNI.LibSlideModule_Status_t_movePercentage_set(swigCPtr, this, value);
  }

  public float getMovePercentage() {
    return libSlideModuleJNI.LibSlideModule_Status_t_movePercentage_get(swigCPtr, this);
  }

  /**
   * The enum is sent as its int code from swigValue(), so a null argument throws
   * NullPointerException before any native call; the other enum setters behave the same.
   */
  public void setState(LibSlideModule_SliderState_t value) {
    libSlideModuleJNI.LibSlideModule_Status_t_state_set(swigCPtr, this, value.swigValue());
  }

  public LibSlideModule_SliderState_t getState() {
    // Turns the stored int code back into an enum constant through swigToEnum; the other enum
    // getters use the same path.
    return LibSlideModule_SliderState_t.swigToEnum(libSlideModuleJNI.LibSlideModule_Status_t_state_get(swigCPtr, this));
  }

  public void setPlacementType(LibSlideModule_PlacementType_t value) {
    libSlideModuleJNI.LibSlideModule_Status_t_placementType_set(swigCPtr, this, value.swigValue());
  }

  public LibSlideModule_PlacementType_t getPlacementType() {
    return LibSlideModule_PlacementType_t.swigToEnum(libSlideModuleJNI.LibSlideModule_Status_t_placementType_get(swigCPtr, this));
  }

  public void setRemoteModuleConnected(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_remoteModuleConnected_set(swigCPtr, this, value);
  }

  public short getRemoteModuleConnected() {
    return libSlideModuleJNI.LibSlideModule_Status_t_remoteModuleConnected_get(swigCPtr, this);
  }

  public void setSlideStartIndex(int value) {
    libSlideModuleJNI.LibSlideModule_Status_t_slideStartIndex_set(swigCPtr, this, value);
  }

  public int getSlideStartIndex() {
    return libSlideModuleJNI.LibSlideModule_Status_t_slideStartIndex_get(swigCPtr, this);
  }

  public void setSliderEndIndex(int value) {
    libSlideModuleJNI.LibSlideModule_Status_t_sliderEndIndex_set(swigCPtr, this, value);
  }

  public int getSliderEndIndex() {
    return libSlideModuleJNI.LibSlideModule_Status_t_sliderEndIndex_get(swigCPtr, this);
  }

  public void setMoveDuration_sec(float value) {
    libSlideModuleJNI.LibSlideModule_Status_t_moveDuration_sec_set(swigCPtr, this, value);
  }

  public float getMoveDuration_sec() {
    return libSlideModuleJNI.LibSlideModule_Status_t_moveDuration_sec_get(swigCPtr, this);
  }

  public void setIsLocating(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_isLocating_set(swigCPtr, this, value);
  }

  public short getIsLocating() {
    return libSlideModuleJNI.LibSlideModule_Status_t_isLocating_get(swigCPtr, this);
  }

  public void setMotorSlipDetected(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_motorSlipDetected_set(swigCPtr, this, value);
  }

  public short getMotorSlipDetected() {
    return libSlideModuleJNI.LibSlideModule_Status_t_motorSlipDetected_get(swigCPtr, this);
  }

  public void setStopmotionBusy(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_stopmotionBusy_set(swigCPtr, this, value);
  }

  public short getStopmotionBusy() {
    return libSlideModuleJNI.LibSlideModule_Status_t_stopmotionBusy_get(swigCPtr, this);
  }

  public void setIsStopmotionRunning(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_isStopmotionRunning_set(swigCPtr, this, value);
  }

  public short getIsStopmotionRunning() {
    return libSlideModuleJNI.LibSlideModule_Status_t_isStopmotionRunning_get(swigCPtr, this);
  }

  public void setIsTimelapseRunning(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_isTimelapseRunning_set(swigCPtr, this, value);
  }

  public short getIsTimelapseRunning() {
    return libSlideModuleJNI.LibSlideModule_Status_t_isTimelapseRunning_get(swigCPtr, this);
  }

  public void setHighPowerSlideEnabled(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_highPowerSlideEnabled_set(swigCPtr, this, value);
  }

  public short getHighPowerSlideEnabled() {
    return libSlideModuleJNI.LibSlideModule_Status_t_highPowerSlideEnabled_get(swigCPtr, this);
  }

  public void setConfiguration(LibSlideModule_EdlSetup_t value) {
    libSlideModuleJNI.LibSlideModule_Status_t_configuration_set(swigCPtr, this, value.swigValue());
  }

  public LibSlideModule_EdlSetup_t getConfiguration() {
    return LibSlideModule_EdlSetup_t.swigToEnum(libSlideModuleJNI.LibSlideModule_Status_t_configuration_get(swigCPtr, this));
  }

  public void setInclineWarning(short value) {
    libSlideModuleJNI.LibSlideModule_Status_t_inclineWarning_set(swigCPtr, this, value);
  }

  public short getInclineWarning() {
    return libSlideModuleJNI.LibSlideModule_Status_t_inclineWarning_get(swigCPtr, this);
  }

  public void setParkMode(LibSlideModule_ParkMode_t value) {
    libSlideModuleJNI.LibSlideModule_Status_t_parkMode_set(swigCPtr, this, value.swigValue());
  }

  public LibSlideModule_ParkMode_t getParkMode() {
    return LibSlideModule_ParkMode_t.swigToEnum(libSlideModuleJNI.LibSlideModule_Status_t_parkMode_get(swigCPtr, this));
  }

  public void setInclineMode(LibSlideModule_InclineMode_t value) {
    libSlideModuleJNI.LibSlideModule_Status_t_inclineMode_set(swigCPtr, this, value.swigValue());
  }

  public LibSlideModule_InclineMode_t getInclineMode() {
    return LibSlideModule_InclineMode_t.swigToEnum(libSlideModuleJNI.LibSlideModule_Status_t_inclineMode_get(swigCPtr, this));
  }

  /**
   * Allocates a fresh native record and takes ownership, so delete() or finalization frees it.
   */
  public LibSlideModule_Status_t() {
    this(libSlideModuleJNI.new_LibSlideModule_Status_t(), true);
  }

}
