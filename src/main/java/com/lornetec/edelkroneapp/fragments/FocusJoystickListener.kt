/*
 * Turns joystick drags into relative changes of the focus field. Each onDrag adds the change in
 * the vertical deflection since the previous drag, clamps and rewrites the field, and may queue a
 * focus command. lastJoystickY carries that previous reading from one onDrag call to the next, and
 * onUp clears it so every gesture starts from its own first position.
 */
package com.lornetec.edelkroneapp.fragments

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.util.Utils
import java.util.Locale
import kotlin.math.sin

class FocusJoystickListener(private val fragment: MainFragment, private val focusEditText: ExtendedEditText, private val maxFocus: Float, private val minFocus: Float, private val lensCalibrated: Boolean, private val live: Boolean, private val isUnitCm: Boolean) : Joystick.JoystickListener {
    /**
     * NaN means no drag has been seen yet in the current gesture.
     */
    private var lastJoystickY = Float.NaN

    override fun onDown() {}

    override fun onTap() {}

    override fun onDrag(degrees: Float, offset: Float) {
        val y = offset * sin(Math.toRadians(degrees.toDouble())).toFloat()
        val value: Float
        // The first drag of a gesture therefore adds nothing; y readings of 0.4 and then 0.6 add
        // 0.2 on the second drag.
        if (java.lang.Float.isNaN(lastJoystickY)) {
            lastJoystickY = y
        }
        value = focusEditText.value + (y - lastJoystickY)
        focusEditText.setText(String.format(Locale.ENGLISH, "%.1f", Math.min(maxFocus, Math.max(value, minFocus))))
        if (lensCalibrated && (live || fragment.focusLive)) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlFocusTo(if (isUnitCm) focusEditText.value else Utils.inchToCm(focusEditText.value)), true)
        }
        // This is stored even when the value was clamped, so stick movement past a limit is
        // dropped rather than saved up.
        lastJoystickY = y
    }

    override fun onUp() {
        lastJoystickY = Float.NaN
    }
}
