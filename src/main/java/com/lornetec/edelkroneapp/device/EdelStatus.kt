/*
 * Holds one snapshot of device status as a data class. Every constructor value is read-only. The
 * only field that can change after creation is ttKeypose, and it can be changed only through
 * setTTKeypose.
 */
package com.lornetec.edelkroneapp.device

import com.lornetec.edelkroneapp.Target

/**
 * The generated equals and hashCode compare the three ShortArray fields by reference, not by their
 * contents. Two statuses whose arrays hold equal values but are distinct objects are therefore
 * unequal.
 */
data class EdelStatus(
    val state: EdelState,
    val targetValid: ShortArray,
    val keyposeValid: ShortArray,
    val remotePosValid: ShortArray,
    val targetTransitionRatio: Float,
    val keyposeMoveRatio: Float,
    val keyposeMoveDuration: Float,
    val remoteMoveRatio: Float,
    val currentTargetIndex: Int,
    val currentKeyposeAimIndex: Int,
    val currentKeyposeStartIndex: Int,
    val currentRemotePosAimIndex: Int,
    val currentRemotePosStartIndex: Int,
    val haveLaserModule: Boolean,
    val haveFocusModule: Boolean,
    val haveFocusPlusPro: Boolean,
    val haveRemoteModule: Boolean,
    val havePanModule: Boolean,
    val isCalibrated: Boolean,
    val lensCalibrated: Boolean,
    val isSimpleFocusCalibrationDone: Boolean,
    val focusDirectionCalibrationDone: Boolean,
    val brushlessCalibration: Boolean,
    val recordValid: Boolean,
    val recordRunning: Boolean,
    val recordPlaybackRunning: Boolean,
    val remoteModuleCalibrated: Boolean,
    val batteryLevel: Float,
    val slaveBatteryLevel: Float,
    val tiltBatteryLevel: Float,
    val focusPlusProBatteryLevel: Float,
    val panModuleBatteryLevel: Float,
    val headMovedRecordState: Boolean,
    val focusAutoCalib_trialCount: Int,
    val isSlipped: Boolean,
    val isRemoteSlipped: Boolean,
    val uiState: EdelUIState,
    val remoteState: EdelState,
    val configuration: EdelConfiguration,
    val lensLearningState: EdelLensLearningState,
    val isDeviceOnHighPowerMode: Boolean,
    val isDollyHaveValidPath: Boolean,
    val isDollyPathDisturbed: Boolean,
    val dollyPathType: EdelDollyPathType,
    val dollyPathLearningState: EdelDollyPathLearningState,
    val remoteDeviceType: EdelRemoteDevice,
    val sequencerEnabled: Short,
    val dragonFrameActive: Short,
    val dragonFrameMajor: Int,
    val dragonFrameMinor: Int,
    val dragonFramePatch: Int,
    val jibOneAngle: Float,
    val jibOneAngleEstimated: Float,
    val inclineMode: EdelInclineModeType,
    val slideModuleParkMode: EdelSlideModuleParkMode,
    val inclineWarning: Short,
    val jibHardResetCalibrationValid: Boolean,
    val jibLengthA0Index: Int,
    val remotePanModuleFailedToMove: Boolean,
    val remoteDevicesConnectionOK: Boolean
) {
    /**
     * Not part of equals or copy. MainFragment clears it when the pan or tilt panel opens.
     */
    var ttKeypose: Target? = null
        // The private setter keeps writes inside the class, so outside code must go through
        // setTTKeypose. A null value means no keypose is held.
        private set

    // copy() builds a new instance through the constructor, so the copy starts with ttKeypose
    // null. Call this again on the copy to carry the keypose over.
    fun setTTKeypose(keypose: Target?) {
        ttKeypose = keypose
    }
}
