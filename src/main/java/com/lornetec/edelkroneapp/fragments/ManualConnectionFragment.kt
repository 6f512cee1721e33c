/*
 * Shows a manual device-picking screen built from live Bluetooth scan results, split into a list
 * of individually selectable devices and a list of device bundles. Each scan update from
 * EdelBluetoothManager's live data refills both adapters, enables or disables the connect button
 * and shows or hides the empty-bundle message. Connect requests from the button, a Wi-Fi channel
 * change or a required update go through checkIsConnectable first. Its result either reveals the
 * bundle error panel, which hides the connect button until the panel is closed, or hands the
 * records to checkScanRecordsAndConnect. refresh() drives the searching spinner from
 * EdelStateManager's BLE state.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.adapters.BundleListRecyclerViewAdapter
import com.lornetec.edelkroneapp.adapters.ScanRecordRecyclerViewAdapter
import com.lornetec.edelkroneapp.bluetooth.BleService
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelScanRecord
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.components.EdelLinearLayout
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

/**
 * Activities that contain this fragment must implement the
 * [OnFragmentInteractionListener] interface
 * to handle interaction events.
 */
class ManualConnectionFragment : EdelFragment(),
    BundleListRecyclerViewAdapter.BundleInteractClickListener,
    ScanRecordRecyclerViewAdapter.ScanDeviceConnectCheckChangedListener,
    ScanRecordRecyclerViewAdapter.ScanDeviceConnectWifiChannelChangedListener,
    ScanRecordRecyclerViewAdapter.ScanDeviceESPUpdateClickListener,
    ScanRecordRecyclerViewAdapter.ScanDeviceOptionalUpdateClickListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; calls on it are null-safe, so a
     * click that arrives after detach does nothing.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * A single rotation around the view's own centre, configured in onViewCreated and reused by
     * refresh, so the spinner always runs this same animation object.
     */
    private val rotateAnimation =
        RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    /**
     * Records gathered by the check-box callback, and by the Wi-Fi and update flows, which clear
     * it and put in just their one record; as a HashSet it ignores duplicate adds.
     */
    private var connectSet: HashSet<EdelScanRecord> = HashSet()

    /**
     * Static state shared beyond one fragment instance: optionalPopupOpened is true while the
     * can-skip popup is open and for 500 ms after it closes, -1 in activeChangeForWifiChannel
     * means no pending channel change, and panProPairingType holds the choice made in the
     * JibONE/PanPRO popup.
     */
    companion object {
        var optionalPopupOpened = false
        var wifiChanged = false
        var activeChangeForWifiChannel = -1
        var panProPairingType = ""
        var jibPanProLocalSet: Set<EdelScanRecord> = HashSet()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manual_connection, container, false)
    }


    /**
     * Wires both lists to adapters that start empty, subscribes to scan updates and hooks up the
     * buttons. It ends with refresh() so the spinner matches the current BLE state at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 2000 ms per full turn at constant speed, repeating until clearAnimation is called.
        rotateAnimation.run {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
        val scanSet = EdelBluetoothManager.scanRecordLiveData

        val scanRecordAdapter = ScanRecordRecyclerViewAdapter(context, mutableListOf())
        scanRecordAdapter.scanDeviceConnectCheckListener = this
        scanRecordAdapter.scanDeviceConnectWifiChannelListener = this
        scanRecordAdapter.scanDeviceESPUpdateClickListener = this
        scanRecordAdapter.scanDeviceOptionalUpdateClickListener = this
        // One divider is shared by both lists
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.manual_connection_recycler_view).run {
            layoutManager = LinearLayoutManager(this@ManualConnectionFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = scanRecordAdapter
            addItemDecoration(divider)
            scanRecordAdapter.notifyDataSetChanged()
        }

        val bundleAdapter = BundleListRecyclerViewAdapter(context, mutableListOf())
        bundleAdapter.bundleConnectClickedListener = this
        requireView().findViewById<RecyclerView>(R.id.manual_connection_bundle_recycler_view).run {
            layoutManager = LinearLayoutManager(this@ManualConnectionFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = bundleAdapter
            addItemDecoration(divider)
            bundleAdapter.notifyDataSetChanged()
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each update
        // rebuilds both lists from the whole array.
        scanSet.observe(viewLifecycleOwner, Observer<Array<EdelScanRecord>> {
            val curlySet = mutableListOf<EdelScanRecord>()
            for (item in it) {
                // A record is left out of the individual list if any of these holds: its group id
                // is not 0xFFFF, it is booting up or a group member, it is CAN bus active in a
                // mode other than PossibleCanbusMaster or None, or it is in Ignore mode and is not
                // a controller.
                if (EdelBluetoothManager.getDeviceGroupId(item) != 0xFFFF || EdelBluetoothManager.getDeviceModeConfiguration(
                        item
                    ) == EdlSetup_t.EdlSetup_BootingUp ||
                    EdelBluetoothManager.getDeviceModeConfiguration(item) == EdlSetup_t.EdlSetup_GroupMember ||
                    (EdelBluetoothManager.getDeviceModeConfiguration(item) != EdlSetup_t.EdlSetup_PossibleCanbusMaster &&
                            EdelBluetoothManager.getDeviceModeConfiguration(item) != EdlSetup_t.EdlSetup_None &&
                            EdelBluetoothManager.getDeviceCanbusActive(item)) ||
                    (EdelBluetoothManager.getDeviceModeConfiguration(item) == EdlSetup_t.EdlSetup_Ignore &&
                            !EdelBluetoothManager.getDeviceIsController(item))
                ) continue
                curlySet.add(item)
            }
            scanRecordAdapter.swapData(curlySet)
            // CAN bus connected records are taken from the full scan, not from the filtered list,
            // so they can appear as bundle entries even when hidden from the individual list.
            val canbusList = mutableListOf<EdelScanRecord>()
            for (item in it) {
                if (item.isConnectedByCanBus) {
                    canbusList.add(item)
                }
            }
            // Groups are keyed by group id; the 0xFFFF key is dropped, so ungrouped records never
            // form a bundle.
            val groups = it.groupBy { item -> EdelBluetoothManager.getDeviceGroupId(item) }
            val filtered =
                groups.filterKeys { item -> item != 0xFFFF } as MutableMap<Int, List<EdelScanRecord>>
            if (canbusList.isNotEmpty()) {
                // key is not reset between records. For example, with groups 0 and 2 and two CAN
                // records, the first goes to key 1 and the second skips 1 and 2 and lands on 3.
                var key = 0
                for (i in 0 until canbusList.size) {
                    // Each CAN bus record gets its own single-item entry under the lowest key that
                    // no group or earlier entry already uses.
                    while (filtered.containsKey(key)) key++
                    filtered[key] = arrayListOf(canbusList[i])
                }
            }
            bundleAdapter.swapData(filtered)
            // Enabled only when at least one record passed the filter above.
            requireView().findViewById<EdelButton>(R.id.manual_connection_connect_button)?.run {
                isEnabled = scanRecordAdapter.data.isNotEmpty()
            }
            // The "no bundle" text shows only when there is neither a group nor a CAN bus entry.
            requireView().findViewById<AppCompatTextView>(R.id.manual_connection_no_bundle)
                ?.run {
                    visibility = if (bundleAdapter.data.isNotEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
        })
        // Starts disabled; the observer enables it once an update yields selectable devices.
        requireView().findViewById<EdelButton>(R.id.manual_connection_connect_button).run {
            isEnabled = false
        }
        requireView().findViewById<EdelButton>(R.id.manual_connection_connect_button)?.run {
            setOnClickListener {
                // Clears any pending channel change and marks the firmware update as skipped
                // before a normal connect.
                activeChangeForWifiChannel = -1
                FirmwareFragment.updateSkipped = true
                var isJibConnected = false
                var isPanProConnected = false
                // Uses the adapter's own checked devices, not connectSet.
                val itemsToconnect = scanRecordAdapter.getCheckedDevices()
                for (item in itemsToconnect) {
                    if (item.getBluetoothDevice().name == "JibONE") {
                        isJibConnected = true
                    } else if (item.getBluetoothDevice().name == "PanPRO") {
                        isPanProConnected = true
                    }
                }
                // Exactly one JibONE plus one PanPRO, matched by Bluetooth device name, opens the
                // pairing-type popup, which does the connecting itself.
                if (isJibConnected && isPanProConnected && itemsToconnect.size == 2) {
                    this@ManualConnectionFragment.initPanAndJibPopup(itemsToconnect)
                } else {
                    if (itemsToconnect.isNotEmpty()) {
                        // Tekrar kontrol ediyor.
                        val connectableInfo =
                            EdelBluetoothManager.checkIsConnectable(itemsToconnect, false)
                        // When the check returns second == 1, or second == 0 with a null first,
                        // the connect button is hidden and the error panel is shown in its place;
                        // any other result goes on to connect.
                        if (connectableInfo.second == 1 || (connectableInfo.second == 0 && connectableInfo.first == null)) {
                            requireView().findViewById<EdelButton>(R.id.manual_connection_connect_button)
                                ?.run {
                                    visibility = View.INVISIBLE
                                }
                            requireView().findViewById<ConstraintLayout>(
                                R.id.manual_connection_bundle_error_layout
                            )?.run {
                                visibility = View.VISIBLE
                            }
                        } else {
                            EdelBluetoothManager.checkScanRecordsAndConnect(itemsToconnect)
                        }
                    }
                }
            }
        }
        // Closing the error panel restores the connect button, undoing the swap made when a
        // connect was refused.
        requireView().findViewById<EdelImageButton>(R.id.manual_connection_error_close_buton)
            ?.run {
                setOnClickListener {
                    requireView().findViewById<ConstraintLayout>(R.id.manual_connection_bundle_error_layout)
                        ?.run {
                            visibility = View.INVISIBLE
                        }
                    requireView().findViewById<EdelButton>(R.id.manual_connection_connect_button)?.run {
                        visibility = View.VISIBLE
                    }
                }
            }
        // Back asks the host to switch to the setup-change screen.
        requireView().findViewById<EdelButton>(R.id.manual_connection_back_button)?.run {
            setOnClickListener {
                mListener?.onFragmentInteraction(EdelFragmentCommand.CHANGE_SETUP)
            }
        }
        refresh()
    }

    /**
     * Opens a non-cancelable dialog for a JibONE and PanPRO pair. The close button dismisses it
     * without connecting, and each pairing option stores its type in panProPairingType and in the
     * "PAIRING" preferences under "last_pair_type", after starting the connection. If the fragment
     * is detached, no dialog is shown.
     */
    private fun initPanAndJibPopup(connectSet: Set<EdelScanRecord>) {
        context?.run {
            val builder = AlertDialog.Builder(this)
            val view = layoutInflater.inflate(R.layout.popup_jib_panpro, null)
            builder.setView(view)

            val dialog = builder.create()
            dialog.run {
                window?.run {
                    // getColor falls back to 0 when the fragment has no context.
                    setBackgroundDrawable(ColorDrawable(this@ManualConnectionFragment.getColor(R.color.transparent_view)))
                }
                setCancelable(false)
            }
            val btnClose = view.findViewById<AppCompatImageView>(R.id.btn_popup_jib_panpro_close)
            val pairingAsHead = view.findViewById<EdelLinearLayout>(R.id.pairing_as_head)
            val pairingAsJib = view.findViewById<EdelLinearLayout>(R.id.pairing_as_jib)

            btnClose.setOnClickListener {
                dialog.dismiss()
            }

            pairingAsHead.setOnClickListener {
                panProPairingType = "pair_as_head"
                dialog.dismiss()
                EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
                context?.let { context ->
                    context.getSharedPreferences(
                        "PAIRING",
                        Context.MODE_PRIVATE
                    )?.edit()
                        ?.apply {
                            putString("last_pair_type", "pair_as_head")
                            apply()
                        }
                }
            }

            pairingAsJib.setOnClickListener {
                panProPairingType = "pair_as_jib"
                dialog.dismiss()
                EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
                context?.let { context ->
                    context.getSharedPreferences(
                        "PAIRING",
                        Context.MODE_PRIVATE
                    )?.edit()
                        ?.apply {
                            putString("last_pair_type", "pair_as_jib")
                            apply()
                        }
                }
            }

            dialog.show()
        }
    }

    /**
     * Sets optionalPopupOpened while this non-cancelable popup is up. "What's new" passes the
     * record and update type through OptionalFirmwareUpdateFragment's static fields before
     * navigating. Both buttons clear the flag 500 ms after dismissing.
     */
    private fun initCanSkipPopup(context: Context, scanRecord: EdelScanRecord, updateType: String) {
        val builder = AlertDialog.Builder(context)
        val view = layoutInflater.inflate(R.layout.optional_update_can_skip_popup, null)
        builder.setView(view)
        ManualConnectionFragment.optionalPopupOpened = true
        val dialog = builder.create()
        dialog.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(getColor(R.color.transparent_view)))
            }
            setCancelable(false)
        }
        val toWhatsNewPageBtn: EdelButton =
            view.findViewById(R.id.optional_update_can_skip_whats_new_button)
        val skipUpdateBtn: EdelButton? =
            view.findViewById(R.id.optional_update_can_skip_skip_update_button)
        toWhatsNewPageBtn.setOnClickListener {
            Utils.buttonTap(context, "Optional Update", "what_is_new")
            dialog.dismiss()
            OptionalFirmwareUpdateFragment.scanRecord = scanRecord
            OptionalFirmwareUpdateFragment.updateType = updateType
            mListener?.onFragmentInteraction(EdelFragmentCommand.OPTIONAL_FIRMWARE_SCREEN)
            Handler().postDelayed({
                ManualConnectionFragment.optionalPopupOpened = false
            }, 500)
        }
        skipUpdateBtn?.setOnClickListener {
            Utils.buttonTap(context, "Optional Update", "skip_update")
            dialog.dismiss()
            Handler().postDelayed({
                ManualConnectionFragment.optionalPopupOpened = false
            }, 500)
        }
        dialog.show()
    }

    /**
     * Keeps connectSet in step with the list's check boxes; removing an absent record does
     * nothing.
     */
    override fun onScanDeviceConnectCheckChanged(scanRecord: EdelScanRecord, isChecked: Boolean) {
        if (isChecked) {
            connectSet.add(scanRecord)
        } else {
            connectSet.remove(scanRecord)
        }
    }

    /**
     * Acts only when the chosen channel differs from the record's current one. It then replaces
     * connectSet with this single record, records the target channel and sets wifiChanged before
     * running the same connectable check as the connect button.
     */
    override fun onScanDeviceConnectWifiChannelChanged(
        scanRecord: EdelScanRecord,
        wifiChannel: Int
    ) {
        if (scanRecord.wifiChannel != wifiChannel) {
            Utils.buttonTap(context, "Change Wifi Ch", null)
            activeChangeForWifiChannel = wifiChannel
            connectSet.clear()
            wifiChanged = true
            connectSet.add(scanRecord)
            if (connectSet.isNotEmpty()) {
                // Tekrar kontrol ediyor.
                val connectableInfo =
                    EdelBluetoothManager.checkIsConnectable(connectSet, false)
                if (connectableInfo.second == 1 || (connectableInfo.second == 0 && connectableInfo.first == null)) {
                    requireView().findViewById<EdelButton>(R.id.manual_connection_connect_button)
                        ?.run {
                            visibility = View.INVISIBLE
                        }
                    requireView().findViewById<ConstraintLayout>(
                        R.id.manual_connection_bundle_error_layout
                    )?.run {
                        visibility = View.VISIBLE
                    }
                } else {
                    EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
                }
            }
        }
    }

    /**
     * Asks for confirmation first. "Update" replaces connectSet with this record, sets
     * updateSkipped to false so the firmware flow runs, and then runs the usual connectable check;
     * "Cancel" only closes the dialog.
     */
    override fun onScanDeviceESPUpdateClick(scanRecord: EdelScanRecord) {
        context?.let { context ->
            val dialog = AlertDialog.Builder(context)
                .setTitle("Firmware update required")
                .setMessage("Firmware update may take up to 10 minutes.")
                .setCancelable(false)
                .setPositiveButton("Update") { dialog, _ ->
                    dialog.dismiss()
                    connectSet.clear()
                    connectSet.add(scanRecord)
                    FirmwareFragment.updateSkipped = false
                    if (connectSet.isNotEmpty()) {
                        // Tekrar kontrol ediyor.
                        val connectableInfo =
                            EdelBluetoothManager.checkIsConnectable(connectSet, false)
                        if (connectableInfo.second == 1 || (connectableInfo.second == 0 && connectableInfo.first == null)) {
                            requireView().findViewById<EdelButton>(R.id.manual_connection_connect_button)
                                ?.run {
                                    visibility = View.INVISIBLE
                                }
                            requireView().findViewById<ConstraintLayout>(
                                R.id.manual_connection_bundle_error_layout
                            )?.run {
                                visibility = View.VISIBLE
                            }
                        } else {
                            EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
                        }
                    }
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            dialog.show()
        }

    }

    /**
     * The tap is logged even when detached, but the popup opens only while a context exists.
     */
    override fun onScanDeviceOptionalUpdateClick(scanRecord: EdelScanRecord, updateType: String) {
        Utils.buttonTap(context, "Optional Update", null)
        context?.let { context ->
            initCanSkipPopup(context, scanRecord, updateType)
        }
    }

    /**
     * Connecting a bundle goes straight to checkScanRecordsAndConnect without the
     * checkIsConnectable step.
     */
    override fun onBundleConnectClicked(scanRecords: Set<EdelScanRecord>) {
        EdelBluetoothManager.checkScanRecordsAndConnect(scanRecords)
    }

    /**
     * Fails fast with a RuntimeException if the host cannot receive fragment commands.
     */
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

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_MANUAL_CONFIGURATION

    /**
     * Resolves a color resource through ContextCompat, or returns 0 when detached.
     */
    private fun getColor(resourceId: Int): Int {
        return context?.let {
            ContextCompat.getColor(it, resourceId)
        } ?: run {
            0
        }
    }

    /**
     * Does nothing when bleState is null. Bundle error states stop and hide the spinner, scanning
     * and connecting start it, and all other states leave it as it is.
     */
    override fun refresh() {
        EdelStateManager.bleState?.run {
            when (this) {
                BleService.State.BUNDLE_ERROR, BleService.State.CONTROLLER_BUNDLE_ERROR -> {
                    requireView().findViewById<AppCompatImageView>(R.id.searching_loading_image)
                        ?.run {
                            clearAnimation()
                            visibility = View.INVISIBLE
                        }

                }

                BleService.State.SCANNING -> {
                    // Starts the spin only if no animation is attached, so repeated refreshes
                    // during scanning do not restart it from zero.
                    if (requireView().findViewById<AppCompatImageView>(R.id.searching_loading_image)?.animation == null) {
                        requireView().findViewById<AppCompatImageView>(R.id.searching_loading_image)
                            ?.run {
                                startAnimation(rotateAnimation)
                            }

                    }
                }

                BleService.State.CONNECTING -> {
                    if (requireView().findViewById<AppCompatImageView>(R.id.searching_loading_image)?.animation == null) {
                        requireView().findViewById<AppCompatImageView>(R.id.searching_loading_image)
                            ?.run {
                                startAnimation(rotateAnimation)
                            }

                    }
                }

                else -> {

                }
            }
        }
    }

}
