/*
 * Handles the pan calibrate choice: it asks for head calibration through the fragment's listener,
 * closes the dialog and records the tap as pan.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.util.Utils

internal class PanCalibrateClickListener(private val fragment: MainFragment, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // Tilt sends the same command; only the analytics label differs.
        fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_HEAD)
        dialog.dismiss()
        Utils.buttonTap(fragment.context, "Numeric Calibrate", "pan")
    }
}
