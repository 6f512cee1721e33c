/*
 * Drives a RecyclerView list of Bluetooth device bundles, each row pairing an integer key with a
 * set of scan records. swapData merges a fresh scan map into the shared mutable list and sends
 * item-level change, insert and remove notifications. onBindViewHolder then renders each row from
 * its scan records: stacked device names, a CAN bus badge with the setup name, and a signal icon
 * that calculateSignalLevel derives from RSSI. Each row switches on its own between its normal
 * view and an unpair info panel, tracked through the item view's tag so that rebinding an equal
 * entry does not close the panel. Connect clicks are passed on through
 * bundleConnectClickedListener with the row's scan-record set, sometimes after a stored pairing
 * type is copied into ManualConnectionFragment.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelScanRecord
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.fragments.ManualConnectionFragment
import com.lornetec.edelkroneapp.lib.EdlSetup_t

/**
 * Holds the caller's list directly and mutates it in swapData, so the list must not be changed
 * elsewhere without matching notify calls. context is only used to read shared preferences on
 * connect and may be null, in which case that step is skipped.
 */
class BundleListRecyclerViewAdapter constructor(val context: Context?, val data: MutableList<Pair<Int, Set<EdelScanRecord>>>) : RecyclerView.Adapter<BundleListRecyclerViewAdapter.BundleViewHolder>() {
    fun interface BundleInteractClickListener {
        fun onBundleConnectClicked(scanRecords: Set<EdelScanRecord>)
    }

    /**
     * Set by the host; while it is null, connect clicks still run the pairing-type check but
     * notify nobody.
     */
    var bundleConnectClickedListener: BundleInteractClickListener? = null
    var isUnpairButtonActive: Boolean = false

    class BundleViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.row_bundle_list,
            parent,
            false
        )

        return BundleViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Listeners are attached again on every bind and capture this bind's device set, so a click
     * always acts on the bundle last bound to the holder, not the one the holder was created for.
     */
    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        val bundleDevices = data[position].second
        // A row rebound for the same bundle, as on each scan update, keeps an open unpair panel.
        if (holder.itemView.tag != data[position]) {
            holder.itemView.tag = data[position]
            holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_name)?.visibility = View.VISIBLE
            holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_connect_button)?.visibility = View.VISIBLE
            holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_unpair_button)?.visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.bundle_list_row_unpair_info_layout)?.visibility = View.GONE
            holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_signal_strength_image)?.visibility = View.VISIBLE
        }
        // The badge, configuration text and signal icon are all written per device inside the
        // loop, so the last record in the set's iteration order decides what stays shown; for sets
        // built by swapData, that is the record with the greatest formal name, then address.
        var devicesNamesString = ""
        val signalStrengthItr = bundleDevices.iterator()
        while (signalStrengthItr.hasNext()) {
            val deviceScanRecord = signalStrengthItr.next()
            val deviceType = EdelBluetoothManager.getDeviceType(deviceScanRecord)
            val edelAdvData = EdelBluetoothManager.getEdelAdvData(deviceScanRecord)
            // A tilted flag of 1 selects the tilted form of the formal name; a record with no
            // advertisement data counts as not tilted.
            devicesNamesString += EdelBluetoothManager.getDeviceFormalName(deviceType, edelAdvData?.isTilted == 1.toShort()) + "\n"

            if (EdelBluetoothManager.getDeviceCanbusActive(deviceScanRecord)) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_can_bus_image).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_configuration_name).visibility = View.VISIBLE
                val deviceConfig = EdelBluetoothManager.getDeviceModeConfiguration(deviceScanRecord)
                // Known setups get fixed labels. Any other value falls back to its enum name with
                // the EdlSetup_ prefix and "Only" removed and "And" padded with spaces, so a name
                // shaped like EdlSetup_XAndY reads "X And Y".
                val configStringValue: String = when (deviceConfig){
                    EdlSetup_t.EdlSetup_PanTilt -> "Pan & Tilt"
                    EdlSetup_t.EdlSetup_PanAndSlide -> "Pan & Slide"
                    EdlSetup_t.EdlSetup_TiltAndSlide-> "Tilt & Slide"
                    EdlSetup_t.EdlSetup_PanAndDolly -> "Pan & Dolly"
                    EdlSetup_t.EdlSetup_TiltAndDolly -> "Tilt & Dolly"
                    EdlSetup_t.EdlSetup_PanTiltAndSlide -> "Pan, Tilt & Slide"
                    EdlSetup_t.EdlSetup_PanTiltAndDolly -> "Pan, Tilt & Dolly"
                    EdlSetup_t.EdlSetup_PanAndJib -> "Pan & Jib"
                    EdlSetup_t.EdlSetup_TiltAndJib -> "Tilt & Jib"
                    EdlSetup_t.EdlSetup_PanTiltAndJib -> "Pan, Tilt & Jib"
                    EdlSetup_t.EdlSetup_PanAndJibPlus -> "Pan & Jib Plus"
                    EdlSetup_t.EdlSetup_TiltAndJibPlus -> "Tilt & Jib Plus"
                    EdlSetup_t.EdlSetup_PanTiltAndJibPlus -> "Pan, Tilt & Jib Plus"
                    else -> EdelBluetoothManager.getDeviceModeConfiguration(deviceScanRecord).toString().replace("EdlSetup_", "").replace("Only", "").replace("And", " And ")
                }
                holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_configuration_name).text = configStringValue
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_can_bus_image).visibility = View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_configuration_name).visibility = View.GONE
            }

            //Set signal strength just when device is main
            if (EdelBluetoothManager.getDeviceModeConfiguration(deviceScanRecord) != EdlSetup_t.EdlSetup_GroupMember) {
                // Update signal strength
                val signalStrength = calculateSignalLevel(deviceScanRecord.rssi, 5) // 'rssi' refers to the RSSI value
                // Group members are skipped, so only main devices set the icon, and levels 0 and 1
                // share the lowest image. If every record is a group member, the icon keeps
                // whatever image the recycled view last had.
                val imageResource = when (signalStrength) {
                    0, 1 -> R.drawable.onedigit_signal
                    2 -> R.drawable.twodigit_signal
                    3 -> R.drawable.threedigit_signal
                    4 -> R.drawable.fourdigit_signal
                    else -> R.drawable.onedigit_signal
                }
                holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_signal_strength_image).setImageResource(imageResource)
            }
        }

        // The newline added after the last name is stripped so the text ends on the final device
        // name; an empty set leaves the text empty.
        holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_name).apply {
            text = devicesNamesString.removeSuffix("\n")
        }

        // Both names must appear and the bundle must hold exactly two devices before the stored
        // pairing type is copied; any other bundle leaves
        // ManualConnectionFragment.panProPairingType untouched.
        holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_connect_button).setOnClickListener{
            var hasJibOne = false
            var hasPanPro = false
            val signalStrengthItr = bundleDevices.iterator()
            while (signalStrengthItr.hasNext()) {
                val deviceScanRecord = signalStrengthItr.next()
                //if one of them is jib and other one is panpro
                if(deviceScanRecord.bluetoothDevice.name == "JibONE")
                    hasJibOne = true
                if(deviceScanRecord.bluetoothDevice.name == "PanPRO")
                    hasPanPro = true
            }
            if(hasJibOne && hasPanPro && bundleDevices.size == 2){
                context?.getSharedPreferences("PAIRING", Context.MODE_PRIVATE)?.let {
                    // A missing entry reads as the empty-string default.
                    val lastPairingType = it.getString("last_pair_type", "")
                    ManualConnectionFragment.panProPairingType = lastPairingType.toString()
                }
            }

            bundleConnectClickedListener?.onBundleConnectClicked(bundleDevices)
        }

        // Opening the unpair panel hides names and buttons with INVISIBLE, which keeps their space
        // in the layout, while the badge, configuration text and signal icon are removed with
        // GONE.
        holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_unpair_button)?.let {
            it.setOnClickListener{
                holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_name)?.visibility = View.INVISIBLE
                holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_connect_button)?.visibility = View.INVISIBLE
                holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_unpair_button)?.visibility = View.INVISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.bundle_list_row_unpair_info_layout)?.visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_configuration_name).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_can_bus_image).visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_signal_strength_image).visibility = View.GONE
            }
        }

        holder.itemView.findViewById<EdelImageButton>(R.id.bundle_list_row_unpair_close_button)?.let {
            it.setOnClickListener{
                holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_name)?.visibility = View.VISIBLE
                holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_connect_button)?.visibility = View.VISIBLE
                holder.itemView.findViewById<EdelButton>(R.id.bundle_list_row_unpair_button)?.visibility = View.VISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.bundle_list_row_unpair_info_layout)?.visibility = View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_signal_strength_image).visibility = View.VISIBLE
                // Restores the CAN bus badge from the last record in the set, the same record
                // whose state the bind loop left in place, so closing the panel shows what the
                // last bind showed.
                val canbusVisibility = if (bundleDevices.lastOrNull()?.let { rec -> EdelBluetoothManager.getDeviceCanbusActive(rec) } == true) View.VISIBLE else View.GONE
                holder.itemView.findViewById<AppCompatImageView>(R.id.bundle_list_row_can_bus_image).visibility = canbusVisibility
                holder.itemView.findViewById<AppCompatTextView>(R.id.bundle_list_row_bundle_configuration_name).visibility = canbusVisibility
            }
        }
    }

    /**
     * In the first pass, a row matches only if both the key and the whole sorted set are equal: a
     * valid match is replaced in place, a valid non-match is appended, and an invalid match is
     * removed. The second pass removes old rows whose exact pair no longer appears in newData. So
     * a bundle whose devices changed shows up as a new row at the end plus the removal of its old
     * row, and an empty map removes every row.
     */
    fun swapData(newData: Map<Int, List<EdelScanRecord>>) {
        val oldData = ArrayList(data)
        // Hash sets used only for the stale-row check; Pair equality compares sets by content, so
        // they can match the sorted sets held in data.
        val newDataParsedFromArray = newData.map { (k, devices) -> Pair(k, HashSet(devices)) }

        // The sorted set orders by formal name, then address; records that tie on both collapse
        // into one entry.
        newData.forEach { (key, devices) ->
            //change to sorted set
            val devicesSet = devices.toSortedSet(compareBy<EdelScanRecord> { EdelBluetoothManager.getDeviceFormalName(EdelBluetoothManager.getDeviceType(it), EdelBluetoothManager.getEdelAdvData(it)?.isTilted == 1.toShort()) }.thenBy { it.bluetoothDevice.address })

            val index = data.indexOf(Pair(key, devicesSet))
            if (EdelBluetoothManager.checkIsValidBundle(key, devices)) {
                if (index != -1) {
                    // Item exists in data, update it
                    data[index] = Pair(key, devicesSet)
                    // A non-empty payload lets RecyclerView's default item animator rebind the
                    // existing holder instead of swapping in another one, so its tag, and with it
                    // an open unpair panel, survives.
                    notifyItemChanged(index, Unit)
                } else {
                    // Item does not exist in data, add it
                    data.add(Pair(key, devicesSet))
                    // New rows are always appended at the end, whatever the map's order.
                    notifyItemInserted(data.size - 1)
                }
            } else {
                if (index != -1) {
                    // Remove item from data if not valid bundle anymore
                    data.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }

        // Remove items from data that no longer exist in newData
        oldData.forEach { item ->
            val newDataIndex = newDataParsedFromArray.indexOf(item)
            // Positions are looked up again in the current data because earlier removals shift
            // indices; rows already removed in the first pass give -1 and are skipped.
            val index = data.indexOf(item)
            if (newDataIndex == -1 && index != -1) {
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * Clamps RSSI at -88 and -60 and maps linearly between them with integer division, rounding
     * down. With 5 levels, -81 gives (7 × 4) / 28 = 1, -74 gives (14 × 4) / 28 = 2, -67 gives 3,
     * and anything at or above -60 gives 4.
     */
    private fun calculateSignalLevel(rssi: Int, numLevels: Int): Int {
        if (rssi <= -88) {
            return 0 // Lowest level
        } else if (rssi >= -60) {
            return numLevels - 1 // Highest level
        } else {
            val inputRange = -60 - (-88) // Range of the input rssi values
            val outputRange = numLevels - 1 // Range of the output signal strength levels
            return ((rssi - (-88)) * outputRange) / inputRange
        }
    }
}
