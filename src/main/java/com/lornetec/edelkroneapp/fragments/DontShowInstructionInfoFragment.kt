package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

/**
 * Opened over SafeInstructionsFragment (OPEN_DONT_SHOW_INSTRUCTION_INFO) once "don't show again"
 * is checked. It tells where the incline instructions can be turned back on (the incline switch
 * in the app settings) and goes back on OK.
 */
class DontShowInstructionInfoFragment : EdelFragment() {
    private var mListener: OnFragmentInteractionListener? = null

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_DONT_SHOW_INSTRUCTION_INFO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dont_show_instruction_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.dont_show_instruction_info_ok_button)?.setOnClickListener {
            mListener?.onFragmentInteraction(EdelFragmentCommand.BACK)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun refresh() {}
}
