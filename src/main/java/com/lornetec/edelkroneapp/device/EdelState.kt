/*
 * Enumerates the operating states the device can be in, covering idle and stopping, motion,
 * capture, lens loading, target, keypose and calibration modes.
 */
package com.lornetec.edelkroneapp.device

enum class EdelState {
    IDLE,
    STOPPING,
    SLIDING,
    POSITIONING,
    MANUAL_SLIDE,
    TIMELAPSE,
    SEQUENCER,
    STOP_MOTION,
    /**
     * STOP_MOTION and MODE_360 are each followed by their own PROCESSING state.
     */
    STOP_MOTION_PROCESSING,
    MODE_360,
    MODE_360_PROCESSING,
    LENS_LOADING_SEARCH_INFINITY,
    LENS_LOADING_SEARCH_MACRO,
    TARGET_LOCKED,
    TARGET_TRANSITION,
    KEYPOSE_LOCATING,
    KEYPOSE_MOVING,
    TARGET_LEARN_LASER_ON,
    TARGET_LEARN_NOT_MOVED_ENOUGH,
    TARGET_LEARN_MOVED_ENOUGH,
    FOCUS_BACKLASH_CALIBRATION,
    BASIC_CALIBRATION,
    PATH_RECOVERY_RUNNING,
    BRUSHLESS_CALIBRATING,
    DYNAMIC_MOVE_RUNNING,
}
