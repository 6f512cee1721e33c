/*
 * Drives three of the app's jobs that run outside its screens, each through Robolectric shadows.
 * The push test calls LornetecMessagingService directly with a built message, then reads the
 * posted notification and fires its content intent. The usage test connects through AppHarness and
 * changes screens, then checks the session and action records that the harness's server collected.
 * The video test starts YoutubeActivity alone. Each harness is stopped in a finally block, so a
 * failing assertion still tears it down.
 */
package com.lornetec.edelkroneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lornetec.edelkroneapp.stubs.AppHarness;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The jobs outside the screens: push messages, usage reporting and the help video. */
@RunWith(RobolectricTestRunner.class)
public class OutsideJobsTest {

    @Test
    public void pushMessageShowsNotificationOpeningItsUrlAndInAppDialog() throws Exception {
        AppHarness h = AppHarness.of("HeadPlsPr", true, null);
        try {
            h.launch();
            // an FCM message with a notification payload and a "url" data entry
            Bundle fcm = new Bundle();
            // The "gcm.n." keys form the notification payload that RemoteMessage exposes, while
            // "url" stays a plain data entry that the service must read from the data map.
            fcm.putString("gcm.n.e", "1");
            fcm.putString("gcm.n.title", "New firmware");
            fcm.putString("gcm.n.body", "Version 2.1 is out");
            fcm.putString("url", "https://vendor.example/news");
            // The service is created and called directly, so Firebase's own delivery path plays no
            // part.
            Robolectric.buildService(LornetecMessagingService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
            h.run(200);

            // Exactly one notification is expected, so posting the same message twice would fail
            // the test.
            List<Notification> posted = shadowOf((NotificationManager) h.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            assertEquals(1, posted.size());
            Notification n = posted.get(0);
            assertEquals("edel_001", n.getChannelId());
            // These are the big-text style extras, so the title and body must be set through that
            // style, not only as the plain title and text.
            assertEquals("New firmware", n.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
            assertEquals("Version 2.1 is out", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
            // Android 12+ refuses a PendingIntent without a mutability flag
            assertTrue(shadowOf(n.contentIntent).isImmutable());

            // tapping it opens the url in the browser
            n.contentIntent.send();
            h.run(100);
            // getNextStartedActivity returns the intent the PendingIntent started, or null if it
            // started nothing.
            Intent browser = shadowOf(h.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://vendor.example/news", browser.getDataString());

            // the running app shows the message in a dialog
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertEquals("Version 2.1 is out", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Stopping in finally keeps a failed run from leaving the harness running into the
            // next test.
            h.stop();
        }
    }

    @Test
    public void usageIsReportedToTheBackend() throws Exception {
        AppHarness h = AppHarness.of("FocusPlsPr", true, null);
        try {
            h.connect(30000);
            h.click(R.id.main_change_lens_button);
            // Both ids are read after connecting, so the session and user were already stored in
            // these preference files.
            String sid = h.app.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE).getString("sessionId", null);
            String user = h.app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("UPDATEUSERID", null);
            // The session is polled for up to 5 s because the device update reaches the server
            // asynchronously.
            assertTrue("session updated with the device", h.runUntil(() -> "FocusPlusPro".equals(h.server.session(sid).optString("devices")), 5000));

            JSONObject session = h.server.session(sid);
            // This must match the app's version name, so a version bump needs this value changed.
            assertEquals("2.0.3", session.getString("appVersion"));
            assertEquals(user, session.getString("userId"));
            JSONObject settings = session.getJSONObject("deviceSettings");
            assertEquals("FocusPlusPro", settings.getString("deviceType"));
            assertEquals(250, settings.getInt("triggerDuration"));
            assertFalse(settings.getBoolean("isBuzzerMuted"));

            h.run(300);
            // Each loop keeps the last matching record, so main ends as the most recent main_view
            // entry; a missing record leaves null and fails with a NullPointerException.
            JSONObject main = null, lensList = null, tap = null;
            for (JSONObject r : h.server.records("action/enterscreen")) {
                String type = r.getJSONObject("body").getString("type");
                if (type.equals("main_view")) main = r;
                if (type.equals("lens_list")) lensList = r;
            }
            for (JSONObject r : h.server.records("action/buttontap")) if (r.getJSONObject("body").getString("type").equals("Change Lens")) tap = r;
            // The last main_view record is the leave event, which is why open is false here.
            assertFalse("main screen left", main.getBoolean("open"));
            assertTrue("lens list shown", lensList.getBoolean("open"));
            assertEquals(sid, tap.getJSONObject("body").getString("sessionId"));

            // the user leaves the app; with the default stay-connected time the session ends at once
            h.controller.pause().stop();
            // Pausing and stopping the activity counts as leaving the app; the session must gain
            // endedAt within 2 s.
            assertTrue("session ended", h.runUntil(() -> h.server.session(sid).has("endedAt"), 2000));
        } finally {
            h.stop();
        }
    }

    @Test
    public void helpVideoPlaysTheVideoOfItsIntent() {
        // the intent the app builds for a help video (LearnMoreAdapter)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class);
        intent.putExtra("videoUrl", "https://www.youtube.com/watch?v=atm5GSRo-vM");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the checks.
        ActivityController<YoutubeActivity> video = Robolectric.buildActivity(YoutubeActivity.class, intent).setup();

        // The player view shows a play sign before the id taken from the URL's v parameter.
        assertEquals("\u25B6 atm5GSRo-vM", ((TextView) video.get().findViewById(R.id.youtube_activity_player)).getText().toString());
        video.get().findViewById(R.id.youtube_activity_close).performClick();
        // The close button must finish the activity, not just hide the player.
        assertTrue(video.get().isFinishing());
    }
}
