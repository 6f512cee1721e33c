/*
 * Drives the app end to end under Robolectric with one AppHarness per test. Each test builds the
 * harness for a device model, connects it with a timeout and then works it by clicks, typed keys
 * and timed runs. Tests steer the device by writing fields into h.deviceState.status. They read
 * back what the app did through the ops that sent lists, the device's settings map, the shared
 * preferences and the started intents or shown dialogs. The field h is shared by each test and the
 * helpers below, and the @After method stops it. The connect call returns the first screen
 * reached, so a test can assert which screen the device's reported state leads to.
 */
package com.lornetec.edelkroneapp;

import static com.lornetec.edelkroneapp.ViewHelpers.dialogText;
import static com.lornetec.edelkroneapp.ViewHelpers.sent;
import static com.lornetec.edelkroneapp.ViewHelpers.text;
import static com.lornetec.edelkroneapp.ViewHelpers.texts;
import static com.lornetec.edelkroneapp.ViewHelpers.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager;
import com.lornetec.edelkroneapp.entities.StaticVariables;
import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.stubs.AppHarness;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs of the settings tabs, the incline safety instructions, the park-mode and Dragon Frame
 * screens and the activity's dialogs. Each runs from the app's start with the device stand-in,
 * reaching its screen through the main screen's settings button or the device's status, acting
 * on the real views and checking what the device received, what shows and what is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Built anew in each test, and null until then, which tearDown checks for.
     */
    private AppHarness h;

    @After
    public void tearDown() {
        // Runs even after a failed assertion, so a test that stops midway still has its harness
        // stopped.
        if (h != null) h.stop();
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void appSettings_unitStayConnectedInclineAndVideos() throws Exception {
        // With this model the settings show the incline layout, checked below. Connect may take up
        // to 20 s of run time and must reach the main screen.
        h = AppHarness.of("SldMdlV3", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        h.click(R.id.main_settings_button);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS, h.screen());
        // a slide module offers the incline setting
        assertEquals(View.VISIBLE, view(R.id.settings_incline_layout).getVisibility());

        h.click(R.id.settings_unit_switch);
        ((Spinner) view(R.id.settings_stay_connected_spinner)).setSelection(2);
        // Lets the new spinner selection take effect before the next click.
        h.run(100);
        h.click(R.id.settings_incline_switch);
        h.click(R.id.app_settings_videos_button);
        // Robolectric hands each started intent out once, so this call consumes the one the videos
        // button started.
        Intent video = shadowOf(h.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // Only the prefix is checked, so any playlist id passes.
        assertTrue(video.getDataString(), video.getDataString().startsWith("https://www.youtube.com/playlist"));

        h.click(R.id.app_settings_done);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());
        // Each default passed here is the opposite of the expected value, so a key that was never
        // written fails instead of passing on its default.
        assertFalse(prefs("SETTINGS").getBoolean("isUnitCm", true));
        assertEquals((int) StaticVariables.INSTANCE.getStayConnectedValues()[2],
            prefs("STAYCONNECTEDPREFS").getInt("stay_connected_time", -99));
        assertFalse(prefs("INCLINEMODEPREFS").getBoolean("isInclineModeEnabled", true));
    }

    /** A head with a slide module on its cable: the settings list the module's version below the head's. */
    @Test
    public void deviceSettings_listTheVersionOfTheModuleOnTheCable() throws Exception {
        h = AppHarness.of("HeadPlsPr", true, null);
        // These are set before connect, so the first status the app reads already reports a
        // calibrated remote module of the slide type.
        h.deviceState.status.put("haveRemoteModule", 1);
        h.deviceState.status.put("remoteModuleCalibrated", 1);
        h.deviceState.status.put("remoteDeviceType", "LibHeadModuleMk2_RemoteDeviceType_SlideModuleV3");
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        // Changed after connect under the device state's lock, the same lock every later write and
        // read in these tests takes.
        synchronized (h.deviceState) {
            h.deviceState.setup = com.lornetec.edelkroneapp.lib.EdlSetup_t.EdlSetup_PanTiltAndSlide.swigValue();
        }
        // Gives the app time to read the new setup before the settings screen is opened.
        h.run(500);
        h.click(R.id.main_settings_button);
        // Only the ending is matched: the head's own version comes first, then a newline and the
        // module's line.
        assertTrue(h.runUntil(() -> text(R.id.head_module_version).endsWith("\nSlide Module V3: v0.10"), 3000));
    }

    @Test
    public void deviceSettings_buzzerShutterTriggerPowerOffVersionsManualsReboot() throws Exception {
        h = AppHarness.of("SldMdlV3", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        h.click(R.id.main_settings_button);
        // Built from the device state's firmware fields, so the check follows whatever fwMajor and
        // fwMinor hold.
        assertEquals("SlideModuleV3: v" + h.deviceState.fwMajor + "." + h.deviceState.fwMinor, text(R.id.head_module_version));

        // auto power-off shows the device's value (1800 s) and sends a new one
        Spinner powerOff = (Spinner) view(R.id.settings_auto_power_off_spinner);
        assertEquals(View.VISIBLE, view(R.id.settings_auto_power_off_layout).getVisibility());
        // Position 1 stands for 1800 s and position 2, chosen next, for 3600 s, as the check after
        // the run shows.
        assertEquals(1, powerOff.getSelectedItemPosition());
        powerOff.setSelection(2);
        // The settings map changes only after the app sends the value, hence the run before
        // reading it.
        h.run(300);
        assertEquals(3600, setting("autoPowerOff_sec"));

        // a shutter duration of 0 falls back to 250 when the field is left
        TextView shutter = (TextView) view(R.id.settings_shutter_duration_edit);
        // The focus is taken and then dropped because the fallback to 250 shows only once the
        // field is left, not while it holds 0.
        shutter.requestFocus();
        shutter.setText("0");
        shutter.clearFocus();
        assertEquals("250", shutter.getText().toString());
        // the duration takes no sign: a typed -40 reads 40
        shutter.setText("");
        // Cleared first so the typed keys make up the whole text. With -40 typed, a result of 40
        // shows the minus was dropped.
        h.typeKeys(R.id.settings_shutter_duration_edit, "-40");
        assertEquals("40", shutter.getText().toString());
        // Set directly with no focus change, so 400 stays as it is and is the duration the trigger
        // test sends.
        shutter.setText("400");
        h.click(R.id.settings_trigger_test_button);
        h.run(200);
        // Exactly one triggerTest op shows the click sent once, and the settings map then holds
        // the 400 ms.
        assertEquals(1, sent("triggerTest").size());
        assertEquals(400, setting("triggerDuration_ms"));

        h.click(R.id.settings_videos_button);
        assertEquals("https://www.youtube.com/playlist?list=PLbDNm-U3aPIDZlF-qUi4fmElgMzCmoB6x",
            shadowOf(h.activity).getNextStartedActivity().getDataString());

        h.click(R.id.settings_reboot_button);
        // Gives both reset ops time to arrive before sent is read.
        h.run(200);
        // held in reset, then released
        assertEquals(List.of("ioctl_resetLock(1)", "ioctl_resetLock(0)"), sent("ioctl_resetLock"));

        // Turning the switch off mutes the buzzer. Done then saves BUZZER as false and the device
        // receives isBuzzerMuted 1.
        h.click(R.id.settings_buzzer_switch);
        h.click(R.id.settings_done);
        h.run(200);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());
        assertFalse(prefs("SETTINGS").getBoolean("BUZZER", true));
        // The duration is stored as a long, so it must be read with getLong. getInt on this key
        // would throw ClassCastException.
        assertEquals(400L, prefs("SETTINGS").getLong("SHUTTER_DURATION", 0));
        assertEquals(1, setting("isBuzzerMuted"));
    }

    // ------------------------------------------------------------------ incline safety

    @Test
    public void inclineWarning_walkThroughConfirms_dontShowAgainSilencesIt() throws Exception {
        h = AppHarness.of("SldMdlV3", true, null);
        // A safe incline mode with a pending warning at connect makes the app open on the
        // instructions instead of the main screen.
        h.deviceState.status.put("inclineMode", "LibSlideModule_InclineMode_Safe");
        h.deviceState.status.put("inclineWarning", 1);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS, h.connect(20000));
        assertEquals(View.VISIBLE, view(R.id.status_bar_safety_instructions).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_incline_safe_mode_inst_1).getVisibility());

        // The three Next clicks walk the steps to the fourth layout, whose confirm button sends
        // the single confirmation counted below.
        h.click(R.id.incline_safe_mode_inst_1_next_button);
        h.click(R.id.incline_safe_mode_inst_2_next_button);
        h.click(R.id.incline_safe_mode_inst_3_next_button);
        assertEquals(View.VISIBLE, view(R.id.layout_incline_safe_mode_inst_4).getVisibility());
        h.click(R.id.incline_safe_mode_inst_4_confirm_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
        assertEquals(1, sent("inclineWarningConfirm").size());

        // the device warns again; this time the user asks not to be shown it again
        synchronized (h.deviceState) {
            // Raising the flag again while the main screen shows brings the instructions back
            // within the wait below.
            h.deviceState.status.put("inclineWarning", 1);
        }
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS, 3000));
        // Ticking the box goes straight to the info screen and already turns incline mode off in
        // the preferences, before OK is pressed.
        h.click(R.id.incline_safe_mode_1_of_4_dont_show_again_check);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_DONT_SHOW_INSTRUCTION_INFO, h.screen());
        assertFalse(prefs("INCLINEMODEPREFS").getBoolean("isInclineModeEnabled", true));
        h.click(R.id.dont_show_instruction_info_ok_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
        // The extra run checks that the main screen holds instead of the instructions returning.
        // The confirmation count stays at one because ticking the box sent none.
        h.run(500);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());
        assertEquals(1, sent("inclineWarningConfirm").size());

        // the safety status bar still opens the instructions
        h.click(R.id.status_bar_safety_instructions);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS, h.screen());
        // Lets the instructions screen settle before its back button is used.
        h.run(300);
        h.click(R.id.incline_safe_mode_inst_1_back_button);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());
    }

    /**
     * A slide levelled before its incline warning is confirmed (the warning stays, the mode turns
     * flat): the warning screen, the only screen shown, stays until confirmed instead of the back
     * press that closes the app.
     */
    @Test
    public void inclineWarning_levelledBeforeConfirming_staysUntilConfirmed() throws Exception {
        h = AppHarness.of("SldMdlV3", true, null);
        h.deviceState.status.put("inclineMode", "LibSlideModule_InclineMode_Safe");
        h.deviceState.status.put("inclineWarning", 1);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS, h.connect(20000));

        // Only the mode changes; the warning flag set before connect stays raised.
        status("inclineMode", "LibSlideModule_InclineMode_Flat");
        h.run(1000);
        // A finishing activity here would mean the mode change closed the app.
        assertFalse(h.activity.isFinishing());
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS, h.screen());
        // Back from the first step shows the unsupported-incline layout instead of leaving. Its
        // button sends the confirmation and returns to main.
        h.click(R.id.incline_safe_mode_inst_1_back_button);
        assertEquals(View.VISIBLE, view(R.id.layout_incline_unsupported_layout).getVisibility());
        h.click(R.id.incline_safe_mode_i_understand_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
        assertEquals(1, sent("inclineWarningConfirm").size());
    }

    // ------------------------------------------------------------------ park mode

    @Test
    public void parkMode_positioningThenParkedThenBackToMain() throws Exception {
        h = AppHarness.of("SldMdlV3", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        // Each park state is pushed through the status helper, and the screen follows it:
        // positioning opens the park screen and idle returns to main.
        status("parkMode", "LibSlideModule_ParkMode_Positioning");
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_PARK_MODE, 3000));
        h.run(200);
        assertEquals("POSITIONING", text(R.id.fragment_slide_module_park_title));

        status("parkMode", "LibSlideModule_ParkMode_Parked");
        assertTrue(h.runUntil(() -> "YOUR SLIDE MODULE PARKED".equals(text(R.id.fragment_slide_module_park_title)), 3000));
        // The parked state hides the loader as INVISIBLE, not GONE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, view(R.id.fragment_slide_module_park_loading).getVisibility());

        status("parkMode", "LibSlideModule_ParkMode_Idle");
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
    }

    // ------------------------------------------------------------------ Dragon Frame

    @Test
    public void dragonFrame_activeLinkShowsVersionAndUpdateNotice() throws Exception {
        h = AppHarness.of("HeadPlsPr", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        synchronized (h.deviceState) {
            // Written in one locked block. The parts 2, 0 and 5 give the 2.0.5 shown, which is
            // below the 2.0.6 that the notice check uses.
            h.deviceState.status.put("dragonframeVersion_major", 2);
            h.deviceState.status.put("dragonframeVersion_minor", 0);
            h.deviceState.status.put("dragonframeVersion_patch", 5);
            h.deviceState.status.put("dragonframe_isActive", 1);
        }
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_DRAGON_FRAME, 3000));
        h.run(100);
        assertEquals("- Firmware Version: 2.0.5 -", text(R.id.dragon_frame_version_text));
        // below 2.0.6 the adapter's update link shows
        assertEquals(View.VISIBLE, view(R.id.update_available_text).getVisibility());

        // Clearing the active flag alone is enough to return to the main screen.
        status("dragonframe_isActive", 0);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 3000));
    }

    // ------------------------------------------------------------------ activity dialogs

    @Test
    public void slipDialogWithVideo() throws Exception {
        h = AppHarness.of("HeadPlsPr", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));

        // The dialog appears only after a status poll, so its title is awaited and its message is
        // then checked at once.
        status("motorSlipDetected", 1);
        assertTrue(h.runUntil(() -> dialogText().contains(h.activity.getString(R.string.head_slip_dialog_title)), 3000));
        assertTrue(dialogText().contains(h.activity.getString(R.string.head_slip_dialog_message)));
        // The flag is cleared before the button is used, and the dialog is still there to click
        // 300 ms later.
        status("motorSlipDetected", 0);
        h.run(300);
        Dialog slip = ShadowDialog.getLatestDialog();
        slip.findViewById(R.id.slip_popup_video_button).performClick();
        // The one click both closes the dialog and opens the video link.
        assertFalse(slip.isShowing());
        assertEquals("https://youtu.be/Z4CAer0AacU", shadowOf(h.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void firmwareUpdateFailedDialog_closesTheLink() throws Exception {
        // With the version string 0.0 the app lands on the firmware screen at connect, which gets
        // a longer 30 s wait.
        h = AppHarness.of("HeadOne", true, "0.0");
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, h.connect(30000));
        h.click(R.id.firmware_start_button);
        // the bootloader stops answering after the page size: the erase goes unanswered
        assertTrue(h.runUntil(() -> sent("raw").size() >= 2, 10000));
        h.device.silent = true;
        // an erase or image write is given up after 30 s
        assertTrue(h.runUntil(() -> dialogText().contains("Firmware update failed"), 31000));

        // OK closes the link
        dialogWith("Firmware update failed").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The link drops a little after OK, so the check is polled for up to 2 s.
        assertTrue(h.runUntil(() -> !EdelBluetoothManager.INSTANCE.isConnected(), 2000));
    }

    // ------------------------------------------------------------------ helpers

    private void status(String field, Object value) {
        // Takes the device state's lock, as every status change made after connect in these tests
        // does.
        synchronized (h.deviceState) {
            h.deviceState.status.put(field, value);
        }
    }

    /**
     * Reads a value the app sent to the device's settings map. Going through Number accepts an
     * Integer or a Long alike, and a missing key throws NullPointerException.
     */
    private int setting(String field) {
        synchronized (h.deviceState) {
            return ((Number) h.deviceState.settings.get(field)).intValue();
        }
    }

    /**
     * Opens the named preferences of the app's context, so a test reads what the screens saved
     * under that name.
     */
    private SharedPreferences prefs(String name) {
        return h.app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the first shown dialog whose visible text contains the words, collecting the text
     * from its decor view. Dialogs that are not showing or have no window are skipped.
     */
    private static androidx.appcompat.app.AlertDialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            StringBuilder s = new StringBuilder();
            if (d.isShowing() && d.getWindow() != null) texts(d.getWindow().getDecorView(), s);
            // The cast expects an AppCompat alert dialog, and any other kind that matches throws
            // ClassCastException.
            if (s.toString().contains(text)) return (androidx.appcompat.app.AlertDialog) d;
        }
        // With no match the test fails, naming the text it looked for.
        throw new AssertionError("no dialog " + text);
    }
}
