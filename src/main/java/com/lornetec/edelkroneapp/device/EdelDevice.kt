/*
 * Describes the connected motion-control device to the rest of the app and builds the commands
 * sent to it. The companion object answers static questions: whether the connected device's
 * firmware meets a feature's minimum versions, and which modules (pan, tilt, focus, slide, dolly,
 * jib, jib plus) a given EdelConfiguration contains. Each instance keeps the firmware version
 * thresholds and CRC copied from its init params, plus characteristic UUIDs that subclasses may
 * override. Most instance methods are open hooks that return null or a zero-filled result here and
 * are meant to be overridden per device model. The final methods build commands shared by every
 * model: IO-control frames checksummed by libLornetecMoco, library-filled frames in 256-element
 * buffers, and raw firmware-transfer messages.
 */
package com.lornetec.edelkroneapp.device

import android.content.Context
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.fragments.FirmwareFragment
import com.lornetec.edelkroneapp.fragments.OptionalFirmwareUpdateFragment
import com.lornetec.edelkroneapp.lib.EdlConfig_t
import com.lornetec.edelkroneapp.lib.EdlDevice_t
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.lib.LensModelType
import com.lornetec.edelkroneapp.lib.libLornetecMoco
import com.lornetec.edelkroneapp.lib.libHeadModuleMk2Util
import java.util.UUID

/**
 * Open so each device model can subclass it and override the hooks; the only constructor takes an
 * EdelDeviceInitParams, so every instance starts with its version thresholds set.
 */
open class EdelDevice {

	companion object {
		/**
		 * A const in the companion is fixed for EdelDevice itself; a subclass cannot override it,
		 * only declare its own in its own companion.
		 */
		const val advName = "Device"

		/**
		 * Looks up the minimum versions for this feature, then scans their per-device entries for
		 * the one whose device string equals the connected device's class name. It returns true as
		 * soon as any matching entry is satisfied by both the STM version from
		 * EdelStateManager.versionInfo and the ESP version from EdelStateManager.espMajorVersion
		 * and espMinorVersion. With no version info yet received, every feature is reported
		 * unsupported.
		 */
		fun isDeviceSupportsFeature(feature: DeviceFeature): Boolean {
			val versionInfo = EdelStateManager.versionInfo
			if(versionInfo == null) return false
			// Indexed by enum ordinal, so featureMinimumVersions must hold one entry per
			// DeviceFeature in declaration order; reordering or inserting a DeviceFeature without
			// updating the list shifts every lookup, and a shorter list throws on an out-of-range
			// index.
			val minimumFirmwareVersions: EdelBluetoothManager.FeatureMinimumVersions = EdelBluetoothManager.featureMinimumVersions[feature.ordinal]
			for(firmwareVersionsForDevice in minimumFirmwareVersions.firmwareVersions) {
				// Matches on the runtime class's simple name, so the entry's device string must
				// equal the subclass name exactly; renaming a device subclass silently makes all
				// its features unsupported.
				if(EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName == firmwareVersionsForDevice.device) {
					// Each of the four numbers is compared with its own minimum; for example, STM
					// 2.5 with ESP 1.3 against minimums STM 2.4 and ESP 1.0 passes all four checks
					// and returns true.
					if (versionInfo.firmwareVersionMajor >= firmwareVersionsForDevice.minimumStmMajor &&
						versionInfo.firmwareVersionMinor >= firmwareVersionsForDevice.minimumStmMinor &&
						EdelStateManager.espMajorVersion >= firmwareVersionsForDevice.minimumEspMajor &&
						EdelStateManager.espMinorVersion >= firmwareVersionsForDevice.minimumEspMinor) {
						return true
					 }
				}
			}
			// Reached when no entry names the connected device or no matching entry's minimums are
			// met.
			return false
		}

		/**
		 * True for the five configurations that include the jib plus module, alone or combined
		 * with pan, tilt or focus.
		 */
		fun isConfigurationHaveJibPlus(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.TILT_JIBPLUS,
				EdelConfiguration.PAN_TILT_JIBPLUS,
				EdelConfiguration.JIBPLUS_ONLY,
				EdelConfiguration.PAN_JIBPLUS,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * True for the eight jib and jib plus configurations that combine the jib with pan and/or
		 * tilt; JIB_ONLY and JIBPLUS_ONLY return false here.
		 */
		fun isConfigurationHaveRemoteJib(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.PAN_TILT_JIB,
				EdelConfiguration.TILT_JIB,
				EdelConfiguration.PAN_JIB,
				EdelConfiguration.PAN_TILT_FOCUS_JIB,
				EdelConfiguration.PAN_TILT_JIBPLUS,
				EdelConfiguration.PAN_JIBPLUS,
				EdelConfiguration.TILT_JIBPLUS,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * Union of the remote-jib set above with JIB_ONLY and JIBPLUS_ONLY, so any configuration
		 * that contains a jib or jib plus returns true.
		 */
		fun isConfigurationHaveJib(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.PAN_TILT_JIB,
				EdelConfiguration.TILT_JIB,
				EdelConfiguration.PAN_JIB,
				EdelConfiguration.PAN_TILT_FOCUS_JIB,
				EdelConfiguration.JIB_ONLY,
				EdelConfiguration.PAN_TILT_JIBPLUS,
				EdelConfiguration.PAN_JIBPLUS,
				EdelConfiguration.TILT_JIBPLUS,
				EdelConfiguration.JIBPLUS_ONLY,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * True for FOCUS_ONLY and the five pan-tilt-focus combinations; focus appears only
		 * together with pan and tilt or on its own.
		 */
		fun isConfigurationHaveFocus(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.PAN_TILT_FOCUS,
				EdelConfiguration.PAN_TILT_FOCUS_SLIDE,
				EdelConfiguration.PAN_TILT_FOCUS_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS_JIB,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS,
				EdelConfiguration.FOCUS_ONLY -> true
				else -> false
			}
		}

		/**
		 * Covers dolly configurations as well as slide ones, so callers use it for any
		 * configuration with a linear or dolly axis.
		 */
		fun isConfigurationHaveSlide(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.DOLLY_ONLY,
				EdelConfiguration.PAN_DOLLY,
				EdelConfiguration.PAN_TILT_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS_DOLLY,
				EdelConfiguration.TILT_DOLLY,
				EdelConfiguration.TILT_SLIDE,
				EdelConfiguration.PAN_SLIDE,
				EdelConfiguration.PAN_TILT_SLIDE,
				EdelConfiguration.PAN_TILT_FOCUS_SLIDE,
				EdelConfiguration.SLIDE_ONLY -> true
				else -> false
			}
		}

		/**
		 * True for exactly three single-module configurations: DOLLY_ONLY, SLIDE_ONLY and
		 * JIB_ONLY.
		 */
		fun isConfigurationHaveOnlySlide(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.DOLLY_ONLY,
				EdelConfiguration.SLIDE_ONLY,
				EdelConfiguration.JIB_ONLY -> true
				else -> false
			}
		}

		/**
		 * True for PAN_ONLY and every combination whose name contains PAN, including the jib, jib
		 * plus, slide and dolly ones.
		 */
		fun isConfigurationHavePan(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.PAN_ONLY,
				EdelConfiguration.PAN_DOLLY,
				EdelConfiguration.PAN_TILT_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS_DOLLY,
				EdelConfiguration.PAN_TILT,
				EdelConfiguration.PAN_TILT_FOCUS_SLIDE,
				EdelConfiguration.PAN_SLIDE,
				EdelConfiguration.PAN_TILT_SLIDE,
				EdelConfiguration.PAN_TILT_FOCUS,
				EdelConfiguration.PAN_JIB,
				EdelConfiguration.PAN_TILT_JIB,
				EdelConfiguration.PAN_TILT_FOCUS_JIB,
				EdelConfiguration.PAN_TILT_JIBPLUS,
				EdelConfiguration.PAN_JIBPLUS,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * Mirror of the pan check: TILT_ONLY and every combination whose name contains TILT.
		 */
		fun isConfigurationHaveTilt(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.TILT_ONLY,
				EdelConfiguration.TILT_DOLLY,
				EdelConfiguration.PAN_TILT_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS_DOLLY,
				EdelConfiguration.PAN_TILT,
				EdelConfiguration.PAN_TILT_FOCUS_SLIDE,
				EdelConfiguration.TILT_SLIDE,
				EdelConfiguration.PAN_TILT_SLIDE,
				EdelConfiguration.PAN_TILT_FOCUS,
				EdelConfiguration.TILT_JIB,
				EdelConfiguration.PAN_TILT_JIB,
				EdelConfiguration.PAN_TILT_FOCUS_JIB,
				EdelConfiguration.PAN_TILT_JIBPLUS,
				EdelConfiguration.TILT_JIBPLUS,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * True when a head module is paired with a separate slide, dolly, jib or jib plus module;
		 * PAN_TILT, PAN_TILT_FOCUS and the _ONLY configurations return false.
		 */
		fun isConfigurationHaveRemoteDevice(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.TILT_SLIDE,
				EdelConfiguration.PAN_SLIDE,
				EdelConfiguration.PAN_TILT_SLIDE,
				EdelConfiguration.PAN_JIB,
				EdelConfiguration.PAN_TILT_FOCUS_SLIDE,
				EdelConfiguration.PAN_DOLLY,
				EdelConfiguration.TILT_DOLLY,
				EdelConfiguration.PAN_TILT_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS_DOLLY,
				EdelConfiguration.TILT_JIB,
				EdelConfiguration.PAN_TILT_JIB,
				EdelConfiguration.PAN_TILT_FOCUS_JIB,
				EdelConfiguration.TILT_JIBPLUS,
				EdelConfiguration.PAN_JIBPLUS,
				EdelConfiguration.PAN_TILT_JIBPLUS,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * Narrower than the slide check: only the four head-plus-dolly combinations, with
		 * DOLLY_ONLY excluded.
		 */
		fun isConfigurationHaveRemoteDolly(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.PAN_DOLLY,
				EdelConfiguration.TILT_DOLLY,
				EdelConfiguration.PAN_TILT_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS_DOLLY -> true
				else -> false
			}
		}

		/**
		 * True for the six _ONLY configurations that contain a single motion module.
		 */
		fun isConfigurationSingleDevice(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.JIB_ONLY,
				EdelConfiguration.DOLLY_ONLY,
				EdelConfiguration.PAN_ONLY,
				EdelConfiguration.SLIDE_ONLY,
				EdelConfiguration.TILT_ONLY,
				EdelConfiguration.JIBPLUS_ONLY -> true
				else -> false
			}
		}

		/**
		 * True only when both pan and tilt are present; a configuration with just one of them,
		 * such as PAN_SLIDE or TILT_JIB, returns false.
		 */
		fun isConfigurationHavePanTilt(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.PAN_TILT,
				EdelConfiguration.PAN_TILT_JIB,
				EdelConfiguration.PAN_TILT_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS,
				EdelConfiguration.PAN_TILT_SLIDE,
				EdelConfiguration.PAN_TILT_FOCUS_DOLLY,
				EdelConfiguration.PAN_TILT_FOCUS_SLIDE,
				EdelConfiguration.PAN_TILT_FOCUS_JIB,
				EdelConfiguration.PAN_TILT_JIBPLUS,
				EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * True when pan is present without tilt, either alone or with one slide, dolly, jib or jib
		 * plus module.
		 */
		fun isConfigurationHaveOnlyPan(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.PAN_ONLY,
				EdelConfiguration.PAN_SLIDE,
				EdelConfiguration.PAN_DOLLY,
				EdelConfiguration.PAN_JIB,
				EdelConfiguration.PAN_JIBPLUS -> true
				else -> false
			}
		}

		/**
		 * True when tilt is present without pan, either alone or with one slide, dolly, jib or jib
		 * plus module.
		 */
		fun isConfigurationHaveOnlyTilt(modeConfiguration: EdelConfiguration) : Boolean {
			return when(modeConfiguration) {
				EdelConfiguration.TILT_ONLY,
				EdelConfiguration.TILT_SLIDE,
				EdelConfiguration.TILT_DOLLY,
				EdelConfiguration.TILT_JIB,
				EdelConfiguration.TILT_JIBPLUS -> true
				else -> false
			}
		}
	}

	// for check firmware update
	val minimumBluetoothFirmwareVersionMajor: Int
	val minimumBluetoothFirmwareVersionMinor: Int
	val minimumDeviceFirmwareVersionMajor: Int
	val minimumDeviceFirmwareVersionMinor: Int
	val expectedBluetoothFirmwareVersionMajor: Int
	val expectedBluetoothFirmwareVersionMinor: Int
	val expectedDeviceFirmwareVersionMajor: Int
	val expectedDeviceFirmwareVersionMinor: Int
	/**
	 * Written into the firmware checksum message by firmwareChecksum.
	 */
	val expectedCrc32: Int
	/**
	 * These four UUIDs are open so a device model can point at other characteristics; the
	 * IO-control read UUID is nullable, so an override may set it to null.
	 */
	open val READ_CHARACTERISTIC_UUID: UUID = UUID.fromString("c2720639-bdfc-4b8e-896d-b5bea0479976")
	open val WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("5a861ccb-687b-459a-af01-347792f07a0c")
	open val IO_CTRL_CHARACTERISTIC_UUID: UUID = UUID.fromString("7da5b2e6-071c-4601-9fde-ecaf291d0a04")
	open val IO_CTRL_READ_CHARACTERISTIC_UUID: UUID? = UUID.fromString("eaa8212a-3551-4e98-adeb-0b68957a215a")

	/**
	 * Copies every threshold once from the init params; all are vals, so they cannot change after
	 * construction.
	 */
	constructor(initParams: EdelDeviceInitParams) {
		minimumBluetoothFirmwareVersionMajor = initParams.minimumBluetoothFirmwareVersionMajor
		minimumBluetoothFirmwareVersionMinor = initParams.minimumBluetoothFirmwareVersionMinor
		minimumDeviceFirmwareVersionMajor = initParams.minimumDeviceFirmwareVersionMajor
		minimumDeviceFirmwareVersionMinor = initParams.minimumDeviceFirmwareVersionMinor
		expectedBluetoothFirmwareVersionMajor = initParams.expectedBluetoothFirmwareVersionMajor
		expectedBluetoothFirmwareVersionMinor = initParams.expectedBluetoothFirmwareVersionMinor
		expectedDeviceFirmwareVersionMajor = initParams.expectedDeviceFirmwareVersionMajor
		expectedDeviceFirmwareVersionMinor = initParams.expectedDeviceFirmwareVersionMinor
		expectedCrc32 = initParams.expectedCrc32
	}

	open fun getFirmwareBinFileName(): String {
		return ""
	}

	open fun getEsp32FirmwareBinFileName(): String {
		return ""
	}

	/**
	 * The sensor offset hooks and the other nullable-command hooks below return null in the base
	 * class, so callers must handle null for any model that does not override them.
	 */
	open fun setSensorXOffsetByIndex(value: Float) : EdelCommand? {
		return null
	}

	open fun setSensorYOffsetByIndex(value: Float) : EdelCommand? {
		return null
	}

	open fun setSensorZOffsetByIndex(value: Float) : EdelCommand? {
		return null
	}

	/**
	 * Takes the same arguments as calculateTimelapseParameters, so an override can derive its
	 * command from that calculation.
	 */
	open fun startTimelapse(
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
	) : EdelCommand? {
		return null
	}

	open fun timelapseAbort() : EdelCommand? {
		return null
	}

	open fun timelapsePause() : EdelCommand? {
		return null
	}

	open fun timelapseResume() : EdelCommand? {
		return null
	}

	/**
	 * Default accepts every notification by returning true without reading the array.
	 */
	open fun handleNotification(context: Context, shortArray: ShortArray): Boolean {
		return true
	}

	/**
	 * Default treats every frame as valid, so a model that does not override it skips checksum
	 * verification.
	 */
	open fun controlChecksum(shortArray: ShortArray): Boolean {
		return true
	}

	open fun updateStatus(): EdelCommand? {
		return null
	}

	open fun updateTimelapseStatus(): EdelCommand? {
		return null
	}

	open fun updateMode360Status(): EdelCommand? {
		return null
	}

	open fun updateSequencerStatus(): EdelCommand? {
		return null
	}

	open fun getVersion(): EdelCommand? {
		return null
	}

	open fun remoteVersionGet(): EdelCommand? {
		return null
	}

	open fun confirmDollyInitialRotation(): EdelCommand? {
		return null
	}

	open fun confirmDollyCurve(): EdelCommand? {
		return null
	}

	open fun setBuzzerState(isOpen: Boolean): EdelCommand? {
		return null
	}

	open fun resetDevice(): EdelCommand? {
		return null
	}

	open fun mode360MoveAndShoot() : EdelCommand? {
		return null
	}

	open fun mode360Abort() : EdelCommand? {
		return null
	}

	open fun start360Mode(tiltPass: Int,
	       				 isAutomatic: Boolean,
	       				 tiltAngle: Float,
	       				 isDirectionCW: Boolean,
	       				 shutterDurationSec: Float,
	       				 perPassShotCount: Int,
	       				 panRange: Float) : EdelCommand? {
		return null
	}

	/**
	 * Overloaded with the Boolean version below; a call with only three arguments resolves to that
	 * one through its isFullSpeed default of false, not to this speed version.
	 */
	open fun goToKeypose(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, speed: Float): EdelCommand? {
		return null
	}

	/**
	 * Default isFullSpeed is false when the fourth argument is omitted.
	 */
	open fun goToKeypose(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, isFullSpeed: Boolean = false): EdelCommand? {
		return null
	}

	open fun goToKeyposeWithFixedTime(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, duration: Float): EdelCommand? {
		return null
	}

	open fun setShutterDurationSeconds(durationMs: Long): EdelCommand? {
		return null
	}

	open fun sequencerModeEnable(enable: Short): EdelCommand? {
		return null
	}

	open fun autoPowerOffSet(seconds: Int) : EdelCommand? {
		return null
	}

	open fun periodicWakeupTimeSet(time: Long) : EdelCommand? {
		return null
	}

	open fun triggerTest(durationMs: Long): EdelCommand? {
		return null
	}

	open fun updateNumericControlStatus(targetIndex: Int): EdelCommand? {
		return null
	}

	open fun saveNumericControlStatus(targetIndex: Int, uniqueID: Long, pan: Float, tilt: Float, focus: Float, slide: Float, jibPan: Float, jibTilt: Float): EdelCommand? {
		return null
	}

	open fun saveNumericControlStatusJibPanTilt(targetIndex: Int, uniqueID: Long, jibPan: Float, jibTilt: Float): EdelCommand? {
		return null
	}

	open fun stopNumericControl(): EdelCommand? {
		return null
	}

	open fun deleteKeypose(keyposeIndex: Int): EdelCommand? {
		return null
	}

	open fun saveKeypose(keyposeIndex: Int): EdelCommand? {
		return null
	}

	open fun deleteTarget(targetIndex: Int): EdelCommand? {
		return null
	}

	open fun saveTargetWithWithoutFocus(targetIndex: Int, learningState: Int): EdelCommand? {
		return null
	}

	open fun saveTargetWithLaser(targetIndex: Int, learningState: Int): EdelCommand? {
		return null
	}

	/**
	 * Differs from releaseReset and finishFirmware only in its third element, 1 instead of 0.
	 * m_appendChecksum receives the array together with its first element as the count argument.
	 */
	fun lockReset(): EdelCommand {
		val cmdTx = shortArrayOf(3, 13, 1 ,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx)
	}

	/**
	 * startBaudRate and finishBaudRate build identical frames except for the second element, 11
	 * versus 12.
	 */
	fun startBaudRate(): EdelCommand {
		val cmdTx = shortArrayOf(2, 11 ,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx)
	}

	fun finishBaudRate(): EdelCommand {
		val cmdTx = shortArrayOf(2, 12 ,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx)
	}

	/**
	 * The three fixed ESP32 frames differ only in their second element: 200 to start, 201 to erase
	 * and 202 to finish.
	 */
	fun startEsp32FirmwareUpdate(): EdelCommand {
		val cmdTx = shortArrayOf(2, 200,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx)
	}

	/**
	 * Copies a raw ESP32 firmware chunk into a short array two elements longer than the chunk,
	 * leaving the last two elements zero before the checksum call.
	 */
	fun esp32FirmwareCommand(buffer: ByteArray): EdelCommand {
		val cmdTx = ShortArray(buffer.size + 2)
		for((i, txBtye) in buffer.withIndex()) {
			// Widens each signed byte to its unsigned value, so -56 becomes 200 and 100 stays 100;
			// without it negative bytes would be stored as negative shorts.
			cmdTx[i] = (if (txBtye < 0) txBtye + 256 else txBtye.toInt()).toShort()
		}
		// The first chunk byte doubles as the count argument to the checksum routine, so a chunk
		// must begin with that count. An empty buffer still gives a two-element zero array, so
		// cmdTx[0] exists and does not throw.
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx)
	}

	fun esp32FirmwareErase(): EdelCommand {
		val cmdTx = shortArrayOf(2, 201,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx)
	}

	fun finishEsp32Firmware(): EdelCommand {
		val cmdTx = shortArrayOf(2, 202,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		// Uses IO_CTRL_FIRMWARE_FINISH instead of IO_CTRL, so the finish step of an ESP32 update
		// can be recognised by its command type.
		return EdelCommand(EdelCommandType.IO_CTRL_FIRMWARE_FINISH, cmdTx)
	}

	open fun finishFirmwareUpdate(): EdelCommand? {
		return null
	}

	open fun setFocusCalibrationDone(isMacro: Boolean): EdelCommand? {
		return null
	}

	open fun setDirectFocus(moveAmount: Int): EdelCommand? {
		return null
	}

	open fun shiftFocus(moveAmount: Int): EdelCommand? {
		return null
	}

	open fun loadLens(lensModelType: LensModelType): EdelCommand? {
		return null
	}

	open fun startLensLearn(): EdelCommand? {
		return null
	}

	open fun lensInfinityConfirm(confirmed: Boolean): EdelCommand? {
		return null
	}

	open fun lensMacroConfirmation(confirmed: Boolean): EdelCommand? {
		return null
	}

	open fun lensKeyframeDistanceSend(distance: Float): EdelCommand? {
		return null
	}

	open fun clearConfiguration(): EdelCommand? {
		return null
	}

	open fun selectSetup(setup: EdlSetup_t): EdelCommand? {
		return null
	}

	open fun calibrateJib(jibLeft: Int, jibRight: Int, setupAngle: Float): EdelCommand? {
		return null
	}

	open fun headCalibrate(): EdelCommand? {
		return null
	}

	open fun jibHardResetCalibration(): EdelCommand? {
		return null
	}

	open fun completeRecord(): EdelCommand? {
		return null
	}

	open fun updateStopMotionStatus(): EdelCommand? {
		return null
	}

	open fun stopMotionShotListGet(): EdelCommand? {
		return null
	}

	open fun stopMotionShotListParse(shotList: ShortArray): EdelCommand? {
		return null
	}

	open fun stopMotionCaptureAndGoNext(): EdelCommand? {
		return null
	}

	open fun stopMotionCaptureAndStop(): EdelCommand? {
		return null
	}

	open fun stopMotionAbort(): EdelCommand? {
		return null
	}

	open fun confirmHeadDollyOrientation(): EdelCommand? {
		return null
	}

	open fun sequencerMoveAbort(): EdelCommand? {
		return null
	}

	open fun sequencerRewind(): EdelCommand? {
		return null
	}

	open fun recordPlaybackClear(): EdelCommand? {
		return null
	}

	open fun dollyPathRecover(): EdelCommand? {
		return null
	}

	open fun startRecord(): EdelCommand? {
		return null
	}

	open fun abortLensLearn(): EdelCommand? {
		return null
	}

	open fun abortRecord(): EdelCommand? {
		return null
	}

	open fun sequencerMove(
		posesArray: IntArray,
		speedArray: FloatArray,
		accelInRatio: Float,
		isLoopEnabled: Short,
		computationOnly: Short
	): EdelCommand? {
		return null
	}

	open fun setLaserOffsetHorizontal(value: Int): EdelCommand? {
		return null
	}

	open fun setLaserOffsetVertical(value: Int): EdelCommand? {
		return null
	}

	open fun setLaserOffsetVerticalV2(value: Float): EdelCommand? {
		return null
	}

	open fun getKeyposeMoveDuration(): EdelCommand? {
		return null
	}

	open fun getKeyposeTempDuration(startIndex: Int, endIndex: Int): EdelCommand? {
		return null
	}

	open fun getLensLearn(): EdelCommand? {
		return null
	}

	open fun getSettings(): EdelCommand? {
		return null
	}

	open fun getTargetMoveDuration(): EdelCommand? {
		return null
	}

	open fun getKeyposeUniqueId(index: Int): EdelCommand? {
		return null
	}

	open fun getPositionUniqueId(index: Int): EdelCommand? {
		return null
	}

	open fun getTargetUniqueId(index: Int): EdelCommand? {
		return null
	}

	/**
	 * No-op in the base class.
	 */
	open fun refreshSlots() {}

	open fun calculateStopMotionParameters(
		motionWarperValues: FloatArray,
		isMotionWarpEnabled: Boolean,
		totalShotCount: Int,
		isKeyposeMode: Boolean,
		startIndex: Int,
		endIndex: Int,
		targetIndex: Int,
		shutterSpeedMS: Long
	): EdelStopMotionData {
		// Placeholder result: an EdelStopMotionData built from eight zeros, returned whatever the
		// arguments.
		return EdelStopMotionData(FloatArray(8))
	}

	open fun calculateTimelapseParameters(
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
		// Placeholder result: zero count, two eight-element zero arrays and a zero float, whatever
		// the arguments.
		return EdelTimelapseData(0, FloatArray(8), FloatArray(8), 0F)
	}

	open fun startStopMotion(
		motionWarperValues: FloatArray,
		isMotionWarpEnabled: Boolean,
		totalShotCount: Int,
		isKeyposeMode: Boolean,
		startIndex: Int,
		endIndex: Int,
		targetIndex: Int,
		shutterSpeedMS: Long
	): EdelCommand? {
		return null
	}

	open fun stopMotionGoThisFrame(frameIndex: Long): EdelCommand? {
		return null
	}

	open fun setDeviceHighPowerMode(isEnabled: Boolean): EdelCommand? {
		return null
	}

	/**
	 * Lets the library write the frame into a 256-element buffer and report its length through the
	 * one-element outLen array. The length is passed to EdelCommand with the full buffer. The same
	 * pattern is used by updateIOCtrlStatus, setSelfGroupID, setWifiChannel and the two canbus
	 * methods.
	 */
	fun addPeerDevice(macAddrs: ShortArray, device: EdlDevice_t, config: EdlConfig_t, groupId: Int): EdelCommand {
		val cmdTx = ShortArray(256)
		val outLen = IntArray(1)
		libLornetecMoco.libLornetecMoco_addPeer(cmdTx, outLen, macAddrs, device, config, groupId)
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx, outLen[0])
	}

	fun updateIOCtrlStatus(): EdelCommand {
		val cmdTx = ShortArray(256)
		var outLen = IntArray(1)
		libLornetecMoco.libLornetecMoco_ioctlStatusGet(cmdTx, outLen)
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx, outLen[0])
	}

	fun setSelfGroupID(groupId: Int): EdelCommand {
		val cmdTx = ShortArray(256)
		val outLen = IntArray(1)
		libLornetecMoco.libLornetecMoco_groupIdSelfSet(cmdTx, outLen, groupId)
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx, outLen[0])
	}

	open fun getTimelapseFps() : EdelCommand? {
		return null
	}

	open fun startDollyPathCreationProcedure(dollyPathType: EdelDollyPathType): EdelCommand? {
		return null
	}

	open fun numericControlTiltTo(tiltTo: Float) : EdelCommand? {
		return null
	}

	open fun numericControlPanTo(panTo: Float) : EdelCommand? {
		return null
	}

	open fun numericControlJibPanTo(panTo: Float) : EdelCommand? {
		return null
	}

	open fun numericControlJibTiltTo(tiltTo: Float) : EdelCommand? {
		return null
	}

	open fun numericControlFocusTo(focusTo: Float) : EdelCommand? {
		return null
	}

	open fun numericControlSlideTo(slideTo: Float) : EdelCommand? {
		return null
	}

	open fun getRecordStatus() : EdelCommand? {
		return null
	}

	open fun changeUiState(state: EdelUIState) : EdelCommand? {
		return null
	}

	open fun calibrateRemoteModule(type: PlacementType) : EdelCommand? {
		return null
	}

	open fun recordPlaybackGoToStart() : EdelCommand? {
		return null
	}

	open fun recordPlaybackRestart() : EdelCommand? {
		return null
	}

	open fun deleteCurrentDollyPath() : EdelCommand? {
		return null
	}

	open fun dollyMove(angularSpeed: Float, linearSpeed: Float) : EdelCommand? {
		return null
	}

	open fun recordPlaybackStop() : EdelCommand? {
		return null
	}

	fun setWifiChannel(channel: Int): EdelCommand {
		val outLen = IntArray(1)
		val cmdTx = ShortArray(256)
		// The channel is narrowed to Short, so values outside the Short range wrap; 70000 becomes
		// 4464.
		libLornetecMoco.libLornetecMoco_wifiChannelSet(cmdTx, outLen,channel.toShort())
		return EdelCommand(EdelCommandType.CHANGE_WIFI_CHANNEL, cmdTx, outLen[0])
	}

	open fun focusBacklashCalibrationConfirmMotion(seeMotion: Boolean) : EdelCommand? {
		return null
	}

	open fun focusBacklashCalibrationStart() : EdelCommand? {
		return null
	}

	open fun focusBacklashCalibrationAbort() : EdelCommand? {
		return null
	}

	open fun focusMove(focusAmount: Int) : EdelCommand? {
		return null
	}

	/**
	 * isDoubleTap defaults to false, so existing two-argument call sites keep working.
	 */
	open fun goToTarget(targetIndex: Int, isFullSpeed: Boolean, isDoubleTap: Boolean = false): EdelCommand? {
		return null
	}

	open fun targetDisengage(): EdelCommand? {
		return null
	}

	open fun abortTargetTransition(): EdelCommand? {
		return null
	}

	open fun manualJibPlusPanTilt(jibPanRelativeSpeed: Float, jibTiltRelativeSpeed: Float) : EdelCommand? {
		return null
	}

	open fun manualSlideUpdateSlide(speed: Float) : EdelCommand? {
		return null
	}

	open fun manualSlideUpdatePanTilt(pan: Float, tilt: Float) : EdelCommand? {
		return null
	}

	open fun getRemoteDevice(): EdelCommand? {
		return null
	}

	open fun remotePositionMove(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, speed: Float): EdelCommand? {
		return null
	}

	open fun remotePositionMove(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, isFullSpeed: Boolean = false): EdelCommand? {
		return null
	}

	open fun remotePositionMoveFixedTime(startIndex: Int, endIndex: Int, isLoopEnabled: Boolean, duration: Float): EdelCommand? {
		return null
	}

	open fun getRemotePositionMoveDuration(): EdelCommand? {
		return null
	}

	open fun remotePositionMoveAbort(): EdelCommand? {
		return null
	}

	open fun inclineWarningConfirm(): EdelCommand? {
		return null
	}

	open fun shiftTarget(xShift: Float, yShift: Float): EdelCommand? {
		return null
	}

	open fun slideCalibrate(type: PlacementType): EdelCommand? {
		return null
	}

	open fun addPanModuleToJibOne(macAddrs: ShortArray, groupId: Int): EdelCommand? {
		return null
	}

	/**
	 * Both canbus commands use the CANBUS_PAIRING type rather than IO_CTRL, though they are built
	 * the same way as the IO-control library frames.
	 */
	fun getCanbusInfo(): EdelCommand {
		val cmdTx = ShortArray(256)
		val outLen = IntArray(1)
		libLornetecMoco.libLornetecMoco_canbusInfoGet(cmdTx, outLen)
		return EdelCommand(EdelCommandType.CANBUS_PAIRING, cmdTx, outLen[0])
	}

	fun canbusAutoPair(): EdelCommand {
		val cmdTx = ShortArray(256)
		val outLen = IntArray(1)
		libLornetecMoco.libLornetecMoco_canbusAutoPair(cmdTx, outLen)
		return EdelCommand(EdelCommandType.CANBUS_PAIRING, cmdTx, outLen[0])
	}

	open fun simpleFocusCalibrationDo() : EdelCommand? {
		return null
	}

	open fun deleteRemotePosition(index: Int): EdelCommand? {
		return null
	}

	open fun remotePositionStore(index: Int): EdelCommand? {
		return null
	}

	open fun abortDollyPathLearning() : EdelCommand? {
		return null
	}

	open fun abortTargetLearning() : EdelCommand? {
		return null
	}

	open fun abortKeypose() : EdelCommand? {
		return null
	}

	open fun sendAck(delayMs: Long): EdelCommand? {
		return null
	}

	open fun brushlessCalibration(): EdelCommand? {
		return null
	}

	/**
	 * Clones the buffer so that the caller can reuse or refill its array for the next chunk
	 * without changing a command already created.
	 */
	fun firmwareCommand(buffer : ByteArray, delayMs: Long) : EdelCommand {
		return EdelCommand(EdelCommandType.FIRMWARE, buffer.clone(), delayMs)
	}

	/**
	 * Clears FirmwareFragment.isDeviceDead as a side effect on every call, before deciding. Only
	 * the device (STM) minimums are checked here; the bluetooth minimums are not read.
	 */
	open fun isFirmwareUpdateRequired(versionData: EdelVersionData): Boolean {
		FirmwareFragment.isDeviceDead = false
		// && binds tighter than ||, so with a minimum of 2.5, firmware 1.9 or 2.4 needs an update
		// and 2.5 or 3.0 does not, unless OptionalFirmwareUpdateFragment.updateType is "stm",
		// which forces true.
		return versionData.firmwareVersionMajor < minimumDeviceFirmwareVersionMajor
				|| versionData.firmwareVersionMajor == minimumDeviceFirmwareVersionMajor && versionData.firmwareVersionMinor < minimumDeviceFirmwareVersionMinor
				|| OptionalFirmwareUpdateFragment.updateType == "stm"
	}

	/**
	 * A one-byte message made of the character code of 'd'.
	 */
	fun eraseMemory(): EdelCommand {
		return EdelCommand(EdelCommandType.ERASE_MEMORY, byteArrayOf(
			('d').code.toByte(),
		))
	}

	fun sendFirmwarePageSize(pageSize: Int): EdelCommand {
		val empty = shortArrayOf(
			('p').code.toShort(),
			0,
			0
		)
		// Fills elements 1 and 2 with the page size through the library's 16-bit writer; element 0
		// holds the character code of 'p'.
		libHeadModuleMk2Util.libHeadModuleMk2Util_put16b(empty, 1, pageSize)
		return EdelCommand(EdelCommandType.FIRMWARE_PAGE_SIZE, empty)
	}

	fun startFirmwareProcess(delayMs: Long): EdelCommand {
		// The Kotlin Byte type is signed, so 0xc0 and 0xde become negative Byte values while
		// keeping the same bit patterns.
		return EdelCommand(EdelCommandType.START_FIRMWARE_UPDATE, byteArrayOf(
			0xc0.toByte(),
			0xde.toByte()
		), delayMs)
	}

	fun firmwareIOCommand(buffer : ByteArray, delayMs: Long) : EdelCommand {
		// Same as firmwareCommand but typed IO_CTRL; the clone again keeps the command independent
		// of the caller's buffer.
		return EdelCommand(EdelCommandType.IO_CTRL, buffer.clone(), delayMs)
	}

	fun firmwareChecksum(): EdelCommand {
		val msg = shortArrayOf(
			('c').code.toShort(),
			0,
			0,
			0,
			0
		)
		// Writes expectedCrc32 into elements 1 to 4 through the library's 32-bit writer, after the
		// 'c' character code in element 0.
		libHeadModuleMk2Util.libHeadModuleMk2Util_put32b(msg, 1, expectedCrc32)
		return EdelCommand(EdelCommandType.FIMRWARE_CHECKSUM, msg)
	}

	/**
	 * Builds exactly the same frame as releaseReset; only the command type,
	 * IO_CTRL_FIRMWARE_FINISH instead of IO_CTRL, tells them apart.
	 */
	fun finishFirmware(): EdelCommand {
		val cmdTx = shortArrayOf(3, 13, 0 ,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL_FIRMWARE_FINISH, cmdTx)
	}

	fun finishBootloaderFirmware(): EdelCommand {
		// Same as finishFirmware except that the last element starts as 16 instead of 0 before the
		// checksum call.
		val cmdTx = shortArrayOf(3, 13, 0 ,0, 16)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL_FIRMWARE_FINISH, cmdTx)
	}

	fun releaseReset(): EdelCommand {
		val cmdTx = shortArrayOf(3, 13, 0 ,0, 0)
		libLornetecMoco.m_appendChecksum(cmdTx, cmdTx[0].toInt())
		return EdelCommand(EdelCommandType.IO_CTRL, cmdTx)
	}

}
