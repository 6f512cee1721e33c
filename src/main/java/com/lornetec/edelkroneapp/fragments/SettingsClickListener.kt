/*
 * Handles a plain settings click by calling the fragment's abort and then sending OPEN_SETTINGS to
 * the fragment's listener, if one is set.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelFragmentCommand

class SettingsClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.abort()
        val listener = fragment.mListener
        listener?.onFragmentInteraction(EdelFragmentCommand.OPEN_SETTINGS)
    }
}
