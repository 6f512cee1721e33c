/*
 * Adapts a focus-motor device to the app's shared Bluetooth layer, and every packet is built or
 * parsed by the native libFocusPlus binding. Each outgoing command follows one pattern: allocate a
 * 256-short buffer and a one-element size array, let a libFocusPlus builder fill both, then wrap
 * them in an EdelCommand whose type labels what was built. Incoming packets go through
 * handleNotification, which parses the header, dispatches on the response kind and writes
 * converted results into the global EdelStateManager. The general status reply also drives further
 * traffic: newly valid keypose slots cause unique-ID requests, and the replies to those fill
 * EdelStateManager.keyposes.
 */
package com.lornetec.edelkroneapp.device

import android.content.Context
import android.util.Log

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.lib.LensModelType
import com.lornetec.edelkroneapp.lib.LibFocusPlus_BleResponse_t
import com.lornetec.edelkroneapp.lib.LibFocusPlus_EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibFocusPlus_LensLearningCmd
import com.lornetec.edelkroneapp.lib.LibFocusPlus_LensLearningState
import com.lornetec.edelkroneapp.lib.LibFocusPlus_LensLearningStatus
import com.lornetec.edelkroneapp.lib.LibFocusPlus_LensModelDataInsertResult
import com.lornetec.edelkroneapp.lib.LibFocusPlus_LensModelType
import com.lornetec.edelkroneapp.lib.LibFocusPlus_Settings_t
import com.lornetec.edelkroneapp.lib.LibFocusPlus_Slide_t
import com.lornetec.edelkroneapp.lib.LibFocusPlus_State_t
import com.lornetec.edelkroneapp.lib.LibFocusPlus_Status_t
import com.lornetec.edelkroneapp.lib.LibFocusPlus_VersionData_t
import com.lornetec.edelkroneapp.lib.libFocusPlus

/**
 * Open so subclasses can reuse the whole protocol and override parseConfiguration for their own
 * setup mapping.
 */
open class FocusDevice(initParams: EdelDeviceInitParams) : EdelDevice(initParams) {

    init {
        // Runs on every construction, so each new FocusDevice calls the native init again before
        // any of its builders or parsers are used.
        libFocusPlus.libFocusPlus_init()
    }

    /**
     * Any nonzero result from the native checksum routine rejects the packet.
     */
    override fun controlChecksum(shortArray: ShortArray): Boolean {
        // 0 -> OK
        return libFocusPlus.libFocusPlus_checksumControl(shortArray, shortArray.size) == 0
    }

    /**
     * Returns false only from the Version branch, when isFirmwareUpdateRequired says an update is
     * needed. Malformed headers, unlisted response kinds and every other handled reply return
     * true.
     */
    override fun handleNotification(context: Context, shortArray: ShortArray): Boolean {
        //should return 'true' if everything is OK
        //header parsing could throw IllegalArgumentException if there is something wrong with receive packet header
        val response = try {
            // A header the native parser rejects with IllegalArgumentException ends processing at
            // once with true, so the packet is dropped without being treated as a failure.
            libFocusPlus.libFocusPlus_packetHeaderParse(shortArray)
        } catch (ex: IllegalArgumentException) {
            return true
        }
        when (response) {
            LibFocusPlus_BleResponse_t.LibFocusPlus_BleResponse_GeneralStatus -> {
                // The native parser fills this empty struct in place rather than returning a new
                // one.
                val parsedStatus = LibFocusPlus_Status_t()
                libFocusPlus.libFocusPlus_statusParse(shortArray, parsedStatus)

                //check if keypose still exist
                val keyposeValid = parsedStatus.keyposeValid
                // Compares new validity against the previous generalStatus, which is only replaced
                // further down, so this loop must run before that assignment. Invalid slots are
                // cleared at once. A slot that is valid now but was 0 before is new and gets one
                // unique-ID request, then the loop breaks. Example: previous [1,0,0,0,0,0] and new
                // [1,1,1,0,0,0] queues a request only for index 1 in this packet.
                for (index in keyposeValid.indices) {
                    if(keyposeValid[index] != 1.toShort()) {
                        // This also happens on the very first status, when generalStatus is still
                        // null. Valid slots are not requested on that first pass, because the else
                        // branch needs a previous status to compare with.
                        EdelStateManager.keyposes[index] = null
                    } else if(EdelStateManager.generalStatus != null) {
                        if(EdelStateManager.generalStatus!!.keyposeValid[index] == 0.toShort()) {
                            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.getKeyposeUniqueId(index), false)
                            break //stop, it will process others in the next send message
                        }
                    }

                }

                // A null state and any firmware state without an app counterpart both become IDLE,
                // so state is never null.
                val state = if(parsedStatus.state != null) when(parsedStatus.state) {
                    LibFocusPlus_State_t.LibFocusPlus_State_Idle -> EdelState.IDLE
                    LibFocusPlus_State_t.LibFocusPlus_State_DynamicMoveRunning -> EdelState.DYNAMIC_MOVE_RUNNING
                    LibFocusPlus_State_t.LibFocusPlus_State_ManualSlide -> EdelState.MANUAL_SLIDE
                    LibFocusPlus_State_t.LibFocusPlus_State_BrushlessCalibrating -> EdelState.BRUSHLESS_CALIBRATING
                    LibFocusPlus_State_t.LibFocusPlus_State_LensLoading_Search_Infinity -> EdelState.LENS_LOADING_SEARCH_INFINITY
                    LibFocusPlus_State_t.LibFocusPlus_State_LensLoading_Search_Macro -> EdelState.LENS_LOADING_SEARCH_MACRO
                    LibFocusPlus_State_t.LibFocusPlus_State_LensCalibrating -> EdelState.BASIC_CALIBRATION
                    LibFocusPlus_State_t.LibFocusPlus_State_KeyposeMoving -> EdelState.KEYPOSE_MOVING
                    else -> EdelState.IDLE
                } else EdelState.IDLE

                // Goes through the open parseConfiguration, so a subclass's mapping is applied
                // here.
                val configuration = parseConfiguration(parsedStatus.configuration)

                // Unlisted learning states and null both map to IDLE.
                val lensLearnState = if(parsedStatus.lensLearningState != null) when(parsedStatus.lensLearningState) {
                    LibFocusPlus_LensLearningState.LibFocusPlus_LensLearningState_Stopping -> EdelLensLearningState.STOPPING
                    LibFocusPlus_LensLearningState.LibFocusPlus_LensLearningState_LocatingMacro -> EdelLensLearningState.LOCATING_MACRO
                    LibFocusPlus_LensLearningState.LibFocusPlus_LensLearningState_WaitingForDistance -> EdelLensLearningState.WAITING_DISTANCE
                    LibFocusPlus_LensLearningState.LibFocusPlus_LensLearningState_WaitingForInfinityConfirmation -> EdelLensLearningState.WAITING_INFINITY_CONFIRMATION
                    LibFocusPlus_LensLearningState.LibFocusPlus_LensLearningState_WaitingMacroConfirmation -> EdelLensLearningState.WAITING_MACRO_CONFIRMATION
                    LibFocusPlus_LensLearningState.LibFocusPlus_LensLearningState_LocatingInfinity -> EdelLensLearningState.LOCATING_INFINITY
                    LibFocusPlus_LensLearningState.LibFocusPlus_LensLearningState_LocatingKeyframe -> EdelLensLearningState.LOCATING_KEYFRAME
                    else -> EdelLensLearningState.IDLE
                } else EdelLensLearningState.IDLE

                // Replaces the whole status snapshot on each packet. Only state, keypose validity,
                // move percentage and duration, aim and start indices, four calibration flags and
                // battery level come from the packet. Each flag is true only when its short equals
                // 1. The remaining arguments are fixed values: zero arrays, -1, constant booleans
                // and NONE or IDLE enums. The UI state is always KEYPOSE, and the mapped state is
                // passed twice.
                EdelStateManager.generalStatus = EdelStatus(
                        state, shortArrayOf(0,0,0,0,0,0), parsedStatus.keyposeValid, shortArrayOf(0,0,0,0,0,0),
                        0f, parsedStatus.movePercentage, parsedStatus.moveDuration_sec, 0f, -1,
                        parsedStatus.keyposeCurrentAimIndex.toInt(), parsedStatus.keyposeCurrentStartIndex.toInt(), -1, -1,
                        false, true, true, false, false, false,
                        parsedStatus.islensCalibrated == 1.toShort(), parsedStatus.isSimpleFocusCalibrationDone == 1.toShort(),
                        parsedStatus.focusDirectionCalibrationDone == 1.toShort(),
                        parsedStatus.isBrushlessCalibrated == 1.toShort(), false, false,false,false,
                        parsedStatus.batteryLevel, -1f, -1f, -1f, -1f, false, 0,false, false,
                        EdelUIState.KEYPOSE, state, configuration,
                        lensLearnState,false,false, false, EdelDollyPathType.SLIDE, EdelDollyPathLearningState.IDLE, EdelRemoteDevice.NONE,
                        0, 0, 0, 0, 0, 0f, 0f, EdelInclineModeType.NONE, EdelSlideModuleParkMode.IDLE,
                        0, false, 0, false, true)
                // Also copies the duration to its own EdelStateManager field, next to the copy
                // inside generalStatus.
                EdelStateManager.keyposeMoveDuration = parsedStatus.moveDuration_sec
            }

            LibFocusPlus_BleResponse_t.LibFocusPlus_BleResponse_KeyposeUniqueIDResponse -> {
                // Sized for six keypose slots, and the native parser writes one ID per slot index.
                val parsedUniqueId = LongArray(6)
                libFocusPlus.libFocusPlus_uniqueIdParse(shortArray, parsedUniqueId)
                // Validity is taken from the last general status. An ID reply that arrives before
                // any status is ignored, and IDs for slots marked invalid are not stored.
                EdelStateManager.generalStatus?.also { status ->
                    status.keyposeValid.forEachIndexed { index, value ->
                        if (value == 1.toShort()) {
                            // The target keeps its slot index, so the keyposes list stays aligned
                            // with the device's slot numbering.
                            val target = Target(parsedUniqueId[index], index)
                            EdelStateManager.keyposes[target.targetIndex] = target
                        }
                    }
                }
            }

            LibFocusPlus_BleResponse_t.LibFocusPlus_BleResponse_Settings -> {
                val parsedSettings = LibFocusPlus_Settings_t()
                libFocusPlus.libFocusPlus_settingsParse(shortArray, parsedSettings)
                // Only the auto power-off time comes from the packet; the other two fields are set
                // to -1.
                EdelStateManager.settingsStatus = EdelSettingsStatus(
                        parsedSettings.getAutoPowerOff_sec(), -1, -1)
            }
            LibFocusPlus_BleResponse_t.LibFocusPlus_BleResponse_Version -> {
                val parsedVersionData = LibFocusPlus_VersionData_t()
                libFocusPlus.libFocusPlus_versionInfoParse(shortArray, parsedVersionData)

                // Joins the three ID parts with dashes in high, mid, low order using their default
                // string form, so parts 1, 2 and 3 give "1-2-3".
                val uniqueId = String.format("%s-%s-%s",
                        parsedVersionData.uniqueID_High,
                        parsedVersionData.uniqueID_Mid,
                        parsedVersionData.uniqueID_Low)

                // The device name stored here is the runtime class name of the connected device,
                // so a subclass reports its own name rather than FocusDevice.
                val versionData = EdelVersionData(
                        parsedVersionData.firmwareVersionMajor.toInt(), parsedVersionData.firmwareVersionMinor.toInt(),
                        parsedVersionData.hardwareVersionMajor.toInt(), parsedVersionData.hardwareVersionMinor.toInt(),
                        EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName,
                        uniqueId)
                // Version info is stored before the update check, so it is available even when the
                // notification then returns false.
                EdelStateManager.versionInfo = versionData

                Log.d("FIRMWARE VERSION", String.format("%d.%d",
                        parsedVersionData.firmwareVersionMajor,
                        parsedVersionData.firmwareVersionMinor))

                // This is the only path in handleNotification that returns false.
                if(isFirmwareUpdateRequired(versionData)) {
                    return false
                }
            }

            LibFocusPlus_BleResponse_t.LibFocusPlus_BleResponse_NumericDataResponse -> {
                // One-element arrays act as out-parameters for the native parser; only the float
                // position is read afterwards.
                val kf:IntArray = IntArray(1)
                val p:FloatArray= FloatArray(1)
                val s:IntArray = IntArray(1)
                libFocusPlus.libFocusPlus_numericControlParse(shortArray,kf,p,s)
                // Marks a reading as received and zeroes pan, tilt and slide, so only focus
                // carries a value from the device.
                EdelStateManager.run {
                    numericPositionReceived = true
                    numericPositionPan = 0f
                    numericPositionTilt = 0f
                    numericPositionFocus = p[0]
                    numericPositionSlide = 0f
                }
            }

            LibFocusPlus_BleResponse_t.LibFocusPlus_BleResponse_LensLearningStatusResponse -> {
                val parsedStatus = LibFocusPlus_LensLearningStatus()
                libFocusPlus.libFocusPlus_lensLearnStatusParse(shortArray, parsedStatus)
                // Copies the learning progress fields straight across; only the insert result
                // needs mapping.
                EdelStateManager.lensLearnStatus = EdelLensLearningStatus(
                    parsedStatus.ind, parsedStatus.dist_cm, parsedStatus.pos_enc,
                    parsedStatus.minDist_cm, parsedStatus.maxDist_cm,
                    parsedStatus.travelDistance_enc,
                        when(parsedStatus.lastInsertResult) {
                            // Result codes outside the four listed here, and null, fall back to
                            // INVALID.
                            LibFocusPlus_LensModelDataInsertResult.LibFocusPlus_LensModelDataInsertResult_Finished -> EdelLensModelDataInsertResult.FINISHED
                            LibFocusPlus_LensModelDataInsertResult.LibFocusPlus_LensModelDataInsertResult_Invalid -> EdelLensModelDataInsertResult.INVALID
                            LibFocusPlus_LensModelDataInsertResult.LibFocusPlus_LensModelDataInsertResult_OK -> EdelLensModelDataInsertResult.OK
                            LibFocusPlus_LensModelDataInsertResult.LibFocusPlus_LensModelDataInsertResult_RangeError -> EdelLensModelDataInsertResult.RANGE_ERROR
                            else -> EdelLensModelDataInsertResult.INVALID
                        })
            }

            else -> {
            }
        }
        return true
    }

    /**
     * Converts the shared setup enum to this library's enum through its numeric SWIG value, so the
     * two enums must keep matching numeric values.
     */
    override fun selectSetup(setup: EdlSetup_t): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        // The native builder writes the packet length into valueSize[0], and that length travels
        // with the buffer into the EdelCommand.
        libFocusPlus.libFocusPlus_configurationSet(bytes, valueSize, LibFocusPlus_EdlSetup_t.swigToEnum(setup.swigValue()))
        return EdelCommand(EdelCommandType.CONFIGURATION, bytes, valueSize[0])
    }

    /**
     * Requests the general status packet that the GeneralStatus branch of handleNotification
     * parses.
     */
    override fun updateStatus(): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_statusGet(bytes, valueSize)
        return EdelCommand(EdelCommandType.STATUS, bytes, valueSize[0])
    }

    /**
     * All lens-learning commands share one native builder. Its float argument carries a distance
     * and its int argument a confirmation flag, and both are zero when a command does not use
     * them.
     */
    override fun startLensLearn(): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_lensLearnCommand(bytes, valueSize, LibFocusPlus_LensLearningCmd.LibFocusPlus_LensLearningCmd_StartLearning, 0f, 0)
        return EdelCommand(EdelCommandType.LENS_LEARN, bytes, valueSize[0])
    }

    override fun abortLensLearn(): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_lensLearnCommand(bytes, valueSize, LibFocusPlus_LensLearningCmd.LibFocusPlus_LensLearningCmd_Abort, 0f, 0)
        return EdelCommand(EdelCommandType.LENS_LEARN_ABORT, bytes, valueSize[0])
    }

    /**
     * true is sent as 1 and false as 0 in the integer argument.
     */
    override fun lensInfinityConfirm(confirmed: Boolean): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_lensLearnCommand(bytes, valueSize, LibFocusPlus_LensLearningCmd.LibFocusPlus_LensLearningCmd_InfinityConfirmation, 0f, if(confirmed) 1 else 0)
        return EdelCommand(EdelCommandType.LENS_CONFIRM_INFINITY, bytes, valueSize[0])
    }

    /**
     * Only this learning command fills the float argument, with the distance passed unchanged.
     */
    override fun lensKeyframeDistanceSend(distance: Float): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_lensLearnCommand(bytes, valueSize, LibFocusPlus_LensLearningCmd.LibFocusPlus_LensLearningCmd_KeyframeDistanceSend, distance, 0)
        return EdelCommand(EdelCommandType.LENS_SEND_DISTANCE, bytes, valueSize[0])
    }

    /**
     * Same builder as the infinity confirmation, differing only in the command constant and the
     * command type.
     */
    override fun lensMacroConfirmation(confirmed: Boolean): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_lensLearnCommand(bytes, valueSize, LibFocusPlus_LensLearningCmd.LibFocusPlus_LensLearningCmd_MacroConfirmation, 0f, if(confirmed) 1 else 0)
        return EdelCommand(EdelCommandType.LENS_CONFIRM_MACRO, bytes, valueSize[0])
    }

    override fun saveNumericControlStatus(targetIndex: Int, uniqueID: Long, pan: Float, tilt: Float, focus: Float, slide: Float, jibPan: Float, jibTilt: Float): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        //first argument is the keyframe to overwrite, second one is its unique id, only focus is sent by this device
        libFocusPlus.libFocusPlus_numericControlSave(bytes, valueSize, targetIndex, uniqueID, focus)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SAVE, bytes, valueSize[0])
    }

    /**
     * Asks for the stored numeric values of one keyframe slot by index.
     */
    override fun updateNumericControlStatus(targetIndex: Int): EdelCommand{
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_numericControlRead(bytes, valueSize, targetIndex)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_READ, bytes, valueSize[0])
    }

    /**
     * Seconds are passed unchanged; the Settings branch of handleNotification stores the value
     * read back through getSettings.
     */
    override fun autoPowerOffSet(seconds: Int): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_settingsAutoPowerOffSet(bytes, valueSize, seconds)
        return EdelCommand(EdelCommandType.SET_AUTO_POWER_OFF, bytes, valueSize[0])
    }

    /**
     * The time is passed to the native builder unchanged as a Long.
     */
    override fun periodicWakeupTimeSet(time: Long): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_periodicWakeupTimeSet(bytes, valueSize, time)
        return EdelCommand(EdelCommandType.PERIODIC_WAKE_UP_TIME_SET, bytes, valueSize[0])
    }

    /**
     * Sends an absolute focus target, unlike focusMove, which sends a relative amount.
     */
    override fun numericControlFocusTo(focusTo: Float): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_numericControlMove(bytes, valueSize, focusTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_MOVE, bytes, valueSize[0])
    }

    /**
     * Completion is reported in the general status as isSimpleFocusCalibrationDone.
     */
    override fun simpleFocusCalibrationDo(): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_simpleLensCalibration(bytes, valueSize)
        return EdelCommand(EdelCommandType.SIMPLE_LENS_CALIBRATION, bytes, valueSize[0])
    }

    /**
     * The general status shows this as the BRUSHLESS_CALIBRATING state while it runs and as the
     * isBrushlessCalibrated flag.
     */
    override fun brushlessCalibration(): EdelCommand {
        val valueSize = IntArray(1)
        val bytes = ShortArray(256)
        libFocusPlus.libFocusPlus_brushlessCalibration(bytes, valueSize)
        return EdelCommand(EdelCommandType.BRUSHLESS_CALIBRATION, bytes, valueSize[0])
    }

    /**
     * Integer division truncates the milliseconds to whole seconds before the value is sent.
     */
    override fun saveKeypose(keyposeIndex: Int): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)

        //Note: the current time in seconds is sent as the 'uniqueID' parameter
        libFocusPlus.libFocusPlus_keyposeStore(bytes, valueSize, keyposeIndex, System.currentTimeMillis() / 1000)

        return EdelCommand(EdelCommandType.KEYPOSE, bytes, valueSize[0])
    }

    /**
     * Uses the same KEYPOSE command type as save, slide and abort, so the type alone does not tell
     * these commands apart.
     */
    override fun deleteKeypose(keyposeIndex: Int): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_keyposeDelete(bytes, valueSize, keyposeIndex)
        return EdelCommand(EdelCommandType.KEYPOSE, bytes, valueSize[0])
    }

    /**
     * With isFullSpeed, the top speed and both acceleration ratios are forced to 1f. Otherwise
     * they come from the user values held in EdelStateManager. slideDuration_sec is fixed at -1f
     * in both overloads.
     */
    override fun goToKeypose(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, isFullSpeed: Boolean): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)

        val slide = LibFocusPlus_Slide_t()
        slide.startIndex = startIndex
        slide.endIndex = endIndex
        // The loop flag is sent as 1 or 0.
        slide.isLoopEnabled = if(isLoopEnabled) 1 else 0
        slide.topSpeed_relative = if(isFullSpeed) 1f else EdelStateManager.speed
        slide.accelRatio_atStart = if(isFullSpeed) 1f else EdelStateManager.accelerationIn
        slide.accelRatio_atEnd = if(isFullSpeed) 1f else EdelStateManager.accelerationOut
        slide.slideDuration_sec = -1f

        // The base-class hook runs before the packet is built; the speed overload below does not
        // call it.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, isFullSpeed)
        libFocusPlus.libFocusPlus_keyposeSlide(bytes, valueSize, slide)
        return EdelCommand(EdelCommandType.KEYPOSE, bytes, valueSize[0])
    }

    /**
     * Takes an explicit relative top speed but still reads both acceleration ratios from
     * EdelStateManager.
     */
    override fun goToKeypose(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, speed: Float): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)

        val slide = LibFocusPlus_Slide_t()
        slide.startIndex = startIndex
        slide.endIndex = endIndex
        slide.topSpeed_relative = speed
        slide.isLoopEnabled = if(isLoopEnabled) 1 else 0
        slide.accelRatio_atStart = EdelStateManager.accelerationIn
        slide.accelRatio_atEnd = EdelStateManager.accelerationOut
        slide.slideDuration_sec = -1f

        libFocusPlus.libFocusPlus_keyposeSlide(bytes, valueSize, slide)
        return EdelCommand(EdelCommandType.KEYPOSE, bytes, valueSize[0])
    }

    override fun abortKeypose(): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_motionAbort(bytes, valueSize)
        return EdelCommand(EdelCommandType.KEYPOSE, bytes, valueSize[0])
    }

    /**
     * Copies the four lens model fields one by one into the native struct that the transfer
     * builder reads.
     */
    override fun loadLens(lensModelType: LensModelType): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        val model_t = LibFocusPlus_LensModelType()
        model_t.distance = lensModelType.distance
        model_t.numData = lensModelType.numData
        model_t.playArea = lensModelType.playArea
        model_t.position = lensModelType.position

        libFocusPlus.libFocusPlus_lensModelTransfer(bytes,valueSize,model_t)
        return EdelCommand(EdelCommandType.LENS, bytes, valueSize[0])
    }

    /**
     * Polls the learning progress; the LensLearningStatusResponse branch stores the parsed fields
     * in EdelStateManager.lensLearnStatus.
     */
    override fun getLensLearn(): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_lensLearnStatusGet(bytes, valueSize)
        return EdelCommand(EdelCommandType.GET_LENS_LEARN, bytes, valueSize[0])
    }

    override fun getSettings(): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_settingsRead(bytes, valueSize)
        return EdelCommand(EdelCommandType.SETTINGS, bytes, valueSize[0])
    }

    /**
     * Called by the status loop in handleNotification and by refreshSlots for slots that are
     * valid.
     */
    override fun getKeyposeUniqueId(index: Int): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_keyposeUniqueIdGet(bytes, valueSize)
        return EdelCommand(EdelCommandType.GET_ID, bytes, valueSize[0])
    }

    /**
     * The Version branch of handleNotification stores the parsed reply and checks it with
     * isFirmwareUpdateRequired.
     */
    override fun getVersion(): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_versionInfoGet(bytes, valueSize)
        return EdelCommand(EdelCommandType.VERSION, bytes, valueSize[0])
    }

    /**
     * The integer step is converted to Float for the native relative move.
     */
    override fun focusMove(focusAmount: Int): EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_dynamicMoveRelative(bytes, valueSize, focusAmount.toFloat())
        return EdelCommand(EdelCommandType.FOCUS, bytes, valueSize[0])
    }

    /**
     * isMacro is sent as 1 or 0, and the command shares the FOCUS type with focusMove.
     */
    override fun setFocusCalibrationDone(isMacro: Boolean):EdelCommand {
        val bytes = ShortArray(256)
        val valueSize = IntArray(1)
        libFocusPlus.libFocusPlus_focusDirectionCalibration(bytes, valueSize, if(isMacro) 1 else 0)
        return EdelCommand(EdelCommandType.FOCUS, bytes, valueSize[0])
    }

    /**
     * Each listed native setup maps to one app configuration, and any unlisted value becomes NONE.
     * Subclasses can override this to change the mapping used by the status parser.
     */
    protected open fun parseConfiguration(configuration: LibFocusPlus_EdlSetup_t): EdelConfiguration {
        return when(configuration) {
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanTilt -> EdelConfiguration.PAN_TILT_FOCUS
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanTiltAndDolly -> EdelConfiguration.PAN_TILT_FOCUS_DOLLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanTiltAndSlide -> EdelConfiguration.PAN_TILT_FOCUS_SLIDE
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanTiltAndJib -> EdelConfiguration.PAN_TILT_FOCUS_JIB
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanTiltAndJibPlus -> EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanOnly -> EdelConfiguration.PAN_ONLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_TiltOnly -> EdelConfiguration.TILT_ONLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanAndDolly -> EdelConfiguration.PAN_DOLLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanAndSlide -> EdelConfiguration.PAN_SLIDE
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanAndJib -> EdelConfiguration.PAN_JIB
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_PanAndJibPlus -> EdelConfiguration.PAN_JIBPLUS
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_TiltAndDolly -> EdelConfiguration.TILT_DOLLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_TiltAndJib -> EdelConfiguration.TILT_JIB
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_TiltAndJibPlus-> EdelConfiguration.TILT_JIBPLUS
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_TiltAndSlide -> EdelConfiguration.TILT_SLIDE
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_SlideOnly -> EdelConfiguration.SLIDE_ONLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_JibOnly -> EdelConfiguration.JIB_ONLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_JibPlusOnly -> EdelConfiguration.JIBPLUS_ONLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_DollyOnly -> EdelConfiguration.DOLLY_ONLY
            LibFocusPlus_EdlSetup_t.LibFocusPlus_EdlSetup_FollowFocusOnly -> EdelConfiguration.FOCUS_ONLY
            else -> EdelConfiguration.NONE
        }
    }

    /**
     * Requests unique IDs again for every valid slot, but only while the UI state is KEYPOSE.
     * Nothing is sent if no status has been received yet. Unlike the status loop, this queues one
     * request per valid slot, with no early break.
     */
    override fun refreshSlots() {
        EdelStateManager.generalStatus?.apply {
            when(uiState) {
                EdelUIState.KEYPOSE -> keyposeValid.forEachIndexed { index, value ->
                    if (value == 1.toShort()) {
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.getKeyposeUniqueId(index), false)
                    }
                }

                else -> {

                }
            }
        }
    }
}
