/*
 * Handles a view click by closing the connection and storing changeSetupClick in the "Reconnect"
 * preferences, and only after that dismisses the dialog it holds. Unlike
 * CloseReconnectDialogListener, it serves plain views and dismisses last.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

class ReconnectDismissListener(private val context: Context, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        EdelBluetoothManager.close()
        val sharedPref = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
        val spredit = sharedPref.edit()
        spredit.putBoolean("changeSetupClick", true)
        spredit.apply()
        dialog.dismiss()
    }
}
