/*
 * Handles taps on the bottom-right jib-plus button by moving slide_stick between modes and
 * recording the result in the fragment's isPanTiltJibPlusStickLocked and
 * isPanTiltJibPlusButtonState. Each tap toggles between locked and horizontal, or between free and
 * vertical, depending on where the stick starts. Every branch sets the stick's constraint or
 * enabled flag, both fragment flags and the button background. Configurations with focus get the
 * cornerbuttons_right_down drawables, others get the big ones. The mode lives on the stick and the
 * fragment, so the next tap always continues from the state the last one left.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelDevice

internal class PanTiltJibPlusBottomRightClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val status = EdelStateManager.generalStatus
        // Without a status there is no configuration to choose the background from, so the tap
        // changes nothing.
        if (status == null) {
            return
        }
        // The lock flag is checked before the constraint because locking leaves the HORIZONTAL
        // constraint in place and only disables the stick.
        if (fragment.isPanTiltJibPlusStickLocked) {
            // Locked -> horizontal
            fragment.requireView().findViewById<Joystick>(R.id.slide_stick).motionConstraint = Joystick.MotionConstraint.HORIZONTAL
            fragment.view!!.findViewById<View>(R.id.slide_stick).isEnabled = true
            fragment.isPanTiltJibPlusStickLocked = false
            // view is nullable in this listener, so each background change uses view!!; for
            // example, a focus configuration gets cornerbuttons_right_down when the stick becomes
            // horizontal.
            view!!.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.cornerbuttons_right_down else R.drawable.big_active_corner_button_bottom_right)
            fragment.isPanTiltJibPlusButtonState = true
        } else {
            // Unlocked stick: NONE goes to VERTICAL, VERTICAL goes back to NONE, and HORIZONTAL,
            // caught by else, goes to locked with the inactive drawable.
            when (fragment.requireView().findViewById<Joystick>(R.id.slide_stick).motionConstraint) {
                Joystick.MotionConstraint.NONE -> {// Free -> vertical

                    // Set the vertical constraint
                    fragment.requireView().findViewById<Joystick>(R.id.slide_stick).motionConstraint = Joystick.MotionConstraint.VERTICAL
                    // Enable the control
                    fragment.view!!.findViewById<View>(R.id.slide_stick).isEnabled = true
                    // Unlock
                    fragment.isPanTiltJibPlusStickLocked = false
                    // Change button background
                    view!!.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.cornerbuttons_right_down_inactive else R.drawable.big_cornerbuttons_right_down_inactive)
                    // Set button value
                    fragment.isPanTiltJibPlusButtonState = true
                }
                Joystick.MotionConstraint.VERTICAL -> {// Vertical -> free

                    // Remove the constraint
                    fragment.requireView().findViewById<Joystick>(R.id.slide_stick).motionConstraint = Joystick.MotionConstraint.NONE
                    // Enable the control
                    fragment.view!!.findViewById<View>(R.id.slide_stick).isEnabled = true
                    // Unlock
                    fragment.isPanTiltJibPlusStickLocked = false
                    // Change button background
                    view!!.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.cornerbuttons_right_down else R.drawable.big_active_corner_button_bottom_right)
                    // Set button value
                    fragment.isPanTiltJibPlusButtonState = false
                }
                else -> {// Horizontal -> locked

                    // Disable the control
                    fragment.view!!.findViewById<View>(R.id.slide_stick).isEnabled = false
                    // Lock
                    fragment.isPanTiltJibPlusStickLocked = true
                    // Change button background
                    view!!.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(status.configuration)) R.drawable.cornerbuttons_right_down_inactive else R.drawable.big_cornerbuttons_right_down_inactive)
                    // Set button value
                    fragment.isPanTiltJibPlusButtonState = true
                }
            }
        }
    }

}
