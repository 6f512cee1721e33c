/*
 * Decides what happens to a command that timed out. For FIRMWARE, ERASE_MEMORY and
 * FIMRWARE_CHECKSUM, or once timeoutCount exceeds 6, it empties EdelBluetoothManager's shared
 * commandQueue, resets the counter and reports a timeout to the notification listener.
 * CHANGE_WIFI_CHANNEL is not resent; the queue moves on and the listener is told. Any other
 * command goes back to the queue's head so that processQueue() sends it again.
 */
package com.lornetec.edelkroneapp.bluetooth

import android.util.Log

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.commandQueue
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.mBleService
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.notificationListener
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.processQueue
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.timeoutCount
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.timeoutHandler

class CommandDispatchTask(private val command: EdelCommand) :
    Runnable {
    /**
     * START_FIRMWARE_UPDATE is left out of the abort test, so it is retried at any count. With
     * timeoutCount 7, a START_FIRMWARE_UPDATE is requeued while an ordinary command aborts.
     */
    override fun run() {
        // Firmware commands and repeated timeouts abort the queue; other commands are retried
        if ((command.type != EdelCommandType.START_FIRMWARE_UPDATE
                    && (command.type == EdelCommandType.FIRMWARE
                    || command.type == EdelCommandType.ERASE_MEMORY
                    || command.type == EdelCommandType.FIMRWARE_CHECKSUM
                    || timeoutCount > 6))
        ) {
            commandQueue.clear()
            timeoutCount = 0
            if (command.type == EdelCommandType.FIRMWARE || command.type == EdelCommandType.ERASE_MEMORY || command.type == EdelCommandType.FIMRWARE_CHECKSUM) {
                notificationListener?.onNotificationReceived(
                    EdelCommandType.FIRMWARE_TIMEOUT,
                    null, mBleService?.getCurrentState()
                )
            } else {
                notificationListener?.onNotificationReceived(
                    EdelCommandType.TIMEOUT,
                    null, mBleService?.getCurrentState()
                )
            }
            Log.d("TIMEOUT", "TIMEOUT")
            // This clears every pending callback and message on the shared handler, so no queued
            // timeout task fires after the abort.
            timeoutHandler.removeCallbacksAndMessages(null)
        } else {
            if (command.type == EdelCommandType.CHANGE_WIFI_CHANNEL) {
                processQueue()
                notificationListener?.onNotificationReceived(
                    EdelCommandType.CHANGE_WIFI_CHANNEL,
                    null, mBleService?.getCurrentState()
                )
            } else {
                // In this file the counter is reset only on abort. Starting from 0, seven retries
                // raise it to 7, and the next timeout aborts.
                timeoutCount++
                commandQueue.addFirst(command)
                processQueue()
            }
        }
    }
}
