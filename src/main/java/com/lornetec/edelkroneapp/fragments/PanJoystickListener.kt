/*
 * Turns vertical joystick drags into relative pan changes, adding each event's change in vertical
 * offset to the field and, when allowed, sending the new pan to the device.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.Joystick
import java.util.Locale

class PanJoystickListener(private val fragment: MainFragment,
                          private val panEditText: ExtendedEditText,
                          private val isCalibrated: Boolean,
                          private val live: Boolean) : Joystick.JoystickListener {

    /**
     * NaN marks that no drag is in progress; onUp resets it so the next drag starts with zero
     * change.
     */
    private var lastJoystickY = Float.NaN

    override fun onDown() {}

    override fun onUp() {
        lastJoystickY = Float.NaN
    }

    override fun onDrag(degrees: Float, offset: Float) {

        // e.g. 90 degrees at offset 0.5 gives y = 0.5, and 0 degrees gives 0.
        val y = offset * Math.sin(Math.toRadians(degrees.toDouble())).toFloat()

        if (lastJoystickY.isNaN()) lastJoystickY = y

        val dy = y - lastJoystickY

        // 0.5 in the joystick can be 0.5 deg
        var newPanVal = panEditText.value + dy

        panEditText.setText(String.format(Locale.ENGLISH, "%.1f", newPanVal))
        // The pan is sent only when calibrated and when either live flag is set.
        if (isCalibrated && (live || fragment.panLive)) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlPanTo(panEditText.value), true)
        }

        lastJoystickY = y
    }

    override fun onTap() {}
}
