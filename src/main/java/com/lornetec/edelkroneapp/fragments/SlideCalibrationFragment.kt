/*
 * Asks whether the slider stands on the ground or on a tripod, and stores the answer in the shared
 * EdelStateManager.isOnTripod flag. If the user opened the screen themselves, it then asks the
 * host to go on to slide side calibration. The prompt and button labels are styled with spans when
 * the view is built. The listener is set in onAttach and cleared in onDetach; refresh does
 * nothing.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

class SlideCalibrationFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_CALIBRATION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_slide_calibration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var spanned = SpannableString("Please SELECT")
        val boldSpan = StyleSpan(Typeface.BOLD)
        val strLen = spanned.length
        // The bold span runs from index 6 to the end, so " SELECT" is bold and "Please" is not.
        spanned.setSpan(boldSpan, 6, strLen, 0)
        requireView().findViewById<AppCompatTextView>(R.id.slide_calibrate_select_text).setText(spanned, TextView.BufferType.SPANNABLE)

        spanned = SpannableString("ON GROUND")
        var foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // The colour runs from index 2 to the end, so " GROUND" takes the primary colour and "ON"
        // keeps the button's own colour.
        spanned.setSpan(foregroundColorSpan, 2, spanned.length, 0)
        requireView().findViewById<EdelButton>(R.id.slide_calibrate_on_ground_button).setText(spanned, TextView.BufferType.SPANNABLE)

        spanned = SpannableString("ON TRIPOD")
        foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // The same offset is used as on the ground button, so " TRIPOD" is coloured.
        spanned.setSpan(foregroundColorSpan, 2, spanned.length, 0)
        requireView().findViewById<EdelButton>(R.id.slide_calibrate_on_tripod_button).setText(spanned, TextView.BufferType.SPANNABLE)

        // The argument is read once here, and both click handlers use this captured value.
        val isUserPushedScreen = (arguments?.getBoolean("isUserPushedScreen") == true)
        requireView().findViewById<EdelButton>(R.id.slide_calibrate_on_ground_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The flag is set on every click, even when no navigation follows.
                EdelStateManager.isOnTripod = false
                if (isUserPushedScreen) {
                    mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_SLIDE_SIDE)
                }
            }
        })
        requireView().findViewById<EdelButton>(R.id.slide_calibrate_on_tripod_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Setting this flag mirrors the ground button; only the stored value differs.
                EdelStateManager.isOnTripod = true
                if (isUserPushedScreen) {
                    mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_SLIDE_SIDE)
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, or attaching fails at once.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun refresh() {}
}
