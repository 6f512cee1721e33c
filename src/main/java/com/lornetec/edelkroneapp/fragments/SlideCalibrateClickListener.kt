/*
 * Handles the slide calibrate choice: configurations with a jib get jib hard limit calibration and
 * all others get slide tripod calibration, then the tap is recorded and the dialog closed.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelStatus
import com.lornetec.edelkroneapp.util.Utils

internal class SlideCalibrateClickListener(private val fragment: MainFragment, private val status: EdelStatus, private val dialog: AlertDialog) : View.OnClickListener {


    override fun onClick(view: View) {
        // The choice depends only on status.configuration, read from the status passed in at
        // construction.
        if (EdelDevice.isConfigurationHaveJib(status.configuration)) {
            fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_JIB_HARD_LIMIT)
        } else {
            fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_SLIDE_TRIPOD)
        }

        Utils.buttonTap(fragment.context, "Numeric Calibrate", "slide")
        dialog.dismiss()
    }

}
