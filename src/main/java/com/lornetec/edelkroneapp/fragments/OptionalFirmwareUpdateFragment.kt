/*
 * Builds a screen that compares a Bluetooth device's two firmware parts, shown as "esp" (labelled
 * radio) and "stm" (labelled firmware), against the newest entries in
 * EdelBluetoothManager.firmwareMap for that device type, and offers an update for each. Data flows
 * from the shared scanRecord: onViewCreated reads the advertised minor versions and reference
 * versions, then getEspStaticVersions and getStmStaticVersions collect the newer entries and build
 * changelog text. Each then calls updateView, which fills the labels and finally calls
 * setupTimeText for the estimated duration. The click handlers set the shared updateType and hand
 * the single-record connectSet to checkScanRecordsAndConnect.
 */
package com.lornetec.edelkroneapp.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelScanRecord
import com.lornetec.edelkroneapp.bluetooth.FirmwareDeviceEntry
import com.lornetec.edelkroneapp.bluetooth.FirmwareEntry
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.entities.VersionEntity
import com.lornetec.edelkroneapp.lib.EdlDevice_t

/**
 * Screen for one scanned device; it keeps per-instance version numbers and text buffers, while the
 * device to show and the chosen update kind live in the companion object.
 */
class OptionalFirmwareUpdateFragment : EdelFragment() {
    /**
     * Companion fields are shared by every instance and outlive a single fragment, so they must be
     * set before the view is created and cleared by whoever is done with them.
     */
    companion object {
        /**
         * Holds "stm" or "esp" after an update button is pressed and "" after the back button; it
         * is written here just before checkScanRecordsAndConnect runs.
         */
        var updateType = ""
        /**
         * Device whose versions are shown; if it is null when the view is created, no version text
         * is filled and connectSet stays empty.
         */
        var scanRecord: EdelScanRecord? = null
    }

    /**
     * Device-side versions; only the minor parts come from the advertisement, and the majors stay
     * 0, so "Current" always reads as 0.minor.
     */
    private var majorEspVersion: Int = 0
    private var minorEspVersion: Int = 0
    private var majorStmVersion: Int = 0
    private var minorStmVersion: Int = 0
    /**
     * Reference versions taken from the last entry of each list in firmwareMap; they stay 0 when
     * the list is empty or the device type has no entry.
     */
    private var refMajorEspVersion: Int = 0
    private var refMinorEspVersion: Int = 0
    private var refMajorStmVersion: Int = 0
    private var refMinorStmVersion: Int = 0

    /**
     * Minute counts passed to the notice popup; setupTimeText writes the same numbers as literals,
     * so changing these fields alone leaves the on-screen text unchanged.
     */
    private var updateEspTimeForSamsung: Int = 18
    private var updateStmTimeForSamsung: Int = 4
    /**
     * Written by setupTimeText from the device name and read by the popup handlers; they stay 0 if
     * setupTimeText never ran for that part.
     */
    private var normallyEspTime: Int = 0
    private var normallyStmTime: Int = 0
    /**
     * A single unit string for both parts, holding whichever unit setupTimeText wrote last.
     */
    private var normallyTimeText: String = ""

    /**
     * Holds at most the one scanRecord and is passed whole to checkScanRecordsAndConnect by both
     * update buttons.
     */
    private var connectSet: HashSet<EdelScanRecord> = HashSet<EdelScanRecord>()

    /**
     * Changelog buffers built by the get*StaticVersions methods: "Radio" text belongs to esp and
     * "Firmware" text to stm. The expanded texts are appended to with +=, never reset.
     */
    private var expandedRadioVersionInfoText = ""
    private var expandedFirmwareVersionInfoText = ""
    /**
     * Short texts for the collapsed view: a header plus one changelog, or "" when nothing is
     * newer.
     */
    private var collapsedRadioVersionInfoText = ""
    private var collapsedFirmwareVersionInfoText = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_optional_update, container, false)
    }

    /**
     * Fills the version panels first, then wires the click handlers, so the panel text and the
     * time fields are set before any tap can read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole version pass is skipped without a scan record; the handlers below are still
        // attached but would connect an empty set.
        if (scanRecord != null) {
            // Both lookups use the same record; the advertisement supplies the device's installed
            // minor versions, and the type selects the firmwareMap entry.
            val advData = EdelBluetoothManager.getEdelAdvData(scanRecord!!)
            val deviceType: EdlDevice_t = EdelBluetoothManager.getDeviceType(scanRecord!!)
            val firmwareData: FirmwareDeviceEntry? = EdelBluetoothManager.firmwareMap[deviceType]

            if (firmwareData != null) {
                // The last element of each list serves as the reference version, and the compare
                // loops start from that same element.
                val versionEntityEsp: FirmwareEntry? =
                    if (firmwareData.versionsEsp.isNotEmpty()) firmwareData.versionsEsp[firmwareData.versionsEsp.size - 1] else null
                val versionEntityStm: FirmwareEntry? =
                    if (firmwareData.versionsStm.isNotEmpty()) firmwareData.versionsStm[firmwareData.versionsStm.size - 1] else null

                // A missing list entry turns into 0 here, so a device type with no stm entries
                // shows a reference of 0.0.
                refMinorStmVersion = versionEntityStm?.versionMinor ?: 0
                refMajorStmVersion = versionEntityStm?.versionMajor ?: 0
                majorStmVersion = 0
                // The advertised bytes are widened with toInt(); the compare loops check only
                // these minor numbers against each entry's versionMinor.
                minorStmVersion = advData.device_fwVersionMinor.toInt()
                majorEspVersion = 0
                minorEspVersion = advData.esp32_fwVersionMinor.toInt()
                refMajorEspVersion = versionEntityEsp?.versionMajor ?: 0
                refMinorEspVersion = versionEntityEsp?.versionMinor ?: 0

                // The version lists and updateView are reached only when the name lookup returns a
                // non-empty result; otherwise the panels keep whatever the layout gives them.
                if (EdelBluetoothManager.getDeviceNameForAdvName(
                        scanRecord?.bluetoothDevice?.name
                    ) != ""
                ) {
                    // esp is processed before stm, so the stm call to setupTimeText runs last and
                    // sets normallyTimeText last.
                    getEspStaticVersions(firmwareData, minorEspVersion)
                    getStmStaticVersions(firmwareData, minorStmVersion)
                }
            }

            // The record is added even when firmwareMap has no entry for its type, so the update
            // buttons can still connect.
            connectSet.add(scanRecord!!)
        }

        // The update type must be set before checkScanRecordsAndConnect runs, because the shared
        // updateType is the only record of which part the user picked.
        requireView().findViewById<EdelButton>(R.id.optional_firmware_stm_update_button)
            ?.setOnClickListener {
                updateType = "stm"
                EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
            }

        requireView().findViewById<EdelButton>(R.id.optional_firmware_esp_update_button)
            ?.setOnClickListener {
                updateType = "esp"
                EdelBluetoothManager.checkScanRecordsAndConnect(connectSet)
            }

        // Leaves the screen, restarts scanning with false as the argument, and clears updateType
        // so a later connection does not carry the old choice.
        requireView().findViewById<AppCompatImageView>(R.id.optional_update_back_button)
            ?.setOnClickListener {
                activity?.onBackPressed()
                EdelBluetoothManager.startScanning(false)
                updateType = ""
            }

        // The popup is attached only when the manufacturer string matches exactly and SDK_INT is
        // above 28 (API 29 or later); the same check in setupTimeText picks the longer text.
        if (Build.MANUFACTURER == "samsung" && Build.VERSION.SDK_INT > 28) {
            requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_time_text)
                ?.setOnClickListener {
                    showNoticePopup(
                        updateEspTimeForSamsung.toString(),
                        normallyEspTime.toString(),
                        normallyTimeText
                    )
                }
            requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_time_text)
                ?.setOnClickListener {
                    showNoticePopup(
                        updateStmTimeForSamsung.toString(),
                        normallyStmTime.toString(),
                        normallyTimeText
                    )
                }
        }

        // Expands the firmware (stm) panel by hiding the button, time text, icon and short text
        // and showing the scroll with the full changelog; the show-less handler below reverses
        // every one of these changes.
        requireView().findViewById<AppCompatImageView>(R.id.optional_update_firmware_show_more_button)
            ?.setOnClickListener {
                requireView().findViewById<EdelButton>(R.id.optional_firmware_stm_update_button)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_time_text)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_stm_time_text_image)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_firmware_show_more_button)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_what_is_new_text)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_firmware_show_less_button)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<NestedScrollView>(R.id.optional_firmware_stm_info_scroll)
                    ?.setVisibility(View.VISIBLE)
            }

        // Restores the collapsed firmware panel; it also sets the time text and icon to VISIBLE,
        // whatever state updateView left them in.
        requireView().findViewById<AppCompatImageView>(R.id.optional_update_firmware_show_less_button)
            ?.setOnClickListener {
                requireView().findViewById<EdelButton>(R.id.optional_firmware_stm_update_button)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_time_text)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_stm_time_text_image)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_firmware_show_more_button)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_what_is_new_text)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_firmware_show_less_button)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<NestedScrollView>(R.id.optional_firmware_stm_info_scroll)
                    ?.setVisibility(View.GONE)
            }

        // Same expand and collapse pair as above, for the radio (esp) panel and its scroll.
        requireView().findViewById<AppCompatImageView>(R.id.optional_update_radio_show_more_button)
            ?.setOnClickListener {
                requireView().findViewById<EdelButton>(R.id.optional_firmware_esp_update_button)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_time_text)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_esp_time_text_image)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_radio_show_more_button)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_what_is_new_text)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_radio_show_less_button)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<NestedScrollView>(R.id.optional_firmware_radio_info_scroll)
                    ?.setVisibility(View.VISIBLE)
            }

        requireView().findViewById<AppCompatImageView>(R.id.optional_update_radio_show_less_button)
            ?.setOnClickListener {
                requireView().findViewById<EdelButton>(R.id.optional_firmware_esp_update_button)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_time_text)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_esp_time_text_image)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_radio_show_more_button)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_what_is_new_text)
                    ?.setVisibility(View.VISIBLE)
                requireView().findViewById<AppCompatImageView>(R.id.optional_update_radio_show_less_button)
                    ?.setVisibility(View.GONE)
                requireView().findViewById<NestedScrollView>(R.id.optional_firmware_radio_info_scroll)
                    ?.setVisibility(View.GONE)
            }

    }

    /**
     * Collects every stm entry whose minor version is above the device's, builds the collapsed and
     * expanded changelog texts, and passes the list to updateView. For example, with entry minors
     * [3, 5, 7] and device minor 5, it walks 7, 5, 3. Only 7 qualifies, so the collapsed text is
     * the first line of 7's changelog, the expanded text gets a header plus
     * "\n<major>.7\n*<changelog>\n", and one VersionEntity is passed on.
     */
    private fun getStmStaticVersions(firmwareData: FirmwareDeviceEntry, deviceStm: Int) {
        val versions: MutableList<VersionEntity> = ArrayList<VersionEntity>()
        var count = 0
        var visible = false

        // The walk runs in reverse list order, so the first step is the same last entry that was
        // used as the reference version.
        for (uvE in firmwareData.versionsStm.reversed()) {
            count++
            if (count == 1) {
                // For the first entry, only the first line of a multi-line changelog goes into the
                // collapsed text, and visible marks that the collapsed text is already set.
                if (deviceStm < uvE.versionMinor) {
                    collapsedFirmwareVersionInfoText = if (uvE.changelog.contains("\n")) {
                        String.format(
                            "What is NEW?\n\n%s",
                            uvE.changelog.split("\n")[0]
                        )
                    } else {
                        String.format("What is NEW?\n\n%s", uvE.changelog)
                    }
                    visible = true
                }

                // The header is added on the first step even when nothing is newer, so an
                // up-to-date device still leaves a header-only expanded text.
                expandedFirmwareVersionInfoText += String.format("\nWhat is NEW?\n\n")
            }

            // Major numbers take no part in this test; an entry counts as newer only by its minor
            // number.
            if (deviceStm < uvE.versionMinor) {
                // This branch runs only when the first entry was not newer but a later one is;
                // that entry's full changelog is used, not just its first line.
                if (!visible) {
                    collapsedFirmwareVersionInfoText =
                        String.format("What is NEW?\n\n%s", uvE.changelog)
                    visible = true
                }

                // Every entry that passes, not only the newest, is added; updateView uses only
                // whether the list is empty.
                versions.add(
                    VersionEntity(uvE.versionMajor, uvE.versionMinor, uvE.changelog)
                )

                expandedFirmwareVersionInfoText += String.format(
                    "\n%d.%d\n",
                    uvE.versionMajor, uvE.versionMinor
                )
                expandedFirmwareVersionInfoText += String.format("*%s\n", uvE.changelog)
            }
        }
        // An empty list makes updateView show the up-to-date state.
        updateView(versions, "stm")
    }

    /**
     * Same algorithm as getStmStaticVersions, applied to versionsEsp and writing the radio text
     * buffers.
     */
    private fun getEspStaticVersions(firmwareData: FirmwareDeviceEntry, deviceEsp: Int) {
        val versions: MutableList<VersionEntity> = ArrayList<VersionEntity>()
        var count = 0
        var visible = false

        // As with stm, the reversed walk begins at the entry that was used for refMajorEspVersion
        // and refMinorEspVersion.
        for (uvE in firmwareData.versionsEsp.reversed()) {
            count++
            if (count == 1) {
                if (deviceEsp < uvE.versionMinor) {
                    collapsedRadioVersionInfoText = if (uvE.changelog.contains("\n")) {
                        String.format(
                            "What is NEW?\n\n%s",
                            uvE.changelog.split("\n")[0]
                        )
                    } else {
                        String.format("What is NEW?\n\n%s", uvE.changelog)
                    }
                    visible = true
                }

                expandedRadioVersionInfoText += String.format("\nWhat is NEW?\n\n")
            }

            if (deviceEsp < uvE.versionMinor) {
                if (!visible) {
                    collapsedRadioVersionInfoText =
                        String.format("What is NEW?\n\n%s", uvE.changelog)
                    visible = true
                }

                versions.add(
                    VersionEntity(uvE.versionMajor, uvE.versionMinor, uvE.changelog)
                )

                expandedRadioVersionInfoText += String.format(
                    "\n%d.%d\n",
                    uvE.versionMajor, uvE.versionMinor
                )
                expandedRadioVersionInfoText += String.format("*%s\n", uvE.changelog)
            }
        }
        updateView(versions, "esp")
    }

    /**
     * Shows a cancelable dialog with the longer estimate and the usual one; nothing is shown when
     * the fragment has no context. For example, ("18", "3", "minutes") gives "The update may take
     * 18 minutes… approximately take 3 minutes…".
     */
    private fun showNoticePopup(time: String?, normallyTime: String?, timeText: String?) {
        val context: Context? = getContext()
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Notice")
            // The three arguments fill the three %s slots in order: the longer time, the usual
            // number, then its unit.
            val message = String.format(
                "The update may take %s minutes to complete." +
                        " (Normally,  it would approximately take %s %s. However, due to a Bluetooth bug regarding the Android 10 and Samsung S10 series phones, it’ll take longer." +
                        " If you have another phone & OS combination, we recommend you to use that for faster update.)", time, normallyTime, timeText
            )
            builder.setMessage(message)
            builder.setCancelable(true)

            // The OK handler is empty; pressing it only closes the dialog.
            builder.setPositiveButton(
                "OK"
            ) { _: DialogInterface?, _: Int ->
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Picks an estimated duration from the advertised device name, stores it for the popup, and
     * writes the time text for the chosen part. Three cases follow: the manufacturer branch with
     * red text, the normal branch with the computed time, and a fixed one-minute text when no scan
     * record is set.
     */
    private fun setupTimeText(type: String) {
        if (scanRecord != null) {
            val device = scanRecord!!.bluetoothDevice

            // For the stm part the listed name groups map to 20, 35 or 45, and for esp every
            // listed name maps to 3; a name in the 35 group with type "stm" gives "This update
            // might take 35 seconds to complete." Unlisted names get 1 for either part.
            val time: Int = when (device.name) {
                "EdlCtrl" -> 3
                "JibONE", "SldMdlV2", "SldrOne", "SldrOnePr" -> if (type == "stm") 20 else 3
                "HeadOne", "HeadMdlv20", "DollyPlsPr", "DollyOne", "DollyPls", "HeadPlsPr" -> if (type == "stm") 35 else 3
                "SldMdlV3" -> if (type == "stm") 45 else 3
                else ->  1
            }

            // Any type other than "esp" is stored as the stm time.
            if (type == "esp") {
                normallyEspTime = time
            } else {
                normallyStmTime = time
            }

            // The unit follows the type here, minutes for esp and seconds for stm, and is also
            // stored in the shared field the popups read.
            val timeText = if (type == "esp") "minutes" else "seconds"
            normallyTimeText = timeText

            // This branch ignores the name-based time and writes the literal 18 or 4 followed by
            // "minutes".
            if (Build.MANUFACTURER == "samsung" && Build.VERSION.SDK_INT > 28) {
                val updateText = String.format(
                    "This update might take %s %s to complete.\nImportant notice for Samsung & Android 10 users",
                    if (type == "esp") 18 else 4, "minutes"
                )
                val spannableString = SpannableString(updateText)

                // The red span is set by counting back from the end of the text, 37 to 31, which
                // colors six characters of the fixed trailing notice sentence; editing that
                // sentence shifts which characters turn red.
                spannableString.setSpan(
                    ForegroundColorSpan(getColor(R.color.dragon_frame_red)),
                    spannableString.length - 37,
                    spannableString.length - 31,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                if (type == "esp") {
                    requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_time_text)
                        ?.setText(spannableString)
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_time_text)
                        ?.setText(spannableString)
                }
            } else {
                if (type == "esp") {
                    requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_time_text)
                        ?.setText(String.format("This update might take %s %s to complete.", time, timeText))
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_time_text)
                        ?.setText(String.format("This update might take %s %s to complete.", time, timeText))
                }
            }
        } else {
            // Without a scan record, both parts get the same fixed one-minute text, and the stored
            // times and unit are left unchanged.
            if (type == "esp") {
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_time_text)
                    ?.setText(String.format("This update might take 1 minutes to complete."))
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_time_text)
                    ?.setText(String.format("This update might take 1 minutes to complete."))
            }
        }
    }

    /**
     * Applies either the update-available or the up-to-date state to one part's views, chosen by
     * type; types other than "esp" and "stm" change nothing.
     */
    private fun updateView(versions: List<VersionEntity>, type: String) {
        val context = getContext()
        if (context != null) {
            (context as Activity?)!!.runOnUiThread {
                if (type == "esp") {
                    // A non-empty list means at least one newer entry: the panel turns red,
                    // enables the button, shows the short changelog and the show-more control, and
                    // loads the full changelog into the scroll text.
                    if (versions.isNotEmpty()) {
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_version_text)
                            ?.setText(
                                String.format(
                                    "- Current Firmware Version: %s.%s -\n- Available Firmware Version: %s.%s -",
                                    majorEspVersion,
                                    minorEspVersion,
                                    refMajorEspVersion,
                                    refMinorEspVersion
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_version_desc)
                            ?.setText("New firmware update is available.")
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_version_desc)
                            ?.setTextColor(getColor(R.color.red))
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_title)
                            ?.setTextColor(getColor(R.color.red))
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_what_is_new_text)
                            ?.setText(collapsedRadioVersionInfoText)
                        requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_esp_tick_image)
                            ?.setImageDrawable(
                                resources.getDrawable(R.drawable.update_warn, null)
                            )
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_esp_update_button)
                            ?.setTextColor(getColor(R.color.red))
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_esp_update_button)
                            ?.setEnabled(true)
                        requireView().findViewById<AppCompatImageView>(R.id.optional_update_radio_show_more_button)
                            ?.setVisibility(View.VISIBLE)
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_radio_info_scrollable_text)
                            ?.setText(expandedRadioVersionInfoText)
                        setupTimeText("esp")
                    } else {
                        // Up to date: only the reference version is shown, the panel uses the
                        // turquise color, and the short text, time text and icon are cleared or
                        // hidden.
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_version_text)
                            ?.setText(
                                String.format(
                                    "- Latest Firmware Version: %s.%s -",
                                    refMajorEspVersion,
                                    refMinorEspVersion
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_version_desc)
                            ?.setText("Your firmware is up-to-date.")
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_version_desc)
                            ?.setTextColor(getColor(R.color.turquise))
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_title)
                            ?.setTextColor(getColor(R.color.turquise))
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_what_is_new_text)
                            ?.setText("")
                        requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_esp_tick_image)
                            ?.setImageDrawable(
                                resources.getDrawable(R.drawable.fim_ok, null)
                            )
                        // The time text is hidden here, but setupTimeText below still writes into
                        // it.
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_esp_time_text)
                            ?.setVisibility(View.GONE)
                        requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_esp_time_text_image)
                            ?.setVisibility(View.GONE)
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_esp_update_button)
                            ?.setTextColor(getColor(R.color.disabled))
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_esp_update_button)
                            ?.setEnabled(false)
                        // Called in both branches, so the stored times and unit are updated even
                        // when no update is offered.
                        setupTimeText("esp")
                    }
                } else if (type == "stm") {
                    // The stm branch mirrors esp, except that the collapsed text is underlined
                    // instead of set as plain text.
                    if (versions.isNotEmpty()) {
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_version_text)
                            ?.setText(
                                String.format(
                                    "- Current Firmware Version: %s.%s -\n- Available Firmware Version: %s.%s -",
                                    majorStmVersion,
                                    minorStmVersion,
                                    refMajorStmVersion,
                                    refMinorStmVersion
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_version_desc)
                            ?.setText("New firmware update is available.")
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_version_desc)
                            ?.setTextColor(getColor(R.color.red))
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_firmware_title)
                            ?.setTextColor(getColor(R.color.red))
                        // The underline covers the text from index 0 for as many characters as the
                        // what_is_mew_text resource holds, so that resource's length must not
                        // exceed the collapsed text's length.
                        val spannableString =
                            SpannableString(collapsedFirmwareVersionInfoText)
                        spannableString.setSpan(
                            UnderlineSpan(),
                            0,
                            resources.getString(R.string.what_is_mew_text).length,
                            0
                        )
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_what_is_new_text)
                            ?.setText(spannableString)
                        requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_stm_tick_image)
                            ?.setImageDrawable(
                                resources.getDrawable(R.drawable.update_warn, null)
                            )
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_stm_update_button)
                            ?.setEnabled(true)
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_stm_update_button)
                            ?.setTextColor(getColor(R.color.red))
                        requireView().findViewById<AppCompatImageView>(R.id.optional_update_firmware_show_more_button)
                            ?.setVisibility(View.VISIBLE)
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_info_scrollable_text)
                            ?.setText(expandedFirmwareVersionInfoText)
                        // As in the esp branch, the time text is written last, after the button
                        // has been enabled.
                        setupTimeText("stm")
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_version_text)
                            ?.setText(
                                String.format(
                                    "- Latest Firmware Version: %s.%s -",
                                    refMajorStmVersion,
                                    refMinorStmVersion
                                )
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_version_desc)
                            ?.setText("Your firmware is up-to-date.")
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_version_desc)
                            ?.setTextColor(getColor(R.color.turquise))
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_firmware_title)
                            ?.setTextColor(getColor(R.color.turquise))
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_what_is_new_text)
                            ?.setText("")
                        requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_stm_tick_image)
                            ?.setImageDrawable(
                                resources.getDrawable(R.drawable.fim_ok, null)
                            )
                        requireView().findViewById<AppCompatTextView>(R.id.optional_firmware_stm_time_text)
                            ?.setVisibility(View.GONE)
                        requireView().findViewById<AppCompatImageView>(R.id.optional_firmware_stm_time_text_image)
                            ?.setVisibility(View.GONE)
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_stm_update_button)
                            ?.setEnabled(false)
                        requireView().findViewById<EdelButton>(R.id.optional_firmware_stm_update_button)
                            ?.setTextColor(getColor(R.color.disabled))
                        setupTimeText("stm")
                    }
                }
            }
        }
    }

    /**
     * Resolves a color resource through ContextCompat; when the fragment has no context it returns
     * 0, which is a fully transparent color value, instead of throwing.
     */
    private fun getColor(resourceId: Int): Int {
        val context = getContext()
        return if (context != null) ContextCompat.getColor(
            context,
            resourceId
        ) else 0
    }

    /**
     * Empty on purpose: nothing on this screen is reloaded on refresh, because all the content is
     * built once in onViewCreated.
     */
    override fun refresh() {}

    /**
     * Identifies this screen to code that switches between EdelFragment types.
     */
    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_OPTIONAL_FIRMWARE
}
