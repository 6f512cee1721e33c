/*
 * Carries two Long shot counters for stop motion status: an until count and a total count.
 */
package com.lornetec.edelkroneapp.device

data class EdelStopMotionStatus(
    val shotCounterUntil: Long,
    val shotCounterTotal: Long,
)
