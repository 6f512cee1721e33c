/*
 * Runs once the numeric control dialog closes. It clears the fragment's numeric loop handler,
 * queues a stop-numeric-control command for the connected device, then asks the device to refresh
 * its slots.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.DialogInterface
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

/**
 * OnDismissListener for the Main Fragment Numeric Control dialog
 */
internal class NumericControlDismissListener(private val fragment: MainFragment, private val live: Boolean, private val target: Int,
                                             private val targetUniqueID: Long) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        // Passing null clears every pending callback and message on the handler, not just entries
        // for one token, and this happens before the stop command is queued.
        fragment.numericLoopHandler.removeCallbacksAndMessages(null)
        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.stopNumericControl(), false)
        EdelBluetoothManager.connectedEdelDevice.refreshSlots()
    }
}
