/*
 * Asks the fragment's listener to change setup, ends the session when a context is available, logs
 * the tap, and finally resets the fragment's session.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.util.Utils

/**
 * OnClickListener for the Main Fragment Change Setup click
 */
internal class ChangeSetupClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.CHANGE_SETUP)
        // Utils.endSession is skipped when the fragment has no context, but the tap log and
        // resetSession still run.
        fragment.context?.let {
            Utils.endSession(it)
        }
        Utils.buttonTap(fragment.context, "Change Setup", null)
        fragment.resetSession()
    }
}
