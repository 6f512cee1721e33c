/*
 * Immutable pair of playback and record times, both Float values in seconds.
 */
package com.lornetec.edelkroneapp.device

data class EdelRecordStatus(
    val currentPlaybackTimeSec: Float,
    val currentRecordTimeSec: Float,
)
