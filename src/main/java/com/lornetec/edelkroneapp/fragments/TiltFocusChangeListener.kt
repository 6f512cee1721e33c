/*
 * When the tilt field loses focus, its value is checked against minTilt and maxTilt, and a short
 * Snackbar warns if it is outside that range. The value is then clamped and written back with one
 * decimal in the English locale.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.google.android.material.snackbar.Snackbar

import java.util.Locale

internal class TiltFocusChangeListener(
        private val mainFragment: MainFragment,
        private val tilt: ExtendedEditText,
        private val minTilt: Float,
        private val maxTilt: Float,
        private val dialogView: View,
        private val isRoleConnected: Boolean,
        private val numericTilt: Boolean) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val newValue = tilt.value
            if (newValue < minTilt || newValue > maxTilt) {
                Snackbar.make(dialogView, "Head Tilt has limits between ± 89 degrees", Snackbar.LENGTH_SHORT).show()
            }
            tilt.setText(String.format(Locale.ENGLISH, "%.1f", Math.min(maxTilt, Math.max(newValue, minTilt))))
            // A command is queued only when a role is connected and either numeric tilt mode is on
            // or mainFragment.tiltLive is true.
            if (isRoleConnected && (numericTilt || mainFragment.tiltLive)) EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.numericControlTiltTo(tilt.value), true)
        }
    }
}
