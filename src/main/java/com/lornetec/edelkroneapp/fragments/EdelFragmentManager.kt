/*
 * Tracks which screen fills the single fragment container and keeps a stack of overlay screens
 * that parallels the FragmentManager back stack. setCurrentFragmentType builds a fresh fragment
 * for the requested type. It either replaces the base screen, first clearing every overlay, or
 * adds the new screen on top and pushes it. onBackPressed pops only this class's own stack and
 * reports whether back navigation may go ahead; it never touches the FragmentManager. Screen leave
 * and enter events are sent through Utils, using the names from getScreenName, each time the
 * current screen changes.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lornetec.edelkroneapp.LornetecApplication
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.util.Utils

import java.util.Stack

class EdelFragmentManager(
    private val context: Context,
    private val fragmentManager: FragmentManager
) {
    /**
     * The screen treated as visible. While overlays exist it is the top of edelFragmentStack;
     * otherwise it is baseFragment, and it is null until the first navigation.
     */
    private var currentFragment: EdelFragment? = null
    /**
     * The last screen shown without the back stack. It becomes current again whenever the overlay
     * stack empties.
     */
    private var baseFragment: EdelFragment? = null
    /**
     * Holds only screens added with addToBackStack = true, in push order, one entry per
     * FragmentManager back stack entry added by this class.
     */
    private val edelFragmentStack: Stack<EdelFragment> = Stack()

    fun setCurrentFragmentType(
        fragmentType: EdelFragmentType,
        arguments: Bundle?,
        addToBackStack: Boolean
    ) {
        // Nothing changes while the app reports the activity as hidden. Asking for the type
        // already on top is a no-op, so a repeated request does not stack a duplicate, but the
        // same type lower in the stack can still be pushed again.
        if (!LornetecApplication.isActivityVisible || currentFragment?.fragmentType == fragmentType) return
        // clearBackStack resets currentFragment to baseFragment, so for a non-stacked request the
        // leave event below is logged for the base screen. Example: with base MAIN_SCREEN and
        // overlay SETTINGS, asking for SEARCH without the back stack logs a leave of "main_view",
        // not "settings".
        if (!addToBackStack) clearBackStack()
        currentFragment?.also {
            Utils.leaveScreen(context, getScreenName(it.fragmentType))
        }
        // Each call creates a new instance; earlier instances of the same type are never reused.
        // Because this when is used as an expression, it must cover every EdelFragmentType, so a
        // new type needs a branch here and in getScreenName.
        currentFragment = when (fragmentType) {
            EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN -> MainFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH -> SearchingFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START -> TimelapseStartFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION_SETUP -> StopMotionSetupFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_STATUS -> TimelapseStatusFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION -> StopMotionFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360 -> Pan360SetupFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE -> FirmwareFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS -> SettingsFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS ->SettingsTabsFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360_STATUS -> Pan360StatusFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA -> CameraFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_HEAD_CALIBRATION -> HeadCalibrationFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_CALIBRATION -> SlideCalibrationFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS -> SelectLensFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME -> LensCommunityUsernameFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY -> LensCommunityFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN -> LensLearnFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_BACKLASH_CALIBRATION -> BacklashCalibrationFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_RECORD -> RecordFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_LASER_CALIBRATION -> LaserCalibrationFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_ESP_TOUCH -> EspTouchFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_CREATE -> PathCreateFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_LEARNING -> PathLearningFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_MANUAL_CONFIGURATION -> ManualConnectionFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER -> SequencerFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_DRAGON_FRAME -> DragonFrameFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_REMOTE_CONTROLLER -> RemoteControllerFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_LENGTH_CALIBRATION -> JibCalibrationFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_ANGLE_CALIBRATION -> JibAngleCalibrationFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_OPTIONAL_FIRMWARE -> OptionalFirmwareUpdateFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS -> SafeInstructionsFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_PARK_MODE -> ParkModeFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_MODULE_SIDES -> SlideModuleSelectSidesFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_DONT_SHOW_INSTRUCTION_INFO -> DontShowInstructionInfoFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDER_ONE_CALIBRATING -> SliderOneCalibratingScreen()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION -> JibHardResetCalibrationFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA_POSITION_OPTIMIZER -> CameraPositionOptimizerFragment()
            EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION -> BrushlessCalibrationFragment()
        }
        currentFragment?.also {
            Utils.enterScreen(context, getScreenName(fragmentType), null)
        }
        // Arguments, possibly null, are attached before the transaction commits.
        currentFragment?.arguments = arguments
        // Pushing leaves baseFragment untouched; a non-stacked screen becomes the new base, and
        // the stack is already empty from the clearBackStack call above.
        if (addToBackStack) edelFragmentStack.add(currentFragment!!) else baseFragment =
            currentFragment
        // add keeps the screen below alive under the overlay and records a back stack entry named
        // after the type. replace removes whatever the container held.
        val transaction = fragmentManager.beginTransaction().apply {
            if (addToBackStack) {
                add(R.id.fragment_container, currentFragment as Fragment)
                    .addToBackStack(fragmentType.toString())

            } else {
                replace(R.id.fragment_container, currentFragment as Fragment)
            }
        }
        // By this point the fields above already point at the new screen, so a failed commit is
        // only printed and the state is not rolled back.
        try {
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isBackStackEmpty(): Boolean {
        return edelFragmentStack.isEmpty()
    }

    fun refreshCurrentFragment() {
        // The loop runs over a copy, so a refresh that navigates and pushes or pops the live Stack
        // does not break the iteration. Fragments without a view are skipped, and one failing
        // refresh does not stop the rest.
        val fragmentStackCopy = edelFragmentStack.clone() as Stack<EdelFragment>
        for (edelFragment in fragmentStackCopy) {
            try {
                if (edelFragment.view != null) {
                    edelFragment.refresh()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // When overlays exist the current screen is also the stack top, so it is refreshed a
        // second time here; unlike the loop, this call is not wrapped in a try.
        if (currentFragment?.view != null) {
            currentFragment?.refresh()
        }
    }

    /**
     * Null until the first successful setCurrentFragmentType.
     */
    val currentFragmentType: EdelFragmentType?
        get() = currentFragment?.fragmentType

    /**
     * The current screen falls back to the base and the overlay stack empties before the
     * FragmentManager is touched. The return inside apply exits clearBackStack when the
     * FragmentManager has no entries. Otherwise every entry, including the first, is popped,
     * leaving the container as the last replace left it.
     */
    fun clearBackStack() {
        currentFragment = baseFragment
        edelFragmentStack.clear()
        fragmentManager.apply {
            if (backStackEntryCount <= 0) return
            try {
                popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The lens abort command is queued before the decision, even though the result is true.
     * Returns false for STOP_MOTION and TIMELAPSE_STATUS and true for everything else, including
     * an empty stack, which is left unchanged. Example: with base MAIN and pushes SETTINGS then
     * SELECT_LENS, one back makes SETTINGS current, and a second back empties the stack and makes
     * MAIN current.
     */
    fun onBackPressed(): Boolean {
        if (currentFragment?.fragmentType == EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.abortLensLearn(), false)
        }
        return when (currentFragment?.fragmentType) {
            EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION, EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_STATUS -> false
            else -> {
                if (isBackStackEmpty()) return true
                edelFragmentStack.pop()
                currentFragment =
                    if (edelFragmentStack.isEmpty()) baseFragment else edelFragmentStack.peek()
                true
            }
        }
    }

    /**
     * Maps each type to the name sent with the screen enter and leave events. Like the factory
     * above, it must stay exhaustive over EdelFragmentType.
     */
    private fun getScreenName(edelFragmentType: EdelFragmentType): String = when (edelFragmentType) {
        EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION -> "stopmotion"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN -> "main_view"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH -> "connecting"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START -> "timelapse_config"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION_SETUP -> "stopmotion_config"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_STATUS -> "timelapse"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE -> "firmware_update"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360 -> "mode_360"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360_STATUS -> "mode_360_config"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA -> "camera"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_HEAD_CALIBRATION -> "head_calibration"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_CALIBRATION -> "position_calibration"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS -> "lens_list"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME -> ""
        EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY -> "community_lens_list"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN -> "waiting_lens"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_BACKLASH_CALIBRATION -> "backlash_calibration"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_RECORD -> "record"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_LASER_CALIBRATION -> "laser_calibration"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_ESP_TOUCH -> "tcp_update"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_CREATE -> "path_selection"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_LEARNING -> "path_align"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_MANUAL_CONFIGURATION -> "manual_pairing"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER -> "sequencer"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_DRAGON_FRAME -> "dragon_frame"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_REMOTE_CONTROLLER -> "remote_controller"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_LENGTH_CALIBRATION -> "jib_length_calibration"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_ANGLE_CALIBRATION -> "jib_angle_calibration"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_OPTIONAL_FIRMWARE -> "optional_firmware"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS -> "safe_mode_instructions"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_PARK_MODE -> "park_mode"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_MODULE_SIDES -> "slide_module_sides"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_DONT_SHOW_INSTRUCTION_INFO -> "dont_show_insturction_info"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDER_ONE_CALIBRATING -> "slider_one_calibrating"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION -> "jib_hard_reset_calibration"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA_POSITION_OPTIMIZER -> "camera_position_optimizer"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS -> "settings"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS -> "settings_tabs"
        EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION -> "brushless_calibration"
    }
}
