/*
 * Static facade over the dolly's native protocol library. Each method forwards its Java arguments
 * unchanged to a matching libDollyJNI native call and returns the native int, or an enum made from
 * it. Command builders take a short[] message buffer and an int[] length, arrays the native side
 * can write the encoded message and its length into. Decoders take a received message plus a proxy
 * or array to fill, and most state-reading builders have a matching parse method. Struct arguments
 * travel as native pointer plus proxy, and enums travel as their swigValue integer.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Implementing the constants interface lets code reach LIBDOLLY_MIN_MOTIONWARPER and
 * LIBDOLLY_MAX_MOTIONWARPER through this class without qualifying them.
 */
public class libDolly  implements libDollyConstants {
  /**
   * Unlike the builders, takes no buffer. It only forwards to the native init and returns its int
   * result.
   */
  public static int libDolly_init() {
    return libDollyJNI.libDolly_init();
  }

  /**
   * Length travels by value here, so the native side receives it but cannot hand a new length
   * back. The int result is passed through as is.
   */
  public static int libDolly_checksumControl(short[] msg, int length) {
    return libDollyJNI.libDolly_checksumControl(msg, length);
  }

  /**
   * setup must be non-null. swigValue is called on it in Java, so a null throws
   * NullPointerException before any native call.
   */
  public static int libDolly_configurationSet(short[] msg, int[] length, LibDolly_EdlSetup_t setup) {
    return libDollyJNI.libDolly_configurationSet(msg, length, setup.swigValue());
  }

  /**
   * Returns the header as an enum by mapping the native int result through swigToEnum.
   */
  public static LibDolly_DollyBleResponse libDolly_getPacketHeader(short[] msg) {
    return LibDolly_DollyBleResponse.swigToEnum(libDollyJNI.libDolly_getPacketHeader(msg));
  }

  public static int libDolly_statusGet(short[] msg, int[] length) {
    return libDollyJNI.libDolly_statusGet(msg, length);
  }

  /**
   * status is passed both as its raw pointer and as the proxy. A null status becomes pointer 0 via
   * getCPtr rather than a Java exception.
   */
  public static int libDolly_statusParse(short[] input, LibDolly_Status_t status) {
    return libDollyJNI.libDolly_statusParse(input, LibDolly_Status_t.getCPtr(status), status);
  }

  /**
   * on travels as an int flag and lastPosition as a long, both copied into the native call by
   * value.
   */
  public static int libDolly_storeLocation(short[] msg, int[] length, int on, long lastPosition) {
    return libDollyJNI.libDolly_storeLocation(msg, length, on, lastPosition);
  }

  public static int libDolly_deleteLocation(short[] msg, int[] length, int kpId) {
    return libDollyJNI.libDolly_deleteLocation(msg, length, kpId);
  }

  public static int libDolly_keyposeUniqueIdGet(short[] msg, int[] length) {
    return libDollyJNI.libDolly_keyposeUniqueIdGet(msg, length);
  }

  /**
   * ids is the array the decoded identifiers are written to. Its size is not checked in Java.
   */
  public static int libDolly_keyposeUniqueIdParse(short[] msg, long[] ids) {
    return libDollyJNI.libDolly_keyposeUniqueIdParse(msg, ids);
  }

  /**
   * Takes the same Slide_t as slideFixedTime. The two differ only in which native encoder they
   * call.
   */
  public static int libDolly_slide(short[] msg, int[] length, LibDolly_Slide_t slide) {
    return libDollyJNI.libDolly_slide(msg, length, LibDolly_Slide_t.getCPtr(slide), slide);
  }

  public static int libDolly_slideFixedTime(short[] msg, int[] length, LibDolly_Slide_t slide) {
    return libDollyJNI.libDolly_slideFixedTime(msg, length, LibDolly_Slide_t.getCPtr(slide), slide);
  }

  public static int libDolly_abortMotion(short[] msg, int[] length) {
    return libDollyJNI.libDolly_abortMotion(msg, length);
  }

  /**
   * gain is forwarded as given, with no clamping or scaling in Java.
   */
  public static int libDolly_manualSlide_fixedReflex(short[] msg, int[] length, float gain) {
    return libDollyJNI.libDolly_manualSlide_fixedReflex(msg, length, gain);
  }

  public static int libDolly_versionInfo_get(short[] msg, int[] length) {
    return libDollyJNI.libDolly_versionInfo_get(msg, length);
  }

  public static int libDolly_versionInfo_parse(short[] msg, LibDolly_DollyVersionData_t version) {
    return libDollyJNI.libDolly_versionInfo_parse(msg, LibDolly_DollyVersionData_t.getCPtr(version), version);
  }

  /**
   * Passes two structs, each as pointer plus proxy. cmd carries the timelapse request, and ret is
   * a separate proxy handed to native code alongside it so results can be written into its native
   * memory.
   */
  public static int libDolly_timelapseStart(short[] msg, int[] length, LibDolly_TimelapseCmd_t cmd, LibDolly_TimelapseReturnVal_t ret) {
    return libDollyJNI.libDolly_timelapseStart(msg, length, LibDolly_TimelapseCmd_t.getCPtr(cmd), cmd, LibDolly_TimelapseReturnVal_t.getCPtr(ret), ret);
  }

  public static int libDolly_timelapseAbort(short[] msg, int[] length) {
    return libDollyJNI.libDolly_timelapseAbort(msg, length);
  }

  public static int libDolly_timelapseStatusGet(short[] msg, int[] length) {
    return libDollyJNI.libDolly_timelapseStatusGet(msg, length);
  }

  /**
   * Decodes a timelapse status reply into status. Afterwards the proxy's getters read the decoded
   * native fields.
   */
  public static int libDolly_timelapseStatusParse(short[] msg, LibDolly_TimelapseStatus_t status) {
    return libDollyJNI.libDolly_timelapseStatusParse(msg, LibDolly_TimelapseStatus_t.getCPtr(status), status);
  }

  public static int libDolly_timelapsePause(short[] msg, int[] length) {
    return libDollyJNI.libDolly_timelapsePause(msg, length);
  }

  public static int libDolly_timelapseResume(short[] msg, int[] length) {
    return libDollyJNI.libDolly_timelapseResume(msg, length);
  }

  /**
   * Follows the same command-plus-return-struct pattern as timelapseStart, using the stop-motion
   * types.
   */
  public static int libDolly_stopmotionStart(short[] msg, int[] length, LibDolly_StopmotionCmd_t cmd, LibDolly_StopmotionReturnVal_t returnVal) {
    return libDollyJNI.libDolly_stopmotionStart(msg, length, LibDolly_StopmotionCmd_t.getCPtr(cmd), cmd, LibDolly_StopmotionReturnVal_t.getCPtr(returnVal), returnVal);
  }

  public static int libDolly_stopmotionAbort(short[] msg, int[] length) {
    return libDollyJNI.libDolly_stopmotionAbort(msg, length);
  }

  public static int libDolly_stopmotionStatusGet(short[] msg, int[] length) {
    return libDollyJNI.libDolly_stopmotionStatusGet(msg, length);
  }

  public static int libDolly_stopmotionStatusParse(short[] msg, LibDolly_StopmotionStatus_t status) {
    return libDollyJNI.libDolly_stopmotionStatusParse(msg, LibDolly_StopmotionStatus_t.getCPtr(status), status);
  }

  public static int libDolly_stopmotionShotListGet(short[] msg, int[] length) {
    return libDollyJNI.libDolly_stopmotionShotListGet(msg, length);
  }

  /**
   * shots is a plain short array rather than a proxy, and its length is not checked in Java.
   */
  public static int libDolly_stopmotionShotListParse(short[] msg, short[] shots) {
    return libDollyJNI.libDolly_stopmotionShotListParse(msg, shots);
  }

  /**
   * frameId is forwarded as a long with no range check in Java.
   */
  public static int libDolly_stopmotionGoThisFrame(short[] msg, int[] length, long frameId) {
    return libDollyJNI.libDolly_stopmotionGoThisFrame(msg, length, frameId);
  }

  public static int libDolly_stopmotionCaptureAndGoNextFrame(short[] msg, int[] length) {
    return libDollyJNI.libDolly_stopmotionCaptureAndGoNextFrame(msg, length);
  }

  public static int libDolly_stopmotionCaptureAndStay(short[] msg, int[] length) {
    return libDollyJNI.libDolly_stopmotionCaptureAndStay(msg, length);
  }

  /**
   * Unlike the timelapse and stop-motion starts, this takes only a command struct and no
   * return-value struct.
   */
  public static int libDolly_mode360Start(short[] msg, int[] length, LibDolly_Mode360Cmd_t cmd) {
    return libDollyJNI.libDolly_mode360Start(msg, length, LibDolly_Mode360Cmd_t.getCPtr(cmd), cmd);
  }

  public static int libDolly_mode360Abort(short[] msg, int[] length) {
    return libDollyJNI.libDolly_mode360Abort(msg, length);
  }

  public static int libDolly_mode360GetStatus(short[] msg, int[] length) {
    return libDollyJNI.libDolly_mode360GetStatus(msg, length);
  }

  public static int libDolly_mode360ParseStatus(short[] msg, LibDolly_Mode360Status_t status) {
    return libDollyJNI.libDolly_mode360ParseStatus(msg, LibDolly_Mode360Status_t.getCPtr(status), status);
  }

  public static int libDolly_mode360MoveAndShoot(short[] msg, int[] length) {
    return libDollyJNI.libDolly_mode360MoveAndShoot(msg, length);
  }

  /**
   * state is a short flag forwarded without validation.
   */
  public static int libDolly_settingsBuzzerMutedSet(short[] msg, int[] length, short state) {
    return libDollyJNI.libDolly_settingsBuzzerMutedSet(msg, length, state);
  }

  /**
   * The duration here is named in microseconds, while triggerTest takes a parameter named in
   * milliseconds. No conversion between them is done in Java.
   */
  public static int libDolly_settingsTriggerDurationSet(short[] msg, int[] length, long durationUs) {
    return libDollyJNI.libDolly_settingsTriggerDurationSet(msg, length, durationUs);
  }

  public static int libDolly_settingsRead(short[] msg, int[] length) {
    return libDollyJNI.libDolly_settingsRead(msg, length);
  }

  public static int libDolly_settingsParse(short[] response, LibDolly_Settings_t settings) {
    return libDollyJNI.libDolly_settingsParse(response, LibDolly_Settings_t.getCPtr(settings), settings);
  }

  public static int libDolly_triggerTest(short[] msg, int[] length, long durationMs) {
    return libDollyJNI.libDolly_triggerTest(msg, length, durationMs);
  }

  public static int libDolly_powerModeEnable(short[] msg, int[] length, short enable) {
    return libDollyJNI.libDolly_powerModeEnable(msg, length, enable);
  }

  /**
   * pathType must be non-null, because swigValue is called on it before the native call.
   */
  public static int libDolly_pathCreate_startProcedure(short[] msg, int[] length, LibDolly_DollyPathCreateType pathType) {
    return libDollyJNI.libDolly_pathCreate_startProcedure(msg, length, pathType.swigValue());
  }

  /**
   * This and the other pathCreate step builders take nothing beyond the buffer and length, so the
   * caller supplies no data for these steps.
   */
  public static int libDolly_pathCreate_headDolyOrientationOK(short[] msg, int[] length) {
    return libDollyJNI.libDolly_pathCreate_headDolyOrientationOK(msg, length);
  }

  public static int libDolly_pathCreate_initialRotationOk(short[] msg, int[] length) {
    return libDollyJNI.libDolly_pathCreate_initialRotationOk(msg, length);
  }

  public static int libDolly_pathCreate_curveFinalise(short[] msg, int[] length) {
    return libDollyJNI.libDolly_pathCreate_curveFinalise(msg, length);
  }

  public static int libDolly_pathCreate_deleteCurrentPath(short[] msg, int[] length) {
    return libDollyJNI.libDolly_pathCreate_deleteCurrentPath(msg, length);
  }

  public static int libDolly_pathCreate_abort(short[] msg, int[] length) {
    return libDollyJNI.libDolly_pathCreate_abort(msg, length);
  }

  public static int libDolly_pathRecover(short[] msg, int[] length) {
    return libDollyJNI.libDolly_pathRecover(msg, length);
  }

  /**
   * Both gains are forwarded unscaled as separate floats.
   */
  public static int libDolly_freeMove(short[] msg, int[] length, float headGain, float noseGain) {
    return libDollyJNI.libDolly_freeMove(msg, length, headGain, noseGain);
  }

  public static int libDolly_numericControl_sliderMove(short[] msg, int[] length, float position) {
    return libDollyJNI.libDolly_numericControl_sliderMove(msg, length, position);
  }

  /**
   * idx selects which entry to request. The reply is decoded by numericControlParse.
   */
  public static int libDolly_numericControlRead(short[] msg, int[] length, int idx) {
    return libDollyJNI.libDolly_numericControlRead(msg, length, idx);
  }

  /**
   * Sends idx, pos and value together in one message. pos is a long and value a float, neither
   * checked in Java.
   */
  public static int libDolly_numericControlSave(short[] msg, int[] length, int idx, long pos, float value) {
    return libDollyJNI.libDolly_numericControlSave(msg, length, idx, pos, value);
  }

  /**
   * Unlike the other parse methods, this one also takes a length array, and it decodes into a
   * float array pos instead of a proxy.
   */
  public static int libDolly_numericControlParse(short[] msg, int[] length, float[] pos) {
    return libDollyJNI.libDolly_numericControlParse(msg, length, pos);
  }

  public static int libDolly_pathCreate_smartPathAddPoint(short[] msg, int[] length) {
    return libDollyJNI.libDolly_pathCreate_smartPathAddPoint(msg, length);
  }

  public static int libDolly_pathCreate_smartPathJoystickMove(short[] msg, int[] length, float headGain, float noseGain) {
    return libDollyJNI.libDolly_pathCreate_smartPathJoystickMove(msg, length, headGain, noseGain);
  }

  public static int libDolly_setFreePeriod(short[] msg, int[] length, int freePeriod) {
    return libDollyJNI.libDolly_setFreePeriod(msg, length, freePeriod);
  }

  /**
   * periodMs is a long, while setFreePeriod above takes an int. Both are forwarded unchanged.
   */
  public static int libDolly_periodicWakeupTimeSet(short[] msg, int[] length, long periodMs) {
    return libDollyJNI.libDolly_periodicWakeupTimeSet(msg, length, periodMs);
  }


}
