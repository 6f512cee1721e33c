/*
 * Calls abort on the fragment, sends SELECT_LENS to the fragment's listener, then logs the tap
 * under the label Change Lens.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.util.Utils

/**
 * OnClickListener for the Main Fragment Select Lens click
 */
internal class ChangeLensClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.abort()

        fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.SELECT_LENS)
        Utils.buttonTap(fragment.context, "Change Lens", null)
    }
}
