/*
 * Immutable snapshot of lens learning progress, pairing centimetre distances with encoder counts
 * and the last insert result.
 */
package com.lornetec.edelkroneapp.device

data class EdelLensLearningStatus(
    val index: Int,
    val distanceCm: Float,
    val positionEnc: Int,
    val minDistCm: Float,
    val maxDistCm: Float,
    val travelDistanceEnc: Int,
    val lastInsertResult: EdelLensModelDataInsertResult,
)
