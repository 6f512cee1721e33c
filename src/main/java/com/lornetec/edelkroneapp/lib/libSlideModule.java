/*
 * Exposes slide-module packet routines as static Java methods. Each method forwards its arguments
 * to the matching native entry point in libSlideModuleJNI and returns that call's int unchanged,
 * except the header lookup, which returns an enum. Most methods take the caller's short packet
 * array and an int size array and pass both straight to native code. The methods ending in Parse
 * or _parse instead take a packet array together with a wrapper object or one or two primitive
 * arrays. Enum arguments cross as their swig integer value, and structure arguments as a native
 * pointer followed by the wrapper itself. The class holds no state, so any order between calls is
 * left to the caller.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Implementing libSlideModuleConstants makes the speed, position and motion-warper limits
 * reachable through this class name as well, without a separate import of the interface.
 */
public class libSlideModule implements libSlideModuleConstants {
  public static int libSlideModule_init() {
    // Returns the native result as is; no Java-side check decides whether later calls may proceed.
    return libSlideModuleJNI.libSlideModule_init();
  }

  public static int libslideModule_checksumControl(short[] pktArr, int size) {
    // The size argument is forwarded separately from the array, so nothing here ties it to
    // pktArr.length.
    return libSlideModuleJNI.libslideModule_checksumControl(pktArr, size);
  }

  public static int libSlideModule_configurationSet(short[] pktArr, int[] pktSize, LibSlideModule_EdlSetup_t setup) {
    // The setup enum is reduced to swigValue() before the native call, so a null setup throws
    // NullPointerException in Java and native code never runs.
    return libSlideModuleJNI.libSlideModule_configurationSet(pktArr, pktSize, setup.swigValue());
  }

  public static LibSlideModule_SliderBleResponse_t libSlideModule_getPacketHeader(short[] pktArray) {
    // The native call yields an int that swigToEnum maps back to a
    // LibSlideModule_SliderBleResponse_t constant; this is the only method here whose result is
    // not the raw int.
    return LibSlideModule_SliderBleResponse_t.swigToEnum(libSlideModuleJNI.libSlideModule_getPacketHeader(pktArray));
  }

  public static int libSlideModule_statusGet(short[] pktArray, int[] pktSize) {
    return libSlideModuleJNI.libSlideModule_statusGet(pktArray, pktSize);
  }

  public static int libSlideModule_statusParse(short[] pktArray, LibSlideModule_Status_t status) {
    // Both the native pointer from getCPtr and the status wrapper itself are passed; keeping the
    // wrapper as an argument holds it, and the native memory it owns, reachable for the whole
    // native call. Every structure-taking method below follows the same pattern.
    return libSlideModuleJNI.libSlideModule_statusParse(pktArray, LibSlideModule_Status_t.getCPtr(status), status);
  }

  public static int libSlideModule_storeLocation(short[] pktArray, int[] pktLen, int loc, long pos) {
    // loc and pos reach native code unchanged; no range check against the position limits in
    // libSlideModuleConstants happens in Java, here or in the slide and manualSlide methods.
    return libSlideModuleJNI.libSlideModule_storeLocation(pktArray, pktLen, loc, pos);
  }

  public static int libSlideModule_deleteLocation(short[] pktArray, int[] pktSize, int loc) {
    return libSlideModuleJNI.libSlideModule_deleteLocation(pktArray, pktSize, loc);
  }

  public static int libSlideModule_gotoLocation(short[] array, int[] si, int loc) {
    return libSlideModuleJNI.libSlideModule_gotoLocation(array, si, loc);
  }

  public static int libSlideModule_slide(short[] pktArray, int[] pktSize, LibSlideModule_Slide_t sl) {
    // slide and slideFixedTime share the same argument list and differ only in which native entry
    // point receives it.
    return libSlideModuleJNI.libSlideModule_slide(pktArray, pktSize, LibSlideModule_Slide_t.getCPtr(sl), sl);
  }

  public static int libSlideModule_slideFixedTime(short[] pktArray, int[] pktSize, LibSlideModule_Slide_t sl) {
    return libSlideModuleJNI.libSlideModule_slideFixedTime(pktArray, pktSize, LibSlideModule_Slide_t.getCPtr(sl), sl);
  }

  public static int libSlideModule_abortMotion(short[] pktArray, int[] pktSize) {
    return libSlideModuleJNI.libSlideModule_abortMotion(pktArray, pktSize);
  }

  public static int libSlideModule_calibrate(short[] pktArray, int[] pktSize, LibSlideModule_PlacementType_t placement) {
    // Like configurationSet, the placement enum crosses as swigValue(), so a null placement fails
    // in Java with NullPointerException.
    return libSlideModuleJNI.libSlideModule_calibrate(pktArray, pktSize, placement.swigValue());
  }

  public static int libSlideModule_manualSlide_fixedReflex(short[] pktArray, int[] pktSize, float speed) {
    return libSlideModuleJNI.libSlideModule_manualSlide_fixedReflex(pktArray, pktSize, speed);
  }

  public static int libSlideModule_manualSlide(short[] pktArray, int[] pktSize, float pos, float speed) {
    // pos and speed are Java floats forwarded without conversion; fixedReflex above takes only a
    // speed.
    return libSlideModuleJNI.libSlideModule_manualSlide(pktArray, pktSize, pos, speed);
  }

  public static int libSlideModule_versionInfo_get(short[] pktArray, int[] pktSize) {
    return libSlideModuleJNI.libSlideModule_versionInfo_get(pktArray, pktSize);
  }

  public static int libSlideModule_versionInfo_parse(short[] pktArray, LibSlideModule_SliderVersionData_t vd) {
    return libSlideModuleJNI.libSlideModule_versionInfo_parse(pktArray, LibSlideModule_SliderVersionData_t.getCPtr(vd), vd);
  }

  public static int libSlideModule_timelapseStart(short[] pktArray, int[] size, LibSlideModule_TimelapseCmd_t cmd, LibSlideModule_TimelapseReturnVal_t returnVal) {
    // Two structures cross here, cmd first and returnVal second, each as its native pointer
    // followed by its wrapper.
    return libSlideModuleJNI.libSlideModule_timelapseStart(pktArray, size, LibSlideModule_TimelapseCmd_t.getCPtr(cmd), cmd, LibSlideModule_TimelapseReturnVal_t.getCPtr(returnVal), returnVal);
  }

  public static int libSlideModule_timelapseAbort(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_timelapseAbort(pktArray, size);
  }

  public static int libSlideModule_timelapseStatusGet(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_timelapseStatusGet(pktArray, size);
  }

  public static int libSlideModule_timelapseStatusParse(short[] pktArray, LibSlideModule_TimelapseStatus_t status) {
    return libSlideModuleJNI.libSlideModule_timelapseStatusParse(pktArray, LibSlideModule_TimelapseStatus_t.getCPtr(status), status);
  }

  public static int libSlideModule_timelapseFpsGet(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_timelapseFpsGet(pktArray, size);
  }

  public static int libSlideModule_timelapseFpsParse(short[] pktArray, float[] fps) {
    // fps is passed as a float array rather than a wrapper object, unlike the status parse
    // methods.
    return libSlideModuleJNI.libSlideModule_timelapseFpsParse(pktArray, fps);
  }

  public static int libSlideModule_timelapsePause(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_timelapsePause(pktArray, size);
  }

  public static int libSlideModule_timelapseResume(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_timelapseResume(pktArray, size);
  }

  public static int libSlideModule_stopmotionStart(short[] pktArray, int[] size, LibSlideModule_StopmotionCmd_t cmd, LibSlideModule_StopmotionReturnVal_t returnVal) {
    // Mirrors timelapseStart's argument shape, using the stopmotion command and return-value
    // structure types.
    return libSlideModuleJNI.libSlideModule_stopmotionStart(pktArray, size, LibSlideModule_StopmotionCmd_t.getCPtr(cmd), cmd, LibSlideModule_StopmotionReturnVal_t.getCPtr(returnVal), returnVal);
  }

  public static int libSlideModule_stopmotionAbort(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_stopmotionAbort(pktArray, size);
  }

  public static int libSlideModule_stopmotionStatusGet(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_stopmotionStatusGet(pktArray, size);
  }

  public static int libSlideModule_stopmotionStatusParse(short[] pktArray, LibSlideModule_StopmotionStatus_t status) {
    return libSlideModuleJNI.libSlideModule_stopmotionStatusParse(pktArray, LibSlideModule_StopmotionStatus_t.getCPtr(status), status);
  }

  public static int libSlideModule_stopmotionShotListGet(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_stopmotionShotListGet(pktArray, size);
  }

  public static int libSlideModule_stopmotionShotListParse(short[] pktArray, short[] list) {
    // The second argument is a plain short array, the same element type as the packet array,
    // instead of a wrapper object.
    return libSlideModuleJNI.libSlideModule_stopmotionShotListParse(pktArray, list);
  }

  public static int libSlideModule_stopmotionGoThisFrame(short[] pktArray, int[] size, long framePosition) {
    // framePosition is a Java long forwarded unchanged.
    return libSlideModuleJNI.libSlideModule_stopmotionGoThisFrame(pktArray, size, framePosition);
  }

  public static int libSlideModule_stopmotionCaptureAndGoNextFrame(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_stopmotionCaptureAndGoNextFrame(pktArray, size);
  }

  public static int libSlideModule_stopmotionCaptureAndStay(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_stopmotionCaptureAndStay(pktArray, size);
  }

  public static int libSlideModule_settingsBuzzerMutedSet(short[] pktArray, int[] size, short muted) {
    // muted is passed as a short, as is enable in highPowerSlideEnable; Java applies no mapping
    // from boolean.
    return libSlideModuleJNI.libSlideModule_settingsBuzzerMutedSet(pktArray, size, muted);
  }

  public static int libSlideModule_settingsTriggerDurationSet(short[] pktArray, int[] size, long duration) {
    return libSlideModuleJNI.libSlideModule_settingsTriggerDurationSet(pktArray, size, duration);
  }

  public static int libSlideModule_settingsAutoPowerOffSet(short[] pktArray, int[] size, int autoPowerOff) {
    return libSlideModuleJNI.libSlideModule_settingsAutoPowerOffSet(pktArray, size, autoPowerOff);
  }

  public static int libSlideModule_settingsRead(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_settingsRead(pktArray, size);
  }

  public static int libSlideModule_settingsParse(short[] pktArray, LibSlideModule_Settings_t settings) {
    return libSlideModuleJNI.libSlideModule_settingsParse(pktArray, LibSlideModule_Settings_t.getCPtr(settings), settings);
  }

  public static int libSlideModule_uniqueIdGet(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_uniqueIdGet(pktArray, size);
  }

  public static int libSlideModule_uniqueIdParse(short[] pktArray, long[] out) {
    // out is a long array, so the value delivered through it is not limited to an int range.
    return libSlideModuleJNI.libSlideModule_uniqueIdParse(pktArray, out);
  }

  public static int libSlideModule_triggerTest(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_triggerTest(pktArray, size);
  }

  public static int libSlideModule_highPowerSlideEnable(short[] pktArray, int[] size, short enable) {
    return libSlideModuleJNI.libSlideModule_highPowerSlideEnable(pktArray, size, enable);
  }

  public static int libSlideModule_numericControlRead(short[] pktArray, int[] size, int control) {
    return libSlideModuleJNI.libSlideModule_numericControlRead(pktArray, size, control);
  }

  public static int libSlideModule_numericControlSave(short[] pktArray, int[] size, int control, long ID, float min) {
    // control, ID and min go to native code in that order with no conversion.
    return libSlideModuleJNI.libSlideModule_numericControlSave(pktArray, size, control, ID, min);
  }

  public static int libSlideModule_numericControlParse(short[] pktArray, int[] control, float[] max) {
    // This parse method takes two primitive arrays, control and max, and no wrapper object.
    return libSlideModuleJNI.libSlideModule_numericControlParse(pktArray, control, max);
  }

  public static int libSlideModule_numericControl_sliderMove(short[] pktArray, int[] size, float translate) {
    return libSlideModuleJNI.libSlideModule_numericControl_sliderMove(pktArray, size, translate);
  }

  public static int libSlideModule_numericControlStop(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_numericControlStop(pktArray, size);
  }

  public static int libSlideModule_inclineWarningConfirm(short[] pktArray, int[] size) {
    return libSlideModuleJNI.libSlideModule_inclineWarningConfirm(pktArray, size);
  }

  public static int libSlideModule_periodicWakeupTimeSet(short[] pktArray, int[] size, long timeMs) {
    // timeMs is forwarded as a long with no unit conversion in Java.
    return libSlideModuleJNI.libSlideModule_periodicWakeupTimeSet(pktArray, size, timeMs);
  }

}
