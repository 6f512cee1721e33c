/*
 * Declares the Java entry points of a native slider-module library as static native methods with
 * no Java bodies: constant getters, command builders and parsers, and field accessors for native
 * structs. The constant getters take no arguments and return int or double values defined on the
 * native side. Command methods mostly take a short[] buffer and an int[] slot and return an int,
 * while parse methods read a short[] and write into a native struct or an output array. Struct
 * accessors reach native memory through a long address paired with the matching Java wrapper
 * object, and each struct type has a new_ method that returns an address and a delete_ method that
 * takes one back. No static initializer here loads a native library, so one must already be loaded
 * before the first call, or the JVM throws UnsatisfiedLinkError.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Holds no Java state, so every value lives natively and is reached only through the arguments
 * passed in. JNI binds each native method by its fully qualified name, so renaming the package,
 * the class or any method breaks the binding at the first call, unless the native side registers
 * its methods explicitly. That includes the odd spellings such as poisiton and Reponse, which must
 * stay exactly as they are.
 */
public class libSlideModuleJNI {
  /**
   * Slider state codes. Their numbers are defined natively and are known only at run time, so
   * compare against these getters' results instead of writing literals. The int returned by
   * LibSlideModule_Status_t_state_get is the value that can be set against them.
   */
  public final static native int LibSlideModule_SliderState_Idle_get();
  public final static native int LibSlideModule_SliderState_ManualSlide_get();
  public final static native int LibSlideModule_SliderState_Positioning_get();
  public final static native int LibSlideModule_SliderState_Sliding_get();
  public final static native int LibSlideModule_SliderState_Timelapsing_get();
  public final static native int LibSlideModule_SliderState_StopmotionRunning_get();
  public final static native int LibSlideModule_SliderState_NumericMoveRunning_get();
  /**
   * Placement codes, four in all (tripod or ground, module on the right or left side). They are
   * compared with the int that LibSlideModule_Status_t_placementType_get returns.
   */
  public final static native int LibSlideModule_PlacementType_OnTripod_ModuleRightSide_get();
  public final static native int LibSlideModule_PlacementType_OnTripod_ModuleLeftSide_get();
  public final static native int LibSlideModule_PlacementType_OnGround_ModuleRightSide_get();
  public final static native int LibSlideModule_PlacementType_OnGround_ModuleLeftSide_get();
  /**
   * Incline codes, including an Invalid value alongside Safe, Danger and Flat. Compare them with
   * LibSlideModule_Status_t_inclineMode_get rather than with hard-coded numbers.
   */
  public final static native int LibSlideModule_InclineMode_Safe_get();
  public final static native int LibSlideModule_InclineMode_Danger_get();
  public final static native int LibSlideModule_InclineMode_Flat_get();
  public final static native int LibSlideModule_InclineMode_Invalid_get();
  /**
   * Park codes for the int that LibSlideModule_Status_t_parkMode_get returns.
   */
  public final static native int LibSlideModule_ParkMode_Idle_get();
  public final static native int LibSlideModule_ParkMode_Positioning_get();
  public final static native int LibSlideModule_ParkMode_Parked_get();
  /**
   * Response-kind codes, fourteen of them. As with the other constant groups, their numbers come
   * only from these calls.
   */
  public final static native int LibSlideModule_SliderBleResponse_GeneralStatus_get();
  public final static native int LibSlideModule_SliderBleResponse_Version_get();
  public final static native int LibSlideModule_SliderBleResponse_CanbusInfoReponseUniversal_get();
  public final static native int LibSlideModule_SliderBleResponse_SlidePosUniqueIDResponse_get();
  public final static native int LibSlideModule_SliderBleResponse_SliderLocationsReadback_get();
  public final static native int LibSlideModule_SliderBleResponse_GuiResponse_get();
  public final static native int LibSlideModule_SliderBleResponse_TimelapseStatus_get();
  public final static native int LibSlideModule_SliderBleResponse_StopmotionStatusResponse_get();
  public final static native int LibSlideModule_SliderBleResponse_TimelapseFPSReadback_get();
  public final static native int LibSlideModule_SliderBleResponse_StopmotionShotListResponse_get();
  public final static native int LibSlideModule_SliderBleResponse_Configuration_get();
  public final static native int LibSlideModule_SliderBleResponse_NumericDataResponse_get();
  public final static native int LibSlideModule_SliderBleResponse_NumericLimitResponseUniversal_get();
  public final static native int LibSlideModule_SliderBleResponse_SDKReponseUniversal_get();
  /**
   * Setup codes, thirteen in all, returned as ints like the other groups. configurationSet and the
   * configuration field of the status struct both carry a plain int as well.
   */
  public final static native int LibSlideModule_EdlSetup_None_get();
  public final static native int LibSlideModule_EdlSetup_TiltOnly_get();
  public final static native int LibSlideModule_EdlSetup_PanOnly_get();
  public final static native int LibSlideModule_EdlSetup_PanAndSlide_get();
  public final static native int LibSlideModule_EdlSetup_TiltAndSlide_get();
  public final static native int LibSlideModule_EdlSetup_PanTiltAndSlide_get();
  public final static native int LibSlideModule_EdlSetup_SlideOnly_get();
  public final static native int LibSlideModule_EdlSetup_PanAndDolly_get();
  public final static native int LibSlideModule_EdlSetup_TiltAndDolly_get();
  public final static native int LibSlideModule_EdlSetup_PanTiltAndDolly_get();
  public final static native int LibSlideModule_EdlSetup_DollyOnly_get();
  public final static native int LibSlideModule_EdlSetup_PanTilt_get();
  public final static native int LibSlideModule_EdlSetup_GroupMember_get();
  /**
   * Checksum helper that returns an int computed natively from a short[] and an int. It is the
   * only method here whose short[] is followed by a plain int rather than an output array.
   */
  public final static native int libslideModule_checksumControl(short[] jarg1, int jarg2);
  /**
   * Position and speed limits are returned as int. The limits for the two motion-warper bounds
   * below are double instead.
   */
  public final static native int LIBSLIDEMODULE_MAX_POSITION_get();
  public final static native int LIBSLIDEMODULE_MIN_POSITION_get();
  public final static native int LIBSLIDEMODULE_MAX_SPEED_get();
  public final static native int LIBSLIDEMODULE_MIN_SPEED_get();
  /**
   * These bounds are double, but the motionWarperValues fields of the timelapse and stopmotion
   * command structs are float[]. Storing a bound there therefore needs an explicit cast such as
   * (float) LIBSLIDEMODULE_MAX_MOTIONWARPER_get(), which may round the value.
   */
  public final static native double LIBSLIDEMODULE_MAX_MOTIONWARPER_get();
  public final static native double LIBSLIDEMODULE_MIN_MOTIONWARPER_get();
  /**
   * Takes no buffer or struct, so whatever it prepares stays on the native side, and its int
   * result is the only feedback Java receives.
   */
  public final static native int libSlideModule_init();
  /**
   * Takes only a short[], with no int[] slot, so nothing but the int return value comes back
   * besides what is written into the array.
   */
  public final static native int libSlideModule_getPacketHeader(short[] jarg1);
  /**
   * First of many methods shaped (short[], int[]) returning int. Java passes ints by value, so the
   * int[] is the only way for the native side to hand back a second int alongside the return
   * value. A one-element array such as new int[1] is enough to receive it.
   */
  public final static native int libSlideModule_statusGet(short[] jarg1, int[] jarg2);
  /**
   * Reads a short[] and writes the result into a Status_t struct, given as its native address plus
   * its wrapper. The parsed fields are then read one at a time through the
   * LibSlideModule_Status_t_*_get methods below.
   */
  public final static native int libSlideModule_statusParse(short[] jarg1, long jarg2, LibSlideModule_Status_t jarg2_);
  public final static native int libSlideModule_abortMotion(short[] jarg1, int[] jarg2);
  /**
   * The motion is described by a Slide_t struct passed by address and wrapper. From Java its
   * fields can be set only through the LibSlideModule_Slide_t_*_set methods, which must be called
   * before this one.
   */
  public final static native int libSlideModule_slide(short[] jarg1, int[] jarg2, long jarg3, LibSlideModule_Slide_t jarg4);
  /**
   * Takes two floats with no struct, unlike slide. The fixedReflex variant below takes only one
   * float.
   */
  public final static native int libSlideModule_manualSlide(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  public final static native int libSlideModule_manualSlide_fixedReflex(short[] jarg1, int[] jarg2, float jarg3);
  /**
   * Has the same argument shape as slide and reads the same Slide_t struct.
   */
  public final static native int libSlideModule_slideFixedTime(short[] jarg1, int[] jarg2, long jarg3, LibSlideModule_Slide_t jarg4);
  /**
   * Stores a numeric setting identified by an int, with a long and a float value.
   * numericControlRead asks by the same kind of int.
   */
  public final static native int libSlideModule_numericControlSave(short[] jarg1, int[] jarg2, int jarg3, long jarg4, float jarg5);
  public final static native int libSlideModule_numericControlRead(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * Besides the usual int[] slot, a float[] receives a parsed float. Both arrays are written by
   * native code, so each needs at least one element.
   */
  public final static native int libSlideModule_numericControlParse(short[] jarg1, int[] jarg2, float[] jarg3);
  public final static native int libSlideModule_numericControlStop(short[] jarg1, int[] jarg2);
  /**
   * Moves by a single float argument, with no struct involved.
   */
  public final static native int libSlideModule_numericControl_sliderMove(short[] jarg1, int[] jarg2, float jarg3);
  /**
   * Takes two structs, each as an address plus its wrapper. The first is of the kind
   * new_LibSlideModule_TimelapseCmd_t returns, and the second of the kind
   * new_LibSlideModule_TimelapseReturnVal_t returns. The second struct's fields are read
   * afterwards through the TimelapseReturnVal_t getters.
   */
  public final static native int libSlideModule_timelapseStart(short[] jarg1, int[] jarg2, long jarg3, LibSlideModule_TimelapseCmd_t jarg4, long jarg5, LibSlideModule_TimelapseReturnVal_t jarg5_);
  /**
   * Parses a short[] into a second short[] supplied by the caller, instead of into a struct.
   */
  public final static native int libSlideModule_stopmotionShotListParse(short[] jarg1, short[] jarg2);
  public final static native int libSlideModule_stopmotionShotListGet(short[] jarg1, int[] jarg2);
  /**
   * Pause, resume and abort take no parameters beyond the shared (short[], int[]) pair.
   */
  public final static native int libSlideModule_timelapsePause(short[] jarg1, int[] jarg2);
  public final static native int libSlideModule_timelapseResume(short[] jarg1, int[] jarg2);
  public final static native int libSlideModule_timelapseAbort(short[] jarg1, int[] jarg2);
  /**
   * Mirrors timelapseStart, using a StopmotionCmd_t struct and a StopmotionReturnVal_t struct,
   * each passed as an address plus its wrapper.
   */
  public final static native int libSlideModule_stopmotionStart(short[] jarg1, int[] jarg2, long jarg3, LibSlideModule_StopmotionCmd_t jarg4, long jarg5, LibSlideModule_StopmotionReturnVal_t jarg5_);
  public final static native int libSlideModule_stopmotionAbort(short[] jarg1, int[] jarg2);
  /**
   * The two capture calls differ only by name, since both take just the (short[], int[]) pair.
   */
  public final static native int libSlideModule_stopmotionCaptureAndGoNextFrame(short[] jarg1, int[] jarg2);
  public final static native int libSlideModule_stopmotionCaptureAndStay(short[] jarg1, int[] jarg2);
  /**
   * The frame is given as a long, the same type that
   * LibSlideModule_StopmotionStatus_t_currentFrame_get returns. A value read from there can
   * therefore be passed here without conversion.
   */
  public final static native int libSlideModule_stopmotionGoThisFrame(short[] jarg1, int[] jarg2, long jarg3);
  public final static native int libSlideModule_uniqueIdGet(short[] jarg1, int[] jarg2);
  /**
   * Writes its result into a long[] rather than a struct. The version struct below holds the
   * identifier as three long parts instead.
   */
  public final static native int libSlideModule_uniqueIdParse(short[] jarg1, long[] jarg2);
  public final static native int libSlideModule_versionInfo_get(short[] jarg1, int[] jarg2);
  /**
   * Fills a SliderVersionData_t struct passed by address plus wrapper, whose fields are then read
   * through its getters.
   */
  public final static native int libSlideModule_versionInfo_parse(short[] jarg1, long jarg2, LibSlideModule_SliderVersionData_t jarg2_);
  public final static native int libSlideModule_timelapseFpsGet(short[] jarg1, int[] jarg2);
  public final static native int libSlideModule_timelapseStatusGet(short[] jarg1, int[] jarg2);
  /**
   * Fills a TimelapseStatus_t struct. The FPS parse below writes its single float into a float[]
   * instead.
   */
  public final static native int libSlideModule_timelapseStatusParse(short[] jarg1, long jarg2, LibSlideModule_TimelapseStatus_t jarg2_);
  public final static native int libSlideModule_timelapseFpsParse(short[] jarg1, float[] jarg2);
  public final static native int libSlideModule_stopmotionStatusGet(short[] jarg1, int[] jarg2);
  /**
   * Fills a StopmotionStatus_t struct from the short[], which is then read through that struct's
   * getters.
   */
  public final static native int libSlideModule_stopmotionStatusParse(short[] jarg1, long jarg2, LibSlideModule_StopmotionStatus_t jarg2_);
  public final static native int libSlideModule_settingsRead(short[] jarg1, int[] jarg2);
  /**
   * Fills a Settings_t struct. Each setting also has its own setter command: the buzzer flag as
   * short, auto power-off as int and trigger duration as long, matching the field types in
   * Settings_t.
   */
  public final static native int libSlideModule_settingsParse(short[] jarg1, long jarg2, LibSlideModule_Settings_t jarg2_);
  public final static native int libSlideModule_settingsBuzzerMutedSet(short[] jarg1, int[] jarg2, short jarg3);
  public final static native int libSlideModule_settingsAutoPowerOffSet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libSlideModule_settingsTriggerDurationSet(short[] jarg1, int[] jarg2, long jarg3);
  /**
   * Locations are addressed by an int index. Storing also passes a long, while delete and goto
   * pass only the index.
   */
  public final static native int libSlideModule_storeLocation(short[] jarg1, int[] jarg2, int jarg3, long jarg4);
  public final static native int libSlideModule_deleteLocation(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libSlideModule_gotoLocation(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * The wakeup time is passed as a long, and the calibrate and configuration calls below each take
   * one int.
   */
  public final static native int libSlideModule_periodicWakeupTimeSet(short[] jarg1, int[] jarg2, long jarg3);
  public final static native int libSlideModule_calibrate(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libSlideModule_triggerTest(short[] jarg1, int[] jarg2);
  public final static native int libSlideModule_configurationSet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libSlideModule_inclineWarningConfirm(short[] jarg1, int[] jarg2);
  /**
   * The enable flag is a short, matching the short returned by
   * LibSlideModule_Status_t_highPowerSlideEnabled_get.
   */
  public final static native int libSlideModule_highPowerSlideEnable(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * Every struct field from here on has a set and a get method. Both take the struct's native
   * address as a long together with its Java wrapper, and the setter's last argument has the same
   * type as the getter's result. The version numbers are short values.
   */
  public final static native void LibSlideModule_SliderVersionData_t_hardwareVersionMajor_set(long jarg1, LibSlideModule_SliderVersionData_t jarg1_, short jarg2);
  public final static native short LibSlideModule_SliderVersionData_t_hardwareVersionMajor_get(long jarg1, LibSlideModule_SliderVersionData_t jarg1_);
  public final static native void LibSlideModule_SliderVersionData_t_hardwareVersionMinor_set(long jarg1, LibSlideModule_SliderVersionData_t jarg1_, short jarg2);
  public final static native short LibSlideModule_SliderVersionData_t_hardwareVersionMinor_get(long jarg1, LibSlideModule_SliderVersionData_t jarg1_);
  public final static native void LibSlideModule_SliderVersionData_t_firmwareVersionMajor_set(long jarg1, LibSlideModule_SliderVersionData_t jarg1_, short jarg2);
  public final static native short LibSlideModule_SliderVersionData_t_firmwareVersionMajor_get(long jarg1, LibSlideModule_SliderVersionData_t jarg1_);
  public final static native void LibSlideModule_SliderVersionData_t_firmwareVersionMinor_set(long jarg1, LibSlideModule_SliderVersionData_t jarg1_, short jarg2);
  public final static native short LibSlideModule_SliderVersionData_t_firmwareVersionMinor_get(long jarg1, LibSlideModule_SliderVersionData_t jarg1_);
  /**
   * The unique identifier is split into three long parts, High, Mid and Low, each set and read on
   * its own.
   */
  public final static native void LibSlideModule_SliderVersionData_t_uniqueID_High_set(long jarg1, LibSlideModule_SliderVersionData_t jarg1_, long jarg2);
  public final static native long LibSlideModule_SliderVersionData_t_uniqueID_High_get(long jarg1, LibSlideModule_SliderVersionData_t jarg1_);
  public final static native void LibSlideModule_SliderVersionData_t_uniqueID_Mid_set(long jarg1, LibSlideModule_SliderVersionData_t jarg1_, long jarg2);
  public final static native long LibSlideModule_SliderVersionData_t_uniqueID_Mid_get(long jarg1, LibSlideModule_SliderVersionData_t jarg1_);
  public final static native void LibSlideModule_SliderVersionData_t_uniqueID_Low_set(long jarg1, LibSlideModule_SliderVersionData_t jarg1_, long jarg2);
  public final static native long LibSlideModule_SliderVersionData_t_uniqueID_Low_get(long jarg1, LibSlideModule_SliderVersionData_t jarg1_);
  /**
   * Returns the native address of a new version struct. This address is the long passed as the
   * first argument to the accessors above.
   */
  public final static native long new_LibSlideModule_SliderVersionData_t();
  /**
   * Takes back an address from new_LibSlideModule_SliderVersionData_t. Once it has been passed
   * here, that address and any wrapper holding it must not reach the accessors again.
   */
  public final static native void delete_LibSlideModule_SliderVersionData_t(long jarg1);
  /**
   * Settings fields: the trigger duration is a long, auto power-off an int, and the buzzer flag a
   * short.
   */
  public final static native void LibSlideModule_Settings_t_triggerDuration_ms_set(long jarg1, LibSlideModule_Settings_t jarg1_, long jarg2);
  public final static native long LibSlideModule_Settings_t_triggerDuration_ms_get(long jarg1, LibSlideModule_Settings_t jarg1_);
  public final static native void LibSlideModule_Settings_t_autoPowerOff_sec_set(long jarg1, LibSlideModule_Settings_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Settings_t_autoPowerOff_sec_get(long jarg1, LibSlideModule_Settings_t jarg1_);
  public final static native void LibSlideModule_Settings_t_isBuzzerMuted_set(long jarg1, LibSlideModule_Settings_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Settings_t_isBuzzerMuted_get(long jarg1, LibSlideModule_Settings_t jarg1_);
  /**
   * Allocation and release work as for the version struct: the address from new_ feeds
   * settingsParse and the accessors, and is handed to delete_ only once.
   */
  public final static native long new_LibSlideModule_Settings_t();
  public final static native void delete_LibSlideModule_Settings_t(long jarg1);
  /**
   * Status fields start here, the first spelled poisiton_relative, which is the name to use.
   * Position, move percentage and move duration are floats.
   */
  public final static native void LibSlideModule_Status_t_poisiton_relative_set(long jarg1, LibSlideModule_Status_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Status_t_poisiton_relative_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_movePercentage_set(long jarg1, LibSlideModule_Status_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Status_t_movePercentage_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_moveDuration_sec_set(long jarg1, LibSlideModule_Status_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Status_t_moveDuration_sec_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * The incline and park modes are ints, compared with the InclineMode and ParkMode constant
   * getters.
   */
  public final static native void LibSlideModule_Status_t_inclineMode_set(long jarg1, LibSlideModule_Status_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Status_t_inclineMode_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_parkMode_set(long jarg1, LibSlideModule_Status_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Status_t_parkMode_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_isLocating_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_isLocating_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * Array-valued field that moves a whole short[] through its setter and getter, unlike the scalar
   * fields around it.
   */
  public final static native void LibSlideModule_Status_t_locationsValid_set(long jarg1, LibSlideModule_Status_t jarg1_, short[] jarg2);
  public final static native short[] LibSlideModule_Status_t_locationsValid_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_motorSlipDetected_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_motorSlipDetected_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * Placement is an int to be compared with the PlacementType constants, and battery level is a
   * float.
   */
  public final static native void LibSlideModule_Status_t_placementType_set(long jarg1, LibSlideModule_Status_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Status_t_placementType_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_batteryLevel_set(long jarg1, LibSlideModule_Status_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Status_t_batteryLevel_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * Configuration is a plain int, the same type that configurationSet takes.
   */
  public final static native void LibSlideModule_Status_t_configuration_set(long jarg1, LibSlideModule_Status_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Status_t_configuration_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_remoteModuleConnected_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_remoteModuleConnected_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_isCalibrated_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_isCalibrated_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * The state field is an int that matches one of the SliderState constant getters.
   */
  public final static native void LibSlideModule_Status_t_state_set(long jarg1, LibSlideModule_Status_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Status_t_state_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_tempSenseValue_set(long jarg1, LibSlideModule_Status_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Status_t_tempSenseValue_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_isLoopEnabled_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_isLoopEnabled_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * The start index is named slideStartIndex while the end index is named sliderEndIndex. The
   * accessors must be called with these exact names.
   */
  public final static native void LibSlideModule_Status_t_slideStartIndex_set(long jarg1, LibSlideModule_Status_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Status_t_slideStartIndex_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_sliderEndIndex_set(long jarg1, LibSlideModule_Status_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Status_t_sliderEndIndex_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * The running and busy flags, like the other yes/no fields in this struct, are carried as short.
   */
  public final static native void LibSlideModule_Status_t_isTimelapseRunning_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_isTimelapseRunning_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_isStopmotionRunning_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_isStopmotionRunning_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_stopmotionBusy_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_stopmotionBusy_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_highPowerSlideEnabled_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_highPowerSlideEnabled_get(long jarg1, LibSlideModule_Status_t jarg1_);
  public final static native void LibSlideModule_Status_t_inclineWarning_set(long jarg1, LibSlideModule_Status_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Status_t_inclineWarning_get(long jarg1, LibSlideModule_Status_t jarg1_);
  /**
   * Allocation and release for the status struct, which statusParse fills. Each address from new_
   * should reach delete_ exactly once.
   */
  public final static native long new_LibSlideModule_Status_t();
  public final static native void delete_LibSlideModule_Status_t(long jarg1);
  /**
   * Slide fields: loop flag (short), start and end index (int), and duration, the two acceleration
   * ratios and the relative top speed (float). All of them must be set before slide or
   * slideFixedTime reads the struct.
   */
  public final static native void LibSlideModule_Slide_t_isLoopEnabled_set(long jarg1, LibSlideModule_Slide_t jarg1_, short jarg2);
  public final static native short LibSlideModule_Slide_t_isLoopEnabled_get(long jarg1, LibSlideModule_Slide_t jarg1_);
  public final static native void LibSlideModule_Slide_t_startIndex_set(long jarg1, LibSlideModule_Slide_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Slide_t_startIndex_get(long jarg1, LibSlideModule_Slide_t jarg1_);
  public final static native void LibSlideModule_Slide_t_endIndex_set(long jarg1, LibSlideModule_Slide_t jarg1_, int jarg2);
  public final static native int LibSlideModule_Slide_t_endIndex_get(long jarg1, LibSlideModule_Slide_t jarg1_);
  public final static native void LibSlideModule_Slide_t_slideDuration_sec_set(long jarg1, LibSlideModule_Slide_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Slide_t_slideDuration_sec_get(long jarg1, LibSlideModule_Slide_t jarg1_);
  public final static native void LibSlideModule_Slide_t_accelRatio_atStart_set(long jarg1, LibSlideModule_Slide_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Slide_t_accelRatio_atStart_get(long jarg1, LibSlideModule_Slide_t jarg1_);
  public final static native void LibSlideModule_Slide_t_accelRatio_atEnd_set(long jarg1, LibSlideModule_Slide_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Slide_t_accelRatio_atEnd_get(long jarg1, LibSlideModule_Slide_t jarg1_);
  public final static native void LibSlideModule_Slide_t_topSpeed_relative_set(long jarg1, LibSlideModule_Slide_t jarg1_, float jarg2);
  public final static native float LibSlideModule_Slide_t_topSpeed_relative_get(long jarg1, LibSlideModule_Slide_t jarg1_);
  /**
   * Allocation and release for the Slide_t struct passed to slide and slideFixedTime.
   */
  public final static native long new_LibSlideModule_Slide_t();
  public final static native void delete_LibSlideModule_Slide_t(long jarg1);
  /**
   * Timelapse command fields start here: the start and aim position indexes are ints.
   */
  public final static native void LibSlideModule_TimelapseCmd_t_slidePosStartIndex_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, int jarg2);
  public final static native int LibSlideModule_TimelapseCmd_t_slidePosStartIndex_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_slidePosAimIndex_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, int jarg2);
  public final static native int LibSlideModule_TimelapseCmd_t_slidePosAimIndex_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  /**
   * Start epoch, postpone time and frames per second are long values, while the fixed interval
   * below is a float and the fixed shot count an int.
   */
  public final static native void LibSlideModule_TimelapseCmd_t_startEpoch_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseCmd_t_startEpoch_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_postponeTimeSec_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseCmd_t_postponeTimeSec_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_framesPerSecond_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseCmd_t_framesPerSecond_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_intervalSecFixed_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, float jarg2);
  public final static native float LibSlideModule_TimelapseCmd_t_intervalSecFixed_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_totalShotCountFixed_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, int jarg2);
  public final static native int LibSlideModule_TimelapseCmd_t_totalShotCountFixed_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  /**
   * The shutter speed is a long in milliseconds, and the simulation flag that follows is a short.
   */
  public final static native void LibSlideModule_TimelapseCmd_t_shutterSpeed_ms_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseCmd_t_shutterSpeed_ms_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_runIntervalSimulation_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, short jarg2);
  public final static native short LibSlideModule_TimelapseCmd_t_runIntervalSimulation_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  /**
   * The acceleration in and out ratios are floats here, as in StopmotionCmd_t.
   */
  public final static native void LibSlideModule_TimelapseCmd_t_accelInRatio_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, float jarg2);
  public final static native float LibSlideModule_TimelapseCmd_t_accelInRatio_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_accelOutRatio_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, float jarg2);
  public final static native float LibSlideModule_TimelapseCmd_t_accelOutRatio_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  /**
   * The warper flag is a short, and the warper value fields move whole float[] arrays. Bounds
   * taken from the double limit getters need a float cast before they are stored in these arrays.
   */
  public final static native void LibSlideModule_TimelapseCmd_t_motionWarperEnabled_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, short jarg2);
  public final static native short LibSlideModule_TimelapseCmd_t_motionWarperEnabled_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_motionWarperValues_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, float[] jarg2);
  public final static native float[] LibSlideModule_TimelapseCmd_t_motionWarperValues_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  public final static native void LibSlideModule_TimelapseCmd_t_timeWarperValues_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, float[] jarg2);
  public final static native float[] LibSlideModule_TimelapseCmd_t_timeWarperValues_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  /**
   * Long field for the total duration in seconds. TimelapseStatus_t has a field of the same name
   * and type, so a value can be compared across the two structs directly.
   */
  public final static native void LibSlideModule_TimelapseCmd_t_howLongAreWeHereForSec_set(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseCmd_t_howLongAreWeHereForSec_get(long jarg1, LibSlideModule_TimelapseCmd_t jarg1_);
  /**
   * Allocation and release for the timelapse command struct passed as the first struct argument of
   * timelapseStart.
   */
  public final static native long new_LibSlideModule_TimelapseCmd_t();
  public final static native void delete_LibSlideModule_TimelapseCmd_t(long jarg1);
  /**
   * Result-side fields: the calculated shot count is an int, the calculated interval a float, and
   * the two partial arrays are float[].
   */
  public final static native void LibSlideModule_TimelapseReturnVal_t_totalShotCountCalculated_set(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_, int jarg2);
  public final static native int LibSlideModule_TimelapseReturnVal_t_totalShotCountCalculated_get(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_);
  public final static native void LibSlideModule_TimelapseReturnVal_t_intervalCalculatedSec_set(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_, float jarg2);
  public final static native float LibSlideModule_TimelapseReturnVal_t_intervalCalculatedSec_get(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_);
  public final static native void LibSlideModule_TimelapseReturnVal_t_timeWarperPartialSeconds_set(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_, float[] jarg2);
  public final static native float[] LibSlideModule_TimelapseReturnVal_t_timeWarperPartialSeconds_get(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_);
  public final static native void LibSlideModule_TimelapseReturnVal_t_motionWarperPartialPercentages_set(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_, float[] jarg2);
  public final static native float[] LibSlideModule_TimelapseReturnVal_t_motionWarperPartialPercentages_get(long jarg1, LibSlideModule_TimelapseReturnVal_t jarg1_);
  /**
   * Allocation and release for the second struct argument of timelapseStart.
   */
  public final static native long new_LibSlideModule_TimelapseReturnVal_t();
  public final static native void delete_LibSlideModule_TimelapseReturnVal_t(long jarg1);
  /**
   * Timelapse status fields are longs, except pauseFlag, which is a short. All of them are filled
   * by timelapseStatusParse.
   */
  public final static native void LibSlideModule_TimelapseStatus_t_totalPauseSec_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseStatus_t_totalPauseSec_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  public final static native void LibSlideModule_TimelapseStatus_t_postponeTimeSec_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseStatus_t_postponeTimeSec_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  public final static native void LibSlideModule_TimelapseStatus_t_startTimeEpoch_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseStatus_t_startTimeEpoch_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  public final static native void LibSlideModule_TimelapseStatus_t_shotCounterUntil_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseStatus_t_shotCounterUntil_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  public final static native void LibSlideModule_TimelapseStatus_t_shotCounterTotalPlanned_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseStatus_t_shotCounterTotalPlanned_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  public final static native void LibSlideModule_TimelapseStatus_t_remainingTime_sec_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseStatus_t_remainingTime_sec_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  public final static native void LibSlideModule_TimelapseStatus_t_howLongAreWeHereForSec_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_TimelapseStatus_t_howLongAreWeHereForSec_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  public final static native void LibSlideModule_TimelapseStatus_t_pauseFlag_set(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_, short jarg2);
  public final static native short LibSlideModule_TimelapseStatus_t_pauseFlag_get(long jarg1, LibSlideModule_TimelapseStatus_t jarg1_);
  /**
   * Allocation and release for the struct filled by timelapseStatusParse.
   */
  public final static native long new_LibSlideModule_TimelapseStatus_t();
  public final static native void delete_LibSlideModule_TimelapseStatus_t(long jarg1);
  /**
   * Stopmotion command fields mirror the timelapse ones: start and aim index and shot count as
   * int, shutter speed as long, the two ratios as float, and the warper flag and values as short
   * and float[].
   */
  public final static native void LibSlideModule_StopmotionCmd_t_startIndex_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibSlideModule_StopmotionCmd_t_startIndex_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  public final static native void LibSlideModule_StopmotionCmd_t_aimIndex_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibSlideModule_StopmotionCmd_t_aimIndex_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  public final static native void LibSlideModule_StopmotionCmd_t_totalShotCountFixed_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibSlideModule_StopmotionCmd_t_totalShotCountFixed_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  public final static native void LibSlideModule_StopmotionCmd_t_shutterSpeed_ms_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, long jarg2);
  public final static native long LibSlideModule_StopmotionCmd_t_shutterSpeed_ms_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  public final static native void LibSlideModule_StopmotionCmd_t_accelInRatio_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, float jarg2);
  public final static native float LibSlideModule_StopmotionCmd_t_accelInRatio_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  public final static native void LibSlideModule_StopmotionCmd_t_accelOutRatio_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, float jarg2);
  public final static native float LibSlideModule_StopmotionCmd_t_accelOutRatio_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  public final static native void LibSlideModule_StopmotionCmd_t_motionWarperEnabled_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, short jarg2);
  public final static native short LibSlideModule_StopmotionCmd_t_motionWarperEnabled_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  public final static native void LibSlideModule_StopmotionCmd_t_motionWarperValues_set(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_, float[] jarg2);
  public final static native float[] LibSlideModule_StopmotionCmd_t_motionWarperValues_get(long jarg1, LibSlideModule_StopmotionCmd_t jarg1_);
  /**
   * Allocation and release for the first struct argument of stopmotionStart.
   */
  public final static native long new_LibSlideModule_StopmotionCmd_t();
  public final static native void delete_LibSlideModule_StopmotionCmd_t(long jarg1);
  /**
   * This result struct has a single field, a float[] of partial percentages.
   */
  public final static native void LibSlideModule_StopmotionReturnVal_t_motionWarperPartialPercentages_set(long jarg1, LibSlideModule_StopmotionReturnVal_t jarg1_, float[] jarg2);
  public final static native float[] LibSlideModule_StopmotionReturnVal_t_motionWarperPartialPercentages_get(long jarg1, LibSlideModule_StopmotionReturnVal_t jarg1_);
  /**
   * Allocation and release for the second struct argument of stopmotionStart.
   */
  public final static native long new_LibSlideModule_StopmotionReturnVal_t();
  public final static native void delete_LibSlideModule_StopmotionReturnVal_t(long jarg1);
  /**
   * Stopmotion status holds three long counters. The current frame shares its long type with the
   * frame argument of stopmotionGoThisFrame.
   */
  public final static native void LibSlideModule_StopmotionStatus_t_currentFrame_set(long jarg1, LibSlideModule_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_StopmotionStatus_t_currentFrame_get(long jarg1, LibSlideModule_StopmotionStatus_t jarg1_);
  public final static native void LibSlideModule_StopmotionStatus_t_shotCounterUntil_set(long jarg1, LibSlideModule_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_StopmotionStatus_t_shotCounterUntil_get(long jarg1, LibSlideModule_StopmotionStatus_t jarg1_);
  public final static native void LibSlideModule_StopmotionStatus_t_shotCounterTotalPlanned_set(long jarg1, LibSlideModule_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long LibSlideModule_StopmotionStatus_t_shotCounterTotalPlanned_get(long jarg1, LibSlideModule_StopmotionStatus_t jarg1_);
  /**
   * Allocation and release for the struct filled by stopmotionStatusParse. As with every struct
   * here, an address must not be used after it has been passed to delete_.
   */
  public final static native long new_LibSlideModule_StopmotionStatus_t();
  public final static native void delete_LibSlideModule_StopmotionStatus_t(long jarg1);
}
