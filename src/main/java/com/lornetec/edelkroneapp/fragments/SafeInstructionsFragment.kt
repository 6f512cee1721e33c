/*
 * Shows incline-mode guidance for the connected device: a four-step instruction walkthrough when
 * the reported status is SAFE, or an unsupported-incline page when it is DANGER. onViewCreated
 * picks the starting page from EdelStateManager.generalStatus, wires the step buttons that swap
 * which instruction layout is visible, and fills the HTML-formatted text. refresh re-reads the
 * status later and redraws only when the mode has changed since the last draw. Leaving the screen
 * either queues an inclineWarningConfirm command through EdelBluetoothManager, when the
 * isInclineWarningMode argument was set, or calls onBackPressed. Two checkboxes write one "don't
 * show again" flag in the INCLINEMODEPREFS preferences, and the host activity must implement
 * OnFragmentInteractionListener.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lornetec.edelkroneapp.EdelFragmentCommand
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.device.EdelInclineModeType
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

/**
 * Screen state is held only in the visibility of five sibling layouts: the unsupported page and
 * instruction steps 1 to 4. Each handler below hides the page it leaves and shows the one it
 * enters.
 */
class SafeInstructionsFragment : EdelFragment() {
    /**
     * Host callback, set in onAttach and cleared in onDetach. It is used only to send
     * OPEN_DONT_SHOW_INSTRUCTION_INFO when a don't-show box is checked.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Last incline mode the layout was drawn for. refresh compares against it, so repeated status
     * updates with an unchanged mode do not send the user back to step 1 or re-issue
     * onBackPressed.
     */
    var currentState: EdelInclineModeType? = null
    /**
     * True when the fragment was opened with the isInclineWarningMode argument. Dismissing then
     * sends inclineWarningConfirm to the connected device instead of navigating back.
     */
    var inclineWarningMode = false
    /**
     * Stays false until both checkboxes have been seeded from the saved preference at the end of
     * onViewCreated. The listeners therefore ignore those programmatic setChecked calls, and only
     * later taps write the preference.
     */
    private var jumpFirstCheckListener = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_incline_safe_mode,
            container,
            false
        )
    }

    /**
     * Runs once per created view, in this order: choose the first page from the current status,
     * attach the step-button handlers, load the text, then seed the checkboxes and enable their
     * listeners. The status read here is captured by the confirm handler, so that handler tests
     * this snapshot and not any later status.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle and a missing key both give false, which means normal back
        // navigation.
        inclineWarningMode = if (arguments != null)
            requireArguments().getBoolean("isInclineWarningMode", false) else false
        val status =
            EdelStateManager.generalStatus
        // With no status yet, no page is chosen and currentState stays null, so the first refresh
        // that finds a non-null mode redraws.
        if (status != null) {
            // SAFE starts the walkthrough at step 1 and also shows the step-1 don't-show-again
            // row.
            if (status.inclineMode == EdelInclineModeType.SAFE) {
                val unsupportedLayout =
                    requireView().findViewById<View>(R.id.layout_incline_unsupported_layout) as ConstraintLayout?
                unsupportedLayout?.visibility = View.GONE
                val inclineSafeModeInst1Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                inclineSafeModeInst1Layout?.visibility = View.VISIBLE
                val inclineSafeModeInst2Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                inclineSafeModeInst2Layout?.visibility = View.GONE
                val inclineSafeModeInst3Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                inclineSafeModeInst3Layout?.visibility = View.GONE
                val inclineSafeModeInst4Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_4)
                inclineSafeModeInst4Layout?.visibility = View.GONE
                val dontShowLayout =
                    requireView().findViewById<View>(R.id.fragment_incline_safe_mode_1_of_4_dont_show_layout) as LinearLayout?
                dontShowLayout?.visibility = View.VISIBLE
            } else if (status.inclineMode == EdelInclineModeType.DANGER) {
                // DANGER shows only the unsupported page. The step-1 don't-show row is hidden
                // together with the steps.
                val unsupportedLayout =
                    requireView().findViewById<View>(R.id.layout_incline_unsupported_layout) as ConstraintLayout?
                unsupportedLayout?.visibility = View.VISIBLE
                val inclineSafeModeInst1Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                inclineSafeModeInst1Layout?.visibility = View.GONE
                val inclineSafeModeInst2Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                inclineSafeModeInst2Layout?.visibility = View.GONE
                val inclineSafeModeInst3Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                inclineSafeModeInst3Layout?.visibility = View.GONE
                val inclineSafeModeInst4Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_4)
                inclineSafeModeInst4Layout?.visibility = View.GONE
                val dontShowLayout =
                    requireView().findViewById<View>(R.id.fragment_incline_safe_mode_1_of_4_dont_show_layout) as LinearLayout?
                dontShowLayout?.visibility = View.GONE
            }
            // This is recorded even for modes other than SAFE and DANGER, for which nothing was
            // redrawn here.
            currentState = status.inclineMode
        }
        val iUnderstandButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_i_understand_button
            ) as EdelButton?
        iUnderstandButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each handler reports its tap to Utils.buttonTap with the screen name "Safe
                // Instructions" and a per-button action name.
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "i_understand"
                )
                // In warning mode the device is told the warning was confirmed, and this handler
                // does no navigation itself. Otherwise the fragment is dismissed through the
                // activity's back handling.
                if (inclineWarningMode) {
                    EdelBluetoothManager.addCommand(
                        EdelBluetoothManager.connectedEdelDevice.inclineWarningConfirm(),
                        false
                    )
                } else {
                    // getActivity is null once the fragment is detached, so the tap is then
                    // ignored.
                    if (getActivity() != null) {
                        getActivity()!!.onBackPressed()
                    }
                }
            }
        })
        val howToUseButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_how_to_use_button
            ) as EdelButton?
        howToUseButton?.setOnClickListener(object : View.OnClickListener {
            // Moves from the unsupported page to step 1, so a user in DANGER can still read the
            // walkthrough. Steps 2 to 4 are not touched because the DANGER setup already hid them.
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "how_to_use"
                )
                val unsupportedLayout =
                    requireView().findViewById<View>(R.id.layout_incline_unsupported_layout) as ConstraintLayout?
                unsupportedLayout?.visibility = View.GONE
                val inclineSafeModeInst1Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                inclineSafeModeInst1Layout?.visibility = View.VISIBLE
            }
        })
        val inst1NextButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_inst_1_next_button
            ) as EdelButton?
        inst1NextButton?.setOnClickListener(object : View.OnClickListener {
            // Next and back handlers form the chain 1→2→3→4 and 4→3→2→1. The back button of step 1
            // is wired only in refresh, because it depends on the latest mode.
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "step_1_next"
                )
                val inclineSafeModeInst1Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                inclineSafeModeInst1Layout?.visibility = View.GONE
                val inclineSafeModeInst2Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                inclineSafeModeInst2Layout?.visibility = View.VISIBLE
            }
        })
        val inst2NextButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_inst_2_next_button
            ) as EdelButton?
        inst2NextButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "step_2_next"
                )
                val inclineSafeModeInst2Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                inclineSafeModeInst2Layout?.visibility = View.GONE
                val inclineSafeModeInst3Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                inclineSafeModeInst3Layout?.visibility = View.VISIBLE
            }
        })
        val inst2BackButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_inst_2_back_button
            ) as EdelButton?
        inst2BackButton?.setOnClickListener(object : View.OnClickListener {
            // Reverses the step-1 next handler: step 2 is hidden and step 1 shown again.
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "step_2_back"
                )
                val inclineSafeModeInst1Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                inclineSafeModeInst1Layout?.visibility = View.VISIBLE
                val inclineSafeModeInst2Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                inclineSafeModeInst2Layout?.visibility = View.GONE
            }
        })
        val inst3NextButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_inst_3_next_button
            ) as EdelButton?
        inst3NextButton?.setOnClickListener(object : View.OnClickListener {
            // Advances from step 3 to the last step, which holds the back and confirm buttons.
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "step_3_next"
                )
                val inclineSafeModeInst3Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                inclineSafeModeInst3Layout?.visibility = View.GONE
                val inclineSafeModeInst4Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_4)
                inclineSafeModeInst4Layout?.visibility = View.VISIBLE
            }
        })
        val inst3BackButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_inst_3_back_button
            ) as EdelButton?
        inst3BackButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "step_3_back"
                )
                val inclineSafeModeInst2Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                inclineSafeModeInst2Layout?.visibility = View.VISIBLE
                val inclineSafeModeInst3Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                inclineSafeModeInst3Layout?.visibility = View.GONE
            }
        })
        val inst4BackButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_inst_4_back_button
            ) as EdelButton?
        inst4BackButton?.setOnClickListener(object : View.OnClickListener {
            // Returns from the last step to step 3. The confirm button is the only forward exit
            // from step 4.
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "step_4_back"
                )
                val inclineSafeModeInst3Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                inclineSafeModeInst3Layout?.visibility = View.VISIBLE
                val inclineSafeModeInst4Layout =
                    requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_4)
                inclineSafeModeInst4Layout?.visibility = View.GONE
            }
        })
        val inst4ConfirmButton: EdelButton? =
            requireView().findViewById<View>(
                R.id.incline_safe_mode_inst_4_confirm_button
            ) as EdelButton?
        inst4ConfirmButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Utils.buttonTap(
                    context,
                    "Safe Instructions",
                    "confirm"
                )
                if (status != null) {
                    if (inclineWarningMode) {
                        EdelBluetoothManager.addCommand(
                            EdelBluetoothManager.connectedEdelDevice
                                .inclineWarningConfirm(),
                            false
                        )
                    } else {
                        if (getActivity() != null) {
                            getActivity()!!.onBackPressed()
                        }
                    }
                }
            }
        })
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT needs API 24 (N). Older devices
        // use the deprecated one-argument form. Both branches fill the same five text views from
        // the same five strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val unsupportedInclineTitle =
                requireView().findViewById<View>(R.id.unsupported_incline_text) as AppCompatTextView?
            unsupportedInclineTitle?.text =
                Html.fromHtml(getString(R.string.unsupported_incline_text), Html.FROM_HTML_MODE_COMPACT)
            val unsupportedInclineInstruction1 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_1
                ) as AppCompatTextView?
            unsupportedInclineInstruction1?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_1), Html.FROM_HTML_MODE_COMPACT)
            val unsupportedInclineInstruction2 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_2
                ) as AppCompatTextView?
            unsupportedInclineInstruction2?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_2), Html.FROM_HTML_MODE_COMPACT)
            val unsupportedInclineInstruction3 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_3
                ) as AppCompatTextView?
            unsupportedInclineInstruction3?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_3), Html.FROM_HTML_MODE_COMPACT)
            val unsupportedInclineInstruction4 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_4
                ) as AppCompatTextView?
            unsupportedInclineInstruction4?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_4), Html.FROM_HTML_MODE_COMPACT)
        } else {
            // noinspection deprecation
            val unsupportedInclineTitle =
                requireView().findViewById<View>(R.id.unsupported_incline_text) as AppCompatTextView?
            unsupportedInclineTitle?.text =
                Html.fromHtml(getString(R.string.unsupported_incline_text))
            val unsupportedInclineInstruction1 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_1
                ) as AppCompatTextView?
            unsupportedInclineInstruction1?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_1))
            val unsupportedInclineInstruction2 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_2
                ) as AppCompatTextView?
            unsupportedInclineInstruction2?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_2))
            val unsupportedInclineInstruction3 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_3
                ) as AppCompatTextView?
            unsupportedInclineInstruction3?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_3))
            val unsupportedInclineInstruction4 =
                requireView().findViewById<View>(
                    R.id.unsupported_incline_instruction_text_4
                ) as AppCompatTextView?
            unsupportedInclineInstruction4?.text =
                Html.fromHtml(getString(R.string.incline_instruction_text_4))
        }
        // A checked box means "don't show", so the stored isInclineModeEnabled value is always the
        // inverse of the box. apply() saves in memory at once and writes to disk in the
        // background.
        val dontShowAgainCheckBox =
            requireView().findViewById<View>(R.id.incline_safe_mode_dont_show_again_check) as AppCompatCheckBox?
        dontShowAgainCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (getContext() != null) {
                // Skips the callbacks caused by the seeding below, so opening the screen never
                // rewrites the preference or notifies the host.
                if (jumpFirstCheckListener) {
                    val sharedPref =
                        requireContext().getSharedPreferences("INCLINEMODEPREFS", Context.MODE_PRIVATE)
                    val prefEditor = sharedPref.edit()
                    if (isChecked) {

                        // Stop showing the incline mode instructions
                        prefEditor.putBoolean("isInclineModeEnabled", false)
                        // Only checking the box notifies the host. Unchecking just stores true.
                        if (mListener != null) {
                            mListener!!.onFragmentInteraction(EdelFragmentCommand.OPEN_DONT_SHOW_INSTRUCTION_INFO)
                        }
                    } else {
                        prefEditor.putBoolean("isInclineModeEnabled", true)
                    }
                    prefEditor.apply()
                }
            }
        }
        // Second checkbox for the same preference, on the step-1 page. Its handler matches the
        // first one, so a tap on either box writes the shared key.
        val dontShowAgainCheckBox2 =
            requireView().findViewById<View>(R.id.incline_safe_mode_1_of_4_dont_show_again_check) as AppCompatCheckBox?
        dontShowAgainCheckBox2?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (getContext() != null) {
                if (jumpFirstCheckListener) {
                    val sharedPref =
                        requireContext().getSharedPreferences("INCLINEMODEPREFS", Context.MODE_PRIVATE)
                    val prefEditor = sharedPref.edit()
                    if (isChecked) {

                        // Stop showing the incline mode instructions
                        prefEditor.putBoolean("isInclineModeEnabled", false)
                        if (mListener != null) {
                            mListener!!.onFragmentInteraction(EdelFragmentCommand.OPEN_DONT_SHOW_INSTRUCTION_INFO)
                        }
                    } else {
                        prefEditor.putBoolean("isInclineModeEnabled", true)
                    }
                    prefEditor.apply()
                }
            }
        }
        // Seeds both boxes from the stored flag, then enables their listeners. Without an attached
        // context, jumpFirstCheckListener stays false and the boxes never save.
        if (getContext() != null) {
            val sharedPref =
                requireContext().getSharedPreferences("INCLINEMODEPREFS", Context.MODE_PRIVATE)
            // The default is true, so on first use both boxes start unchecked. Example: a stored
            // false leaves both boxes checked.
            val isInclineModeEnabled = sharedPref.getBoolean("isInclineModeEnabled", true)
            if (dontShowAgainCheckBox != null) {
                dontShowAgainCheckBox.setChecked(!isInclineModeEnabled)
            }
            if (dontShowAgainCheckBox2 != null) {
                dontShowAgainCheckBox2.setChecked(!isInclineModeEnabled)
            }
            jumpFirstCheckListener = true
        }
    }

    /**
     * Re-applies the layout only on a change of incline mode. A mode other than SAFE or DANGER
     * closes the screen through onBackPressed, except in warning mode. A null status does
     * nothing, including not wiring the step-1 back button.
     */
    override fun refresh() {

        // Get general data
        val status =
            EdelStateManager.generalStatus
        // Example: mode SAFE with the user on step 3. A refresh that still reports SAFE leaves
        // step 3 visible, while a switch to DANGER hides every step and shows the unsupported
        // page.
        if (status != null) {
            // !== compares references, which for enum constants gives the same result as !=.
            if (currentState !== status.inclineMode) {
                if (status.inclineMode == EdelInclineModeType.SAFE) {
                    val unsupportedLayout =
                        requireView().findViewById<View>(R.id.layout_incline_unsupported_layout) as ConstraintLayout?
                    unsupportedLayout?.visibility = View.GONE
                    val inclineSafeModeInst1Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                    inclineSafeModeInst1Layout?.visibility = View.VISIBLE
                    val inclineSafeModeInst2Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                    inclineSafeModeInst2Layout?.visibility = View.GONE
                    val inclineSafeModeInst3Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                    inclineSafeModeInst3Layout?.visibility = View.GONE
                    val inclineSafeModeInst4Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_4)
                    inclineSafeModeInst4Layout?.visibility = View.GONE
                    val dontShowLayout =
                        requireView().findViewById<View>(R.id.fragment_incline_safe_mode_1_of_4_dont_show_layout) as LinearLayout?
                    dontShowLayout?.visibility = View.VISIBLE
                } else if (status.inclineMode == EdelInclineModeType.DANGER) {
                    val unsupportedLayout =
                        requireView().findViewById<View>(R.id.layout_incline_unsupported_layout) as ConstraintLayout?
                    unsupportedLayout?.visibility = View.VISIBLE
                    val inclineSafeModeInst1Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                    inclineSafeModeInst1Layout?.visibility = View.GONE
                    val inclineSafeModeInst2Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_2)
                    inclineSafeModeInst2Layout?.visibility = View.GONE
                    val inclineSafeModeInst3Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_3)
                    inclineSafeModeInst3Layout?.visibility = View.GONE
                    val inclineSafeModeInst4Layout =
                        requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_4)
                    inclineSafeModeInst4Layout?.visibility = View.GONE
                    val dontShowLayout =
                        requireView().findViewById<View>(R.id.fragment_incline_safe_mode_1_of_4_dont_show_layout) as LinearLayout?
                    dontShowLayout?.visibility = View.GONE
                } else {
                    // In warning mode this screen is the only one shown (nothing behind it), so a
                    // back press would close the app; the warning stays until it is confirmed.
                    if (!inclineWarningMode && getActivity() != null) {
                        getActivity()!!.onBackPressed()
                    }
                }
                // This is stored after the else branch too, so onBackPressed is issued once per
                // mode change and not on every refresh.
                currentState = status.inclineMode
            }
            // Re-attached on every refresh that has a status. The listener captures this call's
            // status, so the button acts on the mode seen at the most recent refresh.
            val inst1BackButton: EdelButton? =
                requireView().findViewById<View>(
                    R.id.incline_safe_mode_inst_1_back_button
                ) as EdelButton?
            inst1BackButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (status.inclineMode == EdelInclineModeType.SAFE) {
                        if (inclineWarningMode) {
                            EdelBluetoothManager.addCommand(
                                EdelBluetoothManager.connectedEdelDevice
                                    .inclineWarningConfirm(), false
                            )
                        } else {
                            if (getActivity() != null) {
                                getActivity()!!.onBackPressed()
                            }
                        }
                    } else {
                        val unsupportedLayout =
                            requireView().findViewById<View>(R.id.layout_incline_unsupported_layout) as ConstraintLayout?
                        unsupportedLayout?.visibility = View.VISIBLE
                        val inclineSafeModeInst1Layout =
                            requireView().findViewById<View>(R.id.layout_incline_safe_mode_inst_1)
                        inclineSafeModeInst1Layout?.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Throws if the host cannot receive interaction callbacks, so mListener is set whenever the
     * fragment is attached.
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
     * Clearing the reference after detach makes the checkbox handlers skip the host call.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Identifies this screen as the incline safe-mode instructions to code that handles fragments
     * by EdelFragmentType.
     */
    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS
}
