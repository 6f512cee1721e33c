/*
 * Drives each calibration flow end to end under Robolectric. Each test builds an AppHarness for a
 * device model and seeds its DeviceState status or settings fields before connecting. It then
 * clicks real views and waits with runUntil or run, and checks the screen, view visibility, the
 * calls recorded by sent and the fields the device state holds afterwards. The fields h and peer
 * are set by the tests and released in tearDown. The helpers lock deviceState, or its received
 * list, while reading from it.
 */
package com.lornetec.edelkroneapp;

import static com.lornetec.edelkroneapp.ViewHelpers.dialogText;
import static com.lornetec.edelkroneapp.ViewHelpers.sent;
import static com.lornetec.edelkroneapp.ViewHelpers.text;
import static com.lornetec.edelkroneapp.ViewHelpers.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_SlideModule_PlacementType_t;
import com.lornetec.edelkroneapp.stubs.AppHarness;
import com.lornetec.edelkroneapp.stubs.DeviceStandIn;
import com.lornetec.edelkroneapp.stubs.DeviceState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The calibration jobs: each from the app's start (launch, smart pairing with the device
 * stand-in), reaching its screen the way the app does (the device's status after pairing, the
 * main screen's target-mode button or the settings screen's buttons), acting on the real views and
 * checking what the device received and what the app shows and keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class CalibrationJobsTest {

    /**
     * Harness for the app and its paired device; each test assigns it and tearDown stops it.
     */
    private AppHarness h;
    /**
     * Second powered device, created only by peer(); it stays null in tests that never call that
     * helper.
     */
    private DeviceStandIn peer;

    @After
    public void tearDown() {
        // The null checks cover tests that never needed a peer and tests that threw before h was
        // assigned.
        if (peer != null) peer.stop();
        if (h != null) h.stop();
    }

    // ------------------------------------------------------------------ focus backlash

    @Test
    public void focusBacklash_eightAnswersFromSettingsThenDone() throws Exception {
        // A focus module is reported in the status before connecting, and the settings screen then
        // offers the focus calibration button checked below.
        h = AppHarness.of("HeadPlsPr", true, null);
        h.deviceState.status.put("haveFocusModule", 1);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        h.click(R.id.main_settings_button);
        assertEquals(View.VISIBLE, view(R.id.settings_focus_calibration_button).getVisibility());
        h.click(R.id.settings_focus_calibration_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_BACKLASH_CALIBRATION, 3000));
        assertEquals("Stage 1 of 8", text(R.id.backlash_calibration_stage_text));

        // A single yes plus a run of the harness moves the page from stage 1 to stage 2.
        h.click(R.id.backlash_calibration_yes_button);
        h.run(1200);
        assertEquals("Stage 2 of 8", text(R.id.backlash_calibration_stage_text));
        // Seven no answers (i from 1 to 7) follow the one yes, eight in all, matching the eight
        // recorded calls: the first ends in (1) for yes and the last in (0) for no.
        for (int i = 1; i < 8; i++) {
            h.click(R.id.backlash_calibration_no_button);
            h.run(1200);
        }
        // After the eighth answer the finished page replaces the question page.
        assertEquals(View.VISIBLE, view(R.id.backlash_calibration_finished_page).getVisibility());
        assertEquals(View.GONE, view(R.id.backlash_calibration_page).getVisibility());
        List<String> answers = sent("focusBacklashCalibrationDoYouSeeMotion");
        assertEquals(8, answers.size());
        assertTrue(answers.toString(), answers.get(0).endsWith("(1)") && answers.get(7).endsWith("(0)"));

        h.click(R.id.backlash_calibration_finished_done);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS, 1000));

        // once more, answered and aborted at once: the answer's wait ends after that screen is gone
        h.click(R.id.settings_focus_calibration_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_BACKLASH_CALIBRATION, 3000));
        // Yes is pressed straight on the view and abort follows at once, so the abort arrives
        // while that answer is still pending; run(1500) gives the pending wait time to end.
        view(R.id.backlash_calibration_yes_button).performClick();
        h.click(R.id.backlash_calibration_abort_button);
        h.run(1500);
        // Exactly one abort call must reach the device.
        assertEquals(1, sent("focusBacklashCalibrationAbort").size());
    }

    // ------------------------------------------------------------------ brushless (focus motor)

    @Test
    public void brushlessCalibration_uncalibratedFocusMotorCalibratesAndMovesOn() throws Exception {
        // An uncalibrated focus motor makes brushless calibration the first screen after pairing.
        h = AppHarness.of("FocusPlsPr", false, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION, h.connect(20000));
        // nothing to go back to before the motor is calibrated
        assertEquals(View.GONE, view(R.id.btn_brushless_back).getVisibility());

        // The wait below needs both the device's flag set to 1 and the app to have left this
        // screen, and only one calibration call may be sent.
        h.click(R.id.btn_brushless_calibrate);
        assertTrue(h.runUntil(() -> statusNum("isBrushlessCalibrated") == 1
            && h.screen() != EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION, 5000));
        assertEquals(1, sent("brushlessCalibration").size());
    }

    // ------------------------------------------------------------------ head calibration

    @Test
    public void headCalibration_targetModeOnAnUncalibratedHeadThenDone() throws Exception {
        // The head is paired uncalibrated with a calibrated slide module on its cable; target mode
        // goes to head calibration here without any dialog being answered.
        h = AppHarness.of("HeadPlsPr", false, null);
        remote("SlideModuleV3", true);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));

        h.click(R.id.target_mode_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_HEAD_CALIBRATION, 3000));
        assertEquals("Straighten camera as shown.", text(R.id.head_calibrate_text));
        // a pan-tilt setup offers both axis buttons
        assertEquals(View.VISIBLE, view(R.id.calibrate_pan_button).getVisibility());

        // Done sends one headCalibrate, returns to the main screen and leaves headCalibrated at 1
        // in the device status.
        h.click(R.id.head_calibrate_done_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
        assertEquals(1, sent("headCalibrate").size());
        assertEquals(1, statusNum("headCalibrated"));
    }

    // ------------------------------------------------------------------ slide calibration

    @Test
    public void slideCalibration_tripodThenMotorSide() throws Exception {
        // Here the head is paired calibrated but the slide module is not, which is the case where
        // the target-mode warning dialog appears.
        h = AppHarness.of("HeadPlsPr", true, null);
        remote("SlideModuleV3", false);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));

        h.click(R.id.target_mode_button);
        // the app warns that target mode needs the devices calibrated; OK goes on
        assertTrue(dialogText().contains("To use Target Mode, you need to perform calibrations"));
        // Positive (OK) is the button that moves on to slide calibration.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_CALIBRATION, 3000));

        h.click(R.id.slide_calibrate_on_tripod_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_MODULE_SIDES, 3000));
        h.click(R.id.fragment_slide_module_sides_left_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
        // The expected call is built from the library's own enum value for on-tripod, left side,
        // so the check follows whatever integer that value carries.
        int tripodLeft = LibHeadModuleMk2_SlideModule_PlacementType_t
            .LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleLeftSide.swigValue();
        assertEquals(List.of("libHeadModuleMk2_remoteSlideModuleCalibrate(" + tripodLeft + ")"),
            sent("remoteSlideModuleCalibrate"));
        // The device status records the module as calibrated after the single call.
        assertEquals(1, statusNum("remoteModuleCalibrated"));
    }

    // ------------------------------------------------------------------ Slider One calibrating

    @Test
    public void sliderOneCalibrating_waitsUntilTheSliderReportsCalibrated() throws Exception {
        // Launched and paired by hand rather than through connect, so the test waits for the
        // calibrating screen itself, with the same 20000 limit.
        h = AppHarness.of("SldrOne", false, null).launch();
        h.tapSmartPairing();
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDER_ONE_CALIBRATING, 20000));

        // the slider ends its own calibration run, and the main screen follows by itself
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
        // The main screen appears only once the slider's status reports isCalibrated as 1.
        assertEquals(1, statusNum("isCalibrated"));
    }

    // ------------------------------------------------------------------ jib

    @Test
    public void jibHardLimitLengthAndAngle_thenHardLimitResetFromSettings() throws Exception {
        // An uncalibrated JibOne on the head's cable, with the device estimating its setup angle
        // at 44 degrees.
        h = AppHarness.of("HeadPlsPr", true, null);
        remote("JibOne", false);
        h.deviceState.status.put("jiboneSetupAngle_deg_estimation", 44f);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        h.click(R.id.target_mode_button);
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        // hard limits: confirmed on the device by the user
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION, 3000));
        // The info text is hidden when this screen comes from target mode and shown when it comes
        // from settings, as checked later.
        assertEquals(View.GONE, view(R.id.jib_hard_limit_info_text).getVisibility());
        h.click(R.id.jib_hard_limit_done_button);

        // length and ruler hole
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_LENGTH_CALIBRATION, 3000));
        ((TextView) view(R.id.jib_adjustment_angle_spinner)).setText("20");
        // Picks the ruler hole by its text through the select helper.
        select(R.id.ruler_jib_spinner, "3");
        h.click(R.id.jib_adjustment_done_button);
        // The length step stores both choices: a0Index 20 from the typed field and a1Index 3 from
        // the ruler spinner.
        SharedPreferences jibPrefs = h.app.getSharedPreferences("JIBCALIBRATEPREFS", Context.MODE_PRIVATE);
        assertEquals(20, jibPrefs.getInt("a0Index", -1));
        assertEquals(3, jibPrefs.getInt("a1Index", -1));

        // angle: preset to the device's estimate (closest listed angle to 44 is 45)
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_ANGLE_CALIBRATION, 3000));
        // The device's 44 is preset to the nearest listed angle, 45, which the Spinner shows as
        // "45.0".
        assertEquals("45.0", ((Spinner) view(R.id.jib_adjustment_angle_spinner)).getSelectedItem().toString());
        h.click(R.id.jib_adjustment_done_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
        // The single calibrate call carries the two stored values (20, 3) and the chosen angle
        // (45.0).
        assertEquals(List.of("libHeadModuleMk2_jiboneCalibrate(20, 3, 45.0)"), sent("jiboneCalibrate"));
        assertEquals(1, statusNum("remoteModuleCalibrated"));

        // settings: reset the hard limits
        h.click(R.id.main_settings_button);
        assertEquals(View.VISIBLE, view(R.id.settings_jib_hard_calibration_button).getVisibility());
        h.click(R.id.settings_jib_hard_calibration_button);
        // The screen switches at once on click, so no wait is needed before this check.
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION, h.screen());
        assertEquals(View.VISIBLE, view(R.id.jib_hard_limit_info_text).getVisibility());
        h.click(R.id.jib_hard_limit_done_button);
        // After a short run, one hard-limit call has been sent, the app is back on the settings
        // tabs and an info dialog with its OK text view is showing.
        h.run(300);
        assertEquals(1, sent("jiboneHardLimitCalibrate").size());
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS, h.screen());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertNotNull(info.findViewById(R.id.jib_calibration_ok_textview));
    }

    // ------------------------------------------------------------------ laser offsets

    @Test
    public void laserOffsets_setFromSettings() throws Exception {
        // A slide module peer is powered on and the device's horizontal laser offset is seeded as
        // 2, which the laser screen then shows.
        h = AppHarness.of("HeadPlsPr", true, null);
        peer("SldMdlV3");
        h.deviceState.settings.put("laser_xOffset_ind", 2);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        h.click(R.id.main_settings_button);
        assertEquals(View.VISIBLE, view(R.id.settings_laser_calibration_button).getVisibility());
        h.click(R.id.settings_laser_calibration_button);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_LASER_CALIBRATION, h.screen());
        // the device's own offsets are shown
        assertEquals("2", text(R.id.laser_calibration_horizontal_edit));

        ((TextView) view(R.id.laser_calibration_horizontal_edit)).setText("5");
        ((TextView) view(R.id.laser_calibration_vertical_edit)).setText("-3");
        // Size of the received log before Set, so that after() returns only the calls that follow
        // it.
        int before = h.deviceState.received.size();
        h.click(R.id.laser_calibration_set_button);
        h.run(500);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS, h.screen());
        // The horizontal field is stored as laser_xOffset_ind and the vertical field as
        // laser_zOffset_ind.
        assertEquals(5, settingNum("laser_xOffset_ind"));
        assertEquals(-3, settingNum("laser_zOffset_ind"));
        // the settings are read back after the offsets
        List<String> then = after(before);
        // The last settingsGet must come after the first z-offset set, so the settings are read
        // back after the offsets are written.
        assertTrue(then.toString(), then.lastIndexOf("libHeadModuleMk2_settingsGet()") > then.indexOf(sent("laserModule_zOffsetSet_byIndex").get(0)));
    }

    // ------------------------------------------------------------------ camera position optimizer

    @Test
    public void cameraPositionOptimizer_twoStepsWithRangeCheck() throws Exception {
        // A HeadPlus v2 with a slide module peer powered on.
        h = AppHarness.of("HeadPlsV2", true, null);
        peer("SldMdlV3");
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        h.click(R.id.main_settings_button);
        assertEquals(View.VISIBLE, view(R.id.settings_camera_position_calibration_button).getVisibility());
        h.click(R.id.settings_camera_position_calibration_button);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA_POSITION_OPTIMIZER, h.screen());
        assertEquals("CAMERA POSITION OPTIMIZER 1/2", text(R.id.optimizer_title_text));
        // The first horizontal field starts at 0.0.
        assertEquals("0.0", text(R.id.optimizer_horizontal_step_1));

        // a HeadPlus v2 takes 0..9 in the first field
        ((TextView) view(R.id.optimizer_horizontal_step_1)).setText("9.5");
        ((TextView) view(R.id.optimizer_vertical_step_1)).setText("11");
        // 9.5 is above the 0..9 range, so a toast appears and the page stays on step 1; the same
        // vertical 11 is accepted on the retry.
        h.click(R.id.optimizer_set_button);
        assertEquals("wrong value range", ShadowToast.getTextOfLatestToast());
        assertEquals("CAMERA POSITION OPTIMIZER 1/2", text(R.id.optimizer_title_text));

        ((TextView) view(R.id.optimizer_horizontal_step_1)).setText("9");
        // With 9 in range, the optimizer moves to step 2.
        h.click(R.id.optimizer_set_button);
        assertEquals("CAMERA POSITION OPTIMIZER 2/2", text(R.id.optimizer_title_text));
        ((TextView) view(R.id.optimizer_horizontal_step_2)).setText("4.5");
        ((TextView) view(R.id.optimizer_vertical_step_2)).setText("6");
        h.click(R.id.optimizer_set_button);
        h.run(500);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS, h.screen());
        // Read under the device state's lock, as the helpers do, since the harness shares this
        // object.
        synchronized (h.deviceState) {
            // Mapping: step 1 horizontal 9 goes to laser_zOffset_ind_v2 and vertical 11 to
            // sensor_yOffset_ind; step 2 horizontal 4.5 goes to sensor_xOffset_ind and vertical 6
            // to sensor_zOffset_ind.
            assertEquals(9f, (Float) h.deviceState.settings.get("laser_zOffset_ind_v2"), 0f);
            assertEquals(11f, (Float) h.deviceState.settings.get("sensor_yOffset_ind"), 0f);
            assertEquals(4.5f, (Float) h.deviceState.settings.get("sensor_xOffset_ind"), 0f);
            assertEquals(6f, (Float) h.deviceState.settings.get("sensor_zOffset_ind"), 0f);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A second device of the bundle, powered on next to the one the app connects to. */
    private void peer(String model) throws Exception {
        // Gives the peer the app's firmwareData.json asset, read in full, under the same file
        // name.
        Map<String, String> assets = new HashMap<>();
        assets.put("firmwareData.json", DeviceState.readAll(RuntimeEnvironment.getApplication().getAssets().open("firmwareData.json")));
        // The started peer is kept in the field so that tearDown stops it.
        peer = new DeviceStandIn(DeviceState.of(model, true, null, assets)).start();
    }

    /** The head reports a module on its cable. */
    private void remote(String type, boolean calibrated) {
        // Must run before connect so that the status seen at pairing includes the module; the type
        // string is appended to the enum-style prefix and calibrated is stored as 1 or 0.
        h.deviceState.status.put("haveRemoteModule", 1);
        h.deviceState.status.put("remoteDeviceType", "LibHeadModuleMk2_RemoteDeviceType_" + type);
        h.deviceState.status.put("remoteModuleCalibrated", calibrated ? 1 : 0);
    }

    /**
     * Missing or non-numeric fields read as 0, so a runUntil on this value keeps polling until the
     * device writes the field.
     */
    private int statusNum(String field) {
        synchronized (h.deviceState) {
            Object v = h.deviceState.status.get(field);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }
    }

    /**
     * No fallback here: a missing setting makes the cast and unboxing throw, which fails the test.
     */
    private int settingNum(String field) {
        synchronized (h.deviceState) {
            return ((Number) h.deviceState.settings.get(field)).intValue();
        }
    }

    /**
     * Copies the tail of the received log from index to the current end under its lock, so later
     * device writes cannot change the returned list.
     */
    private List<String> after(int index) {
        synchronized (h.deviceState.received) {
            return new ArrayList<>(h.deviceState.received.subList(index, h.deviceState.received.size()));
        }
    }

    /**
     * Selects the first item whose toString equals item, then runs the harness 100 so the app can
     * react to the selection.
     */
    private void select(int spinnerId, String item) {
        Spinner s = (Spinner) view(spinnerId);
        for (int i = 0; i < s.getCount(); i++) {
            if (item.equals(s.getItemAtPosition(i).toString())) {
                s.setSelection(i);
                h.run(100);
                return;
            }
        }
        // Reached only when no item matches, for example "4" on a spinner listing 1 to 3.
        throw new AssertionError("no " + item);
    }

    /**
     * which is a DialogInterface button constant such as BUTTON_POSITIVE; the latest dialog must
     * be showing and must be an androidx AlertDialog.
     */
    private void dialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        h.run(100);
    }
}
