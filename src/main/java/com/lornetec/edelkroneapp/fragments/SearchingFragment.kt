/*
 * Shows the device search screen, where the user picks smart or manual Bluetooth pairing, and
 * keeps its buttons, panels, header text and spinner in step with the shared Bluetooth state.
 * onViewCreated wires click handlers that call EdelBluetoothManager.startScanning or close and
 * switch view visibility directly. refresh then reads EdelStateManager.bleState and lays the
 * screen out again for that state; it calls requireView, so it needs the view to exist. The
 * isAutoConnectingClicked flag is set by the click handlers and read by refresh to choose the
 * header text while scanning. Error states open modal dialogs whose OK buttons bring back the
 * start buttons. The pan/jib popup stores the chosen pairing type in ManualConnectionFragment and
 * reconnects using the stored scan records.
 */
package com.lornetec.edelkroneapp.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.MainActivity
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.BleService
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelScanRecord
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelLinearLayout
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

/**
 * Search screen fragment; it looks views up again by id in each handler instead of caching them,
 * so every handler sees the current view hierarchy.
 */
class SearchingFragment : EdelFragment() {

    /**
     * Holds the host activity as a listener between onAttach and onDetach; it is null outside that
     * window.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * The pivot is 0.5 relative to the view itself, so the loading image spins around its own
     * center. onViewCreated sets it to 2000 ms, linear and infinite. One instance is shared by
     * every startAnimation call.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    /**
     * Set to true by the automatic pair button and to false by the start screen manual button. In
     * AUTOMATIC_SCANNING and CONNECTING, refresh shows the smart_pairing header when it is true
     * and manual_pairing when it is false. The smart panel's start and manual buttons leave it
     * unchanged.
     */
    private var isAutoConnectingClicked : Boolean = false

    /**
     * Inflates without attaching to the container; the fragment manager adds the returned view,
     * and requireView in the later methods depends on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_searching, container, false)

    /**
     * Every lookup here goes through requireView, which is valid from this callback on. The
     * visibility defaults set here are overridden by the refresh call at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A one-shot flag on MainActivity: clearing it before the dialog is shown means a
        // recreated view does not show the same CAN bus pairing error a second time.
        if(MainActivity.isCanbusPairError){
            MainActivity.isCanbusPairError = false
            // Passes true, so the dialog keeps its close button as well as the done button.
            canbusErrorDialogMessage(requireContext(),getString(R.string.can_bus_pair_error), true)
        }

        // Reapplied each time the view is created; it configures the same shared animation object
        // and does not start it.
        rotateAnimation.duration = 2000
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE

        val loadingImageView = requireView().findViewById<AppCompatImageView>(R.id.searching_loading_image)
        // INVISIBLE keeps the image's space in the layout, so the panel does not shift when the
        // spinner appears later.
        loadingImageView.visibility = INVISIBLE

        // This button does not scan. It only swaps the start buttons for the smart pair panel;
        // scanning begins when the panel's start button is pressed.
        val btnConnectAuto = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
        btnConnectAuto?.setOnClickListener {

            val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
            btnConnectManual?.visibility = GONE

            val whatsNewButton = requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
            whatsNewButton?.visibility = GONE

            val btnManualPair = requireView().findViewById<EdelButton?>(R.id.searching_smart_manual_pair_button)
            btnManualPair?.visibility = GONE

            val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
            btnAutoStart?.visibility = GONE

            val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
            autoConnectLayout?.visibility = VISIBLE

            val autoConnectButtonsLayout = requireView().findViewById<EdelLinearLayout?>(R.id.searching_smart_pair_buttons_layout)
            autoConnectButtonsLayout?.visibility = VISIBLE

            // Recorded so the header chosen in refresh reads smart pairing once scanning starts.
            isAutoConnectingClicked = true

        }

        val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
        // Manual pairing scans at once with false and does not show the intermediate panel; the
        // state changes that follow reach the screen through refresh.
        btnConnectManual?.setOnClickListener { // Manual Pairing
            isAutoConnectingClicked = false
            Utils.buttonTap(context, "Manual Connect", null, null)
            EdelBluetoothManager.startScanning(false)
        }

        val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_start_button)
        // Passes true where both manual buttons pass false; this is the only place that starts a
        // smart scan.
        btnAutoStart?.setOnClickListener { // Smart Pairing
            Utils.buttonTap(context, "Auto Connect", null, null)
            EdelBluetoothManager.startScanning(true)
        }

        val btnBackStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_back_button)
        // Leaves the smart pair panel and shows the start buttons again, without calling
        // EdelBluetoothManager and without changing isAutoConnectingClicked.
        btnBackStart?.setOnClickListener { // Smart Pairing Back Button
            val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
            btnConnectManual?.visibility = VISIBLE

            val btnManualPair = requireView().findViewById<EdelButton?>(R.id.searching_smart_manual_pair_button)
            btnManualPair?.visibility = GONE

            val whatsNewButton = requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
            whatsNewButton?.visibility = VISIBLE

            val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
            btnAutoStart?.visibility = VISIBLE

            val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
            autoConnectLayout?.visibility = GONE

        }

        // Visible only after refresh handles BUNDLE_ERROR or CONTROLLER_BUNDLE_ERROR. It starts a
        // manual scan from inside the smart panel.
        val btnManualPair = requireView().findViewById<EdelButton?>(R.id.searching_smart_manual_pair_button)
        btnManualPair?.setOnClickListener { // Manual Pairing
            EdelBluetoothManager.startScanning(false)
        }

        val btnAutoReconnectBackButton = requireView().findViewById<EdelButton?>(R.id.auto_reconnect_back_button)
        // Abandons a running or failed attempt: it closes the Bluetooth connection, stores
        // changeSetupClick = true in the Reconnect preferences, and returns to the smart panel's
        // pre-scan layout with its start and back buttons.
        btnAutoReconnectBackButton?.setOnClickListener {
            EdelBluetoothManager.close()
            val sp = context!!.getSharedPreferences("Reconnect", MODE_PRIVATE)
            val spEditor = sp.edit()
            spEditor.putBoolean("changeSetupClick", true)
            // apply() writes asynchronously, so the click handler does not wait for disk.
            spEditor.apply()

            val headerTextViewSmartPair = requireView().findViewById<AppCompatTextView?>(R.id.searching_header)
            // The error branches of refresh turn the header red; without this reset, the next scan
            // would still show a red header.
            headerTextViewSmartPair?.setTextColor(getColor(R.color.colorPrimary))

            val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
            btnConnectManual?.visibility = VISIBLE

            val whatsNewButton = requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
            whatsNewButton?.visibility = VISIBLE

            val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
            btnAutoStart?.visibility = VISIBLE

            val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
            autoConnectLayout?.visibility = GONE

            val autoConnectButtonsLayout = requireView().findViewById<EdelLinearLayout?>(R.id.searching_smart_pair_buttons_layout)
            autoConnectButtonsLayout?.visibility = VISIBLE

            val backAutoPairingButton = requireView().findViewById<EdelButton?>(R.id.auto_reconnect_back_button)
            backAutoPairingButton?.visibility = GONE

            val imageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
            // clearAnimation also leaves the view with no animation, which lets refresh restart
            // the spin on the next scan, because it only starts one when view.animation is null.
            imageView?.clearAnimation()

            val loadingImageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
            loadingImageView?.visibility = INVISIBLE

            val btnBackStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_back_button)
            btnBackStart?.visibility = VISIBLE

            val btnSmartPairStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_start_button)
            btnSmartPairStart?.visibility = VISIBLE

            val textViewSmartPair = requireView().findViewById<AppCompatTextView?>(R.id.searching_text)
            // Resets the text that CONTROLLER_BUNDLE_ERROR and TIME_OUT_ERROR replace with error
            // messages.
            textViewSmartPair?.text = getText(R.string.before_scan_text)

            val headerTextView = requireView().findViewById<AppCompatTextView?>(R.id.searching_header)
            headerTextView?.text = getString(R.string.smart_pairing)

        }

        // Adds a warning icon to the end of the what's-new button unless the stored version name
        // equals the hard-coded one and the button has been clicked. A missing version name
        // defaults to the hard-coded value, so on a first run the name matches, but
        // whats_new_click defaults to false and the icon is shown. Without a context, the button
        // keeps its layout drawables.
        context?.let { m_Ct ->
            val versionPrefs = m_Ct.getSharedPreferences("VERSION_CHECK", MODE_PRIVATE)

            if ("2.0.3" != versionPrefs.getString(
                    "version_name",
                    "2.0.3"
                ) || !versionPrefs.getBoolean("whats_new_click", false)
            ) {
                val whatsNewButton =
                    requireView().findViewById<AppCompatButton>(R.id.searching_whats_new_button)
                // Passing null for the left, top and bottom slots clears any drawables there.
                whatsNewButton?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    m_Ct.resources.getDrawable(R.drawable.update_warn, null),
                    null
                )
            }
        }

        val whatsNewButton = requireView().findViewById<AppCompatButton>(R.id.searching_whats_new_button)
        // Removes the warning icon and stores both values checked above, so the icon stays hidden
        // on later views. It then opens the page through ACTION_VIEW, which lets whichever app
        // handles the link show it.
        whatsNewButton?.setOnClickListener{
            context?.let{ m_Ct ->
                whatsNewButton?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                val editorVersion = m_Ct.getSharedPreferences("VERSION_CHECK", MODE_PRIVATE).edit()
                editorVersion.putString("version_name", "2.0.3")
                editorVersion.putBoolean("whats_new_click",true)
                editorVersion.apply()
                m_Ct.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/blogs/highlights")))
            }
        }

        // Lays the screen out for the current Bluetooth state, so returning to this fragment
        // mid-scan or after an error shows that state instead of the defaults set above.
        refresh()
    }

    private fun getTimestamp() = System.currentTimeMillis() / 1000

    /**
     * Resolves a color resource through the fragment's context. When the fragment has no context
     * it returns 0, which as an ARGB color int is fully transparent.
     */
    private fun getColor(resourceId: Int): Int {
        return if(context != null) {
            ContextCompat.getColor(context!!, resourceId)
        } else {
            0
        }
    }

    /**
     * Runs on every resume, not only the first. When activity is null, the safe call skips hiding
     * the instruction status bar.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity?)?.hideInstructionStatusBar()
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; any other host fails at
     * attach time with a RuntimeException naming the context.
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
     * Clears the listener so the fragment stops referring to an activity it is no longer attached
     * to.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Identifies this fragment to EdelFragment code as the search screen.
     */
    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH

    /**
     * Maps the current BleService state to a layout. A null state, or any state not matched below,
     * leaves the screen as it is. Each branch sets the visibility of the views it cares about, so
     * calling refresh again for the same state changes nothing, apart from the popup and dialog
     * states.
     */
    override fun refresh() {
        val state = EdelStateManager.bleState
        if (state != null) {
            when (state) {
                // INITIALIZED is the start screen: the three start buttons are shown, both smart
                // panel layouts are hidden, and the spinner is stopped and hidden.
                BleService.State.INITIALIZED -> {
                        val textView= requireView().findViewById<AppCompatTextView?>(R.id.searching_text)
                        textView?.text = getString(R.string.before_scan_text)

                        val imageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                        imageView?.clearAnimation()

                        val loadingImageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                        loadingImageView?.visibility = INVISIBLE

                        val btnConnectAuto = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
                        btnConnectAuto?.visibility = VISIBLE

                        val btnConnectManual= requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
                        btnConnectManual?.visibility = VISIBLE

                        val whatsNewButton= requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
                        whatsNewButton?.visibility = VISIBLE

                        val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
                        autoConnectLayout?.visibility = GONE

                        val autoConnectButtonsLayout = requireView().findViewById<EdelLinearLayout?>(R.id.searching_smart_pair_buttons_layout)
                        autoConnectButtonsLayout?.visibility = GONE

                        val btnManualPair = requireView().findViewById<EdelButton?>(R.id.searching_smart_manual_pair_button)
                        btnManualPair?.visibility = GONE
                    }
                // Scanning and connecting share one layout: the smart panel with the spinner and
                // the back button, with the start and panel action buttons hidden.
                BleService.State.AUTOMATIC_SCANNING,
                BleService.State.CONNECTING -> {
                    val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
                    btnConnectManual?.visibility = GONE

                    val whatsNewButton= requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
                    whatsNewButton?.visibility = GONE

                    val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
                    btnAutoStart?.visibility = GONE

                    val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
                    autoConnectLayout?.visibility = VISIBLE

                    val autoConnectButtonsLayout = requireView().findViewById<EdelLinearLayout?>(R.id.searching_smart_pair_buttons_layout)
                    autoConnectButtonsLayout?.visibility = GONE

                    val loadingImageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                    loadingImageView?.visibility = VISIBLE

                    val backAutoPairingButton = requireView().findViewById<EdelButton?>(R.id.auto_reconnect_back_button)
                    backAutoPairingButton?.visibility = VISIBLE

                    // Starts the spin only when none is attached, so repeated refreshes during a
                    // scan do not restart the rotation from 0 degrees.
                    if (loadingImageView?.animation == null) {
                        val imageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                        imageView?.startAnimation(rotateAnimation)
                    }

                    val headerTextViewSmartPair = requireView().findViewById<AppCompatTextView?>(R.id.searching_header)
                    // For example, after the start screen manual button, isAutoConnectingClicked
                    // is false and the header reads manual_pairing even though the smart panel
                    // layout is shown.
                    headerTextViewSmartPair?.text = if(isAutoConnectingClicked) getString(R.string.smart_pairing) else getString(R.string.manual_pairing)

                    val btnBackStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_back_button)
                    btnBackStart?.visibility = GONE

                    val btnSmartPairStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_start_button)
                    btnSmartPairStart?.visibility = GONE

                    val btnManualPair = requireView().findViewById<EdelButton?>(R.id.searching_smart_manual_pair_button)
                    // INVISIBLE rather than GONE keeps the button's space, so the panel's layout
                    // does not collapse while scanning.
                    btnManualPair?.visibility = INVISIBLE

                }
                // Shows the head/jib choice for the scan records stored in
                // ManualConnectionFragment.jibPanProLocalSet. Each refresh in this state builds
                // and shows a new popup.
                BleService.State.JIB_PANPRO_POPUP -> {
                    initPanAndJibPopup(ManualConnectionFragment.jibPanProLocalSet)
                }
                // Bundle error: shows the smart panel with its buttons, a red header and a stopped
                // spinner. The panel's manual pair button is shown so the user can continue with
                // manual pairing.
                BleService.State.BUNDLE_ERROR -> {

                    val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
                    btnConnectManual?.visibility = GONE

                    val whatsNewButton= requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
                    whatsNewButton?.visibility = GONE

                    val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
                    btnAutoStart?.visibility = GONE

                    val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
                    autoConnectLayout?.visibility = VISIBLE

                    val autoConnectButtonsLayout = requireView().findViewById<EdelLinearLayout?>(R.id.searching_smart_pair_buttons_layout)
                    autoConnectButtonsLayout?.visibility = VISIBLE

                    val headerTextViewSmartPair = requireView().findViewById<AppCompatTextView?>(R.id.searching_header)
                    headerTextViewSmartPair?.setTextColor(getColor(R.color.red))

                    val imageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                    imageView?.clearAnimation()

                    val loadingImageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                    loadingImageView?.visibility = INVISIBLE

                    val backAutoPairingButton = requireView().findViewById<EdelButton?>(R.id.auto_reconnect_back_button)
                    backAutoPairingButton?.visibility = VISIBLE

                    val btnBackStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_back_button)
                    btnBackStart?.visibility = GONE

                    val btnSmartPairStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_start_button)
                    btnSmartPairStart?.visibility = GONE

                    val btnManualPair = requireView().findViewById<EdelButton?>(R.id.searching_smart_manual_pair_button)
                    btnManualPair?.visibility = VISIBLE

                }

                // The controller bundle error uses the same panel as BUNDLE_ERROR, also sets fixed
                // message text and the pairing_failed header, and opens a blocking dialog.
                BleService.State.CONTROLLER_BUNDLE_ERROR -> {

                    val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
                    btnConnectManual?.visibility = GONE

                    val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
                    btnAutoStart?.visibility = GONE

                    val whatsNewButton= requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
                    whatsNewButton?.visibility = GONE

                    val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
                    autoConnectLayout?.visibility = VISIBLE

                    val autoConnectButtonsLayout = requireView().findViewById<EdelLinearLayout?>(R.id.searching_smart_pair_buttons_layout)
                    autoConnectButtonsLayout?.visibility = VISIBLE

                    val textView= requireView().findViewById<AppCompatTextView?>(R.id.searching_text)
                    textView?.text = "Acme Controller is in the Firmware Update mode, please select only Acme Controller to update its firmware.\n\n" +
                        "In standard operation, Acme app is not used to pair Controller with any Acme device. Pairing is done with Controller itself."

                    val headerTextView = requireView().findViewById<AppCompatTextView?>(R.id.searching_header)
                    headerTextView?.text = getString(R.string.pairing_failed)
                    // The header stays red after the dialog's OK; only the reconnect back button
                    // resets it to colorPrimary.
                    headerTextView?.setTextColor(getColor(R.color.red))

                    val btnBackStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_back_button)
                    btnBackStart?.visibility = GONE

                    val btnSmartPairStart = requireView().findViewById<EdelButton?>(R.id.searching_smart_pair_start_button)
                    btnSmartPairStart?.visibility = GONE

                    val btnManualPair = requireView().findViewById<EdelButton?>(R.id.searching_smart_manual_pair_button)
                    btnManualPair?.visibility = VISIBLE

                    // Without a context no dialog is shown, and the panel set up above stays
                    // visible.
                    context?.let { context ->
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("Bundle Error")
                        builder.setMessage("Acme Controller is in the Firmware Update mode, please select only Acme Controller to update its firmware.\n\n" +
                                "In standard operation, Acme app is not used to pair Controller with any Acme device. Pairing is done with Controller itself.")
                        // Back presses and outside taps do not dismiss the dialog, so the user
                        // leaves it through OK, which restores the start buttons.
                        builder.setCancelable(false)
                        builder.setPositiveButton("OK") { dialogP, _ ->
                            dialogP.dismiss()
                            // Runs later on the dialog callback; requireView here needs the
                            // fragment's view to still exist when OK is pressed.
                            val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
                            btnConnectManual?.visibility = VISIBLE

                            val whatsNewButton = requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
                            whatsNewButton?.visibility = VISIBLE

                            val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
                            btnAutoStart?.visibility = VISIBLE

                            val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
                            autoConnectLayout?.visibility = GONE
                        }
                        builder.create().show()
                    }

                }

                // Timeout: stops and hides the spinner, turns the header red, shows the back
                // button and the retry message. The start buttons return only when the dialog's OK
                // is pressed.
                BleService.State.TIME_OUT_ERROR -> {
                    val imageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                    imageView?.clearAnimation()

                    val loadingImageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                    loadingImageView?.visibility = INVISIBLE

                    val headerTextView = requireView().findViewById<AppCompatTextView?>(R.id.searching_header)
                    headerTextView?.setTextColor(getColor(R.color.red))

                    val loadingTextView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                    loadingTextView?.visibility = INVISIBLE

                    val backAutoPairingButton = requireView().findViewById<EdelButton?>(R.id.auto_reconnect_back_button)
                    backAutoPairingButton?.visibility = VISIBLE

                    val textView = requireView().findViewById<AppCompatTextView?>(R.id.searching_text)
                    // The same text is set on the screen and in the dialog, so it stays readable
                    // after the dialog closes.
                    textView?.text = "Couldn't connect to your setup.\n" +
                        "Please retry smart pairing or \ngo on with manual pairing."

                    context?.let { context ->
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("Timeout Error")
                        builder.setMessage("Couldn't connect to your setup.\n" +
                                "Please retry smart pairing or \ngo on with manual pairing.")
                        builder.setCancelable(false)
                        // OK restores the start buttons and hides the smart panel. The header
                        // stays red and the text keeps the timeout message.
                        builder.setPositiveButton("OK") { dialogP, _ ->
                            dialogP.dismiss()
                            val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
                            btnConnectManual?.visibility = VISIBLE

                            val whatsNewButton = requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
                            whatsNewButton?.visibility = VISIBLE

                            val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
                            btnAutoStart?.visibility = VISIBLE

                            val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
                            autoConnectLayout?.visibility = GONE
                        }
                        builder.create().show()
                    }

                }
                else -> {

                }
            }
        }
    }

    /**
     * Shows a message in the remember_choice_popup layout with its checkbox row hidden.
     * haveCloseButton decides whether the corner close button is shown. The dialog cannot be
     * cancelled, and the done and close buttons both only dismiss it.
     */
    private fun canbusErrorDialogMessage(context : Context, text: String, haveCloseButton : Boolean) {

        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.remember_choice_popup, null)

        val textView = view.findViewById<TextView>(R.id.remember_choice_popup_message)
        textView.text = text

        val closeButton = view.findViewById<ImageView>(R.id.remember_choice_popup_close)
        if(!haveCloseButton)(closeButton as View).visibility = View.GONE

        // The checkbox row belongs to the reused layout and has no meaning for a plain message, so
        // it is always hidden here.
        val horizontalCheck = view.findViewById<View>(R.id.checkbox_linear_layout) as LinearLayout
        (horizontalCheck as View).visibility = View.GONE

        builder.setView(view)
        builder.setCancelable(false)

        val dialog = builder.create()
        // 0.toDrawable() is a ColorDrawable of color 0, fully transparent, so only the inflated
        // layout's own background is visible.
        dialog.window?.setBackgroundDrawable(0.toDrawable())

        dialog.show()

        // The click listeners are attached after show(); they capture the dialog created above, so
        // the order does not matter for dismissing it.
        val btnDone = view.findViewById<EdelButton>(R.id.remember_choice_popup_done_button)
        btnDone.setOnClickListener { // Close Popup
            dialog.dismiss()
        }

        closeButton.setOnClickListener { // Close Popup
            dialog.dismiss()
        }

    }

    /**
     * Asks whether the device found should pair as head or as jib, then connects with connectSet.
     * The choice is written to ManualConnectionFragment.panProPairingType before
     * checkScanRecordsAndConnect is called, so the value is already set when that call runs.
     */
    private fun initPanAndJibPopup(connectSet: Set<EdelScanRecord>) {

        // Without a context no popup is built, and the screen stays in its current layout.
        context?.let { myCondext ->

            val m_AlertBuilder = androidx.appcompat.app.AlertDialog.Builder(myCondext)

            // Uses the fragment's own layoutInflater; a null root means the popup view is not
            // attached until setView hands it to the dialog.
            val inflater: LayoutInflater = layoutInflater
            val popupView: View = inflater.inflate(R.layout.popup_jib_panpro, null)

            m_AlertBuilder.setView(popupView)

            val alertDialog = m_AlertBuilder.create()
            // The window background takes the transparent_view color, so the popup layout sets its
            // own visible shape.
            alertDialog.window?.setBackgroundDrawable(getColor(R.color.transparent_view).toDrawable())
            // Not cancelable, so the popup ends only through close, head or jib.
            alertDialog.setCancelable(false)

            val closePopupButton = popupView.findViewById<AppCompatImageView>(R.id.btn_popup_jib_panpro_close)
            val pairingAsHead = popupView.findViewById<EdelLinearLayout>(R.id.pairing_as_head)
            val pairingAsJib = popupView.findViewById<EdelLinearLayout>(R.id.pairing_as_jib)

            // Close abandons the connection: it dismisses the popup, closes Bluetooth and restores
            // the start screen with the spinner stopped and the before-scan text.
            closePopupButton.setOnClickListener {
                alertDialog.dismiss()
                EdelBluetoothManager.close()
                val textView= requireView().findViewById<AppCompatTextView?>(R.id.searching_text)
                textView?.text = getString(R.string.before_scan_text)

                val imageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                imageView?.clearAnimation()

                val loadingImageView = requireView().findViewById<AppCompatImageView?>(R.id.searching_loading_image)
                loadingImageView?.visibility = INVISIBLE

                val btnAutoStart = requireView().findViewById<EdelButton?>(R.id.searching_automatic_pair_button)
                btnAutoStart?.visibility = VISIBLE

                val btnConnectManual = requireView().findViewById<EdelButton?>(R.id.searching_manual_pair_button)
                btnConnectManual?.visibility = VISIBLE

                val whatsNewButton = requireView().findViewById<AppCompatButton?>(R.id.searching_whats_new_button)
                whatsNewButton?.visibility = VISIBLE

                val autoConnectLayout = requireView().findViewById<ConstraintLayout?>(R.id.searching_smart_pair_layout)
                autoConnectLayout?.visibility = GONE

            }

            // Head and jib differ only in the string stored; both dismiss the popup and connect
            // with the same set of scan records.
            pairingAsHead.setOnClickListener {
                ManualConnectionFragment.panProPairingType = "pair_as_head"
                alertDialog.dismiss()
                EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
            }

            pairingAsJib.setOnClickListener {
                ManualConnectionFragment.panProPairingType = "pair_as_jib"
                alertDialog.dismiss()
                EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
            }

            // Shown after all listeners are wired, so a tap can never reach a button without its
            // handler.
            alertDialog.show()

        }
    }

}
