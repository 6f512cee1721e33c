/*
 * Incline mode categories; after NONE they are in alphabetical order, not severity order.
 */
package com.lornetec.edelkroneapp.device

enum class EdelInclineModeType {
    NONE,
    DANGER,
    FLAT,
    INVALID,
    SAFE,
}
