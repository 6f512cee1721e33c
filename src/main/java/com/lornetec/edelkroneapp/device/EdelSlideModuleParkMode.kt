/*
 * Three-value park mode for the slide module, listed as IDLE, POSITIONING and PARKED.
 */
package com.lornetec.edelkroneapp.device

enum class EdelSlideModuleParkMode {
    IDLE,
    POSITIONING,
    PARKED,
}
