/*
 * Dialog button handler whose body is empty, for buttons that need no extra action.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.DialogInterface

object NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
    }
}
