/*
 * Defines exactly three UI states that callers can compare or switch over.
 */
package com.lornetec.edelkroneapp.device

enum class EdelUIState {
    NONE, KEYPOSE, TARGET_MODE
}
