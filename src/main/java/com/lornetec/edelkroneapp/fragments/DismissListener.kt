/*
 * Click listener that dismisses the AlertDialog it was given at construction, whichever view was
 * clicked.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
