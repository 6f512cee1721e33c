/*
 * Reacts to the focus live switch by storing its state in the fragment's focusLive flag and
 * swapping the label between the live-on and live-off strings. Turning the switch on sends nothing
 * to the device.
 */
package com.lornetec.edelkroneapp.fragments

import android.widget.CompoundButton
import android.widget.TextView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelDevice

class FocusLiveCheckedListener(
    private val mainFragment: MainFragment,
    private val focusLiveLabel: TextView):
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mainFragment.focusLive = isChecked
        if (isChecked) {
            focusLiveLabel.setText(mainFragment.resources.getString(R.string.live_on))
        } else {
            focusLiveLabel.setText(mainFragment.resources.getString(R.string.live_off))
            // The connected device is looked up on each toggle, so the stop command goes to
            // whichever device is connected at that moment.
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            EdelBluetoothManager.addCommand(connectedEdelDevice.stopNumericControl(), false)
        }
    }
}
