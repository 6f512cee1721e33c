/*
 * Shows the slide-module park screen, driven by the park mode in EdelStateManager.generalStatus. A
 * spinner image starts rotating as soon as the view is created. Each refresh() either shows
 * "POSITIONING" in white with the spinner turning, or "YOUR SLIDE MODULE PARKED" in red with the
 * spinner hidden and stopped.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.device.EdelSlideModuleParkMode

class ParkModeFragment : EdelFragment() {
    /**
     * One full turn pivoting on the center of the image itself (0.5 of its own width and height).
     */
    private val rotateAnimation = RotateAnimation(
        0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_slide_module_park, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One revolution every 2000 ms at constant speed, repeating without end.
        this.rotateAnimation.duration = 2000
        this.rotateAnimation.interpolator = LinearInterpolator()
        this.rotateAnimation.repeatCount = Animation.INFINITE

        requireView().findViewById<AppCompatImageView>(R.id.fragment_slide_module_park_loading)?.startAnimation(this.rotateAnimation)
    }

    /**
     * Returns 0 (transparent) when the fragment has no context.
     */
    private fun getColor(resourceId: Int) :Int {

        val c : Context? = this.context
        if (c != null) {
            return ContextCompat.getColor(c, resourceId)
        } else {
            return 0
        }
    }

    /**
     * A null status or any park mode other than POSITIONING or PARKED leaves the screen as it was.
     */
    override fun refresh() {
        val edelGeneralStatus = EdelStateManager.generalStatus
        edelGeneralStatus?.let {
            if (it.slideModuleParkMode == EdelSlideModuleParkMode.POSITIONING) {
                this.requireView().findViewById<AppCompatTextView>(R.id.fragment_slide_module_park_title)?.setText("POSITIONING")
                this.requireView().findViewById<AppCompatTextView>(R.id.fragment_slide_module_park_title)?.setTextColor(this.getColor(R.color.pure_white))
                this.requireView().findViewById<AppCompatImageView>(R.id.fragment_slide_module_park_loading)?.visibility = View.VISIBLE
                // Restarts the spin only when no animation is attached, so repeated refreshes do
                // not reset it mid-turn; after PARKED clears it, the next POSITIONING starts it
                // again.
                this.requireView().findViewById<AppCompatImageView>(R.id.fragment_slide_module_park_loading)?.let { loading -> if (loading.animation == null) loading.startAnimation(this.rotateAnimation) }
            } else if (it.slideModuleParkMode == EdelSlideModuleParkMode.PARKED) {
                this.requireView().findViewById<AppCompatTextView>(R.id.fragment_slide_module_park_title)?.setText("YOUR SLIDE MODULE PARKED")
                this.requireView().findViewById<AppCompatTextView>(R.id.fragment_slide_module_park_title)?.setTextColor(this.getColor(R.color.dragon_frame_red))
                this.requireView().findViewById<AppCompatImageView>(R.id.fragment_slide_module_park_loading)?.visibility = View.INVISIBLE
                this.requireView().findViewById<AppCompatImageView>(R.id.fragment_slide_module_park_loading)?.clearAnimation()
            }
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_PARK_MODE
}
