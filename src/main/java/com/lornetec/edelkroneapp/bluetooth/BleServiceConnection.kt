/*
 * Publishes the bound BLE service into EdelBluetoothManager's shared mBleService when the binding
 * connects, and clears it when the binding drops, so other code sees null instead of an unusable
 * service.
 */
package com.lornetec.edelkroneapp.bluetooth

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.TAG
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.mBleService

class BleServiceConnection(private val activity: AppCompatActivity) : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName?) {
        mBleService = null
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        mBleService = (service as BleService.LocalBinder).getService()
        val bleService = mBleService
        if (!bleService!!.initialize()) {
            Log.e(TAG, "Unable to initialize Bluetooth")
            // When initialize() fails, the connection unbinds itself and nulls the field.
            activity.unbindService(this)
            mBleService = null
        }

    }
}
