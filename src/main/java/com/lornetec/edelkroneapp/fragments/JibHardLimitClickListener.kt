/*
 * Handles the jib hard limit choice in a dialog by asking the fragment's listener to start that
 * calibration, then closing the dialog; a null mListener only closes it.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lornetec.edelkroneapp.EdelFragmentCommand

internal class JibHardLimitClickListener(private val fragment: MainFragment, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_JIB_HARD_LIMIT)
        dialog.dismiss()
    }
}
