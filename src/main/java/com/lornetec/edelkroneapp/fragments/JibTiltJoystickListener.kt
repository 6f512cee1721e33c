/*
 * Maps vertical joystick drags onto relative changes of the jib tilt field, keeps the result
 * between jibMinTilt and jibMaxTilt, and shows a snackbar when a drag would pass a limit.
 * lastJoystickY carries the previous drag's vertical position between onDrag calls, and onUp
 * clears it. Each drag queues a jib tilt command when the live flag or the fragment's jibTiltLive
 * flag is set.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelDevice
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class JibTiltJoystickListener(private val mainFragment: MainFragment,
                              private val jibTiltEditText: ExtendedEditText,
                              private val jibMinTilt: Float,
                              private val jibMaxTilt: Float,
                              private val dialogView: View,
                              private val live: Boolean) : Joystick.JoystickListener {
    /**
     * NaN means that no drag has happened yet in the current gesture.
     */
    private var lastJoystickY = java.lang.Float.NaN
    override fun onDown() {}
    override fun onDrag(degrees: Float, offset: Float) {
        // Vertical joystick position; the tilt moves by its change since the last drag event
        val y = offset * Math.sin(Math.toRadians(degrees.toDouble())).toFloat()
        // The first drag only sets the baseline, so the tilt does not jump to the stick's absolute
        // position.
        if (java.lang.Float.isNaN(lastJoystickY)) lastJoystickY = y
        val newTilt = jibTiltEditText.value + (y - lastJoystickY)
        // The unclamped newTilt is tested here, so the warning appears on every drag that pushes
        // past a limit, even while the field already sits at it.
        if (newTilt < jibMinTilt || newTilt > jibMaxTilt) {
            Snackbar.make(dialogView, "Jib Tilt has limits between ± 43.8 degrees", Snackbar.LENGTH_SHORT).show()
        }
        // For example, with the field at 39.0, limits of -40 to 40 and y moving from 20 to 25,
        // newTilt is 44.0 and is shown as "40.0".
        jibTiltEditText.setText(String.format(Locale.ENGLISH, "%.1f", min(jibMaxTilt, max(newTilt, jibMinTilt))))
        if (live || mainFragment.jibTiltLive) {
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            EdelBluetoothManager.addCommand(connectedEdelDevice.numericControlJibTiltTo(jibTiltEditText.getValue()), true)
        }
        // The baseline is stored after the command is queued, so the next drag measures its change
        // from here.
        lastJoystickY = y
    }

    override fun onTap() {}
    override fun onUp() {
        lastJoystickY = java.lang.Float.NaN
    }
}
