/*
 * Handles taps on the bottom-left pan/tilt button by moving pan_tilt_stick between modes and
 * recording the result on the fragment. Each tap toggles between locked and horizontal, or between
 * free and vertical, depending on where the stick starts. Every branch sets the stick's constraint
 * or enabled flag, the fragment's isPanTiltStickLocked and isPanTiltButtonState, and the button
 * background. The background is big or normal depending on whether the configuration has focus.
 * PanTiltTopLeftClickListener changes the same stick and flags, so a tap here continues from
 * whatever mode that button left.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelDevice

internal class PanTiltBottomLeftClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val status = EdelStateManager.generalStatus
        // Without a status there is no configuration to pick the background size from, so the tap
        // is ignored.
        if (status == null) {
            return
        }
        // The lock flag must be checked first, because locking keeps the HORIZONTAL constraint and
        // only disables the stick, so the constraint alone cannot tell locked from horizontal.
        if (fragment.isPanTiltStickLocked) {
            // Locked -> horizontal
            fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.HORIZONTAL
            fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = true
            fragment.isPanTiltStickLocked = false
            // The active background here marks horizontal mode; for example, a configuration
            // without focus gets big_active_corner_button_bottom_left.
            view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_active_corner_button_bottom_left else R.drawable.active_corner_button_bottom_left)
            fragment.isPanTiltButtonState = true
        } else {
            // Unlocked stick: NONE goes to VERTICAL, VERTICAL goes back to NONE, and HORIZONTAL,
            // caught by else, goes to locked.
            when (fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint) {
                Joystick.MotionConstraint.NONE -> {// Free -> vertical

                    // Set the vertical constraint
                    fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.VERTICAL
                    // Enable the control
                    fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = true
                    // Unlock
                    fragment.isPanTiltStickLocked = false
                    // Change button background
                    view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_corner_button_bottom_left else R.drawable.corner_button_bottom_left)
                    // Set button value
                    fragment.isPanTiltButtonState = true
                }
                Joystick.MotionConstraint.VERTICAL -> {// Vertical -> free

                    // Remove the constraint
                    fragment.requireView().findViewById<Joystick>(R.id.pan_tilt_stick).motionConstraint = Joystick.MotionConstraint.NONE
                    // Enable the control
                    fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = true
                    // Unlock
                    fragment.isPanTiltStickLocked = false
                    // Change button background
                    view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_active_corner_button_bottom_left else R.drawable.active_corner_button_bottom_left)
                    // Set button value
                    fragment.isPanTiltButtonState = false
                }
                else -> {// Horizontal -> locked

                    // Disable the control
                    fragment.view!!.findViewById<View>(R.id.pan_tilt_stick).isEnabled = false
                    // Lock
                    fragment.isPanTiltStickLocked = true
                    // Change button background
                    view.setBackgroundResource(if (!EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.big_corner_button_bottom_left else R.drawable.corner_button_bottom_left)
                    // Set button value
                    fragment.isPanTiltButtonState = true
                }
            }
        }
    }
}
