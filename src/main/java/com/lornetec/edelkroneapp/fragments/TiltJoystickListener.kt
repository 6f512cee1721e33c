/*
 * Turns joystick drags into relative tilt changes. Each drag event adds the change in the stick's
 * vertical offset since the previous event to the tilt field, then clamps it and may send it.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.Joystick
import com.google.android.material.snackbar.Snackbar

import java.util.Locale
import kotlin.math.sin

class TiltJoystickListener(
        private val mainFragment: MainFragment,
        private val tilt: ExtendedEditText,
        private val minTilt: Float,
        private val maxTilt: Float,
        private val dialogView: View,
        private val isRoleConnected: Boolean,
        private val numericTilt: Boolean) : Joystick.JoystickListener {

    /**
     * NaN marks that no drag is in progress. onUp restores it so each drag starts from its own
     * baseline.
     */
    private var lastJoystickY = Float.NaN

    override fun onDrag(degrees: Float, offset: Float) {
        val y = offset * sin(Math.toRadians(degrees.toDouble())).toFloat()
        // The first event of a drag only sets the baseline, so it changes tilt by zero.
        if (lastJoystickY.isNaN()) {
            lastJoystickY = y
        }
        // Example: the last y is 0.2, and a drag at 30 degrees with offset 1 gives y 0.5, so tilt
        // rises by 0.3.
        val newTilt = tilt.value + (y - lastJoystickY)
        if (newTilt < minTilt || newTilt > maxTilt) {
            Snackbar.make(dialogView, "Head Tilt has limits between ± 89 degrees", Snackbar.LENGTH_SHORT).show()
        }
        tilt.setText(String.format(Locale.ENGLISH, "%.1f", Math.min(maxTilt, Math.max(newTilt, minTilt))))
        if (isRoleConnected && (numericTilt || mainFragment.tiltLive)) EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlTiltTo(tilt.value), true)
        lastJoystickY = y
    }

    override fun onUp() {
        lastJoystickY = Float.NaN
    }

    override fun onDown() {
        // do nothing
    }

    override fun onTap() {
        // do nothing
    }
}
