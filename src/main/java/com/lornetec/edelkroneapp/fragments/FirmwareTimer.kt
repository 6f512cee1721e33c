package com.lornetec.edelkroneapp.fragments

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.util.Utils

/**
 * Timeout for writing the image through the bootloader. The fragment restarts it on every reply
 * that moves the transfer on, so onFinish means no progress for the whole interval, which counts
 * as a failed update.
 */
class FirmwareTimer(val fragment: FirmwareFragment, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        Utils.logFirmware(fragment.context, fragment.deviceName, fragment.currentFirmware, fragment.loadFirmware, "failed", "bootloader")
        EdelBluetoothManager.stopComminucationLoop2()
        fragment.showBootloaderFailure()
        Log.e("Test", "bootloader firmware failed")
        val context = fragment.context ?: return
        // The dialog is posted once, 2000 ms after the failure screen.
        if (!fragment.dialogOpened) {
            Handler(Looper.getMainLooper()).postDelayed(TimerFailureRunnable(context, this), 2000)
        }
        fragment.dialogOpened = true
    }

    override fun onTick(millisUntilFinished: Long) {
        Log.e("TimerX", "firmware timer")
    }
}
