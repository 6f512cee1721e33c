/*
 * Clamps the focus distance typed into focusEditText when the field loses focus and writes it back
 * with one decimal. If the lens is calibrated and either live or the fragment's focusLive is set,
 * it then queues a focus command to the connected device, converting to centimetres when isUnitCm
 * is false.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.util.Utils
import java.util.Locale

class FocusFocusListener(private val fragment: MainFragment, private val focusEditText: ExtendedEditText, private val maxFocus: Float, private val minFocus: Float, private val lensCalibrated: Boolean, private val live: Boolean, private val isUnitCm: Boolean) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The value is clamped into [minFocus, maxFocus], so with 0 and 50 an entry of 63.47
            // becomes "50.0" and -2 becomes "0.0".
            focusEditText.setText(String.format(Locale.ENGLISH, "%.1f", Math.min(maxFocus, Math.max(focusEditText.value, minFocus))))

            if (lensCalibrated && (live || fragment.focusLive)) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlFocusTo(if (isUnitCm) focusEditText.value else Utils.inchToCm(focusEditText.value)), true)
            }
        }
    }
}
