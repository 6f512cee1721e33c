/*
 * Saves the six numeric field values under a slot index on the connected device, then closes the
 * dialog.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.ExtendedEditText

class SaveClickListener(private val target: Int,
                        private val panEditText: ExtendedEditText,
                        private val tiltEditText: ExtendedEditText,
                        private val focusEditText: ExtendedEditText,
                        private val slideEditText: ExtendedEditText,
                        private val jibPanEditText: ExtendedEditText,
                        private val jibTiltEditText: ExtendedEditText,
                        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A negative target skips the saving but still dismisses the dialog.
        if (target >= 0) {
            // This is whole seconds since the Unix epoch. One value is shared by both commands, so
            // both record the same time.
            val timeStamp = System.currentTimeMillis() / 1000
            // The fields are read at click time, in the order pan, tilt, focus, slide, jib pan and
            // jib tilt, with false as the second argument.
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.saveNumericControlStatus(target, timeStamp, panEditText.getValue(), tiltEditText.getValue(), focusEditText.getValue(), slideEditText.getValue(), jibPanEditText.getValue(), jibTiltEditText.getValue()), false)
            // The jib pan and jib tilt values go out again in a second command with the same
            // target and timestamp. This call leaves out addCommand's second argument.
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.saveNumericControlStatusJibPanTilt(target, timeStamp, jibPanEditText.getValue(), jibTiltEditText.getValue()))
        }
        // The dialog is dismissed only after both commands are queued.
        dialog.dismiss()
    }
}
