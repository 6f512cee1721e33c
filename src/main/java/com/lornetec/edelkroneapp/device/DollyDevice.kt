/*
 * Turns app-level dolly requests into native packets, and decodes the device's replies into the
 * shared app state. Each command method fills a 256-short buffer through libDolly, or for a few
 * calls through libSlideModule or libHeadModuleMk2. It reads the packet length back from a
 * one-element IntArray and wraps both in an EdelCommand for EdelBluetoothManager to send. Incoming
 * packets go through handleNotification: it picks a parser by packet header and writes the decoded
 * values into the EdelStateManager singleton. The general-status reply also drives further
 * traffic, starting or stopping timelapse polling and requesting keypose IDs. The two calculate
 * methods run the same native start routines but return computed values instead of a command.
 */
package com.lornetec.edelkroneapp.device

import android.content.Context
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibDolly_DollyBleResponse
import com.lornetec.edelkroneapp.lib.LibDolly_DollyPathCreateType
import com.lornetec.edelkroneapp.lib.LibDolly_DollyState
import com.lornetec.edelkroneapp.lib.LibDolly_DollyVersionData_t
import com.lornetec.edelkroneapp.lib.LibDolly_EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibDolly_Mode360Cmd_t
import com.lornetec.edelkroneapp.lib.LibDolly_Mode360Status_t
import com.lornetec.edelkroneapp.lib.LibDolly_PathCreateState
import com.lornetec.edelkroneapp.lib.LibDolly_Slide_t
import com.lornetec.edelkroneapp.lib.LibDolly_StandardCircleType
import com.lornetec.edelkroneapp.lib.LibDolly_Status_t
import com.lornetec.edelkroneapp.lib.LibDolly_StopmotionCmd_t
import com.lornetec.edelkroneapp.lib.LibDolly_StopmotionReturnVal_t
import com.lornetec.edelkroneapp.lib.LibDolly_StopmotionStatus_t
import com.lornetec.edelkroneapp.lib.LibDolly_TimelapseCmd_t
import com.lornetec.edelkroneapp.lib.LibDolly_TimelapseReturnVal_t
import com.lornetec.edelkroneapp.lib.LibDolly_TimelapseStatus_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_SequenceCmd_t
import com.lornetec.edelkroneapp.lib.libDolly
import com.lornetec.edelkroneapp.lib.libHeadModuleMk2
import com.lornetec.edelkroneapp.lib.libSlideModule

/**
 * Open so that subclasses can override parseConfiguration and the command builders while reusing
 * this notification decoding.
 */
open class DollyDevice(initParams: EdelDeviceInitParams) : EdelDevice(initParams) {
    init {
        // Runs at construction, so the native library is initialised before any packet is built or
        // parsed; every new instance runs it again.
        libDolly.libDolly_init()
    }

    /**
     * The native check returns 0 for a valid checksum. The whole array length is passed, so the
     * array must hold exactly one packet and no trailing padding.
     */
    override fun controlChecksum(shortArray: ShortArray): Boolean {
        return libDolly.libDolly_checksumControl(shortArray, shortArray.size) == 0
    }

    /**
     * Returns false only when a version reply shows that a firmware update is required. Every
     * other packet returns true, including unknown, ignored or unparseable ones.
     */
    override fun handleNotification(context: Context, shortArray: ShortArray): Boolean {
        val stateManager = EdelStateManager
        val bluetoothManager = EdelBluetoothManager

        // The header is mapped to a library enum; a header value with no matching enum constant
        // throws IllegalArgumentException.
        val response: LibDolly_DollyBleResponse = try {
            libDolly.libDolly_getPacketHeader(shortArray)
        } catch (e: IllegalArgumentException) {
            // An unrecognised header is dropped but still reported as handled, so the caller is
            // not told to stop.
            return true
        }

        when (response) {
            LibDolly_DollyBleResponse.LibDolly_DollyBleResponse_GeneralStatus -> {
                val params = LibDolly_Status_t()
                libDolly.libDolly_statusParse(shortArray, params)
                val isTimelapseRunningAux = params.isTimelapseRunning
                // While the device reports a running timelapse, the timelapse status request joins
                // the repeating update list.
                if (isTimelapseRunningAux.toInt() == 1) {
                    bluetoothManager.addUpdateCommand(updateTimelapseStatus())
                } else {
                    // A fresh command object is built here for the removal, so the removal depends
                    // on how the manager matches commands. The cached timelapse status is cleared
                    // so that no stale progress stays visible after a run ends.
                    bluetoothManager.removeUpdateCommand(updateTimelapseStatus())
                    stateManager.timelapseStatus = null
                }

                // The keypose slots must not outnumber the entries in stateManager.keyposes,
                // because the slot index is used directly.
                val slots = params.keyposeValid
                for (i in slots.indices) {
                    // A slot the device reports as empty drops its cached Target at once.
                    if (slots[i].toInt() != 1) {
                        stateManager.keyposes[i] = null
                    } else {
                        val generalStatus = stateManager.generalStatus
                        // stateManager.generalStatus still holds the previous status here, because
                        // it is replaced further down; this comparison detects a slot that has
                        // just become valid. Example: previous [1,0,0] and new [1,1,0]. At i=0 the
                        // slot was already valid, so nothing happens. At i=1 the slot is new, so
                        // one ID request is queued.
                        if (generalStatus != null && generalStatus.keyposeValid[i].toInt() == 0) {
                            bluetoothManager.addCommand(getKeyposeUniqueId(i), false)
                            // One request is enough because getKeyposeUniqueId fetches the IDs of
                            // all slots whatever the index. On the very first status there is no
                            // previous status, so nothing is requested.
                            break
                        }
                    }
                }

                // The first matching flag wins. Path recovery counts only together with a valid
                // path; after it come timelapse, 360 mode, stop motion and locating. Only when
                // none is set does the motor state decide. Example: timelapse running and
                // isLocating both 1 gives TIMELAPSE.
                val state = when {
                    params.haveValidPath.toInt() == 1 && params.pathRecoveryIsRunning.toInt() == 1 ->
                        EdelState.PATH_RECOVERY_RUNNING
                    params.isTimelapseRunning.toInt() == 1 -> EdelState.TIMELAPSE
                    params.mode360_running.toInt() == 1 ->
                        if (params.mode360_busy.toInt() == 1) EdelState.MODE_360_PROCESSING else EdelState.MODE_360
                    params.isStopmotionRunning.toInt() == 1 ->
                        if (params.stopmotionBusy.toInt() == 1) EdelState.STOP_MOTION_PROCESSING else EdelState.STOP_MOTION
                    params.isLocating.toInt() == 1 -> EdelState.KEYPOSE_LOCATING
                    else -> when (params.state) {
                        LibDolly_DollyState.LibDolly_DollyState_Stopping -> EdelState.STOPPING
                        LibDolly_DollyState.LibDolly_DollyState_ManualSlideMoving -> EdelState.MANUAL_SLIDE
                        LibDolly_DollyState.LibDolly_DollyState_PlannedMoving -> {
                            // Recovery without a valid path is not caught by the first branch
                            // above, so a planned move with the recovery flag set is shown as IDLE
                            // rather than as a keypose move.
                            if (params.pathRecoveryIsRunning.toInt() == 1) {
                                EdelState.IDLE
                            } else if (params.isLocating.toInt() == 1) {
                                EdelState.KEYPOSE_LOCATING
                            } else {
                                EdelState.KEYPOSE_MOVING
                            }
                        }
                        else -> EdelState.IDLE
                    }
                }

                // The native Slide type maps to SLIDE and Curve maps to ARC. A missing or unlisted
                // type falls back to SLIDE.
                val dollyPathType = when (params.pathType) {
                    LibDolly_StandardCircleType.LibDolly_StandardCircleType_Slide -> EdelDollyPathType.SLIDE
                    LibDolly_StandardCircleType.LibDolly_StandardCircleType_Curve -> EdelDollyPathType.ARC
                    LibDolly_StandardCircleType.LibDolly_StandardCircleType_Dolly -> EdelDollyPathType.DOLLY
                    LibDolly_StandardCircleType.LibDolly_StandardCircleType_360 -> EdelDollyPathType.MODE_360
                    LibDolly_StandardCircleType.LibDolly_StandardCircleType_InstantPath -> EdelDollyPathType.INSTANT_PATH
                    null -> EdelDollyPathType.SLIDE
                    else -> EdelDollyPathType.SLIDE
                }

                // Only the listed path-creation steps are surfaced; null and every other native
                // state show as IDLE.
                val dollyPathLearningState = when (params.pathCreateState) {
                    LibDolly_PathCreateState.LibDolly_PathCreateState_WaitForHeadDollyOrientation -> EdelDollyPathLearningState.WAIT_FOR_HEAD_DOLLY_ORIENTATION
                    LibDolly_PathCreateState.LibDolly_PathCreateState_WaitForInitalRotation -> EdelDollyPathLearningState.WAIT_FOR_INITIAL_ROTATION
                    LibDolly_PathCreateState.LibDolly_PathCreateState_InitialRotationConfirmed -> EdelDollyPathLearningState.INITIAL_ROTATION_CONFIRMED
                    LibDolly_PathCreateState.LibDolly_PathCreateState_CurveMovingToSecondPose -> EdelDollyPathLearningState.CURVE_MOVING_SECOND_POSE
                    LibDolly_PathCreateState.LibDolly_PathCreateState_CurveWaitingAtSecondPose -> EdelDollyPathLearningState.CURVE_WAITING_SECOND_POSE
                    LibDolly_PathCreateState.LibDolly_PathCreateState_CurveReturnToInitialPose -> EdelDollyPathLearningState.CURVE_RETURN_INITIAL_POSE
                    null -> EdelDollyPathLearningState.IDLE
                    else -> EdelDollyPathLearningState.IDLE
                }

                // Goes through the overridable parseConfiguration, so a subclass can map setups
                // this class reports as NONE.
                val configuration = parseConfiguration(params.edlSetup)

                // The arguments are positional and must follow the EdelStatus constructor order.
                // Only these come from the packet: state, keyposeValid, movePercentage, aim and
                // start index, battery level, slipDetected, configuration, power mode,
                // haveValidPath, pathDisturbed, path type and learning state. All other arguments
                // are constants, identical in every dolly status. Assigning here replaces the
                // status that the slot loop above compared against.
                stateManager.generalStatus = EdelStatus(
                    state,
                    shortArrayOf(0, 0, 0),
                    params.keyposeValid,
                    shortArrayOf(0, 0, 0),
                    0f,
                    params.movePercentage,
                    0f,
                    0f,
                    -1,
                    params.keyposeAimIndex.toInt(),
                    params.keyposeStartIndex.toInt(),
                    -1,
                    -1,
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    true,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    true,
                    params.getBatteryLevel(),
                    -1f,
                    -1f,
                    -1f,
                    -1f,
                    false,
                    -1,
                    params.slipDetected.toInt() == 1,
                    false,
                    EdelUIState.KEYPOSE,
                    EdelState.IDLE,
                    configuration,
                    EdelLensLearningState.IDLE,
                    params.isPowerModeEnabled.toInt() == 1,
                    params.haveValidPath.toInt() == 1,
                    params.pathDisturbed.toInt() == 1,
                    dollyPathType,
                    dollyPathLearningState,
                    EdelRemoteDevice.NONE,
                    0.toShort(),
                    0.toShort(),
                    0,
                    0,
                    0,
                    0f,
                    0f,
                    EdelInclineModeType.NONE,
                    EdelSlideModuleParkMode.IDLE,
                    0.toShort(),
                    false,
                    0,
                    false,
                    true,
                )

                // The move duration is kept outside EdelStatus, in its own state-manager field.
                stateManager.keyposeMoveDuration = params.moveDuration_sec
            }

            LibDolly_DollyBleResponse.LibDolly_DollyBleResponse_Version -> {
                val params = LibDolly_DollyVersionData_t()
                libDolly.libDolly_versionInfo_parse(shortArray, params)
                // The three ID parts are joined with dashes; parts 12, 34 and 56 give "12-34-56".
                val uid = "${params.uniqueID_High}-${params.uniqueID_Mid}-${params.uniqueID_Low}"
                val versionData = EdelVersionData(
                    params.firmwareVersionMajor.toInt(),
                    params.firmwareVersionMinor.toInt(),
                    params.hardwareVersionMajor.toInt(),
                    params.hardwareVersionMinor.toInt(),
                    bluetoothManager.connectedEdelDevice.javaClass.simpleName,
                    uid
                )
                // The version is stored before the update check, so it is available even when this
                // notification returns false.
                stateManager.versionInfo = versionData
                if (isFirmwareUpdateRequired(versionData)) {
                    return false
                }
            }

            LibDolly_DollyBleResponse.LibDolly_DollyBleResponse_KeyposeUniqueIDResponse -> {
                // The ID reply holds three values, so the current status must have at most three
                // keypose slots, or indexing past them would throw.
                val uniqueIds = LongArray(3)
                libDolly.libDolly_keyposeUniqueIdParse(shortArray, uniqueIds)
                // IDs are applied only once a general status exists; a reply that arrives earlier
                // is parsed and discarded.
                stateManager.generalStatus?.let { status ->
                    val slots = status.keyposeValid
                    for (i in slots.indices) {
                        // Only slots valid in the latest status get a Target; empty slots were
                        // already cleared by the general-status branch.
                        if (slots[i].toInt() == 1) {
                            val uid = uniqueIds[i]
                            val target = Target(uid, i)
                            stateManager.keyposes[target.targetIndex] = target
                        }
                    }
                }
            }

            LibDolly_DollyBleResponse.LibDolly_DollyBleResponse_TimelapseStatus -> {
                val params = LibDolly_TimelapseStatus_t()
                libDolly.libDolly_timelapseStatusParse(shortArray, params)
                // Each reply replaces the whole timelapse status. Remaining time and postpone time
                // come from getter methods rather than from plain fields.
                stateManager.timelapseStatus = EdelTimelapseStatus(
                    params.shotCounterUntil,
                    params.howLongAreWeHereForSec,
                    params.shotCounterTotalPlanned,
                    params.startTimeEpoch,
                    params.getRemainingTime_sec(),
                    params.getPostponeTimeSec(),
                    params.pauseFlag,
                    params.totalPauseSec
                )
            }

            LibDolly_DollyBleResponse.LibDolly_DollyBleResponse_StopmotionStatus -> {
                val params = LibDolly_StopmotionStatus_t()
                libDolly.libDolly_stopmotionStatusParse(shortArray, params)
                stateManager.stopMotionStatus = EdelStopMotionStatus(
                    params.shotCounterUntil,
                    params.shotCounterTotalPlanned
                )
            }

            LibDolly_DollyBleResponse.LibDolly_DollyBleResponse_Mode360StatusResponse -> {
                val params = LibDolly_Mode360Status_t()
                libDolly.libDolly_mode360ParseStatus(shortArray, params)
                stateManager.mode360Status = Edel360ModeStatus(
                    params.isAutomatic.toShort() == 1.toShort(),
                    params.shotCounterUntil,
                    params.shotCounterTotalPlanned
                )
            }

            LibDolly_DollyBleResponse.LibDolly_DollyBleResponse_NumericDataResponse -> {
                // One-element arrays act as output parameters for the target index and the slide
                // position.
                val idx = IntArray(1)
                val pos = FloatArray(1)
                libDolly.libDolly_numericControlParse(shortArray, idx, pos)
                // The received flag is set together with the index and position, so readers see
                // all three as one reply.
                stateManager.numericPositionReceived = true
                stateManager.numericTargetIndex = idx[0]
                stateManager.numericPositionSlide = pos[0]
            }

            else -> {}
        }

        return true
    }

    /**
     * This class maps only the dolly-only setup; every other setup reports NONE unless a subclass
     * overrides this.
     */
    protected open fun parseConfiguration(configuration: LibDolly_EdlSetup_t): EdelConfiguration {
        return when (configuration) {
            LibDolly_EdlSetup_t.LibDolly_EdlSetup_DollyOnly -> EdelConfiguration.DOLLY_ONLY
            else -> EdelConfiguration.NONE
        }
    }

    override fun selectSetup(setup: EdlSetup_t): EdelCommand {
        val packet = ShortArray(256)
        val size = IntArray(1)
        // The app setup enum is converted to the dolly enum by numeric value, so both enums must
        // share the same numbering.
        libDolly.libDolly_configurationSet(
            packet,
            size,
            LibDolly_EdlSetup_t.swigToEnum(setup.swigValue()),
        )
        return EdelCommand(EdelCommandType.CONFIGURATION, packet, size[0])
    }

    /**
     * The builders below share one pattern. A 256-short buffer is filled natively, and the single
     * IntArray entry receives the real packet length, so only the first size[0] shorts of the
     * buffer are sent.
     */
    override fun updateStatus(): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_statusGet(data, data_size)
        return EdelCommand(EdelCommandType.STATUS, data, data_size[0])
    }

    override fun updateTimelapseStatus(): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_timelapseStatusGet(data, data_size)
        return EdelCommand(EdelCommandType.TIMELAPSE_STATUS, data, data_size[0])
    }

    /**
     * The target index selects which stored keypose the device reports; the reply is decoded in
     * the numeric-data branch of handleNotification.
     */
    override fun updateNumericControlStatus(targetIndex: Int): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_numericControlRead(data, data_size, targetIndex)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_READ, data, data_size[0])
    }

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
        val data_size = IntArray(1)
        // The encoded packet carries only the target index, the unique ID and the slide value.
        libDolly.libDolly_numericControlSave(data, data_size, targetIndex, uniqueID, slide)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SAVE, data, data_size[0])
    }

    override fun numericControlSlideTo(slideTo: Float): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_numericControl_sliderMove(data, data_size, slideTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SLIDE, data, data_size[0])
    }

    override fun stopNumericControl(): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        // The stop packet is encoded by the slide-module library, not by libDolly.
        libSlideModule.libSlideModule_numericControlStop(data, data_size)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_STOP, data, data_size[0])
    }

    override fun updateStopMotionStatus(): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_stopmotionStatusGet(data, data_size)
        return EdelCommand(EdelCommandType.STOP_MOTION_STATUS, data, data_size[0])
    }

    override fun manualSlideUpdateSlide(speed: Float): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        // Manual sliding uses the library's fixed-reflex variant with the given speed.
        libDolly.libDolly_manualSlide_fixedReflex(data, data_size, speed)
        return EdelCommand(EdelCommandType.MANUAL_SLIDE, data, data_size[0])
    }

    override fun getVersion(): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_versionInfo_get(data, data_size)
        return EdelCommand(EdelCommandType.VERSION, data, data_size[0])
    }

    /**
     * Asks for IDs only once a general status exists, because the ID reply is applied only against
     * that status. Index 0 is passed but does not matter, since one request fetches every slot.
     */
    override fun refreshSlots() {
        if (EdelStateManager.generalStatus != null) {
            EdelBluetoothManager.addCommand(getKeyposeUniqueId(0), false)
        }
    }

    /**
     * The index is not encoded: one request returns the IDs of all slots, and the reply is decoded
     * in handleNotification.
     */
    override fun getKeyposeUniqueId(index: Int): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_keyposeUniqueIdGet(data, data_size)
        return EdelCommand(EdelCommandType.GET_ID, data, data_size[0])
    }

    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        isFullSpeed: Boolean,
    ): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        // Full speed sends relative speed 1.0 with zero acceleration ratio. Otherwise speed and
        // acceleration come from the shared state manager. A fixed duration of -1 goes with the
        // speed-based libDolly_slide call.
        val slide = LibDolly_Slide_t().apply {
            this.startIndex = startIndex
            aimIndex = endIndex
            this.isLoopEnabled = if (isLoopEnabled) 1.toShort() else 0.toShort()
            relativeSpeed = if (isFullSpeed) 1.0f else EdelStateManager.speed
            accelRatio = if (isFullSpeed) 0.0f else EdelStateManager.accelerationIn
            fixedDuration_sec = -1.0f
        }
        // The base class handling runs before encoding; its returned command is discarded, and
        // only the dolly packet is returned.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, isFullSpeed)
        libDolly.libDolly_slide(packet, data_size, slide)
        return EdelCommand(EdelCommandType.KEYPOSE, packet, data_size[0])
    }

    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        speed: Float,
    ): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        // Unlike the full-speed overload, the caller's speed is used as given and the acceleration
        // ratio is always 0.
        val slide = LibDolly_Slide_t().apply {
            this.startIndex = startIndex
            aimIndex = endIndex
            this.isLoopEnabled = if (isLoopEnabled) 1.toShort() else 0.toShort()
            relativeSpeed = speed
            accelRatio = 0.0f
            fixedDuration_sec = -1.0f
        }
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, speed)
        libDolly.libDolly_slide(packet, data_size, slide)
        return EdelCommand(EdelCommandType.KEYPOSE, packet, data_size[0])
    }

    override fun goToKeyposeWithFixedTime(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        duration: Float,
    ): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        val slide = LibDolly_Slide_t().apply {
            this.startIndex = startIndex
            aimIndex = endIndex
            this.isLoopEnabled = if (isLoopEnabled) 1.toShort() else 0.toShort()
            // Relative speed is set to -1 and the duration to the caller's value, and
            // libDolly_slideFixedTime encodes the packet. The base class also receives speed -1.0.
            relativeSpeed = -1.0f
            accelRatio = 0.0f
            fixedDuration_sec = duration
        }
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, -1.0f)
        libDolly.libDolly_slideFixedTime(packet, data_size, slide)
        return EdelCommand(EdelCommandType.KEYPOSE, packet, data_size[0])
    }

    override fun abortKeypose(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_abortMotion(packet, data_size)
        return EdelCommand(EdelCommandType.KEYPOSE, packet, data_size[0])
    }

    override fun saveKeypose(keyposeIndex: Int): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        // The keypose is stored with the current Unix time in whole seconds.
        libDolly.libDolly_storeLocation(packet, data_size, keyposeIndex, System.currentTimeMillis() / 1000)
        return EdelCommand(EdelCommandType.KEYPOSE, packet, data_size[0])
    }

    /**
     * Deleting only sends the request; the cached Target is cleared when a later general status
     * reports the slot as empty.
     */
    override fun deleteKeypose(keyposeIndex: Int): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_deleteLocation(packet, data_size, keyposeIndex)
        return EdelCommand(EdelCommandType.KEYPOSE, packet, data_size[0])
    }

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
        shutterSpeedMS: Long,
    ): EdelCommand {
        val stateManager = EdelStateManager
        val size = IntArray(1)
        val packet = ShortArray(256)
        // Acceleration ratios are fixed at 0. The start epoch is the current Unix time in seconds,
        // and the pre-delay becomes the postpone time. The interval-simulation flag 0 makes this a
        // real start packet.
        val timelapseCmd = LibDolly_TimelapseCmd_t().apply {
            setKeyposeStartIndex(startIndex)
            setKeyposeAimIndex(endIndex)
            setStartEpoch(System.currentTimeMillis() / 1000)
            setAccelInRatio(0.0f)
            setAccelOutRatio(0.0f)
            setHowLongAreWeHereForSec(howLongAreWeHereFor.toFloat())
            setPostponeTimeSec(preDelaySeconds.toLong())
            setIntervalSecFixed(interval)
            setMotionWarperEnabled(if (isMotionWarpEnabled == true) 1.toShort() else 0.toShort())
            setMotionWarperValues(motionWarperValues)
            setRunIntervalSimulation(0.toShort())
            setTotalShotCountFixed(totalShotCount)
            setTimeWarperValues(timeWarperValues)
            setShutterSpeed_ms(shutterSpeedMS)
        }
        val ret_val = LibDolly_TimelapseReturnVal_t()
        libDolly.libDolly_timelapseStart(packet, size, timelapseCmd, ret_val)
        return EdelCommand(EdelCommandType.TIMELAPSE, packet, size[0])
    }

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
        shutterSpeedMS: Long,
    ): EdelTimelapseData {
        val stateManager = EdelStateManager
        val size = IntArray(1)
        val packet = ShortArray(256)
        // This setup must stay identical to startTimelapse except for the simulation flag set to 1
        // below.
        val timelapseCmd = LibDolly_TimelapseCmd_t().apply {
            setKeyposeStartIndex(startIndex)
            setKeyposeAimIndex(endIndex)
            setStartEpoch(System.currentTimeMillis() / 1000)
            setAccelInRatio(0.0f)
            setAccelOutRatio(0.0f)
            setHowLongAreWeHereForSec(howLongAreWeHereFor.toFloat())
            setPostponeTimeSec(preDelaySeconds.toLong())
            setIntervalSecFixed(interval)
            setMotionWarperEnabled(if (isMotionWarpEnabled == true) 1.toShort() else 0.toShort())
            setMotionWarperValues(motionWarperValues)
            setRunIntervalSimulation(1.toShort())
            setTotalShotCountFixed(totalShotCount)
            setTimeWarperValues(timeWarperValues)
            setShutterSpeed_ms(shutterSpeedMS)
        }
        val ret_val = LibDolly_TimelapseReturnVal_t()
        // The packet built here is never returned. Only the values the library writes into ret_val
        // are used: calculated shot count, time-warper partial seconds, motion-warper percentages
        // and calculated interval.
        libDolly.libDolly_timelapseStart(packet, size, timelapseCmd, ret_val)
        return EdelTimelapseData(
            ret_val.getTotalShotCountCalculated(),
            ret_val.getTimeWarperPartialSeconds(),
            ret_val.getMotionWarperPartialPercentages(),
            ret_val.getIntervalCalculatedSec(),
        )
    }

    override fun timelapseAbort(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_timelapseAbort(packet, data_size)
        return EdelCommand(EdelCommandType.TIMELAPSE, packet, data_size[0])
    }

    override fun timelapsePause(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        // Pause and resume are encoded by the slide-module library. Pause is tagged
        // TIMELAPSE_PAUSE, while resume shares the TIMELAPSE type with start and abort.
        libSlideModule.libSlideModule_timelapsePause(packet, data_size)
        return EdelCommand(EdelCommandType.TIMELAPSE_PAUSE, packet, data_size[0])
    }

    override fun timelapseResume(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libSlideModule.libSlideModule_timelapseResume(packet, data_size)
        return EdelCommand(EdelCommandType.TIMELAPSE, packet, data_size[0])
    }

    override fun startStopMotion(
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS: Long,
    ): EdelCommand {
        val stateManager = EdelStateManager
        val size = IntArray(1)
        val packet = ShortArray(256)
        // As with timelapse, both acceleration ratios are fixed at 0; only the keypose range,
        // motion warper, shot count and shutter time are set.
        val stopMotionCmd = LibDolly_StopmotionCmd_t().apply {
            setKeyposeStartIndex(startIndex)
            setKeyposeAimIndex(endIndex)
            setAccelInRatio(0.0f)
            setAccelOutRatio(0.0f)
            setMotionWarperEnabled(if (isMotionWarpEnabled == true) 1.toShort() else 0.toShort())
            setMotionWarperValues(motionWarperValues)
            setTotalShotCountFixed(totalShotCount)
            setShutterSpeed_ms(shutterSpeedMS)
        }
        val ret_val = LibDolly_StopmotionReturnVal_t()
        libDolly.libDolly_stopmotionStart(packet, size, stopMotionCmd, ret_val)
        return EdelCommand(EdelCommandType.STOP_MOTION, packet, size[0])
    }

    override fun calculateStopMotionParameters(
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS: Long,
    ): EdelStopMotionData {
        val stateManager = EdelStateManager
        val size = IntArray(1)
        val packet = ShortArray(256)
        // Same setup as startStopMotion. The start routine runs again, but its packet is dropped
        // and only the motion-warper percentages are returned.
        val stopMotionCmd = LibDolly_StopmotionCmd_t().apply {
            setKeyposeStartIndex(startIndex)
            setKeyposeAimIndex(endIndex)
            setAccelInRatio(0.0f)
            setAccelOutRatio(0.0f)
            setMotionWarperEnabled(if (isMotionWarpEnabled == true) 1.toShort() else 0.toShort())
            setMotionWarperValues(motionWarperValues)
            setTotalShotCountFixed(totalShotCount)
            setShutterSpeed_ms(shutterSpeedMS)
        }
        val ret_val = LibDolly_StopmotionReturnVal_t()
        libDolly.libDolly_stopmotionStart(packet, size, stopMotionCmd, ret_val)
        return EdelStopMotionData(ret_val.getMotionWarperPartialPercentages())
    }

    override fun stopMotionAbort(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_stopmotionAbort(packet, data_size)
        return EdelCommand(EdelCommandType.STOP_MOTION, packet, data_size[0])
    }

    /**
     * Captures a frame and advances; stopMotionCaptureAndStop below captures and stays at the
     * current position.
     */
    override fun stopMotionCaptureAndGoNext(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_stopmotionCaptureAndGoNextFrame(packet, data_size)
        return EdelCommand(EdelCommandType.STOP_MOTION, packet, data_size[0])
    }

    override fun stopMotionCaptureAndStop(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_stopmotionCaptureAndStay(packet, data_size)
        return EdelCommand(EdelCommandType.STOP_MOTION, packet, data_size[0])
    }

    override fun updateMode360Status(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_mode360GetStatus(packet, data_size)
        return EdelCommand(EdelCommandType.PAN_360_STATUS, packet, data_size[0])
    }

    /**
     * Same native freeMove call as dollyMove, with pan and tilt in its two arguments; only the
     * command type differs.
     */
    override fun manualSlideUpdatePanTilt(pan: Float, tilt: Float): EdelCommand {
        val packet = ShortArray(256)
        val size = IntArray(1)
        libDolly.libDolly_freeMove(packet, size, pan, tilt)
        return EdelCommand(EdelCommandType.MANUAL_PAN_TILT, packet, size[0])
    }

    override fun start360Mode(
        tiltPass: Int,
        isAutomatic: Boolean,
        tiltAngle: Float,
        isDirectionCW: Boolean,
        shutterDurationSec: Float,
        perPassShotCount: Int,
        panRange: Float,
    ): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        val mode360Command = LibDolly_Mode360Cmd_t().apply {
            // The clockwise flag is inverted into the native counter-clockwise flag: isDirectionCW
            // true sends 0. Only automatic mode, direction, shot count, shutter duration and range
            // are set.
            setIsAutomatic(if (isAutomatic == true) 1.toShort() else 0.toShort())
            setDirection_isCcw(if (isDirectionCW == true) 0.toShort() else 1.toShort())
            setTotalShotCount(perPassShotCount)
            // Seconds become whole milliseconds by truncation: 0.25 s gives 250, and 0.0015 s
            // gives 1.
            setShutterDuration_ms((shutterDurationSec * 1000).toInt())
            setRange_deg(panRange)
        }
        libDolly.libDolly_mode360Start(packet, data_size, mode360Command)
        return EdelCommand(EdelCommandType.PAN_360, packet, data_size[0])
    }

    override fun mode360Abort(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_mode360Abort(packet, data_size)
        return EdelCommand(EdelCommandType.PAN_360, packet, data_size[0])
    }

    override fun mode360MoveAndShoot(): EdelCommand {
        val packet = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_mode360MoveAndShoot(packet, data_size)
        return EdelCommand(EdelCommandType.PAN_360, packet, data_size[0])
    }

    override fun setBuzzerState(isOpen: Boolean): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        // The native setting is a mute flag, so it is the inverse: isOpen true sends 0, meaning
        // not muted.
        libDolly.libDolly_settingsBuzzerMutedSet(data, data_size, if (isOpen) 0.toShort() else 1.toShort())
        return EdelCommand(EdelCommandType.SETTINGS, data, data_size[0])
    }

    override fun setShutterDurationSeconds(durationMs: Long): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        // The value is passed on unchanged as the trigger duration, in the unit the parameter name
        // gives: milliseconds.
        libDolly.libDolly_settingsTriggerDurationSet(data, data_size, durationMs)
        return EdelCommand(EdelCommandType.SETTINGS, data, data_size[0])
    }

    /**
     * Uses the same SETTINGS command type as the settings writes.
     */
    override fun triggerTest(durationMs: Long): EdelCommand {
        val data = ShortArray(256)
        val data_size = IntArray(1)
        libDolly.libDolly_triggerTest(data, data_size, durationMs)
        return EdelCommand(EdelCommandType.SETTINGS, data, data_size[0])
    }

    override fun setDeviceHighPowerMode(isEnabled: Boolean): EdelCommand {
        val data_size = IntArray(1)
        val data = ShortArray(256)
        // True sends 1 and false sends 0; the device reports the resulting mode back through the
        // power-mode flag in general status.
        libDolly.libDolly_powerModeEnable(data, data_size, if (isEnabled) 1.toShort() else 0.toShort())
        return EdelCommand(EdelCommandType.SETTINGS, data, data_size[0])
    }

    override fun dollyMove(angularSpeed: Float, linearSpeed: Float): EdelCommand {
        val data_size = IntArray(1)
        val data = ShortArray(256)
        // The angular and linear speeds travel in the same two freeMove arguments that
        // manualSlideUpdatePanTilt uses for pan and tilt.
        libDolly.libDolly_freeMove(data, data_size, angularSpeed, linearSpeed)
        return EdelCommand(EdelCommandType.DOLLY_MOVE, data, data_size[0])
    }

    override fun startDollyPathCreationProcedure(dollyPathType: EdelDollyPathType): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        // This when is an exhaustive expression over the app enum, so adding a path type will not
        // compile until it is mapped here. SLIDE maps to Linear and ARC maps to Curve.
        val pathType = when (dollyPathType) {
            EdelDollyPathType.SLIDE -> LibDolly_DollyPathCreateType.LibDolly_DollyPathCreateType_Linear
            EdelDollyPathType.DOLLY -> LibDolly_DollyPathCreateType.LibDolly_DollyPathCreateType_Dolly
            EdelDollyPathType.ARC -> LibDolly_DollyPathCreateType.LibDolly_DollyPathCreateType_Curve
            EdelDollyPathType.MODE_360 -> LibDolly_DollyPathCreateType.LibDolly_DollyPathCreateType_360
            EdelDollyPathType.INSTANT_PATH ->
                LibDolly_DollyPathCreateType.LibDolly_DollyPathCreateType_Instant
        }
        libDolly.libDolly_pathCreate_startProcedure(packet, size, pathType)
        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, packet, size[0])
    }

    /**
     * These confirmations advance the path-learning procedure; its progress comes back as
     * pathCreateState in the general status.
     */
    override fun confirmHeadDollyOrientation(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libDolly.libDolly_pathCreate_headDolyOrientationOK(packet, size)
        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, packet, size[0])
    }

    override fun confirmDollyInitialRotation(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libDolly.libDolly_pathCreate_initialRotationOk(packet, size)
        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, packet, size[0])
    }

    override fun confirmDollyCurve(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libDolly.libDolly_pathCreate_curveFinalise(packet, size)
        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, packet, size[0])
    }

    override fun abortDollyPathLearning(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libDolly.libDolly_pathCreate_abort(packet, size)
        return EdelCommand(EdelCommandType.DOLLY_PATH_LEARN, packet, size[0])
    }

    /**
     * Deleting and recovering a path use the DOLLY_PATH type, while the learning steps above use
     * DOLLY_PATH_LEARN.
     */
    override fun deleteCurrentDollyPath(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libDolly.libDolly_pathCreate_deleteCurrentPath(packet, size)
        return EdelCommand(EdelCommandType.DOLLY_PATH, packet, size[0])
    }

    /**
     * A running recovery is shown as PATH_RECOVERY_RUNNING when the status also reports a valid
     * path.
     */
    override fun dollyPathRecover(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libDolly.libDolly_pathRecover(packet, size)
        return EdelCommand(EdelCommandType.DOLLY_PATH, packet, size[0])
    }

    override fun sequencerMove(
        posesArray: IntArray,
        speedArray: FloatArray,
        accelInRatio: Float,
        isLoopEnabled: Short,
        computationOnly: Short,
    ): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        // Sequencer packets are encoded by the head-module library. The pose and speed arrays are
        // assigned to the native struct, and computationOnly is passed through unchanged.
        val params = LibHeadModuleMk2_SequenceCmd_t().apply {
            keypose_slots = posesArray
            speed = speedArray
            this.accelInRatio = accelInRatio
            this.isLoopEnabled = isLoopEnabled
        }
        libHeadModuleMk2.libHeadModuleMk2_sequencerMove(packet, size, computationOnly, params)
        return EdelCommand(EdelCommandType.SEQUENCER_MOVE, packet, size[0])
    }

    override fun sequencerModeEnable(enabled: Short): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        // The enabled flag is passed straight through as a short.
        libHeadModuleMk2.libHeadModuleMk2_sequencerModeEnable(packet, size, enabled)
        return EdelCommand(EdelCommandType.SEQUENCER_ENABLE, packet, size[0])
    }

    override fun sequencerMoveAbort(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sequencerMoveAbort(packet, size)
        return EdelCommand(EdelCommandType.SEQUENCER_ABORT, packet, size[0])
    }

    override fun sequencerRewind(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sequencerRewind(packet, size)
        return EdelCommand(EdelCommandType.SEQUENCER_REWIND, packet, size[0])
    }

    override fun updateSequencerStatus(): EdelCommand {
        val size = IntArray(1)
        val packet = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sequencerStatusGet(packet, size)
        return EdelCommand(EdelCommandType.SEQUENCER_STATUS_GET, packet, size[0])
    }
}
