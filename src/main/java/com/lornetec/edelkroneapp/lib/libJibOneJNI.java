/*
 * Declares the static native entry points through which Java code reaches a native library for the
 * device. There are three kinds: integer constant readers, constructors, destructors and per-field
 * accessors for eleven native structs, and operations that take short and int arrays. A struct
 * lives in native memory, and Java handles it only as a long address plus a Java proxy object of
 * the matching type. A caller gets the address from a new_ method, fills and reads fields through
 * the matching _get and _set methods, passes it into operations, and finally hands it to the
 * matching delete_ method. Nothing here loads the library, so it must be loaded before the first
 * call, or that call throws UnsatisfiedLinkError.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Has no fields and no Java logic: every member is a static native method, so no instance is ever
 * needed. Whatever state the calls share is kept on the native side, not in this class.
 */
public class libJibOneJNI {
  /**
   * Each method in this run returns one response-kind code from the native library every time it
   * is called, and nothing here caches the result. Callers therefore see the numbers the loaded
   * library defines rather than a copy fixed in Java. From Java nothing shows whether the values
   * are distinct or ordered, so no code should rely on either.
   */
  public final static native int LibJibOne_JibOneBleResponse_GuiResponse_get();
  public final static native int LibJibOne_JibOneBleResponse_NumericDataResponse_get();
  public final static native int LibJibOne_JibOneBleResponse_SDKReponseUniversal_get();
  public final static native int LibJibOne_JibOneBleResponse_NumericLimitResponseUniversal_get();
  public final static native int LibJibOne_JibOneBleResponse_Configuration_get();
  public final static native int LibJibOne_JibOneBleResponse_SlidePosUniqueIDResponse_get();
  public final static native int LibJibOne_JibOneBleResponse_Version_get();
  public final static native int LibJibOne_JibOneBleResponse_GeneralStatus_get();
  public final static native int LibJibOne_JibOneBleResponse_JibOneLocationsReadback_get();
  public final static native int LibJibOne_JibOneBleResponse_RemoteControllerVersion_get();
  public final static native int LibJibOne_JibOneBleResponse_TimelapseFPSReadback_get();
  public final static native int LibJibOne_JibOneBleResponse_TimelapseStatus_get();
  public final static native int LibJibOne_JibOneBleResponse_RemoteVersion_get();
  public final static native int LibJibOne_JibOneBleResponse_StopmotionStatusResponse_get();
  /**
   * State codes are read the same way. LibJibOne_Status_t_state_get also returns a plain int, but
   * the Java types do not tie it to these values. Mapping a state to one of these codes, and
   * handling a code that matches none of them, is left to callers.
   */
  public final static native int LibJibOne_JibOneState_Idle_get();
  public final static native int LibJibOne_JibOneState_ManualSlide_get();
  public final static native int LibJibOne_JibOneState_Positioning_get();
  public final static native int LibJibOne_JibOneState_StopmotionRunning_get();
  public final static native int LibJibOne_JibOneState_Sliding_get();
  public final static native int LibJibOne_JibOneState_Timelapsing_get();
  public final static native int LibJibOne_JibOneState_NumericMoveRunning_get();
  /**
   * Setup codes are again plain ints read from the native side. libJibOne_configurationSet takes
   * an int and LibJibOne_Status_t_configuration_get returns one. Nothing on the Java side checks
   * that either stays within this set of values.
   */
  public final static native int LibJibOne_EdlSetup_None_get();
  public final static native int LibJibOne_EdlSetup_SlideOnly_get();
  public final static native int LibJibOne_EdlSetup_PanOnly_get();
  public final static native int LibJibOne_EdlSetup_TiltOnly_get();
  public final static native int LibJibOne_EdlSetup_DollyOnly_get();
  public final static native int LibJibOne_EdlSetup_JibOnly_get();
  public final static native int LibJibOne_EdlSetup_JibPlusOnly_get();
  public final static native int LibJibOne_EdlSetup_PanAndDolly_get();
  public final static native int LibJibOne_EdlSetup_PanAndSlide_get();
  public final static native int LibJibOne_EdlSetup_PanAndJib_get();
  public final static native int LibJibOne_EdlSetup_PanAndJibPlus_get();
  public final static native int LibJibOne_EdlSetup_PanTilt_get();
  public final static native int LibJibOne_EdlSetup_PanTiltAndDolly_get();
  public final static native int LibJibOne_EdlSetup_PanTiltAndSlide_get();
  public final static native int LibJibOne_EdlSetup_PanTiltAndJib_get();
  public final static native int LibJibOne_EdlSetup_PanTiltAndJibPlus_get();
  public final static native int LibJibOne_EdlSetup_TiltAndDolly_get();
  public final static native int LibJibOne_EdlSetup_TiltAndSlide_get();
  public final static native int LibJibOne_EdlSetup_TiltAndJib_get();
  public final static native int LibJibOne_EdlSetup_TiltAndJibPlus_get();
  public final static native int LibJibOne_EdlSetup_GroupMember_get();
  /**
   * Every struct field accessor has this shape: the struct's native address comes first and its
   * Java proxy second. Passing the proxy as a JNI argument keeps that object reachable for the
   * whole call, so it cannot be collected while the address is in use. An address already passed
   * to the struct's delete_ method no longer names a live struct, so it must not be given to any
   * accessor afterwards.
   */
  public final static native float LibJibOne_Slide_t_accelRatio_atStart_get(long jarg1, LibJibOne_Slide_t jarg1_);
  public final static native void LibJibOne_Slide_t_accelRatio_atStart_set(long jarg1, LibJibOne_Slide_t jarg1_, float jarg2);
  public final static native float LibJibOne_Slide_t_accelRatio_atEnd_get(long jarg1, LibJibOne_Slide_t jarg1_);
  public final static native void LibJibOne_Slide_t_accelRatio_atEnd_set(long jarg1, LibJibOne_Slide_t jarg1_, float jarg2);
  /**
   * The start and end indices are plain Java ints. Nothing on the Java side bounds them or checks
   * them against the location operations further down.
   */
  public final static native int LibJibOne_Slide_t_startIndex_get(long jarg1, LibJibOne_Slide_t jarg1_);
  public final static native void LibJibOne_Slide_t_startIndex_set(long jarg1, LibJibOne_Slide_t jarg1_, int jarg2);
  public final static native int LibJibOne_Slide_t_endIndex_get(long jarg1, LibJibOne_Slide_t jarg1_);
  public final static native void LibJibOne_Slide_t_endIndex_set(long jarg1, LibJibOne_Slide_t jarg1_, int jarg2);
  /**
   * Speed and duration are floats with no range check in Java. The limits exposed by
   * LIBJIBONE_MIN_SPEED_get and LIBJIBONE_MAX_SPEED_get are not applied here.
   */
  public final static native float LibJibOne_Slide_t_topSpeed_relative_get(long jarg1, LibJibOne_Slide_t jarg1_);
  public final static native void LibJibOne_Slide_t_topSpeed_relative_set(long jarg1, LibJibOne_Slide_t jarg1_, float jarg2);
  public final static native float LibJibOne_Slide_t_slideDuration_sec_get(long jarg1, LibJibOne_Slide_t jarg1_);
  public final static native void LibJibOne_Slide_t_slideDuration_sec_set(long jarg1, LibJibOne_Slide_t jarg1_, float jarg2);
  /**
   * Flags in these structs travel as short rather than boolean, so callers set and test them as
   * numbers. None of these signatures uses Java's boolean type.
   */
  public final static native short LibJibOne_Slide_t_isLoopEnabled_get(long jarg1, LibJibOne_Slide_t jarg1_);
  public final static native void LibJibOne_Slide_t_isLoopEnabled_set(long jarg1, LibJibOne_Slide_t jarg1_, short jarg2);
  /**
   * Returns the address of a newly allocated native struct as a long. This memory lies outside the
   * Java heap and stays allocated until the address is passed to delete_LibJibOne_Slide_t. That
   * call must happen exactly once: calling it twice, or using the address after it, touches freed
   * memory.
   */
  public final static native long new_LibJibOne_Slide_t();
  public final static native void delete_LibJibOne_Slide_t(long jarg1);
  /**
   * Fields that cross as long, such as this one and the millisecond and second counts below, can
   * hold values above Integer.MAX_VALUE (2,147,483,647). An int could not hold them. Callers
   * should keep them in long variables rather than narrowing them to int.
   */
  public final static native long LibJibOne_TimelapseCmd_t_startEpoch_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_startEpoch_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, long jarg2);
  public final static native float LibJibOne_TimelapseCmd_t_accelInRatio_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_accelInRatio_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, float jarg2);
  public final static native float LibJibOne_TimelapseCmd_t_accelOutRatio_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_accelOutRatio_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, float jarg2);
  public final static native int LibJibOne_TimelapseCmd_t_slidePosStartIndex_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_slidePosStartIndex_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, int jarg2);
  public final static native int LibJibOne_TimelapseCmd_t_slidePosAimIndex_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_slidePosAimIndex_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, int jarg2);
  /**
   * Shot count and interval are separate settable fields. Nothing in Java checks that they agree;
   * any relation between them is worked out by the native side and returned through the
   * TimelapseReturnVal_t fields.
   */
  public final static native int LibJibOne_TimelapseCmd_t_totalShotCountFixed_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_totalShotCountFixed_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, int jarg2);
  public final static native long LibJibOne_TimelapseCmd_t_shutterSpeed_ms_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_shutterSpeed_ms_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, long jarg2);
  public final static native float LibJibOne_TimelapseCmd_t_intervalSecFixed_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_intervalSecFixed_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, float jarg2);
  public final static native short LibJibOne_TimelapseCmd_t_motionWarperEnabled_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_motionWarperEnabled_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, short jarg2);
  /**
   * Array fields cross as whole Java float arrays in both directions, and there is no accessor for
   * a single element. To change one value, a caller reads the array through _get, edits it, and
   * passes the whole array back through _set.
   */
  public final static native float[] LibJibOne_TimelapseCmd_t_motionWarperValues_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_motionWarperValues_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, float[] jarg2);
  public final static native float[] LibJibOne_TimelapseCmd_t_timeWarperValues_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_timeWarperValues_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, float[] jarg2);
  public final static native long LibJibOne_TimelapseCmd_t_postponeTimeSec_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_postponeTimeSec_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, long jarg2);
  public final static native long LibJibOne_TimelapseCmd_t_framesPerSecond_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_framesPerSecond_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, long jarg2);
  public final static native long LibJibOne_TimelapseCmd_t_howLongAreWeHereForSec_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_howLongAreWeHereForSec_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, long jarg2);
  /**
   * Another numeric flag. Like every command field, it affects an operation only through whatever
   * value the struct holds at the moment the struct's address is passed to that operation.
   */
  public final static native short LibJibOne_TimelapseCmd_t_runIntervalSimulation_get(long jarg1, LibJibOne_TimelapseCmd_t jarg1_);
  public final static native void LibJibOne_TimelapseCmd_t_runIntervalSimulation_set(long jarg1, LibJibOne_TimelapseCmd_t jarg1_, short jarg2);
  /**
   * Each new_ and delete_ pair in this class follows the same ownership rule as the Slide_t pair
   * above. Every one of the eleven structs has exactly one constructor and one destructor here.
   */
  public final static native long new_LibJibOne_TimelapseCmd_t();
  public final static native void delete_LibJibOne_TimelapseCmd_t(long jarg1);
  /**
   * This struct is the last argument of libJibOne_timelapseStart. Only its address crosses into
   * native code, so the native side can fill it in place, and the caller reads the results through
   * these _get accessors after that call returns. The _set methods let a caller overwrite those
   * values too.
   */
  public final static native float LibJibOne_TimelapseReturnVal_t_intervalCalculatedSec_get(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_);
  public final static native void LibJibOne_TimelapseReturnVal_t_intervalCalculatedSec_set(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_, float jarg2);
  public final static native int LibJibOne_TimelapseReturnVal_t_totalShotCountCalculated_get(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_);
  public final static native void LibJibOne_TimelapseReturnVal_t_totalShotCountCalculated_set(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_, int jarg2);
  /**
   * Per-segment results come back as float arrays, the same way the command's warper arrays go in.
   * Their lengths are set natively and cannot be seen from these signatures.
   */
  public final static native float[] LibJibOne_TimelapseReturnVal_t_motionWarperPartialPercentages_get(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_);
  public final static native void LibJibOne_TimelapseReturnVal_t_motionWarperPartialPercentages_set(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_, float[] jarg2);
  public final static native float[] LibJibOne_TimelapseReturnVal_t_timeWarperPartialSeconds_get(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_);
  public final static native void LibJibOne_TimelapseReturnVal_t_timeWarperPartialSeconds_set(long jarg1, LibJibOne_TimelapseReturnVal_t jarg1_, float[] jarg2);
  public final static native long new_LibJibOne_TimelapseReturnVal_t();
  public final static native void delete_LibJibOne_TimelapseReturnVal_t(long jarg1);
  /**
   * libJibOne_timelapseStatusParse takes this struct's address together with a short array. The
   * fields can then be read through these accessors. Counters and times use long, so values past
   * the int range survive the crossing.
   */
  public final static native long LibJibOne_TimelapseStatus_t_startTimeEpoch_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_startTimeEpoch_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibJibOne_TimelapseStatus_t_postponeTimeSec_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_postponeTimeSec_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibJibOne_TimelapseStatus_t_shotCounterUntil_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_shotCounterUntil_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibJibOne_TimelapseStatus_t_shotCounterTotalPlanned_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_shotCounterTotalPlanned_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, long jarg2);
  public final static native short LibJibOne_TimelapseStatus_t_pauseFlag_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_pauseFlag_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, short jarg2);
  public final static native long LibJibOne_TimelapseStatus_t_totalPauseSec_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_totalPauseSec_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibJibOne_TimelapseStatus_t_howLongAreWeHereForSec_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_howLongAreWeHereForSec_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibJibOne_TimelapseStatus_t_remainingTime_sec_get(long jarg1, LibJibOne_TimelapseStatus_t jarg1_);
  public final static native void LibJibOne_TimelapseStatus_t_remainingTime_sec_set(long jarg1, LibJibOne_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long new_LibJibOne_TimelapseStatus_t();
  public final static native void delete_LibJibOne_TimelapseStatus_t(long jarg1);
  /**
   * The stop-motion command mirrors the timelapse command, with a start index, an aim index, a
   * fixed shot count, warper settings and a shutter time. It has no interval, epoch or postpone
   * fields.
   */
  public final static native int LibJibOne_StopmotionCmd_t_startIndex_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_startIndex_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibJibOne_StopmotionCmd_t_aimIndex_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_aimIndex_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibJibOne_StopmotionCmd_t_totalShotCountFixed_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_totalShotCountFixed_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, int jarg2);
  public final static native short LibJibOne_StopmotionCmd_t_motionWarperEnabled_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_motionWarperEnabled_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, short jarg2);
  public final static native float LibJibOne_StopmotionCmd_t_accelInRatio_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_accelInRatio_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, float jarg2);
  public final static native float LibJibOne_StopmotionCmd_t_accelOutRatio_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_accelOutRatio_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, float jarg2);
  public final static native float[] LibJibOne_StopmotionCmd_t_motionWarperValues_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_motionWarperValues_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, float[] jarg2);
  public final static native long LibJibOne_StopmotionCmd_t_shutterSpeed_ms_get(long jarg1, LibJibOne_StopmotionCmd_t jarg1_);
  public final static native void LibJibOne_StopmotionCmd_t_shutterSpeed_ms_set(long jarg1, LibJibOne_StopmotionCmd_t jarg1_, long jarg2);
  public final static native long new_LibJibOne_StopmotionCmd_t();
  public final static native void delete_LibJibOne_StopmotionCmd_t(long jarg1);
  /**
   * Holds only one float array. It is the last argument of libJibOne_stopmotionStart, so it plays
   * the same role for stop motion that TimelapseReturnVal_t plays for timelapse.
   */
  public final static native float[] LibJibOne_StopmotionReturnVal_t_motionWarperPartialPercentages_get(long jarg1, LibJibOne_StopmotionReturnVal_t jarg1_);
  public final static native void LibJibOne_StopmotionReturnVal_t_motionWarperPartialPercentages_set(long jarg1, LibJibOne_StopmotionReturnVal_t jarg1_, float[] jarg2);
  public final static native long new_LibJibOne_StopmotionReturnVal_t();
  public final static native void delete_LibJibOne_StopmotionReturnVal_t(long jarg1);
  /**
   * libJibOne_stopmotionStatusParse fills this struct in the same address-and-array form as the
   * timelapse status parse. It has three long counters and no flags.
   */
  public final static native long LibJibOne_StopmotionStatus_t_shotCounterUntil_get(long jarg1, LibJibOne_StopmotionStatus_t jarg1_);
  public final static native void LibJibOne_StopmotionStatus_t_shotCounterUntil_set(long jarg1, LibJibOne_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long LibJibOne_StopmotionStatus_t_shotCounterTotalPlanned_get(long jarg1, LibJibOne_StopmotionStatus_t jarg1_);
  public final static native void LibJibOne_StopmotionStatus_t_shotCounterTotalPlanned_set(long jarg1, LibJibOne_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long LibJibOne_StopmotionStatus_t_currentFrame_get(long jarg1, LibJibOne_StopmotionStatus_t jarg1_);
  public final static native void LibJibOne_StopmotionStatus_t_currentFrame_set(long jarg1, LibJibOne_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long new_LibJibOne_StopmotionStatus_t();
  public final static native void delete_LibJibOne_StopmotionStatus_t(long jarg1);
  /**
   * The largest struct. It is passed by address to libJibOne_statusParse with a short array, and
   * it mixes float readings, int codes, many short flags and one short array.
   */
  public final static native short LibJibOne_Status_t_a0_ind_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_a0_ind_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native float LibJibOne_Status_t_batteryLevel_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_batteryLevel_set(long jarg1, LibJibOne_Status_t jarg1_, float jarg2);
  public final static native int LibJibOne_Status_t_batteryLevel_remotePanModule_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_batteryLevel_remotePanModule_set(long jarg1, LibJibOne_Status_t jarg1_, int jarg2);
  public final static native int LibJibOne_Status_t_configuration_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_configuration_set(long jarg1, LibJibOne_Status_t jarg1_, int jarg2);
  public final static native short LibJibOne_Status_t_hardLimit_isValid_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_hardLimit_isValid_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_highPowerSlideEnabled_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_highPowerSlideEnabled_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_isCalibrated_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_isCalibrated_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_isLocating_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_isLocating_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_isLoopEnabled_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_isLoopEnabled_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_isPanModuleConnected_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_isPanModuleConnected_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_isStopmotionRunning_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_isStopmotionRunning_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_isTimelapseRunning_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_isTimelapseRunning_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  /**
   * Comes back as a whole short array, not one flag per accessor call. No Java code links the
   * positions in this array to the int arguments of libJibOne_storeLocation,
   * libJibOne_gotoLocation or libJibOne_deleteLocation.
   */
  public final static native short[] LibJibOne_Status_t_locationsValid_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_locationsValid_set(long jarg1, LibJibOne_Status_t jarg1_, short[] jarg2);
  public final static native short LibJibOne_Status_t_motorSlipDetected_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_motorSlipDetected_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native short LibJibOne_Status_t_motorSlipDetected_panModule_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_motorSlipDetected_panModule_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native float LibJibOne_Status_t_moveDuration_sec_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_moveDuration_sec_set(long jarg1, LibJibOne_Status_t jarg1_, float jarg2);
  public final static native float LibJibOne_Status_t_movePercentage_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_movePercentage_set(long jarg1, LibJibOne_Status_t jarg1_, float jarg2);
  public final static native float LibJibOne_Status_t_poisiton_relative_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_poisiton_relative_set(long jarg1, LibJibOne_Status_t jarg1_, float jarg2);
  public final static native short LibJibOne_Status_t_remoteModuleConnected_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_remoteModuleConnected_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native float LibJibOne_Status_t_setupAngle_deg_estimation_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_setupAngle_deg_estimation_set(long jarg1, LibJibOne_Status_t jarg1_, float jarg2);
  public final static native float LibJibOne_Status_t_setupAngle_deg_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_setupAngle_deg_set(long jarg1, LibJibOne_Status_t jarg1_, float jarg2);
  public final static native int LibJibOne_Status_t_slideStartIndex_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_slideStartIndex_set(long jarg1, LibJibOne_Status_t jarg1_, int jarg2);
  public final static native int LibJibOne_Status_t_sliderEndIndex_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_sliderEndIndex_set(long jarg1, LibJibOne_Status_t jarg1_, int jarg2);
  /**
   * Returns the raw int state code. Matching it against the LibJibOne_JibOneState values read
   * earlier is left to the caller.
   */
  public final static native int LibJibOne_Status_t_state_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_state_set(long jarg1, LibJibOne_Status_t jarg1_, int jarg2);
  public final static native short LibJibOne_Status_t_stopmotionBusy_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_stopmotionBusy_set(long jarg1, LibJibOne_Status_t jarg1_, short jarg2);
  public final static native float LibJibOne_Status_t_tempSenseValue_get(long jarg1, LibJibOne_Status_t jarg1_);
  public final static native void LibJibOne_Status_t_tempSenseValue_set(long jarg1, LibJibOne_Status_t jarg1_, float jarg2);
  public final static native long new_LibJibOne_Status_t();
  public final static native void delete_LibJibOne_Status_t(long jarg1);
  /**
   * Returns an int result. This class does not record whether the method has run, so nothing on
   * the Java side stops the other methods from being called first.
   */
  public final static native int libJibOne_init();
  /**
   * These limits are not applied by any method in this class, and the float arguments of movement
   * methods are passed to native code unchanged. A caller who wants a value v kept within the
   * limits must clamp it itself, for example Math.max(min, Math.min(max, v)). The motion-warper
   * limits come back as double while the others are int.
   */
  public final static native int LIBJIBONE_MIN_POSITION_get();
  public final static native int LIBJIBONE_MAX_POSITION_get();
  public final static native int LIBJIBONE_MIN_SPEED_get();
  public final static native int LIBJIBONE_MAX_SPEED_get();
  public final static native double LIBJIBONE_MIN_MOTIONWARPER_get();
  public final static native double LIBJIBONE_MAX_MOTIONWARPER_get();
  /**
   * For the Settings, RemoteVersion and version-data structs, the constructor is declared before
   * the accessors and the destructor after them. The order of declarations has no effect on the
   * rule that each address is freed exactly once.
   */
  public final static native long new_LibJibOne_Settings_t();
  public final static native short LibJibOne_Settings_t_isBuzzerMuted_get(long jarg1, LibJibOne_Settings_t jarg1_);
  public final static native void LibJibOne_Settings_t_isBuzzerMuted_set(long jarg1, LibJibOne_Settings_t jarg1_, short jarg2);
  /**
   * The trigger duration crosses as long. The separate setter libJibOne_settingsTriggerDurationSet
   * also takes a long, so both paths accept the same Java range.
   */
  public final static native long LibJibOne_Settings_t_triggerDuration_ms_get(long jarg1, LibJibOne_Settings_t jarg1_);
  public final static native void LibJibOne_Settings_t_triggerDuration_ms_set(long jarg1, LibJibOne_Settings_t jarg1_, long jarg2);
  public final static native void delete_LibJibOne_Settings_t(long jarg1);
  public final static native long new_LibJibOne_RemoteVersion_t();
  public final static native short LibJibOne_RemoteVersion_t_remoteDevice0_type_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_type_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMajor_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMajor_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMinor_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMinor_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMajor_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMajor_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMinor_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMinor_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, short jarg2);
  /**
   * The unique ID is split across three long fields. Joining them is left to the caller, and the
   * native width of each part is not visible from these signatures. libJibOne_JibOneVersionData_t
   * uses the same three-part form.
   */
  public final static native long LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Low_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Low_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Mid_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Mid_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_High_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_High_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, long jarg2);
  /**
   * Another short flag, read after libJibOne_remoteVersionParse has filled the struct.
   */
  public final static native short LibJibOne_RemoteVersion_t_readyFlag_get(long jarg1, LibJibOne_RemoteVersion_t jarg1_);
  public final static native void LibJibOne_RemoteVersion_t_readyFlag_set(long jarg1, LibJibOne_RemoteVersion_t jarg1_, short jarg2);
  public final static native void delete_LibJibOne_RemoteVersion_t(long jarg1);
  public final static native long new_LibJibOne_JibOneVersionData_t();
  public final static native short LibJibOne_JibOneVersionData_t_hardwareVersionMinor_get(long jarg1, LibJibOne_JibOneVersionData_t jarg1_);
  public final static native void LibJibOne_JibOneVersionData_t_hardwareVersionMinor_set(long jarg1, LibJibOne_JibOneVersionData_t jarg1_, short jarg2);
  public final static native short LibJibOne_JibOneVersionData_t_hardwareVersionMajor_get(long jarg1, LibJibOne_JibOneVersionData_t jarg1_);
  public final static native void LibJibOne_JibOneVersionData_t_hardwareVersionMajor_set(long jarg1, LibJibOne_JibOneVersionData_t jarg1_, short jarg2);
  public final static native short LibJibOne_JibOneVersionData_t_firmwareVersionMinor_get(long jarg1, LibJibOne_JibOneVersionData_t jarg1_);
  public final static native void LibJibOne_JibOneVersionData_t_firmwareVersionMinor_set(long jarg1, LibJibOne_JibOneVersionData_t jarg1_, short jarg2);
  public final static native short LibJibOne_JibOneVersionData_t_firmwareVersionMajor_get(long jarg1, LibJibOne_JibOneVersionData_t jarg1_);
  public final static native void LibJibOne_JibOneVersionData_t_firmwareVersionMajor_set(long jarg1, LibJibOne_JibOneVersionData_t jarg1_, short jarg2);
  public final static native long LibJibOne_JibOneVersionData_t_uniqueID_High_get(long jarg1, LibJibOne_JibOneVersionData_t jarg1_);
  public final static native void LibJibOne_JibOneVersionData_t_uniqueID_High_set(long jarg1, LibJibOne_JibOneVersionData_t jarg1_, long jarg2);
  public final static native long LibJibOne_JibOneVersionData_t_uniqueID_Mid_get(long jarg1, LibJibOne_JibOneVersionData_t jarg1_);
  public final static native void LibJibOne_JibOneVersionData_t_uniqueID_Mid_set(long jarg1, LibJibOne_JibOneVersionData_t jarg1_, long jarg2);
  public final static native long LibJibOne_JibOneVersionData_t_uniqueID_Low_get(long jarg1, LibJibOne_JibOneVersionData_t jarg1_);
  public final static native void LibJibOne_JibOneVersionData_t_uniqueID_Low_set(long jarg1, LibJibOne_JibOneVersionData_t jarg1_, long jarg2);
  public final static native void delete_LibJibOne_JibOneVersionData_t(long jarg1);
  /**
   * Operations of this shape take a short array and an int array first. Java passes arrays by
   * reference, so native code can read and also overwrite them; this is how data can come back
   * besides the int result. Here the command struct's address comes third and the return struct's
   * fourth, and both must be live. The native side sees whatever the command fields hold at the
   * moment of the call, so every _set must come before it.
   */
  public final static native int libJibOne_timelapseStart(short[] jarg1, int[] jarg2, long jarg3, LibJibOne_TimelapseCmd_t jarg3_, long jarg4, LibJibOne_TimelapseReturnVal_t jarg4_);
  /**
   * Most Get operations take only the short and int arrays. Each Parse counterpart takes a short
   * array and then either a struct address or output arrays to receive the decoded values.
   */
  public final static native int libJibOne_timelapseStatusGet(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_timelapseStatusParse(short[] jarg1, long jarg2, LibJibOne_TimelapseStatus_t jarg2_);
  public final static native int libJibOne_timelapsePause(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_timelapseResume(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_timelapseAbort(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_timelapseFpsGet(short[] jarg1, int[] jarg2);
  /**
   * Returns its parsed value through a float array rather than a struct. That array needs at least
   * one element for native code to write into it.
   */
  public final static native int libJibOne_timelapseFpsParse(short[] jarg1, float[] jarg2);
  /**
   * The jibPlus variant takes one more float than the plain form. Apart from that their signatures
   * match, so the caller chooses which one to call.
   */
  public final static native int libJibOne_numericControlSave(short[] jarg1, int[] jarg2, int jarg3, long jarg4, float jarg5);
  public final static native int libJibOne_numericControlSave_jibPlus(short[] jarg1, int[] jarg2, int jarg3, long jarg4, float jarg5, float jarg6);
  public final static native int libJibOne_triggerTest(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_abortMotion(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_settingsTriggerDurationSet(short[] jarg1, int[] jarg2, long jarg3);
  public final static native int libJibOne_settingsBuzzerMutedSet(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * Unlike its neighbours, this method takes no arrays: one int goes in and one float comes out. A
   * failure therefore cannot be reported separately from the float result.
   */
  public final static native float libJibOne_hardLimitGet_cm(int jarg1);
  public final static native int libJibOne_numericControlStop(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_stopmotionStatusGet(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_stopmotionStatusParse(short[] jarg1, long jarg2, LibJibOne_StopmotionStatus_t jarg2_);
  public final static native int libJibOne_stopmotionStart(short[] jarg1, int[] jarg2, long jarg3, LibJibOne_StopmotionCmd_t jarg3_, long jarg4, LibJibOne_StopmotionReturnVal_t jarg4_);
  public final static native int libJibOne_settingsParse(short[] jarg1, long jarg2, LibJibOne_Settings_t jarg2_);
  public final static native int libJibOne_settingsRead(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_statusGet(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_statusParse(short[] jarg1, long jarg2, LibJibOne_Status_t jarg2_);
  /**
   * After the usual pair of arrays, this takes a second short array and an int. Nothing in Java
   * links that int to the second array.
   */
  public final static native int libJibOne_addPanModuleToJibOne(short[] jarg1, int[] jarg2, short[] jarg3, int jarg4);
  public final static native int libJibOne_remoteVersionParse(short[] jarg1, long jarg2, LibJibOne_RemoteVersion_t jarg2_);
  public final static native int libJibOne_remoteVersionGet(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_versionInfo_parse(short[] jarg1, long jarg2, LibJibOne_JibOneVersionData_t jarg2_);
  public final static native int libJibOne_versionInfo_get(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_uniqueIdGet(short[] jarg1, int[] jarg2);
  /**
   * The parsed ID comes back through a long array, so the caller must pass an array large enough
   * for the values the native side writes.
   */
  public final static native int libJibOne_uniqueIdParse(short[] jarg1, long[] jarg2);
  /**
   * Takes only the short array, with no length or offset argument, and returns an int.
   */
  public final static native int libJibOne_getPacketHeader(short[] jarg1);
  /**
   * Takes the short array plus an int, and returns an int.
   */
  public final static native int libJibOne_checksumControl(short[] jarg1, int jarg2);
  public final static native int libJibOne_hardLimitClear(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_hardLimitCalibrate(short[] jarg1, int[] jarg2);
  /**
   * Both slide operations take the same Slide_t address, so the struct's fields must be set before
   * either call.
   */
  public final static native int libJibOne_slide(short[] jarg1, int[] jarg2, long jarg3, LibJibOne_Slide_t jarg3_);
  public final static native int libJibOne_slideFixedTime(short[] jarg1, int[] jarg2, long jarg3, LibJibOne_Slide_t jarg3_);
  public final static native int libJibOne_periodicWakeupTimeSet(short[] jarg1, int[] jarg2, long jarg3);
  /**
   * Each of these moves takes a single float, with no range check in Java.
   */
  public final static native int libJibOne_numericControl_sliderMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libJibOne_numericControl_jibPlusPanMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libJibOne_numericControl_jibPlusTiltMove(short[] jarg1, int[] jarg2, float jarg3);
  /**
   * The read request takes an int selector, and its parse counterpart returns an int array and
   * three float arrays. Each output array needs at least one slot for native code to write into.
   */
  public final static native int libJibOne_numericControlRead(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libJibOne_numericControlParse(short[] jarg1, int[] jarg2, float[] jarg3, float[] jarg4, float[] jarg5);
  /**
   * The location operations take the slot number as a plain int. libJibOne_storeLocation also
   * takes a long.
   */
  public final static native int libJibOne_storeLocation(short[] jarg1, int[] jarg2, int jarg3, long jarg4);
  /**
   * The two calibration forms differ only by the trailing float, which is absent from
   * libJibOne_calibrate_withoutSetupAngle.
   */
  public final static native int libJibOne_calibrate(short[] jarg1, int[] jarg2, int jarg3, int jarg4, float jarg5);
  public final static native int libJibOne_calibrate_withoutSetupAngle(short[] jarg1, int[] jarg2, int jarg3, int jarg4);
  public final static native int libJibOne_gotoLocation(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libJibOne_configurationSet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libJibOne_deleteLocation(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * The enable flag is a short, matching LibJibOne_Status_t_highPowerSlideEnabled_get.
   */
  public final static native int libJibOne_highPowerSlideEnable(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * The three stop-motion controls take only the usual pair of arrays and carry no parameters of
   * their own.
   */
  public final static native int libJibOne_stopmotionAbort(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_stopmotionCaptureAndGoNextFrame(short[] jarg1, int[] jarg2);
  public final static native int libJibOne_stopmotionCaptureAndStay(short[] jarg1, int[] jarg2);
  /**
   * libJibOne_manualSlide takes two floats, while the fixedReflex form takes one. No speed limit
   * is applied to either argument in Java.
   */
  public final static native int libJibOne_manualSlide(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  public final static native int libJibOne_manualSlide_fixedReflex(short[] jarg1, int[] jarg2, float jarg3);
  /**
   * Takes two floats in the usual array-first form. As with the other movement calls, any limit on
   * the values must be applied by the caller.
   */
  public final static native int libJibOne_manualJibPanTilt(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
}
