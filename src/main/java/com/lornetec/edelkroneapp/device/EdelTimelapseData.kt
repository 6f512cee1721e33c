/*
 * Describes a timelapse plan: shot count, per-part video seconds and percentages, and the
 * calculated interval in seconds.
 */
package com.lornetec.edelkroneapp.device

data class EdelTimelapseData(
    val shotCount: Int,
    val partialVideoSeconds: FloatArray,
    val partialPercentages: FloatArray,
    val intervalCalculatedSec: Float,
)
