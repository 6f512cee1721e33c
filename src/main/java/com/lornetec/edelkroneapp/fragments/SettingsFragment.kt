/*
 * Builds the settings screen for the connected device and for any remote modules linked to it.
 * onViewCreated reads the EdelStateManager snapshots (general status, version info, settings
 * status) and EdelBluetoothManager.connectedEdelDevice to choose which calibration, buzzer and
 * auto-power-off controls are shown. It fills in the saved buzzer and shutter values from the
 * "SETTINGS" preferences and wires buttons that either queue device commands through
 * EdelBluetoothManager.addCommand or pass an EdelFragmentCommand to the host activity. The host
 * listener exists only between onAttach and onDetach. refresh asks for remote versions and, one
 * second later, rebuilds the firmware text from whatever answers have arrived.
 */
package com.lornetec.edelkroneapp.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.adapters.SettingsPowerOffSpinnerAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.DeviceFeature
import com.lornetec.edelkroneapp.device.DollyOne
import com.lornetec.edelkroneapp.device.DollyPlus
import com.lornetec.edelkroneapp.device.DollyPlusPro
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.FocusPlusPro
import com.lornetec.edelkroneapp.device.HeadOne
import com.lornetec.edelkroneapp.device.HeadPlus
import com.lornetec.edelkroneapp.device.HeadPlusPro
import com.lornetec.edelkroneapp.device.HeadPlusProV2
import com.lornetec.edelkroneapp.device.HeadPlusV2
import com.lornetec.edelkroneapp.device.JibDevice
import com.lornetec.edelkroneapp.device.JibOne
import com.lornetec.edelkroneapp.device.OldSlideModule
import com.lornetec.edelkroneapp.device.PanPro
import com.lornetec.edelkroneapp.device.SlideModule
import com.lornetec.edelkroneapp.device.SlideModuleV3
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils
import com.instabug.bug.BugReporting
import java.util.Locale

/**
 * Settings page shown inside the host activity; all device access goes through the static
 * EdelBluetoothManager and EdelStateManager, so the fragment keeps no device state of its own
 * beyond the HeadOne labels.
 */
class SettingsFragment : EdelFragment() {
    /**
     * Host activity, set in onAttach and cleared in onDetach; every click handler that forwards a
     * command checks it for null first, so a click after detach does nothing.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Suffixes added to the HeadOne lines of the version text, set by refresh from the
     * configuration, such as "(PAN)" for the connected head and "(TILT)" for a remote one; the
     * empty string means no suffix, and the values are kept between refresh runs.
     */
    var headOneMasterPosition: String = ""
    var headOneSlavePosition: String = ""

    /**
     * Tells the fragment machinery which screen this is.
     */
    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buzzer row is hidden for PanPro, but the switch still exists and Done still saves
        // its state and sends it to the device.
        if (EdelBluetoothManager.connectedEdelDevice is PanPro) {
            val buzzerLayout =
                requireView().findViewById<ConstraintLayout>(R.id.settings_buzzer_layout)
            buzzerLayout.visibility = View.GONE
        }

        // One preferences file holds both the buzzer and the shutter settings; the same instance
        // is captured by the Done handler, which writes them back.
        val sharedPref = requireActivity().getSharedPreferences(
            "SETTINGS",
            Context.MODE_PRIVATE
        )

        // With nothing saved, the buzzer is on and the shutter duration is 250.
        val buzzerState = sharedPref.getBoolean("BUZZER", true)
        val buzzerSwitch =
            requireView().findViewById<SwitchCompat>(R.id.settings_buzzer_switch)
        buzzerSwitch.isChecked = buzzerState

        var shutterDuration = sharedPref.getLong("SHUTTER_DURATION", 250)
        val shutterDurationField =
            requireView().findViewById<ExtendedEditText>(R.id.settings_shutter_duration_edit)
        // Formatted with the ENGLISH locale so the field always gets plain ASCII digits, whatever
        // the phone's language.
        shutterDurationField.setText(String.format(Locale.ENGLISH, "%d", shutterDuration))

        val shutterDurationView =
            requireView().findViewById<ExtendedEditText?>(R.id.settings_shutter_duration_edit)
        // On losing focus, a field whose value reads 0 (an emptied field does) is reset to the
        // text "250". Any other value is left as typed. A null value does not equal 0f, so nothing
        // happens then.
        shutterDurationView?.onFocusChangeListener =
            object : android.view.View.OnFocusChangeListener {
                override fun onFocusChange(v: android.view.View, hasFocus: Boolean) {
                    if (!hasFocus) {
                        val durationEditText =
                            requireView().findViewById<ExtendedEditText?>(R.id.settings_shutter_duration_edit)
                        val timeSeconds: Float? = durationEditText?.value
                        if (timeSeconds == 0f) {
                            shutterDuration = 250L
                            val shutterDurationEditText =
                                requireView().findViewById<ExtendedEditText?>(R.id.settings_shutter_duration_edit)
                            shutterDurationEditText?.setText("250")
                        }
                    }
                }

            }

        // Both snapshots are null until the device has reported them; without general status, all
        // visibility choices and the jib click handler below are skipped, and the buttons keep
        // their layout defaults.
        val versionInfo = EdelStateManager.versionInfo
        val generalStatus = EdelStateManager.generalStatus

        if (generalStatus != null) {
            // The focus calibration button is shown only when a focus module is present and it is
            // not a FocusPlusPro: focus module plus FocusPlusPro hides it, a plain focus module
            // shows it, no focus module hides it.
            if (generalStatus.haveFocusModule) {
                if (generalStatus.haveFocusPlusPro) {
                    val focusCalibrationButton =
                        requireView().findViewById<EdelButton?>(R.id.settings_focus_calibration_button)
                    if (focusCalibrationButton != null) {
                        focusCalibrationButton.visibility = View.GONE
                    }
                } else {
                    val focusCalibrationButton =
                        requireView().findViewById<EdelButton?>(R.id.settings_focus_calibration_button)
                    if (focusCalibrationButton != null) {
                        focusCalibrationButton.visibility = View.VISIBLE
                    }
                }
            } else {
                val focusCalibrationButton =
                    requireView().findViewById<EdelButton?>(R.id.settings_focus_calibration_button)
                if (focusCalibrationButton != null) {
                    focusCalibrationButton.visibility = View.GONE
                }
            }

            // Jib hard-limit calibration needs both the feature flag and a jib, which may be the
            // connected device itself or a JibONE reported as the remote.
            if (EdelDevice.isDeviceSupportsFeature(DeviceFeature.JIB_HARD_RESET_CALIBRATION)) {
                val jibCalibrationButton =
                    requireView().findViewById<EdelButton?>(R.id.settings_jib_hard_calibration_button)
                if (jibCalibrationButton != null) {
                    jibCalibrationButton.visibility = if (EdelBluetoothManager.connectedEdelDevice is JibDevice
                        || generalStatus.remoteDeviceType === EdelRemoteDevice.JIB_ONE
                    ) View.VISIBLE else View.GONE
                }
            } else {
                val jibCalibrationButton =
                    requireView().findViewById<EdelButton?>(R.id.settings_jib_hard_calibration_button)
                if (jibCalibrationButton != null) {
                    jibCalibrationButton.visibility = View.GONE
                }
            }

            // Camera position calibration is shown only for the HeadPlusV2 and HeadPlusProV2
            // classes, and only when the configuration is none of PAN_TILT_FOCUS, PAN_TILT or
            // PAN_ONLY. The match is on the exact runtime class simple name, so a class with any
            // other name is hidden.
            if ((generalStatus.configuration != EdelConfiguration.PAN_TILT_FOCUS)
                && (generalStatus.configuration != EdelConfiguration.PAN_TILT)
                && (generalStatus.configuration != EdelConfiguration.PAN_ONLY)
            ) {
                if ((EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName == "HeadPlusV2")
                    || (EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName == "HeadPlusProV2")
                ) {
                    val cameraPositionCalibrationButton =
                        requireView().findViewById<EdelButton?>(R.id.settings_camera_position_calibration_button)
                    if (cameraPositionCalibrationButton != null) {
                        cameraPositionCalibrationButton.visibility = View.VISIBLE
                    }
                } else {
                    val cameraPositionCalibrationButton =
                        requireView().findViewById<EdelButton?>(R.id.settings_camera_position_calibration_button)
                    if (cameraPositionCalibrationButton != null) {
                        cameraPositionCalibrationButton.visibility = View.GONE
                    }
                }
            } else {
                val cameraPositionCalibrationButton =
                    requireView().findViewById<EdelButton?>(R.id.settings_camera_position_calibration_button)
                if (cameraPositionCalibrationButton != null) {
                    cameraPositionCalibrationButton.visibility = View.GONE
                }
            }

            // The same rule as above for laser calibration, but for the HeadPlus and HeadPlusPro
            // class names.
            if ((generalStatus.configuration != EdelConfiguration.PAN_TILT_FOCUS)
                && (generalStatus.configuration != EdelConfiguration.PAN_TILT)
                && (generalStatus.configuration != EdelConfiguration.PAN_ONLY)
            ) {
                if ((EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName == "HeadPlus")
                    || (EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName == "HeadPlusPro")
                ) {
                    val laserCalibrationButton =
                        requireView().findViewById<EdelButton?>(R.id.settings_laser_calibration_button)
                    if (laserCalibrationButton != null) {
                        laserCalibrationButton.visibility = View.VISIBLE
                    }
                } else {
                    val laserCalibrationButton =
                        requireView().findViewById<EdelButton?>(R.id.settings_laser_calibration_button)
                    if (laserCalibrationButton != null) {
                        laserCalibrationButton.visibility = View.GONE
                    }
                }
            } else {
                val laserCalibrationButton =
                    requireView().findViewById<EdelButton?>(R.id.settings_laser_calibration_button)
                if (laserCalibrationButton != null) {
                    laserCalibrationButton.visibility = View.GONE
                }
            }

            // This handler is set only inside the general-status branch, so with no status
            // snapshot the jib button has no click action.
            val jibHardCalibrationButton =
                requireView().findViewById<EdelButton?>(R.id.settings_jib_hard_calibration_button)
            if (jibHardCalibrationButton != null) {
                jibHardCalibrationButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (mListener != null) {
                            mListener!!.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_JIB_HARD_LIMIT_FROM_SETTINGS)
                        }
                    }
                })
            }
        }

        // Immediate version text, one line per unit in the form "<deviceType>: v<major>.<minor>".
        // For example, type "HeadPlusV2" with firmware 1 and 12 gives "HeadPlusV2: v1.12". The
        // delayed run in refresh may later replace it.
        if (versionInfo != null) {
            val generalStatus = EdelStateManager.generalStatus

            var titleText = String.format(Locale.ENGLISH, "%s:", versionInfo.deviceType)
            val stateText = String.format(
                Locale.ENGLISH,
                "%d.%d",
                versionInfo.firmwareVersionMajor,
                versionInfo.firmwareVersionMinor
            )
            var versionText = String.format("%s v%s", titleText, stateText)

            // Remote slots 1 to 3 are appended in order, each on a new line; an empty slot adds
            // nothing.
            if (EdelStateManager.remote1VersionInfo != null) {
                val remote1VersionInfo = EdelStateManager.remote1VersionInfo

                titleText = String.format(Locale.ENGLISH, "%s:", remote1VersionInfo!!.deviceType)
                val stateText = String.format(
                    Locale.ENGLISH,
                    "%d.%d",
                    remote1VersionInfo.firmwareVersionMajor,
                    remote1VersionInfo.firmwareVersionMinor
                )
                versionText = versionText + String.format("\n%s v%s", titleText, stateText)
            }

            if (EdelStateManager.remote2VersionInfo != null) {
                val remote2VersionInfo = EdelStateManager.remote2VersionInfo

                titleText = String.format(Locale.ENGLISH, "%s:", remote2VersionInfo!!.deviceType)
                val stateText = String.format(
                    Locale.ENGLISH,
                    "%d.%d",
                    remote2VersionInfo.firmwareVersionMajor,
                    remote2VersionInfo.firmwareVersionMinor
                )
                versionText = versionText + String.format("\n%s v%s", titleText, stateText)
            }

            if (EdelStateManager.remote3VersionInfo != null) {
                val remote3VersionInfo = EdelStateManager.remote3VersionInfo

                titleText = String.format(Locale.ENGLISH, "%s:", remote3VersionInfo!!.deviceType)
                val stateText = String.format(
                    Locale.ENGLISH,
                    "%d.%d",
                    remote3VersionInfo.firmwareVersionMajor,
                    remote3VersionInfo.firmwareVersionMinor
                )
                versionText = versionText + String.format("\n%s v%s", titleText, stateText)
            }


            // The text view is looked up as nullable, so a layout without it leaves the text
            // unset.
            val textView = requireView().findViewById<AppCompatTextView?>(R.id.head_module_version)
            textView?.text = versionText
        }

        // Opens the bug-reporting UI of the BugReporting library.
        requireView().findViewById<EdelButton>(R.id.settings_report_button).setOnClickListener {
            BugReporting.show(0)
        }

        requireView().findViewById<EdelButton>(R.id.settings_reboot_button).setOnClickListener {
            val device = EdelBluetoothManager.connectedEdelDevice
            // Only the old slide module has a reset command of its own (resetDevice); the others
            // restart over IO control: the main chip is held in reset, then released.
            val reset = device.resetDevice()
            // The reboot path depends on resetDevice: a non-null command is sent alone. Otherwise
            // the lock and release commands are queued in that order, so that the release follows
            // the hold.
            if (reset != null) {
                EdelBluetoothManager.addCommand(reset)
            } else {
                EdelBluetoothManager.addCommand(device.lockReset())
                EdelBluetoothManager.addCommand(device.releaseReset())
            }
        }

        // Starts focus backlash calibration directly on the device; the screen stays as it is.
        requireView().findViewById<EdelButton>(R.id.settings_focus_calibration_button)
            .setOnClickListener {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.focusBacklashCalibrationStart())
            }

        // Laser calibration and camera position calibration are screens of the host, so these
        // handlers only forward a command to it.
        requireView().findViewById<EdelButton>(R.id.settings_laser_calibration_button)
            .setOnClickListener {
                if (mListener != null) {
                    mListener!!.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_LASER)
                }
            }

        // Looked up as nullable, so if the layout lacks this button no handler is set.
        requireView().findViewById<EdelButton?>(R.id.settings_camera_position_calibration_button)
            ?.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onFragmentInteraction(EdelFragmentCommand.OPEN_CAMERA_POSITION_CALIBRATION)
                }
            }

        // Opens the video help for the devices: a picker dialog when a remote module is present,
        // otherwise the link for the connected device straight away.
        requireView().findViewById<EdelButton>(R.id.settings_videos_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // context is null once the fragment is detached; in that case the click does
                    // nothing.
                    val dialogContext = context
                    if (dialogContext != null) {
                        val builder = AlertDialog.Builder(dialogContext)
                        val dialogLayout =
                            layoutInflater.inflate(R.layout.user_manuals_popup, null)
                        builder.setView(dialogLayout)
                        val dialog = builder.create()
                        // A transparent window background lets the popup layout draw its own shape
                        // instead of the default dialog frame.
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        val device1Button =
                            dialogLayout.findViewById<EdelButton>(R.id.user_manuals_device_1_button)
                        val device2Button =
                            dialogLayout.findViewById<EdelButton>(R.id.user_manuals_device_2_button)
                        val device3Button =
                            dialogLayout.findViewById<EdelButton>(R.id.user_manuals_device_3_button)

                        // The first button is always the connected device, named from its class
                        // simple name.
                        device1Button.text =
                            getDeviceFormalName(EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName)

                        // Buttons 2 and 3 appear only when remote slots 1 and 2 have version info.
                        // Spaces are removed from the reported type so that it can match the
                        // class-name keys of getDeviceFormalName. Remote slot 3 is never offered
                        // here.
                        if (EdelStateManager.remote1VersionInfo != null) {
                            device2Button.text =
                                getDeviceFormalName(EdelStateManager.remote1VersionInfo?.deviceType?.replace(
                                    " ", ""))
                            device2Button.visibility = View.VISIBLE
                        }

                        if (EdelStateManager.remote2VersionInfo != null) {
                            device3Button.text =
                                getDeviceFormalName(EdelStateManager.remote2VersionInfo?.deviceType?.replace(
                                    " ", ""))
                            device3Button.visibility = View.VISIBLE
                        }

                        // A HeadONE pair is listed only once
                        if (!(device1Button.text == "HeadONE") || !(device2Button.text == "HeadONE")) {
                            // Traced cases: buttons 1 and 2 both "HeadONE" hides button 2; buttons
                            // 1 and 3 both "HeadONE" (with 2 not) hides button 3; buttons 2 and 3
                            // both "HeadONE" (with 1 not) hides button 3. In every other case the
                            // visibility set above stays as it is.
                            if (!(device1Button.text == "HeadONE") || !(device3Button.text == "HeadONE")) {
                                if (device2Button.text == "HeadONE" && device3Button.text == "HeadONE") {
                                    device3Button.visibility = View.GONE
                                }
                            } else {
                                device3Button.visibility = View.GONE
                            }
                        } else {
                            device2Button.visibility = View.GONE
                        }

                        // Each button closes the dialog and opens the link keyed by its display
                        // name with spaces removed and lowercased. For example, "SliderONE PRO v2"
                        // becomes "slideroneprov2" and "Slide Module v3" becomes "slidemodulev3".
                        device1Button.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                dialog.dismiss()
                                openVideoLink(device1Button.text.toString().replace(" ", "")
                                    .lowercase(Locale.ROOT))
                            }
                        })
                        device2Button.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                dialog.dismiss()
                                openVideoLink(device2Button.text.toString().replace(" ", "")
                                    .lowercase(Locale.ROOT))
                            }
                        })
                        device3Button.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                dialog.dismiss()
                                openVideoLink(device3Button.text.toString().replace(" ", "")
                                    .lowercase(Locale.ROOT))
                            }
                        })

                        // The generalStatus checked here is the one captured when the view was
                        // created, not a fresh read. Without a remote module, or without status,
                        // the dialog is built but never shown, and the connected device's link
                        // opens at once.
                        if (generalStatus != null) {
                            if (generalStatus.haveRemoteModule) {
                                dialog.show()
                            } else {
                                openVideoLink(device1Button.text.toString()
                                    .replace(" ", "")
                                    .lowercase(Locale.ROOT))
                            }
                        } else {
                            openVideoLink(device1Button.text.toString()
                                .replace(" ", "")
                                .lowercase(Locale.ROOT))
                        }
                    }
                }
            })

        // Done saves the preferences, sends the buzzer and shutter settings to the device, reports
        // the device settings, then leaves the screen.
        requireView().findViewById<EdelButton>(R.id.settings_done)
            .setOnClickListener(object : View.OnClickListener {
                override
                fun onClick(v: View) {
                    if (sharedPref != null) {
                        val buzzerSwitch =
                            requireView().findViewById<SwitchCompat>(R.id.settings_buzzer_switch)
                        // The switch is read again at click time, so the current toggle state is
                        // saved, not the value loaded when the view was created.
                        val buzzerState = buzzerSwitch.isChecked

                        val durationEditText =
                            requireView().findViewById<ExtendedEditText>(R.id.settings_shutter_duration_edit)
                        // The field's value in whole milliseconds; 0 (an emptied field reads 0)
                        // is the 250 default, as when the field loses focus.
                        val shutterDuration = durationEditText.value.toLong().takeIf { it != 0L } ?: 250L

                        // apply writes to memory at once and persists to disk in the background,
                        // so the new values are visible to later reads straight away.
                        sharedPref.edit()
                            .putBoolean("BUZZER", buzzerState)
                            .putLong("SHUTTER_DURATION", shutterDuration)
                            .apply()

                        // Buzzer and then shutter commands are queued in that order, with the same
                        // values just saved.
                        EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.setBuzzerState(
                            buzzerState
                        ), false)

                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice.setShutterDurationSeconds(
                                shutterDuration
                            ), false
                        )
                    }

                    // Skipped when detached; the device is identified to Utils.sendDeviceSettings
                    // by its class simple name.
                    if (context != null) {
                        Utils.sendDeviceSettings(
                            context,
                            EdelBluetoothManager.connectedEdelDevice.javaClass.simpleName
                        )
                    }

                    // Returns to the previous screen through the activity's back handling; nothing
                    // happens when no activity is attached.
                    activity?.onBackPressed()
                }
            })

        // Shutter trigger test using the duration currently in the field, whether or not it has
        // been saved.
        requireView().findViewById<EdelButton>(R.id.settings_trigger_test_button)
            .setOnClickListener(object : View.OnClickListener {
                override
                fun onClick(v: View) {
                    val durationEditText =
                        requireView().findViewById<ExtendedEditText>(R.id.settings_shutter_duration_edit)
                    // The test uses the value currently typed, not the saved one; 0 is the 250
                    // default, as on Done.
                    val duration = durationEditText.value.toLong().takeIf { it != 0L } ?: 250L

                    // The duration setting is queued before the test trigger, and both use the
                    // same value.
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.setShutterDurationSeconds(
                            duration
                        ), false
                    )
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.triggerTest(
                            duration
                        ), false
                    )
                }
            })

        // The auto-power-off row is handled only when both the settings and the general status
        // snapshots exist; otherwise it keeps its layout visibility.
        val settingsStatus = EdelStateManager.settingsStatus
        if (settingsStatus != null) {
            val generalStatus = EdelStateManager.generalStatus
            if (generalStatus != null) {
                val remoteDeviceType = generalStatus.remoteDeviceType
                val haveFocusPlusPro = generalStatus.haveFocusPlusPro

                // The row is shown for FocusPlusPro and SlideModuleV3; for PanPro with a
                // SLIDE_MODULE_V3 remote, or with no remote and no FocusPlusPro; and for
                // HeadPlusV2 and HeadPlusProV2 with a SLIDE_MODULE_V3 remote or with no remote.
                // Remote types are compared by enum name. For example, a PanPro with remote NONE
                // and a FocusPlusPro does not show the row.
                if ((EdelBluetoothManager.connectedEdelDevice is FocusPlusPro)
                    || (EdelBluetoothManager.connectedEdelDevice is SlideModuleV3)
                    || ((EdelBluetoothManager.connectedEdelDevice is PanPro) && remoteDeviceType.name == "SLIDE_MODULE_V3")
                    || ((EdelBluetoothManager.connectedEdelDevice is PanPro) && remoteDeviceType.name == "NONE" && !haveFocusPlusPro)
                    || ((EdelBluetoothManager.connectedEdelDevice is HeadPlusV2) && remoteDeviceType.name == "NONE" && !haveFocusPlusPro)
                    || ((EdelBluetoothManager.connectedEdelDevice is HeadPlusV2) && remoteDeviceType.name == "SLIDE_MODULE_V3")
                    || ((EdelBluetoothManager.connectedEdelDevice is HeadPlusV2) && remoteDeviceType.name == "NONE" && haveFocusPlusPro)
                    || ((EdelBluetoothManager.connectedEdelDevice is HeadPlusProV2) && remoteDeviceType.name == "NONE" && !haveFocusPlusPro)
                    || ((EdelBluetoothManager.connectedEdelDevice is HeadPlusProV2) && remoteDeviceType.name == "SLIDE_MODULE_V3")
                    || ((EdelBluetoothManager.connectedEdelDevice is HeadPlusProV2) && remoteDeviceType.name == "NONE" && haveFocusPlusPro)
                ) {
                    requireView().findViewById<ConstraintLayout?>(R.id.settings_auto_power_off_layout)
                        ?.visibility = View.VISIBLE

                    // Rows come from autoPowerOffTitles, while the listener below indexes
                    // autoPowerOffValues by the same position, so the two arrays must keep the
                    // same order and length.
                    val autoPowerOffAdapter =
                        SettingsPowerOffSpinnerAdapter(
                            requireContext(),
                            StaticVariables.autoPowerOffTitles.toList(),
                            R.layout.shutter_spinner_row_position_text
                        )
                    requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                        ?.setPopupBackgroundResource(R.drawable.timelapse_border_backgorund)
                    requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                        ?.adapter = autoPowerOffAdapter
                    // Each selection sends the matching seconds to the device. Spinners also
                    // report the initial selection, and setSelection below can fire this, so the
                    // current value may be sent back once when the screen opens.
                    requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                        ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override
                        fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            val timeSeconds: Int = StaticVariables.autoPowerOffValues[position]
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice.autoPowerOffSet(
                                    timeSeconds
                                )
                            )
                        }

                        override
                        fun onNothingSelected(parent: AdapterView<*>?) {}
                    }

                    // Maps the device's stored seconds to a spinner row: 300 to row 0, 1800 to row
                    // 1, 3600 to row 2, and 0 to row 3. Any other value also selects row 3.
                    when (settingsStatus.autoPowerOff) {
                        300 -> requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                            ?.setSelection(0)

                        1800 -> requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                            ?.setSelection(1)

                        3600 -> requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                            ?.setSelection(2)

                        0 -> requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                            ?.setSelection(3)

                        else -> requireView().findViewById<AppCompatSpinner?>(R.id.settings_auto_power_off_spinner)
                            ?.setSelection(3)
                    }
                }
            }
        }

        // Runs last, so the remote version request goes out after every view above has been set
        // up.
        refresh()
    }

    // Display name for a device instance or device class name
    fun <T> getDeviceFormalName(className: T): String {
        // Accepts either a device instance, matched by type, or a string, matched exactly;
        // branches are tried top to bottom and the first match wins. For example, "SlideModuleV2"
        // gives "Slide Module v2", and "SliderONE" gives "SliderONE v2". Null and any unmatched
        // value fall to the else name.
        return when (className) {
            is HeadPlus, "HeadPlus" -> "HeadPLUS"
            is HeadPlusPro, "HeadPlusPro" -> "HeadPlus PRO"
            is HeadPlusProV2, "HeadPlusProV2" -> "HeadPlus PRO v2"
            is HeadPlusV2, "HeadPlusV2" -> "HeadPlus v2"
            is SlideModuleV3, "SlideModuleV3" -> "Slide Module v3"
            is SlideModule, "SlideModuleV2", "SlideModule" -> "Slide Module v2"
            is OldSlideModule, "OldSlideModule" -> "Slide Module v1"
            is HeadOne, "HeadOne", "HeadONE" -> "HeadONE"
            is SliderOne, "SliderOne", "SliderONE" -> "SliderONE v2"
            is SliderOnePro, "SliderOnePro" -> "SliderONE PRO v2"
            is DollyOne, "DollyOne" -> "DollyONE"
            is DollyPlus, "DollyPlus" -> "DollyPLUS"
            is DollyPlusPro, "DollyPlusPro" -> "DollyPLUS PRO"
            is JibOne, "JibOne", "JibONE" -> "JibONE"
            else -> "Acme App"
        }
    }

    /**
     * The key is a lowercase name with no spaces, as built by the video buttons; several keys
     * share one link, and null or unknown keys get the default link. The link is opened with an
     * ACTION_VIEW intent, and only while a context is attached.
     */
    fun openVideoLink(device: String?) {
        val videoLink: String
        videoLink = when (device) {
            "headplus" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIC7p7jlYSaPC_QuFHtPrIPu"
            "headpluspro" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIC7p7jlYSaPC_QuFHtPrIPu"
            "headone" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPICM26x-d8WTbVnTF0s8TsZg"
            "jibone" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPICYN0BGRtNR4TUgiF-XlGLT"
            "slideronev2" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIB6rEnHggcsOd3Mc0bQBen4"
            "slideroneprov2" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIB6rEnHggcsOd3Mc0bQBen4"
            "dollyone" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIAx9sd90XgbryXO4E_QyNRa"
            "dollyplus" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIBuu3JE1tiTL4mCIukjRxWJ"
            "dollypluspro" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIBuu3JE1tiTL4mCIukjRxWJ"
            "slidemodule" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIAVb378W0kDgEYEP3X5m-b0"
            "slidemodulev1" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIAVb378W0kDgEYEP3X5m-b0"
            "slidemodulev2" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIAVb378W0kDgEYEP3X5m-b0"
            "slidemodulev3" -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPIDZlF-qUi4fmElgMzCmoB6x"
            "oldslidemodule" -> "https://maker.example/pages/user-manual-videos"
            else -> "https://www.youtube.com/playlist?list=PLbDNm-U3aPICBB7B5RRspfomMC-t1m27s"
        }
        val browserIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse(videoLink))
        if (context != null) {
            context!!.startActivity(browserIntent)
        }
    }

    /**
     * Fails fast when the host does not implement OnFragmentInteractionListener, so the
     * calibration buttons always have a receiver while attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Drops the host reference so that later clicks cannot reach a detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Runs only with a general status snapshot, only when the connected device is not an
     * OldSlideModule, and only when a remote module is present that is not a SLIDE_MODULE. A
     * Handler created with no arguments is bound to the calling thread's looper, so this must be
     * called on a thread that has one, such as the main thread.
     */
    override fun refresh() {
        val generalStatus = EdelStateManager.generalStatus
        if (generalStatus != null && EdelBluetoothManager.connectedEdelDevice !is OldSlideModule) {
            if (generalStatus.remoteDeviceType != EdelRemoteDevice.SLIDE_MODULE && generalStatus.haveRemoteModule) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.remoteVersionGet(), false)

                // Give the remotes time to answer before showing their versions
                Handler().postDelayed(object : Runnable {
                    // Runs one second later and reads fresh snapshots, so any remote versions that
                    // arrived in the meantime are included.
                    override fun run() {
                        val versionInfo = EdelStateManager.versionInfo


                        if (versionInfo != null) {
                            val generalStatus = EdelStateManager.generalStatus

                            if (generalStatus != null) {
                                // Sets the HeadOne labels: a pan-and-tilt configuration gives
                                // "(PAN)" to the connected head and "(TILT)" to the remote; pan
                                // only or tilt only sets just the connected head's label. When
                                // none match, the earlier values stay.
                                if (EdelBluetoothManager.connectedEdelDevice is HeadOne) {
                                    if (EdelDevice.isConfigurationHavePanTilt(generalStatus.configuration)) {
                                        headOneMasterPosition = "(PAN)"
                                        headOneSlavePosition = "(TILT)"
                                    } else if (EdelDevice.isConfigurationHaveOnlyPan(generalStatus.configuration)) {
                                        headOneMasterPosition = "(PAN)"
                                    } else if (EdelDevice.isConfigurationHaveOnlyTilt(generalStatus.configuration)) {
                                        headOneMasterPosition = "(TILT)"
                                    }
                                }
                            }

                            // No space separates the type from its label. For example, "HeadOne"
                            // with "(PAN)" and firmware 2 and 1 gives "HeadOne(PAN): v2.1".
                            var titleText = String.format(
                                Locale.ENGLISH,
                                "%s%s:",
                                if ((EdelBluetoothManager.connectedEdelDevice is OldSlideModule)) "Slide Module v1" else versionInfo.deviceType,
                                headOneMasterPosition
                            )
                            val stateText = String.format(
                                Locale.ENGLISH,
                                "%d.%d",
                                versionInfo.firmwareVersionMajor,
                                versionInfo.firmwareVersionMinor
                            )
                            var versionText = String.format("%s v%s", titleText, stateText)

                            if (EdelStateManager.remote1VersionInfo != null) {
                                Log.e("Test", "remote1Version not null")

                                val remote1VersionInfo = EdelStateManager.remote1VersionInfo

                                // A remote that is not "HeadOne" clears the remote label, and it
                                // stays cleared for later slots in this run.
                                if (remote1VersionInfo!!.deviceType != "HeadOne") {
                                    headOneSlavePosition = ""
                                }

                                // A remote reporting "OldSlideModule" is shown as "Slide Module
                                // v1"; any other type is printed as reported, followed by the
                                // remote label.
                                titleText = String.format(
                                    Locale.ENGLISH,
                                    "%s%s:",
                                    if ((remote1VersionInfo.deviceType == "OldSlideModule")) "Slide Module v1" else remote1VersionInfo.deviceType,
                                    headOneSlavePosition
                                )
                                val stateText = String.format(
                                    Locale.ENGLISH,
                                    "%d.%d",
                                    remote1VersionInfo.firmwareVersionMajor,
                                    remote1VersionInfo.firmwareVersionMinor
                                )
                                versionText = versionText + String.format("\n%s v%s", titleText, stateText)
                            }

                            if (EdelStateManager.remote2VersionInfo != null) {
                                Log.e("Test", "remote2Versiosn not null")


                                val remote2VersionInfo = EdelStateManager.remote2VersionInfo

                                if (remote2VersionInfo!!.deviceType != "HeadOne") {
                                    headOneSlavePosition = ""
                                }

                                titleText = String.format(
                                    Locale.ENGLISH,
                                    "%s%s:",
                                    if ((remote2VersionInfo.deviceType == "OldSlideModule")) "Slide Module v1" else remote2VersionInfo.deviceType,
                                    headOneSlavePosition
                                )
                                val stateText = String.format(
                                    Locale.ENGLISH,
                                    "%d.%d",
                                    remote2VersionInfo.firmwareVersionMajor,
                                    remote2VersionInfo.firmwareVersionMinor
                                )
                                versionText = versionText + String.format("\n%s v%s", titleText, stateText)
                            }

                            if (EdelStateManager.remote3VersionInfo != null) {
                                val remote3VersionInfo = EdelStateManager.remote3VersionInfo

                                if (remote3VersionInfo!!.deviceType != "HeadOne") {
                                    headOneSlavePosition = ""
                                }

                                titleText = String.format(
                                    Locale.ENGLISH,
                                    "%s%s:",
                                    if ((remote3VersionInfo.deviceType == "OldSlideModule")) "Slide Module v1" else remote3VersionInfo.deviceType,
                                    headOneSlavePosition
                                )
                                val stateText = String.format(
                                    Locale.ENGLISH,
                                    "%d.%d",
                                    remote3VersionInfo.firmwareVersionMajor,
                                    remote3VersionInfo.firmwareVersionMinor
                                )
                                versionText = versionText + String.format("\n%s v%s", titleText, stateText)
                            }

                            // view is null if the fragment's view was destroyed before the delay
                            // ran, and the text is then left alone; otherwise this replaces the
                            // text set in onViewCreated.
                            val textView =
                                view?.findViewById<AppCompatTextView?>(R.id.head_module_version)
                            textView?.text = versionText
                        }
                    }
                }, 1000)
            }
        }
    }
}
