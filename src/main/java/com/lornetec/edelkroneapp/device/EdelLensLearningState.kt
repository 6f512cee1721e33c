/*
 * Lens learning stages: locating focus points, awaiting confirmation or distance, then stopping.
 */
package com.lornetec.edelkroneapp.device

enum class EdelLensLearningState {
    IDLE,
    LOCATING_MACRO,
    WAITING_MACRO_CONFIRMATION,
    LOCATING_INFINITY,
    LOCATING_KEYFRAME,
    WAITING_INFINITY_CONFIRMATION,
    WAITING_DISTANCE,
    STOPPING,
}
