/*
 * Collects a jib length typed into a text field and a ruler point picked from a spinner, then, on
 * done, saves both and either queues a calibrateJib command or hands off to angle calibration,
 * depending on the connected device and its configuration. onViewCreated wires the done button, a
 * clamping text watcher, the back button and the spinner, then getSharedPrefs restores the last
 * saved pair into the views. The companion fields hold the pair for every instance: the spinner
 * listener rewrites a1Index on each pick, while a0Index is read from the field only when done is
 * pressed.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.adapters.JibRulerSpinnerAdapter
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.HeadOne
import com.lornetec.edelkroneapp.device.HeadPlus
import com.lornetec.edelkroneapp.device.HeadPlusPro
import com.lornetec.edelkroneapp.device.JibDevice
import com.lornetec.edelkroneapp.device.PanPro
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener

import java.util.Locale

class JibCalibrationFragment : EdelFragment() {

    /**
     * Set in onAttach and cleared in onDetach; every navigation call uses ?., so a click arriving
     * while detached does nothing.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_jib_ruler, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared so a point left by an earlier instance cannot pass the done check;
        // getSharedPrefs at the end of this method reloads the saved value.
        a1Index = 0
        val isUserPushedScreen = arguments?.getBoolean("isUserPushedScreen") ?: false
        requireView().findViewById<EdelButton>(R.id.jib_adjustment_done_button)?.setOnClickListener {
            try {
                // Empty or non-numeric text throws before the assignment, keeping the previous
                // a0Index, and lands in the catch below; a number outside 1..27 is still stored
                // even though it is then rejected.
                a0Index = requireView().findViewById<ExtendedEditText>(R.id.jib_adjustment_angle_spinner)?.text.toString().toInt()
                when {
                    // a1Index stays 0 until a numeric spinner entry is picked or a saved point is
                    // loaded, so a length alone is not enough.
                    a0Index in 1..27 && a1Index != 0 -> {
                        EdelStateManager.jibLengthCalibrated = true
                        // Saved before the status check, so the pair is persisted even when no
                        // general status exists and nothing is sent or navigated.
                        setSharedPrefs()
                        val generalStatus = EdelStateManager.generalStatus
                        if(generalStatus != null){
                            val angle = generalStatus.jibOneAngleEstimated
                            // These devices and configurations get no command here and go on to
                            // angle calibration; every other device gets calibrateJib at once,
                            // with the last estimated jib angle as its third argument.
                            if (EdelBluetoothManager.connectedEdelDevice is HeadPlus ||
                                    EdelBluetoothManager.connectedEdelDevice is HeadPlusPro
                                    || (EdelBluetoothManager.connectedEdelDevice is PanPro && generalStatus.configuration == EdelConfiguration.PAN_JIB)
                                    || generalStatus.configuration == EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS) {
                                if (isUserPushedScreen) {
                                    mListener?.onFragmentInteraction(EdelFragmentCommand.CALIBRATE_JIB_ANGLE)
                                }
                            } else {
                                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.calibrateJib(a0Index, a1Index, angle))
                                if (isUserPushedScreen) {
                                    mListener?.onFragmentInteraction(EdelFragmentCommand.GO_TO_MAIN)
                                }
                            }
                        }
                    }
                    else -> Toast.makeText(context, "Please enter jib length and rod length", Toast.LENGTH_SHORT).show()
                }
            } catch (ex: Exception) {
                Toast.makeText(context, "Please enter jib length and rod length", Toast.LENGTH_SHORT).show()
            }
        }
        requireView().findViewById<ExtendedEditText>(R.id.jib_adjustment_angle_spinner)?.addTextChangedListener(object : TextWatcher {

            // Typing 35 replaces the text with 27, which re-enters this callback and passes, so
            // there is no loop. Zero is accepted here but fails the done check; empty or
            // non-numeric text throws and is ignored.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val entry = s.toString().toInt()
                    if (entry > 27) {
                        requireView().findViewById<ExtendedEditText>(R.id.jib_adjustment_angle_spinner)?.setText(String.format(Locale.ENGLISH, "%d", 27))
                        Toast.makeText(context, "Jib length should be between 1 and 27", Toast.LENGTH_SHORT).show()
                    } else if (entry < 0) {
                        requireView().findViewById<ExtendedEditText>(R.id.jib_adjustment_angle_spinner)?.setText(String.format(Locale.ENGLISH, "%d", 0))
                        Toast.makeText(context, "Jib length should be between 1 and 27", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireView().findViewById<EdelButton>(R.id.jib_adjustment_back_button)?.setOnClickListener {
            mListener?.onFragmentInteraction(EdelFragmentCommand.BACK)
        }
        // Captured by the listener below, so the placeholder is removed at most once per view
        // creation.
        var firstTimeRemovedOption = false
        var spinnerArrayAdapter = JibRulerSpinnerAdapter(context!!, jibRulerList, R.layout.shutter_spinner_row_position_text)
        requireView().findViewById<AppCompatSpinner>(R.id.ruler_jib_spinner)?.adapter = spinnerArrayAdapter
        requireView().findViewById<AppCompatSpinner>(R.id.ruler_jib_spinner)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Picking "-" makes toInt throw, leaving a1Index and the list unchanged. Example:
            // picking "3" at position 2 sets a1Index to 3, drops "-", rebuilds the adapter over
            // 4,3,2,1 and selects position 1, which is "3" again; if that fires this listener
            // again, the flag is already set and only a1Index is rewritten.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                try {
                    a1Index = jibRulerList[position].toInt()
                    // The "-" placeholder is dropped once a real ruler point has been chosen
                    if (!firstTimeRemovedOption) {
                        jibRulerList.removeAt(0)
                        firstTimeRemovedOption = true
                        spinnerArrayAdapter = JibRulerSpinnerAdapter(context!!, jibRulerList, R.layout.shutter_spinner_row_position_text)
                        requireView().findViewById<AppCompatSpinner>(R.id.ruler_jib_spinner)?.adapter = spinnerArrayAdapter
                        requireView().findViewById<AppCompatSpinner>(R.id.ruler_jib_spinner)?.setSelection(position - 1)
                    }
                } catch (ex: Exception) {
                }
            }
        }
        requireView().findViewById<AppCompatSpinner>(R.id.ruler_jib_spinner)?.setSelection(0)
        // Since && binds tighter than ||, the back button stays only when a general status exists
        // and the device is a JibDevice, or a HeadOne whose configuration has a remote jib.
        if (!(EdelStateManager.generalStatus != null && (
                EdelBluetoothManager.connectedEdelDevice is JibDevice ||
                        EdelBluetoothManager.connectedEdelDevice is HeadOne &&
                        EdelDevice.isConfigurationHaveRemoteJib(EdelStateManager.generalStatus!!.configuration)))) {
            requireView().findViewById<EdelButton>(R.id.jib_adjustment_back_button)?.visibility = View.GONE
        }
        // Runs after the listeners are attached, so the restored length passes through the
        // clamping watcher.
        getSharedPrefs()
    }

    /**
     * Uses the keys getSharedPrefs reads; apply writes asynchronously, and a null context skips
     * the save.
     */
    private fun setSharedPrefs(){
        val sharedPreferences = context?.getSharedPreferences("JIBCALIBRATEPREFS", Context.MODE_PRIVATE)
        val myEdit = sharedPreferences?.edit()
        myEdit?.putInt("a0Index", a0Index)
        myEdit?.putInt("a1Index", a1Index)
        Log.e("Test3", a1Index.toString())
        myEdit?.apply()
    }

    /**
     * Defaults 27 and 0 match the companion's initial values. The loop selects the entry whose
     * text equals the stored point, overriding the positional call: a stored 2 selects index 3
     * while "-" is still first; a stored 0 matches nothing.
     */
    private fun getSharedPrefs() {
        val sharedPreferences = context?.getSharedPreferences("JIBCALIBRATEPREFS", Context.MODE_PRIVATE) ?: return
        a0Index = sharedPreferences.getInt("a0Index", 27)
        a1Index = sharedPreferences.getInt("a1Index", 0)
        requireView().findViewById<ExtendedEditText>(R.id.jib_adjustment_angle_spinner)?.setText(a0Index.toString())
        requireView().findViewById<AppCompatSpinner>(R.id.ruler_jib_spinner)?.setSelection(a1Index - 1)
        jibRulerList.forEachIndexed { index, s ->
            if (a1Index.toString() == s) {
                requireView().findViewById<AppCompatSpinner>(R.id.ruler_jib_spinner)?.setSelection(index)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Shared by all instances for the life of the process; 0 in a1Index means no ruler point.
     */
    companion object {
        var a0Index = 27
        var a1Index = 0
    }

    /**
     * Per instance, so each new fragment starts with "-" again; the spinner listener removes it in
     * place.
     */
    private val jibRulerList: MutableList<String> = mutableListOf(
            "-",
            "4",
            "3",
            "2",
            "1"
    )

    override fun refresh() {
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_LENGTH_CALIBRATION
}
