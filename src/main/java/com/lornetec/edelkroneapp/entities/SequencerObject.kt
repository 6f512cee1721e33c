/*
 * Holds sequencer screen state as process-wide mutable fields in a singleton, so every reader and
 * writer shares one copy. cleanUp puts each field back to the same values its declaration starts
 * with.
 */
package com.lornetec.edelkroneapp.entities

object SequencerObject {
    var editTextSliderEnabledLastStates: BooleanArray = booleanArrayOf(false, false, false, false, false)
    var poseSliderEnabledLastStates: BooleanArray = booleanArrayOf(false, false, false, false, false)
    var edelButtonEnabledLastStates: BooleanArray = booleanArrayOf(true, false, false, false, false)
    var accelInRatio: Float = 0.2f
    var lastSelectedPoses: IntArray = intArrayOf(0, 0, 0, 0, 0, 0)
    var speeds: FloatArray = floatArrayOf(0.5f, 0.5f, 0.5f, 0.5f, 0.5f)
    var poses: IntArray = intArrayOf(255, 255, 255, 255, 255, 255)
    var buttonType = 0
    var isFirstTime = false
    var isLoopEnabled: Short = 0

    /**
     * Assigns new arrays rather than clearing the old ones in place, so a caller that kept a
     * reference to an earlier array still sees its old contents after the reset.
     */
    fun cleanUp() {
        editTextSliderEnabledLastStates = booleanArrayOf(false, false, false, false, false)
        poseSliderEnabledLastStates = booleanArrayOf(false, false, false, false, false)
        edelButtonEnabledLastStates = booleanArrayOf(true, false, false, false, false)
        accelInRatio = 0.2f
        buttonType = 0
        isFirstTime = false
        isLoopEnabled = 0
        lastSelectedPoses = intArrayOf(0, 0, 0, 0, 0, 0)
        speeds = floatArrayOf(0.5f, 0.5f, 0.5f, 0.5f, 0.5f)
        poses = intArrayOf(255, 255, 255, 255, 255, 255)
    }
}
