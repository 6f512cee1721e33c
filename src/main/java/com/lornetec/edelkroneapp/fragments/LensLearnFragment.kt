/*
 * Runs the guided lens-learning screen for the connected device: its buttons and joystick queue
 * device commands through addCommand, and refresh() reads the status held by EdelStateManager to
 * decide which page is visible and to collect measurement results. Each refresh call picks one
 * page and hides the page shown before it, and it takes in the pending lensLearnStatus at most
 * once. The unit choice, the measured distances and positions, and the play area are filled in
 * across many refresh calls. The finish button then reads them to build and save a Lens, so it
 * relies on the OK results that refresh has already added.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.Lens
import com.lornetec.edelkroneapp.LensManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.addCommand
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager.connectedEdelDevice
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelImageButton
import com.lornetec.edelkroneapp.components.ExtendedEditText
import com.lornetec.edelkroneapp.components.Joystick
import com.lornetec.edelkroneapp.device.EdelLensLearningState
import com.lornetec.edelkroneapp.device.EdelLensModelDataInsertResult
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.Utils

import java.util.Locale
import kotlin.math.cos

/**
 * Keeps the learning progress between refresh calls, because each status update brings only one
 * measurement and the Lens is built from all of them at the end.
 */
class LensLearnFragment : EdelFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Null until refresh first picks a page, and then the one page that refresh last made visible.
     */
    private var currentPage: View? = null

    /**
     * Set by the two start buttons and true by default. It sets the field suffix, whether a typed
     * distance is converted to cm before sending, and whether range-error limits are converted to
     * inches for display.
     */
    private var isUnitCm = true

    /**
     * Both lists are written at lensLearnStatus.index with ArrayList.add(index, value), which
     * inserts and shifts later items, so each index must be no greater than the list's current
     * size.
     */
    private val distances = ArrayList<Float>()
    private val positions = ArrayList<Float>()
    /**
     * Overwritten by each OK result with the travel distance in encoder units, so only the most
     * recent value is stored in the Lens.
     */
    private var playArea = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lens_learn, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pivots at half the width and height of the view, so the locating icon spins around its
        // own centre.
        val rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // One full turn every 2000 ms at constant speed, repeated until the view is gone.
        rotate.duration = 2000
        rotate.interpolator = LinearInterpolator()
        rotate.repeatCount = Animation.INFINITE

        view.findViewById<AppCompatImageView>(R.id.lens_learning_progress_locating).startAnimation(rotate)

        // Turns horizontal joystick motion into relative focus moves, sent every 100 ms while the
        // stick is held and once more on release.
        view.findViewById<Joystick>(R.id.learn_lens_infinity_joystick).setJoystickListener(object :
            Joystick.JoystickListener {
            // Movement that has not been sent yet. It is cleared after every send so that each
            // command carries only the new delta.
            private var totalDifference = 0f
            // NaN means no earlier sample, so the first drag after a release adds zero instead of
            // jumping from an old position.
            private var lastJoystickX = Float.NaN
            private val joystickDataHandler = Handler()

            override fun onDrag(degrees: Float, offset: Float) {
                // Takes the horizontal part of the drag. For example, offset 0.5 at 60° gives
                // 0.25, while any drag at 90° gives 0, so vertical motion never moves focus.
                val joystickX = offset * cos(Math.toRadians(degrees.toDouble())).toFloat()

                if (lastJoystickX.isNaN())
                    lastJoystickX = joystickX

                // For example, x going from 0.25 to 0.30 adds 2500 × 0.05 = 125 to the pending
                // total.
                totalDifference += 2500f * (joystickX - lastJoystickX)

                lastJoystickX = joystickX
            }

            override fun onUp() {
                // Stops the repeating sender first, so no tick can run after the final send and
                // reset.
                joystickDataHandler.removeCallbacksAndMessages(null)
                // Sends whatever is left, even when it is zero.
                val cmd = connectedEdelDevice.focusMove(totalDifference.toInt())
                addCommand(cmd, true)

                totalDifference = 0f
                lastJoystickX = Float.NaN
            }

            override fun onDown() {
                // The runnable is posted with no delay and then posts itself again every 100 ms
                // until onUp removes it. toInt() truncates and the total is then zeroed, so a
                // pending 125.7 sends 125 and the 0.7 is dropped.
                joystickDataHandler.post(object : Runnable {
                    override fun run() {
                        val cmd = connectedEdelDevice.focusMove(totalDifference.toInt())
                        addCommand(cmd, true)

                        totalDifference = 0f

                        joystickDataHandler.postDelayed(this, 100)
                    }
                })
            }

            override fun onTap() {

            }
        })

        // Records the unit choice, updates the distance field suffix, stores the choice under
        // "isUnitCm" in the SETTINGS preferences, and only then asks the device to start learning.
        view.findViewById<EdelButton>(R.id.learn_lens_start_cm_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                isUnitCm = true

                requireView().findViewById<ExtendedEditText>(R.id.learn_lens_focus_distance)?.setSuffix("cm")
                activity?.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)?.edit()?.putBoolean("isUnitCm", true)?.apply()

                addCommand(connectedEdelDevice.startLensLearn(), true)
            }
        })

        view.findViewById<EdelButton>(R.id.learn_lens_start_inch_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                isUnitCm = false

                requireView().findViewById<ExtendedEditText>(R.id.learn_lens_focus_distance)?.setSuffix("inch")
                activity?.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)?.edit()?.putBoolean("isUnitCm", false)?.apply()

                addCommand(connectedEdelDevice.startLensLearn(), true)
            }
        })

        // Answers the device's macro question. refresh shows this page while the state is
        // WAITING_MACRO_CONFIRMATION.
        view.findViewById<EdelButton>(R.id.learn_lens_is_macro_yes_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addCommand(connectedEdelDevice.lensMacroConfirmation(true), true)
            }
        })

        view.findViewById<EdelButton>(R.id.learn_lens_is_macro_no_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addCommand(connectedEdelDevice.lensMacroConfirmation(false), true)
            }
        })

        // Confirms infinity once the user has set focus with the joystick on the infinity page.
        view.findViewById<EdelButton>(R.id.learn_lens_infinity_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addCommand(connectedEdelDevice.lensInfinityConfirm(true), true)
            }
        })

        // Sends -1 in place of a typed distance, using the same command as the Done button.
        view.findViewById<EdelButton>(R.id.learn_lens_distance_no_way).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addCommand(connectedEdelDevice.lensKeyframeDistanceSend(-1f), false)
            }
        })

        // Queues the abort command and then leaves the screen through the activity's back
        // handling.
        view.findViewById<EdelImageButton>(R.id.lens_learn_abort_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addCommand(connectedEdelDevice.abortLensLearn(), false)

                activity?.onBackPressed()
            }
        })

        // A blank or non-numeric field makes toFloat throw. The exception is caught and printed,
        // so nothing is sent and the user sees no message.
        view.findViewById<EdelButton>(R.id.learn_lens_distance_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // Values typed in inches are converted so the device always receives
                    // centimetres.
                    var distance = requireView().findViewById<ExtendedEditText>(R.id.learn_lens_focus_distance).text.toString()
                        .toFloat()

                    if (!isUnitCm)
                        distance = Utils.inchToCm(distance)

                    addCommand(connectedEdelDevice.lensKeyframeDistanceSend(distance), false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Safe calls are used because findViewById returns null when these buttons are missing
        // from the inflated layout.
        view.findViewById<EdelButton>(R.id.focus_is_macro_yes_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addCommand(connectedEdelDevice.setFocusCalibrationDone(true), false)
            }
        })

        view.findViewById<EdelButton>(R.id.focus_is_macro_no_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addCommand(connectedEdelDevice.setFocusCalibrationDone(false), false)
            }
        })

        // Builds a Lens from the collected measurements, saves it, and closes the screen on
        // success.
        view.findViewById<EdelButton>(R.id.learn_lens_finished_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val name = requireView().findViewById<AppCompatEditText>(R.id.learn_lens_lens_name)?.text?.toString()

                // Only an empty string is rejected. A null name, which happens when the field is
                // missing, passes this check.
                if (name?.isEmpty() == true) {
                    Toast.makeText(activity, "Lens name cannot be empty.", Toast.LENGTH_SHORT).show()
                    return
                }

                val lens = Lens()

                lens.name = name
                // The count is taken from distances before sorting. Sorting does not change the
                // size.
                lens.numData = distances.size
                lens.playArea = playArea

                // Sorts distances ascending in place before copying. positions is copied in its
                // insertion order.
                distances.sort()
                lens.position = positions.toFloatArray()
                lens.distance = distances.toFloatArray()

                // The whole save step is skipped if the fragment has no activity. The Lens is
                // added to the manager only after saveLens returns true.
                activity?.let {
                    if (LensManager.getSharedInstance(it).saveLens(lens, false)) {
                        LensManager.getSharedInstance(it).addLens(lens)

                        it.onBackPressed()
                    } else {
                        Toast.makeText(it, "There has been an error saving this lens. Please try again.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast while attaching if the host does not implement the listener interface.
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
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN

    /**
     * Does nothing until generalStatus exists. The when takes its first matching branch, so order
     * matters: the device-state checks come before the learning-state checks. The
     * !focusDirectionCalibrationDone check also comes before the IDLE branches, so an idle device
     * whose focus direction is not calibrated shows focus_is_macro_page. If no branch matches, the
     * page stays as it was.
     */
    override fun refresh() {
        EdelStateManager.generalStatus?.let { generalStatus ->
            val currentPage = currentPage

            when {
                generalStatus.state == EdelState.BASIC_CALIBRATION -> {
                    requireView().findViewById<AppCompatTextView>(R.id.lens_learning_locating_text)?.text =
                            "Searching Lens Limits..."
                    this.currentPage = requireView().findViewById(R.id.learn_lens_locating_page)
                }
                generalStatus.state == EdelState.LENS_LOADING_SEARCH_MACRO -> {
                    requireView().findViewById<AppCompatTextView>(R.id.lens_learning_locating_text)?.text =
                            "Loading Macro"
                    this.currentPage = requireView().findViewById(R.id.learn_lens_locating_page)
                }
                generalStatus.state == EdelState.LENS_LOADING_SEARCH_INFINITY -> {
                    requireView().findViewById<AppCompatTextView>(R.id.lens_learning_locating_text)?.text =
                            "Loading Infinity"
                    this.currentPage = requireView().findViewById(R.id.learn_lens_locating_page)
                }
                generalStatus.lensLearningState == EdelLensLearningState.LOCATING_INFINITY -> {
                    requireView().findViewById<AppCompatTextView>(R.id.lens_learning_locating_text)?.text =
                            "Locating Infinity"
                    this.currentPage = requireView().findViewById(R.id.learn_lens_locating_page)
                }
                generalStatus.lensLearningState == EdelLensLearningState.LOCATING_MACRO -> {
                    requireView().findViewById<AppCompatTextView>(R.id.lens_learning_locating_text)?.text =
                            "Locating Macro"
                    this.currentPage = requireView().findViewById(R.id.learn_lens_locating_page)
                }
                generalStatus.lensLearningState == EdelLensLearningState.LOCATING_KEYFRAME -> {
                    requireView().findViewById<AppCompatTextView>(R.id.lens_learning_locating_text)?.text =
                            "Locating Keyframe"
                    this.currentPage = requireView().findViewById(R.id.learn_lens_locating_page)
                }
                generalStatus.state == EdelState.BRUSHLESS_CALIBRATING -> {
                    requireView().findViewById<AppCompatTextView>(R.id.lens_learning_locating_text)?.text =
                            "Brushless Calibrating..."
                    this.currentPage = requireView().findViewById(R.id.learn_lens_locating_page)
                }
                generalStatus.lensLearningState == EdelLensLearningState.WAITING_MACRO_CONFIRMATION -> {
                    this.currentPage = requireView().findViewById(R.id.learn_lens_is_macro_page)
                }
                generalStatus.lensLearningState == EdelLensLearningState.WAITING_INFINITY_CONFIRMATION -> {
                    this.currentPage = requireView().findViewById(R.id.learn_lens_infinity_page)
                }
                generalStatus.lensLearningState == EdelLensLearningState.WAITING_DISTANCE -> {
                    this.currentPage = requireView().findViewById(R.id.learn_lens_focus_distance_page)
                }
                !generalStatus.focusDirectionCalibrationDone -> {
                    this.currentPage = requireView().findViewById(R.id.focus_is_macro_page)
                }
                // Idle after starting fresh, or after any page other than finished, distance or
                // locating, shows the first page. For example, with currentPage null on the first
                // refresh, the first page is shown.
                generalStatus.lensLearningState == EdelLensLearningState.IDLE &&
                        currentPage != requireView().findViewById<View>(R.id.learn_lens_finished_page) &&
                        currentPage != requireView().findViewById<View>(R.id.learn_lens_focus_distance_page) &&
                        currentPage != requireView().findViewById<View>(R.id.learn_lens_locating_page) -> {
                    this.currentPage = requireView().findViewById(R.id.learn_lens_first_page)
                }
                // Idle right after the distance, locating or finished page means learning has
                // ended, so the finished page is shown. For example, WAITING_DISTANCE followed by
                // IDLE gives the finished page.
                generalStatus.lensLearningState == EdelLensLearningState.IDLE &&
                        (currentPage == requireView().findViewById<View>(R.id.learn_lens_finished_page) ||
                                currentPage == requireView().findViewById<View>(R.id.learn_lens_focus_distance_page) ||
                                currentPage == requireView().findViewById<View>(R.id.learn_lens_locating_page)) -> {
                    this.currentPage = requireView().findViewById(R.id.learn_lens_finished_page)
                }
                generalStatus.haveFocusModule && !generalStatus.focusDirectionCalibrationDone -> {
                    if (EdelStateManager.versionInfo!!.firmwareVersionMinor >= 98) {
                        this.currentPage = requireView().findViewById(R.id.learn_lens_is_macro_page)
                    }
                }
            }

            // Abort is hidden during the three search or calibration states. The IDLE check below
            // can hide it again, so it is visible only when learning is active and none of those
            // states applies.
            if (generalStatus.state == EdelState.BASIC_CALIBRATION ||
                generalStatus.state == EdelState.LENS_LOADING_SEARCH_MACRO ||
                generalStatus.state == EdelState.LENS_LOADING_SEARCH_INFINITY) {
                requireView().findViewById<EdelImageButton>(R.id.lens_learn_abort_button)?.visibility = View.GONE
            } else {
                requireView().findViewById<EdelImageButton>(R.id.lens_learn_abort_button)?.visibility = View.VISIBLE
            }

            if (generalStatus.lensLearningState == EdelLensLearningState.IDLE) {
                requireView().findViewById<AppCompatTextView>(R.id.learning_lens_title)?.visibility = View.GONE
                requireView().findViewById<EdelImageButton>(R.id.lens_learn_abort_button)?.visibility = View.GONE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.learning_lens_title)?.visibility = View.VISIBLE
            }

            // Visibility is swapped only when the page changed. On the first call the previous
            // page is null, so only the new page is shown and the other pages keep their layout
            // visibility.
            if (currentPage != this.currentPage) {
                currentPage?.visibility = View.GONE
                this.currentPage?.visibility = View.VISIBLE
            }

            // Each pending result is handled once and then cleared at the end, so a later refresh
            // cannot add the same measurement again.
            EdelStateManager.lensLearnStatus?.let { lensLearnStatus ->
                if (lensLearnStatus.lastInsertResult == EdelLensModelDataInsertResult.OK) {
                    // The label shows index + 2. For example, index 0 produces "Measurement - 2",
                    // and the field is reset to "0" for the next entry.
                    distances.add(lensLearnStatus.index, lensLearnStatus.distanceCm)
                    positions.add(lensLearnStatus.index, lensLearnStatus.positionEnc.toFloat())
                    playArea = lensLearnStatus.travelDistanceEnc.toFloat()

                    requireView().findViewById<AppCompatTextView>(R.id.learn_lens_measurement_no)?.text =
                            String.format(Locale.ENGLISH, "Measurement - %d", lensLearnStatus.index + 2)

                    requireView().findViewById<ExtendedEditText>(R.id.learn_lens_focus_distance)?.setText("0")
                } else if (lensLearnStatus.lastInsertResult == EdelLensModelDataInsertResult.RANGE_ERROR) {
                    // A maxDistCm of exactly 99999 takes the message that shows only the minimum.
                    // Any other value shows both limits.
                    if (lensLearnStatus.maxDistCm == 99999f) {
                        // %.0f rounds to a whole number. When the unit is inches, the limits are
                        // converted from cm before formatting, so the message matches the unit the
                        // user types in.
                        val minDist = if (isUnitCm) lensLearnStatus.minDistCm else Utils.cmToInch(lensLearnStatus.minDistCm)

                        Toast.makeText(
                            activity,
                            String.format(Locale.ENGLISH, "Value should be greater than %.0f", minDist),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val minDist = if (isUnitCm) lensLearnStatus.minDistCm else Utils.cmToInch(lensLearnStatus.minDistCm)
                        val maxDist = if (isUnitCm) lensLearnStatus.maxDistCm else Utils.cmToInch(lensLearnStatus.maxDistCm)

                        Toast.makeText(
                            activity,
                            String.format(
                                Locale.ENGLISH,
                                "Value should be between %.0f and %.0f",
                                minDist,
                                maxDist
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Cleared whatever the insert result was, including results other than OK and
                // RANGE_ERROR, which are dropped without any message.
                EdelStateManager.lensLearnStatus = null
            }
        }
    }
}
