package com.lornetec.edelkroneapp;

import static com.lornetec.edelkroneapp.ViewHelpers.text;
import static com.lornetec.edelkroneapp.ViewHelpers.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornetec.edelkroneapp.components.HorizontalSeekBar;
import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.lib.LibJibOne_EdlSetup_t;
import com.lornetec.edelkroneapp.stubs.AppHarness;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's jobs: from the start, paired with the device stand-in, the user
 * works the main screen's own views, and the device or the screen shows the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private AppHarness h;

    @After
    public void tearDown() {
        if (h != null) h.stop();
    }

    /** Spinners select as on a phone (Robolectric's default reports any position, even -1, at once). */
    @BeforeClass
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Live drive: the sticks, the pan panel, the focus wheel and the speed and ease bars drive the head. */
    @Test
    public void liveDrive() throws Exception {
        connect("HeadPlsPr", "haveFocusModule", 1);
        drag(R.id.pan_tilt_stick, 300, 0, 200);
        assertTrue(pose("pan_deg") > 0);
        assertEquals("libHeadModuleMk2_manualPanTilt(0.0, 0.0)", last());

        // the pan panel's stick moves pan only, whichever way it is pushed
        h.click(R.id.main_pan_button);
        float pan = pose("pan_deg"), tilt = pose("tilt_deg");
        drag(R.id.axis_panel_stick, 300, -300, 200);
        assertTrue(pose("pan_deg") > pan);
        assertEquals(tilt, pose("tilt_deg"), 0f);
        h.click(R.id.axis_panel_close_button);
        assertTrue(view(R.id.main_pan_button).isEnabled());

        // a long press on the tilt button locks tilt, so the main stick then moves pan only
        view(R.id.main_tilt_button).performLongClick();
        pan = pose("pan_deg");
        tilt = pose("tilt_deg");
        drag(R.id.pan_tilt_stick, 300, -300, 200);
        assertTrue(pose("pan_deg") > pan);
        assertEquals(tilt, pose("tilt_deg"), 0f);

        drag(R.id.wheel, 0, 400, 200);
        assertTrue(pose("focus_cm") != 0f);

        slide(R.id.speed_seek_bar, 0.5f);
        slide(R.id.ease_seek_bar, 0.25f);
        assertEquals("50.0", text(R.id.main_speed_value_text));
        longPress(R.id.pose_1);
        int m = mark();
        tap(R.id.pose_1);
        h.run(500);
        assertEquals("[libHeadModuleMk2_keyposeMove({accelInRatio=0.75, accelOutRatio=0.75, aimIndex=0, fixedDuration_sec=-1.0,"
            + " isLoopEnabled=0, relativeSpeed=0.5, startIndex=-1})]", sent(m).toString());

        // after a reconnect both bars are back at the app's defaults (speed 37, ease 20)
        h.stop();
        connect("HeadPlsPr");
        assertEquals("37.0", text(R.id.main_speed_value_text));
        assertEquals(20f, ((HorizontalSeekBar) view(R.id.ease_seek_bar)).getProgress(), 0.01f);
    }

    /**
     * Keyposes: a long press saves the head's pose into an empty slot, a tap goes there, two
     * quick taps loop between two slots, Delete empties a slot, Photo goes there at full speed and
     * opens the camera for that slot, whose photo then shows in its cell.
     */
    @Test
    public void keyposeSlots() throws Exception {
        connect("HeadPlsPr");
        longPress(R.id.pose_1);
        assertEquals("Pose 1: Set", cell(R.id.pose_1));
        drag(R.id.pan_tilt_stick, 300, 0, 200);
        longPress(R.id.pose_2);
        assertTrue(pose("pan_deg") > 0);
        assertEquals(pose("pan_deg"), (Float) h.deviceState.slotPoses[1].get("pan_deg"), 0f);

        tap(R.id.pose_1);
        assertTrue(h.runUntil(() -> cell(R.id.pose_1).startsWith("Pose 1: Moving"), 1000));
        assertTrue(h.runUntil(() -> "Pose 1: Set".equals(cell(R.id.pose_1)), 5000));
        assertEquals(0f, pose("pan_deg"), 0f);

        int m = mark();
        tap(R.id.pose_1);
        h.run(50);
        tap(R.id.pose_2);
        h.run(500);
        assertEquals("[libHeadModuleMk2_keyposeMove({accelInRatio=0.8, accelOutRatio=0.8, aimIndex=1, fixedDuration_sec=-1.0,"
            + " isLoopEnabled=1, relativeSpeed=0.37, startIndex=0})]", sent(m).toString());
        h.runUntil(() -> "Pose 2: Set".equals(cell(R.id.pose_2)), 5000);

        tapCellButton(R.id.pose_2, "Delete");
        assertTrue(h.runUntil(() -> "Pose 2: Empty".equals(cell(R.id.pose_2)), 1000));
        assertEquals(0, h.deviceState.slotIds[1]);

        shadowOf(h.app).grantPermissions(Manifest.permission.CAMERA);
        m = mark();
        tapCellButton(R.id.pose_1, "Photo");
        h.run(300);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA, h.screen());
        assertTrue(sent(m).get(0).contains("aimIndex=0, fixedDuration_sec=-1.0, isLoopEnabled=0, relativeSpeed=1.0"));
        h.click(R.id.camera_cancel_button);
        h.run(300);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());

        // the photo the camera screen saves for the slot shows in its cell
        ImageView photo = (ImageView) ((ViewGroup) view(R.id.pose_1)).getChildAt(0);
        assertFalse(photo.isShown());
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        Files.write(new File(h.app.getCacheDir(), h.deviceState.slotIds[0] + "-a.jpg").toPath(), jpg.toByteArray());
        assertTrue(h.runUntil(() -> photo.isShown() && photo.getDrawable() != null, 2000));
    }

    /**
     * Targets: in target mode a long press starts learning a target with the laser, Done learns
     * it, a tap locks the head on it, and the stick then shifts the target (target jogging).
     */
    @Test
    public void targetSlots() throws Exception {
        connect("HeadPlsPr");
        h.click(R.id.target_mode_button);
        // the head has no calibrated remote module: the app warns, OK goes on
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        h.run(500);
        assertTrue(view(R.id.target_1).isShown());

        longPress(R.id.target_1);
        assertEquals("Target 1: Mark the target with laser.", cell(R.id.target_1));
        tapCellButton(R.id.target_1, "Done");
        assertTrue(h.runUntil(() -> "Target 1: Set".equals(cell(R.id.target_1)), 1000));

        tap(R.id.target_1);
        assertTrue(h.runUntil(() -> "Target 1: Locked".equals(cell(R.id.target_1)), 1000));
        assertEquals("SHIFT\nTARGET", text(R.id.pan_tilt_stick_thumb));
        int m = mark();
        drag(R.id.pan_tilt_stick, 0, -300, 100);
        assertTrue(sent(m).get(0).startsWith("libHeadModuleMk2_targetShift(") && sent(m).get(0).endsWith(", 1.0)"));
        assertEquals("libHeadModuleMk2_targetShift(0.0, 0.0)", last());
    }

    /**
     * Numeric control: the Info button of an empty pose opens the numeric control dialog; a typed pan angle moves
     * the head there (live), a live switch turned off stops it, Save stores the values as that
     * pose; an uncalibrated head offers calibration from the dialog.
     */
    @Test
    public void numericControl() throws Exception {
        connect("HeadPlsPr");
        tapCellButton(R.id.pose_3, "Info");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView pan = dialog.findViewById(R.id.numeric_control_pan_text);
        assertTrue(h.runUntil(() -> "0.0".equals(pan.getText().toString()), 1000));
        pan.requestFocus();
        pan.setText("0045");   // as pasted, with leading zeros
        assertEquals("45", pan.getText().toString());
        dialog.findViewById(R.id.numeric_control_tilt_text).requestFocus();
        h.run(300);
        assertEquals(45f, pose("pan_deg"), 0f);

        int m = mark();
        dialog.findViewById(R.id.numeric_control_tilt_live_switch).performClick();
        h.run(100);
        assertEquals("live off", ((TextView) dialog.findViewById(R.id.numeric_control_tilt_live_label)).getText().toString().toLowerCase());
        assertTrue(sent(m).contains("libHeadModuleMk2_numericControl_moveStop()"));

        m = mark();
        dialog.findViewById(R.id.numeric_control_save_button).performClick();
        assertTrue(h.runUntil(() -> "Pose 3: Set".equals(cell(R.id.pose_3)), 1000));
        assertFalse(dialog.isShowing());
        assertEquals(45f, (Float) h.deviceState.slotPoses[2].get("pan_deg"), 0f);
        // closing the dialog ends numeric control: the device is told to stop and no longer polled
        assertTrue(sent(m).contains("libHeadModuleMk2_numericControl_moveStop()"));
        m = mark();
        h.run(500);
        assertFalse(h.deviceState.received.subList(m, mark()).toString().contains("numericControlRead"));

        h.deviceState.status.put("headCalibrated", (short) 0);
        h.run(500);
        tap(R.id.pan_tilt_stick);
        h.run(100);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.numeric_control_calibrate_pan_button).performClick();
        h.run(300);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_HEAD_CALIBRATION, h.screen());
    }

    /**
     * Record and playback: with a pose saved, record (the stick is locked meanwhile), stop the recording, play it back
     * from its start, convert it to a timelapse or a stop motion, and clear it.
     */
    @Test
    public void recordAndPlayback() throws Exception {
        connect("HeadPlsPr");
        longPress(R.id.pose_1);
        h.click(R.id.main_record_button);
        h.run(300);
        assertEquals(1, h.deviceState.status.get("recordRunning"));
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());
        assertFalse(view(R.id.pan_tilt_stick).isEnabled());
        h.run(1000);
        h.click(R.id.main_record_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_RECORD, 1000));

        String length = text(R.id.record_view_time_text);
        assertTrue(length, length.matches("0:00 / 0:0[1-9]"));
        int m = mark();
        h.click(R.id.record_view_play_button);
        h.run(300);
        h.click(R.id.record_view_play_button);
        h.run(300);
        assertEquals("[libHeadModuleMk2_recordPlaybackGotoInitialPose(), libHeadModuleMk2_recordPlaybackRestart()]", sent(m).toString());
        assertEquals(h.deviceState.record.get("currentRecordTime_sec"), h.deviceState.record.get("currentPlaybackTime_sec"));

        h.click(R.id.record_view_timelapse_button);
        h.run(300);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START, h.screen());
        h.activity.onBackPressed();
        h.run(300);
        h.click(R.id.record_view_stopmotion_button);
        h.run(300);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION_SETUP, h.screen());
        h.activity.onBackPressed();
        h.run(300);
        h.click(R.id.record_view_clear_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 1000));
    }

    /** The power mode button switches the head's high power mode on and off. */
    @Test
    public void powerMode() throws Exception {
        connect("HeadPlsPr");
        h.click(R.id.main_power_mode_button);
        h.run(300);
        assertEquals(1, h.deviceState.status.get("highPowerModePanTiltEnabled"));
        assertEquals(color(R.color.active_tab_background), ((TextView) view(R.id.main_power_mode_button)).getCurrentTextColor());
        h.click(R.id.main_power_mode_button);
        h.run(300);
        assertEquals(0, h.deviceState.status.get("highPowerModePanTiltEnabled"));
        assertEquals(color(R.color.red), ((TextView) view(R.id.main_power_mode_button)).getCurrentTextColor());
    }

    /**
     * Dolly path: a disturbed path hides the slide stick behind the recover button; recovering
     * brings the stick back, and the stick drives the dolly (the live drive's slide stick).
     */
    @Test
    public void dollyPathRecover() throws Exception {
        connect("DollyPlsPr", "pathDisturbed", 1);
        assertEquals(View.INVISIBLE, h.activity.findViewById(R.id.slide_stick).getVisibility());
        h.click(R.id.main_dolly_path_recover_button);
        assertTrue(h.runUntil(() -> h.activity.findViewById(R.id.slide_stick).isShown(), 1000));
        assertEquals(View.GONE, h.activity.findViewById(R.id.main_dolly_path_recover_button).getVisibility());
        drag(R.id.slide_stick, 300, 0, 200);
        assertTrue(pose("slider_cm") > 0);
        assertEquals("libDolly_manualSlide_fixedReflex(0.0)", last());
    }

    /** A jib on its own: the slide stick swings the jib, and letting go stops it with a zero slide update. */
    @Test
    public void jibSlideStick() throws Exception {
        connect("JibONE");
        synchronized (h.deviceState) {
            h.deviceState.setup = LibJibOne_EdlSetup_t.LibJibOne_EdlSetup_JibOnly.swigValue();
        }
        h.run(500);
        int m = mark();
        drag(R.id.slide_stick, 300, 0, 200);
        assertTrue(sent(m).get(0).startsWith("libJibOne_manualSlide_fixedReflex("));
        assertEquals("libJibOne_manualSlide_fixedReflex(0.0)", last());
    }

    /**
     * Remote module: with a slide module on the head, a remote position move (target mode) runs at the
     * speed typed into the speed field and with the ease set on the ease bar.
     */
    @Test
    public void remoteSpeedAndEase() throws Exception {
        connect("HeadPlsPr", "haveRemoteModule", 1, "remoteModuleCalibrated", 1,
            "remoteDeviceType", "LibHeadModuleMk2_RemoteDeviceType_SlideModuleV3");
        h.deviceState.setup = 10;   // LibHeadModuleMk2_EdlSetup_PanTiltAndSlide: the slide joined
        h.run(300);
        h.click(R.id.target_mode_button);
        h.run(300);
        longPress(R.id.position_1);
        assertEquals("Position 1: Set", cell(R.id.position_1));

        TextView speed = (TextView) view(R.id.main_speed_value_text);
        speed.requestFocus();
        speed.setText("80");
        speed.clearFocus();
        slide(R.id.ease_seek_bar, 0.5f);
        int m = mark();
        tap(R.id.position_1);
        h.run(500);
        assertEquals("[libHeadModuleMk2_remotePositionMove({accelInRatio=0.5, accelOutRatio=0.5, aimIndex=0, fixedDuration_sec=-1.0,"
            + " isLoopEnabled=0, relativeSpeed=0.8, startIndex=-1})]", sent(m).toString());
    }

    /**
     * The slot rules before the modes: record needs a set slot, timelapse and stop motion two,
     * the sequencer three; short of them the user is told and nothing starts.
     */
    @Test
    public void slotRulesBeforeRecordTimelapseStopMotionSequencer() throws Exception {
        connect("HeadPlsPr");
        int m = mark();
        h.click(R.id.main_record_button);
        assertEquals("Make sure at least one of the six slots is set", ShadowToast.getTextOfLatestToast());
        longPress(R.id.pose_1);
        h.click(R.id.timelapse_button);
        assertEquals("Make sure at least two slots are set", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        h.click(R.id.stop_motion_button);
        assertEquals("Make sure at least two slots are set", ShadowToast.getTextOfLatestToast());
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());

        longPress(R.id.pose_2);
        h.click(R.id.sequencer_button);
        assertEquals("Make sure at least three of the six pose slots are set", ShadowToast.getTextOfLatestToast());
        assertFalse(sent(m).toString().matches(".*(recordStart|sequencerModeEnable).*"));
        h.click(R.id.timelapse_button);
        h.run(300);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START, h.screen());
        h.activity.onBackPressed();
        h.run(300);

        longPress(R.id.pose_3);
        h.click(R.id.sequencer_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER, 1000));
    }

    /** Recording needs a head: on a dolly the record button only says so. */
    @Test
    public void recordNeedsAHead() throws Exception {
        connect("DollyPlsPr");
        int m = mark();
        h.click(R.id.main_record_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pair the device with a head to use this feature.",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("[]", sent(m).toString());
    }

    // ---- the user's hands

    private AppHarness connect(String device, Object... status) throws Exception {
        h = AppHarness.of(device, true, null);
        for (int i = 0; i < status.length; i += 2) h.deviceState.status.put((String) status[i], status[i + 1]);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(30000));
        return h;
    }

    private void touch(View v, int action, long down, float x, float y) {
        assertTrue("shown: " + h.activity.getResources().getResourceEntryName(v.getId()), v.isShown());
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(int id) {
        View v = view(id);
        long d = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, d, v.getWidth() / 2f, v.getHeight() / 2f);
        touch(v, MotionEvent.ACTION_UP, d, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private void longPress(int id) {
        View v = view(id);
        long d = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, d, v.getWidth() / 2f, v.getHeight() / 2f);
        h.run(700);
        touch(v, MotionEvent.ACTION_UP, d, v.getWidth() / 2f, v.getHeight() / 2f);
        h.run(600);
    }

    /** Drags from the view's centre by (dx, dy) pixels, holds for ms, and lets go. */
    private void drag(int id, float dx, float dy, long ms) {
        View v = view(id);
        long d = SystemClock.uptimeMillis();
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, d, cx, cy);
        for (int i = 1; i <= 4; i++) touch(v, MotionEvent.ACTION_MOVE, d, cx + dx * i / 4, cy + dy * i / 4);
        h.run(ms);
        touch(v, MotionEvent.ACTION_UP, d, cx + dx, cy + dy);
        h.run(300);
    }

    /** Drags a seek bar's thumb to the given fraction of its width. */
    private void slide(int id, float fraction) {
        HorizontalSeekBar bar = (HorizontalSeekBar) view(id);
        long d = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        int thumb = bar.getThumb().getBounds().width();
        touch(bar, MotionEvent.ACTION_DOWN, d, bar.getThumb().getBounds().centerX(), y);
        touch(bar, MotionEvent.ACTION_MOVE, d, bar.getPaddingLeft() + thumb / 2f
            + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - thumb), y);
        touch(bar, MotionEvent.ACTION_UP, d, 0, y);
        h.run(50);
    }

    /** Taps the small button with this text inside a slot cell (Photo, Info, Done, Delete). */
    private void tapCellButton(int cell, String label) {
        View b = find((ViewGroup) view(cell), label);
        assertTrue(label + " shown", b != null && b.isShown());
        b.performClick();
        h.run(100);
    }

    private static View find(ViewGroup g, String label) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView && label.contentEquals(((TextView) c).getText())) return c;
            if (c instanceof ViewGroup && find((ViewGroup) c, label) != null) return find((ViewGroup) c, label);
        }
        return null;
    }

    private String cell(int id) {
        return String.valueOf(view(id).getContentDescription());
    }

    private int color(int id) {
        return androidx.core.content.ContextCompat.getColor(h.activity, id);
    }

    private float pose(String axis) {
        return ((Number) h.deviceState.pose.get(axis)).floatValue();
    }

    private int mark() {
        return h.deviceState.received.size();
    }

    /** The commands the device got since the mark, status polls left out. */
    private List<String> sent(int from) {
        List<String> all = new ArrayList<>(h.deviceState.received);
        return all.subList(from, all.size()).stream().filter(c -> !c.contains("tatusGet")).collect(Collectors.toList());
    }

    private String last() {
        List<String> s = sent(0);
        return s.get(s.size() - 1);
    }
}
