/*
 * Shows a success dialog for the firmware update only when the fragment's didEnterBootloder flag
 * is set, and does nothing otherwise. It first records changeSetupClick in the private "Reconnect"
 * preferences. The dialog cannot be cancelled, and its OK button closes the connection.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

class SuccessRunnable(private val context: Context, private val fragment: FirmwareFragment) : Runnable {
    override fun run() {
        // The flag is read when run executes, not when the runnable is built, so its value at that
        // moment decides whether the dialog appears.
        if (fragment.didEnterBootloder) {
            val sharedPref = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
            val spredit = sharedPref.edit()
            spredit.putBoolean("changeSetupClick", true)
            spredit.apply()
            val dialog = AlertDialog.Builder(context)
            dialog.setTitle("Firmware update successful")
            dialog.setMessage("Firmware update completed. Please go back to connect your devices.")
            dialog.setCancelable(false)
            dialog.setPositiveButton(
                "OK"
            ) { dialogInterface, i ->
                dialogInterface.dismiss()
                EdelBluetoothManager.close()
            }
            dialog.create().show()
        }
    }
}
