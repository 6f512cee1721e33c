/*
 * A shared click listener that closes the connection through EdelBluetoothManager on any tap.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager

object CloseBluetoothListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EdelBluetoothManager.close()
    }
}
