/*
 * Turns vertical joystick drags into relative changes of the jib pan field, and queues a jib pan
 * command on every drag while live mode applies. lastJoystickY links successive onDrag calls, and
 * onUp resets it, so each new gesture starts from zero change.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelDevice

class JibPanJoystickListener(
    private val mainFragment: MainFragment,
    private val jibPanEditText: ExtendedEditText,
    private val live: Boolean) : Joystick.JoystickListener {
    /**
     * NaN means that no drag has been seen since the last release.
     */
    private var lastJoystickY = java.lang.Float.NaN
    override fun onDown() {}
    override fun onDrag(degrees: Float, offset: Float) {
        // Vertical joystick position; the pan moves by its change since the last drag event
        val y = offset * kotlin.math.sin(Math.toRadians(degrees.toDouble())).toFloat()
        // The first drag of a gesture only sets the baseline, so the pan does not jump to the
        // stick's absolute position. For example, if y goes from 30 to 35, the pan grows by 5.0.
        if (java.lang.Float.isNaN(lastJoystickY)) lastJoystickY = y
        val newPan = jibPanEditText.getValue() + (y - lastJoystickY)
        // The pan is not clamped here, unlike in the focus listener.
        jibPanEditText.setText(java.lang.String.format(java.util.Locale.ENGLISH, "%.1f", newPan))
        if (live || mainFragment.jibPanLive) {
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            EdelBluetoothManager.addCommand(connectedEdelDevice.numericControlJibPanTo(jibPanEditText.getValue()), true)
        }
        // The baseline is stored last, so the next drag measures its change from this position.
        lastJoystickY = y
    }

    override fun onTap() {}
    override fun onUp() {
        lastJoystickY = java.lang.Float.NaN
    }
}
