/*
 * When the pan field loses focus, its value is clamped into the pan range and written back with
 * one decimal. It is then sent to the device when that is allowed.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText

import java.util.Locale

internal class PanFocusChangeListener(
        private val mainFragment: MainFragment,
        private val pan: ExtendedEditText,
        private val maxPan: Float,
        private val minPan: Float,
        private val isRoleConnected: Boolean,
        private val numericPan: Boolean) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // For example, with minPan -180 and maxPan 180, a typed 200 becomes 180.0. The
            // constructor takes maxPan before minPan, unlike the tilt listeners.
            pan.setText(String.format(Locale.ENGLISH, "%.1f", Math.min(maxPan, Math.max(pan.value, minPan))))
            if (isRoleConnected && (numericPan || mainFragment.panLive))
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlPanTo(pan.value), true)
        }
    }

}
