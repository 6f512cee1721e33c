/*
 * One shared click handler that queues a sequencer move abort and then disables sequencer mode
 * with 0, always in that order.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

internal object SequencerAbortClickListener: View.OnClickListener {
    override fun onClick(view: View?) {
        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.sequencerMoveAbort())
        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.sequencerModeEnable(0))
    }
}
