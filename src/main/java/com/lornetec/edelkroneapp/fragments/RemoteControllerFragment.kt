/*
 * Runs the controller firmware screen. refresh compares the controller's ESP version in
 * EdelStateManager with the version the connected device expects, then sets the title, the version
 * text and the main button. It also sets updateState, which decides whether a button tap opens the
 * firmware screen or asks the host to change setup. getStaticVersions builds a collapsed and an
 * expanded version history from the firmware map, and the show-more button switches between them
 * through changeChangeLog. onViewCreated fills the history before calling refresh, and refresh
 * hides the history when no update is needed.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.entities.VersionEntity
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

import java.util.ArrayList

class RemoteControllerFragment : EdelFragment() {

    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Only refresh writes this; the main button's click handler reads it at tap time, so the
     * action follows the most recent refresh.
     */
    private var updateState: Boolean = false
    /**
     * Toggled by the show-more button; changeChangeLog uses it to choose the text and the icon.
     */
    private var changeLogExpanded: Boolean = false
    /**
     * Stays empty unless getStaticVersions finds a firmware entry.
     */
    private var expandedChangeLogText = ""
    /**
     * Replaced by the heading plus a newer entry's changelog when one exists.
     */
    private var collapsedChangeLogText = "Version History"

    /**
     * The host must implement OnFragmentInteractionListener or attaching throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Clearing the listener means taps after detach reach no host.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_remote_conroller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rollSlider = requireView().findViewById<EdelButton?>(R.id.remote_controller_button)
        rollSlider?.setOnClickListener {
            // When an update is pending, the host is sent to the firmware screen with isEspUpdate
            // set; otherwise it is asked to change setup and the tap is logged for the controller
            // screen.
            if (updateState) {
                val params = Bundle()
                params.putBoolean("isEspUpdate", true)
                mListener?.onFragmentInteraction(EdelFragmentCommand.FIRMWARE_SCREEN, params)
            } else {
                mListener?.onFragmentInteraction(EdelFragmentCommand.CHANGE_SETUP)
                Utils.buttonTap(context, "Change Setup", "controller_screen")
            }
        }

        // The default heading is shown first, so the text is set even when no firmware entry
        // exists.
        requireView().findViewById<AppCompatTextView?>(R.id.controller_change_log_history)?.text = collapsedChangeLogText
        val spannableTitle = SpannableString("Your lornetec CONTROLLER\nIS UP-TO-DATE")
        spannableTitle.setSpan( ForegroundColorSpan(getColor(R.color.colorPrimary)), spannableTitle.length - 10, spannableTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each tap flips the state and redraws both the text and the icon.
        requireView().findViewById<AppCompatImageView?>(R.id.controller_show_more_button)?.setOnClickListener {
            changeLogExpanded = !changeLogExpanded
            changeChangeLog()
        }
        // History entries count as newer relative to the controller version currently held in
        // EdelStateManager.
        getStaticVersions(EdelStateManager.espMajorVersion, EdelStateManager.espMinorVersion)
        // The controller is not polled, so no later notification refreshes this screen: the
        // firmware state and the button's action are applied now.
        refresh()
    }

    /**
     * Fills the version history from the firmware entry found for the "EdlCtrl" advertising name.
     * With no entry, both texts keep their defaults. An entry counts as newer when its major
     * number exceeds currMajor, or the majors match and its minor number exceeds currMinor.
     */
    private fun getStaticVersions(currMajor: Int, currMinor: Int) {
        // If the map has no entry for the key, entry is null and both texts keep their current
        // values.
        val key = EdelBluetoothManager.getDeviceFromAdvName("EdlCtrl")
        val entry = EdelBluetoothManager.firmwareMap[key]
        entry?.let {
            val versions = ArrayList<VersionEntity>()
            var text = ""
            var index = 0
            // The heading is added once, at position 0. index makes collapsedChangeLogText take
            // only the first newer entry. When that entry is at position 0, only its first log
            // line is used; a later one supplies its whole log. With current 1.2 and entries 1.3
            // "a\nb" then 1.1 "c", the collapsed text ends in "a" and only 1.3 is listed.
            for ((position, v) in it.versionsEsp.withIndex()) {
                val major = v.versionMajor
                val minor = v.versionMinor
                val log = v.changelog
                if (position == 0) {
                    text += "Version History\n\n"
                    if (major > currMajor || (major == currMajor && minor > currMinor)) {
                        if (log.contains("\n")) {
                            collapsedChangeLogText = String.format("Version History\n\n%s", log.split("\n")[0])
                        } else {
                            collapsedChangeLogText = String.format("Version History\n\n%s", log)
                        }
                        index++
                    }
                }
                // Only newer versions are listed, each as "major.minor" followed by its log
                // prefixed with "*".
                if (major > currMajor || (major == currMajor && minor > currMinor)) {
                    if (index == 0) {
                        collapsedChangeLogText = String.format("Version History\n\n%s", log)
                        index++
                    }
                    versions.add(VersionEntity(major, minor, log))
                    text += String.format("%d.%d\n", major, minor)
                    text += String.format("*%s\n", log)

                }

            }

            // changeChangeLog runs at once so the view shows whichever form is currently selected.
            expandedChangeLogText = text
            changeChangeLog()
        }
    }

    private fun changeChangeLog() {
        requireView().findViewById<AppCompatTextView?>(R.id.controller_change_log_history)?.text =
            if (changeLogExpanded) expandedChangeLogText else collapsedChangeLogText
        // Without a context, the icon keeps its current drawable while the text still changes.
        context?.let {
            requireView().findViewById<AppCompatImageView?>(R.id.controller_show_more_button)?.setImageDrawable(
                it.resources.getDrawable(if (changeLogExpanded) R.drawable.ic_show_less else R.drawable.ic_show_more, null))
        }
    }

    /**
     * Returns 0, a fully transparent colour, when the fragment has no context.
     */
    private fun getColor(resourceId: Int): Int {
        return context?.let {
            ContextCompat.getColor(it, resourceId)
        } ?: 0
    }

    override fun refresh() {
        val minor = EdelStateManager.espMinorVersion
        val major = EdelStateManager.espMajorVersion
        val botMajor = EdelBluetoothManager.connectedEdelDevice.expectedBluetoothFirmwareVersionMajor
        val botMinor = EdelBluetoothManager.connectedEdelDevice.expectedBluetoothFirmwareVersionMinor

        // An update is required only when the controller's version is strictly older: 2.3 against
        // an expected 2.5 needs one, while 3.0 against 2.5 or an equal version does not.
        if (major < botMajor || (major == botMajor && minor < botMinor)) {
            requireView().findViewById<AppCompatTextView?>(R.id.remote_controller_title_text)
                ?.text = "CONTROLLER FIRMWARE UPDATE REQUIRED"
            requireView().findViewById<AppCompatTextView?>(R.id.remote_controller_version_text)
                ?.text = String.format(
                "- Current Firmware Version: %s.%s -\n- Available Firmware Version: %s.%s -",
                major,
                minor,
                botMajor,
                botMinor
            )
            requireView().findViewById<EdelButton?>(R.id.remote_controller_button)?.text =
                "UPDATE"
            requireView().findViewById<EdelButton?>(R.id.remote_controller_button)
                ?.setTextColor(getColor(R.color.red))
            requireView().findViewById<AppCompatTextView?>(R.id.remote_controller_title_text)
                ?.setTextColor(getColor(R.color.red))
            // From now on, a tap opens the firmware screen instead of switching setup.
            updateState = true

        } else {
            val spannableTitle = SpannableString("Your lornetec CONTROLLER\nIS UP-TO-DATE")
            // The span covers the last 10 characters, exactly "UP-TO-DATE", and colours them with
            // the primary colour.
            spannableTitle.setSpan(ForegroundColorSpan(getColor(R.color.colorPrimary)), spannableTitle.length - 10, spannableTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<AppCompatTextView?>(R.id.remote_controller_title_text)
                ?.text = spannableTitle
            requireView().findViewById<AppCompatTextView?>(R.id.remote_controller_version_text)
                ?.text = String.format("- Latest Firmware Version: %s.%s -", major, minor)
            requireView().findViewById<EdelButton?>(R.id.remote_controller_button)?.text =
                "SWITCH SETUP"
            requireView().findViewById<EdelButton?>(R.id.remote_controller_button)
                ?.setTextColor(getColor(R.color.d4))
            updateState = false
            // The history and its toggle are hidden here; the update branch leaves their
            // visibility untouched.
            requireView().findViewById<AppCompatTextView?>(R.id.controller_change_log_history)
                ?.visibility = View.GONE
            requireView().findViewById<AppCompatImageView?>(R.id.controller_show_more_button)
                ?.visibility = View.GONE
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_REMOTE_CONTROLLER

}
