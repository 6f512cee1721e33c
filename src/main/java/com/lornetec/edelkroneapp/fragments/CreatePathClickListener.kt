/*
 * Turns a tap on its view into a PATH_CREATE command for the fragment's listener; nothing happens
 * when mListener is null.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelFragmentCommand

internal class CreatePathClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.PATH_CREATE)
    }
}
