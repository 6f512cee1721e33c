package com.lornetec.edelkroneapp.fragments

import android.content.DialogInterface

/**
 * A simple empty click listener for change to target mode dialog.
 */
internal object ChangeToTargetModeDialogClickListener : DialogInterface.OnClickListener {

    /**
     * Does nothing, whichever button was pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = Unit
}
