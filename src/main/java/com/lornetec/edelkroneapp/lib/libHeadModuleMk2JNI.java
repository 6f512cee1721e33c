/*
 * Declares the whole Java-to-native surface of the head module library as static native methods,
 * so every value and every packet operation is computed in native code and the Java side keeps no
 * state. Three call shapes recur: argument-free getters that return the numeric value of a native
 * enumeration member or constant; command and query functions that take a short[] (usually
 * followed by an int[]) and then their own arguments, returning an int; and accessors named
 * Type_field_get and Type_field_set that read or write one field of a native struct identified by
 * a long address. Structs are created with new_Type, which returns that address, filled through
 * the setters, handed to a command or parse function as an address-plus-object pair, read back
 * through the getters, and released with delete_Type. Query functions mostly come in named pairs:
 * one ending in Get takes the short[] and int[], and one ending in Parse takes a short[] and a
 * struct or array to fill.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Has no fields and no instance members, so an instance would carry nothing; every member is
 * static native and resolves to the loaded native library. Nothing in this class loads that
 * library, so it has to be loaded before the first call of any member, or the JVM throws
 * UnsatisfiedLinkError at that call. The Java side adds no locking, so whether two threads may
 * call into the same native struct at once depends entirely on the native implementation.
 */
public class libHeadModuleMk2JNI {
  /**
   * Each BleResponse getter returns the numeric tag of one response kind as the native library
   * defines it. The values are fetched at run time rather than written as Java literals, so Java
   * code stays in step with the native enumeration it was built against. Copying a returned number
   * into a switch-case literal would tie the Java code to one native build. The int from
   * libHeadModuleMk2_responseTypeGet is named to be compared against this family, so cache these
   * values once and compare with ==.
   */
  public final static native int LibHeadModuleMk2_BleResponse_NumericValueReadout_get();
  public final static native int LibHeadModuleMk2_BleResponse_GeneralStatus_get();
  public final static native int LibHeadModuleMk2_BleResponse_CanbusInfoReponseUniversal_get();
  public final static native int LibHeadModuleMk2_BleResponse_SDKReponseUniversal_get();
  public final static native int LibHeadModuleMk2_BleResponse_NumericLimitResponseUniversal_get();
  public final static native int LibHeadModuleMk2_BleResponse_GuiResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_ApiResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_StopmotionStatusResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_RecordStatusResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_SequencerStatus_get();
  public final static native int LibHeadModuleMk2_BleResponse_StopmotionShotListResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_RemotePositionUniqueIDResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_KeyposeMoveDuration_get();
  public final static native int LibHeadModuleMk2_BleResponse_RemotePositionMoveDuration_get();
  public final static native int LibHeadModuleMk2_BleResponse_TargetTransitionDuration_get();
  public final static native int LibHeadModuleMk2_BleResponse_TimelapseStatusResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_TimelapseFPSResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_RemoteVersion_get();
  public final static native int LibHeadModuleMk2_BleResponse_RemoteFirmwareVersionResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_Mode360StatusResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_RemoteDeviceTypeResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_TargetUniqueIDResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_LensLearningStatusResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_KeyposeUniqueIDResponse_get();
  public final static native int LibHeadModuleMk2_BleResponse_HeadVersion_get();
  public final static native int LibHeadModuleMk2_BleResponse_Settings_get();
  public final static native int LibHeadModuleMk2_BleResponse_VisionModuleSettingsData_get();
  public final static native int LibHeadModuleMk2_BleResponse_RemoteControllerVersion_get();
  /**
   * RemoteDevice_None and RemoteDevice_SlideModule belong to a different family from the
   * RemoteDeviceType getters further down, even though both families have a None and a SlideModule
   * member. Each getter reads its own native constant, and nothing here makes the two families
   * share values. A value from one family should therefore only be compared with constants from
   * that same family; mixing RemoteDevice_SlideModule with a value parsed as a RemoteDeviceType
   * can match or miss by accident.
   */
  public final static native int LibHeadModuleMk2_RemoteDevice_None_get();
  public final static native int LibHeadModuleMk2_RemoteDevice_SlideModule_get();
  /**
   * The only function with no buffer and no struct argument apart from the constant getters. It
   * returns an int status whose meaning is defined natively. Because it takes nothing from the
   * caller, any state it sets up lives wholly on the native side. If other calls rely on that
   * setup, they rely on it having run first in the same process.
   */
  public final static native int libHeadModuleMk2_init();
  /**
   * Takes only a short[] and returns an int naming what kind of response that array holds. Code
   * that receives data should classify it here first and then choose the matching Parse function.
   * For example, if the result equals the cached value of
   * LibHeadModuleMk2_BleResponse_GeneralStatus_get(), the array would go to
   * libHeadModuleMk2_statusParse, whose name and struct match. Calling the wrong Parse function
   * hands it an array laid out for a different response.
   */
  public final static native int libHeadModuleMk2_responseTypeGet(short[] jarg1);
  /**
   * Takes the array plus an int, and returns an int, so the caller chooses how much of the array
   * the check covers. Passing a count larger than the array's length leaves the native side to
   * reach past the Java array, which JNI does not guard against by itself. Keep the int within
   * array.length.
   */
  public final static native int libHeadModuleMk2_checksumControl(short[] jarg1, int jarg2);
  /**
   * Command builders share this shape: a short[] first, an int[] second, then the command's own
   * arguments, with an int result. Java arrays reach native code by reference, so the native side
   * can write into both arrays the caller supplies. The caller therefore allocates them before the
   * call and reads them after it. The two motion values are Java float, so a double computed in
   * Java must be cast and keeps only about seven significant digits; 0.123456789 becomes roughly
   * 0.12345679.
   */
  public final static native int libHeadModuleMk2_manualPanTilt(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  public final static native int libHeadModuleMk2_manualSlide(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_manualJibPanTilt(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  /**
   * The focus command takes an int where the pan, tilt and slide commands take float. A fractional
   * value computed for focus must be rounded or truncated by the caller before the call. A plain
   * (int) cast truncates toward zero, so 12.9 becomes 12 and -12.9 becomes -12; use Math.round if
   * nearest is wanted.
   */
  public final static native int libHeadModuleMk2_manualFocus(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_dollyFreeMove(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  /**
   * Struct arguments arrive as a pair: a long holding the native address and the Java object of
   * the same type. The first pair is the command to send. The second is a
   * LibHeadModuleMk2_TimelapseReturnVal_t whose fields, intervalCalculatedSec,
   * totalShotCountCalculated and the two partial arrays, are named as calculated outputs to read
   * after the call. Both structs have to be created with their new_ functions before the call and
   * kept alive until their getters have been read.
   */
  public final static native int libHeadModuleMk2_timelapseStart(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_TimelapseCmd_t jarg4, long jarg5, LibHeadModuleMk2_TimelapseReturnVal_t jarg6);
  /**
   * Stop, pause and resume take only the two arrays and no command struct. A caller switching
   * between them does not need to keep the timelapse command struct alive once the run has
   * started. The TimelapseStatus_t pauseFlag and totalPauseSec fields are where a paused state is
   * reported back after a status query and parse.
   */
  public final static native int libHeadModuleMk2_timelapseStop(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_timelapsePause(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_timelapseResume(short[] jarg1, int[] jarg2);
  /**
   * Mirrors timelapseStart with a command struct and a return-value struct.
   * LibHeadModuleMk2_StopmotionReturnVal_t exposes only motionWarperPartialPercentages, so the
   * stop-motion path reports no calculated interval or shot count. Unlike the timelapse command,
   * LibHeadModuleMk2_StopmotionCmd_t has no interval, start-epoch or postpone fields. Code that
   * fills both structs from one form must leave those timelapse-only settings out here.
   */
  public final static native int libHeadModuleMk2_stopmotionStart(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_StopmotionCmd_t jarg4, long jarg5, LibHeadModuleMk2_StopmotionReturnVal_t jarg6);
  public final static native int libHeadModuleMk2_stopmotionAbort(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_stopmotionCaptureAndGoNextFrame(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_stopmotionCaptureAndStay(short[] jarg1, int[] jarg2);
  /**
   * The frame number is a Java long, which can hold any unsigned 32-bit count. A frame index kept
   * as int in Java is widened without loss, but an int that went negative after overflow, such as
   * -1, is sign-extended to -1L rather than 4294967295. Mask with 0xFFFFFFFFL if the int held an
   * unsigned value.
   */
  public final static native int libHeadModuleMk2_stopmotionGoThisFrame(short[] jarg1, int[] jarg2, long jarg3);
  /**
   * HeadState and EdlSetup getters are interleaved here and again further down, so the declaration
   * order says nothing about the numeric order of either enumeration. Code that needs the full set
   * of one family has to gather every getter with that prefix across the class. It should also
   * compare values rather than rely on declaration position, since each value is read from native
   * code.
   */
  public final static native int LibHeadModuleMk2_HeadState_LensLoading_Search_Infinity_get();
  public final static native int LibHeadModuleMk2_HeadState_BasicCalibration_Search_Negative_get();
  public final static native int LibHeadModuleMk2_EdlSetup_TiltAndJib_get();
  public final static native int LibHeadModuleMk2_EdlSetup_TiltAndJibPlus_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanOnly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_TiltOnly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_SlideOnly_get();
  public final static native int LibHeadModuleMk2_HeadState_Idle_get();
  public final static native int LibHeadModuleMk2_HeadState_LensLoading_Search_Macro_get();
  public final static native int LibHeadModuleMk2_HeadState_BasicCalibration_Search_Positive_get();
  public final static native int LibHeadModuleMk2_HeadState_FocusBacklashCalibration_get();
  public final static native int LibHeadModuleMk2_HeadState_NumericMoveRunning_get();
  public final static native int LibHeadModuleMk2_HeadState_SequencerRunning_get();
  public final static native int LibHeadModuleMk2_HeadState_KeyposeMoving_get();
  public final static native int LibHeadModuleMk2_HeadState_TargetTransition_get();
  public final static native int LibHeadModuleMk2_HeadState_TargetLearningLaserOn_get();
  public final static native int LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_MovedEnough_get();
  public final static native int LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_NotMovedEnough_get();
  public final static native int LibHeadModuleMk2_HeadState_TargetLocked_get();
  /**
   * RemoteDeviceType getters give the values that libHeadModuleMk2_remoteDeviceTypeParse returns
   * and that the Status_t remoteDeviceType field holds, judging by the matching names and the
   * shared int type. None is the member to test for when nothing is attached. Test by equality
   * against these cached values, not by ordering, since the numbers are native-defined.
   */
  public final static native int LibHeadModuleMk2_RemoteDeviceType_None_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_DollyPlus_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_JibOne_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_SlideModuleV3_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_DollyPlusPro_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_SlideModuleV2_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_SliderOneV2_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_SliderOneProV2_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_SlideModule_get();
  public final static native int LibHeadModuleMk2_RemoteDeviceType_DollyOne_get();
  /**
   * Takes a short, a native address and the sequence command struct. The short carries a single
   * small value that Java could not pass as an unsigned byte. Java byte is signed, so a value such
   * as 200 would read as -56 in a byte; a short holds 0 to 255 unchanged. The command's
   * keypose_slots and speed arrays must be set through their _set accessors before the call so the
   * native struct holds them.
   */
  public final static native int libHeadModuleMk2_sequencerMove(short[] jarg1, int[] jarg2, short jarg3, long jarg4, LibHeadModuleMk2_SequenceCmd_t jarg5);
  public final static native int libHeadModuleMk2_sequencerRewind(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_sequencerMoveAbort(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_sequencerStatusGet(short[] jarg1, int[] jarg2);
  /**
   * A Parse function: no int[] this time, just the received array and the state struct to fill.
   * The struct has to be allocated with new_LibHeadModuleMk2_SequenceState_t beforehand. Its
   * getters are only meaningful after a successful parse; the int result is what tells the caller
   * whether to read them. Reading the getters before any parse returns whatever the native
   * allocation left in the fields.
   */
  public final static native int libHeadModuleMk2_sequencerStatusParse(short[] jarg1, long jarg2, LibHeadModuleMk2_SequenceState_t jarg3);
  /**
   * Enables or disables sequencer mode through a short flag rather than a boolean. The convention
   * matches the Status_t sequencerModeEnabled field, which is read as a short too. Pass 0 or 1
   * explicitly. Code that checks the status field afterwards should compare with 0 rather than
   * with 1, so that any non-zero value native code may write still counts as set.
   */
  public final static native int libHeadModuleMk2_sequencerModeEnable(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * Recording and playback are split into separate commands for start, abort, complete, restart,
   * stop, delete and going to the initial pose. None of them takes an argument beyond the two
   * arrays. Recording progress comes back through libHeadModuleMk2_recordStatusGet and
   * libHeadModuleMk2_recordStatusParse into LibHeadModuleMk2_RecordStatus_t. The Status_t flags
   * recordRunning, recordPlaybackRunning and recordValid give the coarse state between those
   * queries.
   */
  public final static native int libHeadModuleMk2_recordStart(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_recordAbort(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_recordComplete(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_recordPlaybackRestart(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_recordPlaybackStop(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_recordPlaybackDelete(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_recordPlaybackGotoInitialPose(short[] jarg1, int[] jarg2);
  /**
   * Stores the current pose into a keypose slot given as an int, with a long alongside it. The
   * Status_t keyposeValid array is where slot occupancy is reported back. An index outside that
   * array's length cannot be checked on the Java side before the call. Read the array's length
   * from a parsed status and keep indices within it.
   */
  public final static native int libHeadModuleMk2_keyposeStore(short[] jarg1, int[] jarg2, int jarg3, long jarg4);
  /**
   * Sends a KeyposeMoveCmd_t without starting a move; the same struct type is what
   * libHeadModuleMk2_keyposeMove takes. The Status_t field keyposeTempMoveDuration_sec is named
   * for the result of this transfer. A caller wanting a duration estimate can send the struct
   * here, then query status and read that field, before committing with keyposeMove.
   */
  public final static native int libHeadModuleMk2_keyposeTempDurationArgumentTransfer(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_KeyposeMoveCmd_t jarg4);
  public final static native int libHeadModuleMk2_keyposeDelete(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * The duration query is answered through a plain float[] in its Parse counterpart rather than a
   * struct. The caller has to pass an array the native side can write into; a zero-length array
   * leaves nowhere to put the value. A one-element array read at index 0 after a successful parse
   * is the natural fit.
   */
  public final static native int libHeadModuleMk2_keyposeMoveDurationGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_keyposeMoveDurationParse(short[] jarg1, float[] jarg2);
  /**
   * Starts a move between keypose slots described by the struct: startIndex, aimIndex,
   * relativeSpeed, fixedDuration_sec, accelInRatio, accelOutRatio and isLoopEnabled. The struct
   * carries both a relative speed and a fixed duration. Set both fields deliberately rather than
   * leaving one at whatever value the native allocation left there, because this class gives no
   * sign of which one wins.
   */
  public final static native int libHeadModuleMk2_keyposeMove(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_KeyposeMoveCmd_t jarg4);
  public final static native int libHeadModuleMk2_keyposeAbort(short[] jarg1, int[] jarg2);
  /**
   * Record, stop-motion and timelapse status queries follow the same two-step pattern: the Get
   * builder fills the outgoing arrays, and once the reply arrives, the matching Parse decodes it
   * into its struct. A reply has to be checked with responseTypeGet before parsing. For example, a
   * stop-motion shot list reply is not a stop-motion status reply, even though both names start
   * the same way.
   */
  public final static native int libHeadModuleMk2_recordStatusGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_stopmotionStatusGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_stopmotionStatusParse(short[] jarg1, long jarg2, LibHeadModuleMk2_StopmotionStatus_t jarg3);
  public final static native int libHeadModuleMk2_timelapseStatusGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_timelapseStatusParse(short[] jarg1, long jarg2, LibHeadModuleMk2_TimelapseStatus_t jarg3);
  public final static native int libHeadModuleMk2_stopmotionShotListGet(short[] jarg1, int[] jarg2);
  /**
   * Unlike the other Parse functions, the shot list is decoded into a second short[] instead of a
   * struct. Its length therefore has to be chosen by the caller up front. Allocate it large enough
   * for the longest list the native side may report, and check the int result before trusting its
   * contents.
   */
  public final static native int libHeadModuleMk2_stopmotionShotListParse(short[] jarg1, short[] jarg2);
  public final static native int libHeadModuleMk2_triggerPhotoTest(short[] jarg1, int[] jarg2);
  /**
   * The single short argument selects what the camera port test does. A boolean-like choice is
   * carried as a short, like the other flags in this class. Use 0 and 1 unless the native
   * definition says otherwise; values above 255 cannot be narrowed to an unsigned 8-bit field
   * without losing the upper bits.
   */
  public final static native int libHeadModuleMk2_cameraPortTestRun(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * The wake-up time is a long. Java long is 64-bit signed, so it can carry any unsigned 32-bit
   * quantity without going negative. For example, 3000000000 fits in a long but would overflow an
   * int to -1294967296. Compute the value in long arithmetic from the start, so an intermediate
   * int product cannot wrap first.
   */
  public final static native int libHeadModuleMk2_periodicWakeupTimeSet(short[] jarg1, int[] jarg2, long jarg3);
  public final static native int libHeadModuleMk2_remoteDeviceTypeGet(short[] jarg1, int[] jarg2);
  /**
   * Returns the device type as an int directly instead of filling a struct, so the result can be
   * compared against the RemoteDeviceType getters without any allocation. The input array has to
   * hold the reply to libHeadModuleMk2_remoteDeviceTypeGet. Parsing some other reply here returns
   * a value with no meaning.
   */
  public final static native int libHeadModuleMk2_remoteDeviceTypeParse(short[] jarg1);
  /**
   * Keypose, remote-position and target unique IDs are each fetched by slot index with an int
   * argument and decoded into a small struct of index and uniqueID. The parsed index lets the
   * caller match a reply to the slot it asked about. That matters when several Get requests are in
   * flight and their replies can arrive in any order.
   */
  public final static native int libHeadModuleMk2_keyposeUniqueIdGet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_keyposeUniqueIdParse(short[] jarg1, long jarg2, LibHeadModuleMk2_KeyposeUniqueID_t jarg3);
  /**
   * The parser for remote positions is named remoteUniqueIdParse, while its request builder is
   * remotePosUniqueIdGet, and it fills LibHeadModuleMk2_RemotePosUniqueID_t. A search by the
   * pair's common name finds only one half, so look for both names when tracing this flow.
   */
  public final static native int libHeadModuleMk2_remoteUniqueIdParse(short[] jarg1, long jarg2, LibHeadModuleMk2_RemotePosUniqueID_t jarg3);
  public final static native int libHeadModuleMk2_remotePosUniqueIdGet(short[] jarg1, int[] jarg2, int jarg3);
  /**
   * Remote positions get store, delete, move, duration and abort functions parallel to the keypose
   * ones. The move uses its own LibHeadModuleMk2_RemotePositionMoveCmd_t, whose fields have the
   * same names as the keypose move command. The two struct types are still distinct native types,
   * so one cannot stand in for the other even when the field values match.
   */
  public final static native int libHeadModuleMk2_remotePositionStore(short[] jarg1, int[] jarg2, int jarg3, long jarg4);
  public final static native int libHeadModuleMk2_remotePositionDelete(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_remotePositionMove(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg4);
  public final static native int libHeadModuleMk2_remotePositionMoveDurationGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_remotePositionMoveDurationParse(short[] jarg1, float[] jarg2);
  public final static native int libHeadModuleMk2_remotePositionMoveAbort(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_headVersionGet(short[] jarg1, int[] jarg2);
  /**
   * Fills LibHeadModuleMk2_HeadVersionData_t with firmware and hardware major and minor numbers as
   * short, and a unique ID split into High, Mid and Low parts as long. Each version number read as
   * short stays non-negative for any 8-bit value, so 1 and 12 can be shown as "1.12" directly
   * without masking.
   */
  public final static native int libHeadModuleMk2_headVersionParse(short[] jarg1, long jarg2, LibHeadModuleMk2_HeadVersionData_t jarg3);
  public final static native int libHeadModuleMk2_settingsGet(short[] jarg1, int[] jarg2);
  /**
   * The only Parse function with a trailing short argument after the struct. The decoded result
   * therefore depends on that extra value as well as on the received array. Pass the value that
   * matches how the reply was requested; the same array parsed with a different short need not
   * produce the same Settings_t contents.
   */
  public final static native int libHeadModuleMk2_settingsParse(short[] jarg1, long jarg2, LibHeadModuleMk2_Settings_t jarg3, short jarg4);
  /**
   * Individual settings are changed with separate setter commands rather than by sending a whole
   * Settings_t: trigger duration as long, auto power-off as int, buzzer muting as short. After a
   * change, the way to confirm it in this class is another libHeadModuleMk2_settingsGet followed
   * by libHeadModuleMk2_settingsParse. The Settings_t fields read back are triggerDuration_ms,
   * autoPowerOff_sec and isBuzzerMuted.
   */
  public final static native int libHeadModuleMk2_settingsTriggerDurationSet(short[] jarg1, int[] jarg2, long jarg3);
  public final static native int libHeadModuleMk2_settingsAutoPowerOffSet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_settingsBuzzerMutedSet(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * Path creation is driven as a multi-step exchange: a start call taking an int path type,
   * confirmation calls named after rotation and orientation, a curve finalise call, and delete and
   * abort calls. The int type is meant to be one of the DollyPathCreateType getter values. The
   * Status_t dollyPathCreateState field, compared against the PathCreateState getters, shows which
   * step the native side is waiting for.
   */
  public final static native int libHeadModuleMk2_dollyPathCreate_startProcedure(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_dollyPathRecover(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_dollyPathCreate_deleteCurrentPath(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_dollyPathCreate_abort(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_dollyPathCreate_initialRotationOk(short[] jarg1, int[] jarg2);
  /**
   * The function name spells head and dolly orientation with a single l in Doly, while the
   * matching state getter spells Dolly. Callers and searches must use the name exactly as
   * declared, since JNI binds native methods by exact name and any change here breaks the link at
   * the first call.
   */
  public final static native int libHeadModuleMk2_dollyPathCreate_headDolyOrientationOK(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_dollyPathCreate_curveFinalise(short[] jarg1, int[] jarg2);
  /**
   * DollyState values describe the dolly's motion state. They are separate from PathCreateState,
   * which tracks the steps of building a path, and from DollyPathCreateType, which names the kind
   * of path. Each family has its own getters with no shared numbering, so a value is only
   * comparable with constants from the family it was read as.
   */
  public final static native int LibHeadModuleMk2_DollyState_Idle_get();
  public final static native int LibHeadModuleMk2_DollyState_PlannedMoving_get();
  public final static native int LibHeadModuleMk2_DollyState_FreeMoving_get();
  public final static native int LibHeadModuleMk2_DollyState_Stopping_get();
  public final static native int LibHeadModuleMk2_DollyState_ManualSlideMoving_get();
  public final static native int LibHeadModuleMk2_DollyPathCreateType_Curve_get();
  public final static native int LibHeadModuleMk2_DollyPathCreateType_Dolly_get();
  public final static native int LibHeadModuleMk2_DollyPathCreateType_Linear_get();
  public final static native int LibHeadModuleMk2_DollyPathCreateType_InstantPath_get();
  public final static native int LibHeadModuleMk2_DollyPathCreateType_360_get();
  /**
   * PathCreateState covers idle, waiting for the initial rotation and its confirmation, waiting
   * for head-dolly orientation, and the curve steps of moving to, waiting at, and returning from
   * the second pose. The getter for the first waiting state is spelled WaitForInitalRotation and
   * must be called by that exact name.
   */
  public final static native int LibHeadModuleMk2_PathCreateState_Idle_get();
  public final static native int LibHeadModuleMk2_PathCreateState_WaitForInitalRotation_get();
  public final static native int LibHeadModuleMk2_PathCreateState_InitialRotationConfirmed_get();
  public final static native int LibHeadModuleMk2_PathCreateState_WaitForHeadDollyOrientation_get();
  public final static native int LibHeadModuleMk2_PathCreateState_CurveMovingToSecondPose_get();
  public final static native int LibHeadModuleMk2_PathCreateState_CurveWaitingAtSecondPose_get();
  public final static native int LibHeadModuleMk2_PathCreateState_CurveReturnToInitialPose_get();
  /**
   * The remaining EdlSetup values are declared here, apart from the handful declared near the
   * HeadState getters. The Status_t configuration field and libHeadModuleMk2_configurationSet both
   * use int, matching these getters. A setup value is chosen by passing one of these returned
   * ints, and libHeadModuleMk2_configurationClear is the way back to none set.
   */
  public final static native int LibHeadModuleMk2_EdlSetup_None_get();
  public final static native int LibHeadModuleMk2_EdlSetup_DollyOnly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_JibOnly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_JibPlusOnly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanAndJib_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanAndJibPlus_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanAndDolly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanAndSlide_get();
  public final static native int LibHeadModuleMk2_EdlSetup_TiltAndDolly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanTiltAndJib_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanTiltAndJibPlus_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanTiltAndDolly_get();
  public final static native int LibHeadModuleMk2_EdlSetup_TiltAndSlide_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanTiltAndSlide_get();
  public final static native int LibHeadModuleMk2_EdlSetup_GroupMember_get();
  public final static native int LibHeadModuleMk2_EdlSetup_PanTilt_get();
  /**
   * The 360 mode uses a command struct with pan range, pan shots per pass, tilt range, tilt pass
   * count, shutter duration, direction and an automatic flag. Progress comes back in
   * LibHeadModuleMk2_Mode360Status_t. In that struct shotCounterTotalPlanned and shotCounterUntil
   * are longs, so a progress fraction needs floating-point division: 12 of 48 planned gives 0.25,
   * whereas integer division gives 0.
   */
  public final static native int libHeadModuleMk2_mode360Start(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_Mode360Cmd_t jarg4);
  /**
   * The status functions break the usual naming here: the parser is mode360ParseStatus and the
   * query is mode360GetStatus, with the verb before the noun, unlike statusGet and statusParse
   * elsewhere. Look for both when tracing the 360 status flow.
   * libHeadModuleMk2_mode360MoveAndShoot takes no arguments beyond the two arrays, which fits a
   * step driven by the caller.
   */
  public final static native int libHeadModuleMk2_mode360ParseStatus(short[] jarg1, long jarg2, LibHeadModuleMk2_Mode360Status_t jarg3);
  public final static native int libHeadModuleMk2_mode360GetStatus(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_mode360MoveAndShoot(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_mode360Abort(short[] jarg1, int[] jarg2);
  /**
   * Two separate paths report remote-device versions. The remoteVersion pair fills
   * LibHeadModuleMk2_RemoteVersion_t with up to three device slots, each with a type, hardware and
   * firmware numbers, and a three-part unique ID. The slaveFirmwareVersion pair fills
   * LibHeadModuleMk2_RemoteFirmwareVersions_t with just two major and minor firmware pairs.
   * Neither struct refers to the other.
   */
  public final static native int libHeadModuleMk2_remoteVersionGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_remoteVersionParse(short[] jarg1, long jarg2, LibHeadModuleMk2_RemoteVersion_t jarg3);
  public final static native int libHeadModuleMk2_slaveFirmwareVersionGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_slaveFirmwareVersionParse(short[] jarg1, long jarg2, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg3);
  /**
   * The calibration functions differ only in whether a final float is supplied: the
   * _withoutSetupAngle variant omits it, the other takes it after the same two ints. The Status_t
   * fields jiboneSetupAngle_deg and jiboneSetupAngle_deg_estimation are both floats, so a caller
   * can read the estimate from a status reply and pass it back as that last argument.
   */
  public final static native int libHeadModuleMk2_jiboneCalibrate_withoutSetupAngle(short[] jarg1, int[] jarg2, int jarg3, int jarg4);
  /**
   * Takes a second short[] besides the usual pair. Two distinct Java arrays should normally be
   * passed here, because the native side receives both by reference and could otherwise write
   * through one while reading the other. Allocate the second array at the size its data needs
   * before the call.
   */
  public final static native int libHeadModuleMk2_addPanModuleToJibOne(short[] jarg1, int[] jarg2, short[] jarg3, int jarg4);
  public final static native int libHeadModuleMk2_jiboneCalibrate(short[] jarg1, int[] jarg2, int jarg3, int jarg4, float jarg5);
  public final static native int libHeadModuleMk2_jiboneHardLimitCalibrate(short[] jarg1, int[] jarg2);
  /**
   * Vision tracker state, tracker error, face detection state and error, HDMI input state and IP
   * state each form their own family of getters. The Status_t visionModule_ fields of the same
   * names are ints. Decode them by comparing against the family whose name matches the field, and
   * keep an else branch for values no getter returned.
   */
  public final static native int LibHeadModuleMk2_VisionModule_TrackerState_Idle_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerState_NoResponse_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerState_TrackingEasy_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerState_TrackingSpecificTarget_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerState_TrackingSpecificTargetButLost_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerState_TrackingArbitraryObject_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerError_None_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerError_AlreadyTracking_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerError_NoFaceToStart_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerError_MoreThanOneFace_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerError_CannotFindIndexedFace_get();
  public final static native int LibHeadModuleMk2_VisionModule_TrackerError_Lost_get();
  public final static native int LibHeadModuleMk2_VisionModule_FaceDetectionState_FreeRunning_get();
  public final static native int LibHeadModuleMk2_VisionModule_FaceDetectionState_Learning_get();
  public final static native int LibHeadModuleMk2_VisionModule_FaceDetectionState_FaceDetectionDown_get();
  public final static native int LibHeadModuleMk2_VisionModule_FaceDetectionError_None_get();
  public final static native int LibHeadModuleMk2_VisionModule_FaceDetectionError_NotEnoughFeatures_get();
  public final static native int LibHeadModuleMk2_VisionModule_HdmiInState_NoSignal_get();
  public final static native int LibHeadModuleMk2_VisionModule_HdmiInState_Res720p_get();
  public final static native int LibHeadModuleMk2_VisionModule_HdmiInState_Res1080p_get();
  public final static native int LibHeadModuleMk2_VisionModule_HdmiInState_ResUnsupported_get();
  public final static native int LibHeadModuleMk2_VisionModule_IpState_Disconnected_get();
  public final static native int LibHeadModuleMk2_VisionModule_IpState_WifiClient_NoIp_get();
  public final static native int LibHeadModuleMk2_VisionModule_IpState_WifiClient_YesIp_get();
  public final static native int LibHeadModuleMk2_VisionModule_IpState_AccessPoint_get();
  /**
   * The limit calibration arguments are passed as the int to libHeadModuleMk2_visionLimitLearn.
   * Three of them select a limitless setting for pan, tilt or both. The other four name first and
   * second poses for pan and tilt. Only the values these getters return are defined inputs, so
   * pass a cached getter result rather than a literal.
   */
  public final static native int LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_Pan_get();
  public final static native int LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_Tilt_get();
  public final static native int LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_get();
  public final static native int LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_FirstPose_Pan_get();
  public final static native int LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_SecondPose_Pan_get();
  public final static native int LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_FirstPose_Tilt_get();
  public final static native int LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_SecondPose_Tilt_get();
  /**
   * Vision tracking commands take positions and sizes as floats. The Status_t
   * visionModule_trackingRectangle fields and the face detection fields carry names ending in
   * _relative, so coordinates are in the same relative form rather than pixels. Converting from a
   * pixel position uses visionModule_width_pix and height_pix: x = 960 on a 1920-pixel frame gives
   * 0.5.
   */
  public final static native int libHeadModuleMk2_visionEasyTrackingTrigger(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  /**
   * Takes six floats after the two arrays, the same shape as
   * libHeadModuleMk2_visionArbitraryObjectLearn below. Swapping the two functions compiles without
   * complaint, because their signatures are identical. Any caller change has to keep the argument
   * order exactly as each native function expects, since the Java compiler cannot catch a
   * reordering among float parameters.
   */
  public final static native int libHeadModuleMk2_visionEasyTracking_wRoi(short[] jarg1, int[] jarg2, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, float jarg8);
  public final static native int libHeadModuleMk2_visionArbitraryObjectLearn(short[] jarg1, int[] jarg2, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, float jarg8);
  /**
   * Face learning and face tracking take a short slot, then two floats. The Status_t
   * visionModule_targetSlotIsValid array reports which slots hold a learned target.
   * libHeadModuleMk2_visionFaceDelete clears one by the same short slot, so one slot number ties
   * the learn, track and delete calls together.
   */
  public final static native int libHeadModuleMk2_visionSpecificFaceLearn(short[] jarg1, int[] jarg2, short jarg3, float jarg4, float jarg5);
  public final static native int libHeadModuleMk2_visionSpecificFaceTracking(short[] jarg1, int[] jarg2, short jarg3, float jarg4, float jarg5);
  public final static native int libHeadModuleMk2_visionTrackingSensitivitySet(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_visionTrackingAbort(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_visionFaceDelete(short[] jarg1, int[] jarg2, short jarg3);
  public final static native int libHeadModuleMk2_visionLimitLearn(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_visionTargetShift(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  public final static native int libHeadModuleMk2_visionTargetShiftReset(short[] jarg1, int[] jarg2);
  /**
   * Status field accessors take the struct's native address and the Java object for that same
   * struct. The object argument stays reachable for the whole native call because JNI holds it as
   * a local reference. The hardLimit flag, like the other yes/no fields, is a short: treat 0 as
   * false and any other value as true.
   */
  public final static native short LibHeadModuleMk2_Status_t_jibOne_hardLimit_isValid_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_jibOne_hardLimit_isValid_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  /**
   * InclineMode values, including Invalid, describe the reading carried by the Status_t
   * inclineMode field. That int field is separate from the short inclineWarning flag.
   * libHeadModuleMk2_inclineWarningConfirm takes no argument beyond the arrays, so confirming the
   * warning carries no mode with it.
   */
  public final static native int LibHeadModuleMk2_InclineMode_Flat_get();
  public final static native int LibHeadModuleMk2_InclineMode_Safe_get();
  public final static native int LibHeadModuleMk2_InclineMode_Danger_get();
  public final static native int LibHeadModuleMk2_InclineMode_Invalid_get();
  /**
   * Sensor x, y and z offsets are each set by a float. They read back as the Settings_t fields
   * sensor_xOffset_ind, sensor_yOffset_ind and sensor_zOffset_ind, which are floats too. So a
   * value can be read, adjusted and written back without any integer conversion.
   */
  public final static native int libHeadModuleMk2_sensor_xOffsetSet_byIndex(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_sensor_yOffsetSet_byIndex(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_sensor_zOffsetSet_byIndex(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_focusControlDirectDistance(short[] jarg1, int[] jarg2, float jarg3);
  /**
   * LibHeadModuleMk2_DigitalReadout_t accessors are split across the class: pan, focus and slider
   * here, tilt and the two jib angles further down. Code touching every field has to use both
   * groups. Focus is held twice, as focus_enc (int) and focus_cm (float), which pairs with the
   * numericControlSave variant named for the encoder value.
   */
  public final static native float LibHeadModuleMk2_DigitalReadout_t_pan_deg_get(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_);
  public final static native void LibHeadModuleMk2_DigitalReadout_t_pan_deg_set(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_DigitalReadout_t_focus_enc_get(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_);
  public final static native void LibHeadModuleMk2_DigitalReadout_t_focus_enc_set(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_DigitalReadout_t_slider_cm_get(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_);
  public final static native void LibHeadModuleMk2_DigitalReadout_t_slider_cm_set(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_DigitalReadout_t_focus_cm_get(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_);
  public final static native void LibHeadModuleMk2_DigitalReadout_t_focus_cm_set(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_, float jarg2);
  /**
   * new_LibHeadModuleMk2_DigitalReadout_t returns the native address that every accessor and
   * delete call then takes. The address is a Java long, so it has room for a 64-bit pointer. Once
   * delete has run with an address, that same long must not be passed to any accessor or command
   * again, because the Java side keeps no record that it was released.
   */
  public final static native long new_LibHeadModuleMk2_DigitalReadout_t();
  public final static native void delete_LibHeadModuleMk2_DigitalReadout_t(long jarg1);
  public final static native int libHeadModuleMk2_headCalibrate(short[] jarg1, int[] jarg2);
  public final static native short LibHeadModuleMk2_Status_t_visionModule_isUpdating_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_isUpdating_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_visionModule_isConnected_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_isConnected_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_visionModule_isLimitsCalibrated_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_isLimitsCalibrated_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_visionModule_isLensCalibrated_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_isLensCalibrated_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_visionModule_batteryLevel_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_batteryLevel_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_visionModule_numFacesInScene_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_numFacesInScene_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  /**
   * Returns a long rather than a Java object: the face detections member is handed back as a
   * native address of a LibHeadModuleMk2_VisionModule_FaceDetection_t. Its setter takes an address
   * and object pair of that type. Reading a face's cx_relative or id means passing this address to
   * the FaceDetection accessors, and the value is only meaningful while the Status_t it came from
   * has not been deleted.
   */
  public final static native long LibHeadModuleMk2_Status_t_visionModule_faceDetections_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_faceDetections_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, long jarg2, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg2_);
  public final static native int LibHeadModuleMk2_Status_t_visionModule_trackerState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_trackerState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_visionModule_trackerError_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_trackerError_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  /**
   * Array-typed fields come back as Java arrays, here short[], one element per target slot.
   * Modifying the returned array in Java is not shown to change the native struct. The _set
   * accessor is the path that hands an array to native code, so call it after any edit that must
   * reach the struct.
   */
  public final static native short[] LibHeadModuleMk2_Status_t_visionModule_targetSlotIsValid_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_targetSlotIsValid_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short[] jarg2);
  public final static native int LibHeadModuleMk2_Status_t_visionModule_faceDetectionState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_faceDetectionState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_visionModule_faceDetectionError_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_faceDetectionError_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cx_relative_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cx_relative_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cy_relative_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_cy_relative_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_w_relative_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_trackingRectangle_w_relative_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  /**
   * The current target index is a Java byte, which is signed. A slot number above 127 would read
   * negative; for example, a raw value of 200 reads as -56. Mask with 0xFF to get 200 back before
   * using it as an array index. The same holds for the other byte-typed index fields in Status_t.
   */
  public final static native byte LibHeadModuleMk2_Status_t_visionModule_currentTargetIndex_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_currentTargetIndex_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native int LibHeadModuleMk2_Status_t_visionModule_ipState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_ipState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_visionModule_hdmiInState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_hdmiInState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  /**
   * Frame width and height in pixels are ints. They pair with the HdmiInState values: a 1080p
   * state would mean 1920 by 1080. Guard any division by them, since with no signal they may be
   * zero. That division by zero would throw ArithmeticException in int arithmetic and yield
   * Infinity or NaN in float arithmetic.
   */
  public final static native int LibHeadModuleMk2_Status_t_visionModule_width_pix_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_width_pix_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_visionModule_height_pix_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_visionModule_height_pix_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  /**
   * LibHeadModuleMk2_SequenceCmd_t is the command passed to libHeadModuleMk2_sequencerMove. Its
   * keypose_slots (int[]) and speed (float[]) arrays are positional partners: element i of speed
   * applies to the move involving element i of keypose_slots. Set both arrays with the same length
   * so no slot is left without its speed.
   */
  public final static native long new_LibHeadModuleMk2_SequenceCmd_t();
  public final static native void delete_LibHeadModuleMk2_SequenceCmd_t(long jarg1);
  public final static native short LibHeadModuleMk2_SequenceCmd_t_isLoopEnabled_get(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceCmd_t_isLoopEnabled_set(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_, short jarg2);
  public final static native float LibHeadModuleMk2_SequenceCmd_t_accelInRatio_get(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceCmd_t_accelInRatio_set(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_, float jarg2);
  public final static native int[] LibHeadModuleMk2_SequenceCmd_t_keypose_slots_get(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceCmd_t_keypose_slots_set(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_, int[] jarg2);
  public final static native float[] LibHeadModuleMk2_SequenceCmd_t_speed_get(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceCmd_t_speed_set(long jarg1, LibHeadModuleMk2_SequenceCmd_t jarg1_, float[] jarg2);
  /**
   * LibHeadModuleMk2_SequenceState_t is filled by libHeadModuleMk2_sequencerStatusParse. It
   * reports keypose_slots, per-move motionDuration_sec and speed arrays, the index being moved to,
   * and progress of the current sub-sequence as subSeq_percentageCompleted. A total running time
   * is the sum of the motionDuration_sec elements: for example 2.0, 3.5 and 4.5 seconds give 10.0.
   */
  public final static native long new_LibHeadModuleMk2_SequenceState_t();
  public final static native void delete_LibHeadModuleMk2_SequenceState_t(long jarg1);
  public final static native float LibHeadModuleMk2_SequenceState_t_accelRatio_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_accelRatio_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_SequenceState_t_subSeq_percentageCompleted_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_subSeq_percentageCompleted_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, float jarg2);
  public final static native int[] LibHeadModuleMk2_SequenceState_t_keypose_slots_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_keypose_slots_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, int[] jarg2);
  public final static native float[] LibHeadModuleMk2_SequenceState_t_motionDuration_sec_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_motionDuration_sec_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, float[] jarg2);
  /**
   * movingTo is an int index into the sequence. Check it against keypose_slots.length before
   * indexing any of the three arrays, since this class gives no guarantee that the native side
   * keeps it in range. The same check also catches a negative value.
   */
  public final static native int LibHeadModuleMk2_SequenceState_t_movingTo_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_movingTo_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, int jarg2);
  public final static native float[] LibHeadModuleMk2_SequenceState_t_speed_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_speed_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, float[] jarg2);
  public final static native short LibHeadModuleMk2_SequenceState_t_isLoopEnabled_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_isLoopEnabled_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_SequenceState_t_isAtInitialPosition_get(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_);
  public final static native void LibHeadModuleMk2_SequenceState_t_isAtInitialPosition_set(long jarg1, LibHeadModuleMk2_SequenceState_t jarg1_, short jarg2);
  /**
   * LensModelDataInsertResult (Invalid, OK, RangeError, Finished) is what the
   * LibHeadModuleMk2_LensLearningStatus field lastInsertResult reports. LensLearningState is the
   * state also held in the Status_t lensLearningState field. LensLearningCmd values are the int
   * command passed to libHeadModuleMk2_lensLearnCommand. All three families are read from native
   * code and must not be mixed.
   */
  public final static native int LibHeadModuleMk2_LensModelDataInsertResult_Invalid_get();
  public final static native int LibHeadModuleMk2_LensModelDataInsertResult_OK_get();
  public final static native int LibHeadModuleMk2_LensModelDataInsertResult_RangeError_get();
  public final static native int LibHeadModuleMk2_LensModelDataInsertResult_Finished_get();
  public final static native int LibHeadModuleMk2_LensLearningState_Idle_get();
  public final static native int LibHeadModuleMk2_LensLearningState_LocatingKeyframe_get();
  public final static native int LibHeadModuleMk2_LensLearningState_LocatingInfinity_get();
  public final static native int LibHeadModuleMk2_LensLearningState_LocatingMacro_get();
  public final static native int LibHeadModuleMk2_LensLearningState_WaitingForInfinityConfirmation_get();
  public final static native int LibHeadModuleMk2_LensLearningState_WaitingMacroConfirmation_get();
  public final static native int LibHeadModuleMk2_LensLearningState_WaitingForDistance_get();
  public final static native int LibHeadModuleMk2_LensLearningState_Stopping_get();
  public final static native int LibHeadModuleMk2_LensLearningCmd_KeyframeDistanceSend_get();
  public final static native int LibHeadModuleMk2_LensLearningCmd_InfinityConfirmation_get();
  public final static native int LibHeadModuleMk2_LensLearningCmd_MacroConfirmation_get();
  public final static native int LibHeadModuleMk2_LensLearningCmd_StartLearning_get();
  public final static native int LibHeadModuleMk2_LensLearningCmd_Abort_get();
  public final static native short LibHeadModuleMk2_Status_t_lensCalibrated_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_lensCalibrated_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native int LibHeadModuleMk2_Status_t_lensLearningState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_lensLearningState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  /**
   * LensModelType carries no library prefix in its name, unlike every other struct here, but it
   * follows the same create, access and delete pattern. It holds an int numData, two float arrays
   * position and distance, and a float playArea. It is sent as a whole with
   * libHeadModuleMk2_lensModelTransfer rather than through a Parse function.
   */
  public final static native long new_LensModelType();
  public final static native void delete_LensModelType(long jarg1);
  public final static native int LensModelType_numData_get(long jarg1, LensModelType jarg1_);
  public final static native void LensModelType_numData_set(long jarg1, LensModelType jarg1_, int jarg2);
  /**
   * position and distance are separate arrays for one lens model. Entry i of one belongs with
   * entry i of the other, so both must be written with the same length and ordering. numData is
   * the int kept alongside them; keep it consistent with how many pairs are filled.
   */
  public final static native float[] LensModelType_position_get(long jarg1, LensModelType jarg1_);
  public final static native void LensModelType_position_set(long jarg1, LensModelType jarg1_, float[] jarg2);
  public final static native float[] LensModelType_distance_get(long jarg1, LensModelType jarg1_);
  public final static native void LensModelType_distance_set(long jarg1, LensModelType jarg1_, float[] jarg2);
  public final static native float LensModelType_playArea_get(long jarg1, LensModelType jarg1_);
  public final static native void LensModelType_playArea_set(long jarg1, LensModelType jarg1_, float jarg2);
  public final static native int libHeadModuleMk2_lensModelTransfer(short[] jarg1, int[] jarg2, long jarg3, LensModelType jarg4);
  /**
   * The command is an int taken from the LensLearningCmd getters, followed by a float and a short.
   * The float is the distance the KeyframeDistanceSend command supplies. For commands that need no
   * distance, such as StartLearning or Abort, some float still has to be passed, because the Java
   * signature has no overload without it.
   */
  public final static native int libHeadModuleMk2_lensLearnCommand(short[] jarg1, int[] jarg2, int jarg3, float jarg4, short jarg5);
  /**
   * LibHeadModuleMk2_LensLearningStatus, filled by libHeadModuleMk2_lensLearnStatusParse, reports
   * the slot index, the result of the last insert, the encoder position, minimum and maximum
   * distance, encoder travel and current distance. The _cm and _enc suffixes show which numbers
   * are floats in centimetres and which are int encoder counts. Never add an _enc value to a _cm
   * value without converting first.
   */
  public final static native long new_LibHeadModuleMk2_LensLearningStatus();
  public final static native void delete_LibHeadModuleMk2_LensLearningStatus(long jarg1);
  public final static native int LibHeadModuleMk2_LensLearningStatus_ind_get(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_);
  public final static native void LibHeadModuleMk2_LensLearningStatus_ind_set(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_LensLearningStatus_lastInsertResult_get(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_);
  public final static native void LibHeadModuleMk2_LensLearningStatus_lastInsertResult_set(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_LensLearningStatus_pos_enc_get(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_);
  public final static native void LibHeadModuleMk2_LensLearningStatus_pos_enc_set(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_LensLearningStatus_minDist_cm_get(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_);
  public final static native void LibHeadModuleMk2_LensLearningStatus_minDist_cm_set(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_LensLearningStatus_maxDist_cm_get(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_);
  public final static native void LibHeadModuleMk2_LensLearningStatus_maxDist_cm_set(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_LensLearningStatus_travelDistance_enc_get(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_);
  public final static native void LibHeadModuleMk2_LensLearningStatus_travelDistance_enc_set(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_LensLearningStatus_dist_cm_get(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_);
  public final static native void LibHeadModuleMk2_LensLearningStatus_dist_cm_set(long jarg1, LibHeadModuleMk2_LensLearningStatus jarg1_, float jarg2);
  public final static native int libHeadModuleMk2_lensLearnStatusGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_lensLearnStatusParse(short[] jarg1, long jarg2, LibHeadModuleMk2_LensLearningStatus jarg3);
  public final static native float LibHeadModuleMk2_DigitalReadout_t_tilt_deg_get(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_);
  public final static native void LibHeadModuleMk2_DigitalReadout_t_tilt_deg_set(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_DigitalReadout_t_jibPan_deg_get(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_);
  public final static native void LibHeadModuleMk2_DigitalReadout_t_jibPan_deg_set(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_DigitalReadout_t_jibTilt_deg_get(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_);
  public final static native void LibHeadModuleMk2_DigitalReadout_t_jibTilt_deg_set(long jarg1, LibHeadModuleMk2_DigitalReadout_t jarg1_, float jarg2);
  public final static native short LibHeadModuleMk2_Status_t_isPanModuleConnected_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_isPanModuleConnected_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_headMovedInRecordedState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_headMovedInRecordedState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  /**
   * The v2 z-offset setter takes a float, while libHeadModuleMk2_laserModule_zOffsetSet_byIndex
   * further down takes a short and an int. Settings_t likewise keeps laser_zOffset_ind as int and
   * laser_zOffset_ind_v2 as float. Read back the field whose form matches the setter used; the
   * other form is not shown to change.
   */
  public final static native int libHeadModuleMk2_laserModule_zOffsetSet_byIndex_v2(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_targetUniqueIdParse(short[] jarg1, long jarg2, LibHeadModuleMk2_TargetUniqueID_t jarg3);
  public final static native int libHeadModuleMk2_targetUniqueIdGet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native long new_LibHeadModuleMk2_TargetUniqueID_t();
  public final static native void delete_LibHeadModuleMk2_TargetUniqueID_t(long jarg1);
  public final static native int LibHeadModuleMk2_TargetUniqueID_t_index_get(long jarg1, LibHeadModuleMk2_TargetUniqueID_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetUniqueID_t_index_set(long jarg1, LibHeadModuleMk2_TargetUniqueID_t jarg1_, int jarg2);
  /**
   * Unique IDs are Java longs, which hold any 32-bit unsigned value without going negative.
   * Compare them with ==, not by converting to int. A cast to int would turn 4000000000 into
   * -294967296, so two IDs that differ could be mishandled by code that assumed positive ints.
   */
  public final static native long LibHeadModuleMk2_TargetUniqueID_t_uniqueID_get(long jarg1, LibHeadModuleMk2_TargetUniqueID_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetUniqueID_t_uniqueID_set(long jarg1, LibHeadModuleMk2_TargetUniqueID_t jarg1_, long jarg2);
  /**
   * The keypose move command is also the struct sent by
   * libHeadModuleMk2_keyposeTempDurationArgumentTransfer. One filled instance can serve both
   * calls. Keep it alive, and do not delete it, until both calls that use it have returned.
   */
  public final static native long new_LibHeadModuleMk2_KeyposeMoveCmd_t();
  public final static native void delete_LibHeadModuleMk2_KeyposeMoveCmd_t(long jarg1);
  public final static native int LibHeadModuleMk2_KeyposeMoveCmd_t_startIndex_get(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeMoveCmd_t_startIndex_set(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_KeyposeMoveCmd_t_aimIndex_get(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeMoveCmd_t_aimIndex_set(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_KeyposeMoveCmd_t_relativeSpeed_get(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeMoveCmd_t_relativeSpeed_set(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_KeyposeMoveCmd_t_fixedDuration_sec_get(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeMoveCmd_t_fixedDuration_sec_set(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_KeyposeMoveCmd_t_accelInRatio_get(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeMoveCmd_t_accelInRatio_set(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_KeyposeMoveCmd_t_accelOutRatio_get(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeMoveCmd_t_accelOutRatio_set(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_, float jarg2);
  public final static native short LibHeadModuleMk2_KeyposeMoveCmd_t_isLoopEnabled_get(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeMoveCmd_t_isLoopEnabled_set(long jarg1, LibHeadModuleMk2_KeyposeMoveCmd_t jarg1_, short jarg2);
  /**
   * The motion warper bounds come back as double, while the warper values in the timelapse and
   * stop-motion commands are float arrays. Compare in double or cast the bound once. A float value
   * equal to the bound may differ from the double bound in the last digits, so an exact equality
   * test at the limit can fail; use <= and >= against the bound instead.
   */
  public final static native double LIBHEADMODULEMK2_MIN_MOTIONWARPER_get();
  public final static native double LIBHEADMODULEMK2_MAX_MOTIONWARPER_get();
  /**
   * LibHeadModuleMk2_TimelapseCmd_t carries keypose, remote-position and target slot indices, a
   * fixed interval, a fixed shot count, motion and time warper arrays, acceleration ratios, a
   * start epoch, a postpone time, shutter speed and a simulation flag. intervalSecFixed and
   * totalShotCountFixed are named as fixed inputs. The ReturnVal counterparts
   * intervalCalculatedSec and totalShotCountCalculated are named as the computed values, so
   * compare each pair after timelapseStart.
   */
  public final static native long new_LibHeadModuleMk2_TimelapseCmd_t();
  public final static native void delete_LibHeadModuleMk2_TimelapseCmd_t(long jarg1);
  public final static native int LibHeadModuleMk2_TimelapseCmd_t_keyposeStartIndex_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_keyposeStartIndex_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_TimelapseCmd_t_keyposeAimIndex_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_keyposeAimIndex_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_TimelapseCmd_t_intervalSecFixed_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_intervalSecFixed_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, float jarg2);
  public final static native short LibHeadModuleMk2_TimelapseCmd_t_motionWarperEnabled_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_motionWarperEnabled_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, short jarg2);
  public final static native float[] LibHeadModuleMk2_TimelapseCmd_t_motionWarperValues_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_motionWarperValues_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, float[] jarg2);
  /**
   * howLongAreWeHereForSec is a float in this command struct but a long in
   * LibHeadModuleMk2_TimelapseStatus_t. Moving a value between them needs an explicit conversion.
   * A cast truncates toward zero, so 90.7 seconds becomes 90; use Math.round if the nearest second
   * is wanted.
   */
  public final static native float LibHeadModuleMk2_TimelapseCmd_t_howLongAreWeHereForSec_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_howLongAreWeHereForSec_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, float jarg2);
  public final static native float[] LibHeadModuleMk2_TimelapseCmd_t_timeWarperValues_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_timeWarperValues_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, float[] jarg2);
  public final static native float LibHeadModuleMk2_TimelapseCmd_t_accelInRatio_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_accelInRatio_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_TimelapseCmd_t_accelOutRatio_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_accelOutRatio_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, float jarg2);
  /**
   * startEpoch is a long and goes with the long startTimeEpoch in the timelapse status. A value
   * from System.currentTimeMillis() is in milliseconds. If the native side expects seconds, as the
   * postponeTimeSec naming style of neighbouring fields suggests for those fields, divide by 1000
   * before setting; confirm the unit against a parsed status.
   */
  public final static native long LibHeadModuleMk2_TimelapseCmd_t_startEpoch_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_startEpoch_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, long jarg2);
  public final static native short LibHeadModuleMk2_TimelapseCmd_t_runIntervalSimulation_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_runIntervalSimulation_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, short jarg2);
  public final static native int LibHeadModuleMk2_TimelapseCmd_t_totalShotCountFixed_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_totalShotCountFixed_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, int jarg2);
  /**
   * shutterSpeed_ms is a long here and in the stop-motion command, while the 360 command uses an
   * int shutterDuration_ms. A value shared across modes needs a cast in one direction. An int
   * holds up to 2147483647 ms, about 24.8 days, so narrowing realistic shutter times from long to
   * int loses nothing.
   */
  public final static native long LibHeadModuleMk2_TimelapseCmd_t_shutterSpeed_ms_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_shutterSpeed_ms_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, long jarg2);
  public final static native int LibHeadModuleMk2_TimelapseCmd_t_remotePosStartIndex_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_remotePosStartIndex_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_TimelapseCmd_t_remotePosAimIndex_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_remotePosAimIndex_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_TimelapseCmd_t_targetActiveIndex_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_targetActiveIndex_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, int jarg2);
  public final static native long LibHeadModuleMk2_TimelapseCmd_t_postponeTimeSec_get(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseCmd_t_postponeTimeSec_set(long jarg1, LibHeadModuleMk2_TimelapseCmd_t jarg1_, long jarg2);
  /**
   * LibHeadModuleMk2_RemoteFirmwareVersions_t holds two firmware major and minor pairs as shorts:
   * one for the remote head and one for the slide or dolly unit. Each pair is read with two
   * getters, so a display string is built as major + "." + minor, for example 2 and 7 giving
   * "2.7".
   */
  public final static native long new_LibHeadModuleMk2_RemoteFirmwareVersions_t();
  public final static native void delete_LibHeadModuleMk2_RemoteFirmwareVersions_t(long jarg1);
  public final static native short LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMajor_get(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMajor_set(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMinor_get(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMinor_set(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMajor_get(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMajor_set(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMinor_get(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMinor_set(long jarg1, LibHeadModuleMk2_RemoteFirmwareVersions_t jarg1_, short jarg2);
  /**
   * LibHeadModuleMk2_VisionModule_SettingsData_t holds two firmware version pairs, a tracking
   * sensitivity float and an embedded lens calibration struct. The struct is filled by
   * libHeadModuleMk2_visionSettingsDataParse. Its sensitivity value is what
   * libHeadModuleMk2_visionTrackingSensitivitySet changes, so read, adjust and resend it as a
   * float.
   */
  public final static native long new_LibHeadModuleMk2_VisionModule_SettingsData_t();
  public final static native void delete_LibHeadModuleMk2_VisionModule_SettingsData_t(long jarg1);
  public final static native int libHeadModuleMk2_visionSettingsDataGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_visionSettingsDataParse(short[] jarg1, long jarg2, LibHeadModuleMk2_VisionModule_SettingsData_t jarg3);
  public final static native short LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMajor_get(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMajor_set(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMinor_get(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_SettingsData_t_rpiFwVerMinor_set(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMajor_get(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMajor_set(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMinor_get(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_SettingsData_t_stmFwVerMinor_set(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_, short jarg2);
  public final static native long new_LibHeadModuleMk2_VisionModule_LensCalibrationData_t();
  public final static native void delete_LibHeadModuleMk2_VisionModule_LensCalibrationData_t(long jarg1);
  public final static native int LibHeadModuleMk2_VisionModule_LensCalibrationData_t_fieldOfView_mm_get(long jarg1, LibHeadModuleMk2_VisionModule_LensCalibrationData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_LensCalibrationData_t_fieldOfView_mm_set(long jarg1, LibHeadModuleMk2_VisionModule_LensCalibrationData_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_VisionModule_LensCalibrationData_t_cropFactor_get(long jarg1, LibHeadModuleMk2_VisionModule_LensCalibrationData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_LensCalibrationData_t_cropFactor_set(long jarg1, LibHeadModuleMk2_VisionModule_LensCalibrationData_t jarg1_, float jarg2);
  /**
   * The embedded lens calibration comes back as a native address rather than a Java object. Its
   * setter takes an address and object pair of
   * LibHeadModuleMk2_VisionModule_LensCalibrationData_t. To send new calibration with
   * libHeadModuleMk2_visionLensCalibration, a caller can instead create a standalone struct with
   * its own new_ function, fill fieldOfView_mm and cropFactor, and delete it afterwards.
   */
  public final static native long LibHeadModuleMk2_VisionModule_SettingsData_t_lensCalibrationData_get(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_SettingsData_t_lensCalibrationData_set(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_, long jarg2, LibHeadModuleMk2_VisionModule_LensCalibrationData_t jarg2_);
  public final static native float LibHeadModuleMk2_VisionModule_SettingsData_t_trackingSensitivity_get(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_SettingsData_t_trackingSensitivity_set(long jarg1, LibHeadModuleMk2_VisionModule_SettingsData_t jarg1_, float jarg2);
  public final static native int libHeadModuleMk2_visionLensCalibration(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_VisionModule_LensCalibrationData_t jarg4);
  /**
   * LibHeadModuleMk2_Status_t is the largest struct, filled by libHeadModuleMk2_statusParse from a
   * general status reply. Its accessors are spread over several places in this class: vision
   * fields, lens fields, hard-limit and pan-module flags, then the main block starting here. A
   * change touching the whole status has to look at every Status_t accessor, not only this block.
   */
  public final static native long new_LibHeadModuleMk2_Status_t();
  public final static native void delete_LibHeadModuleMk2_Status_t(long jarg1);
  public final static native int LibHeadModuleMk2_Status_t_parkMode_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_parkMode_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_remoteDeviceType_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remoteDeviceType_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_estimation_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_jiboneSetupAngle_deg_estimation_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Status_t_keyposeTempMoveDuration_sec_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_keyposeTempMoveDuration_sec_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Status_t_targetTransitionRatio_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_targetTransitionRatio_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Status_t_keyposeMoveRatio_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_keyposeMoveRatio_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  /**
   * keyposeValid, targetValid and remotePosValid are short[] arrays with one element per slot. An
   * element read as 0 marks an empty slot. Their lengths are the slot counts the native side
   * exposes, so derive loops from array.length rather than from a constant written in Java.
   */
  public final static native short[] LibHeadModuleMk2_Status_t_keyposeValid_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_keyposeValid_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short[] jarg2);
  public final static native float LibHeadModuleMk2_Status_t_currentFocusDistance_cm_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_currentFocusDistance_cm_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_Status_t_inclineMode_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_inclineMode_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native short LibHeadModuleMk2_Status_t_remoteModuleIsLocating_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remoteModuleIsLocating_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native int LibHeadModuleMk2_Status_t_state_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_state_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  /**
   * remoteMoveRatio, keyposeMoveRatio and targetTransitionRatio are floats reporting progress of
   * the respective moves. If they run from 0 to 1, multiplying by 100 gives a percentage: 0.42
   * gives 42. Check the actual range against a running move before using it to size a progress
   * bar.
   */
  public final static native float LibHeadModuleMk2_Status_t_remoteMoveRatio_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remoteMoveRatio_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, float jarg2);
  /**
   * The current target, keypose aim and start, and remote-position aim and start indices are all
   * Java bytes. A byte is signed, so any index above 127 reads negative. Apply & 0xFF before using
   * one as an array index into keyposeValid or remotePosValid; for example, a raw 130 reads -126
   * and masks back to 130.
   */
  public final static native byte LibHeadModuleMk2_Status_t_currentTargetIndex_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_currentTargetIndex_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native byte LibHeadModuleMk2_Status_t_currentKeyposeAimIndex_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_currentKeyposeAimIndex_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native byte LibHeadModuleMk2_Status_t_currentKeyposeStartIndex_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_currentKeyposeStartIndex_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native byte LibHeadModuleMk2_Status_t_currentRemotePosAimIndex_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_currentRemotePosAimIndex_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native byte LibHeadModuleMk2_Status_t_currentRemotePosStartIndex_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_currentRemotePosStartIndex_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native short LibHeadModuleMk2_Status_t_recordRunning_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_recordRunning_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_recordPlaybackRunning_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_recordPlaybackRunning_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_recordValid_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_recordValid_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short[] LibHeadModuleMk2_Status_t_targetValid_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_targetValid_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short[] jarg2);
  public final static native short[] LibHeadModuleMk2_Status_t_remotePosValid_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remotePosValid_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short[] jarg2);
  public final static native short LibHeadModuleMk2_Status_t_jibOne_a0_ind_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_jibOne_a0_ind_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_failedToMove_panModule_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_failedToMove_panModule_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  /**
   * Battery levels for the head and for each remote unit are ints, while the vision module's
   * battery level, declared earlier, is a short. Code that shows every battery in one list has to
   * handle both types, which is easiest by widening all of them to int.
   */
  public final static native int LibHeadModuleMk2_Status_t_focusAutoCalib_trialCount_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_focusAutoCalib_trialCount_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_batteryLevel_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_batteryLevel_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_batteryLevel_remoteFocusPlus_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_batteryLevel_remoteFocusPlus_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_batteryLevel_remotePanModule_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_batteryLevel_remotePanModule_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_batteryLevel_remoteTiltHeadOne_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_batteryLevel_remoteTiltHeadOne_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_batteryLevel_remote_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_batteryLevel_remote_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Status_t_configuration_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_configuration_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native short LibHeadModuleMk2_Status_t_dollyHaveValidPath_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dollyHaveValidPath_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_dollyHeadOrientationAutoAdjusting_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dollyHeadOrientationAutoAdjusting_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native int LibHeadModuleMk2_Status_t_dollyPathCreateState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dollyPathCreateState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  public final static native short LibHeadModuleMk2_Status_t_dollyPathDisturbed_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dollyPathDisturbed_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_dollyPathRecoveryRunning_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dollyPathRecoveryRunning_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native int LibHeadModuleMk2_Status_t_dollyPathType_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dollyPathType_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  /**
   * The three version components in this group are Java bytes, so a component above 127 reads
   * negative. Mask each with 0xFF before formatting, for example a raw 200 becomes 200 again. The
   * separate short isActive flag reports whether that connection is active; treat 0 as false.
   */
  public final static native byte LibHeadModuleMk2_Status_t_dragonframeVersion_major_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dragonframeVersion_major_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native byte LibHeadModuleMk2_Status_t_dragonframeVersion_minor_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dragonframeVersion_minor_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native byte LibHeadModuleMk2_Status_t_dragonframeVersion_patch_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dragonframeVersion_patch_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, byte jarg2);
  public final static native short LibHeadModuleMk2_Status_t_dragonframe_isActive_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_dragonframe_isActive_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_focusDirectionCalibrationDone_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_focusDirectionCalibrationDone_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_haveFocusModule_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_haveFocusModule_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_haveFocusPlusPro_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_haveFocusPlusPro_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_haveLaserModule_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_haveLaserModule_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_haveRemoteModule_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_haveRemoteModule_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_headCalibrated_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_headCalibrated_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_highPowerModePanTiltEnabled_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_highPowerModePanTiltEnabled_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_inclineWarning_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_inclineWarning_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_isSimpleFocusCalibrationDone_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_isSimpleFocusCalibrationDone_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_keyposeInitialLocationOk_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_keyposeInitialLocationOk_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_mode360_busy_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_mode360_busy_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_mode360_running_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_mode360_running_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_motorSlipDetected_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_motorSlipDetected_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_remoteDeviceState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remoteDeviceState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_remoteDevicesConnectionOK_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remoteDevicesConnectionOK_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_remoteModuleCalibrated_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remoteModuleCalibrated_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_remoteModuleFailedToMove_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_remoteModuleFailedToMove_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_sequencerModeEnabled_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_sequencerModeEnabled_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_stopmotionBusy_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_stopmotionBusy_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_stopmotionRunning_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_stopmotionRunning_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Status_t_timelapseRunning_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_timelapseRunning_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, short jarg2);
  /**
   * uiState is an int holding one of the UiState getter values: None, Keypose, TargetMode or
   * TargetModeVision. libHeadModuleMk2_uiStateChange takes the same int form. Switching the head's
   * UI state means passing one of those cached values and then confirming the switch through a
   * later status parse.
   */
  public final static native int LibHeadModuleMk2_Status_t_uiState_get(long jarg1, LibHeadModuleMk2_Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Status_t_uiState_set(long jarg1, LibHeadModuleMk2_Status_t jarg1_, int jarg2);
  /**
   * SlideModule placement values combine ground or tripod with module left or right side, four in
   * all. They are only read here and are not tied in this class to a struct field. The int
   * argument of libHeadModuleMk2_remoteSlideModuleCalibrate is the one slide calibration input of
   * that type, so pass one of these cached values there.
   */
  public final static native int LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleLeftSide_get();
  public final static native int LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleRightSide_get();
  public final static native int LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleLeftSide_get();
  public final static native int LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleRightSide_get();
  /**
   * LibHeadModuleMk2_StopmotionCmd_t shares keypose and remote-position indices, the target index,
   * acceleration ratios, the motion warper, the fixed shot count and shutter speed with the
   * timelapse command. It has none of the interval, time warper, epoch or postpone fields. Filling
   * both from one settings object means copying only the shared fields here.
   */
  public final static native long new_LibHeadModuleMk2_StopmotionCmd_t();
  public final static native void delete_LibHeadModuleMk2_StopmotionCmd_t(long jarg1);
  public final static native int LibHeadModuleMk2_StopmotionCmd_t_keyposeStartIndex_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_keyposeStartIndex_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_StopmotionCmd_t_keyposeAimIndex_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_keyposeAimIndex_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_StopmotionCmd_t_accelInRatio_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_accelInRatio_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_StopmotionCmd_t_accelOutRatio_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_accelOutRatio_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, float jarg2);
  public final static native short LibHeadModuleMk2_StopmotionCmd_t_motionWarperEnabled_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_motionWarperEnabled_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, short jarg2);
  public final static native float[] LibHeadModuleMk2_StopmotionCmd_t_motionWarperValues_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_motionWarperValues_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, float[] jarg2);
  public final static native int LibHeadModuleMk2_StopmotionCmd_t_totalShotCountFixed_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_totalShotCountFixed_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, int jarg2);
  public final static native long LibHeadModuleMk2_StopmotionCmd_t_shutterSpeed_ms_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_shutterSpeed_ms_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, long jarg2);
  public final static native int LibHeadModuleMk2_StopmotionCmd_t_remotePosStartIndex_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_remotePosStartIndex_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_StopmotionCmd_t_remotePosAimIndex_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_remotePosAimIndex_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_StopmotionCmd_t_targetActiveIndex_get(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionCmd_t_targetActiveIndex_set(long jarg1, LibHeadModuleMk2_StopmotionCmd_t jarg1_, int jarg2);
  /**
   * ParkMode values Idle, Positioning and Parked describe the Status_t parkMode int. Declared
   * alone in this area, they belong to a family of their own, separate from HeadState and the
   * module states. Compare parkMode only against these three cached values.
   */
  public final static native int LibHeadModuleMk2_ParkMode_Idle_get();
  public final static native int LibHeadModuleMk2_ParkMode_Positioning_get();
  public final static native int LibHeadModuleMk2_ParkMode_Parked_get();
  /**
   * Both return-value structs hold motionWarperPartialPercentages as a float[]. The timelapse one
   * adds intervalCalculatedSec, totalShotCountCalculated and timeWarperPartialSeconds. Read them
   * after the start call that received the struct, and only if that call's int result shows
   * success.
   */
  public final static native long new_LibHeadModuleMk2_StopmotionReturnVal_t();
  public final static native void delete_LibHeadModuleMk2_StopmotionReturnVal_t(long jarg1);
  public final static native float[] LibHeadModuleMk2_StopmotionReturnVal_t_motionWarperPartialPercentages_get(long jarg1, LibHeadModuleMk2_StopmotionReturnVal_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionReturnVal_t_motionWarperPartialPercentages_set(long jarg1, LibHeadModuleMk2_StopmotionReturnVal_t jarg1_, float[] jarg2);
  public final static native long new_LibHeadModuleMk2_TimelapseReturnVal_t();
  public final static native void delete_LibHeadModuleMk2_TimelapseReturnVal_t(long jarg1);
  public final static native float LibHeadModuleMk2_TimelapseReturnVal_t_intervalCalculatedSec_get(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseReturnVal_t_intervalCalculatedSec_set(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_TimelapseReturnVal_t_totalShotCountCalculated_get(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseReturnVal_t_totalShotCountCalculated_set(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_, int jarg2);
  public final static native float[] LibHeadModuleMk2_TimelapseReturnVal_t_motionWarperPartialPercentages_get(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseReturnVal_t_motionWarperPartialPercentages_set(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_, float[] jarg2);
  public final static native float[] LibHeadModuleMk2_TimelapseReturnVal_t_timeWarperPartialSeconds_get(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseReturnVal_t_timeWarperPartialSeconds_set(long jarg1, LibHeadModuleMk2_TimelapseReturnVal_t jarg1_, float[] jarg2);
  /**
   * LibHeadModuleMk2_Mode360Cmd_t describes a 360 pass: pan range and shots per pass, tilt range
   * and number of tilt passes, shutter duration, direction and whether it runs automatically. The
   * planned total in the status is named shotCounterTotalPlanned. For example, 12 pan shots per
   * pass with 3 tilt passes would plan 36 shots if every pass takes the full pan count.
   */
  public final static native long new_LibHeadModuleMk2_Mode360Cmd_t();
  public final static native void delete_LibHeadModuleMk2_Mode360Cmd_t(long jarg1);
  public final static native float LibHeadModuleMk2_Mode360Cmd_t_panRange_deg_get(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Cmd_t_panRange_deg_set(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_Mode360Cmd_t_panShotCountPerPass_get(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Cmd_t_panShotCountPerPass_set(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_Mode360Cmd_t_tiltRange_deg_get(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Cmd_t_tiltRange_deg_set(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_Mode360Cmd_t_tiltPass_get(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Cmd_t_tiltPass_set(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Mode360Cmd_t_shutterDuration_ms_get(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Cmd_t_shutterDuration_ms_set(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_, int jarg2);
  /**
   * panDirection_isCcw and isAutomatic are short flags. Set 1 for the named condition and 0
   * otherwise. Mode360Status_t reports isAutomatic back as a short as well, which lets a caller
   * confirm that the mode started in the way requested.
   */
  public final static native short LibHeadModuleMk2_Mode360Cmd_t_panDirection_isCcw_get(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Cmd_t_panDirection_isCcw_set(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_Mode360Cmd_t_isAutomatic_get(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Cmd_t_isAutomatic_set(long jarg1, LibHeadModuleMk2_Mode360Cmd_t jarg1_, short jarg2);
  public final static native long new_LibHeadModuleMk2_Mode360Status_t();
  public final static native void delete_LibHeadModuleMk2_Mode360Status_t(long jarg1);
  public final static native short LibHeadModuleMk2_Mode360Status_t_isAutomatic_get(long jarg1, LibHeadModuleMk2_Mode360Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Status_t_isAutomatic_set(long jarg1, LibHeadModuleMk2_Mode360Status_t jarg1_, short jarg2);
  public final static native long LibHeadModuleMk2_Mode360Status_t_shotCounterTotalPlanned_get(long jarg1, LibHeadModuleMk2_Mode360Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Status_t_shotCounterTotalPlanned_set(long jarg1, LibHeadModuleMk2_Mode360Status_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_Mode360Status_t_shotCounterUntil_get(long jarg1, LibHeadModuleMk2_Mode360Status_t jarg1_);
  public final static native void LibHeadModuleMk2_Mode360Status_t_shotCounterUntil_set(long jarg1, LibHeadModuleMk2_Mode360Status_t jarg1_, long jarg2);
  /**
   * LibHeadModuleMk2_RemoteVersion_t has three fixed device slots, numbered 0 to 2. Each slot has
   * a type, hardware and firmware major and minor numbers, and a unique ID in High, Mid and Low
   * long parts. The short readyFlag reports whether the struct's contents are ready to use; check
   * it before trusting the slots.
   */
  public final static native long new_LibHeadModuleMk2_RemoteVersion_t();
  public final static native void delete_LibHeadModuleMk2_RemoteVersion_t(long jarg1);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_type_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_type_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMajor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMajor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMinor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMinor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMajor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMajor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMinor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMinor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  /**
   * Each unique ID comes as three separate longs. The High, Mid and Low names give their order,
   * but this class does not show the bit width of each part. So compare devices by comparing all
   * three parts, and do not pack them into one number with assumed shifts.
   */
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_High_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_High_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Mid_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Mid_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Low_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Low_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_type_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_type_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMajor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMajor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMinor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMinor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMajor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMajor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMinor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMinor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_High_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_High_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Mid_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Mid_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Low_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Low_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_type_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_type_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMajor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMajor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMinor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMinor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMajor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMajor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMinor_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMinor_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_High_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_High_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Mid_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Mid_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Low_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Low_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, long jarg2);
  public final static native short LibHeadModuleMk2_RemoteVersion_t_readyFlag_get(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_);
  public final static native void LibHeadModuleMk2_RemoteVersion_t_readyFlag_set(long jarg1, LibHeadModuleMk2_RemoteVersion_t jarg1_, short jarg2);
  /**
   * The LibHeadModuleMk2_RecordStatus_t accessors appear before its new_ and delete_ functions,
   * but the call order is unchanged: create first, then parse, then read, then delete.
   * currentRecordTime_sec and currentPlaybackTime_sec are floats. The short
   * isSuitableForMotionWarper reports whether the recording can be used with the warper.
   */
  public final static native float LibHeadModuleMk2_RecordStatus_t_currentPlaybackTime_sec_get(long jarg1, LibHeadModuleMk2_RecordStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_RecordStatus_t_currentPlaybackTime_sec_set(long jarg1, LibHeadModuleMk2_RecordStatus_t jarg1_, float jarg2);
  public final static native short LibHeadModuleMk2_RecordStatus_t_isSuitableForMotionWarper_get(long jarg1, LibHeadModuleMk2_RecordStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_RecordStatus_t_isSuitableForMotionWarper_set(long jarg1, LibHeadModuleMk2_RecordStatus_t jarg1_, short jarg2);
  public final static native float LibHeadModuleMk2_RecordStatus_t_currentRecordTime_sec_get(long jarg1, LibHeadModuleMk2_RecordStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_RecordStatus_t_currentRecordTime_sec_set(long jarg1, LibHeadModuleMk2_RecordStatus_t jarg1_, float jarg2);
  public final static native long new_LibHeadModuleMk2_RecordStatus_t();
  public final static native void delete_LibHeadModuleMk2_RecordStatus_t(long jarg1);
  /**
   * Fills the record status struct from a reply to libHeadModuleMk2_recordStatusGet. The struct
   * has to exist before the call and is the caller's to delete afterwards. No other function in
   * this class deletes it on the caller's behalf.
   */
  public final static native int libHeadModuleMk2_recordStatusParse(short[] jarg1, long jarg2, LibHeadModuleMk2_RecordStatus_t jarg3);
  public final static native long new_LibHeadModuleMk2_HeadVersionData_t();
  public final static native void delete_LibHeadModuleMk2_HeadVersionData_t(long jarg1);
  public final static native short LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMajor_get(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_);
  public final static native void LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMajor_set(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMinor_get(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_);
  public final static native void LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMinor_set(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMajor_get(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_);
  public final static native void LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMajor_set(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_, short jarg2);
  public final static native short LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMinor_get(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_);
  public final static native void LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMinor_set(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_, short jarg2);
  /**
   * The head's unique ID parts are declared in the order High, Low, Mid, unlike the remote version
   * struct's High, Mid, Low. Match parts by name, never by declaration position. Code that builds
   * a display string must place Mid between High and Low itself.
   */
  public final static native long LibHeadModuleMk2_HeadVersionData_t_uniqueID_High_get(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_);
  public final static native void LibHeadModuleMk2_HeadVersionData_t_uniqueID_High_set(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_HeadVersionData_t_uniqueID_Low_get(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_);
  public final static native void LibHeadModuleMk2_HeadVersionData_t_uniqueID_Low_set(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_HeadVersionData_t_uniqueID_Mid_get(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_);
  public final static native void LibHeadModuleMk2_HeadVersionData_t_uniqueID_Mid_set(long jarg1, LibHeadModuleMk2_HeadVersionData_t jarg1_, long jarg2);
  public final static native long new_LibHeadModuleMk2_KeyposeUniqueID_t();
  public final static native void delete_LibHeadModuleMk2_KeyposeUniqueID_t(long jarg1);
  public final static native int LibHeadModuleMk2_KeyposeUniqueID_t_index_get(long jarg1, LibHeadModuleMk2_KeyposeUniqueID_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeUniqueID_t_index_set(long jarg1, LibHeadModuleMk2_KeyposeUniqueID_t jarg1_, int jarg2);
  public final static native long LibHeadModuleMk2_KeyposeUniqueID_t_uniqueID_get(long jarg1, LibHeadModuleMk2_KeyposeUniqueID_t jarg1_);
  public final static native void LibHeadModuleMk2_KeyposeUniqueID_t_uniqueID_set(long jarg1, LibHeadModuleMk2_KeyposeUniqueID_t jarg1_, long jarg2);
  public final static native long new_LibHeadModuleMk2_RemotePosUniqueID_t();
  public final static native void delete_LibHeadModuleMk2_RemotePosUniqueID_t(long jarg1);
  public final static native int LibHeadModuleMk2_RemotePosUniqueID_t_index_get(long jarg1, LibHeadModuleMk2_RemotePosUniqueID_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePosUniqueID_t_index_set(long jarg1, LibHeadModuleMk2_RemotePosUniqueID_t jarg1_, int jarg2);
  public final static native long LibHeadModuleMk2_RemotePosUniqueID_t_uniqueID_get(long jarg1, LibHeadModuleMk2_RemotePosUniqueID_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePosUniqueID_t_uniqueID_set(long jarg1, LibHeadModuleMk2_RemotePosUniqueID_t jarg1_, long jarg2);
  /**
   * LibHeadModuleMk2_RemotePositionMoveCmd_t has the same fields as the keypose move command:
   * start and aim indices, relative speed, fixed duration, acceleration in and out ratios and a
   * loop flag. It is a separate native type and cannot be passed where
   * LibHeadModuleMk2_KeyposeMoveCmd_t is expected, and the reverse is also true.
   */
  public final static native long new_LibHeadModuleMk2_RemotePositionMoveCmd_t();
  public final static native void delete_LibHeadModuleMk2_RemotePositionMoveCmd_t(long jarg1);
  public final static native int LibHeadModuleMk2_RemotePositionMoveCmd_t_startIndex_get(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePositionMoveCmd_t_startIndex_set(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_RemotePositionMoveCmd_t_aimIndex_get(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePositionMoveCmd_t_aimIndex_set(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_RemotePositionMoveCmd_t_relativeSpeed_get(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePositionMoveCmd_t_relativeSpeed_set(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_RemotePositionMoveCmd_t_fixedDuration_sec_get(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePositionMoveCmd_t_fixedDuration_sec_set(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_RemotePositionMoveCmd_t_accelInRatio_get(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePositionMoveCmd_t_accelInRatio_set(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_RemotePositionMoveCmd_t_accelOutRatio_get(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePositionMoveCmd_t_accelOutRatio_set(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_, float jarg2);
  public final static native short LibHeadModuleMk2_RemotePositionMoveCmd_t_isLoopEnabled_get(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_RemotePositionMoveCmd_t_isLoopEnabled_set(long jarg1, LibHeadModuleMk2_RemotePositionMoveCmd_t jarg1_, short jarg2);
  /**
   * LibHeadModuleMk2_Settings_t, filled by libHeadModuleMk2_settingsParse, holds auto power-off
   * seconds, focus backlash in encoder counts with an epoch, buzzer muting, and laser and sensor
   * offsets in several forms. Laser x and z offsets appear both as an _ind int and an _mm_100x
   * int, and z also as an _ind_v2 float. Read the form matching the setter that wrote it.
   */
  public final static native long new_LibHeadModuleMk2_Settings_t();
  public final static native void delete_LibHeadModuleMk2_Settings_t(long jarg1);
  public final static native int LibHeadModuleMk2_Settings_t_autoPowerOff_sec_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_autoPowerOff_sec_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Settings_t_focusBacklash_enc_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_focusBacklash_enc_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, int jarg2);
  public final static native long LibHeadModuleMk2_Settings_t_focusBacklash_epoch_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_focusBacklash_epoch_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, long jarg2);
  public final static native short LibHeadModuleMk2_Settings_t_isBuzzerMuted_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_isBuzzerMuted_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, short jarg2);
  public final static native int LibHeadModuleMk2_Settings_t_laser_xOffset_ind_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_laser_xOffset_ind_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Settings_t_laser_xOffset_mm_100x_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_laser_xOffset_mm_100x_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, int jarg2);
  public final static native int LibHeadModuleMk2_Settings_t_laser_zOffset_ind_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_laser_zOffset_ind_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_Settings_t_laser_zOffset_ind_v2_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_laser_zOffset_ind_v2_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_Settings_t_laser_zOffset_mm_100x_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_laser_zOffset_mm_100x_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_Settings_t_sensor_xOffset_ind_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_sensor_xOffset_ind_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Settings_t_sensor_yOffset_ind_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_sensor_yOffset_ind_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_Settings_t_sensor_zOffset_ind_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_sensor_zOffset_ind_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_Settings_t_triggerDuration_ms_get(long jarg1, LibHeadModuleMk2_Settings_t jarg1_);
  public final static native void LibHeadModuleMk2_Settings_t_triggerDuration_ms_set(long jarg1, LibHeadModuleMk2_Settings_t jarg1_, int jarg2);
  /**
   * SlideModuleState covers idle, calibrating, manual and remote slide, numeric move, planning,
   * positioning, recording and playback, stop-motion and timelapse stages. In this class no
   * Status_t field is typed as this family. The only numeric state field for the remote side is
   * remoteDeviceState, a short, so comparing it against these int values needs a widening cast,
   * which keeps the value unchanged.
   */
  public final static native int LibHeadModuleMk2_SlideModuleState_Idle_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_Calibrating_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_ManualSlide_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_NumericMoveRunning_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_PlanningGoAndLook_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_Positioning_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_Record_Playback_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_Recording_Waiting_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_Recording_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_RemoteSlide_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_Sliding_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_StopmotionPositioning_Initial_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_StopmotionPositioning_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_StopmotionRunning_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_TimelapseWaiting_get();
  public final static native int LibHeadModuleMk2_SlideModuleState_Timelapsing_get();
  /**
   * StandardCircleType has 360, Curve, Dolly, InstantPath and Slide. That overlaps by name with
   * DollyPathCreateType, which has 360, Curve, Dolly, Linear and InstantPath. The two are separate
   * native families, so a value is only comparable with constants read from the same family.
   */
  public final static native int LibHeadModuleMk2_StandardCircleType_360_get();
  public final static native int LibHeadModuleMk2_StandardCircleType_Curve_get();
  public final static native int LibHeadModuleMk2_StandardCircleType_Dolly_get();
  public final static native int LibHeadModuleMk2_StandardCircleType_InstantPath_get();
  public final static native int LibHeadModuleMk2_StandardCircleType_Slide_get();
  /**
   * LibHeadModuleMk2_StopmotionStatus_t reports currentFrame and the planned and reached shot
   * counters as longs. Remaining frames are shotCounterTotalPlanned minus shotCounterUntil. For
   * example, 120 planned and 45 reached leaves 75, and the long arithmetic cannot overflow for any
   * unsigned 32-bit counts.
   */
  public final static native long new_LibHeadModuleMk2_StopmotionStatus_t();
  public final static native void delete_LibHeadModuleMk2_StopmotionStatus_t(long jarg1);
  public final static native long LibHeadModuleMk2_StopmotionStatus_t_currentFrame_get(long jarg1, LibHeadModuleMk2_StopmotionStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionStatus_t_currentFrame_set(long jarg1, LibHeadModuleMk2_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_StopmotionStatus_t_shotCounterTotalPlanned_get(long jarg1, LibHeadModuleMk2_StopmotionStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionStatus_t_shotCounterTotalPlanned_set(long jarg1, LibHeadModuleMk2_StopmotionStatus_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_StopmotionStatus_t_shotCounterUntil_get(long jarg1, LibHeadModuleMk2_StopmotionStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_StopmotionStatus_t_shotCounterUntil_set(long jarg1, LibHeadModuleMk2_StopmotionStatus_t jarg1_, long jarg2);
  /**
   * TargetLearnArgument values go into the argument field of LibHeadModuleMk2_TargetLearnCmd_t.
   * Besides Abort and LaserOn they select how a target is learned: with an entered distance, with
   * the focus position, by measuring with the laser, or in two poses without focus. The two-pose
   * path needs the first-pose command before the second-pose one.
   */
  public final static native int LibHeadModuleMk2_TargetLearnArgument_Abort_get();
  public final static native int LibHeadModuleMk2_TargetLearnArgument_LaserOn_get();
  public final static native int LibHeadModuleMk2_TargetLearnArgument_LearnWithEnteredDistance_get();
  public final static native int LibHeadModuleMk2_TargetLearnArgument_LearnWithFocusPosition_get();
  public final static native int LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusFirstPose_get();
  public final static native int LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusSecondPose_get();
  public final static native int LibHeadModuleMk2_TargetLearnArgument_MeasureWithLaserAndLearn_get();
  /**
   * LibHeadModuleMk2_TargetLearnCmd_t carries the argument, a direct distance in centimetres as a
   * float, a slot index and a unique ID. The distance only matters for the entered-distance
   * argument. Set it anyway, because otherwise it holds whatever the native allocation left there.
   */
  public final static native long new_LibHeadModuleMk2_TargetLearnCmd_t();
  public final static native void delete_LibHeadModuleMk2_TargetLearnCmd_t(long jarg1);
  public final static native int LibHeadModuleMk2_TargetLearnCmd_t_argument_get(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetLearnCmd_t_argument_set(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_TargetLearnCmd_t_direct_distance_cm_get(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetLearnCmd_t_direct_distance_cm_set(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_, float jarg2);
  public final static native int LibHeadModuleMk2_TargetLearnCmd_t_ind_get(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetLearnCmd_t_ind_set(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_, int jarg2);
  public final static native long LibHeadModuleMk2_TargetLearnCmd_t_uniqueID_get(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetLearnCmd_t_uniqueID_set(long jarg1, LibHeadModuleMk2_TargetLearnCmd_t jarg1_, long jarg2);
  /**
   * LibHeadModuleMk2_TargetTransitionCmd_t holds only an aim index and a relative speed. It is
   * sent with libHeadModuleMk2_targetTransition, whose progress the Status_t targetTransitionRatio
   * reports. libHeadModuleMk2_targetTransitionDurationGet and its float[] parser report how long
   * such a transition takes.
   */
  public final static native long new_LibHeadModuleMk2_TargetTransitionCmd_t();
  public final static native void delete_LibHeadModuleMk2_TargetTransitionCmd_t(long jarg1);
  public final static native int LibHeadModuleMk2_TargetTransitionCmd_t_aimIndex_get(long jarg1, LibHeadModuleMk2_TargetTransitionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetTransitionCmd_t_aimIndex_set(long jarg1, LibHeadModuleMk2_TargetTransitionCmd_t jarg1_, int jarg2);
  public final static native float LibHeadModuleMk2_TargetTransitionCmd_t_relativeSpeed_get(long jarg1, LibHeadModuleMk2_TargetTransitionCmd_t jarg1_);
  public final static native void LibHeadModuleMk2_TargetTransitionCmd_t_relativeSpeed_set(long jarg1, LibHeadModuleMk2_TargetTransitionCmd_t jarg1_, float jarg2);
  /**
   * LibHeadModuleMk2_TimelapseStatus_t reports time values as longs: total length, postpone time,
   * remaining time, start epoch and total pause. It also holds the planned and reached shot
   * counters and a short pause flag. Elapsed running time can be taken as total length minus
   * remaining time; for example, 3600 minus 900 gives 2700.
   */
  public final static native long new_LibHeadModuleMk2_TimelapseStatus_t();
  public final static native void delete_LibHeadModuleMk2_TimelapseStatus_t(long jarg1);
  public final static native long LibHeadModuleMk2_TimelapseStatus_t_howLongAreWeHereForSec_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_howLongAreWeHereForSec_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, long jarg2);
  public final static native short LibHeadModuleMk2_TimelapseStatus_t_pauseFlag_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_pauseFlag_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, short jarg2);
  public final static native long LibHeadModuleMk2_TimelapseStatus_t_postponeTimeSec_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_postponeTimeSec_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_TimelapseStatus_t_remainingTime_sec_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_remainingTime_sec_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_TimelapseStatus_t_shotCounterTotalPlanned_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_shotCounterTotalPlanned_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_TimelapseStatus_t_shotCounterUntil_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_shotCounterUntil_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_TimelapseStatus_t_startTimeEpoch_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_startTimeEpoch_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, long jarg2);
  public final static native long LibHeadModuleMk2_TimelapseStatus_t_totalPauseSec_get(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_);
  public final static native void LibHeadModuleMk2_TimelapseStatus_t_totalPauseSec_set(long jarg1, LibHeadModuleMk2_TimelapseStatus_t jarg1_, long jarg2);
  public final static native int LibHeadModuleMk2_UiState_Keypose_get();
  public final static native int LibHeadModuleMk2_UiState_None_get();
  public final static native int LibHeadModuleMk2_UiState_TargetModeVision_get();
  public final static native int LibHeadModuleMk2_UiState_TargetMode_get();
  /**
   * LibHeadModuleMk2_VisionModule_FaceDetection_t describes one detected face: centre x and y,
   * width and height as relative floats, and a byte id. The id is signed in Java, so mask with
   * 0xFF before comparing it with the short slot numbers used by the face learn, track and delete
   * commands.
   */
  public final static native long new_LibHeadModuleMk2_VisionModule_FaceDetection_t();
  public final static native void delete_LibHeadModuleMk2_VisionModule_FaceDetection_t(long jarg1);
  public final static native float LibHeadModuleMk2_VisionModule_FaceDetection_t_cx_relative_get(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_FaceDetection_t_cx_relative_set(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_VisionModule_FaceDetection_t_cy_relative_get(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_FaceDetection_t_cy_relative_set(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_, float jarg2);
  public final static native float LibHeadModuleMk2_VisionModule_FaceDetection_t_h_relative_get(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_FaceDetection_t_h_relative_set(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_, float jarg2);
  public final static native byte LibHeadModuleMk2_VisionModule_FaceDetection_t_id_get(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_FaceDetection_t_id_set(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_, byte jarg2);
  public final static native float LibHeadModuleMk2_VisionModule_FaceDetection_t_w_relative_get(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_);
  public final static native void LibHeadModuleMk2_VisionModule_FaceDetection_t_w_relative_set(long jarg1, LibHeadModuleMk2_VisionModule_FaceDetection_t jarg1_, float jarg2);
  /**
   * Configuration is cleared with no argument or set with an int from the EdlSetup getters. Both
   * take the usual two arrays. The chosen configuration reads back through the Status_t
   * configuration int, so a caller can confirm the change with a later status parse.
   */
  public final static native int libHeadModuleMk2_configurationClear(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_configurationSet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_focusBacklashCalibrationAbort(short[] jarg1, int[] jarg2);
  /**
   * Focus backlash calibration runs as start (with a long), a yes/no answer given as a short, and
   * abort. The Status_t field focusAutoCalib_trialCount is an int counting attempts. The head
   * state FocusBacklashCalibration is the HeadState value to watch for while this runs.
   */
  public final static native int libHeadModuleMk2_focusBacklashCalibrationDoYouSeeMotion(short[] jarg1, int[] jarg2, short jarg3);
  public final static native int libHeadModuleMk2_focusBacklashCalibrationStart(short[] jarg1, int[] jarg2, long jarg3);
  public final static native int libHeadModuleMk2_focusDirectionCalibration(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * Focus distance offset can be set directly with a float or relatively with an int. The two take
   * different types, so a fractional relative step cannot be expressed. Round it to an int before
   * calling the relative form.
   */
  public final static native int libHeadModuleMk2_focusDistanceOffset_directSet(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_focusDistanceOffset_relativeSet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_highPowerMode_panTiltEnable(short[] jarg1, int[] jarg2, short jarg3);
  public final static native int libHeadModuleMk2_inclineWarningConfirm(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_laserModule_xOffsetSet(short[] jarg1, int[] jarg2, float jarg3);
  /**
   * The _byIndex laser offset setters take a short and an int, while the plain ones take a single
   * float. They write different forms of the offset, matching the Settings_t _ind and _mm_100x int
   * fields. A value must be sent through the setter of the form it is in.
   */
  public final static native int libHeadModuleMk2_laserModule_xOffsetSet_byIndex(short[] jarg1, int[] jarg2, short jarg3, int jarg4);
  public final static native int libHeadModuleMk2_laserModule_zOffsetSet(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_laserModule_zOffsetSet_byIndex(short[] jarg1, int[] jarg2, short jarg3, int jarg4);
  /**
   * Numeric control reads and saves axis readouts through LibHeadModuleMk2_DigitalReadout_t. Read
   * takes an int selector. Parse fills the struct from the reply, and Save takes an int, a long
   * and the struct. The _withFocusValueInEncoder save is named to use focus_enc instead of
   * focus_cm, so set the focus field that matches the save variant called.
   */
  public final static native int libHeadModuleMk2_numericControlParse(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_DigitalReadout_t jarg4);
  public final static native int libHeadModuleMk2_numericControlRead(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_numericControlSave(short[] jarg1, int[] jarg2, int jarg3, long jarg4, long jarg5, LibHeadModuleMk2_DigitalReadout_t jarg6);
  public final static native int libHeadModuleMk2_numericControlSave_withFocusValueInEncoder(short[] jarg1, int[] jarg2, int jarg3, long jarg4, long jarg5, LibHeadModuleMk2_DigitalReadout_t jarg6);
  /**
   * Each numeric move command takes one float for one axis: focus, jib pan, jib tilt, pan, slider
   * or tilt. libHeadModuleMk2_numericControl_moveStop halts with no argument. The HeadState value
   * NumericMoveRunning is what the status reports while such a move is under way.
   */
  public final static native int libHeadModuleMk2_numericControl_focusMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_numericControl_jibPlusPanMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_numericControl_jibPlusTiltMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_numericControl_moveStop(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_numericControl_panMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_numericControl_sliderMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_numericControl_tiltMove(short[] jarg1, int[] jarg2, float jarg3);
  public final static native int libHeadModuleMk2_remoteSlideModuleCalibrate(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_simpleFocusCalibrationDo(short[] jarg1, int[] jarg2);
  /**
   * The general status request and its parser feed LibHeadModuleMk2_Status_t, the struct most
   * other checks in this class read from. A caller polling status should reuse one Status_t
   * allocation across polls and delete it once when polling ends, rather than creating and
   * deleting one per reply.
   */
  public final static native int libHeadModuleMk2_statusGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_statusParse(short[] jarg1, long jarg2, LibHeadModuleMk2_Status_t jarg3);
  /**
   * Target handling covers delete by int slot, disengage, learn with
   * LibHeadModuleMk2_TargetLearnCmd_t, shift by two floats, transition with
   * LibHeadModuleMk2_TargetTransitionCmd_t, and abort. The Status_t targetValid array and
   * currentTargetIndex byte are where the results show up after the next status parse.
   */
  public final static native int libHeadModuleMk2_targetDelete(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libHeadModuleMk2_targetDisengage(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_targetLearn(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_TargetLearnCmd_t jarg4);
  public final static native int libHeadModuleMk2_targetShift(short[] jarg1, int[] jarg2, float jarg3, float jarg4);
  public final static native int libHeadModuleMk2_targetTransition(short[] jarg1, int[] jarg2, long jarg3, LibHeadModuleMk2_TargetTransitionCmd_t jarg4);
  public final static native int libHeadModuleMk2_targetTransitionAbort(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_targetTransitionDurationGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_targetTransitionDurationParse(short[] jarg1, float[] jarg2);
  /**
   * The timelapse frame rate is queried and then parsed into a float[]. As with the other float[]
   * parsers, pass an array of at least one element and read index 0 only after a successful
   * result.
   */
  public final static native int libHeadModuleMk2_timelapseFpsGet(short[] jarg1, int[] jarg2);
  public final static native int libHeadModuleMk2_timelapseFpsParse(short[] jarg1, float[] jarg2);
  /**
   * Changes the UI state to the int passed in. The int should be one of the UiState getter values.
   * The Status_t uiState field reports the state the head is in after the change.
   */
  public final static native int libHeadModuleMk2_uiStateChange(short[] jarg1, int[] jarg2, int jarg3);
}
