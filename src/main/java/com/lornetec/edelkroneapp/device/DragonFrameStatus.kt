/*
 * Immutable value holding an active flag and a major/minor/patch version.
 */
package com.lornetec.edelkroneapp.device

data class DragonFrameStatus(
    val isDragonFrameActive: Boolean,
    val dragonFrameMajorVersion: Int,
    val dragonFrameMinorVersion: Int,
    val dragonFramePatchVersion: Int
)
