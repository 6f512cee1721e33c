/*
 * When run, it logs the size of the shared queue and then writes one command's payload to the
 * given characteristic through mBleService. If the service is null, nothing is written.
 */
package com.lornetec.edelkroneapp.bluetooth

import android.util.Log

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.commandQueue
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.mBleService

import java.util.UUID

class WriteCharacteristicTask(private val characteristicUUID: UUID, private val command: EdelCommand) :
    Runnable {
    override fun run() {

        Log.e("cevap:", commandQueue.size.toString())
        mBleService?.writeCharacteristic(characteristicUUID, command.getPayload())

    }
}
