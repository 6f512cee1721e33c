/*
 * Dolly path learning stages, from idle through orientation and rotation to the curve second-pose
 * steps.
 */
package com.lornetec.edelkroneapp.device

enum class EdelDollyPathLearningState {
    IDLE,
    WAIT_FOR_HEAD_DOLLY_ORIENTATION,
    ORIENTATION_AUTO_TURNING,
    WAIT_FOR_INITIAL_ROTATION,
    INITIAL_ROTATION_CONFIRMED,
    CURVE_MOVING_SECOND_POSE,
    CURVE_WAITING_SECOND_POSE,
    CURVE_RETURN_INITIAL_POSE,
}
