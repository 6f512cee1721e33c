package com.lornetec.edelkroneapp.device

enum class EdelConfiguration {
    /**
     * NONE and UNKNOWN are separate states.
     */
    NONE,
    UNKNOWN, // unknown configuration(s)
    SLIDE_ONLY,
    PAN_ONLY,
    TILT_ONLY,
    DOLLY_ONLY,
    FOCUS_ONLY,
    PAN_TILT,
    PAN_TILT_SLIDE,
    PAN_TILT_DOLLY,
    PAN_SLIDE,
    TILT_SLIDE,
    PAN_DOLLY,
    TILT_DOLLY,
    PAN_TILT_FOCUS,
    PAN_TILT_FOCUS_SLIDE,
    PAN_TILT_FOCUS_DOLLY,
    PAN_TILT_FOCUS_JIB,
    PAN_JIB,
    TILT_JIB,
    PAN_TILT_JIB,
    JIB_ONLY,
    /**
     * JIBPLUS combinations are their own constants, not a flag on the JIB ones.
     */
    PAN_JIBPLUS,
    TILT_JIBPLUS,
    PAN_TILT_JIBPLUS,
    PAN_TILT_FOCUS_JIBPLUS,
    JIBPLUS_ONLY;

    companion object {
        /**
         * Another name for FOCUS_ONLY, the follow-focus-only setup, so it compares equal to it.
         */
        val FOCUS_MOTOR_ONLY = FOCUS_ONLY
    }
}
