/*
 * Shows the app settings screen, loading each control's state from SharedPreferences and saving
 * user changes back. The stay-connected spinner and the incline switch write to their own
 * preference files as soon as they change, while the unit switch is only saved to "SETTINGS" when
 * the Done button is pressed. Done also sends the connected device's class name through
 * Utils.sendDeviceSettings and then leaves the screen. The incline row is made visible only for
 * slide-module hardware, whether connected directly or reported as a remote module. The other
 * buttons open a video playlist, the bug reporter and an info dialog.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ImageButton

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.MainActivity
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.adapters.SettingsPowerOffSpinnerAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.device.DollyOne
import com.lornetec.edelkroneapp.device.DollyPlus
import com.lornetec.edelkroneapp.device.DollyPlusPro
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.HeadOne
import com.lornetec.edelkroneapp.device.HeadPlus
import com.lornetec.edelkroneapp.device.HeadPlusPro
import com.lornetec.edelkroneapp.device.JibOne
import com.lornetec.edelkroneapp.device.OldSlideModule
import com.lornetec.edelkroneapp.device.SlideModule
import com.lornetec.edelkroneapp.device.SlideModuleV3
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.util.Utils

import com.instabug.bug.BugReporting

class AppSettingsFragment : Fragment() {

    /**
     * Gates the incline switch listener's writes; onViewCreated sets it to true after the stored
     * incline state is loaded, before the listener is attached, and only when a context is
     * present.
     */
    private var jumpFirstCheckListener = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_app_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isUnitCmInt: Boolean

        val activity = requireActivity()

        val sharedPreferences: SharedPreferences? = activity.getSharedPreferences("SETTINGS",
                Context.MODE_PRIVATE)

        // isUnitCm falls back to true when the file or key is absent, so a fresh install shows the
        // switch unchecked; checked always means isUnitCm is false.
        isUnitCmInt = sharedPreferences?.getBoolean("isUnitCm", true)?:true


        val unitSwitch = requireView().findViewById<SwitchCompat>(R.id.settings_unit_switch)
        unitSwitch.isChecked = !isUnitCmInt

        context?.let {
            val stayConnectedTitles = StaticVariables.stayConnectedTitles
            // Titles come from StaticVariables.stayConnectedTitles while the listener reads
            // stayConnectedValues by the same position, so both arrays must keep matching order
            // and length.
            val spinnerAdapter = SettingsPowerOffSpinnerAdapter(it, stayConnectedTitles.toList(),
                    R.layout.shutter_spinner_row_position_text)
            requireView().findViewById<AppCompatSpinner>(R.id.settings_stay_connected_spinner)?.apply {
                setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)
            }

            requireView().findViewById<AppCompatSpinner>(R.id.settings_stay_connected_spinner)?.apply {
                adapter = spinnerAdapter
            }

            // Attached before checkLastSelectedTime runs, so restoring the stored position can
            // also fire this listener, which writes back the same index and value.
            requireView().findViewById<AppCompatSpinner>(R.id.settings_stay_connected_spinner)?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                                    position: Int, id: Long) {
                            val stayConnectedPrefs =
                                    it.getSharedPreferences("STAYCONNECTEDPREFS", Context.MODE_PRIVATE)
                            val editor = stayConnectedPrefs.edit()
                            // Updating the MainActivity field makes the new timeout take effect
                            // right away, without waiting for the preference to be read again.
                            MainActivity.defaultBackgroundConnectedTimeout = StaticVariables
                                    .stayConnectedValues[position]
                            // Stores both the value and its index; for example position 2 saves
                            // stayConnectedValues[2] and index 2, and the index is what
                            // checkLastSelectedTime restores.
                            editor.putInt("stay_connected_time", StaticVariables.stayConnectedValues[position])
                                    .putInt("stay_connected_time_index", position)
                            editor.apply()
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
        }

        // Must run after the adapter is set, otherwise setSelection would have no rows to select.
        checkLastSelectedTime()

        val generalStatus = EdelStateManager.generalStatus

        if (generalStatus != null) {
            // && binds tighter than ||, so the row shows when the connected device is
            // SlideModuleV3 or SlideModule, or when a remote module is present and its type is
            // SLIDE_MODULE_V3 or SLIDE_MODULE_V2.
            if ((EdelBluetoothManager.connectedEdelDevice is SlideModuleV3
                            || EdelBluetoothManager.connectedEdelDevice is SlideModule)
                    || generalStatus.haveRemoteModule &&
                    (generalStatus.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V3 ||
                            generalStatus.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V2)) {
                // Only set to visible here; when no condition matches, the row keeps whatever
                // visibility the layout gives it.
                requireView().findViewById<ConstraintLayout>(R.id.settings_incline_layout)?.apply {
                    visibility = View.VISIBLE
                }
            }
        }

        //check if is enabled


        context?.let {
            // Incline mode defaults to enabled when nothing has been stored yet.
            val settingsPreferences = it.getSharedPreferences("INCLINEMODEPREFS", Context.MODE_PRIVATE)
            requireView().findViewById<SwitchCompat>(R.id.settings_incline_switch)?.isChecked =
                    settingsPreferences.getBoolean("isInclineModeEnabled", true)
            jumpFirstCheckListener = true
        }

        requireView().findViewById<SwitchCompat>(R.id.settings_incline_switch)?.apply {
            setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

                    // Logs every change, before the flag is checked.
                    Utils.buttonTap(this@AppSettingsFragment.context, "Incline Setting", isChecked.toString())

                    if (jumpFirstCheckListener) {
                        this@AppSettingsFragment.context?.let {
                            val settingsPrefs = it.getSharedPreferences("INCLINEMODEPREFS",
                                    Context.MODE_PRIVATE)
                            val settingsEditor = settingsPrefs.edit()
                            // Both branches store the switch's new state, so the saved flag always
                            // matches the switch after a write.
                            if (isChecked) {
                                settingsEditor
                                        .putBoolean("isInclineModeEnabled", true)
                                        .apply()
                            } else {
                                settingsEditor
                                        .putBoolean("isInclineModeEnabled", false)
                                        .apply()
                            }
                        }
                    }


                    return
                }
            })
        }

        // Within this class, openVideoLink is only ever called with "app".
        requireView().findViewById<EdelButton>(R.id.app_settings_videos_button)
                .setOnClickListener {
                    openVideoLink("app")
                    return@setOnClickListener
                }

        requireView().findViewById<EdelButton>(R.id.app_settings_report_button)
                .setOnClickListener {
                    BugReporting.show(0)
                    return@setOnClickListener
                }

        requireView().findViewById<EdelButton>(R.id.app_settings_done)?.apply {
            setOnClickListener {
                // The unit choice is persisted only here, so leaving the screen by any other route
                // discards changes made to the unit switch.
                if (sharedPreferences != null) {
                    run {
                        val editor = sharedPreferences.edit()
                        if (editor != null) {
                            run {
                                // Inverts the switch back into the stored meaning: switch on saves
                                // isUnitCm false.
                                editor.putBoolean("isUnitCm", !unitSwitch.isChecked)
                                        ?.apply()
                            }
                        }
                    }
                }

                this@AppSettingsFragment.context?.let {
                    // Sends the runtime class's simple name, the same kind of string that
                    // getDeviceFormalName accepts.
                    Utils.sendDeviceSettings(it, EdelBluetoothManager
                            .connectedEdelDevice.javaClass.simpleName)
                }

                // Runs after the preference write and the settings send, so both are issued before
                // the screen is left.
                this@AppSettingsFragment.activity?.onBackPressed()
            }
        }

        // The dialog's OK button has no handler, so pressing it only dismisses the dialog.
        requireView().findViewById<ImageButton>(R.id.app_settings_stay_connected_info_button)
                ?.apply {
                    setOnClickListener {
                        this@AppSettingsFragment.context?.let {
                            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(it)
                            alertDialog.setMessage(this@AppSettingsFragment.resources.getString(R.string.stay_connected_duration_info))
                            alertDialog.setPositiveButton(this@AppSettingsFragment.resources.getString(R.string.text_ok), null)

                            alertDialog.create().show()
                        }
                    }
                }

        // The version text is a fixed literal rather than one read from the installed package.
        requireView().findViewById<AppCompatTextView>(R.id.settings_app_version_text)?.apply {
            text = "2.0.3"
        }
    }

    /**
     * Accepts either a device instance or a class-name string, for example "SliderONE" returns
     * "SliderONE v2". Branches are tested top to bottom and the first match wins. If one device
     * class extends another, the earlier branch takes it. Anything unmatched returns "lornetec
     * App".
     */
    fun <T> getDeviceFormalName(className: T): String {
        var deviceName = "lornetec App"
        // An instance is matched with an is-check and a string is matched with equality, so the
        // generic T lets one chain handle both kinds of input.
        if (className is HeadPlus || className == "HeadPlus") {
            deviceName = "HeadPLUS"
        } else if (className is HeadPlusPro || className == "HeadPlusPro") {
            deviceName = "HeadPlus PRO"
        } else if (className is SlideModuleV3 || className == "SlideModuleV3") {
            deviceName = "Slide Module v3"
        } else if (className is SlideModule || className == "SlideModuleV2" || className == "SlideModule") {
            deviceName = "Slide Module v2"
        } else if (className is OldSlideModule || className == "OldSlideModule") {
            deviceName = "Slide Module v1"
        } else if (className is HeadOne || className == "HeadOne" || className == "HeadONE") {
            deviceName = "HeadONE"
        } else if (className is SliderOne || className == "SliderOne" || className == "SliderONE") {
            deviceName = "SliderONE v2"
        } else if (className is SliderOnePro || className == "SliderOnePro") {
            deviceName = "SliderONE PRO v2"
        } else if (className is DollyOne || className == "DollyOne") {
            deviceName = "DollyONE"
        } else if (className is DollyPlus || className == "DollyPlus") {
            deviceName = "DollyPLUS"
        } else if (className is DollyPlusPro || className == "DollyPlusPro") {
            deviceName = "DollyPLUS PRO"
        } else if (className is JibOne || className == "JibOne" || className == "JibONE") {
            deviceName = "JibONE"
        }
        return deviceName
    }

    /**
     * Maps a lowercase key to a playlist address and sends an ACTION_VIEW intent for it to
     * whatever activity handles it; several keys share an address, such as "headplus" and
     * "headpluspro".
     */
    private fun openVideoLink(device: String) {
        val webAddress: String = when (device) {
            "app" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPICBB7B5RRspfomMC-t1m27s"
            "slidemodule" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIAVb378W0kDgEYEP3X5m-b0"
            "headone" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPICM26x-d8WTbVnTF0s8TsZg"
            "headplus", "headpluspro" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIC7p7jlYSaPC_QuFHtPrIPu"
            "slideronev2", "slideroneprov2" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIB6rEnHggcsOd3Mc0bQBen4"
            "dollyplus", "dollypluspro" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIBuu3JE1tiTL4mCIukjRxWJ"
            "dollyone" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIAx9sd90XgbryXO4E_QyNRa"
            "jibone" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPICYN0BGRtNR4TUgiF-XlGLT"
            "slidemodulev3" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIDZlF-qUi4fmElgMzCmoB6x"
            "slidemodulev2" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIAVb378W0kDgEYEP3X5m-b0"
            "oldslidemodule" -> "https://vendor.example/pages/user-manual-videos"
            else -> ""
        }
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(webAddress))
        // When the fragment has no context, for example after it is detached, nothing is started.
        context?.let { it.startActivity(i) }
        return
    }

    /**
     * Restores the spinner to the index saved by its listener, falling back to position 0 (the
     * first title) when none is stored.
     */
    private fun checkLastSelectedTime(): Unit {
        context?.let {
            val stayConnectedPreferences = it.getSharedPreferences(
                    "STAYCONNECTEDPREFS",
                    Context.MODE_PRIVATE
            )
            val lastTimeSelected = stayConnectedPreferences.getInt(
                    "stay_connected_time_index",
                    0
            )
            // The safe call skips restoring when the spinner is not in the layout; the outer
            // context check skips it when the fragment is detached.
            requireView().findViewById<AppCompatSpinner>(R.id.settings_stay_connected_spinner)
                    ?.setSelection(lastTimeSelected)
        }
        return
    }

}
