/*
 * Opens 360 Mode by calling abort on the fragment, sending OPEN_360_MODE to the fragment's
 * listener and logging the tap as 360.
 */
package com.lornetec.edelkroneapp.fragments

import android.view.View
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.util.Utils

/**
 * OnClickListener for the Main Fragment 360 Mode
 */
internal class Mode360ClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.abort()

        fragment.mListener?.onFragmentInteraction(EdelFragmentCommand.OPEN_360_MODE)
        Utils.buttonTap(fragment.context, "360", null)
    }
}
