/*
 * Handles the Target Mode button. If the fragment reports that the devices are not calibrated, it
 * shows a warning dialog that cannot be cancelled before switching; otherwise it switches straight
 * away. The OK button and the direct path both end in changeToTargetMode on the fragment.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * OnClickListener for the Main Fragment Target Mode button
 */
internal class CalibrationClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no context attached, the click does nothing, because the dialog builder needs one.
        val context = fragment.context
        context?.let {
            if (!fragment.checkDevicesIsCalibrated()) {
                val builder = AlertDialog.Builder(it)
                builder.setMessage("To use Target Mode, you need to perform calibrations of your devices.")
                builder.setCancelable(false)
                builder.setPositiveButton("OK") { _: DialogInterface, _: Int ->
                    fragment.changeToTargetMode()
                }
                builder.setNegativeButton("BACK", ChangeToTargetModeDialogClickListener)
                val alertDialog = builder.create()
                alertDialog.show()
            } else {
                fragment.changeToTargetMode()
            }
        }
    }
}
