package com.lornetec.edelkroneapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornetec.edelkroneapp.R

/**
 * Shown by MainActivity.updateFragments as the base screen while a Slider One (Pro), connected or
 * as the remote module, is not calibrated. It only asks the user to wait: the next status that
 * reports the slider calibrated no longer matches that branch, so updateFragments moves on to
 * the main screen by itself.
 */
class SliderOneCalibratingScreen : EdelFragment() {

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDER_ONE_CALIBRATING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_slider_one_calibrating, container, false)
    }

    override fun refresh() {}
}
