/*
 * Acts as the watchdog for an STM firmware transfer: when the countdown runs out without being
 * cancelled, onFinish records the attempt as failed and decides what the firmware screen does
 * next. It reads and writes state on the owning FirmwareFragment and on flags accessed through
 * FirmwareFragment itself, and every view lookup goes through requireView(), so it has to run
 * while the fragment has a view. Below three tries on a live device it restarts the update.
 * Otherwise it shows a final failure screen for SlideModuleV3 or a bootloader-update prompt for
 * other devices.
 */
package com.lornetec.edelkroneapp.fragments

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.device.SlideModuleV3
import com.lornetec.edelkroneapp.util.Utils

/**
 * Holds the fragment it drives and passes the timing values straight to CountDownTimer.
 */
class FirmwareStmTimer(
        private val fragment: FirmwareFragment, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {

        // This is logged before the branch, so every expiry is recorded as a failed stm attempt,
        // including the ones that lead to a retry.
        Utils.logFirmware(fragment.context, fragment.deviceName, fragment.currentFirmware, fragment.loadFirmware, "failed", "stm")

        // With stmUpdateTryCount at 0, 1 or 2 and the device not flagged dead, the update
        // restarts. At 3 it falls through to the device-specific failure branches. The count is
        // only read here, never changed.
        if (fragment.stmUpdateTryCount < 3 && !FirmwareFragment.isDeviceDead) {
            // The running task is cancelled first so that it does not overlap the restarted
            // update.
            fragment.task?.cancel(true)
            fragment.firmwareUpdate()
        } else if (EdelBluetoothManager.connectedEdelDevice is SlideModuleV3) {
            // For SlideModuleV3 this is the final failure: communication stops and the screen
            // becomes a support notice at step 3/3.
            EdelBluetoothManager.stopComminucationLoop2()
            (fragment.requireView().findViewById<View>(R.id.firmware_top_title) as TextView?)?.text = String.format("%s", "Firmware and bootloader update failed. \nPlease contact our support team from the link below.")
            (fragment.requireView().findViewById<View>(R.id.firmware_step_title) as TextView?)?.text = "STEP 3/3"
            (fragment.requireView().findViewById<View>(R.id.firmware_step_title) as TextView?)?.visibility = View.VISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_start_button) as Button?)?.isEnabled = true
            (fragment.requireView().findViewById<View>(R.id.firmware_start_button_for_samsung) as Button?)?.isEnabled = true
            (fragment.requireView().findViewById<View>(R.id.firmware_support_text) as TextView?)?.visibility = View.VISIBLE
            // Progress and the bootloader-entry state are reset so that a later start begins from
            // zero.
            fragment.current = 0
            fragment.didEnterBootloder = false
            fragment.updateType = ""
            (fragment.requireView().findViewById<View>(R.id.firmware_progress_layout) as LinearLayout?)?.visibility = View.INVISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_start_button) as Button?)?.visibility = View.INVISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_start_button_for_samsung) as Button?)?.visibility = View.INVISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_bottom_text) as TextView?)?.visibility = View.INVISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_progress_text) as TextView?)?.visibility = View.INVISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_packet_text) as TextView?)?.visibility = View.INVISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_info_text_1) as TextView?)?.visibility = View.INVISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_info_text_2) as TextView?)?.visibility = View.INVISIBLE
            fragment.task?.cancel(true)
            // Both flags mark that the bootloader route has been tried. bootloaderFailed belongs
            // to this fragment instance, while bootloader is accessed through the FirmwareFragment
            // class.
            fragment.bootloaderFailed = true
            FirmwareFragment.bootloader = true
            val context = fragment.context
            if (context != null) {
                // dialogOpened stops the failure dialog from being scheduled twice if this branch
                // runs again. The flag is set whether or not a dialog was already pending.
                if (!fragment.dialogOpened) {
                    val handler = Handler()
                    // The dialog runnable is posted 2,000 ms later on a Handler bound to the
                    // current thread, and this timer is passed to it.
                    handler.postDelayed(FirmwareFailedRunnable(context, this), 2_000)
                }
                fragment.dialogOpened = true
                (fragment.requireView().findViewById<View>(R.id.firmware_top_title) as TextView?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.red))
                (fragment.requireView().findViewById<View>(R.id.firmware_step_title) as TextView?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.red))
                (fragment.requireView().findViewById<View>(R.id.firmware_start_button) as Button?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary))
                (fragment.requireView().findViewById<View>(R.id.firmware_start_button_for_samsung) as Button?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary))
            }
        } else {
            // For any other device, communication stops and the user is sent to step 1/3, a
            // bootloader update, by setting the bootloader flag.
            EdelBluetoothManager.stopComminucationLoop2()
            (fragment.requireView().findViewById<View>(R.id.firmware_top_title) as TextView?)?.text = String.format("%s %s", fragment.deviceName, "FIRMWARE UPDATE FAILED. \nBOOTLOADER UPDATE REQUIRED")
            (fragment.requireView().findViewById<View>(R.id.firmware_step_title) as TextView?)?.text = "STEP 1/3"
            fragment.updateType = ""
            (fragment.requireView().findViewById<View>(R.id.firmware_step_title) as TextView?)?.visibility = View.VISIBLE
            (fragment.requireView().findViewById<View>(R.id.firmware_start_button) as Button?)?.isEnabled = true
            (fragment.requireView().findViewById<View>(R.id.firmware_start_button_for_samsung) as Button?)?.isEnabled = true
            fragment.current = 0
            FirmwareFragment.bootloader = true
            Log.e("Test", "firmware failed bootloader needed.")
            val context = fragment.context
            // Text colours are resolved through the fragment's Context, so they are applied only
            // when one is available.
            if (context != null) {
                (fragment.requireView().findViewById<View>(R.id.firmware_top_title) as TextView?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.red))
                (fragment.requireView().findViewById<View>(R.id.firmware_step_title) as TextView?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.red))
                (fragment.requireView().findViewById<View>(R.id.firmware_start_button) as Button?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary))
                (fragment.requireView().findViewById<View>(R.id.firmware_start_button_for_samsung) as Button?)?.setTextColor(ContextCompat
                        .getColor(context, R.color.colorPrimary))
            }
        }
    }


    /**
     * Called every countDownInterval. It only writes a log line and changes no state.
     */
    override fun onTick(millisUntilFinished: Long) {

        Log.e("TimerX", "stm timer")

    }

}
