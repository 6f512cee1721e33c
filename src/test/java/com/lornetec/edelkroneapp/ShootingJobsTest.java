package com.lornetec.edelkroneapp;

import static com.lornetec.edelkroneapp.ViewHelpers.sent;
import static com.lornetec.edelkroneapp.ViewHelpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lornetec.edelkroneapp.components.TargetCellView;
import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.stubs.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * The shooting jobs (timelapse, stop motion, 360, sequencer, dolly path), each from the app's
 * start: the device stand-in is paired by smart pairing, the slots the screens need are stored
 * from the main screen (or held by the device, as one that already keeps poses or is already
 * shooting reports them), each screen is opened by its main-screen button or by the device's
 * state, and the real views are used. Then rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShootingJobsTest {
    private AppHarness h;

    /** Spinners report a selection as a phone does: after layout, and only when it changes. */
    @org.junit.BeforeClass
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @org.junit.AfterClass
    public static void fakeSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Animators end at once, as on a phone with animations turned off: the screens start a new
     * progress animation on every status poll, which the host's frame clock cannot keep up with.
     */
    @Before
    public void animationsOff() throws Exception {
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
    }

    @After
    public void tearDown() throws Exception {
        if (h != null) h.stop();
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
    }

    AppHarness device(String model) throws Exception {
        h = AppHarness.of(model, true, null);
        return h;
    }

    EdelFragmentType connect() {
        return h.connect(30000);
    }

    void onMainScreen(String model) throws Exception {
        device(model);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, connect());
    }

    /** Long-presses pose cells, as a user stores the rig's current pose into empty slots. */
    void storePoses(int... cellIds) {
        for (int id : cellIds) {
            int before = sent("keyposeUniqueIdGet").size();
            ((TargetCellView) h.activity.findViewById(id)).performLongClick();
            assertTrue(h.runUntil(() -> sent("keyposeUniqueIdGet").size() > before, 2000));
        }
        h.run(300);
    }

    String last(String op) {
        List<String> s = sent(op);
        assertTrue(op + " not sent", !s.isEmpty());
        return s.get(s.size() - 1);
    }

    boolean await(EdelFragmentType screen) {
        return h.runUntil(() -> h.screen() == screen, 4000);
    }

    /** Types into a field and moves the focus on, as the keyboard's next does. */
    void type(int id, String value, int nextId) {
        EditText e = h.activity.findViewById(id);
        e.requestFocus();
        e.setText(value);
        h.activity.findViewById(nextId).requestFocus();
        h.run(50);
    }

    void select(int spinnerId, int position) {
        ((Spinner) h.activity.findViewById(spinnerId)).setSelection(position);
        h.run(100);
    }

    void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        h.run(100);
    }

    Object item(int spinnerId) {
        return ((Spinner) h.activity.findViewById(spinnerId)).getSelectedItem();
    }

    /** Drags a seek bar's thumb to the given progress (0-100) and lets go. */
    void drag(View bar, float progress) {
        android.graphics.Rect thumb;
        boolean vertical = bar instanceof com.lornetec.edelkroneapp.components.VerticalSeekBarFloat;
        thumb = vertical ? ((com.lornetec.edelkroneapp.components.VerticalSeekBarFloat) bar).getThumb().getBounds()
            : ((com.lornetec.edelkroneapp.components.HorizontalSeekBar) bar).getThumb().getBounds();
        float x, y;
        if (vertical) {
            x = thumb.exactCenterX();
            y = bar.getPaddingTop() + thumb.height() / 2f
                + progress / 100f * (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom() - thumb.height());
        } else {
            y = thumb.exactCenterY();
            x = bar.getPaddingLeft() + thumb.width() / 2f
                + progress / 100f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - thumb.width());
        }
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, thumb.exactCenterX(), thumb.exactCenterY(), 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
        h.run(100);
    }

    String deviceSequence() {
        h.run(200);
        int[] slots = (int[]) h.deviceState.sequencer.get("keypose_slots");
        return java.util.Arrays.toString(java.util.Arrays.copyOf(slots, 3));
    }

    @Test
    public void timelapseSetupAndStart() throws Exception {
        onMainScreen("HeadPlsPr");
        storePoses(R.id.pose_1, R.id.pose_3);
        h.click(R.id.timelapse_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START));
        h.run(300);
        // the record time is whole minutes: a typed 7.5 reads 75
        ((EditText) h.activity.findViewById(R.id.timelapse_record_time_edit)).setText("");
        h.typeKeys(R.id.timelapse_record_time_edit, "7.5");
        assertEquals("75", text(R.id.timelapse_record_time_edit));
        // 30 minutes at the 14.4 s interval: 125 frames, 5 s of video at 25 fps
        type(R.id.timelapse_record_time_edit, "30", R.id.timelapse_play_time_fps_edit);
        assertEquals("5", text(R.id.timelapse_play_time_sec_edit));
        // a lone "." and a play time of 0 are put back when left
        type(R.id.timelapse_set_the_interval_edit, ".", R.id.timelapse_play_time_fps_edit);
        assertEquals("14.4", text(R.id.timelapse_set_the_interval_edit));
        type(R.id.timelapse_play_time_sec_edit, "0", R.id.timelapse_play_time_fps_edit);
        assertEquals("5", text(R.id.timelapse_play_time_sec_edit));
        select(R.id.timelapse_shutter_spinner, 44);   // 0.5"
        h.click(R.id.timelapse_start_button);
        clickIn(ShadowDialog.getLatestDialog(), R.id.remember_choice_popup_done_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_STATUS));
        String start = last("timelapseStart");
        assertTrue(start, start.contains("howLongAreWeHereForSec=1800.0") && !start.contains("Infinity"));
        assertTrue(start, start.contains("keyposeStartIndex=0") && start.contains("keyposeAimIndex=2"));
        assertTrue(start, start.contains("totalShotCountFixed=125") && start.contains("shutterSpeed_ms=500"));
    }

    @Test
    public void timelapseRunning() throws Exception {
        device("HeadPlsPr");
        long now = System.currentTimeMillis() / 1000;
        h.deviceState.status.put("timelapseRunning", 1);
        h.deviceState.timelapse.putAll(Map.of("howLongAreWeHereForSec", 7200L, "shotCounterTotalPlanned", 1000,
            "shotCounterUntil", 0, "startTimeEpoch", now, "remainingTime_sec", 7200L, "postponeTimeSec", 0L,
            "pauseFlag", 0, "totalPauseSec", 0));
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_STATUS, connect());
        h.run(300);
        assertTrue(text(R.id.timelapse_frame_text), text(R.id.timelapse_frame_text).matches("\\d+ / 1000"));
        assertEquals("02 hours", text(R.id.time_remaining_hours));
        h.click(R.id.timelapse_stop);
        assertTrue(h.runUntil(() -> text(R.id.timelapse_stop).equals(h.activity.getString(R.string.text_resume)), 2000));
        assertEquals(1, sent("timelapsePause").size());
        h.click(R.id.timelapse_stop);
        assertTrue(h.runUntil(() -> text(R.id.timelapse_stop).equals(h.activity.getString(R.string.text_pause)), 2000));
        assertEquals(1, sent("timelapseResume").size());
        // behind the scenes: the link from remote config opens
        h.click(R.id.timelapse_bts_button);
        clickIn(ShadowDialog.getLatestDialog(), R.id.timelapse_bts_image);
        Intent opened = Shadows.shadowOf(h.activity).getNextStartedActivity();
        assertEquals("https://instagram.com/_u/lornetec", opened.getDataString());
        // abort asks to be sure, then aborts
        h.click(R.id.timelapse_abort);
        assertEquals(h.activity.getString(R.string.sure_question), text(R.id.timelapse_abort));
        assertEquals(0, sent("timelapseStop").size());
        h.click(R.id.timelapse_abort);
        assertTrue(h.runUntil(() -> sent("timelapseStop").size() == 1, 1000));
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN));
    }

    @Test
    public void stopMotionSetupAndStart() throws Exception {
        onMainScreen("HeadPlsPr");
        storePoses(R.id.pose_2, R.id.pose_4);
        h.click(R.id.stop_motion_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION_SETUP));
        h.run(300);
        type(R.id.stop_motion_play_time_sec_edit, "4", R.id.stop_motion_play_time_fps_edit);
        assertEquals("100 frame at", text(R.id.stop_motion_play_time_frame_text));
        h.click(R.id.stop_motion_shutter_toggle_button);   // a custom shutter of 2 s
        type(R.id.stop_motion_shutter_custom_edit, "2", R.id.stop_motion_play_time_fps_edit);
        h.click(R.id.stop_motion_start_button);
        clickIn(ShadowDialog.getLatestDialog(), R.id.remember_choice_popup_done_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION));
        String start = last("stopmotionStart");
        assertTrue(start, start.contains("keyposeStartIndex=1") && start.contains("keyposeAimIndex=3"));
        assertTrue(start, start.contains("totalShotCountFixed=100") && start.contains("shutterSpeed_ms=2000"));
    }

    @Test
    public void stopMotionShooting() throws Exception {
        device("HeadPlsPr");
        h.deviceState.status.put("stopmotionRunning", 1);
        h.deviceState.stopmotion.putAll(Map.of("shotCounterTotalPlanned", 12, "shotCounterUntil", 0, "currentFrame", 0));
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION, connect());
        h.run(300);
        assertEquals("0 / 12", text(R.id.stop_motion_frame_text));
        h.click(R.id.stop_motion_capture_next);
        assertTrue(h.runUntil(() -> text(R.id.stop_motion_frame_text).equals("1 / 12"), 2000));
        h.click(R.id.stop_motion_capture_stay);
        assertTrue(h.runUntil(() -> text(R.id.stop_motion_frame_text).equals("2 / 12"), 2000));
        assertEquals(1, h.deviceState.stopmotion.get("currentFrame"));
        h.click(R.id.stop_motion_abort);
        assertEquals("SURE?", text(R.id.stop_motion_abort));
        h.click(R.id.stop_motion_abort);
        assertTrue(h.runUntil(() -> sent("stopmotionAbort").size() == 1, 1000));
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN));
    }

    @Test
    public void pan360SetupAndStart() throws Exception {
        onMainScreen("HeadPlsPr");
        h.click(R.id.mode_360_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360));
        // an angle wider than the pan range still takes one photo, not none
        type(R.id.pan360_pan_range_edit, "180", R.id.pan360_shutter_duration_edit);
        type(R.id.pan360_angle_edit, "200", R.id.pan360_shutter_duration_edit);
        assertEquals("1", text(R.id.pan360_photo_count_edit));
        type(R.id.pan360_pan_range_edit, "360", R.id.pan360_shutter_duration_edit);
        type(R.id.pan360_photo_count_edit, "12", R.id.pan360_shutter_duration_edit);
        assertEquals("30.0", text(R.id.pan360_angle_edit));   // 360 degrees over 12 photos
        h.click(R.id.pan360_config_automatic_shoot_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360_STATUS));
        String start = last("mode360Start");
        assertTrue(start, start.contains("isAutomatic=1") && start.contains("panShotCountPerPass=12"));
        h.run(200);
        assertEquals("IN\nPROGRESS", text(R.id.pan360_center_button));
    }

    @Test
    public void pan360Running() throws Exception {
        device("HeadPlsPr");
        h.deviceState.status.put("mode360_running", 1);
        h.deviceState.mode360.putAll(Map.of("isAutomatic", 0, "shotCounterTotalPlanned", 8, "shotCounterUntil", 0));
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360_STATUS, connect());
        h.run(300);
        assertEquals("Photo 0 of 8", text(R.id.pan360_status_photo_count_text));
        h.click(R.id.pan360_center_button);
        assertTrue(h.runUntil(() -> text(R.id.pan360_status_photo_count_text).equals("Photo 1 of 8"), 2000));
        h.click(R.id.pan360_status_abort_button);
        assertEquals("SURE?", text(R.id.pan360_status_abort_button));
        h.click(R.id.pan360_status_abort_button);
        assertTrue(h.runUntil(() -> sent("mode360Abort").size() == 1, 1000));
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN));
    }

    @Test
    public void sequencer() throws Exception {
        device("HeadPlsPr");
        short[] valid = (short[]) h.deviceState.status.get("keyposeValid");
        for (int i = 0; i < 3; i++) {
            valid[i] = 1;
            h.deviceState.slotIds[i] = 1000 + i;
            h.deviceState.slotPoses[i] = new java.util.HashMap<>(h.deviceState.pose);
        }
        h.deviceState.slotPoses[1].put("pan_deg", 10f);   // 10 degrees from the first pose, then 30 more
        h.deviceState.slotPoses[2].put("pan_deg", 40f);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, connect());
        h.click(R.id.sequencer_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER));
        h.run(300);
        // the stored poses fill the first slots in order
        assertEquals("1 2 3 +", item(R.id.edelButton1) + " " + item(R.id.edelButton2) + " " + item(R.id.edelButton3)
            + " " + item(R.id.edelButton4));
        drag(h.activity.findViewById(R.id.pose1VerticalSeekBar), 80f);   // first move at 80 % speed
        drag(h.activity.findViewById(R.id.ease_seek_bar), 60f);          // ease 0.4
        Map<String, Object> seq = h.deviceState.sequencer;
        int loop = 1 - (int) seq.get("isLoopEnabled");   // the loop button turns it over
        h.click(R.id.sequencer_loop_button);
        h.run(200);
        h.click(R.id.sequencer_play_button);
        assertTrue(h.runUntil(() -> "LibHeadModuleMk2_HeadState_SequencerRunning".equals(h.deviceState.status.get("state")), 1000));
        assertEquals("[0, 1, 2, 255, 255, 255]", java.util.Arrays.toString((int[]) seq.get("keypose_slots")));
        assertEquals(0.8f, ((float[]) seq.get("speed"))[0], 0.01f);
        assertEquals(0.4f, (float) seq.get("accelRatio"), 0.01f);
        assertEquals(loop, seq.get("isLoopEnabled"));
        // the device's durations for the two moves: not zero, and longer for the longer move
        float first = Float.parseFloat(text(R.id.motionDuration1).replace(" sec", ""));
        float second = Float.parseFloat(text(R.id.motionDuration2).replace(" sec", ""));
        assertTrue(first + " " + second, first > 0 && second > first);
        h.run(300);
        h.click(R.id.sequencer_play_button);      // stop
        assertTrue(h.runUntil(() -> sent("sequencerMoveAbort").size() == 1, 1000));
        h.run(300);
        h.click(R.id.sequencer_play_button);      // rewind to the first pose
        assertTrue(h.runUntil(() -> sent("sequencerRewind").size() == 1, 1000));
        h.click(R.id.sequencer_back_button);      // leave
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN));
        assertEquals(0, h.deviceState.status.get("sequencerModeEnabled"));
    }

    @Test
    public void dollyPathCreateAndTeach() throws Exception {
        onMainScreen("DollyPlsPr");
        h.click(R.id.main_path_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_CREATE));
        h.click(R.id.path_create_arc_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_LEARNING));
        h.run(200);
        assertEquals("Turn camera to center of arc", text(R.id.path_learning_info_text));
        h.click(R.id.path_learning_done_button);
        assertTrue(h.runUntil(() -> sent("pathCreate_initialRotationOk").size() == 1, 1000));
        // the dolly rolls on to the arc's second pose by itself and waits there for Done
        assertTrue(h.runUntil(() -> EdelStateManager.INSTANCE.getGeneralStatus().getDollyPathLearningState()
            == com.lornetec.edelkroneapp.device.EdelDollyPathLearningState.CURVE_WAITING_SECOND_POSE, 2000));
        h.click(R.id.path_learning_done_button);
        assertTrue(h.runUntil(() -> sent("pathCreate_curveFinalise").size() == 1, 1000));
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN));
        assertEquals(1, h.deviceState.status.get("haveValidPath"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /**
     * Timelapse start refusals: a record time of 0 is refused at Start and put back to the last
     * valid one when left; a shutter too close to the interval is refused. Nothing is started.
     */
    @Test
    public void timelapseStartRefusesNoDurationAndATightShutter() throws Exception {
        onMainScreen("HeadPlsPr");
        storePoses(R.id.pose_1, R.id.pose_2);
        h.click(R.id.timelapse_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START));
        EditText record = h.activity.findViewById(R.id.timelapse_record_time_edit);
        record.requestFocus();
        record.setText("0");
        h.run(200);
        h.click(R.id.timelapse_start_button);
        assertEquals("Duration should be greater than 0", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        h.activity.findViewById(R.id.timelapse_play_time_fps_edit).requestFocus();
        h.run(50);
        assertEquals("60", record.getText().toString());
        // a 1.5 s interval leaves 1 s after a 0.5" exposure
        type(R.id.timelapse_set_the_interval_edit, "1.5", R.id.timelapse_play_time_fps_edit);
        select(R.id.timelapse_shutter_spinner, 44);
        h.click(R.id.timelapse_start_button);
        assertEquals("Diffrence between shutter speed and interval should be greater than 1.5",
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        h.run(200);
        assertEquals(0, sent("timelapseStart").size());
    }

    /**
     * What the sequencer tells the device on each change (a speed, a slot's pose, the loop), for
     * the device to work out the move durations, is the sequence the slots show, also when the
     * stored poses are not the first ones (here poses 1, 3 and 4).
     */
    @Test
    public void sequencerSendsThePosesTheSlotsShow() throws Exception {
        device("HeadPlsPr");
        short[] valid = (short[]) h.deviceState.status.get("keyposeValid");
        for (int i : new int[] {0, 2, 3}) {
            valid[i] = 1;
            h.deviceState.slotIds[i] = 1000 + i;
        }
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, connect());
        h.click(R.id.sequencer_button);
        assertTrue(await(EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER));
        h.run(300);
        assertEquals("1 3 4", item(R.id.edelButton1) + " " + item(R.id.edelButton2) + " " + item(R.id.edelButton3));
        drag(h.activity.findViewById(R.id.pose2VerticalSeekBar), 30f);
        assertEquals("[0, 2, 3]", deviceSequence());
        select(R.id.edelButton3, 1);                   // the third slot goes back to pose 1
        h.run(200);
        assertEquals("[0, 2, 0]", deviceSequence());
        Object loop = h.deviceState.sequencer.get("isLoopEnabled");
        h.click(R.id.sequencer_loop_button);
        h.run(200);
        assertTrue(!loop.equals(h.deviceState.sequencer.get("isLoopEnabled")));
        assertEquals("[0, 2, 0]", deviceSequence());
    }
}
