/*
 * Holds three device settings as Ints, including the buzzer mute flag, which is an Int rather than
 * a Boolean.
 */
package com.lornetec.edelkroneapp.device

data class EdelSettingsStatus(
    val autoPowerOff: Int,
    val isBuzzerMuted: Int,
    val triggerDuration: Int,
)
