/*
 * Builds the slide module's Bluetooth command packets and decodes its replies into the shared app
 * state, using the native libSlideModule encoders (and libHeadModuleMk2 for the sequencer
 * commands). Each command method fills a 256-short buffer and a one-element length array through a
 * library call and wraps them in an EdelCommand tagged with a command type; none of these methods
 * transmits anything itself. Incoming packets pass controlChecksum and handleNotification, which
 * reads the header opcode, parses the payload into a library struct and writes the result into the
 * EdelStateManager singleton. A GeneralStatus reply that shows a newly valid keypose slot queues a
 * unique-ID request through EdelBluetoothManager, and the later unique-ID reply fills the keypose
 * targets. The two calculate methods run the same start encoders only to read back computed
 * values, discarding the packet.
 */
package com.lornetec.edelkroneapp.device

import android.content.Context

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_SequenceCmd_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_EdlSetup_t.*
import com.lornetec.edelkroneapp.lib.LibSlideModule_InclineMode_t.*
import com.lornetec.edelkroneapp.lib.LibSlideModule_ParkMode_t.*
import com.lornetec.edelkroneapp.lib.LibSlideModule_PlacementType_t.*
import com.lornetec.edelkroneapp.lib.LibSlideModule_Settings_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_Slide_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_SliderBleResponse_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_SliderBleResponse_t.*
import com.lornetec.edelkroneapp.lib.LibSlideModule_SliderState_t.*
import com.lornetec.edelkroneapp.lib.LibSlideModule_SliderVersionData_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_Status_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_StopmotionCmd_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_StopmotionReturnVal_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_StopmotionStatus_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_TimelapseCmd_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_TimelapseReturnVal_t
import com.lornetec.edelkroneapp.lib.LibSlideModule_TimelapseStatus_t
import com.lornetec.edelkroneapp.lib.libHeadModuleMk2
import com.lornetec.edelkroneapp.lib.libSlideModule

/**
 * Holds no fields of its own; every decoded value is written to EdelStateManager, so several
 * instances would share and overwrite the same state. The class is open and parseConfiguration is
 * protected open, so a subclass can reuse the packet handling and widen the configuration mapping.
 */
open class SlideDevice(initParams: EdelDeviceInitParams) : EdelDevice(initParams) {
    init {
        // Runs every time an instance is constructed, before any method here can build or parse a
        // packet through the library.
        libSlideModule.libSlideModule_init()
    }

    /**
     * Hands the library the whole received array with its full size; the packet is accepted only
     * when the library returns exactly 0, and any other return value counts as a failed check.
     */
    override fun controlChecksum(shortArray: ShortArray): Boolean {
        // verify the packet checksum
        return libSlideModule.libslideModule_checksumControl(
            shortArray,
            shortArray.size
        ) == 0
    }

    /**
     * Returns false only from the Version branch when isFirmwareUpdateRequired says so; an
     * unreadable header, an unhandled opcode and every other branch all return true.
     */
    override fun handleNotification(context: Context, shortArray: ShortArray): Boolean {
        val responseOpCode: LibSlideModule_SliderBleResponse_t
        try {
            // A header value with no matching enum constant raises IllegalArgumentException; it is
            // caught and the packet is dropped while still reporting true, so unknown packet types
            // are silently ignored.
            responseOpCode = libSlideModule.libSlideModule_getPacketHeader(shortArray)
        } catch (e: IllegalArgumentException) {
            return true
        }
        // A plain alias for the singleton object, used by every branch below.
        val edelStateManager = EdelStateManager
        when (responseOpCode) {
            LibSlideModule_SliderBleResponse_GeneralStatus -> {
                val status = LibSlideModule_Status_t()
                libSlideModule.libSlideModule_statusParse(shortArray, status)
                // This loop must run before generalStatus is replaced further down, because it
                // compares the new validity flags with the previous snapshot. Invalid slots clear
                // their stored keypose; the first slot that is valid now but was 0 before queues
                // one unique-ID request and stops the loop, so later slots are not visited in this
                // packet. Example: previous flags [1,0,0], new [1,1,0]: slot 0 does nothing, slot
                // 1 queues the request and breaks, slot 2 is skipped. On the first status, when
                // generalStatus is null, valid slots trigger nothing and only invalid ones are
                // cleared.
                for (i in status.locationsValid.indices) {
                    if (status.locationsValid[i].toInt() != 1) edelStateManager.keyposes[i] =
                        null else if (edelStateManager.generalStatus != null && edelStateManager.generalStatus!!.keyposeValid[i].toInt() == 0) {
                        // The index passed here does not matter, because getKeyposeUniqueId
                        // encodes the same request for every index and its reply carries the IDs
                        // of all three slots.
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.getKeyposeUniqueId(i), false
                        )
                        break
                    }
                }

                // The flags take priority over the state enum in this order: timelapse running,
                // locating, stop motion running, and only then status.state. Example: timelapse 0,
                // locating 0, stop motion 1 with stopmotionBusy 1 gives STOP_MOTION_PROCESSING,
                // whatever status.state says.
                val state: EdelState
                if (status.isTimelapseRunning.toInt() == 1) state =
                    EdelState.TIMELAPSE else if (status.isLocating.toInt() == 1) state =
                    EdelState.KEYPOSE_LOCATING else if (status.isStopmotionRunning.toInt() == 1) {
                    state =
                        if (status.stopmotionBusy.toInt() == 1) EdelState.STOP_MOTION_PROCESSING else EdelState.STOP_MOTION
                } else {
                    // A null state and any state not listed below both fall back to IDLE.
                    state = when (status.state) {
                        null -> EdelState.IDLE
                        LibSlideModule_SliderState_ManualSlide -> EdelState.MANUAL_SLIDE
                        LibSlideModule_SliderState_Sliding -> if (status.isLocating.toInt() == 1) EdelState.KEYPOSE_LOCATING else EdelState.KEYPOSE_MOVING
                        LibSlideModule_SliderState_Positioning -> EdelState.KEYPOSE_LOCATING
                        LibSlideModule_SliderState_Timelapsing -> EdelState.TIMELAPSE
                        LibSlideModule_SliderState_StopmotionRunning -> EdelState.STOP_MOTION
                        else -> EdelState.IDLE
                    }
                }

                // Goes through the overridable mapper, so a subclass decides which setups the app
                // sees; the base mapping turns everything except SlideOnly into NONE.
                val curEdelConfiguration = parseConfiguration(status.configuration)
                // A null incline mode and any value not listed both map to INVALID, the same
                // result as the library's own Invalid value.
                val inclineMode = when (status.inclineMode) {
                    null -> EdelInclineModeType.INVALID
                    LibSlideModule_InclineMode_Danger -> EdelInclineModeType.DANGER
                    LibSlideModule_InclineMode_Safe -> EdelInclineModeType.SAFE
                    LibSlideModule_InclineMode_Invalid -> EdelInclineModeType.INVALID
                    LibSlideModule_InclineMode_Flat -> EdelInclineModeType.FLAT
                    else -> EdelInclineModeType.INVALID
                }
                // A null park mode and any unlisted value both map to IDLE.
                val parkMode: EdelSlideModuleParkMode = when (status.parkMode) {
                    null -> EdelSlideModuleParkMode.IDLE
                    LibSlideModule_ParkMode_Idle -> EdelSlideModuleParkMode.IDLE
                    LibSlideModule_ParkMode_Parked -> EdelSlideModuleParkMode.PARKED
                    LibSlideModule_ParkMode_Positioning -> EdelSlideModuleParkMode.POSITIONING
                    else -> EdelSlideModuleParkMode.IDLE
                }
                // Replaces the whole snapshot on every GeneralStatus packet rather than updating
                // it. Only values this module reports come from the parsed struct (state, slot
                // validity, move percentage, slide indices, calibration, battery, motor slip,
                // configuration, high-power flag, incline mode, park mode and incline warning);
                // all other positions get fixed constants such as 0, -1, false or IDLE, so they
                // are reset each time. The next status packet's slot loop compares against this
                // snapshot.
                edelStateManager.generalStatus = EdelStatus(
                    state,
                    shortArrayOf(0, 0, 0),
                    status.locationsValid,
                    shortArrayOf(0, 0, 0),
                    0.0f,
                    status.movePercentage,
                    0.0f,
                    0f,
                    -1,
                    status.sliderEndIndex,
                    status.slideStartIndex,
                    -1,
                    -1,
                    false,
                    false,
                    false,
                    false,
                    false,
                    status.isCalibrated.toInt() == 1,
                    true,
                    true,
                    true,
                    false,
                    false,
                    false,
                    false,
                    true,
                    status.batteryLevel,
                    -1.0f,
                    -1.0f,
                    -1.0f,
                    -1.0f,
                    false,
                    -1,
                    status.motorSlipDetected.toInt() == 1,
                    false,
                    EdelUIState.KEYPOSE,
                    EdelState.IDLE,
                    curEdelConfiguration,
                    EdelLensLearningState.IDLE,
                    status.highPowerSlideEnabled.toInt() == 1,
                    false,
                    false,
                    EdelDollyPathType.SLIDE,
                    EdelDollyPathLearningState.IDLE,
                    EdelRemoteDevice.NONE,
                    0.toShort(),
                    0.toShort(),
                    0,
                    0,
                    0,
                    0.0f,
                    0.0f,
                    inclineMode,
                    parkMode,
                    status.inclineWarning,
                    false,
                    0,
                    false,
                    true
                )
                // Stored outside EdelStatus, directly on the state manager, and overwritten by
                // each status packet.
                edelStateManager.keyposeMoveDuration = status.moveDuration_sec
            }
            LibSlideModule_SliderBleResponse_Version -> {
                val versionData = LibSlideModule_SliderVersionData_t()
                libSlideModule.libSlideModule_versionInfo_parse(shortArray, versionData)
                // The three unique-ID parts are joined with dashes using each value's default
                // string form; for example parts 1, 2 and 3 give "1-2-3".
                val uniqueId = String.format(
                    "%s-%s-%s",
                    versionData.uniqueID_High,
                    versionData.uniqueID_Mid,
                    versionData.uniqueID_Low
                )
                // The device name is the runtime class name of the currently connected device, so
                // it reads "SlideDevice" for this class and the subclass name for a subclass.
                val edelVersionData = EdelVersionData(
                    versionData.firmwareVersionMajor.toInt(),
                    versionData.firmwareVersionMinor.toInt(),
                    versionData.hardwareVersionMajor.toInt(),
                    versionData.hardwareVersionMinor.toInt(),
                    EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName,
                    uniqueId
                )
                // Stored before the firmware check, so the version is available to the app even
                // when the method then returns false.
                edelStateManager.versionInfo = edelVersionData
                if (isFirmwareUpdateRequired(edelVersionData)) {
                    // Leaves handleNotification early with false; this is the only path that does
                    // not reach the final return true.
                    return false // Firmware update required
                }
            }
            LibSlideModule_SliderBleResponse_SlidePosUniqueIDResponse -> {
                // Sized for exactly three slot IDs, which the library fills in slot order.
                val uniqueIDs = LongArray(3)
                libSlideModule.libSlideModule_uniqueIdParse(shortArray, uniqueIDs)
                // Uses the validity flags of the current status snapshot: nothing is stored when
                // no status has been received yet, and slots marked invalid are left as the status
                // branch set them. The index into uniqueIDs assumes keyposeValid has at most three
                // entries, matching the array size.
                edelStateManager.generalStatus?.keyposeValid?.forEachIndexed { index, valid ->
                    if (valid.toInt() == 1) {
                        // Each valid slot gets a new Target built from its ID and slot index,
                        // stored at that same index and replacing any earlier object.
                        val keyPose = Target(uniqueIDs[index], index)
                        edelStateManager.keyposes[keyPose.targetIndex] = keyPose
                    }
                }
            }
            LibSlideModule_SliderBleResponse_Configuration -> {
                val settings = LibSlideModule_Settings_t()
                libSlideModule.libSlideModule_settingsParse(shortArray, settings)
                // Auto power-off is kept as reported, while the buzzer-muted flag and trigger
                // duration are narrowed to Int for EdelSettingsStatus.
                edelStateManager.settingsStatus = EdelSettingsStatus(
                    settings.autoPowerOff_sec,
                    settings.isBuzzerMuted.toInt(),
                    settings.triggerDuration_ms.toInt(),
                )
            }
            LibSlideModule_SliderBleResponse_TimelapseStatus -> {
                val timelapseStatus = LibSlideModule_TimelapseStatus_t()
                libSlideModule.libSlideModule_timelapseStatusParse(shortArray, timelapseStatus)
                // Copied field by field from the parsed struct, replacing the previous timelapse
                // status as a whole.
                edelStateManager.timelapseStatus = EdelTimelapseStatus(
                    timelapseStatus.shotCounterUntil,
                    timelapseStatus.howLongAreWeHereForSec,
                    timelapseStatus.shotCounterTotalPlanned,
                    timelapseStatus.startTimeEpoch,
                    timelapseStatus.remainingTime_sec,
                    timelapseStatus.postponeTimeSec,
                    timelapseStatus.pauseFlag,
                    timelapseStatus.totalPauseSec
                )
            }
            LibSlideModule_SliderBleResponse_TimelapseFPSReadback -> {
                // A one-element array serves as the library's out parameter; only element 0 is
                // read.
                val fps = FloatArray(1)
                libSlideModule.libSlideModule_timelapseFpsParse(shortArray, fps)
                edelStateManager.timelapseFps = fps[0]
            }
            LibSlideModule_SliderBleResponse_StopmotionStatusResponse -> {
                val stopMotionStatus = LibSlideModule_StopmotionStatus_t()
                libSlideModule.libSlideModule_stopmotionStatusParse(shortArray, stopMotionStatus)
                // Only the shot progress counters are kept from the stop-motion status.
                edelStateManager.stopMotionStatus = EdelStopMotionStatus(
                    stopMotionStatus.shotCounterUntil,
                    stopMotionStatus.shotCounterTotalPlanned
                )
            }
            LibSlideModule_SliderBleResponse_NumericDataResponse -> {
                // One-element out arrays for the library; element 0 of each holds the reported
                // slot index and slide position.
                val targetIndex = IntArray(1)
                val position = FloatArray(1)
                libSlideModule.libSlideModule_numericControlParse(shortArray, targetIndex, position)
                // The received flag is only ever set to true in this class; clearing it before a
                // new read is left to its consumers.
                edelStateManager.numericPositionReceived = true
                edelStateManager.numericTargetIndex = targetIndex[0]
                edelStateManager.numericPositionSlide = position[0]
            }
            else -> {}
        }
        return true
    }

    /**
     * Any setup other than SlideOnly, including setups that other device types use, is reported as
     * NONE.
     */
    protected open fun parseConfiguration(configuration: LibSlideModule_EdlSetup_t): EdelConfiguration =
        when (configuration) {
            LibSlideModule_EdlSetup_SlideOnly -> EdelConfiguration.SLIDE_ONLY
            else -> EdelConfiguration.NONE
        }

    /**
     * Converts the app-wide setup enum to the slide module's enum through its numeric SWIG value,
     * so both enums must share numeric values; a value with no counterpart makes swigToEnum throw.
     */
    override fun selectSetup(setup: EdlSetup_t): EdelCommand {
        // Every encoder below follows this pattern: a fixed 256-short buffer plus a one-element
        // length array that the library writes, and EdelCommand takes only the first
        // bufferActualLength[0] entries as the packet length.
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_configurationSet(
            buffer,
            bufferActualLength,
            LibSlideModule_EdlSetup_t.swigToEnum(setup.swigValue())
        )
        return EdelCommand(
            EdelCommandType.CONFIGURATION,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * GROUND_lEFT, TRIPOD_LEFT and TRIPOD_RIGHT get their own placement constants; every other
     * value, including the ground-right case, keeps the default of on-ground, module on the right.
     * For example TRIPOD_LEFT encodes OnTripod_ModuleLeftSide. calibrateRemoteModule repeats this
     * mapping, so the two must change together.
     */
    override fun slideCalibrate(type: PlacementType): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        var placementType =
            LibSlideModule_PlacementType_OnGround_ModuleRightSide
        if (type == PlacementType.GROUND_lEFT) {
            placementType =
                LibSlideModule_PlacementType_OnGround_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_LEFT) {
            placementType =
                LibSlideModule_PlacementType_OnTripod_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_RIGHT) {
            placementType =
                LibSlideModule_PlacementType_OnTripod_ModuleRightSide
        }
        libSlideModule.libSlideModule_calibrate(buffer, bufferActualLength, placementType)
        return EdelCommand(
            EdelCommandType.CALIBRATE,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * Encodes a status request with no arguments; GeneralStatus replies are decoded in
     * handleNotification.
     */
    override fun updateStatus(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_statusGet(buffer, bufferActualLength)
        return EdelCommand(
            EdelCommandType.STATUS,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * Requests the timelapse progress that the TimelapseStatus branch of handleNotification
     * stores.
     */
    override fun updateTimelapseStatus(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_timelapseStatusGet(buffer, bufferActualLength)
        return EdelCommand(
            EdelCommandType.TIMELAPSE_STATUS,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * Requests the stored numeric position of one slot; a NumericDataResponse reply sets
     * numericPositionReceived and the slot and slide values.
     */
    override fun updateNumericControlStatus(targetIndex: Int): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_numericControlRead(buffer, bufferActualLength, targetIndex)
        return EdelCommand(
            EdelCommandType.NUMERIC_CONTROL_READ,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * Shares its signature with other device types; for this module only targetIndex, uniqueID and
     * the slide value reach the library encoder.
     */
    override fun saveNumericControlStatus(
        targetIndex: Int,
        uniqueID: Long,
        pan: Float,
        tilt: Float,
        focus: Float,
        slide: Float,
        jibPan: Float,
        jibTilt: Float
    ): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_numericControlSave(
            buffer,
            bufferActualLength,
            targetIndex,
            uniqueID,
            slide
        )
        return EdelCommand(
            EdelCommandType.NUMERIC_CONTROL_SAVE,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * slideTo is forwarded unchanged, with no range checks in this method.
     */
    override fun numericControlSlideTo(slideTo: Float): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_numericControl_sliderMove(buffer, bufferActualLength, slideTo)
        return EdelCommand(
            EdelCommandType.NUMERIC_CONTROL_SLIDE,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * Encodes a stop for numeric-control motion, tagged separately from keypose aborts.
     */
    override fun stopNumericControl(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_numericControlStop(buffer, bufferActualLength)
        return EdelCommand(
            EdelCommandType.NUMERIC_CONTROL_STOP,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * Requests the stop-motion counters that the StopmotionStatusResponse branch stores.
     */
    override fun updateStopMotionStatus(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_stopmotionStatusGet(buffer, bufferActualLength)
        return EdelCommand(
            EdelCommandType.STOP_MOTION_STATUS,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * The speed value goes to the library as given; any clamping or sign handling is left to the
     * encoder.
     */
    override fun manualSlideUpdateSlide(speed: Float): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_manualSlide_fixedReflex(buffer, bufferActualLength, speed)
        return EdelCommand(
            EdelCommandType.MANUAL_SLIDE,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * The reply is handled in the Version branch, which is where handleNotification can return
     * false for a required firmware update.
     */
    override fun getVersion(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_versionInfo_get(buffer, bufferActualLength)
        return EdelCommand(
            EdelCommandType.VERSION,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * Does nothing until a general status has arrived. The request is built by the connected
     * device rather than by this instance and is queued, not sent here; the index 0 is irrelevant
     * because one reply covers all three slots.
     */
    override fun refreshSlots() {
        if (EdelStateManager.generalStatus != null) {
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.getKeyposeUniqueId(
                    0
                ),
                false
            )
        }
    }

    /**
     * The index is not encoded; the single request returns all three slot IDs, which the unique-ID
     * branch of handleNotification assigns to the valid slots.
     */
    override fun getKeyposeUniqueId(index: Int): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_uniqueIdGet(buffer, bufferActualLength)
        return EdelCommand(
            EdelCommandType.GET_ID,
            buffer,
            bufferActualLength[0]
        )
    }

    /**
     * With isFullSpeed the move uses top speed 1.0 and zero acceleration ratios; otherwise it
     * takes speed, acceleration-in and acceleration-out from EdelStateManager. Example:
     * isFullSpeed false, speed 0.5, accelerationIn 0.2, accelerationOut 0.3 encodes 0.5, 0.2 and
     * 0.3. The speed-driven moves set slideDuration_sec to -1, while the fixed-time move sets
     * topSpeed_relative to -1 instead.
     */
    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        isFullSpeed: Boolean
    ): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        val slideParams = LibSlideModule_Slide_t()
        slideParams.startIndex = startIndex
        slideParams.endIndex = endIndex
        slideParams.isLoopEnabled = if (isLoopEnabled) 1.toShort() else 0.toShort()
        slideParams.topSpeed_relative =
            if (isFullSpeed) 1.0f else EdelStateManager.speed
        slideParams.accelRatio_atStart =
            if (isFullSpeed) 0.0f else EdelStateManager.accelerationIn
        slideParams.accelRatio_atEnd =
            if (isFullSpeed) 0.0f else EdelStateManager.accelerationOut
        slideParams.slideDuration_sec = -1.0f
        // The base class method runs first with the same arguments; its returned value is
        // discarded and the slide-module packet built next is returned instead.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, isFullSpeed)
        libSlideModule.libSlideModule_slide(buffer, bufferActualLength, slideParams)
        return EdelCommand(EdelCommandType.KEYPOSE, buffer, bufferActualLength[0])
    }

    /**
     * Uses the given speed as is and always encodes zero acceleration ratios, unlike the Boolean
     * overload, which reads the ratios from the state manager.
     */
    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        speed: Float
    ): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        val slideParams = LibSlideModule_Slide_t()
        slideParams.startIndex = startIndex
        slideParams.endIndex = endIndex
        slideParams.isLoopEnabled = if (isLoopEnabled) 1.toShort() else 0.toShort()
        slideParams.topSpeed_relative = speed
        slideParams.accelRatio_atStart = 0.0f
        slideParams.accelRatio_atEnd = 0.0f
        slideParams.slideDuration_sec = -1.0f
        // Calls the base speed overload with the caller's speed; its result is discarded.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, speed)
        libSlideModule.libSlideModule_slide(buffer, bufferActualLength, slideParams)
        return EdelCommand(EdelCommandType.KEYPOSE, buffer, bufferActualLength[0])
    }

    /**
     * Encodes a move that is defined by duration instead of speed, through a separate library
     * encoder that takes the same slide struct.
     */
    override fun goToKeyposeWithFixedTime(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        duration: Float
    ): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        val slideParams = LibSlideModule_Slide_t()
        slideParams.startIndex = startIndex
        slideParams.endIndex = endIndex
        slideParams.isLoopEnabled = if (isLoopEnabled) 1.toShort() else 0.toShort()
        slideParams.topSpeed_relative = -1.0f
        slideParams.accelRatio_atStart = 0.0f
        slideParams.accelRatio_atEnd = 0.0f
        slideParams.slideDuration_sec = duration
        // The base class receives -1.0f as the speed, matching the speed value encoded in the
        // struct for a fixed-time move.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, -1.0f)
        libSlideModule.libSlideModule_slideFixedTime(buffer, bufferActualLength, slideParams)
        return EdelCommand(EdelCommandType.KEYPOSE, buffer, bufferActualLength[0])
    }

    /**
     * Tagged with the same KEYPOSE type as moves, saves and deletes.
     */
    override fun abortKeypose(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_abortMotion(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.KEYPOSE, buffer, bufferActualLength[0])
    }

    /**
     * Stamps the stored location with the current Unix time in whole seconds.
     */
    override fun saveKeypose(keyposeIndex: Int): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_storeLocation(
            buffer,
            bufferActualLength,
            keyposeIndex,
            System.currentTimeMillis() / 1000
        )
        return EdelCommand(EdelCommandType.KEYPOSE, buffer, bufferActualLength[0])
    }

    /**
     * Only the slot index is encoded; the local keypose entry is cleared later, when a status
     * packet reports the slot as invalid.
     */
    override fun deleteKeypose(keyposeIndex: Int): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_deleteLocation(buffer, bufferActualLength, keyposeIndex)
        return EdelCommand(EdelCommandType.KEYPOSE, buffer, bufferActualLength[0])
    }

    /**
     * Encodes a real timelapse start: runIntervalSimulation is 0, the start time is now in Unix
     * seconds, and acceleration ratios are always zero. calculateTimelapseParameters builds the
     * same struct with only the simulation flag changed, so a change to either field list must be
     * made in both.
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
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        val timelapseParams = LibSlideModule_TimelapseCmd_t()
        timelapseParams.slidePosStartIndex = startIndex
        timelapseParams.slidePosAimIndex = endIndex
        timelapseParams.startEpoch = System.currentTimeMillis() / 1000
        timelapseParams.accelInRatio = 0.0f
        timelapseParams.accelOutRatio = 0.0f
        timelapseParams.howLongAreWeHereForSec = howLongAreWeHereFor.toLong()
        timelapseParams.postponeTimeSec = preDelaySeconds.toLong()
        timelapseParams.intervalSecFixed = interval
        timelapseParams.motionWarperEnabled = if (isMotionWarpEnabled) 1.toShort() else 0.toShort()
        timelapseParams.motionWarperValues = motionWarperValues
        timelapseParams.runIntervalSimulation = 0.toShort()
        timelapseParams.totalShotCountFixed = totalShotCount
        timelapseParams.timeWarperValues = timeWarperValues
        // The frame rate is fixed at 25 here; the value read back by getTimelapseFps is not used.
        timelapseParams.framesPerSecond = 25L
        timelapseParams.shutterSpeed_ms = shutterSpeedMS
        // Filled by the library but not read in this method; only the packet is returned.
        val timelapseReturnVal = LibSlideModule_TimelapseReturnVal_t()
        libSlideModule.libSlideModule_timelapseStart(
            buffer,
            bufferActualLength,
            timelapseParams,
            timelapseReturnVal
        )
        return EdelCommand(EdelCommandType.TIMELAPSE, buffer, bufferActualLength[0])
    }

    /**
     * Runs the timelapse start encoder with runIntervalSimulation set to 1 and keeps only the
     * computed return values; the encoded buffer is dropped, so this method produces no command.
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
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        val timelapseParams = LibSlideModule_TimelapseCmd_t()
        timelapseParams.slidePosStartIndex = startIndex
        timelapseParams.slidePosAimIndex = endIndex
        timelapseParams.startEpoch = System.currentTimeMillis() / 1000
        timelapseParams.accelInRatio = 0.0f
        timelapseParams.accelOutRatio = 0.0f
        timelapseParams.howLongAreWeHereForSec = howLongAreWeHereFor.toLong()
        timelapseParams.postponeTimeSec = preDelaySeconds.toLong()
        timelapseParams.intervalSecFixed = interval
        timelapseParams.motionWarperEnabled = if (isMotionWarpEnabled) 1.toShort() else 0.toShort()
        timelapseParams.motionWarperValues = motionWarperValues
        timelapseParams.runIntervalSimulation = 1.toShort()
        timelapseParams.totalShotCountFixed = totalShotCount
        timelapseParams.timeWarperValues = timeWarperValues
        timelapseParams.framesPerSecond = 25L
        timelapseParams.shutterSpeed_ms = shutterSpeedMS
        val timelapseReturnVal = LibSlideModule_TimelapseReturnVal_t()
        libSlideModule.libSlideModule_timelapseStart(
            buffer,
            bufferActualLength,
            timelapseParams,
            timelapseReturnVal
        )
        // Maps the library's calculated shot count, partial seconds, partial percentages and
        // interval into the app's timelapse data.
        return EdelTimelapseData(
            timelapseReturnVal.totalShotCountCalculated,
            timelapseReturnVal.timeWarperPartialSeconds,
            timelapseReturnVal.motionWarperPartialPercentages,
            timelapseReturnVal.intervalCalculatedSec
        )
    }

    /**
     * The reply is stored as timelapseFps by the TimelapseFPSReadback branch.
     */
    override fun getTimelapseFps(): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libSlideModule.libSlideModule_timelapseFpsGet(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.TIMELAPSE_FPS, buffer, bufferActualLength[0])
    }

    /**
     * Abort and resume use the general TIMELAPSE type, while pause has its own TIMELAPSE_PAUSE
     * type.
     */
    override fun timelapseAbort(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_timelapseAbort(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.TIMELAPSE, buffer, bufferActualLength[0])
    }

    override fun timelapsePause(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_timelapsePause(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.TIMELAPSE_PAUSE, buffer, bufferActualLength[0])
    }

    override fun timelapseResume(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_timelapseResume(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.TIMELAPSE, buffer, bufferActualLength[0])
    }

    /**
     * Acceleration ratios are always zero; the computed return struct is ignored and only the
     * packet is returned.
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
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        val stopMotionParams = LibSlideModule_StopmotionCmd_t()
        stopMotionParams.startIndex = startIndex
        stopMotionParams.aimIndex = endIndex
        stopMotionParams.accelInRatio = 0.0f
        stopMotionParams.accelOutRatio = 0.0f
        stopMotionParams.motionWarperEnabled = if (isMotionWarpEnabled) 1.toShort() else 0.toShort()
        stopMotionParams.motionWarperValues = motionWarperValues
        stopMotionParams.totalShotCountFixed = totalShotCount
        stopMotionParams.shutterSpeed_ms = shutterSpeedMS
        val stopMotionReturnVal = LibSlideModule_StopmotionReturnVal_t()
        libSlideModule.libSlideModule_stopmotionStart(
            buffer,
            bufferActualLength,
            stopMotionParams,
            stopMotionReturnVal
        )
        return EdelCommand(EdelCommandType.STOP_MOTION, buffer, bufferActualLength[0])
    }

    /**
     * Calls the same stop-motion start encoder with identical fields and discards the buffer,
     * keeping only the motion-warper partial percentages; there is no simulation flag in this
     * struct, so the two methods differ only in what they return.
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
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        val stopMotionParams = LibSlideModule_StopmotionCmd_t()
        stopMotionParams.startIndex = startIndex
        stopMotionParams.aimIndex = endIndex
        stopMotionParams.accelInRatio = 0.0f
        stopMotionParams.accelOutRatio = 0.0f
        stopMotionParams.motionWarperEnabled = if (isMotionWarpEnabled) 1.toShort() else 0.toShort()
        stopMotionParams.motionWarperValues = motionWarperValues
        stopMotionParams.totalShotCountFixed = totalShotCount
        stopMotionParams.shutterSpeed_ms = shutterSpeedMS
        val stopMotionReturnVal = LibSlideModule_StopmotionReturnVal_t()
        libSlideModule.libSlideModule_stopmotionStart(
            buffer,
            bufferActualLength,
            stopMotionParams,
            stopMotionReturnVal
        )
        return EdelStopMotionData(stopMotionReturnVal.motionWarperPartialPercentages)
    }

    /**
     * Abort and both capture commands share the STOP_MOTION type with the start command.
     */
    override fun stopMotionAbort(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_stopmotionAbort(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.STOP_MOTION, buffer, bufferActualLength[0])
    }

    /**
     * Encodes a capture followed by a move to the next frame.
     */
    override fun stopMotionCaptureAndGoNext(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_stopmotionCaptureAndGoNextFrame(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.STOP_MOTION, buffer, bufferActualLength[0])
    }

    /**
     * Encodes a capture that keeps the slide where it is.
     */
    override fun stopMotionCaptureAndStop(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_stopmotionCaptureAndStay(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.STOP_MOTION, buffer, bufferActualLength[0])
    }

    /**
     * The library setting is "muted", so the flag is inverted: isOpen true encodes 0 and false
     * encodes 1.
     */
    override fun setBuzzerState(isOpen: Boolean): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_settingsBuzzerMutedSet(
            buffer,
            bufferActualLength,
            if (isOpen) 0.toShort() else 1.toShort()
        )
        return EdelCommand(EdelCommandType.SETTINGS, buffer, bufferActualLength[0])
    }

    /**
     * durationMs is forwarded unchanged as the trigger duration; the Configuration reply reports
     * it back as triggerDuration_ms.
     */
    override fun setShutterDurationSeconds(durationMs: Long): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_settingsTriggerDurationSet(buffer, bufferActualLength, durationMs)
        return EdelCommand(EdelCommandType.SETTINGS, buffer, bufferActualLength[0])
    }

    /**
     * The encoded test trigger takes no arguments, so durationMs does not reach the packet.
     */
    override fun triggerTest(durationMs: Long): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_triggerTest(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.SETTINGS, buffer, bufferActualLength[0])
    }

    /**
     * Reads the settings; the reply (Configuration) fills EdelStateManager.settingsStatus.
     */
    override fun getSettings(): EdelCommand {
        val buffer = ShortArray(256)
        val bufferActualLength = IntArray(1)
        libSlideModule.libSlideModule_settingsRead(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.SETTINGS, buffer, bufferActualLength[0])
    }

    /**
     * Encodes 1 or 0; the resulting mode is reported back through the highPowerSlideEnabled flag
     * of later status packets.
     */
    override fun setDeviceHighPowerMode(isEnabled: Boolean): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libSlideModule.libSlideModule_highPowerSlideEnable(
            buffer,
            bufferActualLength,
            if (isEnabled) 1.toShort() else 0.toShort()
        )
        return EdelCommand(EdelCommandType.SETTINGS, buffer, bufferActualLength[0])
    }

    /**
     * Uses the libHeadModuleMk2 sequencer encoder and command struct, not libSlideModule. The pose
     * and speed arrays are assigned directly to the struct, and computationOnly is forwarded as
     * given.
     */
    override fun sequencerMove(
        posesArray: IntArray,
        speedArray: FloatArray,
        accelInRatio: Float,
        isLoopEnabled: Short,
        computationOnly: Short
    ): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        val sequenceCmd = LibHeadModuleMk2_SequenceCmd_t()
        sequenceCmd.keypose_slots = posesArray
        sequenceCmd.speed = speedArray
        sequenceCmd.accelInRatio = accelInRatio
        sequenceCmd.isLoopEnabled = isLoopEnabled
        libHeadModuleMk2.libHeadModuleMk2_sequencerMove(
            buffer,
            bufferActualLength,
            computationOnly,
            sequenceCmd
        )
        return EdelCommand(EdelCommandType.SEQUENCER_MOVE, buffer, bufferActualLength[0])
    }

    /**
     * The enable flag is forwarded unchanged to the head-module sequencer encoder.
     */
    override fun sequencerModeEnable(enabled: Short): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sequencerModeEnable(buffer, bufferActualLength, enabled)
        return EdelCommand(EdelCommandType.SEQUENCER_ENABLE, buffer, bufferActualLength[0])
    }

    /**
     * Abort, rewind and status requests for the sequencer all go through libHeadModuleMk2, each
     * with its own command type.
     */
    override fun sequencerMoveAbort(): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sequencerMoveAbort(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.SEQUENCER_ABORT, buffer, bufferActualLength[0])
    }

    override fun sequencerRewind(): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sequencerRewind(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.SEQUENCER_REWIND, buffer, bufferActualLength[0])
    }

    /**
     * Encodes a sequencer status request; this class has no branch in handleNotification for a
     * sequencer reply.
     */
    override fun updateSequencerStatus(): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_sequencerStatusGet(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.SEQUENCER_STATUS_GET, buffer, bufferActualLength[0])
    }

    /**
     * Encodes the acknowledgement for the incline warning that status packets report in
     * inclineWarning.
     */
    override fun inclineWarningConfirm(): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libSlideModule.libSlideModule_inclineWarningConfirm(buffer, bufferActualLength)
        return EdelCommand(EdelCommandType.INCLINE_WARNING_CONFIRM, buffer, bufferActualLength[0])
    }

    /**
     * seconds is forwarded unchanged; the Configuration reply reports it back as autoPowerOff_sec.
     */
    override fun autoPowerOffSet(seconds: Int): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        libSlideModule.libSlideModule_settingsAutoPowerOffSet(buffer, bufferActualLength, seconds)
        return EdelCommand(EdelCommandType.SET_AUTO_POWER_OFF, buffer, bufferActualLength[0])
    }

    /**
     * Repeats slideCalibrate's placement mapping and library call exactly; only the command type
     * differs, SLIDE_MODULE_CALIBRATE instead of CALIBRATE.
     */
    override fun calibrateRemoteModule(type: PlacementType): EdelCommand {
        val bufferActualLength = IntArray(1)
        val buffer = ShortArray(256)
        var placementType =
            LibSlideModule_PlacementType_OnGround_ModuleRightSide
        if (type == PlacementType.GROUND_lEFT) {
            placementType =
                LibSlideModule_PlacementType_OnGround_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_LEFT) {
            placementType =
                LibSlideModule_PlacementType_OnTripod_ModuleLeftSide
        } else if (type == PlacementType.TRIPOD_RIGHT) {
            placementType =
                LibSlideModule_PlacementType_OnTripod_ModuleRightSide
        }
        libSlideModule.libSlideModule_calibrate(buffer, bufferActualLength, placementType)
        return EdelCommand(EdelCommandType.SLIDE_MODULE_CALIBRATE, buffer, bufferActualLength[0])
    }
}
