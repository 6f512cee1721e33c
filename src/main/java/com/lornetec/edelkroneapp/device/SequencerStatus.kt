/*
 * Holds an immutable snapshot of sequencer state: movement target, progress, duration and speed
 * arrays, keypose slots, and several flags stored as Short.
 */
package com.lornetec.edelkroneapp.device

data class SequencerStatus(
    val movingTo: Int,
    val percentCompleted: Float,
    val motionDuration: FloatArray,
    val speed: FloatArray,
    val keyposeSlots: IntArray,
    val isAtInitialPosition: Short,
    val accelRatio: Float,
    val isLoopEnabled: Short,
    val isSequencerModeEnable: Short
)
