/*
 * Groups laser and sensor offsets; the two laser offsets are Ints, while the Z and sensor offsets
 * are Floats.
 */
package com.lornetec.edelkroneapp.device

data class EdelSettings(
    val laserHorizontalOffset: Int,
    val laserVerticalOffset: Int,
    val laserZVerticalOffSetV2: Float,
    val sensorXOffset: Float,
    val sensorYOffset: Float,
    val sensorZOffset: Float,
)
