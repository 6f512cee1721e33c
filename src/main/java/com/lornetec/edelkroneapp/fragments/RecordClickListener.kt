/*
 * Toggles recording on a connected head. If the current status shows at least one set slot for the
 * active UI mode, it queues completeRecord while a recording runs or startRecord otherwise, and
 * logs the matching tap. In KEYPOSE mode only keypose slots count; in TARGET_MODE target slots are
 * checked first and remote positions second. With no set slot a short toast asks the user to set
 * one, and any device that is not a plain head gets a dialog asking to pair with a head.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.DollyDevice
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.device.HeadDevice
import com.lornetec.edelkroneapp.device.SlideDevice
import com.lornetec.edelkroneapp.util.Utils

/**
 * OnClickListener for the Main Fragment Record click
 */
internal class RecordClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.abort()

        val status = EdelStateManager.generalStatus

        // Only a device that is a HeadDevice and neither a SlideDevice nor a DollyDevice takes the
        // record path; every other device type gets the pairing dialog.
        if (EdelBluetoothManager.connectedEdelDevice !is SlideDevice &&
            EdelBluetoothManager.connectedEdelDevice !is DollyDevice &&
            EdelBluetoothManager.connectedEdelDevice is HeadDevice) {
            // A null status, or a UI state other than KEYPOSE or TARGET_MODE, leaves the click
            // with no effect beyond the abort above.
            status?.let {
                if (status.uiState == EdelUIState.KEYPOSE) {
                    for (keyValid in status.keyposeValid) {
                        // A slot counts as set only when its flag is exactly 1; for example, flags
                        // [0, 0, 1, 0, 0, 0] match at the third slot.
                        if (keyValid == 1.toShort()) {
                            if (status.recordRunning) {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.completeRecord(), false)
                                Utils.buttonTap(fragment.context, "Stop Record", null)
                            } else {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.startRecord(), false)
                                Utils.buttonTap(fragment.context, "Start Record", null)
                            }
                            // Returning at the first set slot sends a single command even when
                            // several slots are set, and skips the toast below.
                            return
                        }
                    }
                    // No Keypose defined
                    Toast.makeText(fragment.context, "Make sure at least one of the six slots is set", Toast.LENGTH_SHORT).show()
                } else if (status.uiState == EdelUIState.TARGET_MODE) {
                    for (keyValid in status.targetValid) {
                        if (keyValid == 1.toShort()) {
                            if (status.recordRunning) {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.completeRecord(), false)
                                Utils.buttonTap(fragment.context, "Stop Record", null)
                            } else {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.startRecord(), false)
                                Utils.buttonTap(fragment.context, "Start Record", null)
                            }
                            return
                        }
                    }
                    // No target defined, check the remote positions
                    for (remotePosValid in status.remotePosValid) {
                        if (remotePosValid == 1.toShort()) {
                            if (status.recordRunning) {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.completeRecord(), false)
                                Utils.buttonTap(fragment.context, "Stop Record", null)
                            } else {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.startRecord(), false)
                                Utils.buttonTap(fragment.context, "Start Record", null)
                            }
                            return
                        }
                    }
                    Toast.makeText(fragment.context, "Make sure at least one of the six slots is set", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            fragment.context?.let {
                val builder = AlertDialog.Builder(it)
                builder.setMessage("Pair the device with a head to use this feature.")
                builder.setPositiveButton("OK", null)
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }
    }
}
