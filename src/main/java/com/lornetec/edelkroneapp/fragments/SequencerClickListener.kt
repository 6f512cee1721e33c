/*
 * Enables sequencer mode on the connected device after calling abort on the fragment, but in
 * KEYPOSE mode only when at least three keypose slots are flagged 1; with fewer, it shows a toast
 * and stops. In TARGET_MODE the toast is shown and no command is sent, and with a null status the
 * enable command is queued without any slot check. Every path logs a Sequencer tap.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import android.widget.Toast
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.util.Utils

/**
 * OnClickListener for the Main Fragment Sequencer click
 */
internal class SequencerClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.abort()

        val status = EdelStateManager.generalStatus

        if (status != null && status.uiState == EdelUIState.KEYPOSE) {
            // Keeps only the entries equal to 1, so flags [1, 0, 1, 1, 0, 0] give a size of 3 and
            // pass.
            val validKeyposeCounter = status.keyposeValid.filter { it == 1.toShort() }.toMutableList()
            if (validKeyposeCounter.size < 3) {
                Toast.makeText(fragment.context, "Make sure at least three of the six pose slots are set", Toast.LENGTH_SHORT).show()
                Utils.buttonTap(fragment.context, "Sequencer", null)
                return
            }
        }
        if (status != null && status.uiState == EdelUIState.TARGET_MODE) {
            Toast.makeText(fragment.context, "Make sure at least three of the six pose slots are set", Toast.LENGTH_SHORT).show()
        } else {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.sequencerModeEnable(1.toShort()))
        }
        Utils.buttonTap(fragment.context, "Sequencer", null)
    }
}
