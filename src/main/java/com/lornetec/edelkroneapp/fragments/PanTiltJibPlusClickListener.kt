/*
 * Cycles the slide joystick's axis lock each time the pan/tilt jib-plus corner button is pressed,
 * and keeps the fragment's two flags and the button background in step. From the locked state, a
 * press unlocks the stick with VERTICAL motion; pressing again while it is VERTICAL disables and
 * locks it. A separate pair of states alternates NONE and HORIZONTAL. In every branch the
 * background drawable is picked by whether the current configuration has focus, choosing the small
 * corner drawables if it does and the big ones if it does not.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelDevice

class PanTiltJibPlusClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without a status, no configuration is available for choosing a drawable, so the press is
        // ignored.
        val tmpStatus = EdelStateManager.generalStatus ?: return
        // Locked to VERTICAL: the stick is re-enabled and the button shows its active background.
        if (fragment.isPanTiltJibPlusStickLocked) {
            (fragment.requireView().findViewById(R.id.slide_stick) as Joystick).motionConstraint = Joystick.MotionConstraint.VERTICAL
            (fragment.requireView().findViewById(R.id.slide_stick) as Joystick).isEnabled = true
            fragment.isPanTiltJibPlusStickLocked = false
            view.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(tmpStatus.configuration)) R.drawable.cornerbuttons_right_up else R.drawable.big_active_corner_button_top_right_green)
            fragment.isPanTiltJibPlusButtonState = true
        } else {
            // NONE to HORIZONTAL: the inactive background is shown, and the button-state flag
            // stays true.
            if ((fragment.requireView().findViewById(R.id.slide_stick) as Joystick).motionConstraint == Joystick.MotionConstraint.NONE) {
                (fragment.requireView().findViewById(R.id.slide_stick) as Joystick).motionConstraint = Joystick.MotionConstraint.HORIZONTAL
                (fragment.requireView().findViewById(R.id.slide_stick) as Joystick).isEnabled = true
                fragment.isPanTiltJibPlusStickLocked = false
                view.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(tmpStatus.configuration)) R.drawable.cornerbuttons_right_up_inactive else R.drawable.big_cornerbuttons_right_up_inactive)
                fragment.isPanTiltJibPlusButtonState = true
            } else if ((fragment.requireView().findViewById(R.id.slide_stick) as Joystick).motionConstraint == Joystick.MotionConstraint.HORIZONTAL) {
                (fragment.requireView().findViewById(R.id.slide_stick) as Joystick).motionConstraint = Joystick.MotionConstraint.NONE
                (fragment.requireView().findViewById(R.id.slide_stick) as Joystick).isEnabled = true
                // Coming back to free motion is the only transition that clears
                // isPanTiltJibPlusButtonState.
                fragment.isPanTiltJibPlusStickLocked = false
                view.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(tmpStatus.configuration)) R.drawable.cornerbuttons_right_up else R.drawable.big_active_corner_button_top_right_green)
                fragment.isPanTiltJibPlusButtonState = false
            } else {
                (fragment.requireView().findViewById(R.id.slide_stick) as Joystick).isEnabled = false
                fragment.isPanTiltJibPlusStickLocked = true
                view.setBackgroundResource(if (EdelDevice.isConfigurationHaveFocus(tmpStatus.configuration)) R.drawable.cornerbuttons_right_up_inactive else R.drawable.big_cornerbuttons_right_up_inactive)
                fragment.isPanTiltJibPlusButtonState = true
            }
        }
    }
}
