/*
 * When the jib pan field loses focus, its value is clamped to the pan limits and rewritten, and a
 * jib pan move is queued if live mode applies.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelDevice
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class JibPanFocusListener(
    private val mainFragment: MainFragment,
        private val jibPanEditText: ExtendedEditText,
    private val maxPan: Float,
    private val minPan: Float,
    private val live: Boolean
): View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Gaining focus does nothing, so edits take effect only when focus leaves the field.
        if (!hasFocus) {
            // The field is clamped to the range from minPan to maxPan and written with one decimal
            // in the English locale, so the separator is always a dot. For example, with limits
            // -10 and 10, an entry of 12.34 becomes "10.0".
            jibPanEditText.setText(java.lang.String.format(Locale.ENGLISH, "%.1f", min(maxPan, max(jibPanEditText.getValue(), minPan))))
            // Sending is enabled by either the constructor's live flag or the fragment's current
            // jibPanLive flag. The value is read back from the field after the rewrite.
            if (live || mainFragment.jibPanLive) {
                val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
                EdelBluetoothManager.addCommand(connectedEdelDevice.numericControlJibPanTo(jibPanEditText.getValue()), true)
            }
        }
    }

}
