/*
 * Dismisses the dialog, closes the connection through EdelBluetoothManager, then stores
 * changeSetupClick = true in the private "Reconnect" preferences. Because the which argument is
 * ignored, every button this listener is attached to behaves the same.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.content.DialogInterface
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

class CloseReconnectDialogListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        EdelBluetoothManager.close()
        val sharedPref = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
        val spredit = sharedPref.edit()
        spredit.putBoolean("changeSetupClick", true)
        spredit.apply()
    }
}
