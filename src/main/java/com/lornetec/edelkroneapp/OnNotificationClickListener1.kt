/*
 * Dialog click handler that dismisses the dialog, then closes EdelBluetoothManager, whichever
 * button was pressed.
 */
package com.lornetec.edelkroneapp

import android.content.DialogInterface

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

internal object OnNotificationClickListener1 : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        EdelBluetoothManager.close()
    }
}
