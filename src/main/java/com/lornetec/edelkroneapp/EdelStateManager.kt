/*
 * Holds the last-known state of a connected device and the app's motion settings in one
 * process-wide singleton object. Any code can read and overwrite its public vars. Status, version
 * and calibration fields start as null or false and are filled in as data arrives. cleanUp returns
 * most of them to those starting values, so the next connection starts from a blank state. The
 * motion defaults such as speed and acceleration are written again as literals in cleanUp, so
 * changing a default means changing both places.
 */
package com.lornetec.edelkroneapp

import com.lornetec.edelkroneapp.bluetooth.BleService
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.device.Edel360ModeStatus
import com.lornetec.edelkroneapp.device.EdelLensLearningStatus
import com.lornetec.edelkroneapp.device.EdelRecordStatus
import com.lornetec.edelkroneapp.device.EdelSettings
import com.lornetec.edelkroneapp.device.EdelSettingsStatus
import com.lornetec.edelkroneapp.device.EdelStatus
import com.lornetec.edelkroneapp.device.EdelStopMotionStatus
import com.lornetec.edelkroneapp.device.EdelTimelapseStatus
import com.lornetec.edelkroneapp.device.EdelVersionData
import com.lornetec.edelkroneapp.device.SequencerStatus

object EdelStateManager {

    var generalStatus: EdelStatus? = null
    var versionInfo: EdelVersionData? = null
    var espMajorVersion: Int = 0
    var espMinorVersion: Int = 0
    var isNeedsUsername : Boolean = false
    var settings: EdelSettings? = null

    var lastCommandType: EdelCommandType? = null

    var timelapseStatus: EdelTimelapseStatus? = null
    var settingsStatus: EdelSettingsStatus? = null
    var sequencerStatus: SequencerStatus? = null
    var stopMotionStatus: EdelStopMotionStatus? = null
    var recordStatus: EdelRecordStatus? = null
    var mode360Status: Edel360ModeStatus? = null
    var lensLearnStatus: EdelLensLearningStatus? = null

    var bleState: BleService.State? = null
    var isOnTripod: Boolean? = null

    var keyposeMoveDuration: Float? = null
    var targetTransitionDuration: Float? = null

    var remotePosMoveDuration: Float? = null
    /**
     * This starts at 0 rather than null, and cleanUp sets it back to 0, so a null check alone
     * won't tell whether a value has arrived.
     */
    var remoteRemoteReadyFlag: Short? = 0

    var sessionCreated: Boolean = false

    var jibLockCalibrated: Boolean = false
    var jibLengthCalibrated: Boolean = false
    var jibAngleCalibrated: Boolean = false

    var numericPositionSlide: Float? = null
    var numericPositionPan: Float? = null
    var numericPositionTilt: Float? = null
    var numericPositionFocus: Float? = null

    var numericPositionReceived: Boolean = false

    var numericJibPanDeg: Float? = null
    var numericJibTiltDeg: Float? = null

    var numericTargetIndex: Int? = null

    // NaN until a position has been set
    var startPosition = Float.NaN
    var endPosition = Float.NaN

    var speed: Float = 0.37F
    var accelerationIn: Float = 0.8F
    var accelerationOut: Float = 0.8F

    var idleStart = 0
    var idleEnd = 0

    /**
     * These are fixed-size slots: six keyposes, six targets and three remote positions, each null
     * until filled. An index past these sizes throws ArrayIndexOutOfBoundsException.
     */
    var keyposes: Array<Target?> = arrayOfNulls(6)

    var targets: Array<Target?> = arrayOfNulls(6)

    var remotePositions: Array<Target?> = arrayOfNulls(3)

    var remote1VersionInfo: EdelVersionData? = null
    var remote2VersionInfo: EdelVersionData? = null
    var remote3VersionInfo: EdelVersionData? = null

    // Last frame rate the device read back for timelapse, null until one arrives
    var timelapseFps: Float? = null

    /**
     * Only the fields assigned here are reset. espMajorVersion, espMinorVersion, isNeedsUsername,
     * sessionCreated, numericPositionReceived, numericTargetIndex, the numeric position and jib
     * angle fields, and the keypose, target and remote position arrays all keep whatever they
     * held.
     */
    fun cleanUp() {
        generalStatus = null
        settings = null
        // NaN marks the start and end as unset again. Every comparison against NaN is false, so
        // callers must test with isNaN() rather than with == or <.
        startPosition = Float.NaN
        endPosition = Float.NaN
        speed = 0.37F
        accelerationIn = 0.8F
        accelerationOut = 0.8F
        idleStart = 0
        idleEnd = 0
        lastCommandType = null

        timelapseStatus = null
        settingsStatus = null
        sequencerStatus = null
        stopMotionStatus = null
        mode360Status = null
        lensLearnStatus = null
        recordStatus = null

        versionInfo = null
        bleState = null
        isOnTripod = null
        keyposeMoveDuration = null
        targetTransitionDuration = null

        remotePosMoveDuration = null
        remoteRemoteReadyFlag = 0

        remote1VersionInfo = null
        remote2VersionInfo = null
        remote3VersionInfo = null
        timelapseFps = null

        jibLockCalibrated = false
        jibLengthCalibrated = false
        jibAngleCalibrated = false
    }
}
