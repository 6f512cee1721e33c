/*
 * Handles the jib pan live switch by recording its state in the fragment's jibPanLive flag,
 * updating the label and queuing a device command. Turning live on sends the value already in the
 * jib pan field as the target at once. Turning it off queues a stop for numeric control instead.
 */
package com.lornetec.edelkroneapp.fragments

import android.widget.CompoundButton
import android.widget.TextView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelDevice

class JibPanLiveCheckedListener(private val mainFragment: MainFragment,
                                private val jibPanLiveLabel: TextView,
    private val jibPanEditText: ExtendedEditText):
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mainFragment.jibPanLive = isChecked
        if (isChecked) {
            jibPanLiveLabel.setText(mainFragment.resources.getString(R.string.live_on))
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            // This passes false as addCommand's second argument, whereas the jib pan focus and
            // joystick listeners pass true for the same command.
            EdelBluetoothManager.addCommand(connectedEdelDevice.numericControlJibPanTo(jibPanEditText.getValue()), false)
        } else {
            jibPanLiveLabel.setText(mainFragment.resources.getString(R.string.live_off))
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            EdelBluetoothManager.addCommand(connectedEdelDevice.stopNumericControl(), false)
        }
    }
}
