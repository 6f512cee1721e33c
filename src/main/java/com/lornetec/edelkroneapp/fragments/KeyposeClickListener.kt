/*
 * On tap, calls the fragment's abort first, then queues a command switching the device UI state to
 * KEYPOSE and logs the button tap.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.util.Utils

internal class KeyposeClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.abort()
        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.changeUiState(EdelUIState.KEYPOSE), false)
        Utils.buttonTap(fragment.context, "Keypose", null)
    }
}
