/*
 * Fills in AxisPanelFragment for the JIB+ pan axis, with a horizontally constrained joystick and
 * its main button.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.components.Joystick

/**
 * The JIB+ pan panel MainFragment adds into R.id.main_jib_plus_pan_fragment from R.id.main_jib_plus_pan_button.
 */
class JibPlusPanFragment : AxisPanelFragment() {
    override val title = "JIB+ PAN"
    override val constraint = Joystick.MotionConstraint.HORIZONTAL
    override val mainButtonId = R.id.main_jib_plus_pan_button
    /**
     * The speed goes in the first argument and 0f in the second, the reverse of
     * JibPlusTiltFragment.
     */
    override fun command(speed: Float): EdelCommand? = EdelBluetoothManager.connectedEdelDevice.manualJibPlusPanTilt(speed, 0f)
}
