/*
 * Exposes a native Focus Plus library to Java as static methods, each passing its arguments
 * unchanged to the matching libFocusPlusJNI native method and returning its result. Most methods
 * take a short[] frame and an int[] len, which are arrays the native side can write into. Parse
 * methods instead take a frame and fill a wrapper object or output arrays. Enum arguments cross as
 * integer values, and wrapper objects cross as a native pointer plus the object itself. The class
 * has no fields, so calls share no Java-side state.
 */
package com.lornetec.edelkroneapp.lib;

public class libFocusPlus {
  public static int libFocusPlus_init() {
    return libFocusPlusJNI.libFocusPlus_init();
  }

  public static int libFocusPlus_checksumControl(short[] frame, int remoteUUID) {
    return libFocusPlusJNI.libFocusPlus_checksumControl(frame, remoteUUID);
  }

  /**
   * The enum is reduced to its swigValue() integer before the native call. A null config therefore
   * throws NullPointerException in Java and never reaches native code.
   */
  public static int libFocusPlus_configurationSet(short[] frame, int[] len, LibFocusPlus_EdlSetup_t config) {
    return libFocusPlusJNI.libFocusPlus_configurationSet(frame, len, config.swigValue());
  }

  /**
   * This is the one method whose return is not passed through as a raw int. The native int is
   * mapped back to a LibFocusPlus_BleResponse_t by swigToEnum before it reaches the caller.
   */
  public static LibFocusPlus_BleResponse_t libFocusPlus_packetHeaderParse(short[] frame) {
    return LibFocusPlus_BleResponse_t.swigToEnum(libFocusPlusJNI.libFocusPlus_packetHeaderParse(frame));
  }

  public static int libFocusPlus_statusGet(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_statusGet(frame, len);
  }

  /**
   * Both the pointer from getCPtr and the status object are passed. Passing the object keeps it
   * reachable for the whole call, so garbage collection cannot release its native memory while the
   * native parse fills it.
   */
  public static int libFocusPlus_statusParse(short[] frame, LibFocusPlus_Status_t status) {
    return libFocusPlusJNI.libFocusPlus_statusParse(frame, LibFocusPlus_Status_t.getCPtr(status), status);
  }

  /**
   * slot and value are forwarded without any range check on the Java side.
   */
  public static int libFocusPlus_keyposeStore(short[] frame, int[] len, int slot, long value) {
    return libFocusPlusJNI.libFocusPlus_keyposeStore(frame, len, slot, value);
  }

  public static int libFocusPlus_keyposeDelete(short[] frame, int[] len, int slot) {
    return libFocusPlusJNI.libFocusPlus_keyposeDelete(frame, len, slot);
  }

  public static int libFocusPlus_keyposeUniqueIdGet(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_keyposeUniqueIdGet(frame, len);
  }

  /**
   * uuid is a long[] rather than a long so that the native side can hand a value back to the
   * caller through the array.
   */
  public static int libFocusPlus_uniqueIdParse(short[] frame, long[] uuid) {
    return libFocusPlusJNI.libFocusPlus_uniqueIdParse(frame, uuid);
  }

  /**
   * data crosses as a native pointer plus the object, like the other wrapper arguments in this
   * class.
   */
  public static int libFocusPlus_keyposeSlide(short[] frame, int[] len, LibFocusPlus_Slide_t data) {
    return libFocusPlusJNI.libFocusPlus_keyposeSlide(frame, len, LibFocusPlus_Slide_t.getCPtr(data), data);
  }

  public static int libFocusPlus_motionAbort(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_motionAbort(frame, len);
  }

  public static int libFocusPlus_simpleLensCalibration(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_simpleLensCalibration(frame, len);
  }

  public static int libFocusPlus_brushlessCalibration(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_brushlessCalibration(frame, len);
  }

  /**
   * speed is forwarded as given, with no clamping or validation in Java.
   */
  public static int libFocusPlus_manualSlideFixedReflex(short[] frame, int[] len, float speed) {
    return libFocusPlusJNI.libFocusPlus_manualSlideFixedReflex(frame, len, speed);
  }

  /**
   * speedLimit and direction are two independent floats, and neither is checked here.
   */
  public static int libFocusPlus_manualSlide(short[] frame, int[] len, float speedLimit, float direction) {
    return libFocusPlusJNI.libFocusPlus_manualSlide(frame, len, speedLimit, direction);
  }

  public static int libFocusPlus_versionInfoGet(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_versionInfoGet(frame, len);
  }

  public static int libFocusPlus_versionInfoParse(short[] frame, LibFocusPlus_VersionData_t ver) {
    return libFocusPlusJNI.libFocusPlus_versionInfoParse(frame, LibFocusPlus_VersionData_t.getCPtr(ver), ver);
  }

  public static int libFocusPlus_settingsAutoPowerOffSet(short[] frame, int[] len, int timeToPowerOff) {
    return libFocusPlusJNI.libFocusPlus_settingsAutoPowerOffSet(frame, len, timeToPowerOff);
  }

  public static int libFocusPlus_settingsRead(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_settingsRead(frame, len);
  }

  public static int libFocusPlus_settingsParse(short[] frame, LibFocusPlus_Settings_t config) {
    return libFocusPlusJNI.libFocusPlus_settingsParse(frame, LibFocusPlus_Settings_t.getCPtr(config), config);
  }

  public static int libFocusPlus_numericControlRead(short[] frame, int[] len, int channel) {
    return libFocusPlusJNI.libFocusPlus_numericControlRead(frame, len, channel);
  }

  /**
   * The three output arrays, cal, value and mode, let a single native call return three separate
   * results in addition to its int return.
   */
  public static int libFocusPlus_numericControlParse(short[] frame, int[] cal, float[] value, int[] mode) {
    return libFocusPlusJNI.libFocusPlus_numericControlParse(frame, cal, value, mode);
  }

  public static int libFocusPlus_numericControlSave(short[] frame, int[] len, int channel, long filmMaker, float value) {
    return libFocusPlusJNI.libFocusPlus_numericControlSave(frame, len, channel, filmMaker, value);
  }

  /**
   * The argument order matches numericControlSave, except that value is an int rather than a
   * float.
   */
  public static int libFocusPlus_numericControlSave_withFocusValueInEncoder(short[] frame, int[] len, int channel, long filmMaker, int value) {
    return libFocusPlusJNI.libFocusPlus_numericControlSave_withFocusValueInEncoder(frame, len, channel, filmMaker, value);
  }

  public static int libFocusPlus_numericControlMove(short[] frame, int[] len, float value) {
    return libFocusPlusJNI.libFocusPlus_numericControlMove(frame, len, value);
  }

  public static int libFocusPlus_dynamicMoveRelative(short[] frame, int[] len, float value) {
    return libFocusPlusJNI.libFocusPlus_dynamicMoveRelative(frame, len, value);
  }

  /**
   * timestamp is a Java long and passes through unchanged.
   */
  public static int libFocusPlus_periodicWakeupTimeSet(short[] frame, int[] len, long timestamp) {
    return libFocusPlusJNI.libFocusPlus_periodicWakeupTimeSet(frame, len, timestamp);
  }

  /**
   * model crosses as a pointer plus the object, which keeps it alive for the duration of the
   * native call.
   */
  public static int libFocusPlus_lensModelTransfer(short[] frame, int[] len, LibFocusPlus_LensModelType model) {
    return libFocusPlusJNI.libFocusPlus_lensModelTransfer(frame, len, LibFocusPlus_LensModelType.getCPtr(model), model);
  }

  /**
   * op is sent as its swigValue() integer, so a null op throws before the native call. numSamples
   * is a short, so callers must fit it within -32768 to 32767 before casting.
   */
  public static int libFocusPlus_lensLearnCommand(short[] frame, int[] len, LibFocusPlus_LensLearningCmd op, float minFocus, short numSamples) {
    return libFocusPlusJNI.libFocusPlus_lensLearnCommand(frame, len, op.swigValue(), minFocus, numSamples);
  }

  public static int libFocusPlus_lensLearnStatusGet(short[] frame, int[] len) {
    return libFocusPlusJNI.libFocusPlus_lensLearnStatusGet(frame, len);
  }

  public static int libFocusPlus_lensLearnStatusParse(short[] frame, LibFocusPlus_LensLearningStatus status) {
    return libFocusPlusJNI.libFocusPlus_lensLearnStatusParse(frame, LibFocusPlus_LensLearningStatus.getCPtr(status), status);
  }

  /**
   * numSamples is a short here too, so larger counts wrap if a caller casts them down from int.
   */
  public static int libFocusPlus_focusDirectionCalibration(short[] frame, int[] len, short numSamples) {
    return libFocusPlusJNI.libFocusPlus_focusDirectionCalibration(frame, len, numSamples);
  }

}
