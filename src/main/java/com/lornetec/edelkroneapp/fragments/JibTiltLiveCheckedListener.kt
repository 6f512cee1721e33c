/*
 * Handles the jib tilt live switch by recording its state in the fragment's jibTiltLive flag and
 * switching the label text. Turning it on queues the field's current value as a jib tilt target,
 * so the device moves to what is already entered. Turning it off queues a stop for numeric
 * control.
 */
package com.lornetec.edelkroneapp.fragments

import android.widget.CompoundButton
import android.widget.TextView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelDevice

class JibTiltLiveCheckedListener(private val mainFragment: MainFragment,
                                 private val jibTiltLiveLabel: TextView,
                                 private val jibTiltEditText: ExtendedEditText): CompoundButton.OnCheckedChangeListener  {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mainFragment.jibTiltLive = isChecked
        if (isChecked) {
            jibTiltLiveLabel.setText(mainFragment.resources.getString(R.string.live_on))
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            // This passes false as addCommand's second argument, while the jib tilt focus and
            // joystick listeners pass true for the same command.
            EdelBluetoothManager.addCommand(connectedEdelDevice.numericControlJibTiltTo(jibTiltEditText.getValue()), false)
        } else {
            jibTiltLiveLabel.setText(mainFragment.resources.getString(R.string.live_off))
            val connectedEdelDevice: EdelDevice = EdelBluetoothManager.connectedEdelDevice
            EdelBluetoothManager.addCommand(connectedEdelDevice.stopNumericControl(), false)
        }
    }
}
