/*
 * Treats the bootloader step of a firmware update as failed when this countdown runs out before
 * anyone cancels it. onFinish logs the failure, stops the communication loop, switches
 * FirmwareFragment's screen to a failure layout, clears the fragment's update state and cancels
 * its task. Two seconds later it shows a dialog that offers to go back, which closes Bluetooth, or
 * to open a support page. Each tick only writes a log line. The fragment's dialogOpened flag means
 * a given fragment schedules the dialog only once.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.util.Utils

class BootloaderTimer(private val fragment: FirmwareFragment, milisinfuture: Long, countdowninterval: Long) :
    CountDownTimer(milisinfuture, countdowninterval) {

    /**
     * Each view lookup uses !!, so this needs fragment.view to be non-null. The ?. after
     * findViewById skips any widget missing from the layout.
     */
    override fun onFinish() {
        // failed
        Utils.logFirmware(
            fragment.context,
            fragment.deviceName,
            fragment.currentFirmware,
            fragment.loadFirmware,
            "failed",
            "bootloader"
        )
        EdelBluetoothManager.stopComminucationLoop2()
        // The "%s" format passes the message through unchanged, including its embedded line break.
        fragment.view!!.findViewById<TextView>(R.id.firmware_top_title)?.text =
            String.format(
                "%s",
                "Firmware and bootloader update failed. \nPlease contact our support team from the link below."
            )

        fragment.view!!.findViewById<TextView>(R.id.firmware_step_title)?.text = "STEP 3/3"
        fragment.view!!.findViewById<TextView>(R.id.firmware_step_title)?.visibility = View.VISIBLE
        // Both start buttons are enabled here but made invisible further down, so the user cannot
        // see them until other code shows them again.
        fragment.view!!.findViewById<Button>(R.id.firmware_start_button)?.isEnabled = true
        fragment.view!!.findViewById<Button>(R.id.firmware_start_button_for_samsung)?.isEnabled = true

        fragment.view!!.findViewById<TextView>(R.id.firmware_support_text)?.visibility = View.VISIBLE
        // Resets progress to 0 and clears didEnterBootloder and updateType on the fragment.
        fragment.setCurrent(0)
        fragment.didEnterBootloder = false
        fragment.updateType = ""
        fragment.view!!.findViewById<LinearLayout>(R.id.firmware_progress_layout)?.visibility = View.INVISIBLE
        fragment.view!!.findViewById<Button>(R.id.firmware_start_button)?.visibility = View.INVISIBLE
        fragment.view!!.findViewById<Button>(R.id.firmware_start_button_for_samsung)?.visibility = View.INVISIBLE
        fragment.view!!.findViewById<TextView>(R.id.firmware_bottom_text)?.visibility = View.INVISIBLE
        fragment.view!!.findViewById<TextView>(R.id.firmware_progress_text)?.visibility = View.INVISIBLE
        fragment.view!!.findViewById<TextView>(R.id.firmware_packet_text)?.visibility = View.INVISIBLE
        fragment.view!!.findViewById<TextView>(R.id.firmware_info_text_1)?.visibility = View.INVISIBLE
        fragment.view!!.findViewById<TextView>(R.id.firmware_info_text_2)?.visibility = View.INVISIBLE
        // cancel(true) also asks for the running task to be interrupted, and ?. skips this when
        // there is no task.
        fragment.task?.cancel(true)
        fragment.bootloaderFailed = true
        // Sets a flag on the FirmwareFragment class itself, not only on this instance.
        FirmwareFragment.setBootloader(true)
        Log.e("Test", "bootloader failed")
        // When the fragment has no context, both the dialog and the recolouring are skipped, but
        // the view changes above have already been applied.
        fragment.context?.let { mainFragment ->
            if (!fragment.dialogOpened) {
                Handler().postDelayed({
                    val sharedPref = mainFragment.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
                    val spredit = sharedPref.edit()
                    // apply() writes changeSetupClick into the private "Reconnect" preferences in
                    // the background. The other listeners in this package write the same key.
                    spredit.putBoolean("changeSetupClick", true)
                    spredit.apply()
                    val dialog = AlertDialog.Builder(mainFragment)
                    dialog.setTitle("Firmware and bootloader update failed")
                    dialog.setMessage(" Please contact our support team from or go back to devices.")
                    // The user cannot cancel the dialog and has to press one of its two buttons.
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
                        // Opens the support page in whichever app handles ACTION_VIEW for that
                        // URI, launched through the fragment.
                        fragment.startActivity(callIntent)
                    }
                    dialog.create().show()
                }, 2000)
            }
            fragment.dialogOpened = true
            // This recolouring happens at once, while the dialog appears 2000 ms later.
            fragment.view!!.findViewById<TextView>(R.id.firmware_top_title)?.setTextColor(
                ContextCompat.getColor(
                    mainFragment,
                    R.color.red
                )
            )
            fragment.view!!.findViewById<TextView>(R.id.firmware_step_title)?.setTextColor(
                ContextCompat.getColor(
                    mainFragment,
                    R.color.red
                )
            )
            fragment.view!!.findViewById<Button>(R.id.firmware_start_button)?.setTextColor(
                ContextCompat.getColor(
                    mainFragment,
                    R.color.colorPrimary
                )
            )
            fragment.view!!.findViewById<Button>(R.id.firmware_start_button_for_samsung)?.setTextColor(
                ContextCompat.getColor(
                    mainFragment,
                    R.color.colorPrimary
                )
            )
        }
    }

    /**
     * Ticks only log, and no remaining-time display is updated.
     */
    override fun onTick(millisuntilfinished: Long) {
        Log.e("TimerX", "bootloader timer")
    }

}
