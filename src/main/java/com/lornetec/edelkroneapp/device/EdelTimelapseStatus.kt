/*
 * Groups timelapse counters and time values, mostly Longs, into one immutable value type with
 * structural equality.
 */
package com.lornetec.edelkroneapp.device

data class EdelTimelapseStatus(
    val shotCounterUntil: Long,
    val howLongHereWeAreFor: Long,
    val shotCounterTotal: Long,
    val startEpochSeconds: Long,
    val remainingTimeSec: Long,
    val postPoneSec: Long,
    val isPaused: Short,
    val totalPauseSec: Long
)
