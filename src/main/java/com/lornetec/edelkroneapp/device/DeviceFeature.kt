/*
 * Device capabilities as plain constants, with no data or behavior attached.
 */
package com.lornetec.edelkroneapp.device

enum class DeviceFeature {
    BASIC_FOCUS_CALIBRATION,
    WAKE_UP_TIMER,
    JIB_HARD_RESET_CALIBRATION,
}
