/*
 * Asks the connected device to recover the dolly path, but only when a status is present and
 * reports a valid but disturbed path with recovery not already running.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelState

internal object DollyPathRecoverClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        val status = EdelStateManager.generalStatus
        // Checking for PATH_RECOVERY_RUNNING stops repeated taps from queuing more recover
        // commands while one is in progress.
        if (status != null && status.isDollyHaveValidPath && status.isDollyPathDisturbed && status.state != EdelState.PATH_RECOVERY_RUNNING) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.dollyPathRecover())
        }
    }
}
