/*
 * Wraps the partial percentages of a stop-motion run in a single FloatArray.
 */
package com.lornetec.edelkroneapp.device

data class EdelStopMotionData(
    val partialPercentages: FloatArray,
)
