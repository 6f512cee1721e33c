/*
 * Wraps one native head-status struct in a Java object that holds the struct's address and an
 * ownership flag. Each accessor passes the stored address, plus this object, to a matching static
 * native function in libHeadModuleMk2JNI. Every read and write therefore goes straight to native
 * memory, and nothing is cached on the Java side. Enum-typed fields cross the boundary as ints:
 * swigValue converts them on the way in and swigToEnum on the way out. The public constructor
 * allocates and owns a fresh struct. Calling delete, or finalize at collection time, frees that
 * struct at most once and then zeroes the address; the accessors are meant for use before that
 * point.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_Status_t {
  /**
   * Address of the native struct this object reads and writes. Zero means no struct is attached,
   * which is the state after delete. It is marked transient so Java serialization does not write
   * out a raw address that would mean nothing in another process.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the struct itself. The public constructor sets it to
   * true. The protected constructor takes it from the caller, so a wrapper over memory held
   * elsewhere can pass false and never free it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address without allocating anything. The cMemoryOwn argument decides
   * whether delete will later free that memory. Passing true for an address that something else
   * also frees would release the same memory twice, so callers must pass true only when handing
   * over sole ownership.
   */
  protected LibHeadModuleMk2_Status_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw address for passing to native calls and maps a null wrapper to 0. For example,
   * getCPtr(null) gives 0, while a live object gives its stored swigCPtr. Reading the field
   * directly would throw on null.
   */
  protected static long getCPtr(LibHeadModuleMk2_Status_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the collector reclaims the object and releases the native struct if it is still
   * owned. If delete was already called, swigCPtr is 0 and this call does nothing, so explicit and
   * automatic cleanup never both free the struct.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native struct only when one is attached and this wrapper owns it; either way it then
   * zeroes the address. It is synchronized so that an explicit call and the finalizer cannot both
   * pass the non-zero check and free the struct twice. Example: a wrapper built with cMemoryOwn
   * false and a non-zero address simply drops to swigCPtr 0 without any native call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free. If delete is entered again for this object,
        // the flag is already false and the struct is not freed a second time.
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_Status_t(swigCPtr);
      }
      // Zeroing happens even when the struct was not owned, so the wrapper is detached from memory
      // it no longer may rely on. Later getCPtr calls then report 0.
      swigCPtr = 0;
    }
  }

  /**
   * Stores the enum's int code through swigValue. A null argument throws NullPointerException in
   * Java before any native call is made. Passing this alongside the address keeps the wrapper
   * reachable for the length of the call, so the finalizer cannot free the struct while the call
   * is still using it.
   */
  public void setState(LibHeadModuleMk2_HeadState_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_state_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Reads the stored int code and turns it back into the matching enum constant with swigToEnum.
   * The Java result follows whatever value the native side currently holds.
   */
  public LibHeadModuleMk2_HeadState_t getState() {
    return LibHeadModuleMk2_HeadState_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_state_get(swigCPtr, this));
  }

  /**
   * Hands the whole array to the native setter in one call. This class does not check the array's
   * length or element values, so the caller must match the size the native field expects.
   */
  public void setTargetValid(short[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_targetValid_set(swigCPtr, this, value);
  }

  /**
   * Returns the native field's contents as a short array in one call. Indexing it matches the
   * per-slot order used by the corresponding setter.
   */
  public short[] getTargetValid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_targetValid_get(swigCPtr, this);
  }

  public void setKeyposeValid(short[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeValid_set(swigCPtr, this, value);
  }

  public short[] getKeyposeValid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeValid_get(swigCPtr, this);
  }

  public void setRemotePosValid(short[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remotePosValid_set(swigCPtr, this, value);
  }

  public short[] getRemotePosValid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remotePosValid_get(swigCPtr, this);
  }

  /**
   * Floating-point fields such as this ratio are passed through unchanged. No range is enforced on
   * the Java side, so any clamping or validation happens natively, if at all.
   */
  public void setTargetTransitionRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_targetTransitionRatio_set(swigCPtr, this, value);
  }

  public float getTargetTransitionRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_targetTransitionRatio_get(swigCPtr, this);
  }

  public void setKeyposeMoveRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeMoveRatio_set(swigCPtr, this, value);
  }

  public float getKeyposeMoveRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeMoveRatio_get(swigCPtr, this);
  }

  public void setRemoteMoveRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteMoveRatio_set(swigCPtr, this, value);
  }

  public float getRemoteMoveRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteMoveRatio_get(swigCPtr, this);
  }

  /**
   * The field name carries its unit (seconds). The value is forwarded as a float without
   * conversion.
   */
  public void setKeyposeTempMoveDuration_sec(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeTempMoveDuration_sec_set(swigCPtr, this, value);
  }

  public float getKeyposeTempMoveDuration_sec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeTempMoveDuration_sec_get(swigCPtr, this);
  }

  /**
   * Index fields are exchanged as Java byte, which is signed in Java. A stored value above 127
   * reads back here as a negative number, for example 200 becomes -56. Mask the result with 0xFF
   * to recover it.
   */
  public void setCurrentTargetIndex(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentTargetIndex_set(swigCPtr, this, value);
  }

  public byte getCurrentTargetIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentTargetIndex_get(swigCPtr, this);
  }

  public void setCurrentKeyposeAimIndex(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentKeyposeAimIndex_set(swigCPtr, this, value);
  }

  public byte getCurrentKeyposeAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentKeyposeAimIndex_get(swigCPtr, this);
  }

  public void setCurrentKeyposeStartIndex(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentKeyposeStartIndex_set(swigCPtr, this, value);
  }

  public byte getCurrentKeyposeStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentKeyposeStartIndex_get(swigCPtr, this);
  }

  public void setCurrentRemotePosAimIndex(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentRemotePosAimIndex_set(swigCPtr, this, value);
  }

  public byte getCurrentRemotePosAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentRemotePosAimIndex_get(swigCPtr, this);
  }

  public void setCurrentRemotePosStartIndex(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentRemotePosStartIndex_set(swigCPtr, this, value);
  }

  public byte getCurrentRemotePosStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentRemotePosStartIndex_get(swigCPtr, this);
  }

  /**
   * Flag fields such as this one travel as short. The class attaches no meaning to particular
   * values and does no checking; it only forwards whatever number is given or stored.
   */
  public void setHaveLaserModule(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveLaserModule_set(swigCPtr, this, value);
  }

  public short getHaveLaserModule() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveLaserModule_get(swigCPtr, this);
  }

  public void setHaveFocusModule(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveFocusModule_set(swigCPtr, this, value);
  }

  public short getHaveFocusModule() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveFocusModule_get(swigCPtr, this);
  }

  public void setHaveFocusPlusPro(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveFocusPlusPro_set(swigCPtr, this, value);
  }

  public short getHaveFocusPlusPro() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveFocusPlusPro_get(swigCPtr, this);
  }

  public void setHaveRemoteModule(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveRemoteModule_set(swigCPtr, this, value);
  }

  public short getHaveRemoteModule() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_haveRemoteModule_get(swigCPtr, this);
  }

  /**
   * Calibration flags are read fresh from native memory on every call. A value obtained earlier
   * does not update if the native side changes the field later.
   */
  public void setHeadCalibrated(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_headCalibrated_set(swigCPtr, this, value);
  }

  public short getHeadCalibrated() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_headCalibrated_get(swigCPtr, this);
  }

  public void setLensCalibrated(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_lensCalibrated_set(swigCPtr, this, value);
  }

  public short getLensCalibrated() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_lensCalibrated_get(swigCPtr, this);
  }

  public void setRecordValid(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_recordValid_set(swigCPtr, this, value);
  }

  public short getRecordValid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_recordValid_get(swigCPtr, this);
  }

  public void setRecordRunning(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_recordRunning_set(swigCPtr, this, value);
  }

  public short getRecordRunning() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_recordRunning_get(swigCPtr, this);
  }

  public void setRecordPlaybackRunning(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_recordPlaybackRunning_set(swigCPtr, this, value);
  }

  public short getRecordPlaybackRunning() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_recordPlaybackRunning_get(swigCPtr, this);
  }

  public void setRemoteModuleCalibrated(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteModuleCalibrated_set(swigCPtr, this, value);
  }

  public short getRemoteModuleCalibrated() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteModuleCalibrated_get(swigCPtr, this);
  }

  public void setTimelapseRunning(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_timelapseRunning_set(swigCPtr, this, value);
  }

  public short getTimelapseRunning() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_timelapseRunning_get(swigCPtr, this);
  }

  public void setStopmotionRunning(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_stopmotionRunning_set(swigCPtr, this, value);
  }

  public short getStopmotionRunning() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_stopmotionRunning_get(swigCPtr, this);
  }

  public void setStopmotionBusy(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_stopmotionBusy_set(swigCPtr, this, value);
  }

  public short getStopmotionBusy() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_stopmotionBusy_get(swigCPtr, this);
  }

  public void setHeadMovedInRecordedState(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_headMovedInRecordedState_set(swigCPtr, this, value);
  }

  public short getHeadMovedInRecordedState() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_headMovedInRecordedState_get(swigCPtr, this);
  }

  public void setKeyposeInitialLocationOk(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeInitialLocationOk_set(swigCPtr, this, value);
  }

  public short getKeyposeInitialLocationOk() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_keyposeInitialLocationOk_get(swigCPtr, this);
  }

  /**
   * Battery levels are exchanged as int. There is one field for the head and separate fields for
   * each remote device further on, and they are read and written independently of one another.
   */
  public void setBatteryLevel(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_set(swigCPtr, this, value);
  }

  public int getBatteryLevel() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_get(swigCPtr, this);
  }

  public void setBatteryLevel_remote(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remote_set(swigCPtr, this, value);
  }

  public int getBatteryLevel_remote() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remote_get(swigCPtr, this);
  }

  public void setBatteryLevel_remoteFocusPlus(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remoteFocusPlus_set(swigCPtr, this, value);
  }

  public int getBatteryLevel_remoteFocusPlus() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remoteFocusPlus_get(swigCPtr, this);
  }

  public void setBatteryLevel_remoteTiltHeadOne(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remoteTiltHeadOne_set(swigCPtr, this, value);
  }

  public int getBatteryLevel_remoteTiltHeadOne() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remoteTiltHeadOne_get(swigCPtr, this);
  }

  /**
   * Counter stored as int and forwarded unchanged. This class does not increment or reset it.
   */
  public void setFocusAutoCalib_trialCount(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_focusAutoCalib_trialCount_set(swigCPtr, this, value);
  }

  public int getFocusAutoCalib_trialCount() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_focusAutoCalib_trialCount_get(swigCPtr, this);
  }

  public void setRemoteModuleIsLocating(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteModuleIsLocating_set(swigCPtr, this, value);
  }

  public short getRemoteModuleIsLocating() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteModuleIsLocating_get(swigCPtr, this);
  }

  public void setMode360_running(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_mode360_running_set(swigCPtr, this, value);
  }

  public short getMode360_running() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_mode360_running_get(swigCPtr, this);
  }

  public void setMode360_busy(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_mode360_busy_set(swigCPtr, this, value);
  }

  public short getMode360_busy() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_mode360_busy_get(swigCPtr, this);
  }

  public void setMotorSlipDetected(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_motorSlipDetected_set(swigCPtr, this, value);
  }

  public short getMotorSlipDetected() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_motorSlipDetected_get(swigCPtr, this);
  }

  public void setRemoteModuleFailedToMove(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteModuleFailedToMove_set(swigCPtr, this, value);
  }

  public short getRemoteModuleFailedToMove() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteModuleFailedToMove_get(swigCPtr, this);
  }

  public void setRemoteDevicesConnectionOK(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteDevicesConnectionOK_set(swigCPtr, this, value);
  }

  public short getRemoteDevicesConnectionOK() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteDevicesConnectionOK_get(swigCPtr, this);
  }

  public void setFocusDirectionCalibrationDone(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_focusDirectionCalibrationDone_set(swigCPtr, this, value);
  }

  public short getFocusDirectionCalibrationDone() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_focusDirectionCalibrationDone_get(swigCPtr, this);
  }

  public void setHighPowerModePanTiltEnabled(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_highPowerModePanTiltEnabled_set(swigCPtr, this, value);
  }

  public short getHighPowerModePanTiltEnabled() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_highPowerModePanTiltEnabled_get(swigCPtr, this);
  }

  /**
   * The unit is carried in the name (centimetres). The float is passed through without scaling.
   */
  public void setCurrentFocusDistance_cm(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentFocusDistance_cm_set(swigCPtr, this, value);
  }

  public float getCurrentFocusDistance_cm() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_currentFocusDistance_cm_get(swigCPtr, this);
  }

  public void setRemoteDeviceState(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteDeviceState_set(swigCPtr, this, value);
  }

  public short getRemoteDeviceState() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteDeviceState_get(swigCPtr, this);
  }

  /**
   * Same enum round trip as the state field: swigValue on write and swigToEnum on read. A null
   * argument fails in Java before the native call.
   */
  public void setUiState(LibHeadModuleMk2_UiState_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_uiState_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_UiState_t getUiState() {
    return LibHeadModuleMk2_UiState_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_uiState_get(swigCPtr, this));
  }

  /**
   * The configuration is stored as the int code of its enum constant. Reading it back goes through
   * swigToEnum, so the result is a constant of the same enum type.
   */
  public void setConfiguration(LibHeadModuleMk2_EdlSetup_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_configuration_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_EdlSetup_t getConfiguration() {
    return LibHeadModuleMk2_EdlSetup_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_configuration_get(swigCPtr, this));
  }

  /**
   * Enum-typed field with the same int conversion in both directions as the other enum accessors.
   */
  public void setLensLearningState(LibHeadModuleMk2_LensLearningState value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_lensLearningState_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_LensLearningState getLensLearningState() {
    return LibHeadModuleMk2_LensLearningState.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_lensLearningState_get(swigCPtr, this));
  }

  public void setDollyHaveValidPath(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyHaveValidPath_set(swigCPtr, this, value);
  }

  public short getDollyHaveValidPath() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyHaveValidPath_get(swigCPtr, this);
  }

  public void setDollyPathRecoveryRunning(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathRecoveryRunning_set(swigCPtr, this, value);
  }

  public short getDollyPathRecoveryRunning() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathRecoveryRunning_get(swigCPtr, this);
  }

  public void setDollyPathDisturbed(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathDisturbed_set(swigCPtr, this, value);
  }

  public short getDollyPathDisturbed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathDisturbed_get(swigCPtr, this);
  }

  /**
   * Path type is another enum field. Writes use swigValue, reads use swigToEnum, and null is
   * rejected by the Java call on value.
   */
  public void setDollyPathType(LibHeadModuleMk2_StandardCircleType value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathType_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_StandardCircleType getDollyPathType() {
    return LibHeadModuleMk2_StandardCircleType.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathType_get(swigCPtr, this));
  }

  public void setDollyPathCreateState(LibHeadModuleMk2_PathCreateState value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathCreateState_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_PathCreateState getDollyPathCreateState() {
    return LibHeadModuleMk2_PathCreateState.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyPathCreateState_get(swigCPtr, this));
  }

  /**
   * Remote device type is converted the same way. It is independent of the short-valued
   * remoteDeviceState field above, and neither accessor updates the other.
   */
  public void setRemoteDeviceType(LibHeadModuleMk2_RemoteDeviceType value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteDeviceType_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_RemoteDeviceType getRemoteDeviceType() {
    return LibHeadModuleMk2_RemoteDeviceType.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_remoteDeviceType_get(swigCPtr, this));
  }

  public void setDollyHeadOrientationAutoAdjusting(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyHeadOrientationAutoAdjusting_set(swigCPtr, this, value);
  }

  public short getDollyHeadOrientationAutoAdjusting() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dollyHeadOrientationAutoAdjusting_get(swigCPtr, this);
  }

  public void setSequencerModeEnabled(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_sequencerModeEnabled_set(swigCPtr, this, value);
  }

  public short getSequencerModeEnabled() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_sequencerModeEnabled_get(swigCPtr, this);
  }

  public void setDragonframe_isActive(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframe_isActive_set(swigCPtr, this, value);
  }

  public short getDragonframe_isActive() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframe_isActive_get(swigCPtr, this);
  }

  /**
   * The three version parts are separate signed byte fields with no combined accessor. A caller
   * builds a full version from the major, minor and patch getters together.
   */
  public void setDragonframeVersion_major(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframeVersion_major_set(swigCPtr, this, value);
  }

  public byte getDragonframeVersion_major() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframeVersion_major_get(swigCPtr, this);
  }

  public void setDragonframeVersion_minor(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframeVersion_minor_set(swigCPtr, this, value);
  }

  public byte getDragonframeVersion_minor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframeVersion_minor_get(swigCPtr, this);
  }

  public void setDragonframeVersion_patch(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframeVersion_patch_set(swigCPtr, this, value);
  }

  public byte getDragonframeVersion_patch() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_dragonframeVersion_patch_get(swigCPtr, this);
  }

  /**
   * Value exchanged as short and forwarded unchanged, with no range checks in this class.
   */
  public void setJibOne_a0_ind(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jibOne_a0_ind_set(swigCPtr, this, value);
  }

  public short getJibOne_a0_ind() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jibOne_a0_ind_get(swigCPtr, this);
  }

  public void setJibOne_hardLimit_isValid(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jibOne_hardLimit_isValid_set(swigCPtr, this, value);
  }

  public short getJibOne_hardLimit_isValid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jibOne_hardLimit_isValid_get(swigCPtr, this);
  }

  /**
   * Angle in degrees, per the name, stored as a float. It is a separate field from the estimation
   * value that follows, and setting one does not change the other.
   */
  public void setJiboneSetupAngle_deg(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_set(swigCPtr, this, value);
  }

  public float getJiboneSetupAngle_deg() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_get(swigCPtr, this);
  }

  /**
   * Distinct native field from the setup angle above. Both can be read side by side to compare
   * them.
   */
  public void setJiboneSetupAngle_deg_estimation(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_estimation_set(swigCPtr, this, value);
  }

  public float getJiboneSetupAngle_deg_estimation() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_estimation_get(swigCPtr, this);
  }

  public void setInclineWarning(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_inclineWarning_set(swigCPtr, this, value);
  }

  public short getInclineWarning() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_inclineWarning_get(swigCPtr, this);
  }

  /**
   * Park mode uses the same enum conversion pattern. Null is not accepted because
   * value.swigValue() is called first.
   */
  public void setParkMode(LibHeadModuleMk2_ParkMode_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_parkMode_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_ParkMode_t getParkMode() {
    return LibHeadModuleMk2_ParkMode_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_parkMode_get(swigCPtr, this));
  }

  /**
   * Incline mode is an enum field. The separate inclineWarning flag above is a short and is not
   * derived from this value in Java.
   */
  public void setInclineMode(LibHeadModuleMk2_InclineMode_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_inclineMode_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_InclineMode_t getInclineMode() {
    return LibHeadModuleMk2_InclineMode_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_inclineMode_get(swigCPtr, this));
  }

  public void setIsSimpleFocusCalibrationDone(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_isSimpleFocusCalibrationDone_set(swigCPtr, this, value);
  }

  public short getIsSimpleFocusCalibrationDone() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_isSimpleFocusCalibrationDone_get(swigCPtr, this);
  }

  public void setIsPanModuleConnected(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_isPanModuleConnected_set(swigCPtr, this, value);
  }

  public short getIsPanModuleConnected() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_isPanModuleConnected_get(swigCPtr, this);
  }

  public void setFailedToMove_panModule(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_failedToMove_panModule_set(swigCPtr, this, value);
  }

  public short getFailedToMove_panModule() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_failedToMove_panModule_get(swigCPtr, this);
  }

  public void setBatteryLevel_remotePanModule(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remotePanModule_set(swigCPtr, this, value);
  }

  public int getBatteryLevel_remotePanModule() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_batteryLevel_remotePanModule_get(swigCPtr, this);
  }

  /**
   * Array field passed whole, like the other per-slot validity arrays. No length check is made on
   * the Java side.
   */
  public void setVisionModule_targetSlotIsValid(short[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_targetSlotIsValid_set(swigCPtr, this, value);
  }

  public short[] getVisionModule_targetSlotIsValid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_targetSlotIsValid_get(swigCPtr, this);
  }

  public void setVisionModule_isConnected(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isConnected_set(swigCPtr, this, value);
  }

  public short getVisionModule_isConnected() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isConnected_get(swigCPtr, this);
  }

  public void setVisionModule_isLensCalibrated(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isLensCalibrated_set(swigCPtr, this, value);
  }

  public short getVisionModule_isLensCalibrated() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isLensCalibrated_get(swigCPtr, this);
  }

  public void setVisionModule_isLimitsCalibrated(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isLimitsCalibrated_set(swigCPtr, this, value);
  }

  public short getVisionModule_isLimitsCalibrated() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isLimitsCalibrated_get(swigCPtr, this);
  }

  public void setVisionModule_isUpdating(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isUpdating_set(swigCPtr, this, value);
  }

  public short getVisionModule_isUpdating() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_isUpdating_get(swigCPtr, this);
  }

  /**
   * Each of the vision-module enum fields below uses the same int conversion: swigValue to store
   * and swigToEnum to read back.
   */
  public void setVisionModule_trackerError(LibHeadModuleMk2_VisionModule_TrackerError_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackerError_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_VisionModule_TrackerError_t getVisionModule_trackerError() {
    return LibHeadModuleMk2_VisionModule_TrackerError_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackerError_get(swigCPtr, this));
  }

  public void setVisionModule_faceDetectionError(LibHeadModuleMk2_VisionModule_FaceDetectionError_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_faceDetectionError_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_VisionModule_FaceDetectionError_t getVisionModule_faceDetectionError() {
    return LibHeadModuleMk2_VisionModule_FaceDetectionError_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_faceDetectionError_get(swigCPtr, this));
  }

  public void setVisionModule_hdmiInState(LibHeadModuleMk2_VisionModule_HdmiInState_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_hdmiInState_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_VisionModule_HdmiInState_t getVisionModule_hdmiInState() {
    return LibHeadModuleMk2_VisionModule_HdmiInState_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_hdmiInState_get(swigCPtr, this));
  }

  public void setVisionModule_faceDetectionState(LibHeadModuleMk2_VisionModule_FaceDetectionState_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_faceDetectionState_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_VisionModule_FaceDetectionState_t getVisionModule_faceDetectionState() {
    return LibHeadModuleMk2_VisionModule_FaceDetectionState_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_faceDetectionState_get(swigCPtr, this));
  }

  /**
   * A signed byte index like the other index fields. Values above 127 come back negative unless
   * masked with 0xFF.
   */
  public void setVisionModule_currentTargetIndex(byte value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_currentTargetIndex_set(swigCPtr, this, value);
  }

  public byte getVisionModule_currentTargetIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_currentTargetIndex_get(swigCPtr, this);
  }

  /**
   * The tracking rectangle is stored as three separate floats for width and centre coordinates.
   * They are read and written one at a time, so values read in sequence may come from different
   * native updates.
   */
  public void setVisionModule_trackingRectangle_w_relative(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_w_relative_set(swigCPtr, this, value);
  }

  public float getVisionModule_trackingRectangle_w_relative() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_w_relative_get(swigCPtr, this);
  }

  public void setVisionModule_trackingRectangle_cx_relative(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cx_relative_set(swigCPtr, this, value);
  }

  public float getVisionModule_trackingRectangle_cx_relative() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cx_relative_get(swigCPtr, this);
  }

  public void setVisionModule_trackingRectangle_cy_relative(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cy_relative_set(swigCPtr, this, value);
  }

  public float getVisionModule_trackingRectangle_cy_relative() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cy_relative_get(swigCPtr, this);
  }

  /**
   * Enum field using the same conversion pattern as the other vision-module states.
   */
  public void setVisionModule_ipState(LibHeadModuleMk2_VisionModule_IpState_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_ipState_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_VisionModule_IpState_t getVisionModule_ipState() {
    return LibHeadModuleMk2_VisionModule_IpState_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_ipState_get(swigCPtr, this));
  }

  public void setVisionModule_trackerState(LibHeadModuleMk2_VisionModule_TrackerState_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackerState_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_VisionModule_TrackerState_t getVisionModule_trackerState() {
    return LibHeadModuleMk2_VisionModule_TrackerState_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_trackerState_get(swigCPtr, this));
  }

  /**
   * A count stored as short and forwarded unchanged. It is not tied in Java to the faceDetections
   * field below.
   */
  public void setVisionModule_numFacesInScene(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_numFacesInScene_set(swigCPtr, this, value);
  }

  public short getVisionModule_numFacesInScene() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_numFacesInScene_get(swigCPtr, this);
  }

  /**
   * Passes both the raw address of the given detection object and the object itself. Keeping the
   * object reference in the call keeps it reachable while the native setter reads from it.
   */
  public void setVisionModule_faceDetections(LibHeadModuleMk2_VisionModule_FaceDetection_t value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_faceDetections_set(swigCPtr, this, LibHeadModuleMk2_VisionModule_FaceDetection_t.getCPtr(value), value);
  }

  public LibHeadModuleMk2_VisionModule_FaceDetection_t getVisionModule_faceDetections() {
    // A zero address from the native getter means there is nothing to wrap, and the method then
    // returns null instead of a wrapper.
    long cPtr = libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_faceDetections_get(swigCPtr, this);
    // The new wrapper is built with ownership false, so it does not take over releasing the memory
    // it points to. Calls on it depend on that memory staying valid, which this status object's
    // own lifetime and delete govern.
    return (cPtr == 0) ? null : new LibHeadModuleMk2_VisionModule_FaceDetection_t(cPtr, false);
  }

  public void setVisionModule_batteryLevel(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_batteryLevel_set(swigCPtr, this, value);
  }

  public short getVisionModule_batteryLevel() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_batteryLevel_get(swigCPtr, this);
  }

  /**
   * Pixel dimensions are exchanged as int. Width and height are separate fields and are not
   * checked against each other here.
   */
  public void setVisionModule_width_pix(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_width_pix_set(swigCPtr, this, value);
  }

  public int getVisionModule_width_pix() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_width_pix_get(swigCPtr, this);
  }

  public void setVisionModule_height_pix(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_height_pix_set(swigCPtr, this, value);
  }

  public int getVisionModule_height_pix() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_Status_t_visionModule_height_pix_get(swigCPtr, this);
  }

  /**
   * Asks the native side to allocate a new struct and adopts its address with ownership true. That
   * struct is then freed by delete or by finalize, whichever runs first; the other call finds
   * swigCPtr at 0 and does nothing.
   */
  public LibHeadModuleMk2_Status_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_Status_t(), true);
  }

}
