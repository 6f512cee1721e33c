/*
 * Drives a jib device over Bluetooth through the native libJibOne library. Each method that
 * returns an EdelCommand has the library fill a 256-short buffer and a one-element length array,
 * then wraps both in the command. handleNotification decodes incoming packets into shared
 * EdelStateManager fields. General-status packets drive keypose bookkeeping: a valid slot without
 * a known id queues a unique-id request, and the reply to that request later fills
 * EdelStateManager.keyposes. Timelapse and stop-motion each have a start method and a calculate
 * method that make the same library call; the calculate methods return computed values instead of
 * a packet.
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
import com.lornetec.edelkroneapp.lib.EdlDevice_t
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibJibOne_EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibJibOne_JibOneBleResponse_t
import com.lornetec.edelkroneapp.lib.LibJibOne_JibOneState_t
import com.lornetec.edelkroneapp.lib.LibJibOne_JibOneVersionData_t
import com.lornetec.edelkroneapp.lib.LibJibOne_RemoteVersion_t
import com.lornetec.edelkroneapp.lib.LibJibOne_Slide_t
import com.lornetec.edelkroneapp.lib.LibJibOne_Status_t
import com.lornetec.edelkroneapp.lib.LibJibOne_StopmotionCmd_t
import com.lornetec.edelkroneapp.lib.LibJibOne_StopmotionReturnVal_t
import com.lornetec.edelkroneapp.lib.LibJibOne_StopmotionStatus_t
import com.lornetec.edelkroneapp.lib.LibJibOne_TimelapseCmd_t
import com.lornetec.edelkroneapp.lib.LibJibOne_TimelapseReturnVal_t
import com.lornetec.edelkroneapp.lib.LibJibOne_TimelapseStatus_t
import com.lornetec.edelkroneapp.lib.libJibOne
import com.lornetec.edelkroneapp.util.Utils

/**
 * Open, so a subclass can reuse the packet decoding here and override parseConfiguration or any
 * command builder.
 */
open class JibDevice(initParams: EdelDeviceInitParams) : EdelDevice(initParams) {

    /**
     * Runs once for each constructed instance, so the library is set up before any method of that
     * instance calls into it.
     */
    init {
        libJibOne.libJibOne_init()
    }

    /**
     * Translates the library's setup enum into the app's EdelConfiguration. Every general-status
     * packet goes through this mapping, and the result becomes the configuration of the new
     * EdelStatus. It is protected open, so a subclass can supply a different mapping.
     */
    protected open fun parseConfiguration(configuration: LibJibOne_EdlSetup_t): EdelConfiguration {
        // Any setup value not listed maps to NONE through the else branch, so building the status
        // never fails on an unmapped setup.
        return when (configuration) {
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_JibOnly -> EdelConfiguration.JIB_ONLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_DollyOnly -> EdelConfiguration.DOLLY_ONLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanAndDolly -> EdelConfiguration.PAN_DOLLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanAndJib -> EdelConfiguration.PAN_JIB
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanAndSlide -> EdelConfiguration.PAN_SLIDE
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanOnly -> EdelConfiguration.PAN_ONLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanTilt -> EdelConfiguration.PAN_TILT
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanTiltAndDolly -> EdelConfiguration.PAN_TILT_DOLLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanTiltAndJib -> EdelConfiguration.PAN_TILT_JIB
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanTiltAndSlide -> EdelConfiguration.PAN_TILT_SLIDE
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_SlideOnly -> EdelConfiguration.SLIDE_ONLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_TiltAndDolly -> EdelConfiguration.TILT_DOLLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_TiltAndJib -> EdelConfiguration.TILT_JIB
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_TiltAndSlide -> EdelConfiguration.TILT_SLIDE
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_TiltOnly -> EdelConfiguration.TILT_ONLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_JibPlusOnly -> EdelConfiguration.JIBPLUS_ONLY
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanAndJibPlus -> EdelConfiguration.PAN_JIBPLUS
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_TiltAndJibPlus -> EdelConfiguration.TILT_JIBPLUS
            LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_PanTiltAndJibPlus -> EdelConfiguration.PAN_TILT_JIBPLUS
            else -> EdelConfiguration.NONE
        }
    }

    /**
     * Runs the library checksum over the whole array, using its full size as the length. A library
     * result of 0 means the packet passes; any other value rejects it.
     */
    override fun controlChecksum(shortArray: ShortArray): Boolean {
        return libJibOne.libJibOne_checksumControl(shortArray, shortArray.size) == 0
    }

    /**
     * Decodes one incoming packet by its header and writes the results into EdelStateManager. It
     * returns false in one case only: a version reply for which isFirmwareUpdateRequired reports
     * true. Every other path returns true, including packets with an unreadable header and header
     * types this class does not handle.
     */
    override fun handleNotification(context: Context, shortArray: ShortArray): Boolean {

        // A header the library cannot map raises IllegalArgumentException. The packet is then
        // dropped and reported as handled, so one unknown packet does not stop the stream.
        val packetHeader: LibJibOne_JibOneBleResponse_t =
            try {
                libJibOne.libJibOne_getPacketHeader(shortArray)
            } catch (e: IllegalArgumentException) {
                return true
            }


        // Header types not listed fall into the empty else branch and are ignored.
        when (packetHeader) {
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_GeneralStatus -> {
                // The library fills this fresh status struct in place, and every EdelStatus field
                // below is read from it.
                val jibOneStatus = LibJibOne_Status_t()
                libJibOne.libJibOne_statusParse(shortArray, jibOneStatus)

                val manager : EdelStateManager = EdelStateManager

                // Clears each slot the device reports as invalid. For a valid slot whose id is
                // still unknown, it queues one unique-id request. Example: previous keyposeValid
                // [1,0,0] and new locationsValid [1,1,0] give this trace. Slot 0 is skipped. Slot
                // 1 queues a request and the loop ends. Slot 2 is not cleared in this pass.
                for ((i, value) in jibOneStatus.locationsValid.withIndex()) {
                    if (value != 1.toShort()) {
                        manager.keyposes[i] = null
                    } else {
                        // location is valid
                        val generalStatus = EdelStateManager.generalStatus
                        // generalStatus here is still the previous status, because it is replaced
                        // only after this loop. With no previous status, no id request is queued.
                        if (generalStatus != null && generalStatus.keyposeValid[i] == 0.toShort()) {
                            // valid location without a known keypose yet: request the unique ids
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice.getKeyposeUniqueId(i),
                                false
                            )
                            // Stops after the first request, so one status packet queues at most
                            // one id request. The reply to that request covers all slots.
                            break
                        }
                    }
                }

                // Picks the state by priority. A running timelapse wins over locating, and
                // locating wins over stop motion; a busy stop motion becomes
                // STOP_MOTION_PROCESSING. Only when all of those flags are clear does the library
                // state enum decide the result.
                val jibOneState =
                    if (jibOneStatus.isTimelapseRunning == 1.toShort()) {
                        EdelState.TIMELAPSE
                    } else if (jibOneStatus.isLocating == 1.toShort()) {
                        EdelState.KEYPOSE_LOCATING
                    } else if (jibOneStatus.isStopmotionRunning == 1.toShort()) {
                        if (jibOneStatus.stopmotionBusy == 1.toShort()) {
                            EdelState.STOP_MOTION_PROCESSING
                        } else {
                            EdelState.STOP_MOTION
                        }
                    } else {
                        // A null state, or any state not listed, maps to IDLE.
                        when (jibOneStatus.state) {
                            null -> {
                                EdelState.IDLE
                            }

                            // The locating flag is read again here. The result is KEYPOSE_MOVING
                            // unless that flag is 1.
                            LibJibOne_JibOneState_t.LibJibOne_JibOneState_Sliding -> {
                                if (jibOneStatus.isLocating == 1.toShort()) {
                                    EdelState.KEYPOSE_LOCATING
                                } else {
                                    EdelState.KEYPOSE_MOVING
                                }
                            }

                            LibJibOne_JibOneState_t.LibJibOne_JibOneState_Positioning -> {
                                EdelState.KEYPOSE_LOCATING
                            }

                            LibJibOne_JibOneState_t.LibJibOne_JibOneState_Timelapsing -> {
                                EdelState.TIMELAPSE
                            }

                            LibJibOne_JibOneState_t.LibJibOne_JibOneState_ManualSlide -> {
                                EdelState.MANUAL_SLIDE
                            }

                            LibJibOne_JibOneState_t.LibJibOne_JibOneState_StopmotionRunning -> {
                                EdelState.STOP_MOTION
                            }

                            else -> {
                                EdelState.IDLE
                            }
                        }
                    }


                // The id-updated flags always start at zero, so this status never marks slot ids
                // as refreshed.
                val keyposeIdsUpdated = shortArrayOf(0, 0, 0)
                val edelConfiguration: EdelConfiguration = parseConfiguration(jibOneStatus.configuration)

                // Arguments are positional, so their order must match the EdelStatus constructor.
                // Values not taken from jibOneStatus are fixed constants (0, -1, false, true, IDLE
                // or NONE). locationsValid becomes the new keyposeValid. The next status packet
                // and the unique-id reply both compare against that array.
                val edelStatus = EdelStatus(
                    jibOneState,
                    shortArrayOf(0, 0, 0),
                    jibOneStatus.locationsValid,
                    keyposeIdsUpdated,
                    0f,
                    jibOneStatus.movePercentage,
                    0f,
                    0f,
                    -1,
                    jibOneStatus.sliderEndIndex,
                    jibOneStatus.slideStartIndex,
                    -1,
                    -1,

                    false,
                    false,
                    false,
                    false,
                    jibOneStatus.isPanModuleConnected == 1.toShort(),
                    jibOneStatus.isCalibrated == 1.toShort(),
                    true,
                    true, true,
                    false, // jibPlus
                    false,
                    false,
                    false,
                    true,
                    jibOneStatus.batteryLevel,
                    -1f,
                    -1f,
                    -1f,
                    jibOneStatus.batteryLevel_remotePanModule.toFloat(),
                    false,
                    -1,
                    jibOneStatus.motorSlipDetected == 1.toShort(),
                    false,
                    EdelUIState.KEYPOSE,
                    EdelState.IDLE,
                    edelConfiguration,
                    EdelLensLearningState.IDLE,
                    jibOneStatus.highPowerSlideEnabled == 1.toShort(),
                    false,
                    false,
                    EdelDollyPathType.SLIDE,
                    EdelDollyPathLearningState.IDLE,
                    EdelRemoteDevice.NONE,
                    0,
                    0,
                    0,
                    0,
                    0,
                    jibOneStatus.setupAngle_deg,
                    jibOneStatus.setupAngle_deg_estimation,
                    EdelInclineModeType.NONE,
                    EdelSlideModuleParkMode.IDLE,
                    0,
                    jibOneStatus.hardLimit_isValid == 1.toShort(),
                    jibOneStatus.a0_ind.toInt(),
                    jibOneStatus.motorSlipDetected_panModule == 1.toShort(),
                    true
                )

                val s =
                    jibOneStatus.setupAngle_deg.toString() + " " + jibOneStatus.setupAngle_deg_estimation.toString()
                Log.e("Test1", s)
                // Published only after the keypose loop, so that loop could compare against the
                // previous status.
                manager.generalStatus = edelStatus
                // Keypose move duration is stored as a separate manager field, outside EdelStatus.
                manager.keyposeMoveDuration = jibOneStatus.moveDuration_sec
            }
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_Version -> {
                // The library fills the version struct in place from the raw packet.
                val jibOneVersionData = LibJibOne_JibOneVersionData_t();
                libJibOne.libJibOne_versionInfo_parse(shortArray, jibOneVersionData)

                // Joins the three id parts with dashes. For example, parts 12, 34 and 56 become
                // "12-34-56".
                val uniqueId = String.format(
                    "%s-%s-%s",
                    jibOneVersionData.uniqueID_High,
                    jibOneVersionData.uniqueID_Mid,
                    jibOneVersionData.uniqueID_Low
                )

                // The device name field is the simple class name of the currently connected
                // device, not a name sent in the packet.
                val edelVersionData = EdelVersionData(
                    jibOneVersionData.getFirmwareVersionMajor().toInt(),
                    jibOneVersionData.getFirmwareVersionMinor().toInt(),
                    jibOneVersionData.hardwareVersionMajor.toInt(),
                    jibOneVersionData.hardwareVersionMinor.toInt(),
                    EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName,
                    uniqueId
                )

                // Stored before the firmware check, so the version stays readable even when the
                // method returns false.
                EdelStateManager.versionInfo = edelVersionData

                // Returning false reports that the device firmware needs an update. Returning
                // true, the normal result, reports a handled packet.
                if (isFirmwareUpdateRequired(edelVersionData)) {
                    return false;
                }
            }
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_SlidePosUniqueIDResponse -> {
                // The library writes one id for each of the three slots into this array.
                val posIds = LongArray(3)
                libJibOne.libJibOne_uniqueIdParse(shortArray,posIds)

                val manager : EdelStateManager = EdelStateManager
                val generalStatus = manager.generalStatus
                // Without a prior general status, nothing is stored. The ids in this reply are
                // then lost, and they come back only through a later request.
                if (generalStatus != null) {
                    // Only slots marked valid in the latest status get a Target. Invalid slots
                    // were already cleared by the status branch. The loop assumes keyposeValid has
                    // at most three entries, the size of posIds.
                    for ((i, valid) in generalStatus.keyposeValid.withIndex()) {
                        if (valid == 1.toShort()) {
                            // Each Target pairs the slot's id with its slot index, and that index
                            // is also the key into keyposes.
                            val  target = Target(posIds[i], i)
                            manager.keyposes[target.targetIndex] = target
                        }
                    }
                }
            }
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_TimelapseStatus -> {
                val timelapseStatus = LibJibOne_TimelapseStatus_t()
                libJibOne.libJibOne_timelapseStatusParse(shortArray, timelapseStatus)

                // Fields are copied one for one from the library struct, in constructor order.
                val newTimelapseStatus = EdelTimelapseStatus(
                    timelapseStatus.shotCounterUntil,
                    timelapseStatus.howLongAreWeHereForSec,
                    timelapseStatus.shotCounterTotalPlanned,
                    timelapseStatus.startTimeEpoch,
                    timelapseStatus.remainingTime_sec,
                    timelapseStatus.postponeTimeSec,
                    timelapseStatus.pauseFlag,
                    timelapseStatus.totalPauseSec
                )

                EdelStateManager.timelapseStatus = newTimelapseStatus
            }
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_TimelapseFPSReadback -> {
                val parsedValueReadbackFps = FloatArray(1)
                libJibOne.libJibOne_timelapseFpsParse(shortArray, parsedValueReadbackFps)
                // index 0 holds the FPS
                EdelStateManager.timelapseFps = parsedValueReadbackFps[0]
            }
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_StopmotionStatusResponse -> {
                val stopmotionStatus = LibJibOne_StopmotionStatus_t()
                libJibOne.libJibOne_stopmotionStatusParse(shortArray, stopmotionStatus)

                // Only the shot counters are copied from the stop-motion status.
                val newStopMotionStatus = EdelStopMotionStatus(
                    stopmotionStatus.shotCounterUntil,
                    stopmotionStatus.shotCounterTotalPlanned
                )

                EdelStateManager.stopMotionStatus = newStopMotionStatus
            }
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_NumericDataResponse -> {
                // These are one-element out-parameters: the library writes each value at index 0.
                val targetIndex = IntArray(1)
                val positionSlide = FloatArray(1)
                val jibPanDeg = FloatArray(1)
                val jibTiltDeg = FloatArray(1)
                libJibOne.libJibOne_numericControlParse(shortArray, targetIndex, positionSlide,jibPanDeg,jibTiltDeg);
                // The received flag is set together with the four values. Nothing in this class
                // ever clears it.
                EdelStateManager.numericPositionReceived = true;
                EdelStateManager.numericTargetIndex = targetIndex[0];
                EdelStateManager.numericPositionSlide = positionSlide[0];
                EdelStateManager.numericJibPanDeg = jibPanDeg[0];
                EdelStateManager.numericJibTiltDeg = jibTiltDeg[0];
            }
            LibJibOne_JibOneBleResponse_t.LibJibOne_JibOneBleResponse_RemoteVersion -> {
                val remoteVersion = LibJibOne_RemoteVersion_t();
                libJibOne.libJibOne_remoteVersionParse(shortArray, remoteVersion)
                // The ready flag is stored for every remote-version reply, whether or not it is
                // ready.
                val manager : EdelStateManager = EdelStateManager
                (manager).remoteRemoteReadyFlag = remoteVersion.readyFlag

                // A ready flag of 1 leads to building version info and posting the remote-device
                // message. Any other value schedules a retry instead.
                if (remoteVersion.readyFlag == 1.toShort()) {
                    // A device type of 255 skips building remote1VersionInfo, so any earlier value
                    // stays in place.
                    if (remoteVersion.remoteDevice0_type != 255.toShort()) { // 0xff
                        val uniqueId = String.format(
                            "%s-%s-%s",
                            remoteVersion.remoteDevice0_uniqueID_High,
                            remoteVersion.remoteDevice0_uniqueID_Mid,
                            remoteVersion.remoteDevice0_uniqueID_Low
                        )

                        // Converts the numeric type into the library device enum by its numeric
                        // value.
                        val edlDevice : EdlDevice_t = EdlDevice_t.swigToEnum(remoteVersion.remoteDevice0_type.toInt())
                        // isTilt starts at 1 only for a Head One. It is then cleared when the
                        // current configuration has no tilt axis, and the result selects the
                        // formal name below.
                        var isTilt = if (edlDevice == EdlDevice_t.EdlDevice_HeadOne) 1 else 0

                        if (edlDevice == EdlDevice_t.EdlDevice_HeadOne) {
                            val edelStatus = EdelStateManager.generalStatus

                            // a Head One only counts as tilt when the current configuration has a tilt axis
                            val configuration = edelStatus?.configuration ?: EdelConfiguration.NONE
                            if (!EdelDevice.isConfigurationHaveTilt(configuration)) {
                                isTilt = 0
                            }
                        }

                        // The firmware and hardware version numbers come from the remote device's
                        // own fields, not from the main device.
                        val edelVersionData = EdelVersionData(
                                remoteVersion.remoteDevice0_fwVerMajor.toInt(),
                                remoteVersion.remoteDevice0_fwVerMinor.toInt(),
                                remoteVersion.remoteDevice0_hwVerMajor.toInt(),
                                remoteVersion.remoteDevice0_hwVerMinor.toInt(),
                                EdelBluetoothManager.getDeviceFormalName(edlDevice, isTilt != 0),
                                uniqueId
                            )

                        manager.remote1VersionInfo = edelVersionData;
                    }

                    // Runs after 2000 ms on the main thread, whether or not a device 0 was found.
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    handler.postDelayed({ Utils.sendRemoteDevice(context) }, 2000)
                } else {
                    // Handler() with no argument binds to the calling thread's looper. After 1000
                    // ms it queues another version request, so the app keeps polling until the
                    // ready flag is 1.
                    val handler = Handler()
                    handler.postDelayed({
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice
                                .remoteVersionGet(),
                            true
                        )
                    }, 1000)
                }
            }
            else -> {

            }
        }

        return true
    }

    /**
     * Builds the calibration packet from the two integer inputs and the setup angle in a single
     * library call.
     */
    override fun calibrateJib(a0: Int, a1: Int, setupAngle: Float): EdelCommand {
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        libJibOne.libJibOne_calibrate(notification, dataSize,a0,a1, setupAngle)
        return EdelCommand(EdelCommandType.CALIBRATE_JIB, notification, dataSize[0])
    }

    override fun selectSetup(setup: EdlSetup_t): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        // Converts the app setup enum to the library enum by numeric value. This works only while
        // both enums use the same numbers for the same setups.
        libJibOne.libJibOne_configurationSet(notification, dataSize, LibJibOne_EdlSetup_t.swigToEnum(setup.swigValue()))
        return EdelCommand(EdelCommandType.CONFIGURATION, notification, dataSize[0])
    }

    /**
     * Builds the status request packet. The library writes the packet into notification and its
     * length into dataSize[0], and the command sends only that many shorts.
     */
    override fun updateStatus(): EdelCommand {
        val notification = ShortArray(256)
        var dataSize = IntArray(1)
        libJibOne.libJibOne_statusGet(notification, dataSize)
        return EdelCommand(EdelCommandType.STATUS, notification, dataSize[0])
    }

    override fun updateTimelapseStatus(): EdelCommand {
        val notification = ShortArray(256)
        var dataSize = IntArray(1)
        libJibOne.libJibOne_timelapseStatusGet(notification, dataSize)
        return EdelCommand(EdelCommandType.TIMELAPSE_STATUS, notification, dataSize[0])
    }

    /**
     * Requests the stored numeric position for one target slot.
     */
    override fun updateNumericControlStatus(targetIndex: Int): EdelCommand{
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_numericControlRead(notification, dataSize, targetIndex)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_READ, notification, dataSize[0])
    }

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
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        // Only the slot index, the unique id and the slide value go into this packet. Jib pan and
        // tilt are saved through saveNumericControlStatusJibPanTilt.
        libJibOne.libJibOne_numericControlSave(notification, dataSize, targetIndex, uniqueID, slide)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SAVE, notification, dataSize[0])
    }

    override fun saveNumericControlStatusJibPanTilt(
        targetIndex: Int,
        uniqueID: Long,
        jibPan: Float,
        jibTilt: Float
    ): EdelCommand{
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        // Saves jib pan and jib tilt for the given slot and id in one packet.
        libJibOne.libJibOne_numericControlSave_jibPlus(notification, dataSize, targetIndex, uniqueID, jibPan, jibTilt)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SAVE, notification, dataSize[0])
    }

    /**
     * Moves the slider to an absolute value given in the same units that numericControlRead
     * returns.
     */
    override fun numericControlSlideTo(slideTo: Float): EdelCommand{
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_numericControl_sliderMove(notification, dataSize, slideTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_SLIDE, notification, dataSize[0])
    }
    /**
     * Moves jib pan to an absolute target.
     */
    override fun numericControlJibPanTo(panTo: Float): EdelCommand{
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_numericControl_jibPlusPanMove(notification, dataSize, panTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_PAN, notification, dataSize[0])
    }
    /**
     * Moves jib tilt to an absolute target.
     */
    override fun numericControlJibTiltTo(tiltTo: Float): EdelCommand{
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_numericControl_jibPlusTiltMove(notification, dataSize, tiltTo)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_PAN, notification, dataSize[0])
    }
    /**
     * Stops any numeric-control move.
     */
    override fun stopNumericControl(): EdelCommand{
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_numericControlStop(notification, dataSize)
        return EdelCommand(EdelCommandType.NUMERIC_CONTROL_STOP, notification, dataSize[0])
    }


    override fun updateStopMotionStatus(): EdelCommand {
        val notification = ShortArray(256)
        var dataSize = IntArray(1)
        libJibOne.libJibOne_stopmotionStatusGet(notification, dataSize)
        return EdelCommand(EdelCommandType.STOP_MOTION_STATUS, notification, dataSize[0])
    }

    /**
     * The speed value is passed through unchanged, with no scaling done here.
     */
    override fun manualSlideUpdateSlide(speed: Float): EdelCommand {
        val notification = ShortArray(256)
        var dataSize = IntArray(1)
        Log.e("Test", speed.toString())
        libJibOne.libJibOne_manualSlide_fixedReflex(notification, dataSize, speed)
        return EdelCommand(EdelCommandType.MANUAL_SLIDE, notification, dataSize[0])
    }

    /**
     * Both axis speeds are sent in one packet, so a single call updates pan and tilt together.
     */
    override fun manualJibPlusPanTilt(jibPanRelativeSpeed: Float, jibTiltRelativeSpeed: Float): EdelCommand {
        val notification = ShortArray(256)
        var dataSize = IntArray(1)
        libJibOne.libJibOne_manualJibPanTilt(notification, dataSize, jibPanRelativeSpeed, jibTiltRelativeSpeed)
        return EdelCommand(EdelCommandType.MANUAL_SLIDE, notification, dataSize[0])
    }

    override fun getVersion() : EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_versionInfo_get(notification, dataSize)
        return EdelCommand(EdelCommandType.VERSION, notification, dataSize[0])
    }

    /**
     * Queues a single unique-id request, and only when a status exists. The reply carries ids for
     * all three slots, so index 0 stands for every slot.
     */
    override fun refreshSlots() {

        if (EdelStateManager.generalStatus != null) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.getKeyposeUniqueId(0),false);
        }
    }

    /**
     * The library request takes no slot index. The reply returns ids for all slots, and
     * handleNotification stores each valid one.
     */
    override fun getKeyposeUniqueId(index: Int): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_uniqueIdGet(notification, dataSize)
        return EdelCommand(EdelCommandType.GET_ID, notification, dataSize[0])
    }

    /**
     * With isFullSpeed, the move uses top speed 1 and zero acceleration ratios. Otherwise it uses
     * the speed and acceleration settings held in EdelStateManager.
     */
    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        isFullSpeed: Boolean
    ): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        val slide: LibJibOne_Slide_t = LibJibOne_Slide_t()
        slide.startIndex = startIndex
        slide.endIndex = endIndex
        slide.isLoopEnabled = (if (isLoopEnabled) 1 else 0).toShort()
        slide.topSpeed_relative = (if (isFullSpeed) 1f else EdelStateManager.speed)
        slide.accelRatio_atStart = (if (isFullSpeed) 0f else EdelStateManager.accelerationIn)
        slide.accelRatio_atEnd = (if (isFullSpeed) 0f else EdelStateManager.accelerationOut)
        // Each slide variant sets either the speed or the duration and puts -1 in the other field;
        // this variant drives the move by speed.
        slide.slideDuration_sec = -1f


        // The base class is told about the move with the same arguments before the packet is
        // built.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, isFullSpeed)

        libJibOne.libJibOne_slide(notification, dataSize, slide)
        return EdelCommand(EdelCommandType.KEYPOSE, notification, dataSize[0])
    }

    /**
     * Uses the given speed directly, with zero acceleration at both ends.
     */
    override fun goToKeypose(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        speed: Float
    ): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        val slide = LibJibOne_Slide_t()
        slide.startIndex = startIndex
        slide.endIndex = endIndex
        slide.isLoopEnabled = (if (isLoopEnabled) 1 else 0).toShort()
        slide.topSpeed_relative = (speed)
        slide.accelRatio_atStart = 0f
        slide.accelRatio_atEnd = 0f
        slide.slideDuration_sec = -1f

        super.goToKeypose(startIndex, endIndex, isLoopEnabled, speed)

        libJibOne.libJibOne_slide(notification, dataSize, slide)
        return EdelCommand(EdelCommandType.KEYPOSE, notification, dataSize[0])
    }

    /**
     * Drives the move by duration instead of speed.
     */
    override fun goToKeyposeWithFixedTime(
        startIndex: Int,
        endIndex: Int,
        isLoopEnabled: Boolean,
        duration: Float
    ): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        val slide = LibJibOne_Slide_t()
        slide.startIndex = startIndex
        slide.endIndex = endIndex
        slide.isLoopEnabled = (if (isLoopEnabled) 1 else 0).toShort()
        // The speed is set to -1 here because the duration decides the move.
        slide.topSpeed_relative = -1f
        slide.accelRatio_atStart = 0f
        slide.accelRatio_atEnd = 0f
        slide.slideDuration_sec = duration

        // The base class gets -1 as the speed, matching the slide struct.
        super.goToKeypose(startIndex, endIndex, isLoopEnabled, -1f)

        // This variant uses a different library call from the speed-based variants.
        libJibOne.libJibOne_slideFixedTime(notification, dataSize, slide)

        return EdelCommand(EdelCommandType.KEYPOSE, notification, dataSize[0])
    }

    override fun abortKeypose(): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_abortMotion(notification, dataSize)
        return EdelCommand(EdelCommandType.KEYPOSE, notification, dataSize[0])
    }

    /**
     * Stores the current pose in the slot together with a timestamp in epoch seconds. For example,
     * 12_345_678 ms becomes 12_345 s through integer division.
     */
    override fun saveKeypose(keyposeIndex: Int): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_storeLocation(notification, dataSize, keyposeIndex, System.currentTimeMillis() / 1000)
        return EdelCommand(EdelCommandType.KEYPOSE, notification, dataSize[0])
    }

    /**
     * Deletes the location stored in the given slot.
     */
    override fun deleteKeypose(keyposeIndex: Int): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_deleteLocation(notification, dataSize, keyposeIndex)
        return EdelCommand(EdelCommandType.KEYPOSE, notification, dataSize[0])
    }

    /**
     * Builds the packet that starts a timelapse. calculateTimelapseParameters fills the same
     * fields, and only runIntervalSimulation differs.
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
        shutterSpeedMS : Long
    ): EdelCommand {
        val manager : EdelStateManager = EdelStateManager
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        val timelapse_start: LibJibOne_TimelapseCmd_t = LibJibOne_TimelapseCmd_t()
        timelapse_start.slidePosStartIndex = startIndex
        timelapse_start.slidePosAimIndex = endIndex
        // The start time is stamped when the packet is built, in whole epoch seconds.
        timelapse_start.startEpoch = System.currentTimeMillis() / 1000
        timelapse_start.accelInRatio = 0f
        timelapse_start.accelOutRatio = 0f
        timelapse_start.howLongAreWeHereForSec = howLongAreWeHereFor.toLong()
        timelapse_start.postponeTimeSec = preDelaySeconds.toLong()
        timelapse_start.intervalSecFixed = interval
        timelapse_start.motionWarperEnabled = (if (isMotionWarpEnabled) 1 else 0).toShort()
        timelapse_start.motionWarperValues = motionWarperValues
        // 0 builds the packet that starts the timelapse. The calculate method sets this field to
        // 1.
        timelapse_start.runIntervalSimulation = 0
        timelapse_start.totalShotCountFixed = totalShotCount
        timelapse_start.timeWarperValues = timeWarperValues
        // The frame rate is fixed at 25 for both the start and the calculation.
        timelapse_start.framesPerSecond = 25
        timelapse_start.shutterSpeed_ms = shutterSpeedMS

        // The library also fills this struct, but only calculateTimelapseParameters reads it.
        val outTimelapse_return: LibJibOne_TimelapseReturnVal_t = LibJibOne_TimelapseReturnVal_t()
        libJibOne.libJibOne_timelapseStart(notification, dataSize, timelapse_start, outTimelapse_return)

        return EdelCommand(EdelCommandType.TIMELAPSE, notification, dataSize[0]);
    }

    /**
     * Runs the same library call as startTimelapse but with runIntervalSimulation set to 1. The
     * packet is discarded, and only the computed shot count, partial values and interval are
     * returned.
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
        shutterSpeedMS : Long
    ): EdelTimelapseData {
        val manager : EdelStateManager = EdelStateManager
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        val timelapse_start: LibJibOne_TimelapseCmd_t = LibJibOne_TimelapseCmd_t()
        timelapse_start.slidePosStartIndex = startIndex
        timelapse_start.slidePosAimIndex = endIndex
        timelapse_start.startEpoch = System.currentTimeMillis() / 1000
        timelapse_start.accelInRatio = 0f
        timelapse_start.accelOutRatio = 0f
        timelapse_start.howLongAreWeHereForSec = howLongAreWeHereFor.toLong()
        timelapse_start.postponeTimeSec = preDelaySeconds.toLong()
        timelapse_start.intervalSecFixed = interval
        timelapse_start.motionWarperEnabled = (if (isMotionWarpEnabled) 1 else 0).toShort()
        timelapse_start.motionWarperValues = motionWarperValues
        timelapse_start.runIntervalSimulation = 1
        timelapse_start.totalShotCountFixed = totalShotCount
        timelapse_start.timeWarperValues = timeWarperValues
        timelapse_start.framesPerSecond = 25
        timelapse_start.shutterSpeed_ms = shutterSpeedMS

        val outTimelapse_return: LibJibOne_TimelapseReturnVal_t = LibJibOne_TimelapseReturnVal_t()
        libJibOne.libJibOne_timelapseStart(notification, dataSize, timelapse_start, outTimelapse_return)

        // Values are copied from the library's output struct in constructor order.
        val edelTimelapseData = EdelTimelapseData(
            outTimelapse_return.totalShotCountCalculated,
            outTimelapse_return.timeWarperPartialSeconds,
            outTimelapse_return.motionWarperPartialPercentages,
            outTimelapse_return.intervalCalculatedSec
        )

        return edelTimelapseData;
    }


    /**
     * Requests the timelapse frame rate. The FPS readback branch of handleNotification stores the
     * reply in EdelStateManager.timelapseFps.
     */
    override fun getTimelapseFps(): EdelCommand {
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        libJibOne.libJibOne_timelapseFpsGet(notification, dataSize)
        return EdelCommand(EdelCommandType.TIMELAPSE_FPS, notification, dataSize[0])
    }

    /**
     * Aborts a running timelapse, and the command shares the TIMELAPSE type with the start
     * command.
     */
    override fun timelapseAbort(): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_timelapseAbort(notification, dataSize)
        return EdelCommand(EdelCommandType.TIMELAPSE, notification, dataSize[0])
    }

    /**
     * Pause has its own command type. Resume reuses the TIMELAPSE type.
     */
    override fun timelapsePause(): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_timelapsePause(notification, dataSize)
        return EdelCommand(EdelCommandType.TIMELAPSE_PAUSE, notification, dataSize[0]);
    }

    override fun timelapseResume(): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_timelapseResume(notification, dataSize)
        return EdelCommand(EdelCommandType.TIMELAPSE, notification, dataSize[0]);
    }

    /**
     * Builds the stop-motion start packet. calculateStopMotionParameters sends the same fields to
     * the same library call.
     */
    override fun startStopMotion(
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS : Long
    ): EdelCommand{
        val manager : EdelStateManager = EdelStateManager
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        val stopmotion_start: LibJibOne_StopmotionCmd_t = LibJibOne_StopmotionCmd_t()
        stopmotion_start.startIndex = startIndex
        stopmotion_start.aimIndex = endIndex
        stopmotion_start.accelInRatio = 0f
        stopmotion_start.accelOutRatio = 0f
        stopmotion_start.motionWarperEnabled = (if (isMotionWarpEnabled) 1 else 0).toShort()
        stopmotion_start.motionWarperValues = motionWarperValues
        stopmotion_start.totalShotCountFixed = totalShotCount
        stopmotion_start.shutterSpeed_ms = shutterSpeedMS

        val outStopmotion: LibJibOne_StopmotionReturnVal_t = LibJibOne_StopmotionReturnVal_t()
        libJibOne.libJibOne_stopmotionStart(notification, dataSize, stopmotion_start, outStopmotion)

        return EdelCommand(EdelCommandType.STOP_MOTION, notification, dataSize[0])
    }


    /**
     * Calls stopmotionStart with exactly the same inputs as startStopMotion. The packet is
     * discarded, and only the motion-warper partial percentages are returned.
     */
    override fun calculateStopMotionParameters(
        motionWarperValues: FloatArray,
        isMotionWarpEnabled: Boolean,
        totalShotCount: Int,
        isKeyposeMode: Boolean,
        startIndex: Int,
        endIndex: Int,
        targetIndex: Int,
        shutterSpeedMS : Long
    ): EdelStopMotionData{
        val manager : EdelStateManager = EdelStateManager
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        val stopmotion_start: LibJibOne_StopmotionCmd_t = LibJibOne_StopmotionCmd_t()
        stopmotion_start.startIndex = startIndex
        stopmotion_start.aimIndex = endIndex
        stopmotion_start.accelInRatio = 0f
        stopmotion_start.accelOutRatio = 0f
        stopmotion_start.motionWarperEnabled = (if (isMotionWarpEnabled) 1 else 0).toShort()
        stopmotion_start.motionWarperValues = motionWarperValues
        stopmotion_start.totalShotCountFixed = totalShotCount
        stopmotion_start.shutterSpeed_ms = shutterSpeedMS

        val outStopmotion: LibJibOne_StopmotionReturnVal_t = LibJibOne_StopmotionReturnVal_t()
        libJibOne.libJibOne_stopmotionStart(notification, dataSize, stopmotion_start, outStopmotion)

        val stopmotion_data = EdelStopMotionData(
            outStopmotion.motionWarperPartialPercentages
        )

        return stopmotion_data
    }

    /**
     * Aborts stop motion.
     */
    override fun stopMotionAbort(): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_stopmotionAbort(notification, dataSize)
        return EdelCommand(EdelCommandType.STOP_MOTION, notification, dataSize[0]);
    }

    /**
     * Captures a frame, then moves on to the next frame.
     */
    override fun stopMotionCaptureAndGoNext(): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_stopmotionCaptureAndGoNextFrame(notification, dataSize)
        return EdelCommand(EdelCommandType.STOP_MOTION, notification, dataSize[0]);
    }

    /**
     * Captures a frame and holds the current position.
     */
    override fun stopMotionCaptureAndStop(): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_stopmotionCaptureAndStay(notification, dataSize)
        return EdelCommand(EdelCommandType.STOP_MOTION, notification, dataSize[0]);
    }

    override fun setBuzzerState(isOpen: Boolean): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        // The library flag is the inverse of isOpen: true sends muted 0 and false sends muted 1.
        libJibOne.libJibOne_settingsBuzzerMutedSet(notification, dataSize, (if(isOpen) 0 else 1).toShort())
        return EdelCommand(EdelCommandType.SETTINGS, notification, dataSize[0])
    }

    /**
     * durationMs is passed to the library unchanged, with no unit conversion here.
     */
    override fun setShutterDurationSeconds(durationMs: Long): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_settingsTriggerDurationSet(notification, dataSize, durationMs)
        return EdelCommand(EdelCommandType.SETTINGS, notification, dataSize[0])
    }

    /**
     * The library call takes only the buffer and the length, so the durationMs argument is not
     * part of this packet.
     */
    override fun triggerTest(durationMs: Long): EdelCommand {
        val notification = ShortArray(256)
        val dataSize = IntArray(1)
        libJibOne.libJibOne_triggerTest(notification, dataSize)
        return EdelCommand(EdelCommandType.SETTINGS, notification, dataSize[0])
    }

    override fun setDeviceHighPowerMode(isEnabled: Boolean): EdelCommand {
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        // The flag is sent as 1 or 0. The status packet reports the result back through
        // highPowerSlideEnabled.
        libJibOne.libJibOne_highPowerSlideEnable(notification, dataSize, (if (isEnabled) 1 else 0).toShort())
        return EdelCommand(EdelCommandType.SETTINGS, notification, dataSize[0]);
    }

    /**
     * Forwards the address shorts and the group id unchanged into the pairing packet.
     */
    override fun addPanModuleToJibOne(macAddrs: ShortArray, groupId: Int): EdelCommand {
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        libJibOne.libJibOne_addPanModuleToJibOne(notification, dataSize, macAddrs, groupId)
        return EdelCommand(EdelCommandType.ADD_PAN_MODULE_TO_JIB_ONE, notification, dataSize[0])
    }


    /**
     * This is the request that the remote-version branch of handleNotification re-queues every
     * second until the ready flag is 1.
     */
    override fun remoteVersionGet(): EdelCommand {
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        libJibOne.libJibOne_remoteVersionGet(notification, dataSize)
        return EdelCommand(EdelCommandType.REMOTE_VERSION_GET, notification, dataSize[0])
    }

    /**
     * Starts the hard-limit calibration. The status packet reports the result through
     * hardLimit_isValid.
     */
    override fun jibHardResetCalibration(): EdelCommand {
        val dataSize = IntArray(1)
        val notification = ShortArray(256)
        libJibOne.libJibOne_hardLimitCalibrate(notification, dataSize)
        return EdelCommand(EdelCommandType.JIB_HARD_RESET_CALIBRATION, notification, dataSize[0])
    }
}
