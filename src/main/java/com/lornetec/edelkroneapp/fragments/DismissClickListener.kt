/*
 * Dismisses the held dialog on any click. The dialog must not be null by the time a click arrives,
 * or `!!` throws.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissClickListener(private val dialog: AlertDialog?) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog!!.dismiss()
    }
}
