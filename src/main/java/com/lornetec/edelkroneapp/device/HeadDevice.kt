/*
 * Connects the head module's native protocol library to the app's device interface, in both
 * directions. Outgoing, each builder has the library encode a request into a 256-element short
 * buffer and its used length into a one-element IntArray, then wraps both in an EdelCommand with a
 * command type. Incoming, handleNotification decodes a frame by its response type and writes the
 * result into the shared EdelStateManager singleton. The directions meet in slot bookkeeping: a
 * general status frame compares keypose, target and remote-position valid flags with the stored
 * status and queues unique-ID requests, and the ID responses later fill the slot caches. Because
 * the previous status is read before it is replaced, status frames must be handled one at a time
 * and in arrival order.
 */
package com.lornetec.edelkroneapp.device

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.lib.LensModelType
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_BleResponse_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_DigitalReadout_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_DollyPathCreateType
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_DollyState
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_HeadState_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_HeadVersionData_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_InclineMode_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_KeyposeMoveCmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_KeyposeUniqueID_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_LensLearningCmd
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_LensLearningState
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_LensLearningStatus
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_LensModelDataInsertResult
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_Mode360Cmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_Mode360Status_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_ParkMode_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_PathCreateState
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_RecordStatus_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_RemoteDeviceType
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_RemotePosUniqueID_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_RemotePositionMoveCmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_RemoteVersion_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_SequenceCmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_SequenceState_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_Settings_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_SlideModuleState
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_SlideModule_PlacementType_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_StandardCircleType
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_Status_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_StopmotionCmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_StopmotionReturnVal_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_StopmotionStatus_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_TargetLearnArgument_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_TargetLearnCmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_TargetTransitionCmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_TargetUniqueID_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_TimelapseCmd_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_TimelapseReturnVal_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_TimelapseStatus_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_UiState_t
import com.lornetec.edelkroneapp.lib.libHeadModuleMk2

import java.util.Arrays

/**
 * Open so device variants can extend it. handleNotification checks the runtime type against
 * HeadPlusPro when parsing settings, and parseConfiguration is a protected open hook, so a
 * subclass changes decoding without copying the notification handler.
 */
open class HeadDevice(
    initParams: EdelDeviceInitParams
) : EdelDevice(initParams) {
    init {
        // The native library is initialised in every constructor run, before any builder or parser
        // on this object can be called. Constructing a second HeadDevice runs the init call again.
        libHeadModuleMk2.libHeadModuleMk2_init()
    }

    override fun controlChecksum(shortArray: ShortArray): Boolean {
        // A frame passes only when the native checksum routine returns 0; any other value fails
        // it. The full array size is passed as the length, so every element of the array,
        // including any trailing padding, is counted in the check.
        return libHeadModuleMk2.libHeadModuleMk2_checksumControl(shortArray, shortArray.size) == 0
    }

    /**
     * Decodes one incoming frame and stores what it carries in EdelStateManager. The return value
     * is true for every handled type and for unknown types. It is false only when a head version
     * frame shows that a firmware update is required, so the caller can tell that case apart from
     * all other frames.
     */
    override fun handleNotification(context: Context, shortArray: ShortArray): Boolean {
        val responseType = try {
            libHeadModuleMk2.libHeadModuleMk2_responseTypeGet(shortArray)
        } catch (e: IllegalArgumentException) {
            // If the response-type lookup throws IllegalArgumentException, the frame is dropped
            // before any shared state is touched, and it is still reported as handled by returning
            // true.
            return true
        }
        when (responseType) {
                // The general status branch does three things in order. It reconciles slot caches
                // against the previous status, it derives a single app state from several flags
                // and enums, and it replaces the stored status. The last step must stay last.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_GeneralStatus -> {
                    val generalStatus = LibHeadModuleMk2_Status_t()
                    // The parse fills the freshly created status object in place. All later reads
                    // in this branch use this object, not the stored one, except for the slot
                    // comparisons.
                    libHeadModuleMk2.libHeadModuleMk2_statusParse(shortArray, generalStatus)
                    val currentState: EdelState
                    // Slot caches are reconciled only for the active UI mode: keyposes in keypose
                    // mode, and targets plus remote positions in target mode. In any other UI mode
                    // the cached slots are left unchanged, even though the new valid arrays are
                    // still stored at the end of the branch.
                    if (generalStatus.uiState == LibHeadModuleMk2_UiState_t.LibHeadModuleMk2_UiState_Keypose) {
                        // Worked example: the stored keyposeValid is 1,0,1 and this frame reports
                        // 1,1,0. Index 0 is valid in both, so nothing happens. Index 1 changed
                        // from 0 to 1, so a unique-ID request is queued. Index 2 is now 0, so its
                        // cached keypose is set to null.
                        generalStatus.keyposeValid.forEachIndexed { index, value ->
                            if (value == 1.toShort()) {
                                // A request is queued only for a 0 to 1 change against the stored
                                // status. When no status has been stored yet, the safe-call chain
                                // yields null and the comparison is false, so the first status
                                // frame after connecting queues nothing. refreshSlots queues
                                // requests for every valid slot without this comparison.
                                if (EdelStateManager.generalStatus?.keyposeValid?.get(index)
                                        ?.compareTo(0.toShort()) == 0
                                ) {
                                    // The queued command asks the head for the unique ID held at
                                    // this index. The reply arrives later as a
                                    // KeyposeUniqueIDResponse frame, and the branch for that frame
                                    // fills the cache entry.
                                    EdelBluetoothManager.addCommand(
                                            getKeyposeUniqueId(
                                                    index
                                            ),
                                            false
                                    )
                                }
                            } else {
                                // A slot that is not valid has its cache entry nulled on every
                                // status frame in keypose mode, whether or not it was already
                                // null. A deleted keypose therefore disappears from the cache on
                                // the next frame.
                                EdelStateManager.keyposes[index] = null
                            }
                        }
                    } else if (generalStatus.uiState == LibHeadModuleMk2_UiState_t.LibHeadModuleMk2_UiState_TargetMode) {
                        // Target slots follow the same 0 to 1 rule as keyposes. A newly valid
                        // index queues a target unique-ID request, and an invalid index clears the
                        // cached target.
                        generalStatus.targetValid.forEachIndexed { index, value ->
                            if (value == 1.toShort()) {
                                // As with keyposes, a missing stored status makes this comparison
                                // false, so no target requests are queued from the first frame.
                                if (EdelStateManager.generalStatus?.targetValid?.get(index)
                                        ?.compareTo(0.toShort()) == 0
                                ) {
                                    EdelBluetoothManager.addCommand(
                                            getTargetUniqueId(
                                                    index
                                            ),
                                            false
                                    )
                                }
                            } else {
                                // Cleared on every target-mode frame for each index whose flag is
                                // not 1.
                                EdelStateManager.targets[index] = null
                            }
                        }

                        // Remote positions are reconciled only in target mode, right after
                        // targets. Keypose mode never touches this cache.
                        generalStatus.remotePosValid.forEachIndexed { index, value ->
                            if (value == 1.toShort()) {
                                if (EdelStateManager.generalStatus?.remotePosValid?.get(index)
                                        ?.compareTo(0.toShort()) == 0
                                ) {
                                    // The reply is a RemotePositionUniqueIDResponse frame, which
                                    // stores a Target object in EdelStateManager.remotePositions
                                    // at the index it reports.
                                    EdelBluetoothManager.addCommand(
                                            getPositionUniqueId(
                                                    index
                                            ),
                                            false
                                    )
                                }
                            } else {
                                // Any value other than 1 counts as not valid here, so a flag of 2
                                // would clear the slot as well.
                                EdelStateManager.remotePositions[index] = null
                            }
                        }
                    }

                    // The overall state is chosen by priority. A running timelapse beats stop
                    // motion, stop motion beats 360 mode, 360 mode beats path recovery, and the
                    // head state enum is consulted only when none of these flags is set. For
                    // example, a frame with timelapseRunning and mode360_running both at 1 yields
                    // TIMELAPSE.
                    if (generalStatus.getTimelapseRunning() == 1.toShort()) {
                        currentState = EdelState.TIMELAPSE

                    } else if (generalStatus.getStopmotionRunning() == 1.toShort()) {
                        // While stop motion runs, the busy flag splits it into a processing state
                        // (busy at 1) and a plain STOP_MOTION state (any other value).
                        currentState =
                            if (generalStatus.getStopmotionBusy() == 1.toShort())
                                EdelState.STOP_MOTION_PROCESSING
                            else
                                EdelState.STOP_MOTION
                    } else if (generalStatus.getMode360_running() == 1.toShort()) {
                        // 360 mode uses the same split: busy at 1 gives MODE_360_PROCESSING,
                        // anything else gives MODE_360.
                        currentState =
                            if (generalStatus.getMode360_busy() == 1.toShort())
                                EdelState.MODE_360_PROCESSING
                            else
                                EdelState.MODE_360

                    } else if (generalStatus.dollyHaveValidPath == 1.toShort() && generalStatus.dollyPathRecoveryRunning.toInt() == 1) {
                        // Path recovery needs both a valid dolly path and the recovery flag at 1.
                        // A recovery flag set without a valid path falls through to the head state
                        // mapping below.
                        currentState = EdelState.PATH_RECOVERY_RUNNING
                    } else {
                        // Only head states listed here get their own app state. Every other native
                        // head state, including the plain idle one, maps to IDLE.
                        when (generalStatus.getState()) {
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_TargetLearningLaserOn -> {
                                currentState = EdelState.TARGET_LEARN_LASER_ON
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_MovedEnough -> {
                                currentState = EdelState.TARGET_LEARN_MOVED_ENOUGH
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_NotMovedEnough -> {
                                currentState = EdelState.TARGET_LEARN_NOT_MOVED_ENOUGH
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_KeyposeMoving -> {
                                // A keypose move is reported as locating until the head confirms
                                // its initial location, and only after that as moving. The same
                                // native state thus yields two app states.
                                if (generalStatus.getKeyposeInitialLocationOk() == 1.toShort())
                                    currentState = EdelState.KEYPOSE_MOVING
                                else
                                    currentState = EdelState.KEYPOSE_LOCATING
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_TargetLocked -> {
                                currentState = EdelState.TARGET_LOCKED
                            }
                            // Both search directions of basic calibration map to one app state, so
                            // the app cannot tell which direction is being searched.
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_BasicCalibration_Search_Negative,
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_BasicCalibration_Search_Positive -> {
                                currentState = EdelState.BASIC_CALIBRATION
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_TargetTransition -> {
                                currentState = EdelState.TARGET_TRANSITION
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_LensLoading_Search_Macro -> {
                                currentState = EdelState.LENS_LOADING_SEARCH_MACRO
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_LensLoading_Search_Infinity -> {
                                currentState = EdelState.LENS_LOADING_SEARCH_INFINITY
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_FocusBacklashCalibration -> {
                                currentState = EdelState.FOCUS_BACKLASH_CALIBRATION
                            }
                            LibHeadModuleMk2_HeadState_t.LibHeadModuleMk2_HeadState_SequencerRunning -> {
                                currentState = EdelState.SEQUENCER
                            }
                            else -> {
                                currentState = EdelState.IDLE
                            }
                        }
                    }

                    // Only keypose and target mode are distinguished. Every other native UI state
                    // becomes NONE, which is also what changeUiState sends for anything that is
                    // not one of these two.
                    val mappedUiState: EdelUIState = when (generalStatus.getUiState()) {
                        LibHeadModuleMk2_UiState_t.LibHeadModuleMk2_UiState_Keypose -> {
                            EdelUIState.KEYPOSE
                        }
                        LibHeadModuleMk2_UiState_t.LibHeadModuleMk2_UiState_TargetMode -> {
                            EdelUIState.TARGET_MODE
                        }
                        else -> {
                            EdelUIState.NONE
                        }
                    }

                    // Delegated to the open hook so that a subclass can map setups differently
                    // without overriding this whole handler.
                    val mappedConfiguration: EdelConfiguration =
                        parseConfiguration(generalStatus.configuration)

                    // Each listed native lens-learning state maps to one app state. Any state not
                    // listed, including the native idle value, becomes IDLE.
                    val mappedLensLearningState: EdelLensLearningState =
                        when (generalStatus.getLensLearningState()) {
                            LibHeadModuleMk2_LensLearningState.LibHeadModuleMk2_LensLearningState_Stopping -> {
                                EdelLensLearningState.STOPPING
                            }
                            LibHeadModuleMk2_LensLearningState.LibHeadModuleMk2_LensLearningState_WaitingForDistance -> {
                                EdelLensLearningState.WAITING_DISTANCE
                            }
                            LibHeadModuleMk2_LensLearningState.LibHeadModuleMk2_LensLearningState_WaitingForInfinityConfirmation -> {
                                EdelLensLearningState.WAITING_INFINITY_CONFIRMATION
                            }
                            LibHeadModuleMk2_LensLearningState.LibHeadModuleMk2_LensLearningState_WaitingMacroConfirmation -> {
                                EdelLensLearningState.WAITING_MACRO_CONFIRMATION
                            }
                            LibHeadModuleMk2_LensLearningState.LibHeadModuleMk2_LensLearningState_LocatingKeyframe -> {
                                EdelLensLearningState.LOCATING_KEYFRAME
                            }
                            LibHeadModuleMk2_LensLearningState.LibHeadModuleMk2_LensLearningState_LocatingMacro -> {
                                EdelLensLearningState.LOCATING_MACRO
                            }
                            LibHeadModuleMk2_LensLearningState.LibHeadModuleMk2_LensLearningState_LocatingInfinity -> {
                                EdelLensLearningState.LOCATING_INFINITY
                            }
                            else -> {
                                EdelLensLearningState.IDLE
                            }
                        }

                    // Any path type not listed falls back to SLIDE, so an unrecognised value looks
                    // the same as a real slide path. The native Curve type maps to ARC here, and
                    // startDollyPathCreationProcedure maps ARC back to the native Curve create
                    // type.
                    val mappedDollyPathType = when (generalStatus.dollyPathType) {
                        LibHeadModuleMk2_StandardCircleType.LibHeadModuleMk2_StandardCircleType_Slide -> EdelDollyPathType.SLIDE
                        LibHeadModuleMk2_StandardCircleType.LibHeadModuleMk2_StandardCircleType_Curve -> EdelDollyPathType.ARC
                        LibHeadModuleMk2_StandardCircleType.LibHeadModuleMk2_StandardCircleType_Dolly -> EdelDollyPathType.DOLLY
                        LibHeadModuleMk2_StandardCircleType.LibHeadModuleMk2_StandardCircleType_360 -> EdelDollyPathType.MODE_360
                        LibHeadModuleMk2_StandardCircleType.LibHeadModuleMk2_StandardCircleType_InstantPath -> EdelDollyPathType.INSTANT_PATH
                        else -> EdelDollyPathType.SLIDE
                    }

                    // The orientation-wait create state is split by the auto-adjust flag. With
                    // dollyHeadOrientationAutoAdjusting at 1 the app shows
                    // ORIENTATION_AUTO_TURNING, otherwise WAIT_FOR_HEAD_DOLLY_ORIENTATION. Create
                    // states not listed map to IDLE.
                    var mappedDollyPathLearningState = when (generalStatus.dollyPathCreateState) {
                        LibHeadModuleMk2_PathCreateState.LibHeadModuleMk2_PathCreateState_WaitForHeadDollyOrientation -> if (generalStatus.dollyHeadOrientationAutoAdjusting == 1.toShort()) EdelDollyPathLearningState.ORIENTATION_AUTO_TURNING else EdelDollyPathLearningState.WAIT_FOR_HEAD_DOLLY_ORIENTATION
                        LibHeadModuleMk2_PathCreateState.LibHeadModuleMk2_PathCreateState_WaitForInitalRotation -> EdelDollyPathLearningState.WAIT_FOR_INITIAL_ROTATION
                        LibHeadModuleMk2_PathCreateState.LibHeadModuleMk2_PathCreateState_InitialRotationConfirmed -> EdelDollyPathLearningState.INITIAL_ROTATION_CONFIRMED
                        LibHeadModuleMk2_PathCreateState.LibHeadModuleMk2_PathCreateState_CurveMovingToSecondPose -> EdelDollyPathLearningState.CURVE_MOVING_SECOND_POSE
                        LibHeadModuleMk2_PathCreateState.LibHeadModuleMk2_PathCreateState_CurveWaitingAtSecondPose -> EdelDollyPathLearningState.CURVE_WAITING_SECOND_POSE
                        LibHeadModuleMk2_PathCreateState.LibHeadModuleMk2_PathCreateState_CurveReturnToInitialPose -> EdelDollyPathLearningState.CURVE_RETURN_INITIAL_POSE
                        else -> EdelDollyPathLearningState.IDLE
                    }

                    // Any remote type not listed maps to NONE. The mapped type also decides below
                    // which native enum is used to read remoteDeviceState.
                    val mappedDeviceType = when (generalStatus.remoteDeviceType) {
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_DollyOne -> EdelRemoteDevice.DOLLY_ONE
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_DollyPlus -> EdelRemoteDevice.DOLLY_PLUS
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_DollyPlusPro -> EdelRemoteDevice.DOLLY_PLUS_PRO
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_SlideModule -> EdelRemoteDevice.SLIDE_MODULE
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_SlideModuleV2 -> EdelRemoteDevice.SLIDE_MODULE_V2
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_SliderOneV2 -> EdelRemoteDevice.SLIDER_ONE
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_SliderOneProV2 -> EdelRemoteDevice.SLIDER_ONE_PRO
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_JibOne -> EdelRemoteDevice.JIB_ONE
                        LibHeadModuleMk2_RemoteDeviceType.LibHeadModuleMk2_RemoteDeviceType_SlideModuleV3 -> EdelRemoteDevice.SLIDE_MODULE_V3
                        else -> EdelRemoteDevice.NONE
                    }

                    // The locating flag overrides everything else and gives POSITIONING whatever
                    // the remote type or its raw state.
                    val remoteModuleState =
                        if (generalStatus.getRemoteModuleIsLocating() == 1.toShort()) {
                            EdelState.POSITIONING
                        } else if (mappedDeviceType == EdelRemoteDevice.DOLLY_ONE || mappedDeviceType == EdelRemoteDevice.DOLLY_PLUS_PRO || mappedDeviceType == EdelRemoteDevice.DOLLY_PLUS) {
                            // For the three dolly remote types, the raw remoteDeviceState number
                            // is read as a DollyState. Every other type, NONE included, reads it
                            // as a SlideModuleState. The same number can therefore mean different
                            // states depending on mappedDeviceType.
                            when (LibHeadModuleMk2_DollyState.swigToEnum(generalStatus.remoteDeviceState.toInt())) {
                                LibHeadModuleMk2_DollyState.LibHeadModuleMk2_DollyState_ManualSlideMoving -> {
                                    EdelState.MANUAL_SLIDE
                                }
                                // Free moves and planned moves both show as SLIDING, so the app
                                // does not tell them apart.
                                LibHeadModuleMk2_DollyState.LibHeadModuleMk2_DollyState_FreeMoving, LibHeadModuleMk2_DollyState.LibHeadModuleMk2_DollyState_PlannedMoving -> {
                                    EdelState.SLIDING
                                }
                                LibHeadModuleMk2_DollyState.LibHeadModuleMk2_DollyState_Stopping -> {
                                    EdelState.STOPPING
                                }
                                else -> {
                                    EdelState.IDLE
                                }
                            }
                        } else {
                            // The slide-module reading has no stopping state. Anything other than
                            // manual slide, sliding or positioning is IDLE.
                            when (LibHeadModuleMk2_SlideModuleState.swigToEnum(generalStatus.remoteDeviceState.toInt())) {
                                LibHeadModuleMk2_SlideModuleState.LibHeadModuleMk2_SlideModuleState_ManualSlide -> {
                                    EdelState.MANUAL_SLIDE
                                }
                                LibHeadModuleMk2_SlideModuleState.LibHeadModuleMk2_SlideModuleState_Sliding -> {
                                    EdelState.SLIDING
                                }
                                LibHeadModuleMk2_SlideModuleState.LibHeadModuleMk2_SlideModuleState_Positioning -> {
                                    EdelState.POSITIONING
                                }
                                else -> {
                                    EdelState.IDLE
                                }
                            }
                        }

                    // Incline modes not listed map to INVALID, the same result as the explicit
                    // Invalid value.
                    val mappedInclineMode = when (generalStatus.inclineMode) {
                        LibHeadModuleMk2_InclineMode_t.LibHeadModuleMk2_InclineMode_Danger -> EdelInclineModeType.DANGER
                        LibHeadModuleMk2_InclineMode_t.LibHeadModuleMk2_InclineMode_Flat -> EdelInclineModeType.FLAT
                        LibHeadModuleMk2_InclineMode_t.LibHeadModuleMk2_InclineMode_Invalid -> EdelInclineModeType.INVALID
                        LibHeadModuleMk2_InclineMode_t.LibHeadModuleMk2_InclineMode_Safe -> EdelInclineModeType.SAFE
                        else -> EdelInclineModeType.INVALID
                    }

                    // Park modes not listed map to IDLE, the same as the explicit Idle value.
                    val mappedParkMode = when (generalStatus.parkMode) {
                        LibHeadModuleMk2_ParkMode_t.LibHeadModuleMk2_ParkMode_Idle -> EdelSlideModuleParkMode.IDLE
                        LibHeadModuleMk2_ParkMode_t.LibHeadModuleMk2_ParkMode_Parked -> EdelSlideModuleParkMode.PARKED
                        LibHeadModuleMk2_ParkMode_t.LibHeadModuleMk2_ParkMode_Positioning -> EdelSlideModuleParkMode.POSITIONING
                        else -> EdelSlideModuleParkMode.IDLE
                    }

                    // This assignment must stay after the slot checks above. Those checks read the
                    // previous EdelStateManager.generalStatus to find slots that changed from 0 to
                    // 1, so replacing it any earlier would make every comparison see the new frame
                    // and no unique-ID requests would be queued. The valid arrays stored here
                    // become the baseline for the next frame. keyposeMoveDuration and
                    // brushlessCalibration are set to fixed values here rather than read from the
                    // frame.
                    EdelStateManager.generalStatus = EdelStatus(
                            state = currentState,
                            targetValid = generalStatus.targetValid,
                            keyposeValid = generalStatus.keyposeValid,
                            remotePosValid = generalStatus.remotePosValid,
                            targetTransitionRatio = generalStatus.targetTransitionRatio,
                            keyposeMoveRatio = generalStatus.keyposeMoveRatio,
                            keyposeMoveDuration = 0.0f,
                            remoteMoveRatio = generalStatus.remoteMoveRatio,
                            currentTargetIndex = generalStatus.currentTargetIndex.toInt(),
                            currentKeyposeAimIndex = generalStatus.currentKeyposeAimIndex.toInt(),
                            currentKeyposeStartIndex = generalStatus.currentKeyposeStartIndex.toInt(),
                            currentRemotePosAimIndex = generalStatus.currentRemotePosAimIndex.toInt(),
                            currentRemotePosStartIndex = generalStatus.currentRemotePosStartIndex.toInt(),
                            haveLaserModule = generalStatus.getHaveLaserModule() == 1.toShort(),
                            haveFocusModule = generalStatus.getHaveFocusModule() == 1.toShort(),
                            haveFocusPlusPro = generalStatus.getHaveFocusPlusPro() == 1.toShort(),
                            haveRemoteModule = generalStatus.getHaveRemoteModule() == 1.toShort(),
                            havePanModule = generalStatus.getIsPanModuleConnected() == 1.toShort(),
                            isCalibrated = generalStatus.getHeadCalibrated() == 1.toShort(),
                            lensCalibrated = generalStatus.getLensCalibrated() == 1.toShort(),
                            isSimpleFocusCalibrationDone = generalStatus.getIsSimpleFocusCalibrationDone() == 1.toShort(),
                            focusDirectionCalibrationDone = generalStatus.getFocusDirectionCalibrationDone() == 1.toShort(),
                            brushlessCalibration = false,
                            recordValid = generalStatus.getRecordValid() == 1.toShort(),
                            recordRunning = generalStatus.getRecordRunning() == 1.toShort(),
                            recordPlaybackRunning = generalStatus.getRecordPlaybackRunning() == 1.toShort(),
                            remoteModuleCalibrated = generalStatus.getRemoteModuleCalibrated() == 1.toShort(),
                            batteryLevel = generalStatus.getBatteryLevel().toFloat(),
                            slaveBatteryLevel = generalStatus.getBatteryLevel_remote().toFloat(),
                            tiltBatteryLevel = generalStatus.getBatteryLevel_remoteTiltHeadOne().toFloat(),
                            focusPlusProBatteryLevel = generalStatus.getBatteryLevel_remoteFocusPlus().toFloat(),
                            panModuleBatteryLevel = generalStatus.getBatteryLevel_remotePanModule().toFloat(),
                            headMovedRecordState = generalStatus.getHeadMovedInRecordedState() == 1.toShort(),
                            focusAutoCalib_trialCount = generalStatus.getFocusAutoCalib_trialCount()
                                    .toInt(),
                            isSlipped = generalStatus.getMotorSlipDetected() == 1.toShort(),
                            isRemoteSlipped = generalStatus.getRemoteModuleFailedToMove() == 1.toShort(),
                            uiState = mappedUiState,
                            remoteState = remoteModuleState,
                            configuration = mappedConfiguration,
                            lensLearningState = mappedLensLearningState,
                            isDeviceOnHighPowerMode = generalStatus.getHighPowerModePanTiltEnabled() == 1.toShort(),
                            isDollyHaveValidPath = generalStatus.getDollyHaveValidPath() == 1.toShort(),
                            isDollyPathDisturbed = generalStatus.getDollyPathDisturbed() == 1.toShort(),
                            dollyPathType = mappedDollyPathType,
                            dollyPathLearningState = mappedDollyPathLearningState,
                            remoteDeviceType = mappedDeviceType,
                            sequencerEnabled = generalStatus.getSequencerModeEnabled(),
                            dragonFrameActive = generalStatus.getDragonframe_isActive(),
                            dragonFrameMajor = generalStatus.getDragonframeVersion_major().toInt(),
                            dragonFrameMinor = generalStatus.getDragonframeVersion_minor().toInt(),
                            dragonFramePatch = generalStatus.getDragonframeVersion_patch().toInt(),
                            jibOneAngle = generalStatus.getJiboneSetupAngle_deg(),
                            jibOneAngleEstimated = generalStatus.getJiboneSetupAngle_deg_estimation(),
                            inclineMode = mappedInclineMode,
                            slideModuleParkMode = mappedParkMode,
                            inclineWarning = generalStatus.getInclineWarning(),
                            jibHardResetCalibrationValid = generalStatus.getJibOne_hardLimit_isValid() == 1.toShort(),
                            jibLengthA0Index = generalStatus.getJibOne_a0_ind().toInt(),
                            remotePanModuleFailedToMove = generalStatus.getFailedToMove_panModule() == 1.toShort(),
                            remoteDevicesConnectionOK = generalStatus.getRemoteDevicesConnectionOK() == 1.toShort()
                        )
                }

                // A head version frame updates the stored version info and is the only frame type
                // that can make this handler return false.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_HeadVersion -> {
                    val headVersionData = LibHeadModuleMk2_HeadVersionData_t()
                    libHeadModuleMk2.libHeadModuleMk2_headVersionParse(shortArray, headVersionData)

                    // The unique ID string joins the high, mid and low parts with hyphens, using
                    // the default %s text of each value. For parts 12, 34 and 56 it reads
                    // 12-34-56.
                    val uuid = String.format(
                        "%s-%s-%s",
                        headVersionData.getUniqueID_High(),
                        headVersionData.getUniqueID_Mid(),
                        headVersionData.getUniqueID_Low()
                    )

                    // The device name is the simple class name of the connected device object, so
                    // a subclass instance reports its own class name. Remote devices get their
                    // names from getDeviceName instead.
                    val versionData = EdelVersionData(
                        headVersionData.getFirmwareVersionMajor().toInt(),
                        headVersionData.getFirmwareVersionMinor().toInt(),
                        headVersionData.getHardwareVersionMajor().toInt(),
                        headVersionData.getHardwareVersionMinor().toInt(),
                        EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName,
                        uuid
                    )
                    // Stored before the firmware check, so the version is on record even when this
                    // frame ends the handler with false.
                    EdelStateManager.versionInfo = versionData

                    Log.d(
                        "FIRMWARE VERSION",
                        String.format(
                            "%d.%d",
                            headVersionData.getFirmwareVersionMajor(),
                            headVersionData.getFirmwareVersionMinor()
                        )
                    )

                    // The frame is otherwise fully processed. Returning false is the caller's only
                    // signal that the firmware is too old.
                    if (isFirmwareUpdateRequired(versionData)) {
                        return false
                    }
                }

                // Completes the request queued by the status branch. The response carries both the
                // slot index and the unique ID, and the cache entry at that index is replaced with
                // a new Target.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_KeyposeUniqueIDResponse -> {
                    val keyposeId = LibHeadModuleMk2_KeyposeUniqueID_t()
                    libHeadModuleMk2.libHeadModuleMk2_keyposeUniqueIdParse(shortArray, keyposeId)

                    val keypose = Target(
                        uniqueId = keyposeId.getUniqueID(),
                        targetIndex = keyposeId.getIndex()
                    )

                    // The index comes from the device frame, not from the request, so the entry
                    // lands where the head says it belongs even if requests were answered out of
                    // order.
                    EdelStateManager.keyposes[keypose.targetIndex] = keypose
                }

                // Same round trip as keyposes, for target slots queued in target mode.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_TargetUniqueIDResponse -> {
                    val targetId = LibHeadModuleMk2_TargetUniqueID_t()
                    libHeadModuleMk2.libHeadModuleMk2_targetUniqueIdParse(shortArray, targetId)

                    val target = Target(
                        uniqueId = targetId.getUniqueID(),
                        targetIndex = targetId.getIndex()
                    )

                    // Keyposes, targets and remote positions are all stored as Target objects;
                    // only the cache they go into differs.
                    EdelStateManager.targets[target.targetIndex] = target
                }

                // Remote position IDs use their own response type and parse call, but fill the
                // same kind of Target object.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_RemotePositionUniqueIDResponse -> {
                    val remotePosId = LibHeadModuleMk2_RemotePosUniqueID_t()
                    libHeadModuleMk2.libHeadModuleMk2_remoteUniqueIdParse(shortArray, remotePosId)

                    val remotePos = Target(
                        uniqueId = remotePosId.getUniqueID(),
                        targetIndex = remotePosId.getIndex()
                    )

                    EdelStateManager.remotePositions[remotePos.targetIndex] = remotePos
                }

                // Duration parsers write through a one-element FloatArray used as an output
                // parameter; element 0 holds the value after the call.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_KeyposeMoveDuration -> {
                    val keyposeMoveDuration = FloatArray(1)
                    libHeadModuleMk2.libHeadModuleMk2_keyposeMoveDurationParse(
                        shortArray,
                        keyposeMoveDuration
                    )
                    // This stored duration is separate from the keyposeMoveDuration field of the
                    // general status, which is fixed when the status is built.
                    EdelStateManager.keyposeMoveDuration = keyposeMoveDuration[0]
                }

                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_TargetTransitionDuration -> {
                    val targetTransitionDuration = FloatArray(1)
                    libHeadModuleMk2.libHeadModuleMk2_targetTransitionDurationParse(
                        shortArray,
                        targetTransitionDuration
                    )
                    // Updated only when a target transition duration frame arrives, not by general
                    // status frames.
                    EdelStateManager.targetTransitionDuration = targetTransitionDuration[0]
                }

                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_RemotePositionMoveDuration -> {
                    val remotePosMoveDuration = FloatArray(1)
                    libHeadModuleMk2.libHeadModuleMk2_remotePositionMoveDurationParse(
                        shortArray,
                        remotePosMoveDuration
                    )
                    // Same output-array pattern as the other duration frames.
                    EdelStateManager.remotePosMoveDuration = remotePosMoveDuration[0]
                }

                // Only the current playback time and record time, in seconds, are kept. Whether a
                // recording exists or is running comes from the general status flags.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_RecordStatusResponse -> {
                    val recordStatus = LibHeadModuleMk2_RecordStatus_t()
                    libHeadModuleMk2.libHeadModuleMk2_recordStatusParse(shortArray, recordStatus)
                    EdelStateManager.recordStatus = EdelRecordStatus(
                            currentPlaybackTimeSec = recordStatus.getCurrentPlaybackTime_sec(),
                            currentRecordTimeSec = recordStatus.getCurrentRecordTime_sec()
                        )
                }

                // The sequencer status is rebuilt from its own parsed struct.
                // isSequencerModeEnable is taken from the stored general status when one exists.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_SequencerStatus -> {
                    val sequencerStatus = LibHeadModuleMk2_SequenceState_t()
                    val status = LibHeadModuleMk2_Status_t()
                    libHeadModuleMk2.libHeadModuleMk2_sequencerStatusParse(shortArray, sequencerStatus)
                    EdelStateManager.sequencerStatus = SequencerStatus(
                            movingTo = sequencerStatus.getMovingTo(),
                            percentCompleted = sequencerStatus.getSubSeq_percentageCompleted(),
                            motionDuration = sequencerStatus.getMotionDuration_sec(),
                            speed = sequencerStatus.getSpeed(),
                            keyposeSlots = sequencerStatus.getKeypose_slots(),
                            isAtInitialPosition = sequencerStatus.getIsAtInitialPosition(),
                            accelRatio = sequencerStatus.getAccelRatio(),
                            isLoopEnabled = sequencerStatus.getIsLoopEnabled(),
                            isSequencerModeEnable = EdelStateManager.generalStatus?.sequencerEnabled ?: status.getSequencerModeEnabled()
                        )
                }

                // Timelapse fields are copied one to one, with no unit conversion on this side.
                // Seconds stay seconds and the start time stays in epoch seconds.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_TimelapseStatusResponse -> {
                    val timelapseStatus = LibHeadModuleMk2_TimelapseStatus_t()
                    libHeadModuleMk2.libHeadModuleMk2_timelapseStatusParse(shortArray, timelapseStatus)
                    EdelStateManager.timelapseStatus = EdelTimelapseStatus(
                            shotCounterUntil = timelapseStatus.getShotCounterUntil(),
                            howLongHereWeAreFor = timelapseStatus.getHowLongAreWeHereForSec(),
                            shotCounterTotal = timelapseStatus.getShotCounterTotalPlanned(),
                            startEpochSeconds = timelapseStatus.getStartTimeEpoch(),
                            remainingTimeSec = timelapseStatus.getRemainingTime_sec(),
                            postPoneSec = timelapseStatus.getPostponeTimeSec(),
                            isPaused = timelapseStatus.getPauseFlag(),
                            totalPauseSec = timelapseStatus.getTotalPauseSec(),
                        )
                }

                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_StopmotionStatusResponse -> {
                    val stopMotionStatus = LibHeadModuleMk2_StopmotionStatus_t()
                    libHeadModuleMk2.libHeadModuleMk2_stopmotionStatusParse(shortArray, stopMotionStatus)
                    EdelStateManager.stopMotionStatus = EdelStopMotionStatus(
                            shotCounterUntil = stopMotionStatus.getShotCounterUntil(),
                            shotCounterTotal = stopMotionStatus.getShotCounterTotalPlanned(),
                        )
                }

                // isAutomatic is true only for a raw value of exactly 1; any other value gives
                // false.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_Mode360StatusResponse -> {
                    val mode360Status = LibHeadModuleMk2_Mode360Status_t()
                    libHeadModuleMk2.libHeadModuleMk2_mode360ParseStatus(shortArray, mode360Status)
                    EdelStateManager.mode360Status = Edel360ModeStatus(
                            isAutomatic = mode360Status.getIsAutomatic() == (1).toShort(),
                            shotCountUntil = mode360Status.getShotCounterUntil(),
                            shotCountTotal = mode360Status.getShotCounterTotalPlanned(),
                        )
                }

                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_LensLearningStatusResponse -> {
                    val lensLearningStatus = LibHeadModuleMk2_LensLearningStatus()
                    libHeadModuleMk2.libHeadModuleMk2_lensLearnStatusParse(shortArray, lensLearningStatus)
                    // Insert results not listed map to INVALID, which lets the lens-learning UI
                    // tell an unknown result from a real OK, RANGE_ERROR or FINISHED.
                    val mappedllrInsertResult =
                        when (lensLearningStatus.getLastInsertResult()) {
                            LibHeadModuleMk2_LensModelDataInsertResult.LibHeadModuleMk2_LensModelDataInsertResult_OK -> {
                                EdelLensModelDataInsertResult.OK
                            }
                            LibHeadModuleMk2_LensModelDataInsertResult.LibHeadModuleMk2_LensModelDataInsertResult_RangeError -> {
                                EdelLensModelDataInsertResult.RANGE_ERROR
                            }
                            LibHeadModuleMk2_LensModelDataInsertResult.LibHeadModuleMk2_LensModelDataInsertResult_Finished -> {
                                EdelLensModelDataInsertResult.FINISHED
                            }
                            else -> {
                                EdelLensModelDataInsertResult.INVALID
                            }
                        }
                    // The last argument is passed by position after the named ones, so it must
                    // stay in the constructor's seventh place.
                    EdelStateManager.lensLearnStatus = EdelLensLearningStatus(
                            index = lensLearningStatus.getInd(),
                            distanceCm = lensLearningStatus.getDist_cm(),
                            positionEnc = lensLearningStatus.getPos_enc(),
                            minDistCm = lensLearningStatus.getMinDist_cm(),
                            maxDistCm = lensLearningStatus.getMaxDist_cm(),
                            travelDistanceEnc = lensLearningStatus.getTravelDistance_enc(),
                            mappedllrInsertResult
                        )
                }

                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_TimelapseFPSResponse -> {
                    val fps = FloatArray(1)
                    libHeadModuleMk2.libHeadModuleMk2_timelapseFpsParse(shortArray, fps)
                    // Element 0 of the output array holds the frames-per-second value after the
                    // parse.
                    EdelStateManager.timelapseFps = fps[0]
                }

                // The settings frame is decoded with a variant flag picked by this object's
                // runtime type.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_Settings -> {
                    val settings = LibHeadModuleMk2_Settings_t()

                    // The third parse argument is 1 when this instance is a HeadPlusPro or a
                    // subclass of it, and 0 otherwise. The same frame bytes can therefore decode
                    // differently depending on which device class is connected.
                    if (this is HeadPlusPro) {
                        libHeadModuleMk2.libHeadModuleMk2_settingsParse(
                            shortArray,
                            settings,
                            1.toShort()
                        )
                    } else {
                        libHeadModuleMk2.libHeadModuleMk2_settingsParse(
                            shortArray,
                            settings,
                            0.toShort()
                        )
                    }

                    // Laser and sensor offsets go into one settings object. The v2 laser vertical
                    // offset is stored beside the older one rather than replacing it.
                    EdelStateManager.settings = EdelSettings(
                        laserHorizontalOffset = settings.getLaser_xOffset_ind(),
                        laserVerticalOffset = settings.getLaser_zOffset_ind(),
                        laserZVerticalOffSetV2 = settings.getLaser_zOffset_ind_v2(),
                        sensorXOffset = settings.getSensor_xOffset_ind(),
                        sensorYOffset = settings.getSensor_yOffset_ind(),
                        sensorZOffset = settings.getSensor_zOffset_ind()
                    )

                    // isBuzzerMuted and triggerDuration are always -1 here; only the auto power-off
                    // time is taken from this frame.
                    EdelStateManager.settingsStatus = EdelSettingsStatus(
                            autoPowerOff = settings.getAutoPowerOff_sec(),
                            isBuzzerMuted = -1,
                            triggerDuration = -1
                        )
                }

                // A numeric readout frame carries the slot index and the axis values read back
                // from the device.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_NumericValueReadout -> {
                    // The parse writes the readout ID into element 0 of this one-element array.
                    val numericReadoutId = IntArray(1)
                    val readout = LibHeadModuleMk2_DigitalReadout_t()
                    libHeadModuleMk2.libHeadModuleMk2_numericControlParse(
                        shortArray,
                        numericReadoutId,
                        readout
                    )

                    // numericPositionReceived is set to true here and is never cleared in this
                    // class. Resetting it before the next read is left to its readers.
                    EdelStateManager.numericPositionReceived = true
                    // The stored index is the one the device reports, which lets the answer be
                    // matched to the updateNumericControlStatus request that asked for that slot.
                    EdelStateManager.numericTargetIndex = numericReadoutId[0]
                    EdelStateManager.numericPositionPan = readout.getPan_deg()
                    EdelStateManager.numericPositionTilt = readout.getTilt_deg()
                    EdelStateManager.numericPositionFocus = readout.getFocus_cm()
                    EdelStateManager.numericPositionSlide = readout.getSlider_cm()
                    EdelStateManager.numericJibPanDeg = readout.getJibPan_deg()
                    EdelStateManager.numericJibTiltDeg = readout.getJibTilt_deg()
                }

                // The remote version frame reports version data for up to three attached remote
                // devices, plus a ready flag that decides whether the data is used.
                LibHeadModuleMk2_BleResponse_t.LibHeadModuleMk2_BleResponse_RemoteVersion -> {
                    val packet = LibHeadModuleMk2_RemoteVersion_t()
                    libHeadModuleMk2.libHeadModuleMk2_remoteVersionParse(shortArray, packet)

                    // The ready flag is stored whatever its value, before the branch below looks
                    // at it.
                    EdelStateManager.remoteRemoteReadyFlag = packet.getReadyFlag()

                    if (packet.getReadyFlag() == 1.toShort()) {

                        // Each of the three device slots is filled only when its type is not 0xFF.
                        // A skipped slot keeps whatever version info was stored before, because
                        // nothing here clears it.
                        if (packet.getRemoteDevice0_type() != 0xFF.toShort()) {
                            // The ID string is built the same way as the head's: high, mid and low
                            // parts joined by hyphens.
                            val uuid0 = String.format(
                                "%s-%s-%s",
                                packet.getRemoteDevice0_uniqueID_High(),
                                packet.getRemoteDevice0_uniqueID_Mid(),
                                packet.getRemoteDevice0_uniqueID_Low()
                            )

                            // The name comes from getDeviceName with the raw type number, so the
                            // type byte decides what the version screen shows for this remote.
                            EdelStateManager.remote1VersionInfo = EdelVersionData(
                                packet.getRemoteDevice0_fwVerMajor().toInt(),
                                packet.getRemoteDevice0_fwVerMinor().toInt(),
                                packet.getRemoteDevice0_hwVerMajor().toInt(),
                                packet.getRemoteDevice0_hwVerMinor().toInt(),
                                EdelBluetoothManager.getDeviceName(packet.getRemoteDevice0_type().toInt()),
                                uuid0
                            )
                        }

                        // The second remote slot goes into remote2VersionInfo, using the same 0xFF
                        // type check and the same string format.
                        if (packet.getRemoteDevice1_type() != 0xFF.toShort()) {
                            val uuid1 = String.format(
                                "%s-%s-%s",
                                packet.getRemoteDevice1_uniqueID_High(),
                                packet.getRemoteDevice1_uniqueID_Mid(),
                                packet.getRemoteDevice1_uniqueID_Low()
                            )

                            EdelStateManager.remote2VersionInfo = EdelVersionData(
                                packet.getRemoteDevice1_fwVerMajor().toInt(),
                                packet.getRemoteDevice1_fwVerMinor().toInt(),
                                packet.getRemoteDevice1_hwVerMajor().toInt(),
                                packet.getRemoteDevice1_hwVerMinor().toInt(),
                                EdelBluetoothManager.getDeviceName(packet.getRemoteDevice1_type().toInt()),
                                uuid1
                            )
                        }

                        // The third remote slot goes into remote3VersionInfo, with the same 0xFF
                        // check.
                        if (packet.getRemoteDevice2_type() != 0xFF.toShort()) {
                            val uuid2 = String.format(
                                "%s-%s-%s",
                                packet.getRemoteDevice2_uniqueID_High(),
                                packet.getRemoteDevice2_uniqueID_Mid(),
                                packet.getRemoteDevice2_uniqueID_Low()
                            )

                            EdelStateManager.remote3VersionInfo = EdelVersionData(
                                packet.getRemoteDevice2_fwVerMajor().toInt(),
                                packet.getRemoteDevice2_fwVerMinor().toInt(),
                                packet.getRemoteDevice2_hwVerMajor().toInt(),
                                packet.getRemoteDevice2_hwVerMinor().toInt(),
                                EdelBluetoothManager.getDeviceName(packet.getRemoteDevice2_type().toInt()),
                                uuid2
                            )
                        }

                        // Because earlier values are never cleared here, this check can pass on
                        // version info left from a previous frame. When it passes,
                        // RemoteRefreshRunnable runs after 2000 ms; a frame that is not ready
                        // posts the default runnable after 1000 ms instead.
                        if (EdelStateManager.remote1VersionInfo != null || EdelStateManager.remote2VersionInfo != null || EdelStateManager.remote3VersionInfo != null) {
                            // The handler is bound to the main looper, so the runnable runs on the
                            // main thread whichever thread delivered this notification.
                            val h = Handler(Looper.getMainLooper())
                            // A new RemoteRefreshRunnable is created for each qualifying frame and
                            // is given the context passed to this handler.
                            val r = RemoteRefreshRunnable(context)
                            h.postDelayed(r, 2000)
                        }
                    } else {
                        val h = Handler(Looper.getMainLooper())
                        // RemoteRefreshDefaultRunnable is referenced without being constructed, so
                        // the same object is posted on each not-ready frame.
                        val r = RemoteRefreshDefaultRunnable
                        h.postDelayed(r, 1000)
                    }
                }

                else -> {}
        }
        // Every path that does not return early reports the frame as handled, including types that
        // fall into the empty else branch.
        return true
    }

    /**
     * Maps the native setup enum to the app configuration. Any value not listed becomes NONE.
     * Protected and open so that a subclass can handle more setups while still using this handler.
     */
    protected open fun parseConfiguration(configuration: LibHeadModuleMk2_EdlSetup_t): EdelConfiguration {
        return when (configuration) {
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndDolly -> EdelConfiguration.PAN_TILT_FOCUS_DOLLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndSlide -> EdelConfiguration.PAN_TILT_FOCUS_SLIDE
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTilt -> EdelConfiguration.PAN_TILT_FOCUS
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndDolly -> EdelConfiguration.PAN_DOLLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndSlide -> EdelConfiguration.PAN_SLIDE
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanOnly -> EdelConfiguration.PAN_ONLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndDolly -> EdelConfiguration.TILT_DOLLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndSlide -> EdelConfiguration.TILT_SLIDE
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltOnly -> EdelConfiguration.TILT_ONLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndJib -> EdelConfiguration.PAN_JIB
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndJib -> EdelConfiguration.TILT_JIB
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndJib -> EdelConfiguration.PAN_TILT_FOCUS_JIB
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_JibOnly -> EdelConfiguration.JIB_ONLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_JibPlusOnly -> EdelConfiguration.JIBPLUS_ONLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndJibPlus -> EdelConfiguration.PAN_JIBPLUS
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndJibPlus -> EdelConfiguration.TILT_JIBPLUS
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndJibPlus -> EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS
            else -> EdelConfiguration.NONE
        }
    }

    /**
     * Shows the shape every builder in this class shares. The library encodes the request into the
     * 256-element buffer and writes the used length into dataLength[0]. The EdelCommand then
     * carries the buffer with that length, so only the leading part of the array is meaningful.
     */
    override fun updateStatus(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_statusGet(data, dataLength)
        return EdelCommand(EdelCommandType.STATUS, data, dataLength[0])
    }

    /**
     * Asks for the timelapse status. A TimelapseStatusResponse frame, when it arrives, replaces
     * EdelStateManager.timelapseStatus.
     */
    override fun updateTimelapseStatus(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_timelapseStatusGet(data, dataLength)
        return EdelCommand(EdelCommandType.TIMELAPSE_STATUS, data, dataLength[0])
    }

    /**
     * targetIndex selects the slot the head reads out. The NumericValueReadout branch stores the
     * index the device reports in numericTargetIndex, so replies can be matched to requests.
     */
    override fun updateNumericControlStatus(targetIndex: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControlRead(data, dataLength, targetIndex)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_READ, data, dataLength[0])
    }

    /**
     * All six axis values go into one readout struct, so a save always writes every axis. uniqueID
     * comes from the caller, whereas saveKeypose and remotePositionStore take theirs from the
     * clock.
     */
    override fun saveNumericControlStatus(
        targetIndex: Int,
        uniqueID: Long,
        pan: Float,
        tilt: Float,
        focus: Float,
        slide: Float,
        jibPan: Float,
        jibTilt: Float,
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)

        val msg = LibHeadModuleMk2_DigitalReadout_t()
        msg.setPan_deg(pan)
        msg.setTilt_deg(tilt)
        msg.setFocus_cm(focus)
        msg.setSlider_cm(slide)
        msg.setJibPan_deg(jibPan)
        msg.setJibTilt_deg(jibTilt)

        libHeadModuleMk2.libHeadModuleMk2_numericControlSave(
                data,
                dataLength,
                targetIndex,
                uniqueID,
                msg
            )

        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SAVE, data, dataLength[0])
    }

    /**
     * Each numeric move encodes one axis value with its own library call. The pan, tilt, focus and
     * slide moves each get their own command type.
     */
    override fun numericControlPanTo(panTo: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControl_panMove(data, dataLength, panTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_PAN, data, dataLength[0])
    }

    override fun numericControlTiltTo(tiltTo: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControl_tiltMove(data, dataLength, tiltTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_TILT, data, dataLength[0])
    }

    override fun numericControlFocusTo(focusTo: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControl_focusMove(data, dataLength, focusTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_FOCUS, data, dataLength[0])
    }

    override fun numericControlSlideTo(slideTo: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControl_sliderMove(data, dataLength, slideTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SLIDE, data, dataLength[0])
    }

    /**
     * The jib pan and tilt moves use separate library calls from the head pan and tilt moves, so
     * jib axes are addressed on their own.
     */
    override fun numericControlJibPanTo(panTo: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControl_jibPlusPanMove(data, dataLength, panTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_PAN, data, dataLength[0])
    }

    override fun numericControlJibTiltTo(tiltTo: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControl_jibPlusTiltMove(data, dataLength, tiltTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_PAN, data, dataLength[0])
    }


    /**
     * Stops a numeric move with its own stop command type.
     */
    override fun stopNumericControl(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_numericControl_moveStop(data, dataLength)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_STOP, data, dataLength[0])
    }

    /**
     * Asks for the stop-motion status, which the StopmotionStatusResponse branch stores as shot
     * counters.
     */
    override fun updateStopMotionStatus(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_stopmotionStatusGet(data, dataLength)
        return EdelCommand(EdelCommandType.STOP_MOTION_STATUS, data, dataLength[0])
    }

    /**
     * Asks for the 360 status, which the Mode360StatusResponse branch stores as the automatic flag
     * and shot counters.
     */
    override fun updateMode360Status(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_mode360GetStatus(data, dataLength)
        return EdelCommand(EdelCommandType.PAN_360_STATUS, data, dataLength[0])
    }

    /**
     * Pan and tilt travel in one frame, so each call sets both axes together.
     */
    override fun manualSlideUpdatePanTilt(pan: Float, tilt: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_manualPanTilt(data, dataLength, pan, tilt)
        return EdelCommand(EdelCommandType.MANUAL_PAN_TILT, data, dataLength[0])

    }

    /**
     * speed is encoded as given, with no clamping or scaling on this side.
     */
    override fun manualSlideUpdateSlide(speed: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_manualSlide(data, dataLength, speed)
        return EdelCommand(EdelCommandType.MANUAL_SLIDE, data, dataLength[0])

    }

    /**
     * Both jib speeds are relative values passed through unchanged in one frame.
     */
    override fun manualJibPlusPanTilt(jibPanRelativeSpeed: Float, jibTiltRelativeSpeed: Float ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_manualJibPanTilt(data, dataLength, jibPanRelativeSpeed, jibTiltRelativeSpeed)
        return EdelCommand(EdelCommandType.MANUAL_SLIDE, data, dataLength[0])

    }

    /**
     * Asks for the head version. A HeadVersion frame updates versionInfo and can make
     * handleNotification return false when a firmware update is required.
     */
    override fun getVersion(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_headVersionGet(data, dataLength)
        return EdelCommand(EdelCommandType.VERSION, data, dataLength[0])
    }

    /**
     * Built with the CONFIGURATION type, the same type used by selectSetup and clearConfiguration.
     */
    override fun getRemoteDevice(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_remoteDeviceTypeGet(data, dataLength)
        return EdelCommand(EdelCommandType.CONFIGURATION, data, dataLength[0])
    }

    /**
     * Queues a unique-ID request for every slot marked valid in the stored status of the active UI
     * mode. It skips the 0 to 1 comparison that handleNotification uses, so slots already cached
     * are fetched again. It does nothing when no status is stored yet or the UI state is NONE.
     */
    override fun refreshSlots() {
        EdelStateManager.generalStatus?.let { generalStatus ->
            when (generalStatus.uiState) {
                EdelUIState.KEYPOSE -> {
                    generalStatus.keyposeValid?.forEachIndexed { index, value ->
                        if (value == 1.toShort()) {
                            // The commands are built through the connected device, not through
                            // this instance. The !! throws NullPointerException if no device is
                            // connected when this runs.
                            EdelBluetoothManager.addCommand(
                                    EdelBluetoothManager.connectedEdelDevice!!.getKeyposeUniqueId(
                                        index
                                    ),
                                    false
                                )
                        }
                    }
                }
                // Target mode refreshes targets first and then remote positions, the same order
                // the status branch uses.
                EdelUIState.TARGET_MODE -> {
                    generalStatus.targetValid?.forEachIndexed { index, value ->
                        if (value == 1.toShort()) {
                            EdelBluetoothManager.addCommand(
                                    EdelBluetoothManager.connectedEdelDevice!!.getTargetUniqueId(
                                        index
                                    ),
                                    false
                                )
                        }
                    }
                    generalStatus.remotePosValid?.forEachIndexed { index, value ->
                        if (value == 1.toShort()) {
                            EdelBluetoothManager.addCommand(
                                    EdelBluetoothManager.connectedEdelDevice!!.getPositionUniqueId(
                                        index
                                    ),
                                    false
                                )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The three unique-ID requests share the GET_ID type and differ only in the library call. The
     * reply frames use separate response types for keyposes, targets and remote positions.
     */
    override fun getKeyposeUniqueId(index: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_keyposeUniqueIdGet(data, dataLength, index)
        return EdelCommand(EdelCommandType.GET_ID, data, dataLength[0])
    }

    override fun getTargetUniqueId(index: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_targetUniqueIdGet(data, dataLength, index)
        return EdelCommand(EdelCommandType.GET_ID, data, dataLength[0])
    }

    override fun getPositionUniqueId(index: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_remotePosUniqueIdGet(data, dataLength, index)
        return EdelCommand(EdelCommandType.GET_ID, data, dataLength[0])
    }

    /**
     * With isFullSpeed set, the move uses relative speed 1.0 and zero acceleration ratios.
     * Otherwise it reads speed and both acceleration ratios from EdelStateManager at call time.
     * For example, stored speed 0.4 and accelerations 0.2 and 0.3 with isFullSpeed false put 0.4,
     * 0.2 and 0.3 into the command.
     */
    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        isFullSpeed: Boolean
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_KeyposeMoveCmd_t()
        arg.setStartIndex(startIndex)
        arg.setAimIndex(endIndex)
        arg.setIsLoopEnabled(if (isLoopEnabled) 1.toShort() else 0.toShort())
        arg.setRelativeSpeed(if (isFullSpeed) 1.0f else EdelStateManager.speed)
        arg.setAccelInRatio(if (isFullSpeed) 0.0f else EdelStateManager.accelerationIn)
        arg.setAccelOutRatio(if (isFullSpeed) 0.0f else EdelStateManager.accelerationOut)
        // -1.0 is passed here and in the speed overload. Only goToKeyposeWithFixedTime passes a
        // real duration.
        arg.setFixedDuration_sec(-1.0f)
        // The base-class method runs with the same arguments before the frame is encoded. Moving
        // this call after the encode would change the order of its side effects relative to the
        // command.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, isFullSpeed)
        libHeadModuleMk2.libHeadModuleMk2_keyposeMove(data, dataLength, arg)
        return EdelCommand(EdelCommandType.KEYPOSE, data, dataLength[0])
    }

    /**
     * Uses the caller's speed and zero acceleration ratios. The stored speed and acceleration
     * values in EdelStateManager are not read.
     */
    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        speed: Float
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_KeyposeMoveCmd_t()
        arg.setStartIndex(startIndex)
        arg.setAimIndex(endIndex)
        arg.setIsLoopEnabled(if (isLoopEnabled) 1.toShort() else 0.toShort())
        arg.setRelativeSpeed(speed)
        arg.setAccelInRatio(0.0f)
        arg.setAccelOutRatio(0.0f)
        arg.setFixedDuration_sec(-1.0f)
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, speed)
        libHeadModuleMk2.libHeadModuleMk2_keyposeMove(data, dataLength, arg)
        return EdelCommand(EdelCommandType.KEYPOSE, data, dataLength[0])

    }


    /**
     * Relative speed is fixed at 1.0 and duration carries the timing. For example, a duration of
     * 5.0 puts 5.0 seconds into the fixed-duration field. The base class is given -1.0 as the
     * speed.
     */
    override fun goToKeyposeWithFixedTime(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        duration: Float
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_KeyposeMoveCmd_t()
        arg.setStartIndex(startIndex)
        arg.setAimIndex(endIndex)
        arg.setIsLoopEnabled(if (isLoopEnabled) 1.toShort() else 0.toShort())
        arg.setRelativeSpeed(1.0f)
        arg.setAccelInRatio(0.0f)
        arg.setAccelOutRatio(0.0f)
        arg.setFixedDuration_sec(duration)
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, -1.0f)
        libHeadModuleMk2.libHeadModuleMk2_keyposeMove(data, dataLength, arg)
        return EdelCommand(EdelCommandType.KEYPOSE, data, dataLength[0])
    }

    /**
     * Aborts a keypose move. It shares the KEYPOSE type with moves, saves and deletes, so that
     * type alone does not identify the action.
     */
    override fun abortKeypose(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_keyposeAbort(data, dataLength)
        return EdelCommand(EdelCommandType.KEYPOSE, data, dataLength[0])
    }

    /**
     * Builds the same move struct as a regular keypose move, with the stored speed and
     * accelerations and loop off, but hands it to a separate transfer call. The fixed duration
     * field is not set here.
     */
    override fun getKeyposeTempDuration(startIndex: Int, endIndex: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_KeyposeMoveCmd_t()
        arg.setStartIndex(startIndex)
        arg.setAimIndex(endIndex)
        arg.setIsLoopEnabled(0.toShort())
        arg.setRelativeSpeed(EdelStateManager.speed)
        arg.setAccelInRatio(EdelStateManager.accelerationIn)
        arg.setAccelOutRatio(EdelStateManager.accelerationOut)
        libHeadModuleMk2.libHeadModuleMk2_keyposeTempDurationArgumentTransfer(
            data,
            dataLength,
            arg
        )
        return EdelCommand(EdelCommandType.TEMP_DURATION, data, dataLength[0])
    }

    /**
     * Asks for the keypose move duration. A KeyposeMoveDuration frame writes
     * EdelStateManager.keyposeMoveDuration when it arrives.
     */
    override fun getKeyposeMoveDuration(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_keyposeMoveDurationGet(data, dataLength)
        return EdelCommand(EdelCommandType.KEYPOSE_DURATION, data, dataLength[0])
    }

    /**
     * The slot's unique ID is the current time in whole epoch seconds, by integer division of
     * milliseconds. For example, 12345678 ms becomes 12345, so two saves within the same second
     * get the same ID.
     */
    override fun saveKeypose(keyposeIndex: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_keyposeStore(
            data,
            dataLength,
            keyposeIndex,
            System.currentTimeMillis() / 1000
        )
        return EdelCommand(EdelCommandType.KEYPOSE, data, dataLength[0])
    }

    /**
     * Deleting only sends the command. The cached keypose is nulled later, when a status frame in
     * keypose mode reports the slot as not valid.
     */
    override fun deleteKeypose(keyposeIndex: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_keyposeDelete(data, dataLength, keyposeIndex)
        return EdelCommand(EdelCommandType.KEYPOSE, data, dataLength[0])
    }

    /**
     * Only the aim index and speed are encoded; isDoubleTap reaches the base class alone. With
     * isFullSpeed the speed is 1.0, otherwise the stored EdelStateManager.speed is used.
     */
    override fun goToTarget(
        targetIndex: Int,
        isFullSpeed: Boolean,
        isDoubleTap: Boolean
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val cmd = LibHeadModuleMk2_TargetTransitionCmd_t()
        cmd.setAimIndex(targetIndex)
        cmd.setRelativeSpeed(if (isFullSpeed) 1.0f else EdelStateManager.speed)
        super.goToTarget(targetIndex, isFullSpeed, isDoubleTap)
        libHeadModuleMk2.libHeadModuleMk2_targetTransition(data, dataLength, cmd)
        return EdelCommand(EdelCommandType.TARGET, data, dataLength[0])
    }

    /**
     * Laser learning takes two calls. learningState 0 switches the laser on, and any other value
     * measures with the laser and learns. For example, 0 then 1 completes a learn, while 1 alone
     * skips the laser-on step.
     */
    override fun saveTargetWithLaser(targetIndex: Int, learningState: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_TargetLearnCmd_t()
        arg.setInd(targetIndex)
        arg.setUniqueID(System.currentTimeMillis() / 1000) //epoch
        // The direct distance is -1.0 in every learn command in this class, so none of them sends
        // a measured distance from the app.
        arg.setDirect_distance_cm(-1.0f)
        if (learningState == 0) {
            arg.setArgument(LibHeadModuleMk2_TargetLearnArgument_t.LibHeadModuleMk2_TargetLearnArgument_LaserOn)
        } else {
            arg.setArgument(LibHeadModuleMk2_TargetLearnArgument_t.LibHeadModuleMk2_TargetLearnArgument_MeasureWithLaserAndLearn)
        }
        libHeadModuleMk2.libHeadModuleMk2_targetLearn(data, dataLength, arg)
        return EdelCommand(EdelCommandType.TARGET, data, dataLength[0])
    }

    /**
     * Learning without focus also takes two poses. learningState 0 records the first pose, and any
     * other value records the second. Between them, the status branch reports whether the head has
     * moved enough.
     */
    override fun saveTargetWithWithoutFocus(targetIndex: Int, learningState: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_TargetLearnCmd_t()
        arg.setInd(targetIndex)
        arg.setUniqueID(System.currentTimeMillis() / 1000) //epoch
        arg.setDirect_distance_cm(-1.0f)

        if (learningState == 0) {
            arg.setArgument(LibHeadModuleMk2_TargetLearnArgument_t.LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusFirstPose)
        } else {
            arg.setArgument(LibHeadModuleMk2_TargetLearnArgument_t.LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusSecondPose)
        }
        libHeadModuleMk2.libHeadModuleMk2_targetLearn(data, dataLength, arg)

        return EdelCommand(EdelCommandType.TARGET, data, dataLength[0])
    }

    /**
     * Abort sends index -1 and uniqueID 0, so no real slot is named.
     */
    override fun abortTargetLearning(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_TargetLearnCmd_t()
        arg.setInd(-1)
        arg.setUniqueID(0)
        arg.setDirect_distance_cm(-1.0f)
        arg.setArgument(LibHeadModuleMk2_TargetLearnArgument_t.LibHeadModuleMk2_TargetLearnArgument_Abort)
        libHeadModuleMk2.libHeadModuleMk2_targetLearn(data, dataLength, arg)
        return EdelCommand(EdelCommandType.TARGET, data, dataLength[0])
    }

    /**
     * Releases a locked target. It uses the TARGET type like the other target commands.
     */
    override fun targetDisengage(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_targetDisengage(data, dataLength)
        return EdelCommand(EdelCommandType.TARGET, data, dataLength[0])
    }

    /**
     * As with keyposes, the cached target is cleared only when a later status frame in target mode
     * shows the slot as not valid.
     */
    override fun deleteTarget(targetIndex: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_targetDelete(data, dataLength, targetIndex)
        return EdelCommand(EdelCommandType.TARGET, data, dataLength[0])
    }

    override fun abortTargetTransition(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_targetTransitionAbort(data, dataLength)
        return EdelCommand(EdelCommandType.TARGET, data, dataLength[0])

    }

    /**
     * Asks for the target transition duration. A TargetTransitionDuration frame stores it in
     * EdelStateManager.targetTransitionDuration.
     */
    override fun getTargetMoveDuration(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_targetTransitionDurationGet(data, dataLength)
        return EdelCommand(EdelCommandType.TARGET_DURATION, data, dataLength[0])
    }

    /**
     * Anything other than KEYPOSE or TARGET_MODE is sent as the native None state. This mirrors
     * the mapping in the status branch, where any other UI state reads back as NONE.
     */
    override fun changeUiState(state: EdelUIState): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val uiState = when (state) {
            EdelUIState.KEYPOSE -> {
                LibHeadModuleMk2_UiState_t.LibHeadModuleMk2_UiState_Keypose
            }
            EdelUIState.TARGET_MODE -> {
                LibHeadModuleMk2_UiState_t.LibHeadModuleMk2_UiState_TargetMode
            }
            else -> {
                LibHeadModuleMk2_UiState_t.LibHeadModuleMk2_UiState_None
            }
        }
        libHeadModuleMk2.libHeadModuleMk2_uiStateChange(
            data,
            dataLength,
            uiState
        )
        return EdelCommand(EdelCommandType.UI_STATE, data, dataLength[0])
    }

    /**
     * Mirrors the full-speed keypose move for remote positions. Full speed means 1.0 and no
     * acceleration; otherwise the stored speed and acceleration ratios are read at call time.
     */
    override fun remotePositionMove(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        isFullSpeed: Boolean
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_RemotePositionMoveCmd_t()
        arg.setStartIndex(startIndex)
        arg.setAimIndex(endIndex)
        arg.setIsLoopEnabled(if (isLoopEnabled) 1.toShort() else 0.toShort())
        arg.setRelativeSpeed(if (isFullSpeed) 1.0f else EdelStateManager.speed)
        arg.setAccelInRatio(if (isFullSpeed) 0.0f else EdelStateManager.accelerationIn)
        arg.setAccelOutRatio(if (isFullSpeed) 0.0f else EdelStateManager.accelerationOut)
        arg.setFixedDuration_sec(-1.0f)
        super.remotePositionMove(startIndex, endIndex, isLoopEnabled, isFullSpeed)
        libHeadModuleMk2.libHeadModuleMk2_remotePositionMove(data, dataLength, arg)
        return EdelCommand(EdelCommandType.REMOTE_POSITION, data, dataLength[0])
    }

    /**
     * Mirrors the speed overload of goToKeypose: the caller's speed, with both acceleration ratios
     * at 0.
     */
    override fun remotePositionMove(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        speed: Float
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_RemotePositionMoveCmd_t()
        arg.setStartIndex(startIndex)
        arg.setAimIndex(endIndex)
        arg.setIsLoopEnabled(if (isLoopEnabled) 1.toShort() else 0.toShort())
        arg.setRelativeSpeed(speed)
        arg.setAccelInRatio(0.0f)
        arg.setAccelOutRatio(0.0f)
        arg.setFixedDuration_sec(-1.0f)
        super.remotePositionMove(startIndex, endIndex, isLoopEnabled, speed)
        libHeadModuleMk2.libHeadModuleMk2_remotePositionMove(data, dataLength, arg)
        return EdelCommand(EdelCommandType.REMOTE_POSITION, data, dataLength[0])
    }

    /**
     * Timing comes from duration. Relative speed is -1.0 here, while goToKeyposeWithFixedTime uses
     * 1.0 for the same purpose.
     */
    override fun remotePositionMoveFixedTime(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        duration: Float
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val arg = LibHeadModuleMk2_RemotePositionMoveCmd_t()
        arg.setStartIndex(startIndex)
        arg.setAimIndex(endIndex)
        arg.setIsLoopEnabled(if (isLoopEnabled) 1.toShort() else 0.toShort())
        arg.setRelativeSpeed(-1.0f)
        arg.setAccelInRatio(0.0f)
        arg.setAccelOutRatio(0.0f)
        arg.setFixedDuration_sec(duration)
        libHeadModuleMk2.libHeadModuleMk2_remotePositionMove(data, dataLength, arg)
        return EdelCommand(EdelCommandType.REMOTE_POSITION, data, dataLength[0])
    }

    /**
     * Aborts a remote position move with the REMOTE_POSITION type, shared by the moves, stores and
     * deletes.
     */
    override fun remotePositionMoveAbort(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_remotePositionMoveAbort(data, dataLength)
        return EdelCommand(EdelCommandType.REMOTE_POSITION, data, dataLength[0])

    }

    /**
     * The unique ID is the epoch time in whole seconds, as in saveKeypose, so remote positions
     * stored within the same second share an ID.
     */
    override fun remotePositionStore(index: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_remotePositionStore(
            data,
            dataLength,
            index,
            System.currentTimeMillis() / 1000
        )
        return EdelCommand(EdelCommandType.REMOTE_POSITION, data, dataLength[0])
    }

    /**
     * The cached remote position is nulled later, when a target-mode status frame marks the index
     * as not valid.
     */
    override fun deleteRemotePosition(index: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_remotePositionDelete(data, dataLength, index)
        return EdelCommand(EdelCommandType.REMOTE_POSITION, data, dataLength[0])
    }

    /**
     * Asks for the remote position move duration, stored by the RemotePositionMoveDuration branch.
     */
    override fun getRemotePositionMoveDuration(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_remotePositionMoveDurationGet(data, dataLength)
        return EdelCommand(EdelCommandType.REMOTE_POS_DURATION, data, dataLength[0])
    }

    /**
     * focusAmount is passed as an Int, unchanged, to the manual focus call.
     */
    override fun focusMove(focusAmount: Int): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_manualFocus(data, dataLength, focusAmount)
        return EdelCommand(EdelCommandType.FOCUS, data, dataLength[0])
    }

    /**
     * Starts head calibration. While the head searches in either direction, the status branch
     * reports BASIC_CALIBRATION.
     */
    override fun headCalibrate(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_headCalibrate(data, dataLength)
        return EdelCommand(EdelCommandType.CALIBRATE, data, dataLength[0])
    }

    /**
     * The placement defaults to ground with the module on the right. Only GROUND_lEFT, TRIPOD_LEFT
     * and TRIPOD_RIGHT replace it, so any other PlacementType keeps the default. For example,
     * TRIPOD_LEFT becomes OnTripod_ModuleLeftSide.
     */
    override fun slideCalibrate(type: PlacementType): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        var placementType =
            LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleRightSide
        if (type == PlacementType.GROUND_lEFT) {
            placementType =
                LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_LEFT) {
            placementType =
                LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_RIGHT) {
            placementType =
                LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleRightSide
        }

        libHeadModuleMk2.libHeadModuleMk2_remoteSlideModuleCalibrate(
            data,
            dataLength,
            placementType
        )
        return EdelCommand(EdelCommandType.CALIBRATE, data, dataLength[0])
    }

    /**
     * Both shift values go into one frame, so a call that moves only one axis passes 0 for the
     * other.
     */
    override fun shiftTarget(xShift: Float, yShift: Float): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_targetShift(data, dataLength, xShift, yShift)
        return EdelCommand(EdelCommandType.SHIFT_TARGET, data, dataLength[0])
    }

    /**
     * The lens model enum is handed straight to the library. While the lens loads, the status
     * branch reports the macro and infinity search states.
     */
    override fun loadLens(lensModelType: LensModelType): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_lensModelTransfer(data, dataLength, lensModelType)
        return EdelCommand(EdelCommandType.LENS, data, dataLength[0])
    }

    /**
     * All record commands, including the status request, share the RECORD type. The type alone
     * therefore cannot tell start, complete, abort, playback or status apart.
     */
    override fun startRecord(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordStart(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])
    }

    /**
     * Completes a recording. Whether one is valid afterwards shows in the recordValid flag of the
     * next general status.
     */
    override fun completeRecord(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordComplete(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])
    }

    override fun abortRecord(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordAbort(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])
    }

    override fun recordPlaybackRestart(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordPlaybackRestart(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])
    }

    /**
     * Sends the head back to the recording's initial pose without starting playback.
     */
    override fun recordPlaybackGoToStart(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordPlaybackGotoInitialPose(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])
    }

    override fun recordPlaybackStop(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordPlaybackStop(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])
    }

    /**
     * Deletes the recorded playback through the library's delete call.
     */
    override fun recordPlaybackClear(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordPlaybackDelete(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])

    }

    /**
     * Asks for record status. A RecordStatusResponse frame stores the playback and record times.
     */
    override fun getRecordStatus(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_recordStatusGet(data, dataLength)
        return EdelCommand(EdelCommandType.RECORD, data, dataLength[0])
    }

    /**
     * Converts between two SWIG enums by integer value. This works only while the app-side setup
     * and the head-module setup share numbers, and swigToEnum throws IllegalArgumentException when
     * no constant has that value.
     */
    override fun selectSetup(setup: EdlSetup_t): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)

        libHeadModuleMk2.libHeadModuleMk2_configurationSet(
            data, dataLength,
            LibHeadModuleMk2_EdlSetup_t.swigToEnum(setup.swigValue())
        )

        return EdelCommand(EdelCommandType.CONFIGURATION, data, dataLength[0])
    }

    /**
     * Clears the configuration. parseConfiguration turns any value it does not list into NONE.
     */
    override fun clearConfiguration(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_configurationClear(data, dataLength)
        return EdelCommand(EdelCommandType.CONFIGURATION, data, dataLength[0])
    }

    /**
     * Starts a real timelapse. The command struct is the same one calculateTimelapseParameters
     * builds, except that the interval simulation flag is 0 here.
     */
    override fun startTimelapse(
        howLongAreWeHereFor: Int,
        preDelaySeconds: Int,
        timeWarperValues: FloatArray,
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        interval: Float,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS: Long
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val cmd = LibHeadModuleMk2_TimelapseCmd_t()

        // Keypose mode fills the keypose indices and sets the remote-position and target indices
        // to -1. The other mode does the reverse. For example, keypose mode with start 0 and end 2
        // sends keypose 0 to 2 with remote positions -1 and target -1, and targetIndex is not
        // sent.
        if (isKeyposeMode) {
            cmd.setKeyposeStartIndex(startIndex)
            cmd.setKeyposeAimIndex(endIndex)
            cmd.setRemotePosStartIndex(-1)
            cmd.setRemotePosAimIndex(-1)
            cmd.setTargetActiveIndex(-1)
        } else {
            cmd.setKeyposeStartIndex(-1)
            cmd.setKeyposeAimIndex(-1)
            cmd.setRemotePosStartIndex(startIndex)
            cmd.setRemotePosAimIndex(endIndex)
            cmd.setTargetActiveIndex(targetIndex)
        }

        cmd.setStartEpoch(System.currentTimeMillis() / 1000) //epoch
        // Acceleration ratios are 0 for timelapse whatever is stored in EdelStateManager.
        cmd.setAccelInRatio(0.0f)
        cmd.setAccelOutRatio(0.0f)
        cmd.setHowLongAreWeHereForSec(howLongAreWeHereFor.toFloat())
        // The pre-delay is widened to Long for the postpone field; the value is unchanged.
        cmd.setPostponeTimeSec(preDelaySeconds.toLong())
        cmd.setIntervalSecFixed(interval)
        cmd.setMotionWarperEnabled((if (isMotionWarpEnabled) 1 else 0).toShort()) // 0 or 1
        cmd.setMotionWarperValues(motionWarperValues)
        // 0 runs the timelapse for real; calculateTimelapseParameters sets 1 instead to get
        // computed values only.
        cmd.setRunIntervalSimulation(0.toShort())
        cmd.setTotalShotCountFixed(totalShotCount)
        cmd.setTimeWarperValues(timeWarperValues)
        cmd.setShutterSpeed_ms(shutterSpeedMS)

        // The return struct is filled by the start call but not read here. Only the encoded frame
        // is returned.
        val retVal = LibHeadModuleMk2_TimelapseReturnVal_t()
        libHeadModuleMk2.libHeadModuleMk2_timelapseStart(data, dataLength, cmd, retVal)
        return EdelCommand(EdelCommandType.TIMELAPSE, data, dataLength[0])
    }

    /**
     * Builds the same timelapse command with the interval simulation flag at 1 and reads the
     * computed values out of the return struct. The encoded frame in data is discarded, so nothing
     * is sent to the device from here.
     */
    override fun calculateTimelapseParameters(
        howLongAreWeHereFor: Int,
        preDelaySeconds: Int,
        timeWarperValues: FloatArray,
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        interval: Float,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS: Long
    ): EdelTimelapseData {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val cmd = LibHeadModuleMk2_TimelapseCmd_t()

        if (isKeyposeMode) {
            cmd.setKeyposeStartIndex(startIndex)
            cmd.setKeyposeAimIndex(endIndex)
            cmd.setRemotePosStartIndex(-1)
            cmd.setRemotePosAimIndex(-1)
            cmd.setTargetActiveIndex(-1)
        } else {
            cmd.setKeyposeStartIndex(-1)
            cmd.setKeyposeAimIndex(-1)
            cmd.setRemotePosStartIndex(startIndex)
            cmd.setRemotePosAimIndex(endIndex)
            cmd.setTargetActiveIndex(targetIndex)
        }

        cmd.setStartEpoch(System.currentTimeMillis() / 1000) //epoch
        cmd.setAccelInRatio(0.0f)
        cmd.setAccelOutRatio(0.0f)
        cmd.setHowLongAreWeHereForSec(howLongAreWeHereFor.toFloat())
        cmd.setPostponeTimeSec(preDelaySeconds.toLong())
        cmd.setIntervalSecFixed(interval)
        cmd.setMotionWarperEnabled((if (isMotionWarpEnabled) 1 else 0).toShort()) // 0 or 1
        cmd.setMotionWarperValues(motionWarperValues)
        cmd.setRunIntervalSimulation(1.toShort())
        cmd.setTotalShotCountFixed(totalShotCount)
        cmd.setTimeWarperValues(timeWarperValues)
        cmd.setShutterSpeed_ms(shutterSpeedMS)

        // The log shows the stored acceleration values, but the command above sends 0 for both
        // ratios.
        Log.d(
            "TIMELAPSEPOST",
            "keyposeStartIndex: $startIndex keyposeAimIndex: $endIndex accelInRatio: ${EdelStateManager.accelerationIn} accelOutRatio: ${EdelStateManager.accelerationOut}" +
                    " howLongAreWeFor: $howLongAreWeHereFor motionWarperEnabled: $isMotionWarpEnabled motionWarperValues " +
                    Arrays.toString(
                        motionWarperValues
                    ) + " timeWarperValues ${Arrays.toString(timeWarperValues)}" +
                    "totalFrameCount: $totalShotCount shutterSpeed_ms: $shutterSpeedMS"
        )

        val retVal = LibHeadModuleMk2_TimelapseReturnVal_t()
        libHeadModuleMk2.libHeadModuleMk2_timelapseStart(data, dataLength, cmd, retVal)

        // Total frames, partial time-warp seconds, partial motion-warp percentages and the
        // computed interval all come from the simulated start call.
        val totalFrames = retVal.getTotalShotCountCalculated()
        val timeWarperSeconds = retVal.getTimeWarperPartialSeconds()
        val motionWarperPercentages = retVal.getMotionWarperPartialPercentages()
        val intervalSec = retVal.getIntervalCalculatedSec()

        return EdelTimelapseData(totalFrames, timeWarperSeconds, motionWarperPercentages, intervalSec)
    }

    /**
     * Stops a timelapse through the library's stop call, sharing the TIMELAPSE type with start and
     * resume.
     */
    override fun timelapseAbort(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_timelapseStop(data, dataLength)
        return EdelCommand(EdelCommandType.TIMELAPSE, data, dataLength[0])
    }

    /**
     * Pause has its own TIMELAPSE_PAUSE type, while resume uses the general TIMELAPSE type.
     */
    override fun timelapsePause(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_timelapsePause(data, dataLength)
        return EdelCommand(EdelCommandType.TIMELAPSE_PAUSE, data, dataLength[0])

    }

    override fun timelapseResume(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_timelapseResume(data, dataLength)
        return EdelCommand(EdelCommandType.TIMELAPSE, data, dataLength[0])

    }

    /**
     * Fills the stop-motion command with the same keypose or remote-position index rule as the
     * timelapse builders, and zero acceleration ratios. The return struct is not read.
     */
    override fun startStopMotion(
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS: Long
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val cmd = LibHeadModuleMk2_StopmotionCmd_t()
        // Keypose mode sends the keypose indices and -1 for remote positions and target; the other
        // mode sends remote positions and the target index.
        if (isKeyposeMode) {
            cmd.setKeyposeStartIndex(startIndex)
            cmd.setKeyposeAimIndex(endIndex)
            cmd.setRemotePosStartIndex(-1)
            cmd.setRemotePosAimIndex(-1)
            cmd.setTargetActiveIndex(-1)
        } else {
            cmd.setKeyposeStartIndex(-1)
            cmd.setKeyposeAimIndex(-1)
            cmd.setRemotePosStartIndex(startIndex)
            cmd.setRemotePosAimIndex(endIndex)
            cmd.setTargetActiveIndex(targetIndex)
        }
        cmd.setAccelInRatio(0.0f)
        cmd.setAccelOutRatio(0.0f)
        cmd.setMotionWarperEnabled((if (isMotionWarpEnabled) 1 else 0).toShort())
        cmd.setMotionWarperValues(motionWarperValues)
        cmd.setTotalShotCountFixed(totalShotCount)
        cmd.setShutterSpeed_ms(shutterSpeedMS)
        val retVal = LibHeadModuleMk2_StopmotionReturnVal_t()
        libHeadModuleMk2.libHeadModuleMk2_stopmotionStart(data, dataLength, cmd, retVal)
        return EdelCommand(EdelCommandType.STOP_MOTION, data, dataLength[0])
    }

    /**
     * No simulation flag is set here. The same start routine as startStopMotion is called, the
     * encoded frame is discarded, and only the partial motion-warp percentages are returned.
     */
    override fun calculateStopMotionParameters(
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS: Long
    ): EdelStopMotionData {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val cmd = LibHeadModuleMk2_StopmotionCmd_t()
        if (isKeyposeMode) {
            cmd.setKeyposeStartIndex(startIndex)
            cmd.setKeyposeAimIndex(endIndex)
            cmd.setRemotePosStartIndex(-1)
            cmd.setRemotePosAimIndex(-1)
            cmd.setTargetActiveIndex(-1)
        } else {
            cmd.setKeyposeStartIndex(-1)
            cmd.setKeyposeAimIndex(-1)
            cmd.setRemotePosStartIndex(startIndex)
            cmd.setRemotePosAimIndex(endIndex)
            cmd.setTargetActiveIndex(targetIndex)
        }
        cmd.setAccelInRatio(0.0f)
        cmd.setAccelOutRatio(0.0f)
        cmd.setMotionWarperEnabled((if (isMotionWarpEnabled) 1 else 0).toShort())
        cmd.setMotionWarperValues(motionWarperValues)
        cmd.setTotalShotCountFixed(totalShotCount)
        cmd.setShutterSpeed_ms(shutterSpeedMS)
        val retVal = LibHeadModuleMk2_StopmotionReturnVal_t()
        libHeadModuleMk2.libHeadModuleMk2_stopmotionStart(data, dataLength, cmd, retVal)
        return EdelStopMotionData(retVal.getMotionWarperPartialPercentages())
    }

    override fun stopMotionAbort(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_stopmotionAbort(data, dataLength)
        return EdelCommand(EdelCommandType.STOP_MOTION, data, dataLength[0])
    }

    /**
     * Captures the current frame and moves on to the next one. While the head works, the status
     * branch reports STOP_MOTION_PROCESSING through the busy flag.
     */
    override fun stopMotionCaptureAndGoNext(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_stopmotionCaptureAndGoNextFrame(data, dataLength)
        return EdelCommand(EdelCommandType.STOP_MOTION, data, dataLength[0])
    }

    /**
     * Captures the current frame and stays in place, unlike stopMotionCaptureAndGoNext.
     */
    override fun stopMotionCaptureAndStop(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_stopmotionCaptureAndStay(data, dataLength)
        return EdelCommand(EdelCommandType.STOP_MOTION, data, dataLength[0])
    }

    override fun stopMotionShotListGet(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_stopmotionShotListGet(data, dataLength)
        return EdelCommand(EdelCommandType.STOP_MOTION, data, dataLength[0])
    }

    /**
     * frameIndex is a Long and is passed unchanged to the library.
     */
    override fun stopMotionGoThisFrame(frameIndex: Long): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_stopmotionGoThisFrame(data, dataLength, frameIndex)
        return EdelCommand(EdelCommandType.STOP_MOTION, data, dataLength[0])
    }

    override fun stopMotionShotListParse(shotList: ShortArray): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_stopmotionShotListParse(data, shotList)
        return EdelCommand(EdelCommandType.STOP_MOTION, data, dataLength[0])
    }

    /**
     * Builds a 360 command from the UI values. The direction and the shutter duration are
     * converted on the way.
     */
    override fun start360Mode(
        tiltPass: Int,
        isAutomatic: Boolean,
        tiltAngle: Float,
        isDirectionCW: Boolean,
        shutterDurationSec: Float,
        perPassShotCount: Int,
        panRange: Float
    ): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        val cmd = LibHeadModuleMk2_Mode360Cmd_t()
        cmd.setIsAutomatic(if (isAutomatic) 1.toShort() else 0.toShort())
        // The app passes clockwise, but the command stores counter-clockwise, so the value is
        // inverted: isDirectionCW true sends 0 and false sends 1.
        cmd.setPanDirection_isCcw((if (isDirectionCW) 0 else 1).toShort())
        cmd.setPanShotCountPerPass(perPassShotCount)
        cmd.setTiltPass(tiltPass)
        cmd.setTiltRange_deg(tiltAngle)
        // Seconds become whole milliseconds by truncation. For example, 0.25 s gives 250 ms and
        // 0.0015 s gives 1 ms.
        cmd.setShutterDuration_ms((shutterDurationSec * 1000).toInt())
        cmd.setPanRange_deg(panRange)
        libHeadModuleMk2.libHeadModuleMk2_mode360Start(data, dataLength, cmd)
        return EdelCommand(EdelCommandType.PAN_360, data, dataLength[0])
    }

    override fun mode360Abort(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_mode360Abort(data, dataLength)
        return EdelCommand(EdelCommandType.PAN_360, data, dataLength[0])
    }

    override fun mode360MoveAndShoot(): EdelCommand {
        val data = ShortArray(256)
        val dataLength = IntArray(1)
        libHeadModuleMk2.libHeadModuleMk2_mode360MoveAndShoot(data, dataLength)
        return EdelCommand(EdelCommandType.PAN_360, data, dataLength[0])
    }

    /**
     * All lens-learning commands go through one library call that takes a command enum, a float
     * and a short. Arguments a command does not use are passed as 0.
     */
    override fun startLensLearn(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_lensLearnCommand(
            data,
            dataLength,
            LibHeadModuleMk2_LensLearningCmd.LibHeadModuleMk2_LensLearningCmd_StartLearning,
            0.0f,
            0.toShort()
        )
        return EdelCommand(EdelCommandType.LENS_LEARN, data, dataLength[0])
    }

    /**
     * Abort uses its own LENS_LEARN_ABORT type, while starting uses LENS_LEARN.
     */
    override fun abortLensLearn(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_lensLearnCommand(
            data,
            dataLength,
            LibHeadModuleMk2_LensLearningCmd.LibHeadModuleMk2_LensLearningCmd_Abort,
            0.0f,
            0.toShort()
        )
        return EdelCommand(EdelCommandType.LENS_LEARN_ABORT, data, dataLength[0])
    }

    /**
     * confirmed true sends 1 in the short slot, false sends 0, and the float slot stays 0.0.
     */
    override fun lensInfinityConfirm(confirmed: Boolean): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_lensLearnCommand(
            data,
            dataLength,
            LibHeadModuleMk2_LensLearningCmd.LibHeadModuleMk2_LensLearningCmd_InfinityConfirmation,
            0.0f,
            if (confirmed) 1.toShort() else 0.toShort()
        )
        return EdelCommand(EdelCommandType.LENS_CONFIRM_INFINITY, data, dataLength[0])
    }

    /**
     * The distance goes into the float slot unchanged, and the short slot is 0.
     */
    override fun lensKeyframeDistanceSend(distance: Float): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_lensLearnCommand(
            data,
            dataLength,
            LibHeadModuleMk2_LensLearningCmd.LibHeadModuleMk2_LensLearningCmd_KeyframeDistanceSend,
            distance,
            0.toShort()
        )
        return EdelCommand(EdelCommandType.LENS_SEND_DISTANCE, data, dataLength[0])
    }

    /**
     * Same encoding as the infinity confirmation: 1 for confirmed, 0 otherwise.
     */
    override fun lensMacroConfirmation(confirmed: Boolean): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_lensLearnCommand(
            data,
            dataLength,
            LibHeadModuleMk2_LensLearningCmd.LibHeadModuleMk2_LensLearningCmd_MacroConfirmation,
            0.0f,
            if (confirmed) 1.toShort() else 0.toShort()
        )
        return EdelCommand(EdelCommandType.LENS_CONFIRM_MACRO, data, dataLength[0])
    }

    /**
     * Asks for the timelapse FPS, which the TimelapseFPSResponse branch stores in
     * EdelStateManager.timelapseFps.
     */
    override fun getTimelapseFps(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_timelapseFpsGet(data, dataLength)
        return EdelCommand(EdelCommandType.TIMELAPSE_FPS, data, dataLength[0])
    }

    /**
     * The start call carries the current epoch time in whole seconds. While calibration runs, the
     * status branch reports FOCUS_BACKLASH_CALIBRATION.
     */
    override fun focusBacklashCalibrationStart(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_focusBacklashCalibrationStart(
            data,
            dataLength,
            System.currentTimeMillis() / 1000
        )
        return EdelCommand(EdelCommandType.FOCUS_BACKLASH_CALIBRATION, data, dataLength[0])
    }

    override fun focusBacklashCalibrationAbort(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_focusBacklashCalibrationAbort(data, dataLength)
        return EdelCommand(EdelCommandType.FOCUS_BACKLASH_CALIBRATION, data, dataLength[0])
    }

    /**
     * seeMotion true sends 1, false sends 0.
     */
    override fun focusBacklashCalibrationConfirmMotion(seeMotion: Boolean): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_focusBacklashCalibrationDoYouSeeMotion(
            data,
            dataLength,
            if (seeMotion) 1.toShort() else 0.toShort()
        )
        return EdelCommand(EdelCommandType.FOCUS_BACKLASH_CALIBRATION, data, dataLength[0])
    }

    /**
     * The flag is inverted because the library setter takes a muted flag: isOpen true sends 0 and
     * false sends 1.
     */
    override fun setBuzzerState(isOpen: Boolean): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_settingsBuzzerMutedSet(
            data,
            dataLength,
            if (isOpen) 0.toShort() else 1.toShort()
        )
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * durationMs is passed to the trigger duration setter unchanged.
     */
    override fun setShutterDurationSeconds(durationMs: Long): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_settingsTriggerDurationSet(data, dataLength, durationMs)
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * A fixed 0 is passed ahead of the value; only the Int value varies between calls.
     */
    override fun setLaserOffsetHorizontal(value: Int): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_laserModule_xOffsetSet_byIndex(
            data,
            dataLength,
            0.toShort(),
            value
        )
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * Uses the same fixed 0 argument as the horizontal setter.
     */
    override fun setLaserOffsetVertical(value: Int): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_laserModule_zOffsetSet_byIndex(
            data,
            dataLength,
            0.toShort(),
            value
        )
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * The v2 vertical offset takes a Float and has no fixed leading argument. The Settings branch
     * stores it as laserZVerticalOffSetV2, separate from the older vertical offset.
     */
    override fun setLaserOffsetVerticalV2(value: Float): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_laserModule_zOffsetSet_byIndex_v2(data, dataLength, value)
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * The three sensor offset setters each take a Float and differ only in the axis their library
     * call sets.
     */
    override fun setSensorXOffsetByIndex(value: Float): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sensor_xOffsetSet_byIndex(data, dataLength, value)
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    override fun setSensorYOffsetByIndex(value: Float): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sensor_yOffsetSet_byIndex(data, dataLength, value)
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    override fun setSensorZOffsetByIndex(value: Float): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sensor_zOffsetSet_byIndex(data, dataLength, value)
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * Asks for settings. How the reply is decoded depends on whether this object is a HeadPlusPro,
     * as chosen in the Settings branch.
     */
    override fun getSettings(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_settingsGet(data, dataLength)
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    override fun triggerTest(durationMs: Long): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_triggerPhotoTest(data, dataLength)
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * isEnabled true sends 1. The resulting mode shows in the next status as
     * isDeviceOnHighPowerMode.
     */
    override fun setDeviceHighPowerMode(isEnabled: Boolean): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_highPowerMode_panTiltEnable(
            data,
            dataLength,
            if (isEnabled) 1.toShort() else 0.toShort()
        )
        return EdelCommand(EdelCommandType.SETTINGS, data, dataLength[0])
    }

    /**
     * The relative setter takes the Int unchanged, while setDirectFocus converts its value to
     * Float for the direct setter.
     */
    override fun shiftFocus(moveAmount: Int): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_focusDistanceOffset_relativeSet(
            data,
            dataLength,
            moveAmount
        )
        return EdelCommand(EdelCommandType.FOCUS, data, dataLength[0])
    }

    /**
     * moveAmount is converted to Float before it is passed, so 7 is sent as 7.0. It uses the
     * DIRECT_FOCUS type rather than FOCUS.
     */
    override fun setDirectFocus(moveAmount: Int): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_focusDistanceOffset_directSet(data, dataLength, moveAmount.toFloat())
        return EdelCommand(EdelCommandType.DIRECT_FOCUS, data, dataLength[0])
    }

    /**
     * Angular and linear speeds travel together in one frame.
     */
    override fun dollyMove(angularSpeed: Float, linearSpeed: Float): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_dollyFreeMove(data, dataLength, angularSpeed, linearSpeed)
        return EdelCommand(EdelCommandType.DOLLY_MOVE, data, dataLength[0])
    }

    /**
     * The when has no else branch, so adding a value to EdelDollyPathType stops this from
     * compiling until the new value is mapped. SLIDE maps to the native Linear type and ARC to
     * Curve.
     */
    override fun startDollyPathCreationProcedure(dollyPathType: EdelDollyPathType): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        val type = when (dollyPathType) {
            EdelDollyPathType.SLIDE -> LibHeadModuleMk2_DollyPathCreateType.LibHeadModuleMk2_DollyPathCreateType_Linear
            EdelDollyPathType.DOLLY -> LibHeadModuleMk2_DollyPathCreateType.LibHeadModuleMk2_DollyPathCreateType_Dolly
            EdelDollyPathType.ARC -> LibHeadModuleMk2_DollyPathCreateType.LibHeadModuleMk2_DollyPathCreateType_Curve
            EdelDollyPathType.MODE_360 -> LibHeadModuleMk2_DollyPathCreateType.LibHeadModuleMk2_DollyPathCreateType_360
            EdelDollyPathType.INSTANT_PATH -> LibHeadModuleMk2_DollyPathCreateType.LibHeadModuleMk2_DollyPathCreateType_InstantPath
        }

        libHeadModuleMk2.libHeadModuleMk2_dollyPathCreate_startProcedure(data, dataLength, type)

        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, data, dataLength[0])
    }

    /**
     * Confirms the head and dolly orientation, the step the status branch shows as
     * WAIT_FOR_HEAD_DOLLY_ORIENTATION or ORIENTATION_AUTO_TURNING.
     */
    override fun confirmHeadDollyOrientation(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_dollyPathCreate_headDolyOrientationOK(data, dataLength)

        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, data, dataLength[0])
    }

    /**
     * Confirms the initial rotation, the step shown as WAIT_FOR_INITIAL_ROTATION.
     */
    override fun confirmDollyInitialRotation(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_dollyPathCreate_initialRotationOk(data, dataLength)

        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, data, dataLength[0])
    }

    /**
     * Finalises a curve path after the curve steps reported by the status branch.
     */
    override fun confirmDollyCurve(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_dollyPathCreate_curveFinalise(data, dataLength)

        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, data, dataLength[0])
    }

    /**
     * Aborts path learning. The four path-learning commands share the DOLLY_PATH_LEARN type.
     */
    override fun abortDollyPathLearning(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_dollyPathCreate_abort(data, dataLength)

        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, data, dataLength[0])
    }

    /**
     * Deletes the current path. It uses the DOLLY_PATH type, as dollyPathRecover does, not the
     * learning type.
     */
    override fun deleteCurrentDollyPath(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_dollyPathCreate_deleteCurrentPath(data, dataLength)

        return EdelCommand(EdelCommandType.DOLLY_PATH, data, dataLength[0])
    }

    /**
     * While the head reports a valid path with its recovery flag at 1, the status branch shows
     * PATH_RECOVERY_RUNNING, ahead of any head state.
     */
    override fun dollyPathRecover(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_dollyPathRecover(data, dataLength)

        return EdelCommand(EdelCommandType.DOLLY_PATH, data, dataLength[0])
    }

    /**
     * The pose and speed arrays are copied into the command as given, with no length check on this
     * side. computationOnly is passed to the library beside the command rather than inside it.
     */
    override fun sequencerMove(
        posesArray: IntArray,
        speedArray: FloatArray,
        accelInRatio: Float,
        isLoopEnabled: Short,
        computationOnly: Short
    ): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        val cmd = LibHeadModuleMk2_SequenceCmd_t()
        cmd.setKeypose_slots(posesArray)
        cmd.setSpeed(speedArray)
        cmd.setAccelInRatio(accelInRatio)
        cmd.setIsLoopEnabled(isLoopEnabled)

        libHeadModuleMk2.libHeadModuleMk2_sequencerMove(data, dataLength, computationOnly, cmd)

        return EdelCommand(EdelCommandType.SEQUENCER_MOVE, data, dataLength[0])
    }

    /**
     * enabled is a raw Short passed through unchanged. The resulting flag comes back in the
     * general status as sequencerEnabled.
     */
    override fun sequencerModeEnable(enabled: Short): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_sequencerModeEnable(data, dataLength, enabled)

        return EdelCommand(EdelCommandType.SEQUENCER_ENABLE, data, dataLength[0])
    }

    override fun sequencerMoveAbort(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_sequencerMoveAbort(data, dataLength)

        return EdelCommand(EdelCommandType.SEQUENCER_ABORT, data, dataLength[0])
    }

    override fun sequencerRewind(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_sequencerRewind(data, dataLength)

        return EdelCommand(EdelCommandType.SEQUENCER_REWIND, data, dataLength[0])
    }

    /**
     * Asks for sequencer status. A SequencerStatus frame, when it arrives, replaces
     * EdelStateManager.sequencerStatus.
     */
    override fun updateSequencerStatus(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_sequencerStatusGet(data, dataLength)

        return EdelCommand(EdelCommandType.SEQUENCER_STATUS_GET, data, dataLength[0])
    }

    /**
     * a0, a1 and the setup angle are passed unchanged. The status branch later reports jibOneAngle
     * and jibLengthA0Index from the head.
     */
    override fun calibrateJib(a0: Int, a1: Int, setupAngle: Float): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_jiboneCalibrate(data, dataLength, a0, a1, setupAngle)

        return EdelCommand(EdelCommandType.CALIBRATE_JIB, data, dataLength[0])
    }

    /**
     * Returns null, meaning nothing to send, when no status is stored yet, when the configuration
     * is a single device, when the connected device is an OldSlideModule, or when remote1 or
     * remote2 version info is already stored.
     */
    override fun remoteVersionGet(): EdelCommand? {
        val status = EdelStateManager.generalStatus
        val hasRemoteInfo =
            (EdelStateManager.remote1VersionInfo != null || EdelStateManager.remote2VersionInfo != null)
        if (status != null) {
            // The safe cast yields null for anything that is not an OldSlideModule, so the check
            // passes for every other connected device type.
            if (!EdelDevice.isConfigurationSingleDevice(status.configuration) && (EdelBluetoothManager.connectedEdelDevice as? OldSlideModule == null) && !hasRemoteInfo) {
                val data = ShortArray(256)
                val dataLength = IntArray(1)

                libHeadModuleMk2.libHeadModuleMk2_remoteVersionGet(data, dataLength)

                return EdelCommand(EdelCommandType.REMOTE_VERSION_GET, data, dataLength[0])
            }
        }
        return null
    }

    /**
     * Confirms the incline warning that the status branch reports through inclineWarning and
     * inclineMode.
     */
    override fun inclineWarningConfirm(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_inclineWarningConfirm(data, dataLength)

        return EdelCommand(EdelCommandType.INCLINE_WARNING_CONFIRM, data, dataLength[0])
    }

    /**
     * Uses the same placement mapping as slideCalibrate, defaulting to ground with the module on
     * the right, but tags the command SLIDE_MODULE_CALIBRATE instead of CALIBRATE.
     */
    override fun calibrateRemoteModule(type: PlacementType): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        var placementType =
            LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleRightSide
        if (type == PlacementType.GROUND_lEFT) {
            placementType =
                LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_LEFT) {
            placementType =
                LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_RIGHT) {
            placementType =
                LibHeadModuleMk2_SlideModule_PlacementType_t.LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleRightSide
        }

        libHeadModuleMk2.libHeadModuleMk2_remoteSlideModuleCalibrate(
            data,
            dataLength,
            placementType
        )

        return EdelCommand(EdelCommandType.SLIDE_MODULE_CALIBRATE, data, dataLength[0])
    }

    /**
     * The address is handed over as a ShortArray together with groupId, both unchanged, in one
     * library call.
     */
    override fun addPanModuleToJibOne(macAddrs: ShortArray, groupId: Int): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_addPanModuleToJibOne(data, dataLength, macAddrs, groupId)

        return EdelCommand(EdelCommandType.ADD_PAN_MODULE_TO_JIB_ONE, data, dataLength[0])
    }

    /**
     * Runs the simple focus calibration. Its completion shows in the next status as
     * isSimpleFocusCalibrationDone.
     */
    override fun simpleFocusCalibrationDo(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_simpleFocusCalibrationDo(data, dataLength)

        return EdelCommand(EdelCommandType.SIMPLE_FOCUS_CALIBRATION, data, dataLength[0])
    }

    /**
     * seconds is passed unchanged. The Settings branch later stores the value the head reports as
     * autoPowerOff.
     */
    override fun autoPowerOffSet(seconds: Int): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_settingsAutoPowerOffSet(data, dataLength, seconds)

        return EdelCommand(EdelCommandType.SET_AUTO_POWER_OFF, data, dataLength[0])
    }

    /**
     * Starts the jib hard-limit calibration, whose validity the status branch reports as
     * jibHardResetCalibrationValid.
     */
    override fun jibHardResetCalibration(): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_jiboneHardLimitCalibrate(data, dataLength)

        return EdelCommand(EdelCommandType.JIB_HARD_RESET_CALIBRATION, data, dataLength[0])
    }

    /**
     * isMacro true sends 1 and false sends 0. The result shows in the next status as
     * focusDirectionCalibrationDone.
     */
    override fun setFocusCalibrationDone(isMacro: Boolean): EdelCommand {
        val dataLength = IntArray(1)
        val data = ShortArray(256)

        libHeadModuleMk2.libHeadModuleMk2_focusDirectionCalibration(
            data,
            dataLength,
            if (isMacro) 1.toShort() else 0.toShort()
        )

        return EdelCommand(EdelCommandType.FOCUS, data, dataLength[0])
    }
}
