/*
 * Shows the stop-motion module's firmware version, taken from the shared general status, and
 * reveals an update notice only when that version is below 2.0.6. onViewCreated builds the notice
 * from three joined parts: a message whose first word is coloured, a line break, and an underlined
 * link that opens in a browser when tapped. refresh is empty, so the version and the notice are
 * worked out only when the view is created.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R

class DragonFrameFragment : EdelFragment() {

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_DRAGON_FRAME

    override fun refresh() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dragon_frame, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val drStart = SpannableString("New firmware version for Stop Motion Module and Vendor Link Adapter is now available.\n Download the latest version from the link below.")
        // Colours only the first three characters ("New"). EXCLUSIVE_INCLUSIVE makes the colour
        // also cover text inserted right at its end.
        drStart.setSpan(ForegroundColorSpan(getColor(R.color.dragon_frame_red)),
            0, "New".length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // With dip set to true, 13 is read as density-independent pixels. The size covers the
        // whole message.
        drStart.setSpan(AbsoluteSizeSpan(13, true), 0, drStart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
        val drBr = SpannableString("\n")
        val drText = SpannableString("firmware.vendor.example")
        drText.setSpan(ForegroundColorSpan(getColor(R.color.colorPrimary)),
            0, drText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        drText.setSpan(UnderlineSpan(), 0, drText.length, 0)
        drText.setSpan(AbsoluteSizeSpan(15, true), 0, drText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )

        // A tap anywhere in the link text fires an ACTION_VIEW intent for that host, which opens
        // it in an app that handles web URIs.
        drText.setSpan(object: ClickableSpan() {

            override fun onClick(widget: View) {

                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("http://" + "firmware.vendor.example")
                startActivity(intent)
            }
        }, 0, drText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )

        requireView().findViewById<AppCompatTextView>(R.id.update_available_text).text = TextUtils.concat(drStart, drBr, drText)
        // The ClickableSpan only responds to taps with LinkMovementMethod set; without it the span
        // is drawn but does nothing.
        requireView().findViewById<AppCompatTextView>(R.id.update_available_text).movementMethod = LinkMovementMethod.getInstance()

        requireView().findViewById<AppCompatTextView>(R.id.update_available_text).textSize = resources.getDimension(R.dimen.dragon_frame_small_text)


        val generalStatusUtc = EdelStateManager.generalStatus
        // If no status has arrived yet, the version text and the notice keep the state given in
        // the layout.
        generalStatusUtc?.let {
            val versionText = requireView().findViewById<AppCompatTextView>(R.id.dragon_frame_version_text)
            val firmwareVersionString = String.format("- Firmware Version: %d.%d.%d -", it.dragonFrameMajor, it.dragonFrameMinor, it.dragonFramePatch)
            versionText.text = firmwareVersionString

            // Minimal firmware version that is needed:
            val minVersion: String = "2.0.6"

// Convert strings to integers:
            val mChosenVersionSplit: List<String> = minVersion.split('.')
            // Each part must parse as an Int; "2.0.6" gives 2, 0 and 6.
            val mChosenMajor = mChosenVersionSplit[0].toInt()
            val mChosenMinor = mChosenVersionSplit[1].toInt()
            val mChosenPatch = mChosenVersionSplit[2].toInt()

            // Compare major, then minor, then patch
            val isOutdated = when {
                // The first component that differs decides. 1.9.9 is outdated because major 1 < 2.
                // 2.1.0 is not outdated because minor 1 > 0. 2.0.6 is equal, so it falls to patch
                // 6 < 6, which is false.
                it.dragonFrameMajor != mChosenMajor -> it.dragonFrameMajor < mChosenMajor
                it.dragonFrameMinor != mChosenMinor -> it.dragonFrameMinor < mChosenMinor
                else -> it.dragonFramePatch < mChosenPatch
            }
            if (isOutdated) {
                requireView().findViewById<AppCompatTextView>(R.id.update_available_text).visibility = View.VISIBLE
            } else {
                // GONE instead of INVISIBLE, so the hidden notice takes no layout space.
                requireView().findViewById<AppCompatTextView>(R.id.update_available_text).visibility = View.GONE
            }
        }



    }

    /**
     * Returns 0 when the fragment has no context, and 0 draws as a fully transparent colour.
     */
    private fun getColor(colorId: Int): Int {
        return context?.let {
            ContextCompat.getColor(it, colorId)
        } ?: 0
    }

}
