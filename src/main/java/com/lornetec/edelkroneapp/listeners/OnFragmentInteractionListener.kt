package com.lornetec.edelkroneapp.listeners

import android.os.Bundle
import com.lornetec.edelkroneapp.EdelFragmentCommand

interface OnFragmentInteractionListener {

    /** @param argumentData : The delivered data for given event */
    fun onFragmentInteraction(
        command: EdelFragmentCommand,
        argumentData: Bundle? = null,
    )
}
