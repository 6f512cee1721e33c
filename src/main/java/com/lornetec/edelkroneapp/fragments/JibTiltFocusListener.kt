/*
 * When the jib tilt field loses focus, it warns with a snackbar on dialogView if the entry lies
 * outside the range from jibMinTilt to jibMaxTilt. It then clamps and rewrites the field, and
 * queues a jib tilt move when live mode applies.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelDevice
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class JibTiltFocusListener(private val mainFragment: MainFragment,
    private val jibTiltEditText: ExtendedEditText,
    private val jibMinTilt: Float,
    private val jibMaxTilt: Float,
    private val dialogView: View,
    private val live: Boolean
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The range check has to come before the clamp, because after setText the value always
            // lies within the limits.
            if (jibTiltEditText.getValue() < jibMinTilt || jibTiltEditText.getValue() > jibMaxTilt) {
                Snackbar.make(dialogView, "Jib Tilt has limits between ± 43.8 degrees", Snackbar.LENGTH_SHORT).show()
            }
            // For example, with limits -40 and 40, an entry of -50 becomes "-40.0" and 12.345
            // becomes "12.3". The English locale keeps the decimal separator a dot.
            jibTiltEditText.setText(String.format(Locale.ENGLISH, "%.1f", min(jibMaxTilt, max(jibTiltEditText.getValue(), jibMinTilt))))
            // Sending is enabled by the constructor's live flag or the fragment's jibTiltLive
            // flag. The command uses the clamped value read back from the field.
            if (live || mainFragment.jibTiltLive) {
                val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
                EdelBluetoothManager.addCommand(connectedEdelDevice.numericControlJibTiltTo(jibTiltEditText.getValue()), true)
            }
        }
    }

}
