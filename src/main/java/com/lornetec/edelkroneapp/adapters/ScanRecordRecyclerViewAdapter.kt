/*
 * Shows one row per scanned device in a RecyclerView list and keeps that list in step with
 * repeated scan results. swapData merges each new scan into the shared data list, holds back
 * records in firmware-error mode for three seconds, drops records no longer reported, and then
 * sorts CAN bus slave rows last. onBindViewHolder then fills a row from its record through
 * EdelBluetoothManager helpers. Per-device state lives in three hash maps keyed by the scan
 * record, so every lookup depends on EdelScanRecord's equals and hashCode. Row actions go out
 * through four optional listener properties, and getCheckedDevices reads back the switch states.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager as BtM
import com.lornetec.edelkroneapp.bluetooth.EdelScanRecord
import com.lornetec.edelkroneapp.bluetooth.FirmwareDeviceEntry
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.lib.EdlSetup_t.EdlSetup_FirmwareError
import com.lornetec.edelkroneapp.lib.EdlSetup_t.EdlSetup_None
import com.lornetec.edelkroneapp.util.Utils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * [RecyclerView.Adapter] that can display a [EdelScanRecord]
 */
class ScanRecordRecyclerViewAdapter(
    val context:Context?,
    val data: MutableList<EdelScanRecord>
) : RecyclerView.Adapter<ScanRecordRecyclerViewAdapter.DeviceViewHolder>() {


    /**
     * Time a record was first seen in firmware-error mode. swapData keeps such a record out of
     * data until more than 3000 ms have passed since this time, and the entry stays until the
     * record goes stale.
     */
    private val firmwareErrorMap = HashMap<EdelScanRecord, Date>()
    /**
     * Time each record was first seen. Its key set is the set of known devices that swapData
     * compares with each new scan to find stale ones.
     */
    private val firstSeenMap = HashMap<EdelScanRecord, Date>()
    /**
     * Connect switch state per record. The switch listener writes it and bind defaults it to
     * false; getCheckedDevices reads it and swapData clears it for stale records.
     */
    private val checkedMap = HashMap<EdelScanRecord, Boolean>()

    /**
     * Stays -1 until the first swapData call, which stores the current time once.
     */
    private var startTimeMillis: Long = -1
    /**
     * Becomes true only once the firmware update dialog has actually been shown, so later binds do
     * not open it again. It stays false while the saved preference suppresses the dialog.
     */
    private var isShowDialogMsg = false
    /**
     * Each listener is optional, and its events are dropped while the property is null.
     */
    var scanDeviceConnectCheckListener: ScanDeviceConnectCheckChangedListener? = null
    var scanDeviceESPUpdateClickListener: ScanDeviceESPUpdateClickListener? = null
    var scanDeviceOptionalUpdateClickListener: ScanDeviceOptionalUpdateClickListener? = null
    var scanDeviceConnectWifiChannelListener:ScanDeviceConnectWifiChannelChangedListener? = null

    /**
     * Update kind passed with the optional update click. It is shared by all rows, so each bind
     * copies it into rowUpdateType before setting the click listener.
     */
    private var updateType = "stm"

    /**
     * Inflates a row and gives its channel spinner an adapter over StaticVariables.wifiChannels
     * once per view. Bind then only changes the selection, with position p meaning channel p + 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_device_list, parent, false)
        view.findViewById<AppCompatSpinner>(R.id.device_list_row_wifi_channel_spinner).adapter =
            ArrayAdapter(parent.context, android.R.layout.simple_spinner_item, StaticVariables.wifiChannels)
        return DeviceViewHolder(view)
    }


    /**
     * Counts the shared data list, which swapData edits in place.
     */
    override fun getItemCount(): Int = data.size

    /**
     * Rebinds every view of the row from the record, because rows are recycled and any setting
     * left by a previous record must be overwritten. The holder keeps no view references, so the
     * findViewById calls run on each bind.
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {

            val scanRecord = data[position]

            val edelAdvData = BtM.getEdelAdvData(scanRecord)
            val deviceType = BtM.getDeviceType(scanRecord)

            val canBusActive = BtM.getDeviceCanbusActive(scanRecord)

            if(canBusActive == true)
                holder.itemView.findViewById<AppCompatImageView>(R.id.device_list_row_can_bus_image).visibility = View.VISIBLE
            else
                holder.itemView.findViewById<AppCompatImageView>(R.id.device_list_row_can_bus_image).visibility = View.GONE

            // A record is a CAN bus slave when its mode configuration is EdlSetup_None while CAN
            // bus is active. Such rows get a disabled switch, no signal icon and an error popup on
            // tap, and swapData sorts them last.
            var isCanbusSlave:Boolean = false

            if(BtM.getDeviceModeConfiguration(scanRecord) == EdlSetup_None && BtM.getDeviceCanbusActive(scanRecord) == true){
                holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch).isFocusable = false
                holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch).isClickable = false
                holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch).isEnabled = false

                isCanbusSlave = true
                holder.itemView.findViewById<AppCompatImageView>(R.id.device_list_row_signal_strength_image).visibility = View.GONE
            }
            else
            {
                // Re-enabled explicitly, since a recycled view may still carry the disabled state
                // of a slave row.
                holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch).isFocusable = true
                holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch).isClickable = true
                holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch).isEnabled = true

                isCanbusSlave = false
                holder.itemView.findViewById<AppCompatImageView>(R.id.device_list_row_signal_strength_image).visibility = View.VISIBLE
            }


            // The listener is set on every row but acts only for slave rows, whose disabled switch
            // cannot be used to connect. The message is parsed as HTML, with the flagged call from
            // API 24 (N) and the older call below it.
            holder.itemView.findViewById<ConstraintLayout>(R.id.device_list_row_device_parant_layout).setOnClickListener(View.OnClickListener {

                if(isCanbusSlave){
                    if(context != null){
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            val msg = Html.fromHtml(
                                context.getString(
                                    R.string.can_bus_pairing_slave_device_connect_error_msg
                                )
                               , FROM_HTML_MODE_COMPACT)
                            // Passing false hides the popup's close icon, leaving only the done
                            // button.
                            canbusSlaveDeviceConnectErrorPopup(context,msg as Spanned,false)
                        }
                        else{
                            val msg = Html.fromHtml(
                                context.getString(
                                    R.string.can_bus_pairing_slave_device_connect_error_msg
                                )
                            )
                            canbusSlaveDeviceConnectErrorPopup(context,msg as Spanned,false)
                        }

                    }
                }

            })


            // A tilt flag of 1 in the advertisement data selects the tilted form of the name; null
            // advertisement data counts as not tilted.
            holder.itemView.findViewById<AppCompatTextView>(R.id.device_list_row_device_name).text =
                BtM.getDeviceFormalName(
                    deviceType, (edelAdvData != null && edelAdvData.isTilted == 1.toShort())
                )

            android.util.Log.d("Devices", "checkedMap : ${checkedMap}")
            val updateButton = holder.itemView.findViewById<EdelButton>(R.id.row_device_update_available_button)
            // Hidden first, so a recycled row never keeps the button from an earlier device.
            updateButton?.visibility = View.GONE

            // The last entry of each version list is taken as the newest, and only minor version
            // numbers are compared with what the device advertises.
            var firmwareEntry: FirmwareDeviceEntry? = BtM.firmwareMap[deviceType]

            if (firmwareEntry != null) {

                var firmwareEntryEsp = if (firmwareEntry.versionsEsp.isNotEmpty()) firmwareEntry.versionsEsp[firmwareEntry.versionsEsp.lastIndex] else null
                var firmwareEntryStm = if (firmwareEntry.versionsStm.isNotEmpty()) firmwareEntry.versionsStm[firmwareEntry.versionsStm.lastIndex] else null

                // Example: an advertised minor of 3 against a newest minor of 5 shows the button.
                // When both the ESP and STM versions are behind, the STM check runs second, so
                // "stm" wins.
                if (firmwareEntryEsp != null && edelAdvData!!.esp32_fwVersionMinor < firmwareEntryEsp.versionMinor) {
                    holder.itemView.findViewById<EdelButton>(R.id.row_device_update_available_button)?.visibility = View.VISIBLE
                    updateType = "esp" //update esp
                    if(!isShowDialogMsg) context?.let { showUpdateFirmwareDialogMessage(it) }
                }
                if (firmwareEntryStm != null && edelAdvData!!.device_fwVersionMinor < firmwareEntryStm.versionMinor) {
                    holder.itemView.findViewById<EdelButton>(R.id.row_device_update_available_button)?.visibility = View.VISIBLE
                    updateType = "stm" // update stm
                    if(!isShowDialogMsg) context?.let { showUpdateFirmwareDialogMessage(it) }
                }
            }

            // Captured now, so the click later sends the value this bind produced rather than
            // whatever a later bind leaves in the shared field.
            val rowUpdateType = updateType
            holder.itemView.findViewById<EdelButton>(R.id.row_device_update_available_button)?.setOnClickListener(View.OnClickListener {
                scanDeviceOptionalUpdateClickListener?.onScanDeviceOptionalUpdateClick(scanRecord,rowUpdateType)
            })

            // This button sends no update kind; it reports the record and logs the tap through
            // Utils.buttonTap.
            holder.itemView.findViewById<EdelButton>(R.id.row_Device_esp_update_button).setOnClickListener(View.OnClickListener {
                scanDeviceESPUpdateClickListener?.onScanDeviceESPUpdateClick(scanRecord)
                Utils.buttonTap(context,"Update Esp(Wifi Ch)",null)
            })

            // The picker shows the channel the device advertises (CH1 at position 0). It is set before
            // the listener, and again only for another device or channel, so a rebind on the next scan
            // keeps the user's choice; a recycled row's spinner still reports it once laid out, so only
            // another channel than the device's is a change.
            val deviceWifiChannel = BtM.getDeviceWifiChannel(scanRecord)
            val wifiChannelSpinner = holder.itemView.findViewById<AppCompatSpinner>(R.id.device_list_row_wifi_channel_spinner)
            if (wifiChannelSpinner.tag != Pair(scanRecord, deviceWifiChannel)) {
                wifiChannelSpinner.tag = Pair(scanRecord, deviceWifiChannel)
                // Example: channel 6 selects position 5. Passing false skips the selection
                // animation.
                wifiChannelSpinner.setSelection(deviceWifiChannel - 1, false)
            }
            wifiChannelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Example: on a device that advertises channel 6, picking position 10 reports
                    // channel 11, while picking position 5 reports nothing.
                    if (position + 1 != deviceWifiChannel)
                        scanDeviceConnectWifiChannelListener?.onScanDeviceConnectWifiChannelChanged(scanRecord, position + 1)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            // The listener is attached before isChecked is set below. When a recycled switch shows
            // another state, setting it calls this listener with this record and its stored value,
            // and that call also reaches the external listener.
            holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch)
                .setOnCheckedChangeListener { _, isChecked ->
                    checkedMap[scanRecord] = isChecked
                    scanDeviceConnectCheckListener?.onScanDeviceConnectCheckChanged(
                        scanRecord,
                        isChecked
                    )
                }

                    // A record with no entry yet is stored as false, so every bound record has an
                    // explicit switch state.
                    val isDeviceChecked = checkedMap[scanRecord] 
            checkedMap[scanRecord] = isDeviceChecked.let { if(it == null) false else it }
            holder.itemView.findViewById<SwitchCompat>(R.id.device_list_row_connect_switch).isChecked = isDeviceChecked.let { if(it == null) false else it }

                // Signal strength values based on RSSI from Advertisement packet
                val signalLevel = calculateSignalLevel(scanRecord.rssi, 5)

                // Levels run from 0 to 4, and levels 0 and 1 both use the one-bar image.
                when (signalLevel) {
                    4 -> holder.itemView
                        .findViewById<AppCompatImageView>(R.id.device_list_row_signal_strength_image)
                        .setImageResource(R.drawable.fourdigit_signal)

                    3 -> holder.itemView
                        .findViewById<AppCompatImageView>(R.id.device_list_row_signal_strength_image)
                        .setImageResource(R.drawable.threedigit_signal)

                    2 -> holder.itemView
                        .findViewById<AppCompatImageView>(R.id.device_list_row_signal_strength_image)
                        .setImageResource(R.drawable.twodigit_signal)

                    else -> holder.itemView
                        .findViewById<AppCompatImageView>(R.id.device_list_row_signal_strength_image)
                        .setImageResource(R.drawable.onedigit_signal)
                }
    }


    /**
     * Builds the remember-choice popup for an available firmware update and shows it unless
     * "skipMsg" in the preferences is "checked". The done button saves the checkbox as "checked"
     * or "not_checked" with commit, which writes synchronously, so ticking the box suppresses the
     * dialog on later calls. The close icon dismisses without saving, and because the dialog is
     * not cancelable, only these two controls close it.
     */
    private fun showUpdateFirmwareDialogMessage(context:Context){
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.remember_choice_popup, null)
        val info_checkStatus = context.getSharedPreferences(PREFS_NAME,0).getString("skipMsg", "not_checked") // getting String
        val checkbox: CheckBox = view.findViewById(R.id.remember_choice_popup_checkbox)
        val tv = view.findViewById<TextView>(R.id.remember_choice_popup_message)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tv.setText(Html.fromHtml(context.getString(R.string.update_firmware_dialog_message), FROM_HTML_MODE_COMPACT))
        }
        else{
            tv.setText(Html.fromHtml(context.getString(R.string.update_firmware_dialog_message)))
        }
        builder.setView(view)
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        if (!info_checkStatus.equals("checked")) {
            // Clears the default dialog background so only the inflated layout is drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            isShowDialogMsg = true
        }

        view.findViewById<EdelButton>(R.id.remember_choice_popup_done_button).setOnClickListener(View.OnClickListener {
            val checkBoxResult = if (checkbox.isChecked) "checked" else "not_checked"
            val editor: SharedPreferences.Editor = context.getSharedPreferences(PREFS_NAME,0).edit()
            editor.putString("skipMsg", checkBoxResult)
            editor.commit()
            dialog.dismiss()

        })
        view.findViewById<ImageView>(R.id.remember_choice_popup_close).setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })

    }

    /**
     * Formats how long ago a time was, as text after the first_seen string. Under 5 s gives
     * just_now, under 60 s a count of seconds, under 60 minutes a count of minutes, and otherwise
     * whole hours, with the singular string for exactly 1. Each conversion truncates. Example: 150
     * s ago gives 2 with minutes_ago, and 3700 s gives 61 minutes, so 1 with hour_ago.
     */
    private fun getTimeSinceString(context: Context, timeMilliseconds: Long): String {
        var tagString = context.resources.getString(R.string.first_seen) + " "
        val diff = (System.currentTimeMillis() - timeMilliseconds)
        val diffSeconds = TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS)
        if (diffSeconds < 5) {
            return tagString + context.resources.getString(R.string.just_now)
        } else if (diffSeconds < 60) {
            tagString += diffSeconds
            return tagString + " " + context.resources.getString(R.string.seconds_ago)
        }
        val diffMinutes = TimeUnit.MINUTES.convert(diffSeconds, TimeUnit.SECONDS)
        if (diffMinutes < 60) {
            tagString += diffMinutes
            if (diffMinutes == 1L) {
                tagString += " " + context.resources.getString(R.string.minute_ago)
            } else {
                tagString += " " + context.resources.getString(R.string.minutes_ago)
            }
            return tagString
        }
        val diffHours = TimeUnit.HOURS.convert(diffMinutes, TimeUnit.MINUTES)
        tagString += diffHours
        if (diffHours == 1L) {
            tagString += " " + context.resources.getString(R.string.hour_ago)
        } else {
            tagString += " " + context.resources.getString(R.string.hours_ago)
        }
        return tagString
    }

    /**
     * Merges one scan result into the displayed list. Known records are replaced in place and
     * rebound, new records are appended unless still inside their firmware-error delay, and
     * records seen before but absent now are removed and reported as unchecked. deviceSet is
     * copied from firstSeenMap before the loop, so it holds only records known from earlier scans.
     */
    fun swapData(data: List<EdelScanRecord>) {
        val deviceSet = HashSet(firstSeenMap.keys)
        for (scanRecord in data) {

            // Exclude from counting FirmwareError device until it has been
            // present for atleast 3s (3000ms) before adding it to results.
            if (BtM.getDeviceModeConfiguration(scanRecord) == EdlSetup_FirmwareError) {
                if (firmwareErrorMap[scanRecord] == null) {
                    firmwareErrorMap[scanRecord] = Date()
                }
            }
            if (firstSeenMap[scanRecord] == null) {
                firstSeenMap[scanRecord] = Date()
            }
            // indexOf relies on equals, so a fresh record equal to a listed one replaces it at the
            // same index.
            val ix = this.data.indexOf(scanRecord)
            if (ix != -1) {
                this.data[ix] = scanRecord
                // Unit as payload marks a partial change, so the default item animator reuses the
                // same holder instead of cross-fading. The default payload overload still runs the
                // full onBindViewHolder.
                notifyItemChanged(ix, Unit)
            } else {
                val mapFirstSeenTimeMilliseconds =
                    firmwareErrorMap[scanRecord]
                // Example: a record first seen in firmware-error mode at time t stays out at t + 2
                // s and is added by the first scan after t + 3 s.
                if (mapFirstSeenTimeMilliseconds != null) {
                    if (System.currentTimeMillis() - mapFirstSeenTimeMilliseconds.time > 3 * 1000) {
                        this.data.add(scanRecord)
                        // The appended item sits at the last index, so that is the index notified.
                        notifyItemInserted(this.data.size - 1)
                    }
                } else {
                    this.data.add(scanRecord)
                    notifyItemInserted(this.data.size - 1)
                }
            }
        }

        // The remaining device set is all stale devices not in the given data set.
        // Used to remove stale actively checked "connect" device.
        deviceSet.removeAll(data)
        if (startTimeMillis == -1L) {
            startTimeMillis = System.currentTimeMillis()
        }

            // Each stale record loses all its map entries and leaves the list if it was shown. It
            // is also reported unchecked to the connect listener, even when its switch was off or
            // it was never shown.
            deviceSet.forEach { scanRecord ->
            firstSeenMap.remove(scanRecord)
            checkedMap.remove(scanRecord) // Ensure unchecking disconnected device
            firmwareErrorMap.remove(scanRecord)
            val ix = this.data.indexOf(scanRecord)
            if (ix != -1) {
                this.data.removeAt(ix)
                notifyItemRemoved(ix)
            }
            scanDeviceConnectCheckListener?.onScanDeviceConnectCheckChanged(scanRecord, false)
        }

        // Canbus slave devices are sorted after the others
        if (this.data.size > 1) {
            // sortBy is stable and false orders before true, so non-slave rows keep their order
            // ahead of slave rows.
            this.data.sortBy { scanRecord ->
                BtM.getDeviceModeConfiguration(scanRecord) ==
                        EdlSetup_None && BtM.getDeviceCanbusActive(scanRecord) == true
            }
        }
    }

    /**
     * @return Set of currently checked connected scan records, given "connect" switch on is checked.
     */
    fun getCheckedDevices(): Set<EdelScanRecord> {
        // Only records still in data whose stored switch state is true are returned. swapData
        // drops stale records, so they never appear here.
        val set: MutableSet<EdelScanRecord> = HashSet()
        for (scanRecord in data) {
            if (checkedMap[scanRecord] != null && checkedMap[scanRecord]!!) {
                set.add(scanRecord)
            }
        }
        return set
    }


    /**
     * Holds just the row view; every child lookup happens during bind.
     */
    class DeviceViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)


    /**
     * Maps RSSI in dBm to a level from 0 to numLevels - 1 on a linear scale between -88 and -60.
     * The product is truncated to Int before the integer division by 28. Example with 5 levels:
     * -74 gives (14 × 4) / 28 = 2, -61 gives 108 / 28 = 3 and -81 gives 1; -88 or lower gives 0,
     * and -60 or higher gives 4.
     */
    private fun calculateSignalLevel(rssi: Int, numLevels: Int): Int {
        val MIN_RSSI = -88
        val MAX_RSSI = -60
        if (rssi <= MIN_RSSI) {
            return 0
        } else if (rssi >= MAX_RSSI) {
            return numLevels - 1
        } else {
            val inputRange = MAX_RSSI - MIN_RSSI
            val outputRange = numLevels - 1
            return ((rssi + Math.abs(MIN_RSSI)).toFloat() * outputRange
                    ).toInt() / inputRange
        }
    }

    /**
     * Shows the shared popup layout as a plain message: the checkbox row is hidden and bool
     * decides whether the close icon stays visible. It uses the framework AlertDialog, is not
     * cancelable, and both remaining controls only dismiss it.
     */
    private fun canbusSlaveDeviceConnectErrorPopup(context:Context,msg:Spanned,bool:Boolean){

        val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.remember_choice_popup, null)
        val tv = view.findViewById<TextView>(R.id.remember_choice_popup_message)
        tv.setText(msg)
        val cancel_button:ImageView = view.findViewById(R.id.remember_choice_popup_close)
        if(!bool){
            cancel_button.visibility = View.GONE
        }
        view.findViewById<LinearLayout>(R.id.checkbox_linear_layout).visibility = View.GONE
        builder.setView(view)
        builder.setCancelable(false)
        val dialog: android.app.AlertDialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        view.findViewById<EdelButton>(R.id.remember_choice_popup_done_button).setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
        cancel_button.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
        })
    }

    /**
     * Reports each connect switch change, plus false for each record that swapData drops as stale.
     */
    interface ScanDeviceConnectCheckChangedListener {
        fun onScanDeviceConnectCheckChanged(scanRecord: EdelScanRecord, isChecked: Boolean)
    }

    interface ScanDeviceESPUpdateClickListener {
        fun onScanDeviceESPUpdateClick(scanRecord: EdelScanRecord)
    }

    /**
     * updateType is "esp" or "stm", the only values bind assigns to the field.
     */
    interface ScanDeviceOptionalUpdateClickListener {
        fun onScanDeviceOptionalUpdateClick(scanRecord: EdelScanRecord,updateType:String)
    }

    /**
     * wifiChannel is the 1-based channel the user picked, which is never the channel the device
     * advertises.
     */
    interface ScanDeviceConnectWifiChannelChangedListener {
        fun onScanDeviceConnectWifiChannelChanged(scanRecord: EdelScanRecord,wifiChannel:Int)
    }

    companion object {
        /**
         * Preferences file holding the update dialog's "skipMsg" choice.
         */
        private const val PREFS_NAME = "checkBoxDialogSP"
    }
}
