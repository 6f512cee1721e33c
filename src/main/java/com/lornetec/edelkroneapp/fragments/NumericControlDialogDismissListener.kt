/*
 * Closes the given AlertDialog whenever the view it is attached to is clicked.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class NumericControlDialogDismissListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) = dialog.dismiss()
}
