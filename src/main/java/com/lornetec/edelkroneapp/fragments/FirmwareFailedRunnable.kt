/*
 * Shows the dialog that ends a failed firmware and bootloader update. BACK dismisses it and calls
 * EdelBluetoothManager.close(), and CONTACT SUPPORT dismisses it and opens the support request
 * page in a viewing activity. Before the dialog is built, the changeSetupClick flag is set in the
 * Reconnect preferences.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

/**
 * Failure dialog posted by FirmwareStmTimer once no try is left. The timer keeps its fragment
 * private, so the support page is opened through the context.
 */
class FirmwareFailedRunnable(private val context: Context, private val timer: FirmwareStmTimer) : Runnable {
    override fun run() {
        val sharedPref = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
        val spredit = sharedPref.edit()
        spredit.putBoolean("changeSetupClick", true)
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background, so the dialog is not held up.
        spredit.apply()
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle("Firmware and bootloader update failed")
        dialog.setMessage(" Please contact our support team from or go back to devices.")
        // The dialog cannot be cancelled, so it stays up until one of its two buttons is pressed.
        dialog.setCancelable(false)
        dialog.setPositiveButton(
            "BACK"
        ) { dialogInterface, i ->
            dialogInterface.dismiss()
            EdelBluetoothManager.close()
        }
        dialog.setNegativeButton(
            "CONTACT SUPPORT"
        ) { dialogInterface, i ->
            dialogInterface.dismiss()
            val callIntent = Intent(Intent.ACTION_VIEW)
            callIntent.data = Uri.parse("https://support.vendor.example/hc/en-us/requests/new")
            context.startActivity(callIntent)
        }
        dialog.create().show()
    }
}
