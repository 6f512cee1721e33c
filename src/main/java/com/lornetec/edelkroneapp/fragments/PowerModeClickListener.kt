/*
 * Toggles the device's high power mode. It reads isDeviceOnHighPowerMode from the current status
 * and queues a command setting the opposite value. With no status nothing is sent, but the tap is
 * still logged.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.util.Utils

internal class PowerModeClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val status = EdelStateManager.generalStatus
        if (status != null) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.setDeviceHighPowerMode(!status.isDeviceOnHighPowerMode))
        }
        Utils.buttonTap(fragment.context, "Power Mode", null)
    }
}
