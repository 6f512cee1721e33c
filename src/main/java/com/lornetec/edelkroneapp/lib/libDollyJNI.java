/*
 * Declares the static native entry points through which Java code reaches the dolly library, plus
 * accessors for that library's structures. Request and command methods share one shape: a short[]
 * packet buffer, an int[] size holder and, for some, scalar arguments, with an int result. Parse
 * methods take a received buffer plus a native structure, given both as a long address and as its
 * Java wrapper object. Fields of each structure are read and written only through _get/_set pairs
 * keyed by that same address, and new_/delete_ pairs create and release the structures.
 * Enumeration values are exposed as no-argument getters, so their numbers are known only once the
 * native library is loaded.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Every member is a static native method, so none of them needs an instance of this class. This
 * class loads no native library itself; calling any method before the library has been loaded, for
 * example with System.loadLibrary, throws UnsatisfiedLinkError.
 */
public class libDollyJNI {



  /**
   * Takes no buffer or structure, so whatever it sets up lives on the native side, and its int
   * result is the only report the caller gets.
   */
  public final static native int libDolly_init();

  /**
   * Request shape used by most methods below. Java passes arrays by reference, so native code can
   * write into buffer and into buffer_size's elements, but it cannot grow either array. The caller
   * must therefore allocate buffer large enough beforehand and pass a non-empty buffer_size.
   * Whether buffer_size is first read as a capacity is up to the native side.
   */
  public final static native int libDolly_statusGet(short[] buffer, int[] buffer_size);

  /**
   * Parse shape: there is no size array, so the bounds the native side has for reading are the
   * Java array's own length and the buffer's content. Passing the LibDolly_Status_t object
   * alongside its address keeps that object reachable for the whole native call. The cPtr must be
   * the address that object wraps.
   */
  public final static native int libDolly_statusParse(short[] buffer, long cPtr, LibDolly_Status_t LibDolly_Status_t);

  /**
   * Same request shape as libDolly_statusGet; the matching decoder is libDolly_settingsParse
   * below.
   */
  public final static native int libDolly_settingsRead(short[] buffer, int[] buffer_size);

  /**
   * Parse shape again, here paired with a LibDolly_Settings_t whose two fields are read back
   * through the LibDolly_Settings_t_*_get accessors near the end of this class.
   */
  public final static native int libDolly_settingsParse(short[] buffer, long cPtr, LibDolly_Settings_t LibDolly_Settings_t);

  /**
   * ms_duration is a Java long, signed and 64-bit, the same type as LibDolly_Settings_t's
   * triggerDuration_ms field, so a value read from settings can be passed back unchanged.
   */
  public final static native int libDolly_settingsTriggerDurationSet(short[] buffer, int[] buffer_size, long ms_duration);

  /**
   * The flag travels as a short, as do the other yes/no values in this class, such as
   * isBuzzerMuted in LibDolly_Settings_t; the int result is the only status returned.
   */
  public final static native int libDolly_settingsBuzzerMutedSet(short[] buffer, int[] buffer_size, short isBuzzerMuted);

  /**
   * Two float speeds share one packet; any range check on them happens in native code, since
   * nothing is checked here.
   */
  public final static native int libDolly_freeMove(short[] buffer, int[] buffer_size, float speedX, float speedY);

  /**
   * Takes a single float, unlike libDolly_freeMove's two.
   */
  public final static native int libDolly_manualSlide_fixedReflex(short[] buffer, int[] buffer_size, float relSpeed);

  /**
   * Carries no argument beyond the buffer pair, so the packet can be produced at any time without
   * first reading status.
   */
  public final static native int libDolly_abortMotion(short[] buffer, int[] buffer_size);

  /**
   * durationMs is a long, matching the millisecond type of the trigger duration setter above.
   */
  public final static native int libDolly_triggerTest(short[] buffer, int[] buffer_size, long durationMs);

  /**
   * Request half of a two-step exchange whose reply is decoded by libDolly_keyposeUniqueIdParse.
   */
  public final static native int libDolly_keyposeUniqueIdGet(short[] buffer, int[] buffer_size);

  /**
   * Hands its result back through a long[] rather than a structure, the usual way to return an
   * extra scalar from a Java native call. Pass a non-empty array and read the value from it after
   * an acceptable int result. It takes no size array.
   */
  public final static native int  libDolly_keyposeUniqueIdParse(short[] buffer, long[] id);

  /**
   * sec is a long; the unit in the parameter name differs from the millisecond arguments of the
   * neighbouring setters.
   */
  public final static native int libDolly_periodicWakeupTimeSet(short[] buffer, int[] buffer_size, long sec);

  /**
   * enable is a short flag, the same type as LibDolly_Status_t's isPowerModeEnabled field.
   */
  public final static native int libDolly_powerModeEnable(short[] buffer, int[] buffer_size, short enable);

  /**
   * Request half of the version exchange; libDolly_versionInfo_parse decodes the reply into a
   * LibDolly_DollyVersionData_t.
   */
  public final static native int libDolly_versionInfo_get(short[] buffer, int[] buffer_size);

  /**
   * Parse shape with a LibDolly_DollyVersionData_t. Its firmware, hardware and unique-ID fields
   * are then read through the DollyVersionData_t accessors further down.
   */
  public final static native int libDolly_versionInfo_parse(short[] buffer, long cPtr, LibDolly_DollyVersionData_t data);



  /**
   * keyposeId is a long, the same type libDolly_keyposeUniqueIdParse writes into its long[].
   */
  public final static native int libDolly_storeLocation(short[] buffer, int[] buffer_size, int index, long keyposeId);

  /**
   * Takes only the slot index, so no keypose id is needed to clear a slot.
   */
  public final static native int libDolly_deleteLocation(short[] buffer, int[] buffer_size, int index);

  /**
   * Takes no size array and receives checksumResult by value, so the buffer contents and the int
   * result are the only things the native side can change.
   */
  public final static native int libDolly_checksumControl(short[] buffer, int checksumResult);

  /**
   * Both slide methods take the same LibDolly_Slide_t, so one structure filled through the Slide_t
   * setters can drive either call. The Java object is passed with its address to keep it reachable
   * during the call.
   */
  public final static native int libDolly_slide(short[] buffer, int[] buffer_size, long cPtr, LibDolly_Slide_t LibDolly_Slide_t);

  /**
   * Same structure as libDolly_slide; Slide_t carries both relativeSpeed and fixedDuration_sec,
   * and each method reads the fields it needs.
   */
  public final static native int libDolly_slideFixedTime(short[] buffer, int[] buffer_size, long cPtr, LibDolly_Slide_t LibDolly_Slide_t);

  /**
   * The int argument has the same type as the values returned by the LibDolly_DollyPathCreateType
   * getters below.
   */
  public final static native int libDolly_pathCreate_startProcedure(short[] buffer, int[] buffer_size, int _EPathCreateType);

  /**
   * Abort, delete, finalise and confirm steps of path creation carry no arguments beyond the
   * buffer pair. Any ordering between them is enforced on the native or device side;
   * LibDolly_Status_t's pathCreateState field can be read to see where the procedure stands.
   */
  public final static native int libDolly_pathCreate_abort(short[] buffer, int[] buffer_size);

  public final static native int libDolly_pathCreate_deleteCurrentPath(short[] buffer, int[] buffer_size);

  public final static native int libDolly_pathCreate_curveFinalise(short[] buffer, int[] buffer_size);

  /**
   * The spelling of this name must be kept exactly as written, because a native method binds to
   * its native symbol by name.
   */
  public final static native int libDolly_pathCreate_headDolyOrientationOK(short[] buffer, int[] buffer_size);

  public final static native int libDolly_pathCreate_initialRotationOk(short[] buffer, int[] buffer_size);

  /**
   * Takes no coordinates, unlike libDolly_pathCreate_smartPathJoystickMove just below.
   */
  public final static native int libDolly_pathCreate_smartPathAddPoint(short[] buffer, int[] buffer_size);

  /**
   * x and y are floats, in the same form as libDolly_freeMove's speeds.
   */
  public final static native int libDolly_pathCreate_smartPathJoystickMove(short[] buffer, int[] buffer_size, float x, float y);

  /**
   * Takes only the buffer, with no size array and no output array, so the int result is its sole
   * answer. The LibDolly_DollyBleResponse getters are the int values in this class named after
   * responses.
   */
  public final static native int libDolly_getPacketHeader(short[] buffer);

  /**
   * freeTimeMs is an int, narrower than the long millisecond arguments elsewhere in this class.
   */
  public final static native int libDolly_setFreePeriod(short[] buffer, int[] buffer_size, int freeTimeMs);

  /**
   * Unlike the other parse methods, this one takes the size array and returns its values through a
   * float[] instead of a structure, so the caller must supply an array long enough for what is
   * written.
   */
  public final static native int libDolly_numericControlParse(short[] buffer, int[] buffer_size, float[] values);

  /**
   * index selects the entry to read; its reply is decoded by libDolly_numericControlParse.
   */
  public final static native int libDolly_numericControlRead(short[] buffer, int[] buffer_size, int index);

  /**
   * Combines an entry index, a long timestamp and a float value in one packet.
   */
  public final static native int libDolly_numericControlSave(short[] buffer, int[] buffer_size, int index, long dollyTimeStamp, float value);

  /**
   * Takes a single float with no index, unlike the read and save calls above it.
   */
  public final static native int libDolly_numericControl_sliderMove(short[] buffer, int[] buffer_size, float value);

  /**
   * dollyConfiguration is a plain int, the same type as the LibDolly_EdlSetup getters' values and
   * LibDolly_Status_t's edlSetup field.
   */
  public final static native int libDolly_configurationSet(short[] buffer, int[] buffer_size, int dollyConfiguration);

  /**
   * Carries no argument beyond the buffer pair; LibDolly_Status_t has a pathRecoveryIsRunning flag
   * that can be read back.
   */
  public final static native int libDolly_pathRecover(short[] buffer, int[] buffer_size);

  /**
   * Takes two address/object pairs, a command structure and a return-value structure. Both Java
   * objects must stay alive and their addresses valid for the call. LibDolly_TimelapseReturnVal_t
   * fields such as intervalCalculatedSec and totalShotCountCalculated are read afterwards through
   * its accessors.
   */
  public final static native int libDolly_timelapseStart(short[] buffer, int[] buffer_size, long cptr1, LibDolly_TimelapseCmd_t LibDolly_TimelapseCmd_t, long cptr2, LibDolly_TimelapseReturnVal_t LibDolly_TimelapseReturnVal_t);

  /**
   * Abort, pause and resume carry only the buffer pair. LibDolly_TimelapseStatus_t's pauseFlag can
   * be read back through the status exchange below.
   */
  public final static native int libDolly_timelapseAbort(short[] buffer, int[] buffer_size);

  public final static native int libDolly_timelapsePause(short[] buffer, int[] buffer_size);

  public final static native int libDolly_timelapseResume(short[] buffer, int[] buffer_size);

  /**
   * Request half of the timelapse status exchange, decoded by libDolly_timelapseStatusParse.
   */
  public final static native int libDolly_timelapseStatusGet(short[] buffer, int[] buffer_size);

  /**
   * Parse shape with a LibDolly_TimelapseStatus_t; the counters and times are then read through
   * its long-valued accessors.
   */
  public final static native int libDolly_timelapseStatusParse(short[] buffer, long cPtr, LibDolly_TimelapseStatus_t LibDolly_TimelapseStatus_t);

  /**
   * Same two-pair layout as libDolly_timelapseStart, here with LibDolly_StopmotionCmd_t and
   * LibDolly_StopmotionReturnVal_t. The return structure exposes only
   * motionWarperPartialPercentages.
   */
  public final static native int libDolly_stopmotionStart(short[] buffer, int[] buffer_size, long cptr1, LibDolly_StopmotionCmd_t LibDolly_StopmotionCmd_t, long cptr2, LibDolly_StopmotionReturnVal_t LibDolly_StopmotionReturnVal_t);

  /**
   * Abort and the two capture calls carry no arguments beyond the buffer pair.
   */
  public final static native int libDolly_stopmotionAbort(short[] buffer, int[] buffer_size);

  public final static native int libDolly_stopmotionCaptureAndStay(short[] buffer, int[] buffer_size);

  public final static native int libDolly_stopmotionCaptureAndGoNextFrame(short[] buffer, int[] buffer_size);

  /**
   * frameNo is a long, the same type as LibDolly_StopmotionStatus_t's currentFrame, so a frame
   * number read from status can be passed straight back.
   */
  public final static native int libDolly_stopmotionGoThisFrame(short[] buffer, int[] buffer_size, long frameNo);

  /**
   * Request half of the shot-list exchange.
   */
  public final static native int libDolly_stopmotionShotListGet(short[] buffer, int[] buffer_size);

  /**
   * Writes the list into the caller's short[] shotList, with no size array, so that array must be
   * allocated large enough beforehand.
   */
  public final static native int libDolly_stopmotionShotListParse(short[] buffer, short[] shotList);

  /**
   * Request half of the stop-motion status exchange, decoded by libDolly_stopmotionStatusParse.
   */
  public final static native int libDolly_stopmotionStatusGet(short[] buffer, int[] buffer_size);

  /**
   * Parse shape with a LibDolly_StopmotionStatus_t holding shot counters and currentFrame.
   */
  public final static native int libDolly_stopmotionStatusParse(short[] buffer, long cPtr, LibDolly_StopmotionStatus_t LibDolly_StopmotionStatus_t);

  /**
   * Named GetStatus, with ParseStatus as its decoder, where the timelapse and stop-motion pairs
   * use StatusGet and StatusParse; the exact names must be kept because they bind to native
   * symbols.
   */
  public final static native int libDolly_mode360GetStatus(short[] buffer, int[] buffer_size);

  /**
   * Takes a single command pair, LibDolly_Mode360Cmd_t, with no return-value structure, unlike the
   * timelapse and stop-motion start calls.
   */
  public final static native int libDolly_mode360Start(short[] buffer, int[] buffer_size, long cptr1, LibDolly_Mode360Cmd_t LibDolly_Mode360Cmd_t);

  /**
   * Parse shape with a LibDolly_Mode360Status_t.
   */
  public final static native int libDolly_mode360ParseStatus(short[] buffer, long cPtr, LibDolly_Mode360Status_t LibDolly_Mode360Status_t);

  /**
   * Abort and move-and-shoot carry only the buffer pair.
   */
  public final static native int libDolly_mode360Abort(short[] buffer, int[] buffer_size);

  public final static native int libDolly_mode360MoveAndShoot(short[] buffer, int[] buffer_size);

  /**
   * These two are the only double-valued getters in this class, while the warper value arrays are
   * float[], so comparing against them widens float to double.
   */
  public final static native double LIBDOLLY_MIN_MOTIONWARPER_get();

  public final static native double LIBDOLLY_MAX_MOTIONWARPER_get();

  /**
   * Each enumeration constant is a no-argument getter, so its value comes from the native side at
   * run time. The six path-create types share the int type of libDolly_pathCreate_startProcedure's
   * argument and of LibDolly_Status_t's pathType field.
   */
  public final static native int LibDolly_DollyPathCreateType_Linear_get();

  public final static native int LibDolly_DollyPathCreateType_Curve_get();

  public final static native int LibDolly_DollyPathCreateType_Smart_get();

  public final static native int LibDolly_DollyPathCreateType_Instant_get();

  public final static native int LibDolly_DollyPathCreateType_360_get();

  public final static native int LibDolly_DollyPathCreateType_Dolly_get();

  /**
   * Thirteen setup values follow, all ints, the same type as LibDolly_Status_t's edlSetup field.
   */
  public final static native int LibDolly_EdlSetup_None_get();

  public final static native int LibDolly_EdlSetup_PanOnly_get();

  public final static native int LibDolly_EdlSetup_TiltOnly_get();

  public final static native int LibDolly_EdlSetup_PanTilt_get();

  public final static native int LibDolly_EdlSetup_DollyOnly_get();

  public final static native int LibDolly_EdlSetup_PanAndDolly_get();

  public final static native int LibDolly_EdlSetup_TiltAndDolly_get();

  public final static native int LibDolly_EdlSetup_PanTiltAndDolly_get();

  public final static native int LibDolly_EdlSetup_SlideOnly_get();

  public final static native int LibDolly_EdlSetup_PanAndSlide_get();

  public final static native int LibDolly_EdlSetup_TiltAndSlide_get();

  public final static native int LibDolly_EdlSetup_PanTiltAndSlide_get();

  public final static native int LibDolly_EdlSetup_GroupMember_get();

  /**
   * Five motion-state values, comparable with LibDolly_Status_t's state field.
   */
  public final static native int LibDolly_DollyState_Idle_get();

  public final static native int LibDolly_DollyState_FreeMoving_get();

  public final static native int LibDolly_DollyState_ManualSlideMoving_get();

  public final static native int LibDolly_DollyState_PlannedMoving_get();

  public final static native int LibDolly_DollyState_Stopping_get();

  /**
   * Nine path-creation states, comparable with LibDolly_Status_t's pathCreateState field. The
   * getter names, including their spelling, must match the native symbols exactly.
   */
  public final static native int LibDolly_PathCreateState_Idle_get();

  public final static native int LibDolly_PathCreateState_WaitForInitalRotation_get();

  public final static native int LibDolly_PathCreateState_WaitForHeadDollyOrientation_get();

  public final static native int LibDolly_PathCreateState_InitialRotationConfirmed_get();

  public final static native int LibDolly_PathCreateState_CurveMovingToSecondPose_get();

  public final static native int LibDolly_PathCreateState_CurveWaitingAtSecondPose_get();

  public final static native int LibDolly_PathCreateState_CurveReturnToInitialPose_get();

  public final static native int LibDolly_PathCreateState_SmartPathWaitingForPoints_get();

  public final static native int LibDolly_PathCreateState_SmartPathFinalise_get();

  /**
   * Accessor shape for structure fields: each _get takes the structure's address and its Java
   * object and returns the field, and each _set writes a value into it. Here the four version
   * numbers are shorts.
   */
  public final static native short LibDolly_DollyVersionData_t_firmwareVersionMajor_get(long cPtr, LibDolly_DollyVersionData_t obj);

  public final static native void LibDolly_DollyVersionData_t_firmwareVersionMajor_set(long cPtr, LibDolly_DollyVersionData_t obj, short value);

  public final static native short LibDolly_DollyVersionData_t_firmwareVersionMinor_get(long cPtr, LibDolly_DollyVersionData_t obj);

  public final static native void LibDolly_DollyVersionData_t_firmwareVersionMinor_set(long cPtr, LibDolly_DollyVersionData_t obj, short value);

  public final static native short LibDolly_DollyVersionData_t_hardwareVersionMajor_get(long cPtr, LibDolly_DollyVersionData_t obj);

  public final static native void LibDolly_DollyVersionData_t_hardwareVersionMajor_set(long cPtr, LibDolly_DollyVersionData_t obj, short value);

  public final static native short LibDolly_DollyVersionData_t_hardwareVersionMinor_get(long cPtr, LibDolly_DollyVersionData_t obj);

  public final static native void LibDolly_DollyVersionData_t_hardwareVersionMinor_set(long cPtr, LibDolly_DollyVersionData_t obj, short value);

  /**
   * The unique ID is split across three long fields, Mid, Low and High, each with its own accessor
   * pair.
   */
  public final static native long LibDolly_DollyVersionData_t_uniqueID_Mid_get(long cPtr, LibDolly_DollyVersionData_t obj);

  public final static native void LibDolly_DollyVersionData_t_uniqueID_Mid_set(long cPtr, LibDolly_DollyVersionData_t obj, long value);

  public final static native long LibDolly_DollyVersionData_t_uniqueID_Low_get(long cPtr, LibDolly_DollyVersionData_t obj);

  public final static native void LibDolly_DollyVersionData_t_uniqueID_Low_set(long cPtr, LibDolly_DollyVersionData_t obj, long value);

  public final static native long LibDolly_DollyVersionData_t_uniqueID_High_get(long cPtr, LibDolly_DollyVersionData_t obj);

  public final static native void LibDolly_DollyVersionData_t_uniqueID_High_set(long cPtr, LibDolly_DollyVersionData_t obj, long value);

  /**
   * Thirteen response identifiers, all ints; libDolly_getPacketHeader is the int-returning method
   * in this class that looks at a buffer without a structure.
   */
  public final static native int LibDolly_DollyBleResponse_Version_get();

  public final static native int LibDolly_DollyBleResponse_NumericDataResponse_get();

  public final static native int LibDolly_DollyBleResponse_StopmotionStatus_get();

  public final static native int LibDolly_DollyBleResponse_KeyposeUniqueIDResponse_get();

  public final static native int LibDolly_DollyBleResponse_SDKReponseUniversal_get();

  public final static native int LibDolly_DollyBleResponse_Mode360StatusResponse_get();

  public final static native int LibDolly_DollyBleResponse_TimelapseStatus_get();

  public final static native int LibDolly_DollyBleResponse_StopmotionShotListResponse_get();

  public final static native int LibDolly_DollyBleResponse_NumericLimitResponseUniversal_get();

  public final static native int LibDolly_DollyBleResponse_Settings_get();

  public final static native int LibDolly_DollyBleResponse_GuiResponse_get();

  public final static native int LibDolly_DollyBleResponse_GeneralStatus_get();

  public final static native int LibDolly_DollyBleResponse_RemoteControllerVersion_get();

  /**
   * LibDolly_Status_t accessors: yes/no fields are shorts, enumerated fields such as pathType,
   * edlSetup, state and pathCreateState are ints, and measured values such as battery level and
   * move percentage are floats.
   */
  public final static native short LibDolly_Status_t_stopmotionBusy_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_stopmotionBusy_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_mode360_busy_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_mode360_busy_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_mode360_running_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_mode360_running_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_isLocating_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_isLocating_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_pathCreationIsRunning_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_pathCreationIsRunning_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_pathRecoveryIsRunning_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_pathRecoveryIsRunning_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_isStopmotionRunning_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_isStopmotionRunning_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_isTimelapseRunning_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_isTimelapseRunning_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native int LibDolly_Status_t_pathType_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_pathType_set(long cPtr, LibDolly_Status_t obj, int value);

  public final static native short LibDolly_Status_t_isPowerModeEnabled_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_isPowerModeEnabled_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native float LibDolly_Status_t_moveDuration_sec_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_moveDuration_sec_set(long cPtr, LibDolly_Status_t obj, float value);

  public final static native short LibDolly_Status_t_slipDetected_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_slipDetected_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native short LibDolly_Status_t_pathDisturbed_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_pathDisturbed_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native float LibDolly_Status_t_batteryLevel_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_batteryLevel_set(long cPtr, LibDolly_Status_t obj, float value);

  public final static native int LibDolly_Status_t_edlSetup_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_edlSetup_set(long cPtr, LibDolly_Status_t obj, int value);

  public final static native short LibDolly_Status_t_numericMoveIsRunning_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_numericMoveIsRunning_set(long cPtr, LibDolly_Status_t obj, short value);

  public final static native int LibDolly_Status_t_state_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_state_set(long cPtr, LibDolly_Status_t obj, int value);

  public final static native int LibDolly_Status_t_pathCreateState_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_pathCreateState_set(long cPtr, LibDolly_Status_t obj, int value);

  public final static native float LibDolly_Status_t_movePercentage_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_movePercentage_set(long cPtr, LibDolly_Status_t obj, float value);

  /**
   * The one array-valued Status_t field; its _get returns a new Java short[] reference and its
   * _set takes one, so any length rule comes from the native side.
   */
  public final static native short[] LibDolly_Status_t_keyposeValid_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_keyposeValid_set(long cPtr, LibDolly_Status_t obj, short[] value);

  /**
   * The aim and start indices are ints, the same type as the index fields in LibDolly_Slide_t,
   * LibDolly_TimelapseCmd_t and LibDolly_StopmotionCmd_t.
   */
  public final static native int LibDolly_Status_t_keyposeAimIndex_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_keyposeAimIndex_set(long cPtr, LibDolly_Status_t obj, int value);

  public final static native int LibDolly_Status_t_keyposeStartIndex_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_keyposeStartIndex_set(long cPtr, LibDolly_Status_t obj, int value);

  public final static native short LibDolly_Status_t_haveValidPath_get(long cPtr, LibDolly_Status_t obj);

  public final static native void LibDolly_Status_t_haveValidPath_set(long cPtr, LibDolly_Status_t obj, short value);

  /**
   * LibDolly_Slide_t accessors: relativeSpeed and fixedDuration_sec are floats, the two keypose
   * indices ints, and isLoopEnabled a short flag.
   */
  public final static native float LibDolly_Slide_t_relativeSpeed_get(long cPtr, LibDolly_Slide_t obj);

  public final static native void LibDolly_Slide_t_relativeSpeed_set(long cPtr, LibDolly_Slide_t obj, float value);

  public final static native int LibDolly_Slide_t_startIndex_get(long cPtr, LibDolly_Slide_t obj);

  public final static native void LibDolly_Slide_t_startIndex_set(long cPtr, LibDolly_Slide_t obj, int value);

  public final static native int LibDolly_Slide_t_aimIndex_get(long cPtr, LibDolly_Slide_t obj);

  public final static native void LibDolly_Slide_t_aimIndex_set(long cPtr, LibDolly_Slide_t obj, int value);

  public final static native short LibDolly_Slide_t_isLoopEnabled_get(long cPtr, LibDolly_Slide_t obj);

  public final static native void LibDolly_Slide_t_isLoopEnabled_set(long cPtr, LibDolly_Slide_t obj, short value);

  public final static native float LibDolly_Slide_t_accelRatio_get(long cPtr, LibDolly_Slide_t obj);

  public final static native void LibDolly_Slide_t_accelRatio_set(long cPtr, LibDolly_Slide_t obj, float value);

  public final static native float LibDolly_Slide_t_fixedDuration_sec_get(long cPtr, LibDolly_Slide_t obj);

  public final static native void LibDolly_Slide_t_fixedDuration_sec_set(long cPtr, LibDolly_Slide_t obj, float value);

  /**
   * LibDolly_TimelapseReturnVal_t accessors: two calculated scalars and two float arrays; a caller
   * reads these after libDolly_timelapseStart has been given this structure.
   */
  public final static native float LibDolly_TimelapseReturnVal_t_intervalCalculatedSec_get(long cPtr, LibDolly_TimelapseReturnVal_t obj);

  public final static native void LibDolly_TimelapseReturnVal_t_intervalCalculatedSec_set(long cPtr, LibDolly_TimelapseReturnVal_t obj, float value);

  public final static native int LibDolly_TimelapseReturnVal_t_totalShotCountCalculated_get(long cPtr, LibDolly_TimelapseReturnVal_t obj);

  public final static native void LibDolly_TimelapseReturnVal_t_totalShotCountCalculated_set(long cPtr, LibDolly_TimelapseReturnVal_t obj, int value);

  /**
   * Array fields are exchanged as whole float[] values through their _get and _set methods rather
   * than element by element.
   */
  public final static native float[] LibDolly_TimelapseReturnVal_t_motionWarperPartialPercentages_get(long cPtr, LibDolly_TimelapseReturnVal_t obj);

  public final static native void LibDolly_TimelapseReturnVal_t_motionWarperPartialPercentages_set(long cPtr, LibDolly_TimelapseReturnVal_t obj, float[] value);

  public final static native float[] LibDolly_TimelapseReturnVal_t_timeWarperPartialSeconds_get(long cPtr, LibDolly_TimelapseReturnVal_t obj);

  public final static native void LibDolly_TimelapseReturnVal_t_timeWarperPartialSeconds_set(long cPtr, LibDolly_TimelapseReturnVal_t obj, float[] value);

  /**
   * The stop-motion return structure has only this one array field.
   */
  public final static native float[] LibDolly_StopmotionReturnVal_t_motionWarperPartialPercentages_get(long cPtr, LibDolly_StopmotionReturnVal_t obj);

  public final static native void LibDolly_StopmotionReturnVal_t_motionWarperPartialPercentages_set(long cPtr, LibDolly_StopmotionReturnVal_t obj, float[] value);

  /**
   * LibDolly_TimelapseCmd_t accessors: the fields a caller sets before passing the structure to
   * libDolly_timelapseStart.
   */
  public final static native float LibDolly_TimelapseCmd_t_intervalSecFixed_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_intervalSecFixed_set(long cPtr, LibDolly_TimelapseCmd_t obj, float value);

  public final static native int LibDolly_TimelapseCmd_t_totalShotCountFixed_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_totalShotCountFixed_set(long cPtr, LibDolly_TimelapseCmd_t obj, int value);

  public final static native long LibDolly_TimelapseCmd_t_postponeTimeSec_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_postponeTimeSec_set(long cPtr, LibDolly_TimelapseCmd_t obj, long value);

  public final static native short LibDolly_TimelapseCmd_t_motionWarperEnabled_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_motionWarperEnabled_set(long cPtr, LibDolly_TimelapseCmd_t obj, short value);

  /**
   * The motion and time warper values are whole float[] arrays; LIBDOLLY_MIN_MOTIONWARPER and
   * LIBDOLLY_MAX_MOTIONWARPER are the only other warper-named values in this class.
   */
  public final static native float[] LibDolly_TimelapseCmd_t_motionWarperValues_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_motionWarperValues_set(long cPtr, LibDolly_TimelapseCmd_t obj, float[] value);

  public final static native short LibDolly_TimelapseCmd_t_runIntervalSimulation_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_runIntervalSimulation_set(long cPtr, LibDolly_TimelapseCmd_t obj, short value);

  public final static native float LibDolly_TimelapseCmd_t_accelInRatio_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_accelInRatio_set(long cPtr, LibDolly_TimelapseCmd_t obj, float value);

  public final static native float LibDolly_TimelapseCmd_t_accelOutRatio_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_accelOutRatio_set(long cPtr, LibDolly_TimelapseCmd_t obj, float value);

  public final static native float[] LibDolly_TimelapseCmd_t_timeWarperValues_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_timeWarperValues_set(long cPtr, LibDolly_TimelapseCmd_t obj, float[] value);

  public final static native int LibDolly_TimelapseCmd_t_keyposeStartIndex_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_keyposeStartIndex_set(long cPtr, LibDolly_TimelapseCmd_t obj, int value);

  public final static native int LibDolly_TimelapseCmd_t_keyposeAimIndex_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_keyposeAimIndex_set(long cPtr, LibDolly_TimelapseCmd_t obj, int value);

  /**
   * shutterSpeed_ms is a long here and in LibDolly_StopmotionCmd_t, but LibDolly_Mode360Cmd_t's
   * shutterDuration_ms is an int.
   */
  public final static native long LibDolly_TimelapseCmd_t_shutterSpeed_ms_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_shutterSpeed_ms_set(long cPtr, LibDolly_TimelapseCmd_t obj, long value);

  public final static native long LibDolly_TimelapseCmd_t_startEpoch_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_startEpoch_set(long cPtr, LibDolly_TimelapseCmd_t obj, long value);

  /**
   * In the command structure howLongAreWeHereForSec is a float; the field of the same name in
   * LibDolly_TimelapseStatus_t is a long.
   */
  public final static native float LibDolly_TimelapseCmd_t_howLongAreWeHereForSec_get(long cPtr, LibDolly_TimelapseCmd_t obj);

  public final static native void LibDolly_TimelapseCmd_t_howLongAreWeHereForSec_set(long cPtr, LibDolly_TimelapseCmd_t obj, float value);

  /**
   * LibDolly_TimelapseStatus_t accessors: pauseFlag is a short flag and every other field is a
   * long count or time.
   */
  public final static native short LibDolly_TimelapseStatus_t_pauseFlag_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_pauseFlag_set(long cPtr, LibDolly_TimelapseStatus_t obj, short value);

  public final static native long LibDolly_TimelapseStatus_t_shotCounterUntil_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_shotCounterUntil_set(long cPtr, LibDolly_TimelapseStatus_t obj, long value);

  public final static native long LibDolly_TimelapseStatus_t_shotCounterTotalPlanned_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_shotCounterTotalPlanned_set(long cPtr, LibDolly_TimelapseStatus_t obj, long value);

  public final static native long LibDolly_TimelapseStatus_t_postponeTimeSec_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_postponeTimeSec_set(long cPtr, LibDolly_TimelapseStatus_t obj, long value);

  public final static native long LibDolly_TimelapseStatus_t_totalPauseSec_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_totalPauseSec_set(long cPtr, LibDolly_TimelapseStatus_t obj, long value);

  public final static native long LibDolly_TimelapseStatus_t_startTimeEpoch_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_startTimeEpoch_set(long cPtr, LibDolly_TimelapseStatus_t obj, long value);

  public final static native long LibDolly_TimelapseStatus_t_remainingTime_sec_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_remainingTime_sec_set(long cPtr, LibDolly_TimelapseStatus_t obj, long value);

  public final static native long LibDolly_TimelapseStatus_t_howLongAreWeHereForSec_get(long cPtr, LibDolly_TimelapseStatus_t obj);

  public final static native void LibDolly_TimelapseStatus_t_howLongAreWeHereForSec_set(long cPtr, LibDolly_TimelapseStatus_t obj, long value);

  /**
   * LibDolly_StopmotionCmd_t accessors mirror the timelapse command's acceleration, index,
   * shot-count, shutter and motion-warper fields, with no interval, postpone or time-warper
   * fields.
   */
  public final static native float LibDolly_StopmotionCmd_t_accelInRatio_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_accelInRatio_set(long cPtr, LibDolly_StopmotionCmd_t obj, float value);

  public final static native float LibDolly_StopmotionCmd_t_accelOutRatio_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_accelOutRatio_set(long cPtr, LibDolly_StopmotionCmd_t obj, float value);

  public final static native int LibDolly_StopmotionCmd_t_keyposeStartIndex_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_keyposeStartIndex_set(long cPtr, LibDolly_StopmotionCmd_t obj, int value);

  public final static native int LibDolly_StopmotionCmd_t_keyposeAimIndex_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_keyposeAimIndex_set(long cPtr, LibDolly_StopmotionCmd_t obj, int value);

  public final static native int LibDolly_StopmotionCmd_t_totalShotCountFixed_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_totalShotCountFixed_set(long cPtr, LibDolly_StopmotionCmd_t obj, int value);

  public final static native long LibDolly_StopmotionCmd_t_shutterSpeed_ms_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_shutterSpeed_ms_set(long cPtr, LibDolly_StopmotionCmd_t obj, long value);

  public final static native float[] LibDolly_StopmotionCmd_t_motionWarperValues_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_motionWarperValues_set(long cPtr, LibDolly_StopmotionCmd_t obj, float[] value);

  public final static native short LibDolly_StopmotionCmd_t_motionWarperEnabled_get(long cPtr, LibDolly_StopmotionCmd_t obj);

  public final static native void LibDolly_StopmotionCmd_t_motionWarperEnabled_set(long cPtr, LibDolly_StopmotionCmd_t obj, short value);

  /**
   * LibDolly_StopmotionStatus_t accessors: three long counters, including currentFrame.
   */
  public final static native long LibDolly_StopmotionStatus_t_shotCounterUntil_get(long cPtr, LibDolly_StopmotionStatus_t obj);

  public final static native void LibDolly_StopmotionStatus_t_shotCounterUntil_set(long cPtr, LibDolly_StopmotionStatus_t obj, long value);

  public final static native long LibDolly_StopmotionStatus_t_shotCounterTotalPlanned_get(long cPtr, LibDolly_StopmotionStatus_t obj);

  public final static native void LibDolly_StopmotionStatus_t_shotCounterTotalPlanned_set(long cPtr, LibDolly_StopmotionStatus_t obj, long value);

  public final static native long LibDolly_StopmotionStatus_t_currentFrame_get(long cPtr, LibDolly_StopmotionStatus_t obj);

  public final static native void LibDolly_StopmotionStatus_t_currentFrame_set(long cPtr, LibDolly_StopmotionStatus_t obj, long value);

  /**
   * LibDolly_Mode360Status_t accessors: an isAutomatic flag and two long shot counters.
   */
  public final static native short LibDolly_Mode360Status_t_isAutomatic_get(long cPtr, LibDolly_Mode360Status_t obj);

  public final static native void LibDolly_Mode360Status_t_isAutomatic_set(long cPtr, LibDolly_Mode360Status_t obj, short value);

  public final static native long LibDolly_Mode360Status_t_shotCounterUntil_get(long cPtr, LibDolly_Mode360Status_t obj);

  public final static native void LibDolly_Mode360Status_t_shotCounterUntil_set(long cPtr, LibDolly_Mode360Status_t obj, long value);

  public final static native long LibDolly_Mode360Status_t_shotCounterTotalPlanned_get(long cPtr, LibDolly_Mode360Status_t obj);

  public final static native void LibDolly_Mode360Status_t_shotCounterTotalPlanned_set(long cPtr, LibDolly_Mode360Status_t obj, long value);

  /**
   * LibDolly_Mode360Cmd_t accessors: range_deg is a float, totalShotCount and shutterDuration_ms
   * are ints, and isAutomatic and direction_isCcw are short flags.
   */
  public final static native float LibDolly_Mode360Cmd_t_range_deg_get(long cPtr, LibDolly_Mode360Cmd_t obj);

  public final static native void LibDolly_Mode360Cmd_t_range_deg_set(long cPtr, LibDolly_Mode360Cmd_t obj, float value);

  public final static native int LibDolly_Mode360Cmd_t_totalShotCount_get(long cPtr, LibDolly_Mode360Cmd_t obj);

  public final static native void LibDolly_Mode360Cmd_t_totalShotCount_set(long cPtr, LibDolly_Mode360Cmd_t obj, int value);

  public final static native short LibDolly_Mode360Cmd_t_isAutomatic_get(long cPtr, LibDolly_Mode360Cmd_t obj);

  public final static native void LibDolly_Mode360Cmd_t_isAutomatic_set(long cPtr, LibDolly_Mode360Cmd_t obj, short value);

  public final static native short LibDolly_Mode360Cmd_t_direction_isCcw_get(long cPtr, LibDolly_Mode360Cmd_t obj);

  public final static native void LibDolly_Mode360Cmd_t_direction_isCcw_set(long cPtr, LibDolly_Mode360Cmd_t obj, short value);

  public final static native int LibDolly_Mode360Cmd_t_shutterDuration_ms_get(long cPtr, LibDolly_Mode360Cmd_t obj);

  public final static native void LibDolly_Mode360Cmd_t_shutterDuration_ms_set(long cPtr, LibDolly_Mode360Cmd_t obj, int value);

  /**
   * LibDolly_Settings_t accessors; triggerDuration_ms is a long, the same type as the argument of
   * libDolly_settingsTriggerDurationSet.
   */
  public final static native short LibDolly_Settings_t_isBuzzerMuted_get(long cPtr, LibDolly_Settings_t obj);

  public final static native void LibDolly_Settings_t_isBuzzerMuted_set(long cPtr, LibDolly_Settings_t obj, short value);

  public final static native long LibDolly_Settings_t_triggerDuration_ms_get(long cPtr, LibDolly_Settings_t obj);

  public final static native void LibDolly_Settings_t_triggerDuration_ms_set(long cPtr, LibDolly_Settings_t obj, long value);

  /**
   * Each of the twelve structure types used above has a new_ method returning a long address and a
   * delete_ method taking one. The address from new_ is what the _get/_set accessors and parse
   * methods expect as cPtr, and delete_ is its partner for releasing the structure.
   */
  public final static native long new_LibDolly_DollyVersionData_t();

  public final static native void delete_LibDolly_DollyVersionData_t(long cPtr);

  public final static native long new_LibDolly_Status_t();

  public final static native void delete_LibDolly_Status_t(long cPtr);

  /**
   * Six circle-type values, all ints; nothing else in this class takes or returns a value named
   * for this enumeration.
   */
  public final static native int LibDolly_StandardCircleType_InstantPath_get();

  public final static native int LibDolly_StandardCircleType_360_get();

  public final static native int LibDolly_StandardCircleType_SmartPath_get();

  public final static native int LibDolly_StandardCircleType_Curve_get();

  public final static native int LibDolly_StandardCircleType_Slide_get();

  public final static native int LibDolly_StandardCircleType_Dolly_get();

  /**
   * Structure created by new_ and released by delete_, passed to both libDolly_slide and
   * libDolly_slideFixedTime.
   */
  public final static native long new_LibDolly_Slide_t();

  public final static native void delete_LibDolly_Slide_t(long cPtr);

  public final static native long new_LibDolly_TimelapseStatus_t();

  public final static native void delete_LibDolly_TimelapseStatus_t(long cPtr);

  /**
   * Command and return-value structures are separate allocations; libDolly_timelapseStart takes
   * one of each, and the stop-motion pair below follows the same layout.
   */
  public final static native long new_LibDolly_TimelapseCmd_t();

  public final static native void delete_LibDolly_TimelapseCmd_t(long cPtr);

  public final static native long new_LibDolly_TimelapseReturnVal_t();

  public final static native void delete_LibDolly_TimelapseReturnVal_t(long cPtr);

  public final static native long new_LibDolly_StopmotionStatus_t();

  public final static native void delete_LibDolly_StopmotionStatus_t(long cPtr);

  public final static native long new_LibDolly_StopmotionCmd_t();

  public final static native void delete_LibDolly_StopmotionCmd_t(long cPtr);

  public final static native long new_LibDolly_StopmotionReturnVal_t();

  public final static native void delete_LibDolly_StopmotionReturnVal_t(long cPtr);

  /**
   * Settings structure passed to libDolly_settingsParse.
   */
  public final static native long new_LibDolly_Settings_t();

  public final static native void delete_LibDolly_Settings_t(long cPtr);

  /**
   * Mode 360 command structure for libDolly_mode360Start, and status structure for
   * libDolly_mode360ParseStatus.
   */
  public final static native long new_LibDolly_Mode360Cmd_t();

  public final static native void delete_LibDolly_Mode360Cmd_t(long cPtr);

  public final static native long new_LibDolly_Mode360Status_t();

  public final static native void delete_LibDolly_Mode360Status_t(long cPtr);

}
