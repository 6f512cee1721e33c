/*
 * Immutable value holding an automatic flag and two Long shot counts.
 */
package com.lornetec.edelkroneapp.device

data class Edel360ModeStatus(
    val isAutomatic: Boolean,
    val shotCountUntil: Long,
    val shotCountTotal: Long
)
