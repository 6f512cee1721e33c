/*
 * Queues a remote version request, built by the connected device, as a Bluetooth command each time
 * it runs.
 */
package com.lornetec.edelkroneapp.device

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

internal object RemoteVersionGetRunnable : Runnable {

    override fun run() {
        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.remoteVersionGet(), true)
    }

}
