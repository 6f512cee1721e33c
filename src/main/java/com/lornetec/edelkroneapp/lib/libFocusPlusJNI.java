/*
 * Native entry points for a device protocol library, in four kinds. The new_ methods create native
 * structs and return a long handle. Paired _get/_set methods read and write one field, taking that
 * handle plus the matching Java object. Other methods take a short[] buffer first, and
 * argument-less getters return enum values. Every method is static and native, so each call throws
 * UnsatisfiedLinkError until the native library is loaded. The class keeps no state of its own;
 * all shared data sits behind the long handles, which link the struct accessors to the parse and
 * command methods.
 */
package com.lornetec.edelkroneapp.lib;

public class libFocusPlusJNI {
  /**
   * The long returned here is the handle that the LensModelType accessors and
   * libFocusPlus_lensModelTransfer take as their long argument; delete_LibFocusPlus_LensModelType
   * takes the same kind of handle back.
   */
  public final static native long new_LibFocusPlus_LensModelType();
  public final static native void delete_LibFocusPlus_LensModelType(long jarg1);
  /**
   * Each accessor takes the raw handle and the LensModelType object together, so both must refer
   * to the same struct; the numData value crosses as a plain int with no range check on the Java
   * side.
   */
  public final static native int LibFocusPlus_LensModelType_numData_get(long jarg1, LibFocusPlus_LensModelType jarg1_);
  public final static native void LibFocusPlus_LensModelType_numData_set(long jarg1, LibFocusPlus_LensModelType jarg1_, int jarg2);
  /**
   * distance and position cross the boundary as whole float[] arrays with no index parameter, so
   * changing one element means getting the array, editing it and setting the whole array again.
   */
  public final static native float[] LibFocusPlus_LensModelType_distance_get(long jarg1, LibFocusPlus_LensModelType jarg1_);
  public final static native void LibFocusPlus_LensModelType_distance_set(long jarg1, LibFocusPlus_LensModelType jarg1_, float[] jarg2);
  public final static native float[] LibFocusPlus_LensModelType_position_get(long jarg1, LibFocusPlus_LensModelType jarg1_);
  public final static native void LibFocusPlus_LensModelType_position_set(long jarg1, LibFocusPlus_LensModelType jarg1_, float[] jarg2);
  public final static native float LibFocusPlus_LensModelType_playArea_get(long jarg1, LibFocusPlus_LensModelType jarg1_);
  public final static native void LibFocusPlus_LensModelType_playArea_set(long jarg1, LibFocusPlus_LensModelType jarg1_, float jarg2);
  /**
   * Takes a short[], an int[] and a LensModelType by handle and object, and returns an int. The
   * leading short[]/int[] pair recurs in many methods below, while the parse methods take a
   * short[] without it.
   */
  public final static native int libFocusPlus_lensModelTransfer(short[] jarg1, int[] jarg2, long jarg3, LibFocusPlus_LensModelType jarg3_);
  /**
   * The only libFocusPlus_ function with no arguments at all; it returns an int and touches no
   * buffer or handle.
   */
  public final static native int libFocusPlus_init();
  /**
   * Unlike the command methods, this takes no int[] and no struct handle; its second input is a
   * long[], the only long[] parameter in this class.
   */
  public final static native int libFocusPlus_uniqueIdParse(short[] jarg1, long[] jarg2);
  /**
   * Handle for the learning-status struct. Its _cm fields are floats, while pos_enc, ind,
   * lastInsertResult and travelDistance_enc are ints; these accessors come in set-then-get order,
   * the reverse of LensModelType above.
   */
  public final static native long new_LibFocusPlus_LensLearningStatus();
  public final static native void delete_LibFocusPlus_LensLearningStatus(long jarg1);
  public final static native void LibFocusPlus_LensLearningStatus_minDist_cm_set(long jarg1, LibFocusPlus_LensLearningStatus jarg1_, float jarg2);
  public final static native float LibFocusPlus_LensLearningStatus_minDist_cm_get(long jarg1, LibFocusPlus_LensLearningStatus jarg1_);
  public final static native void LibFocusPlus_LensLearningStatus_maxDist_cm_set(long jarg1, LibFocusPlus_LensLearningStatus jarg1_, float jarg2);
  public final static native float LibFocusPlus_LensLearningStatus_maxDist_cm_get(long jarg1, LibFocusPlus_LensLearningStatus jarg1_);
  public final static native void LibFocusPlus_LensLearningStatus_dist_cm_set(long jarg1, LibFocusPlus_LensLearningStatus jarg1_, float jarg2);
  public final static native float LibFocusPlus_LensLearningStatus_dist_cm_get(long jarg1, LibFocusPlus_LensLearningStatus jarg1_);
  public final static native void LibFocusPlus_LensLearningStatus_pos_enc_set(long jarg1, LibFocusPlus_LensLearningStatus jarg1_, int jarg2);
  public final static native int LibFocusPlus_LensLearningStatus_pos_enc_get(long jarg1, LibFocusPlus_LensLearningStatus jarg1_);
  public final static native void LibFocusPlus_LensLearningStatus_ind_set(long jarg1, LibFocusPlus_LensLearningStatus jarg1_, int jarg2);
  public final static native int LibFocusPlus_LensLearningStatus_ind_get(long jarg1, LibFocusPlus_LensLearningStatus jarg1_);
  /**
   * lastInsertResult is a plain int, not a Java enum, so comparing it with the
   * LensModelDataInsertResult getter values is left to the caller.
   */
  public final static native void LibFocusPlus_LensLearningStatus_lastInsertResult_set(long jarg1, LibFocusPlus_LensLearningStatus jarg1_, int jarg2);
  public final static native int LibFocusPlus_LensLearningStatus_lastInsertResult_get(long jarg1, LibFocusPlus_LensLearningStatus jarg1_);
  public final static native void LibFocusPlus_LensLearningStatus_travelDistance_enc_set(long jarg1, LibFocusPlus_LensLearningStatus jarg1_, int jarg2);
  public final static native int LibFocusPlus_LensLearningStatus_travelDistance_enc_get(long jarg1, LibFocusPlus_LensLearningStatus jarg1_);
  /**
   * Parses a short[] into the LensLearningStatus given by handle and object; the struct fields can
   * only be read afterwards through the getters above.
   */
  public final static native int libFocusPlus_lensLearnStatusParse(short[] jarg1, long jarg2, LibFocusPlus_LensLearningStatus jarg2_);
  public final static native int libFocusPlus_lensLearnStatusGet(short[] jarg1, int[] jarg2);
  /**
   * After the buffer pair it takes an int, a float and a short, in that order; the LensLearningCmd
   * getters further down return int values of the kind the int slot takes.
   */
  public final static native int libFocusPlus_lensLearnCommand(short[] jarg1, int[] jarg2, int jarg3, float jarg4, short jarg5);
  /**
   * Handle for the general status struct, the largest one here, mixing int, float, short, byte and
   * short[] fields.
   */
  public final static native long new_LibFocusPlus_Status_t();
  public final static native void delete_LibFocusPlus_Status_t(long jarg1);
  public final static native void LibFocusPlus_Status_t_state_set(long jarg1, LibFocusPlus_Status_t jarg1_, int jarg2);
  public final static native int LibFocusPlus_Status_t_state_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_movePercentage_set(long jarg1, LibFocusPlus_Status_t jarg1_, float jarg2);
  public final static native float LibFocusPlus_Status_t_movePercentage_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  /**
   * Flag-named fields such as isLoopEnabled and the calibration flags are carried as short, not
   * boolean, so callers test them numerically.
   */
  public final static native void LibFocusPlus_Status_t_isLoopEnabled_set(long jarg1, LibFocusPlus_Status_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_Status_t_isLoopEnabled_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  /**
   * Keypose indices are Java byte, which spans -128 to 127; a value outside that range cannot pass
   * through unchanged, for example (byte) 200 gives -56.
   */
  public final static native void LibFocusPlus_Status_t_keyposeCurrentStartIndex_set(long jarg1, LibFocusPlus_Status_t jarg1_, byte jarg2);
  public final static native byte LibFocusPlus_Status_t_keyposeCurrentStartIndex_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_keyposeCurrentAimIndex_set(long jarg1, LibFocusPlus_Status_t jarg1_, byte jarg2);
  public final static native byte LibFocusPlus_Status_t_keyposeCurrentAimIndex_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_moveDuration_sec_set(long jarg1, LibFocusPlus_Status_t jarg1_, float jarg2);
  public final static native float LibFocusPlus_Status_t_moveDuration_sec_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  /**
   * keyposeValid is exchanged as one whole short[], with no per-element accessor.
   */
  public final static native void LibFocusPlus_Status_t_keyposeValid_set(long jarg1, LibFocusPlus_Status_t jarg1_, short[] jarg2);
  public final static native short[] LibFocusPlus_Status_t_keyposeValid_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_isSimpleFocusCalibrationDone_set(long jarg1, LibFocusPlus_Status_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_Status_t_isSimpleFocusCalibrationDone_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_islensCalibrated_set(long jarg1, LibFocusPlus_Status_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_Status_t_islensCalibrated_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_isBrushlessCalibrated_set(long jarg1, LibFocusPlus_Status_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_Status_t_isBrushlessCalibrated_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  /**
   * lensLearningState, like state above, is a plain int that callers compare with values from the
   * LensLearningState_ and State_ getters.
   */
  public final static native void LibFocusPlus_Status_t_lensLearningState_set(long jarg1, LibFocusPlus_Status_t jarg1_, int jarg2);
  public final static native int LibFocusPlus_Status_t_lensLearningState_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_batteryLevel_set(long jarg1, LibFocusPlus_Status_t jarg1_, float jarg2);
  public final static native float LibFocusPlus_Status_t_batteryLevel_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  /**
   * configuration is an int here, and libFocusPlus_configurationSet also takes an int, so values
   * from the EdlSetup getters fit both.
   */
  public final static native void LibFocusPlus_Status_t_configuration_set(long jarg1, LibFocusPlus_Status_t jarg1_, int jarg2);
  public final static native int LibFocusPlus_Status_t_configuration_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  public final static native void LibFocusPlus_Status_t_focusDirectionCalibrationDone_set(long jarg1, LibFocusPlus_Status_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_Status_t_focusDirectionCalibrationDone_get(long jarg1, LibFocusPlus_Status_t jarg1_);
  /**
   * Parses a short[] into the Status_t given by handle and object; statusGet below takes the
   * buffer pair instead of a struct.
   */
  public final static native int libFocusPlus_statusParse(short[] jarg1, long jarg2, LibFocusPlus_Status_t jarg2_);
  public final static native int libFocusPlus_statusGet(short[] jarg1, int[] jarg2);
  /**
   * Adds a single short after the buffer pair; no struct is involved.
   */
  public final static native int libFocusPlus_focusDirectionCalibration(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * Version struct: firmware and hardware versions are short pairs, and the unique ID is split
   * over three long fields.
   */
  public final static native long new_LibFocusPlus_VersionData_t();
  public final static native void delete_LibFocusPlus_VersionData_t(long jarg1);
  public final static native void LibFocusPlus_VersionData_t_firmwareVersionMajor_set(long jarg1, LibFocusPlus_VersionData_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_VersionData_t_firmwareVersionMajor_get(long jarg1, LibFocusPlus_VersionData_t jarg1_);
  public final static native void LibFocusPlus_VersionData_t_firmwareVersionMinor_set(long jarg1, LibFocusPlus_VersionData_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_VersionData_t_firmwareVersionMinor_get(long jarg1, LibFocusPlus_VersionData_t jarg1_);
  public final static native void LibFocusPlus_VersionData_t_hardwareVersionMajor_set(long jarg1, LibFocusPlus_VersionData_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_VersionData_t_hardwareVersionMajor_get(long jarg1, LibFocusPlus_VersionData_t jarg1_);
  public final static native void LibFocusPlus_VersionData_t_hardwareVersionMinor_set(long jarg1, LibFocusPlus_VersionData_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_VersionData_t_hardwareVersionMinor_get(long jarg1, LibFocusPlus_VersionData_t jarg1_);
  /**
   * The unique ID is spread over three Java longs named Low, Mid and High, each with its own
   * getter and setter.
   */
  public final static native void LibFocusPlus_VersionData_t_uniqueID_Low_set(long jarg1, LibFocusPlus_VersionData_t jarg1_, long jarg2);
  public final static native long LibFocusPlus_VersionData_t_uniqueID_Low_get(long jarg1, LibFocusPlus_VersionData_t jarg1_);
  public final static native void LibFocusPlus_VersionData_t_uniqueID_Mid_set(long jarg1, LibFocusPlus_VersionData_t jarg1_, long jarg2);
  public final static native long LibFocusPlus_VersionData_t_uniqueID_Mid_get(long jarg1, LibFocusPlus_VersionData_t jarg1_);
  public final static native void LibFocusPlus_VersionData_t_uniqueID_High_set(long jarg1, LibFocusPlus_VersionData_t jarg1_, long jarg2);
  public final static native long LibFocusPlus_VersionData_t_uniqueID_High_get(long jarg1, LibFocusPlus_VersionData_t jarg1_);
  /**
   * Fills nothing on the Java side directly; the parsed values are read afterwards through the
   * VersionData_t getters on the same handle.
   */
  public final static native int libFocusPlus_versionInfoParse(short[] jarg1, long jarg2, LibFocusPlus_VersionData_t jarg2_);
  public final static native int libFocusPlus_versionInfoGet(short[] jarg1, int[] jarg2);
  /**
   * Both calibration methods here take only the buffer pair and no parameters.
   */
  public final static native int libFocusPlus_simpleLensCalibration(short[] jarg1, int[] jarg2);
  public final static native int libFocusPlus_brushlessCalibration(short[] jarg1, int[] jarg2);
  /**
   * Slide parameters struct: start and end indices as ints, a loop flag as short, and acceleration
   * ratios, relative top speed and duration as floats.
   */
  public final static native long new_LibFocusPlus_Slide_t();
  public final static native void delete_LibFocusPlus_Slide_t(long jarg1);
  public final static native void LibFocusPlus_Slide_t_startIndex_set(long jarg1, LibFocusPlus_Slide_t jarg1_, int jarg2);
  public final static native int LibFocusPlus_Slide_t_startIndex_get(long jarg1, LibFocusPlus_Slide_t jarg1_);
  public final static native void LibFocusPlus_Slide_t_endIndex_set(long jarg1, LibFocusPlus_Slide_t jarg1_, int jarg2);
  public final static native int LibFocusPlus_Slide_t_endIndex_get(long jarg1, LibFocusPlus_Slide_t jarg1_);
  public final static native void LibFocusPlus_Slide_t_isLoopEnabled_set(long jarg1, LibFocusPlus_Slide_t jarg1_, short jarg2);
  public final static native short LibFocusPlus_Slide_t_isLoopEnabled_get(long jarg1, LibFocusPlus_Slide_t jarg1_);
  /**
   * These float fields have no range check on the Java side.
   */
  public final static native void LibFocusPlus_Slide_t_accelRatio_atStart_set(long jarg1, LibFocusPlus_Slide_t jarg1_, float jarg2);
  public final static native float LibFocusPlus_Slide_t_accelRatio_atStart_get(long jarg1, LibFocusPlus_Slide_t jarg1_);
  public final static native void LibFocusPlus_Slide_t_accelRatio_atEnd_set(long jarg1, LibFocusPlus_Slide_t jarg1_, float jarg2);
  public final static native float LibFocusPlus_Slide_t_accelRatio_atEnd_get(long jarg1, LibFocusPlus_Slide_t jarg1_);
  public final static native void LibFocusPlus_Slide_t_topSpeed_relative_set(long jarg1, LibFocusPlus_Slide_t jarg1_, float jarg2);
  public final static native float LibFocusPlus_Slide_t_topSpeed_relative_get(long jarg1, LibFocusPlus_Slide_t jarg1_);
  public final static native void LibFocusPlus_Slide_t_slideDuration_sec_set(long jarg1, LibFocusPlus_Slide_t jarg1_, float jarg2);
  public final static native float LibFocusPlus_Slide_t_slideDuration_sec_get(long jarg1, LibFocusPlus_Slide_t jarg1_);
  /**
   * The slide parameters reach native code only through the Slide_t struct, so its fields must be
   * set with the setters above before this call.
   */
  public final static native int libFocusPlus_keyposeSlide(short[] jarg1, int[] jarg2, long jarg3, LibFocusPlus_Slide_t jarg3_);
  /**
   * Takes only the buffer pair, like the calibration methods.
   */
  public final static native int libFocusPlus_motionAbort(short[] jarg1, int[] jarg2);
  public final static native int libFocusPlus_keyposeUniqueIdGet(short[] jarg1, int[] jarg2);
  /**
   * One float after the buffer pair; manualSlide below takes two floats and manualSlideFixedReflex
   * one.
   */
  public final static native int libFocusPlus_dynamicMoveRelative(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libFocusPlus_manualSlide(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  public final static native int libFocusPlus_manualSlideFixedReflex(short[] jarg1, int[] jarg2, float jarg3);
  /**
   * Settings struct with a single int field, autoPowerOff_sec.
   */
  public final static native long new_LibFocusPlus_Settings_t();
  public final static native void delete_LibFocusPlus_Settings_t(long jarg1);
  public final static native void LibFocusPlus_Settings_t_autoPowerOff_sec_set(long jarg1, LibFocusPlus_Settings_t jarg1_, int jarg2);
  public final static native int LibFocusPlus_Settings_t_autoPowerOff_sec_get(long jarg1, LibFocusPlus_Settings_t jarg1_);
  public final static native int libFocusPlus_settingsParse(short[] jarg1, long jarg2, LibFocusPlus_Settings_t jarg2_);
  public final static native int libFocusPlus_settingsRead(short[] jarg1, int[] jarg2);
  /**
   * The auto-power-off value goes straight in as an int, without building a Settings_t struct.
   */
  public final static native int libFocusPlus_settingsAutoPowerOffSet(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * The wake-up time is passed as a Java long, a 64-bit signed value.
   */
  public final static native int libFocusPlus_periodicWakeupTimeSet(short[] jarg1, int[] jarg2, long jarg3);
  /**
   * keyposeStore takes an int and a long after the pair; keyposeDelete below takes just the int.
   */
  public final static native int libFocusPlus_keyposeStore(short[] jarg1, int[] jarg2, int jarg3, long jarg4);
  public final static native int libFocusPlus_keyposeDelete(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * The two numericControlSave variants differ only in the last argument: a float here and an int
   * in the _withFocusValueInEncoder form.
   */
  public final static native int libFocusPlus_numericControlSave(short[] jarg1, int[] jarg2, int jarg3, long jarg4, float jarg5);
  public final static native int libFocusPlus_numericControlSave_withFocusValueInEncoder(short[] jarg1, int[] jarg2, int jarg3, long jarg4, int jarg5);
  public final static native int libFocusPlus_numericControlMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libFocusPlus_numericControlRead(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * The only method here that takes two int[] arrays, with a float[] between them, after the
   * short[] buffer.
   */
  public final static native int libFocusPlus_numericControlParse(short[] jarg1, int[] jarg2, float[] jarg3, int[] jarg4);
  public final static native int libFocusPlus_configurationSet(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * Takes just the short[] and returns an int; checksumControl below adds one int.
   */
  public final static native int libFocusPlus_packetHeaderParse(short[] jarg1);
  public final static native int libFocusPlus_checksumControl(short[] jarg1, int jarg2);
  /**
   * Enum values come from native getters, not Java literals, so they are known only at run time
   * after the library loads. A getter call is not a constant expression, so it cannot appear as a
   * switch case label. This group holds 12 BleResponse getters.
   */
  public final static native int LibFocusPlus_BleResponse_NumericDataResponse_get();
  public final static native int LibFocusPlus_BleResponse_NumericLimitResponseUniversal_get();
  public final static native int LibFocusPlus_BleResponse_KeyposeDataResponse_get();
  public final static native int LibFocusPlus_BleResponse_KeyposeUniqueIDResponse_get();
  public final static native int LibFocusPlus_BleResponse_GeneralStatus_get();
  public final static native int LibFocusPlus_BleResponse_Version_get();
  public final static native int LibFocusPlus_BleResponse_Settings_get();
  public final static native int LibFocusPlus_BleResponse_LensLearningStatusResponse_get();
  public final static native int LibFocusPlus_BleResponse_GuiResponse_get();
  public final static native int LibFocusPlus_BleResponse_RemoteControllerVersion_get();
  public final static native int LibFocusPlus_BleResponse_CanbusInfoReponseUniversal_get();
  public final static native int LibFocusPlus_BleResponse_SDKReponseUniversal_get();
  /**
   * State_ getters whose int values describe the state field of Status_t.
   */
  public final static native int LibFocusPlus_State_Idle_get();
  public final static native int LibFocusPlus_State_LensLoading_Search_Macro_get();
  public final static native int LibFocusPlus_State_LensLoading_Search_Infinity_get();
  public final static native int LibFocusPlus_State_NumericMoveRunning_get();
  public final static native int LibFocusPlus_State_KeyposeMoving_get();
  public final static native int LibFocusPlus_State_ManualSlide_get();
  public final static native int LibFocusPlus_State_DynamicMoveRunning_get();
  public final static native int LibFocusPlus_State_LensCalibrating_get();
  public final static native int LibFocusPlus_State_BrushlessCalibrating_get();
  /**
   * LensLearningState_ getters, one per learning phase.
   */
  public final static native int LibFocusPlus_LensLearningState_Idle_get();
  public final static native int LibFocusPlus_LensLearningState_LocatingMacro_get();
  public final static native int LibFocusPlus_LensLearningState_WaitingMacroConfirmation_get();
  public final static native int LibFocusPlus_LensLearningState_LocatingInfinity_get();
  public final static native int LibFocusPlus_LensLearningState_WaitingForInfinityConfirmation_get();
  public final static native int LibFocusPlus_LensLearningState_LocatingKeyframe_get();
  public final static native int LibFocusPlus_LensLearningState_WaitingForDistance_get();
  public final static native int LibFocusPlus_LensLearningState_Stopping_get();
  /**
   * LensLearningCmd_ getters, five command values.
   */
  public final static native int LibFocusPlus_LensLearningCmd_StartLearning_get();
  public final static native int LibFocusPlus_LensLearningCmd_Abort_get();
  public final static native int LibFocusPlus_LensLearningCmd_MacroConfirmation_get();
  public final static native int LibFocusPlus_LensLearningCmd_InfinityConfirmation_get();
  public final static native int LibFocusPlus_LensLearningCmd_KeyframeDistanceSend_get();
  /**
   * LensModelDataInsertResult_ getters, four result values.
   */
  public final static native int LibFocusPlus_LensModelDataInsertResult_OK_get();
  public final static native int LibFocusPlus_LensModelDataInsertResult_RangeError_get();
  public final static native int LibFocusPlus_LensModelDataInsertResult_Invalid_get();
  public final static native int LibFocusPlus_LensModelDataInsertResult_Finished_get();
  /**
   * The 25 EdlSetup getters, ending at PanTiltAndJibPlus, each return an int.
   */
  public final static native int LibFocusPlus_EdlSetup_None_get();
  public final static native int LibFocusPlus_EdlSetup_PanTilt_get();
  public final static native int LibFocusPlus_EdlSetup_PanAndSlide_get();
  public final static native int LibFocusPlus_EdlSetup_TiltAndSlide_get();
  public final static native int LibFocusPlus_EdlSetup_PanOnly_get();
  public final static native int LibFocusPlus_EdlSetup_TiltOnly_get();
  public final static native int LibFocusPlus_EdlSetup_PanTiltAndSlide_get();
  public final static native int LibFocusPlus_EdlSetup_GroupMember_get();
  public final static native int LibFocusPlus_EdlSetup_Ignore_get();
  public final static native int LibFocusPlus_EdlSetup_BootingUp_get();
  public final static native int LibFocusPlus_EdlSetup_FirmwareError_get();
  public final static native int LibFocusPlus_EdlSetup_DollyOnly_get();
  public final static native int LibFocusPlus_EdlSetup_PanAndDolly_get();
  public final static native int LibFocusPlus_EdlSetup_TiltAndDolly_get();
  public final static native int LibFocusPlus_EdlSetup_PanTiltAndDolly_get();
  public final static native int LibFocusPlus_EdlSetup_SlideOnly_get();
  public final static native int LibFocusPlus_EdlSetup_FollowFocusOnly_get();
  public final static native int LibFocusPlus_EdlSetup_JibOnly_get();
  public final static native int LibFocusPlus_EdlSetup_PanAndJib_get();
  public final static native int LibFocusPlus_EdlSetup_TiltAndJib_get();
  public final static native int LibFocusPlus_EdlSetup_PanTiltAndJib_get();
  public final static native int LibFocusPlus_EdlSetup_JibPlusOnly_get();
  public final static native int LibFocusPlus_EdlSetup_PanAndJibPlus_get();
  public final static native int LibFocusPlus_EdlSetup_TiltAndJibPlus_get();
  public final static native int LibFocusPlus_EdlSetup_PanTiltAndJibPlus_get();
}
