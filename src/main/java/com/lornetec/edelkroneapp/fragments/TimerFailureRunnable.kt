package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

/**
 * Always shows the failure dialog, after storing changeSetupClick = true in the "Reconnect"
 * preferences. BACK closes the connection. CONTACT SUPPORT opens the support page in a viewer app.
 * The FirmwareTimer is used only to reach its fragment, which launches that page.
 */
class TimerFailureRunnable(private val context: Context, private val timer: FirmwareTimer) : Runnable {
    override fun run() {
        val sharedPref = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
        val spredit = sharedPref.edit()
        spredit.putBoolean("changeSetupClick", true)
        spredit.apply()
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle("Firmware and bootloader update failed")
        dialog.setMessage(" Please contact our support team from or go back to devices.")
        // Back presses and taps outside cannot close the dialog, so the user has to choose a
        // button.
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
            // The intent starts from the timer's fragment rather than from context, so that
            // fragment must still be attached when the button is pressed.
            timer.fragment.startActivity(callIntent)
        }
        dialog.create().show()
    }
}
