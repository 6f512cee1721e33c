/*
 * Handles taps on the top-left pan/tilt button as the mirror of the bottom-left one, sharing
 * pan_tilt_stick, isPanTiltStickLocked and isPanTiltButtonState with it. Each tap toggles between
 * locked and vertical, or between free and horizontal, depending on where the stick starts. Every
 * branch sets the stick's constraint or enabled flag, both fragment flags and the button
 * background. The background is big when the configuration has no focus and normal when it has
 * focus. Because the state is shared, the next mode depends on what either button did last.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelDevice

internal class PanTiltTopLeftClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val status = EdelStateManager.generalStatus
        // With no status there is no configuration for the background choice, so the tap is
        // ignored.
        if (status == null) {
            return
        }
        // Example across buttons: a stick locked by the bottom-left button still reports
        // HORIZONTAL, yet a tap here goes straight to VERTICAL because the lock flag is checked
        // first.
        if (fragment.isPanTiltStickLocked) {
            // Locked -> vertical
            fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.VERTICAL
            fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = true
            fragment.isPanTiltStickLocked = false
            view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_active_corner_button_top_left else R.drawable.active_corner_button_top_left)
            fragment.isPanTiltButtonState = true
        } else {
            // Unlocked stick: NONE goes to HORIZONTAL, HORIZONTAL goes back to NONE, and VERTICAL,
            // caught by else, goes to locked, keeping its constraint while disabled.
            when (fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint) {
                Joystick.MotionConstraint.NONE -> {// Free -> horizontal

                    // Set the horizontal constraint
                    fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                    // Enable the control
                    fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = true
                    // Unlock
                    fragment.isPanTiltStickLocked = false
                    // Change button background
                    view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_corner_button_top_left else R.drawable.corner_button_top_left)
                    // Set button value
                    fragment.isPanTiltButtonState = true
                }
                Joystick.MotionConstraint.HORIZONTAL -> {// Horizontal -> free

                    // Remove the constraint
                    fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.NONE
                    // Enable the control
                    fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = true
                    // Unlock
                    fragment.isPanTiltStickLocked = false
                    // Change button background
                    view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_active_corner_button_top_left else R.drawable.active_corner_button_top_left)
                    // Set button value
                    fragment.isPanTiltButtonState = false
                }
                else -> {// Vertical -> locked

                    // Disable the control
                    fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = false
                    // Lock
                    fragment.isPanTiltStickLocked = true
                    // Change button background
                    view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_corner_button_top_left else R.drawable.corner_button_top_left)
                    // Set button value
                    fragment.isPanTiltButtonState = true
                }
            }
        }
    }

}
