/*
 * Handles the focus calibrate choice: it asks for lens selection through the fragment's listener,
 * closes the dialog and records the tap.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.util.Utils

internal class FocusCalibrateClickListener(private val fragment: MainFragment, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null mListener skips the request, but the dialog still closes.
        fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.SELECT_LENS)
        dialog.dismiss()
        Utils.buttonTap(fragment.context, "Numeric Calibrate", "focus")
    }
}
