/*
 * Tracks the tilt live switch in the fragment's tiltLive flag and swaps the label text. Turning it
 * on sends nothing, while turning it off queues a stop for numeric control.
 */
package com.lornetec.edelkroneapp.fragments

import android.widget.CompoundButton
import android.widget.TextView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelDevice

class TiltLiveCheckedListener(private val mainFragment: MainFragment,
                              private val tiltLiveLabel: TextView): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mainFragment.tiltLive = isChecked
        if (isChecked) {
            // No tilt value is queued here, because the listener holds no tilt field.
            tiltLiveLabel.setText(mainFragment.resources.getString(R.string.live_on))
        } else {
            tiltLiveLabel.setText(mainFragment.resources.getString(R.string.live_off))
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            EdelBluetoothManager.addCommand(connectedEdelDevice.stopNumericControl(), false)
        }
    }
}
