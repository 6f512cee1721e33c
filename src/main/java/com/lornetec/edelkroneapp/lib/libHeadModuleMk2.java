/*
 * Exposes a native head-module library to Java as static methods, each forwarding its arguments in
 * one call to the same-named method of libHeadModuleMk2JNI and returning that result. Most methods
 * take a short array data and an int array len; arrays are passed by reference, so the native side
 * can read and write them, while numbers and enums travel as copies. Many names pair a Get or
 * command method taking data and len with a Parse method taking data and a holder object. The
 * class has no fields, so any state kept between calls belongs to the native library.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Implementing the constants interface puts its constants in scope here and in any caller that
 * names this class. Every member is static, so no instance is ever needed. Apart from the two
 * enum-returning methods, each method returns the native int exactly as received, without checking
 * it.
 */
public class libHeadModuleMk2 implements libHeadModuleMk2Constants {
	/**
	 * The only method here that takes no arguments at all; its native int result comes back
	 * untouched, with no exception raised on any value.
	 */
	public static int libHeadModuleMk2_init() {
		return libHeadModuleMk2JNI.libHeadModuleMk2_init();
	}

	/**
	 * One of only two methods that return an enum instead of an int. The native int is mapped to a
	 * LibHeadModuleMk2_BleResponse_t constant through swigToEnum, so callers compare against enum
	 * constants rather than raw numbers.
	 */
	public static LibHeadModuleMk2_BleResponse_t libHeadModuleMk2_responseTypeGet(short data[]) {
		return LibHeadModuleMk2_BleResponse_t.swigToEnum(libHeadModuleMk2JNI.libHeadModuleMk2_responseTypeGet(data));
	}

	/**
	 * Unlike most methods, the length here is a plain int, so it is an input copied into the call
	 * and the native side cannot write a value back through it.
	 */
	public static int libHeadModuleMk2_checksumControl(short data[], int size) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_checksumControl(data, size);
	}

	/**
	 * First of many methods with the data plus len shape. len is an int array rather than an int
	 * because a Java int argument is a copy; only through an array can the callee place a value
	 * where the caller will see it after return.
	 */
	public static int libHeadModuleMk2_statusGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_statusGet(data, len);
	}

	/**
	 * The holder is passed twice, as its address from getCPtr and as the Java object itself;
	 * passing the object keeps it referenced for the whole native call. Since the method returns
	 * only an int, any decoded fields must reach the caller through data or status, so the caller
	 * creates status before calling.
	 */
	public static int libHeadModuleMk2_statusParse(short data[], LibHeadModuleMk2_Status_t status) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_statusParse(data, LibHeadModuleMk2_Status_t.getCPtr(status), status);
	}

	/**
	 * config is reduced to its integer form with swigValue before the native call. A null config
	 * therefore throws NullPointerException in Java and the native method is never reached.
	 */
	public static int libHeadModuleMk2_configurationSet(short data[], int len[], LibHeadModuleMk2_EdlSetup_t config) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_configurationSet(data, len, config.swigValue());
	}

	/**
	 * The data and len arrays are forwarded with no further arguments, so everything the native
	 * side needs must already be in or fit into those two arrays.
	 */
	public static int libHeadModuleMk2_configurationClear(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_configurationClear(data, len);
	}

	public static int libHeadModuleMk2_headCalibrate(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_headCalibrate(data, len);
	}

	/**
	 * transitionTime_ms is a long, so values above 2147483647, the int maximum, reach the native
	 * side intact; uniqueID is a plain int copy and is not checked here for duplicates or range.
	 */
	public static int libHeadModuleMk2_keyposeStore(short data[], int len[], int uniqueID, long transitionTime_ms) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeStore(data, len, uniqueID, transitionTime_ms);
	}

	public static int libHeadModuleMk2_keyposeDelete(short data[], int len[], int uniqueID) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeDelete(data, len, uniqueID);
	}

	/**
	 * Here the struct is an input, yet it goes over the same way as the Parse holders: address
	 * from getCPtr plus the object, keeping cmd referenced while the native call runs.
	 */
	public static int libHeadModuleMk2_keyposeMove(short data[], int len[], LibHeadModuleMk2_KeyposeMoveCmd_t cmd) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeMove(data, len, LibHeadModuleMk2_KeyposeMoveCmd_t.getCPtr(cmd), cmd);
	}

	/**
	 * index is copied as an int and not range-checked on the Java side, so a negative or too-large
	 * index reaches the native method as is.
	 */
	public static int libHeadModuleMk2_keyposeUniqueIdGet(short data[], int len[], int index) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeUniqueIdGet(data, len, index);
	}

	/**
	 * Counterpart holder for the unique-ID request built by keyposeUniqueIdGet; data2 receives the
	 * decoded result by the same address-plus-object convention as statusParse.
	 */
	public static int libHeadModuleMk2_keyposeUniqueIdParse(short data[], LibHeadModuleMk2_KeyposeUniqueID_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeUniqueIdParse(data, LibHeadModuleMk2_KeyposeUniqueID_t
																												 .getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_keyposeAbort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeAbort(data, len);
	}

	/**
	 * Both speeds are floats in pan-then-tilt order. As they share a type, swapping them still
	 * compiles, so argument order must be checked by eye. No range check happens in Java.
	 */
	public static int libHeadModuleMk2_manualPanTilt(short data[], int len[], float panSpeed_degPerSec, float tiltSpeed_degPerSec) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_manualPanTilt(data, len, panSpeed_degPerSec, tiltSpeed_degPerSec);
	}

	/**
	 * The single float speed is forwarded with no clamping or sign check, so a negative value
	 * passes through exactly as given.
	 */
	public static int libHeadModuleMk2_manualSlide(short data[], int len[], float speed_mmPerSec) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_manualSlide(data, len, speed_mmPerSec);
	}

	/**
	 * Unlike the pan, tilt and slide speeds, this one is an int, so a fractional value must be
	 * rounded by the caller before the call.
	 */
	public static int libHeadModuleMk2_manualFocus(short data[], int len[], int speed_steps_per_second) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_manualFocus(data, len, speed_steps_per_second);
	}

	/**
	 * Takes only data and len; headVersionParse is the matching method that decodes into a
	 * LibHeadModuleMk2_HeadVersionData_t holder.
	 */
	public static int libHeadModuleMk2_headVersionGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_headVersionGet(data, len);
	}

	public static int libHeadModuleMk2_headVersionParse(short data[], LibHeadModuleMk2_HeadVersionData_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_headVersionParse(data, LibHeadModuleMk2_HeadVersionData_t.getCPtr(data2), data2);
	}

	/**
	 * state is converted with swigValue, so a null state throws NullPointerException in Java
	 * before any native work happens.
	 */
	public static int libHeadModuleMk2_uiStateChange(short data[], int len[], LibHeadModuleMk2_UiState_t state) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_uiStateChange(data, len, state.swigValue());
	}

	public static int libHeadModuleMk2_keyposeMoveDurationGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeMoveDurationGet(data, len);
	}

	/**
	 * duration_s is a float array for the same reason len is an int array: a single float could
	 * not carry the parsed value back to the caller.
	 */
	public static int libHeadModuleMk2_keyposeMoveDurationParse(short data[], float duration_s[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeMoveDurationParse(data, duration_s);
	}

	/**
	 * Takes the same LibHeadModuleMk2_KeyposeMoveCmd_t type as keyposeMove, so one command object
	 * can be built once and handed to both calls.
	 */
	public static int libHeadModuleMk2_keyposeTempDurationArgumentTransfer(short data[], int len[], LibHeadModuleMk2_KeyposeMoveCmd_t cmd) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_keyposeTempDurationArgumentTransfer(data, len, LibHeadModuleMk2_KeyposeMoveCmd_t
																																.getCPtr(cmd), cmd);
	}

	/**
	 * data2 is an input struct passed by address plus object; the Java side reads nothing from it
	 * after the call.
	 */
	public static int libHeadModuleMk2_targetLearn(short data[], int len[], LibHeadModuleMk2_TargetLearnCmd_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetLearn(data, len, LibHeadModuleMk2_TargetLearnCmd_t.getCPtr(data2), data2);
	}

	/**
	 * Same address-plus-object passing as targetLearn, with a
	 * LibHeadModuleMk2_TargetTransitionCmd_t command instead.
	 */
	public static int libHeadModuleMk2_targetTransition(short data[], int len[], LibHeadModuleMk2_TargetTransitionCmd_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetTransition(data, len, LibHeadModuleMk2_TargetTransitionCmd_t
																					 .getCPtr(data2), data2);
	}

	/**
	 * Same shape as keyposeUniqueIdGet, an unchecked int index; targetUniqueIdParse decodes into a
	 * LibHeadModuleMk2_TargetUniqueID_t holder.
	 */
	public static int libHeadModuleMk2_targetUniqueIdGet(short data[], int len[], int index) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetUniqueIdGet(data, len, index);
	}

	public static int libHeadModuleMk2_targetUniqueIdParse(short data[], LibHeadModuleMk2_TargetUniqueID_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetUniqueIdParse(data, LibHeadModuleMk2_TargetUniqueID_t.getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_targetTransitionAbort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetTransitionAbort(data, len);
	}

	/**
	 * panShiftDeg and tiltShiftDeg are both floats, so their order, pan first, is enforced only by
	 * position and not by type.
	 */
	public static int libHeadModuleMk2_targetShift(short data[], int len[], float panShiftDeg, float tiltShiftDeg) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetShift(data, len, panShiftDeg, tiltShiftDeg);
	}

	public static int libHeadModuleMk2_targetTransitionDurationGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetTransitionDurationGet(data, len);
	}

	public static int libHeadModuleMk2_targetDisengage(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetDisengage(data, len);
	}

	/**
	 * Same float-array output convention as keyposeMoveDurationParse, here following
	 * targetTransitionDurationGet.
	 */
	public static int libHeadModuleMk2_targetTransitionDurationParse(short data[], float duration_s[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetTransitionDurationParse(data, duration_s);
	}

	/**
	 * Same argument types as keyposeStore, an int ID and a long time, so the two can be driven by
	 * the same caller code.
	 */
	public static int libHeadModuleMk2_remotePositionStore(short data[], int len[], int uniqueID, long transitionTime_ms) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remotePositionStore(data, len, uniqueID, transitionTime_ms);
	}

	/**
	 * The move command goes over as address and object, matching keyposeMove;
	 * remotePositionMoveAbort and the duration pair follow the same naming as the keypose set.
	 */
	public static int libHeadModuleMk2_remotePositionMove(short data[], int len[], LibHeadModuleMk2_RemotePositionMoveCmd_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remotePositionMove(data, len, LibHeadModuleMk2_RemotePositionMoveCmd_t
																					   .getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_remotePositionMoveAbort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remotePositionMoveAbort(data, len);
	}

	public static int libHeadModuleMk2_remotePositionMoveDurationGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remotePositionMoveDurationGet(data, len);
	}

	public static int libHeadModuleMk2_remotePositionMoveDurationParse(short data[], float duration_s[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remotePositionMoveDurationParse(data, duration_s);
	}

	/**
	 * distance_cm travels as a float copy with no check on this side, so zero or negative values
	 * reach the native code unchanged.
	 */
	public static int libHeadModuleMk2_focusControlDirectDistance(short data[], int len[], float distance_cm) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_focusControlDirectDistance(data, len, distance_cm);
	}

	/**
	 * The lens model struct is an input passed by getCPtr address together with the object,
	 * keeping it referenced for the call.
	 */
	public static int libHeadModuleMk2_lensModelTransfer(short data[], int len[], LensModelType data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_lensModelTransfer(data, len, LensModelType.getCPtr(data2), data2);
	}

	/**
	 * The record and playback commands from here through recordPlaybackDelete take only data and
	 * len, so each differs from the others only in which native method is called.
	 */
	public static int libHeadModuleMk2_recordStart(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordStart(data, len);
	}

	public static int libHeadModuleMk2_recordComplete(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordComplete(data, len);
	}

	public static int libHeadModuleMk2_recordAbort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordAbort(data, len);
	}

	public static int libHeadModuleMk2_recordPlaybackRestart(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordPlaybackRestart(data, len);
	}

	public static int libHeadModuleMk2_recordPlaybackStop(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordPlaybackStop(data, len);
	}

	public static int libHeadModuleMk2_recordPlaybackGotoInitialPose(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordPlaybackGotoInitialPose(data, len);
	}

	public static int libHeadModuleMk2_recordPlaybackDelete(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordPlaybackDelete(data, len);
	}

	/**
	 * Paired with recordStatusParse, which decodes into a LibHeadModuleMk2_RecordStatus_t holder
	 * by address and object.
	 */
	public static int libHeadModuleMk2_recordStatusGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordStatusGet(data, len);
	}

	public static int libHeadModuleMk2_recordStatusParse(short data[], LibHeadModuleMk2_RecordStatus_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_recordStatusParse(data, LibHeadModuleMk2_RecordStatus_t.getCPtr(data2), data2);
	}

	/**
	 * Takes an unchecked int index like the keypose and target variants; its decoding counterpart
	 * is spelled remoteUniqueIdParse, without the Pos.
	 */
	public static int libHeadModuleMk2_remotePosUniqueIdGet(short data[], int len[], int index) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remotePosUniqueIdGet(data, len, index);
	}

	public static int libHeadModuleMk2_remoteUniqueIdParse(short data[], LibHeadModuleMk2_RemotePosUniqueID_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remoteUniqueIdParse(data, LibHeadModuleMk2_RemotePosUniqueID_t
																					.getCPtr(data2), data2);
	}

	/**
	 * The placement enum is converted with swigValue, so a null type fails with
	 * NullPointerException in Java.
	 */
	public static int libHeadModuleMk2_remoteSlideModuleCalibrate(short data[], int len[], LibHeadModuleMk2_SlideModule_PlacementType_t type) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remoteSlideModuleCalibrate(data, len, type.swigValue());
	}

	/**
	 * id is a plain int copy; the Java side does not check it against any list of stored targets.
	 */
	public static int libHeadModuleMk2_targetDelete(short data[], int len[], int id) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_targetDelete(data, len, id);
	}

	public static int libHeadModuleMk2_remotePositionDelete(short data[], int len[], int id) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remotePositionDelete(data, len, id);
	}

	/**
	 * Passes two structs, a command and a return holder, each as address plus object, so four
	 * values follow data and len. Because the method returns only int, results other than that int
	 * come back through returnArg.
	 */
	public static int libHeadModuleMk2_stopmotionStart(short data[], int len[], LibHeadModuleMk2_StopmotionCmd_t cmd, LibHeadModuleMk2_StopmotionReturnVal_t returnArg) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionStart(data, len, LibHeadModuleMk2_StopmotionCmd_t.getCPtr(cmd), cmd, LibHeadModuleMk2_StopmotionReturnVal_t
																														.getCPtr(returnArg), returnArg);
	}

	public static int libHeadModuleMk2_stopmotionAbort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionAbort(data, len);
	}

	public static int libHeadModuleMk2_stopmotionStatusGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionStatusGet(data, len);
	}

	public static int libHeadModuleMk2_stopmotionStatusParse(short data[], LibHeadModuleMk2_StopmotionStatus_t stopmotion_status) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionStatusParse(data, LibHeadModuleMk2_StopmotionStatus_t
																								  .getCPtr(stopmotion_status), stopmotion_status);
	}

	public static int libHeadModuleMk2_stopmotionShotListGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionShotListGet(data, len);
	}

	/**
	 * shots is a second short array after data; being an array, it can be filled by the native
	 * side and read by the caller afterwards.
	 */
	public static int libHeadModuleMk2_stopmotionShotListParse(short data[], short shots[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionShotListParse(data, shots);
	}

	/**
	 * framePosition is a long, so positions past the int maximum of 2147483647 are carried
	 * unchanged.
	 */
	public static int libHeadModuleMk2_stopmotionGoThisFrame(short data[], int len[], long framePosition) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionGoThisFrame(data, len, framePosition);
	}

	public static int libHeadModuleMk2_stopmotionCaptureAndGoNextFrame(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionCaptureAndGoNextFrame(data, len);
	}

	public static int libHeadModuleMk2_stopmotionCaptureAndStay(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_stopmotionCaptureAndStay(data, len);
	}

	/**
	 * Same two-struct shape as stopmotionStart: the TimelapseCmd input and a TimelapseReturnVal
	 * holder, each sent as getCPtr address with its object.
	 */
	public static int libHeadModuleMk2_timelapseStart(short data[], int len[], LibHeadModuleMk2_TimelapseCmd_t data2, LibHeadModuleMk2_TimelapseReturnVal_t returnArg) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapseStart(data, len, LibHeadModuleMk2_TimelapseCmd_t.getCPtr(data2), data2, LibHeadModuleMk2_TimelapseReturnVal_t
																														.getCPtr(returnArg), returnArg);
	}

	public static int libHeadModuleMk2_timelapseStop(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapseStop(data, len);
	}

	public static int libHeadModuleMk2_timelapseStatusGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapseStatusGet(data, len);
	}

	public static int libHeadModuleMk2_timelapseStatusParse(short data[], LibHeadModuleMk2_TimelapseStatus_t status) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapseStatusParse(data, LibHeadModuleMk2_TimelapseStatus_t.getCPtr(status), status);
	}

	public static int libHeadModuleMk2_timelapseFpsGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapseFpsGet(data, len);
	}

	/**
	 * Float-array output again; the parameter keeps the name timelapseTime_s even though the
	 * method is the Fps parser.
	 */
	public static int libHeadModuleMk2_timelapseFpsParse(short data[], float timelapseTime_s[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapseFpsParse(data, timelapseTime_s);
	}

	public static int libHeadModuleMk2_timelapsePause(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapsePause(data, len);
	}

	public static int libHeadModuleMk2_timelapseResume(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_timelapseResume(data, len);
	}

	/**
	 * easyMode is a short, so Java does not restrict it to 0 or 1; any short value reaches the
	 * native side.
	 */
	public static int libHeadModuleMk2_cameraPortTestRun(short data[], int len[], short easyMode) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_cameraPortTestRun(data, len, easyMode);
	}

	/**
	 * learnCommand is converted with swigValue, while speed and invertIO are forwarded as copies;
	 * a null learnCommand throws before the native call.
	 */
	public static int libHeadModuleMk2_lensLearnCommand(short data[], int len[], LibHeadModuleMk2_LensLearningCmd learnCommand, float speed, short invertIO) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_lensLearnCommand(data, len, learnCommand.swigValue(), speed, invertIO);
	}

	public static int libHeadModuleMk2_lensLearnStatusGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_lensLearnStatusGet(data, len);
	}

	/**
	 * Decoding step for lensLearnStatusGet, returning fields through a
	 * LibHeadModuleMk2_LensLearningStatus holder.
	 */
	public static int libHeadModuleMk2_lensLearnStatusParse(short data[], LibHeadModuleMk2_LensLearningStatus data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_lensLearnStatusParse(data, LibHeadModuleMk2_LensLearningStatus
																						  .getCPtr(data2), data2);
	}

	/**
	 * stepNumber is a long, wide enough for counts beyond the int range.
	 */
	public static int libHeadModuleMk2_focusBacklashCalibrationStart(short data[], int len[], long stepNumber) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_focusBacklashCalibrationStart(data, len, stepNumber);
	}

	public static int libHeadModuleMk2_focusBacklashCalibrationAbort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_focusBacklashCalibrationAbort(data, len);
	}

	/**
	 * answerYes is a short rather than a boolean, so the caller picks the numeric value and Java
	 * does not check it.
	 */
	public static int libHeadModuleMk2_focusBacklashCalibrationDoYouSeeMotion(short data[], int len[], short answerYes) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_focusBacklashCalibrationDoYouSeeMotion(data, len, answerYes);
	}

	public static int libHeadModuleMk2_settingsGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_settingsGet(data, len);
	}

	/**
	 * buzzerMuted is a short, with no Java-side restriction to two values.
	 */
	public static int libHeadModuleMk2_settingsBuzzerMutedSet(short data[], int len[], short buzzerMuted) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_settingsBuzzerMutedSet(data, len, buzzerMuted);
	}

	public static int libHeadModuleMk2_settingsTriggerDurationSet(short data[], int len[], long duration_s) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_settingsTriggerDurationSet(data, len, duration_s);
	}

	/**
	 * Unlike the other Parse methods, a short flag isSWAC2Compatible is forwarded too, so the same
	 * data may be decoded differently depending on that flag.
	 */
	public static int libHeadModuleMk2_settingsParse(short data[], LibHeadModuleMk2_Settings_t data2, short isSWAC2Compatible) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_settingsParse(data, LibHeadModuleMk2_Settings_t.getCPtr(data2), data2, isSWAC2Compatible);
	}

	public static int libHeadModuleMk2_laserModule_xOffsetSet(short data[], int len[], float xOffset_mm) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_laserModule_xOffsetSet(data, len, xOffset_mm);
	}

	public static int libHeadModuleMk2_laserModule_zOffsetSet(short data[], int len[], float zOffset_mm) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_laserModule_zOffsetSet(data, len, zOffset_mm);
	}

	/**
	 * These index variants take a short moduleId and an int offset, while the plain setters above
	 * take a single float.
	 */
	public static int libHeadModuleMk2_laserModule_xOffsetSet_byIndex(short data[], int len[], short moduleId, int xOffset) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_laserModule_xOffsetSet_byIndex(data, len, moduleId, xOffset);
	}

	public static int libHeadModuleMk2_laserModule_zOffsetSet_byIndex(short data[], int len[], short moduleId, int zOffset) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_laserModule_zOffsetSet_byIndex(data, len, moduleId, zOffset);
	}

	/**
	 * Despite the _byIndex_v2 name, this takes no moduleId and forwards only one float.
	 */
	public static int libHeadModuleMk2_laserModule_zOffsetSet_byIndex_v2(short data[], int len[], float zOffset) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_laserModule_zOffsetSet_byIndex_v2(data, len, zOffset);
	}

	/**
	 * The three sensor setters share one signature, a single float still named zOffset, and differ
	 * only in the native method called.
	 */
	public static int libHeadModuleMk2_sensor_xOffsetSet_byIndex(short data[], int len[], float zOffset) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sensor_xOffsetSet_byIndex(data, len, zOffset);
	}

	public static int libHeadModuleMk2_sensor_yOffsetSet_byIndex(short data[], int len[], float zOffset) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sensor_yOffsetSet_byIndex(data, len, zOffset);
	}

	public static int libHeadModuleMk2_sensor_zOffsetSet_byIndex(short data[], int len[], float zOffset) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sensor_zOffsetSet_byIndex(data, len, zOffset);
	}

	public static int libHeadModuleMk2_triggerPhotoTest(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_triggerPhotoTest(data, len);
	}

	/**
	 * The direct setter takes a float, while the relative one below takes an int; each is
	 * forwarded without conversion.
	 */
	public static int libHeadModuleMk2_focusDistanceOffset_directSet(short data[], int len[], float offset_steps) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_focusDistanceOffset_directSet(data, len, offset_steps);
	}

	public static int libHeadModuleMk2_focusDistanceOffset_relativeSet(short data[], int len[], int offset_steps) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_focusDistanceOffset_relativeSet(data, len, offset_steps);
	}

	/**
	 * The LibHeadModuleMk2_Mode360Cmd_t input is passed by address plus object like the other
	 * start commands.
	 */
	public static int libHeadModuleMk2_mode360Start(short data[], int len[], LibHeadModuleMk2_Mode360Cmd_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_mode360Start(data, len, LibHeadModuleMk2_Mode360Cmd_t.getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_mode360Abort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_mode360Abort(data, len);
	}

	public static int libHeadModuleMk2_mode360GetStatus(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_mode360GetStatus(data, len);
	}

	/**
	 * Named ParseStatus rather than StatusParse, but takes data and a holder like every other
	 * parse of a status.
	 */
	public static int libHeadModuleMk2_mode360ParseStatus(short data[], LibHeadModuleMk2_Mode360Status_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_mode360ParseStatus(data, LibHeadModuleMk2_Mode360Status_t.getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_mode360MoveAndShoot(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_mode360MoveAndShoot(data, len);
	}

	/**
	 * enable is a short, so any nonzero or out-of-range value is forwarded unchanged.
	 */
	public static int libHeadModuleMk2_highPowerMode_panTiltEnable(short data[], int len[], short enable) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_highPowerMode_panTiltEnable(data, len, enable);
	}

	public static int libHeadModuleMk2_slaveFirmwareVersionGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_slaveFirmwareVersionGet(data, len);
	}

	/**
	 * Decodes into a LibHeadModuleMk2_RemoteFirmwareVersions_t holder with the usual
	 * address-plus-object passing.
	 */
	public static int libHeadModuleMk2_slaveFirmwareVersionParse(short data[], LibHeadModuleMk2_RemoteFirmwareVersions_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_slaveFirmwareVersionParse(data, LibHeadModuleMk2_RemoteFirmwareVersions_t
																								  .getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_remoteDeviceTypeGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remoteDeviceTypeGet(data, len);
	}

    /**
     * The second enum-returning method: the native int is mapped by swigToEnum to a
     * LibHeadModuleMk2_RemoteDeviceType constant, so callers switch on that enum.
     */
    public static LibHeadModuleMk2_RemoteDeviceType libHeadModuleMk2_remoteDeviceTypeParse(short data[]) {
        return LibHeadModuleMk2_RemoteDeviceType.swigToEnum(libHeadModuleMk2JNI.libHeadModuleMk2_remoteDeviceTypeParse(data));
    }

    /**
     * procedureType is converted with swigValue; the later dollyPathCreate calls below take only
     * data and len, so any choice of procedure is carried by this call alone.
     */
    public static int libHeadModuleMk2_dollyPathCreate_startProcedure(short data[], int len[], LibHeadModuleMk2_DollyPathCreateType procedureType) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyPathCreate_startProcedure(data, len, procedureType.swigValue());
	}

	public static int libHeadModuleMk2_dollyPathCreate_headDolyOrientationOK(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyPathCreate_headDolyOrientationOK(data, len);
	}

	public static int libHeadModuleMk2_dollyPathCreate_initialRotationOk(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyPathCreate_initialRotationOk(data, len);
	}

	public static int libHeadModuleMk2_dollyPathCreate_curveFinalise(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyPathCreate_curveFinalise(data, len);
	}

	public static int libHeadModuleMk2_dollyPathCreate_deleteCurrentPath(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyPathCreate_deleteCurrentPath(data, len);
	}

	public static int libHeadModuleMk2_dollyPathCreate_abort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyPathCreate_abort(data, len);
	}

	public static int libHeadModuleMk2_dollyPathRecover(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyPathRecover(data, len);
	}

	public static int libHeadModuleMk2_dollyFreeMove(short data[], int len[], float panDegPerSec, float tiltDegPerSec) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_dollyFreeMove(data, len, panDegPerSec, tiltDegPerSec);
	}

	/**
	 * numericControlState is forwarded as an int copy with no range check.
	 */
	public static int libHeadModuleMk2_numericControlRead(short data[], int len[], int numericControlState) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControlRead(data, len, numericControlState);
	}

	/**
	 * The only Parse method that also takes len, so the native side can read or write a length
	 * here as well as fill data2.
	 */
	public static int libHeadModuleMk2_numericControlParse(short data[], int len[], LibHeadModuleMk2_DigitalReadout_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControlParse(data, len, LibHeadModuleMk2_DigitalReadout_t
																						.getCPtr(data2), data2);
	}

	/**
	 * Sends a state and a long value and also passes a DigitalReadout holder by address and
	 * object, so this save can return decoded readout fields in the same call.
	 */
	public static int libHeadModuleMk2_numericControlSave(short data[], int len[], int numericControlState, long value, LibHeadModuleMk2_DigitalReadout_t returnVal) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControlSave(data, len, numericControlState, value, LibHeadModuleMk2_DigitalReadout_t
																													  .getCPtr(returnVal), returnVal);
	}

	/**
	 * Same signature as numericControlSave; it differs only in which native method receives the
	 * arguments.
	 */
	public static int libHeadModuleMk2_numericControlSave_withFocusValueInEncoder(short data[], int len[], int numericControlState, long value, LibHeadModuleMk2_DigitalReadout_t returnVal) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControlSave_withFocusValueInEncoder(data, len, numericControlState, value, LibHeadModuleMk2_DigitalReadout_t
																																				.getCPtr(returnVal), returnVal);
	}

	/**
	 * Each numericControl move forwards one float unchanged; numericControl_moveStop below takes
	 * no value.
	 */
	public static int libHeadModuleMk2_numericControl_panMove(short data[], int len[], float value) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControl_panMove(data, len, value);
	}

	public static int libHeadModuleMk2_numericControl_tiltMove(short data[], int len[], float value) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControl_tiltMove(data, len, value);
	}

	public static int libHeadModuleMk2_numericControl_focusMove(short data[], int len[], float value) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControl_focusMove(data, len, value);
	}

	public static int libHeadModuleMk2_numericControl_sliderMove(short data[], int len[], float value) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControl_sliderMove(data, len, value);
	}

	public static int libHeadModuleMk2_numericControl_moveStop(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_numericControl_moveStop(data, len);
	}

	/**
	 * direction is a short and the sequence command a struct passed by address plus object;
	 * neither is checked in Java.
	 */
	public static int libHeadModuleMk2_sequencerMove(short data[], int len[], short direction, LibHeadModuleMk2_SequenceCmd_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sequencerMove(data, len, direction, LibHeadModuleMk2_SequenceCmd_t
																				.getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_sequencerModeEnable(short data[], int len[], short enable) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sequencerModeEnable(data, len, enable);
	}

	public static int libHeadModuleMk2_sequencerMoveAbort(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sequencerMoveAbort(data, len);
	}

	public static int libHeadModuleMk2_sequencerRewind(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sequencerRewind(data, len);
	}

	public static int libHeadModuleMk2_sequencerStatusGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sequencerStatusGet(data, len);
	}

	public static int libHeadModuleMk2_sequencerStatusParse(short data[], LibHeadModuleMk2_SequenceState_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_sequencerStatusParse(data, LibHeadModuleMk2_SequenceState_t.getCPtr(data2), data2);
	}

	/**
	 * Both travel limits are ints and the setup angle a float; lower and upper share a type, so
	 * their order is guarded only by position.
	 */
	public static int libHeadModuleMk2_jiboneCalibrate(short data[], int len[], int lowerTravelLimitSteps, int upperTravelLimitSteps, float jibSetupAngle_deg) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_jiboneCalibrate(data, len, lowerTravelLimitSteps, upperTravelLimitSteps, jibSetupAngle_deg);
	}

	/**
	 * Same as jiboneCalibrate without the angle argument.
	 */
	public static int libHeadModuleMk2_jiboneCalibrate_withoutSetupAngle(short data[], int len[], int lowerTravelLimitSteps, int upperTravelLimitSteps) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_jiboneCalibrate_withoutSetupAngle(data, len, lowerTravelLimitSteps, upperTravelLimitSteps);
	}

	public static int libHeadModuleMk2_jiboneHardLimitCalibrate(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_jiboneHardLimitCalibrate(data, len);
	}

	public static int libHeadModuleMk2_remoteVersionGet(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remoteVersionGet(data, len);
	}

	public static int libHeadModuleMk2_remoteVersionParse(short data[], LibHeadModuleMk2_RemoteVersion_t data2) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_remoteVersionParse(data, LibHeadModuleMk2_RemoteVersion_t.getCPtr(data2), data2);
	}

	public static int libHeadModuleMk2_inclineWarningConfirm(short data[], int len[]) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_inclineWarningConfirm(data, len);
	}

	/**
	 * panModuleMode is a short array, so the native side can also write into it;
	 * maxSpeed_true_OR_angle is one int copy.
	 */
	public static int libHeadModuleMk2_addPanModuleToJibOne(short data[], int len[], short panModuleMode[], int maxSpeed_true_OR_angle) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_addPanModuleToJibOne(data, len, panModuleMode, maxSpeed_true_OR_angle);
	}

	public static int libHeadModuleMk2_manualJibPanTilt(short data[], int len[], float panSpeed_degPerSec, float tiltSpeed_degPerSec) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_manualJibPanTilt(data, len, panSpeed_degPerSec, tiltSpeed_degPerSec);
	}

	/**
	 * periodicTime_ms is a long, allowing values beyond the int range.
	 */
	public static int libHeadModuleMk2_periodicWakeupTimeSet(short data[], int len[], long periodicTime_ms) {
		return libHeadModuleMk2JNI.libHeadModuleMk2_periodicWakeupTimeSet(data, len, periodicTime_ms);
	}

	public static int libHeadModuleMk2_simpleFocusCalibrationDo(short data[], int len[]) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_simpleFocusCalibrationDo(data, len);
    }

	public static int libHeadModuleMk2_numericControl_jibPlusPanMove(short data[], int len[], float duration) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_numericControl_jibPlusPanMove(data, len, duration);
    }

	public static int libHeadModuleMk2_numericControl_jibPlusTiltMove(short data[], int len[], float duration) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_numericControl_jibPlusTiltMove(data, len, duration);
    }

	/**
	 * timeInMinute is an int copy; zero and negative values are not filtered here.
	 */
	public static int libHeadModuleMk2_settingsAutoPowerOffSet(short data[], int len[], int timeInMinute) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_settingsAutoPowerOffSet(data, len, timeInMinute);
    }

	public static int libHeadModuleMk2_focusDirectionCalibration(short data[], int len[], short focusApproachingMotor) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_focusDirectionCalibration(data, len, focusApproachingMotor);
    }

	/**
	 * The two center coordinates are floats in X-then-Y order, forwarded without scaling.
	 */
	public static int libHeadModuleMk2_visionEasyTrackingTrigger(short data[], int len[], float axisCenterX_percent, float axisCenterY_percent) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionEasyTrackingTrigger(data, len, axisCenterX_percent, axisCenterY_percent);
    }

	public static int libHeadModuleMk2_visionTrackingAbort(short data[], int len[]) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionTrackingAbort(data, len);
    }

	/**
	 * Six floats in a fixed order, location X and Y, ROI size X and Y, zoom X and Y; since all
	 * share a type, a misordered call still compiles.
	 */
	public static int libHeadModuleMk2_visionEasyTracking_wRoi(short data[], int len[], float trackingLocationX_0_1, float trackingLocationY_0_1, float roi_dimensionX_0_1, float roi_dimensionY_0_1, float zoomX_percent, float zoomY_percent) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionEasyTracking_wRoi(data, len, trackingLocationX_0_1, trackingLocationY_0_1, roi_dimensionX_0_1, roi_dimensionY_0_1, zoomX_percent, zoomY_percent);
    }

	/**
	 * Same signature as visionSpecificFaceLearn: a short faceId then two floats, forwarded
	 * unchanged.
	 */
	public static int libHeadModuleMk2_visionSpecificFaceTracking(short data[], int len[], short faceId, float trackingPadding_0_1, float ortFocalLengthScaleFactor_0_1) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionSpecificFaceTracking(data, len, faceId, trackingPadding_0_1, ortFocalLengthScaleFactor_0_1);
    }

	public static int libHeadModuleMk2_visionSpecificFaceLearn(short data[], int len[], short faceId, float trackingPadding_0_1, float ortFocalLengthScaleFactor_0_1) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionSpecificFaceLearn(data, len, faceId, trackingPadding_0_1, ortFocalLengthScaleFactor_0_1);
    }

	public static int libHeadModuleMk2_visionFaceDelete(short data[], int len[], short faceId) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionFaceDelete(data, len, faceId);
    }

	public static int libHeadModuleMk2_visionTargetShiftReset(short data[], int len[]) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionTargetShiftReset(data, len);
    }

	public static int libHeadModuleMk2_visionTargetShift(short data[], int len[], float targetLocationOffsetX_0_1, float targetLocationOffsetY_0_1) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionTargetShift(data, len, targetLocationOffsetX_0_1, targetLocationOffsetY_0_1);
    }

	/**
	 * The calibration enum is converted with swigValue, so a null requiredCalibration throws
	 * before the native call.
	 */
	public static int libHeadModuleMk2_visionLimitLearn(short data[], int len[], LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t requiredCalibration) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionLimitLearn(data, len, requiredCalibration.swigValue());
    }

	/**
	 * calibrationData is an input struct passed by getCPtr address along with the object.
	 */
	public static int libHeadModuleMk2_visionLensCalibration(short data[], int len[], LibHeadModuleMk2_VisionModule_LensCalibrationData_t calibrationData) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionLensCalibration(data, len, LibHeadModuleMk2_VisionModule_LensCalibrationData_t
																						.getCPtr(calibrationData), calibrationData);
    }

	public static int libHeadModuleMk2_visionSettingsDataGet(short data[], int len[]) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionSettingsDataGet(data, len);
    }

	/**
	 * Decoding step for visionSettingsDataGet, filling a
	 * LibHeadModuleMk2_VisionModule_SettingsData_t holder.
	 */
	public static int libHeadModuleMk2_visionSettingsDataParse(short data[], LibHeadModuleMk2_VisionModule_SettingsData_t rcvData) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionSettingsDataParse(data, LibHeadModuleMk2_VisionModule_SettingsData_t
																						.getCPtr(rcvData), rcvData);
    }

	/**
	 * newSensitivity_0_1 is forwarded unchanged; nothing here limits it to the 0 to 1 range its
	 * name gives.
	 */
	public static int libHeadModuleMk2_visionTrackingSensitivitySet(short data[], int len[], float newSensitivity_0_1) {
	    return libHeadModuleMk2JNI.libHeadModuleMk2_visionTrackingSensitivitySet(data, len, newSensitivity_0_1);
    }

	/**
	 * Six floats in a fixed order, position X and Y, size X and Y, padding, focal scale factor; as
	 * with visionEasyTracking_wRoi, only position catches a swap.
	 */
	public static int libHeadModuleMk2_visionArbitraryObjectLearn(short data[], int len[], float positionX_0_1, float positionY_0_1, float sizeX_0_1, float sizeY_0_1, float trackingPadding_0_1, float ortFocalLengthScaleFactor_0_1) {
        return libHeadModuleMk2JNI.libHeadModuleMk2_visionArbitraryObjectLearn(data, len, positionX_0_1, positionY_0_1, sizeX_0_1, sizeY_0_1, trackingPadding_0_1, ortFocalLengthScaleFactor_0_1);
    }
}
