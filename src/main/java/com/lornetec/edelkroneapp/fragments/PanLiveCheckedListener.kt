/*
 * Handles the pan live switch by storing its state in the fragment's panLive flag and swapping the
 * label between the live-on and live-off strings. Turning it on immediately queues the pan field's
 * current value as a pan target. Turning it off queues a stop for numeric control.
 */
package com.lornetec.edelkroneapp.fragments

import android.widget.CompoundButton
import android.widget.TextView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelDevice

class PanLiveCheckedListener(private val mainFragment: MainFragment,
                             private val panLiveLabel: TextView,
                             private val panEditText: ExtendedEditText): CompoundButton.OnCheckedChangeListener  {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mainFragment.panLive = isChecked
        if (isChecked) {
            panLiveLabel.setText(mainFragment.resources.getString(R.string.live_on))
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            // The value is read from the field at the moment of the toggle, so any edit made while
            // live was off is sent now.
            EdelBluetoothManager.addCommand(connectedEdelDevice.numericControlPanTo(panEditText.getValue()), false)
        } else {
            panLiveLabel.setText(mainFragment.resources.getString(R.string.live_off))
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            EdelBluetoothManager.addCommand(connectedEdelDevice.stopNumericControl(), false)
        }
    }
}
