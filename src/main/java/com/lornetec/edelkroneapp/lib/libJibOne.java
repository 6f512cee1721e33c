/*
 * Exposes the JibOne command set as static methods, each forwarding to the matching native method
 * in libJibOneJNI and returning its result unchanged. Most commands take a short[] buffer and a
 * one-element int[] size. Many come in pairs, where a method such as statusGet or versionInfo_get
 * is matched by a Parse method that takes a buffer and a destination object or array. Structs
 * cross as a native pointer from getCPtr together with the object itself, and enums cross as ints.
 * Constants from libJibOneConstants are inherited, so they can be used unqualified.
 */
package com.lornetec.edelkroneapp.lib;

public class libJibOne implements libJibOneConstants {
  /**
   * init takes no buffer; its native result is passed straight back without any check here.
   */
  public static int libJibOne_init() {
    return libJibOneJNI.libJibOne_init();
  }

  /**
   * checksumControl takes _size as a plain int, so the callee cannot hand a length back through
   * it, unlike the int[] sizes elsewhere.
   */
  public static int libJibOne_checksumControl(short[] _buffer, int _size) {
    return libJibOneJNI.libJibOne_checksumControl(_buffer, _size);
  }

  /**
   * The enum is reduced to its swigValue() int before the call, so a null edlSetup throws
   * NullPointerException in Java and never reaches native code.
   */
  public static int libJibOne_configurationSet(short[] _buffer, int[] _size, LibJibOne_EdlSetup_t edlSetup) {
    return libJibOneJNI.libJibOne_configurationSet(_buffer, _size, edlSetup.swigValue());
  }

  /**
   * The native int is mapped back to an enum by swigToEnum, and that enum decides what happens for
   * an int that matches none of its constants.
   */
  public static LibJibOne_JibOneBleResponse_t libJibOne_getPacketHeader(short[] _buffer) {
    return LibJibOne_JibOneBleResponse_t.swigToEnum(libJibOneJNI.libJibOne_getPacketHeader(_buffer));
  }

  /**
   * _size is a one-element int[] rather than an int so the callee can store into _size[0], which
   * the caller sees after the call returns; the same holds for every int[] size below.
   */
  public static int libJibOne_statusGet(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_statusGet(_buffer, _size);
  }

  /**
   * The descriptor crosses twice: getCPtr gives its native address, and the object itself is
   * passed as well, which keeps it reachable while native code holds that address.
   */
  public static int libJibOne_statusParse(short[] _buffer, LibJibOne_Status_t _desc) {
    return libJibOneJNI.libJibOne_statusParse(_buffer, LibJibOne_Status_t.getCPtr(_desc), _desc);
  }

  /**
   * _position is a long and _index an int; deleteLocation and gotoLocation take only an index of
   * the same int type.
   */
  public static int libJibOne_storeLocation(short[] _buffer, int[] _size, int _index, long _position) {
    return libJibOneJNI.libJibOne_storeLocation(_buffer, _size, _index, _position);
  }

  public static int libJibOne_deleteLocation(short[] _buffer, int[] _size, int _index) {
    return libJibOneJNI.libJibOne_deleteLocation(_buffer, _size, _index);
  }

  public static int libJibOne_gotoLocation(short[] _buffer, int[] _size, int _index) {
    return libJibOneJNI.libJibOne_gotoLocation(_buffer, _size, _index);
  }

  /**
   * slide and slideFixedTime have identical signatures and both pass a LibJibOne_Slide_t by
   * pointer; they differ only in which native method receives it.
   */
  public static int libJibOne_slide(short[] _buffer, int[] _size, LibJibOne_Slide_t _slide) {
    return libJibOneJNI.libJibOne_slide(_buffer, _size, LibJibOne_Slide_t.getCPtr(_slide), _slide);
  }

  public static int libJibOne_slideFixedTime(short[] _buffer, int[] _size, LibJibOne_Slide_t _slide) {
    return libJibOneJNI.libJibOne_slideFixedTime(_buffer, _size, LibJibOne_Slide_t.getCPtr(_slide), _slide);
  }

  public static int libJibOne_abortMotion(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_abortMotion(_buffer, _size);
  }

  /**
   * _panTime is a float here, while calibrate_withoutSetupAngle takes it as an int and has no
   * _panAngle, so a fractional time can only be passed through this variant.
   */
  public static int libJibOne_calibrate(short[] _buffer, int[] _size, int _axis, int _panAngle, float _panTime) {
    return libJibOneJNI.libJibOne_calibrate(_buffer, _size, _axis, _panAngle, _panTime);
  }

  public static int libJibOne_calibrate_withoutSetupAngle(short[] _buffer, int[] _size, int _axis, int _panTime) {
    return libJibOneJNI.libJibOne_calibrate_withoutSetupAngle(_buffer, _size, _axis, _panTime);
  }

  /**
   * manualSlide_fixedReflex takes only a power percentage; manualSlide adds a _shape value, and
   * both values are floats.
   */
  public static int libJibOne_manualSlide_fixedReflex(short[] _buffer, int[] _size, float _powerPercent) {
    return libJibOneJNI.libJibOne_manualSlide_fixedReflex(_buffer, _size, _powerPercent);
  }

  public static int libJibOne_manualSlide(short[] _buffer, int[] _size, float _powerPercent, float _shape) {
    return libJibOneJNI.libJibOne_manualSlide(_buffer, _size, _powerPercent, _shape);
  }

  public static int libJibOne_versionInfo_get(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_versionInfo_get(_buffer, _size);
  }

  public static int libJibOne_versionInfo_parse(short[] _buffer, LibJibOne_JibOneVersionData_t _desc) {
    return libJibOneJNI.libJibOne_versionInfo_parse(_buffer, LibJibOne_JibOneVersionData_t.getCPtr(_desc), _desc);
  }

  /**
   * Two structs are passed, the command and a return-value descriptor, each as pointer plus
   * object; stopmotionStart uses the same arrangement.
   */
  public static int libJibOne_timelapseStart(short[] _buffer, int[] _size, LibJibOne_TimelapseCmd_t _command, LibJibOne_TimelapseReturnVal_t _desc) {
    return libJibOneJNI.libJibOne_timelapseStart(_buffer, _size, LibJibOne_TimelapseCmd_t.getCPtr(_command), _command, LibJibOne_TimelapseReturnVal_t.getCPtr(_desc), _desc);
  }

  public static int libJibOne_timelapseAbort(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_timelapseAbort(_buffer, _size);
  }

  public static int libJibOne_timelapseStatusGet(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_timelapseStatusGet(_buffer, _size);
  }

  public static int libJibOne_timelapseStatusParse(short[] _buffer, LibJibOne_TimelapseStatus_t _desc) {
    return libJibOneJNI.libJibOne_timelapseStatusParse(_buffer, LibJibOne_TimelapseStatus_t.getCPtr(_desc), _desc);
  }

  public static int libJibOne_timelapseFpsGet(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_timelapseFpsGet(_buffer, _size);
  }

  /**
   * The destination is a one-element float[] rather than a descriptor object, like the long[] of
   * uniqueIdParse.
   */
  public static int libJibOne_timelapseFpsParse(short[] _buffer, float[] _desc) {
    return libJibOneJNI.libJibOne_timelapseFpsParse(_buffer, _desc);
  }

  public static int libJibOne_timelapsePause(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_timelapsePause(_buffer, _size);
  }

  public static int libJibOne_timelapseResume(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_timelapseResume(_buffer, _size);
  }

  public static int libJibOne_stopmotionStart(short[] _buffer, int[] _size, LibJibOne_StopmotionCmd_t _command, LibJibOne_StopmotionReturnVal_t _desc) {
    return libJibOneJNI.libJibOne_stopmotionStart(_buffer, _size, LibJibOne_StopmotionCmd_t.getCPtr(_command), _command, LibJibOne_StopmotionReturnVal_t.getCPtr(_desc), _desc);
  }

  public static int libJibOne_stopmotionAbort(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_stopmotionAbort(_buffer, _size);
  }

  public static int libJibOne_stopmotionStatusGet(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_stopmotionStatusGet(_buffer, _size);
  }

  public static int libJibOne_stopmotionStatusParse(short[] _buffer, LibJibOne_StopmotionStatus_t _desc) {
    return libJibOneJNI.libJibOne_stopmotionStatusParse(_buffer, LibJibOne_StopmotionStatus_t.getCPtr(_desc), _desc);
  }

  public static int libJibOne_stopmotionCaptureAndGoNextFrame(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_stopmotionCaptureAndGoNextFrame(_buffer, _size);
  }

  public static int libJibOne_stopmotionCaptureAndStay(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_stopmotionCaptureAndStay(_buffer, _size);
  }

  /**
   * _buzzerMuted is typed as short rather than boolean, as is _enable in highPowerSlideEnable, so
   * any short value passes through here unchecked.
   */
  public static int libJibOne_settingsBuzzerMutedSet(short[] _buffer, int[] _size, short _buzzerMuted) {
    return libJibOneJNI.libJibOne_settingsBuzzerMutedSet(_buffer, _size, _buzzerMuted);
  }

  /**
   * The trigger duration is a long in milliseconds, as is the sleep delay given to
   * periodicWakeupTimeSet.
   */
  public static int libJibOne_settingsTriggerDurationSet(short[] _buffer, int[] _size, long _triggerDuration_ms) {
    return libJibOneJNI.libJibOne_settingsTriggerDurationSet(_buffer, _size, _triggerDuration_ms);
  }

  public static int libJibOne_settingsRead(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_settingsRead(_buffer, _size);
  }

  public static int libJibOne_settingsParse(short[] _buffer, LibJibOne_Settings_t _settings) {
    return libJibOneJNI.libJibOne_settingsParse(_buffer, LibJibOne_Settings_t.getCPtr(_settings), _settings);
  }

  public static int libJibOne_uniqueIdGet(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_uniqueIdGet(_buffer, _size);
  }

  public static int libJibOne_uniqueIdParse(short[] _buffer, long[] _desc) {
    return libJibOneJNI.libJibOne_uniqueIdParse(_buffer, _desc);
  }

  public static int libJibOne_triggerTest(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_triggerTest(_buffer, _size);
  }

  public static int libJibOne_highPowerSlideEnable(short[] _buffer, int[] _size, short _enable) {
    return libJibOneJNI.libJibOne_highPowerSlideEnable(_buffer, _size, _enable);
  }

  public static int libJibOne_numericControlRead(short[] _buffer, int[] _size, int _recordingCount) {
    return libJibOneJNI.libJibOne_numericControlRead(_buffer, _size, _recordingCount);
  }

  /**
   * _time_ms is a long here, but numericControlParse returns time through a float[] and
   * numericControl_sliderMove takes a float, so a time read back needs converting to long before
   * it is saved again.
   */
  public static int libJibOne_numericControlSave(short[] _buffer, int[] _size, int _recordingCount, long _time_ms, float _speed) {
    return libJibOneJNI.libJibOne_numericControlSave(_buffer, _size, _recordingCount, _time_ms, _speed);
  }

  /**
   * Four one-element arrays serve as destinations: the recording count as an int, and time,
   * position and speed as floats.
   */
  public static int libJibOne_numericControlParse(short[] _buffer, int[] _recordingCount, float[] _time_ms, float[] _position, float[] _speed) {
    return libJibOneJNI.libJibOne_numericControlParse(_buffer, _recordingCount, _time_ms, _position, _speed);
  }

  public static int libJibOne_numericControl_sliderMove(short[] _buffer, int[] _size, float _time_ms) {
    return libJibOneJNI.libJibOne_numericControl_sliderMove(_buffer, _size, _time_ms);
  }

  public static int libJibOne_numericControlStop(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_numericControlStop(_buffer, _size);
  }

  public static int libJibOne_periodicWakeupTimeSet(short[] _buffer, int[] _size, long _millisecondsBeforeSleep) {
    return libJibOneJNI.libJibOne_periodicWakeupTimeSet(_buffer, _size, _millisecondsBeforeSleep);
  }

  /**
   * The jibPlus variant carries an _axis selector and both _pan and _tilt, in place of the single
   * _speed of numericControlSave.
   */
  public static int libJibOne_numericControlSave_jibPlus(short[] _buffer, int[] _size, int _axis, long _time_ms, float _pan, float _tilt) {
    return libJibOneJNI.libJibOne_numericControlSave_jibPlus(_buffer, _size, _axis, _time_ms, _pan, _tilt);
  }

  public static int libJibOne_numericControl_jibPlusPanMove(short[] _buffer, int[] _size, float _pan) {
    return libJibOneJNI.libJibOne_numericControl_jibPlusPanMove(_buffer, _size, _pan);
  }

  public static int libJibOne_numericControl_jibPlusTiltMove(short[] _buffer, int[] _size, float _tilt) {
    return libJibOneJNI.libJibOne_numericControl_jibPlusTiltMove(_buffer, _size, _tilt);
  }

  /**
   * _panAuthCode is a short[] in the same form as _buffer, and _currentMilliamps is an int.
   */
  public static int libJibOne_addPanModuleToJibOne(short[] _buffer, int[] _size, short[] _panAuthCode, int _currentMilliamps) {
    return libJibOneJNI.libJibOne_addPanModuleToJibOne(_buffer, _size, _panAuthCode, _currentMilliamps);
  }

  public static int libJibOne_remoteVersionGet(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_remoteVersionGet(_buffer, _size);
  }

  public static int libJibOne_remoteVersionParse(short[] _buffer, LibJibOne_RemoteVersion_t _desc) {
    return libJibOneJNI.libJibOne_remoteVersionParse(_buffer, LibJibOne_RemoteVersion_t.getCPtr(_desc), _desc);
  }

  public static int libJibOne_manualJibPanTilt(short[] _buffer, int[] _size, float _panSpeed, float _tiltSpeed) {
    return libJibOneJNI.libJibOne_manualJibPanTilt(_buffer, _size, _panSpeed, _tiltSpeed);
  }

  public static int libJibOne_hardLimitCalibrate(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_hardLimitCalibrate(_buffer, _size);
  }

  public static int libJibOne_hardLimitClear(short[] _buffer, int[] _size) {
    return libJibOneJNI.libJibOne_hardLimitClear(_buffer, _size);
  }

  /**
   * hardLimitGet_cm is the only method here with no buffer and a float result; its only input is
   * the int _limit.
   */
  public static float libJibOne_hardLimitGet_cm(int _limit) {
    return libJibOneJNI.libJibOne_hardLimitGet_cm(_limit);
  }

}
