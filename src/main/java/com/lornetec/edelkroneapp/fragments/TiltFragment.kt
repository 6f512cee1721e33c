/*
 * Sets up the tilt panel for AxisPanelFragment: a joystick limited to vertical motion, the panel
 * title, its main button id and a command built from a given speed.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.components.Joystick

/**
 * The tilt panel MainFragment adds into R.id.main_tilt_fragment from R.id.main_tilt_button.
 */
class TiltFragment : AxisPanelFragment() {
    override val title = "TILT"
    override val constraint = Joystick.MotionConstraint.VERTICAL
    override val mainButtonId = R.id.main_tilt_button
    /**
     * The first argument is always 0f, so only the second one carries the speed.
     */
    override fun command(speed: Float): EdelCommand? = EdelBluetoothManager.connectedEdelDevice.manualSlideUpdatePanTilt(0f, speed)
}
