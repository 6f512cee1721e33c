package com.lornetec.edelkroneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.lornetec.edelkroneapp.entities.LensEntity;
import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.stubs.AppHarness;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The lens jobs from the start: the focus motor stand-in paired, the user's taps on the
 * real views, the lenses stored through Sugar in the app's database, the community on the server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LensAndServerJobsTest {

    /** LensManager is a process-wide singleton; each test's app starts with its own. */
    @Before
    public void freshLensManager() throws Exception {
        // Clears the static singleton by reflection so the next getSharedInstance builds a new
        // LensManager for this test's app; without it the instance from an earlier test would be
        // reused.
        Field f = LensManager.class.getDeclaredField("lensManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A stored lens as the app keeps it: base64 of the lens JSON (3 keyframes). */
    static String lensData(String name, String uuid) {
        // name and uuid are pasted in unescaped, so they must not contain quotes. The three
        // distance and position entries match numData 3, and playArea 1200.0 equals the last
        // position.
        String json = "{\"name\":\"" + name + "\",\"uuid\":\"" + uuid + "\",\"numData\":3,\"playArea\":1200.0,"
            + "\"distance\":[30.0,100.0,1000.0],\"position\":[0.0,600.0,1200.0],\"version\":1.0,\"status\":1}";
        // NO_WRAP yields a single line with no newlines; Base64.DEFAULT decoding, as used in
        // learnNewLensAndSaveIt, reads it back.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static LensEntity entity(String uuid) {
        // Returns the first stored row with that uuid, or null when none exists, so callers can
        // test for presence.
        List<LensEntity> found = LensEntity.find(LensEntity.class, "uuid = ?", uuid);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row of the select-lens list that shows this lens name. */
    static View lensRow(AppHarness h, String name) {
        ListView list = h.activity.findViewById(R.id.lens_list);
        // Runs the harness before reading children so the ListView has built its rows; only rows
        // it has created are searched.
        h.run(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares the CharSequence from getText directly, whatever its concrete
            // type.
            if (name.contentEquals(((TextView) row.findViewById(R.id.lens_name)).getText())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    static void type(AppHarness h, int id, String text) {
        ((TextView) h.activity.findViewById(id)).setText(text);
    }

    /** Opens the select-lens screen from the main screen, as the user does. */
    static AppHarness focusMotorAtLensList() throws Exception {
        AppHarness h = AppHarness.of("FocusPlsPr", true, null);
        // connect reports the screen it reached; anything other than the main screen fails the
        // test before the lens button is pressed.
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(30000));
        h.click(R.id.main_change_lens_button);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS, h.screen());
        return h;
    }

    static String transfer(AppHarness h) {
        // Scans a copy of the received commands and returns the first lens model transfer, or null
        // if none has arrived yet.
        for (String c : new ArrayList<>(h.deviceState.received)) if (c.startsWith("libFocusPlus_lensModelTransfer")) return c;
        return null;
    }

    @Test
    public void selectStoredLensLoadsItIntoTheFocusMotor() throws Exception {
        // Stored before the app starts, so the lens list shows this lens when the screen opens.
        new LensEntity("Prime 50", "u-50", lensData("Prime 50", "u-50"), false).save();
        AppHarness h = focusMotorAtLensList();
        try {
            ListView list = h.activity.findViewById(R.id.lens_list);
            View row = lensRow(h, "Prime 50");
            // The child index serves as the adapter position here because the list has not been
            // scrolled.
            list.performItemClick(row, list.indexOfChild(row), 0);
            assertTrue("lens model sent to the motor", h.runUntil(() -> transfer(h) != null, 2000));

            String transfer = transfer(h);
            // The transfer text carries the stored lens fields: 3 keyframes and play area 1200.0,
            // as in lensData.
            assertTrue(transfer, transfer.contains("numData=3, playArea=1200.0"));
            assertEquals(1, ((Number) h.deviceState.status.get("islensCalibrated")).intValue());
            // Selecting the lens also marks it used in its stored row.
            assertEquals(1, entity("u-50").getLensUsed().intValue());
            assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());
        } finally {
            h.stop();
        }
    }

    @Test
    public void learnNewLensAndSaveIt() throws Exception {
        AppHarness h = focusMotorAtLensList();
        try {
            h.click(R.id.add_new_lens_button);
            assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN, h.screen());
            // Each learning step is followed by a run so the motor exchange finishes before the
            // next tap.
            h.click(R.id.learn_lens_start_cm_button);
            h.run(400);
            h.click(R.id.learn_lens_is_macro_yes_button);
            h.run(400);
            h.click(R.id.learn_lens_infinity_done);
            h.run(400);
            // Of the four typed distances, 30 is refused for being below 50, so 50, 200 and 1000
            // become the three keyframes.
            for (String cm : new String[] {"50", "30", "200", "1000"}) {
                type(h, R.id.learn_lens_focus_distance, cm);
                h.click(R.id.learn_lens_distance_done);
                h.run(400);
                // the motor refuses a distance short of the last one, and the app says so
                if (cm.equals("30")) assertEquals("Value should be greater than 50", ShadowToast.getTextOfLatestToast());
            }
            assertEquals(View.VISIBLE, h.activity.findViewById(R.id.learn_lens_finished_page).getVisibility());
            type(h, R.id.learn_lens_lens_name, "Zoom 24-70");
            h.click(R.id.learn_lens_finished_done);

            assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS, h.screen());
            lensRow(h, "Zoom 24-70");
            List<LensEntity> rows = LensEntity.listAll(LensEntity.class);
            // Only the learned lens is stored, since no lens was saved before this test.
            assertEquals(1, rows.size());
            JSONObject lens = new JSONObject(new String(Base64.decode(rows.get(0).getLensData(), Base64.DEFAULT), StandardCharsets.UTF_8));
            assertEquals("Zoom 24-70", lens.getString("name"));
            assertEquals(3, lens.getInt("numData"));
            // The arrays print as doubles, such as 50.0, so ".0" is stripped before comparing.
            assertEquals("[50,200,1000]", lens.getJSONArray("distance").toString().replace(".0", ""));
            assertEquals("[1000,2000,3000]", lens.getJSONArray("position").toString().replace(".0", ""));
            assertEquals(3000.0, lens.getDouble("playArea"), 0);
            // A learned lens is the user's own, not a community lens.
            assertFalse(rows.get(0).isCommunity());
        } finally {
            h.stop();
        }
    }

    static JSONObject post(AppHarness h, String path, RequestBody body) throws Exception {
        Request r = new Request.Builder().url(h.server.baseUrl() + path).post(body).build();
        try (Response resp = new OkHttpClient().newCall(r).execute()) {
            // Executes synchronously and parses the whole response body as JSON;
            // try-with-resources closes the response.
            return new JSONObject(resp.body().string());
        }
    }

    @Test
    public void lensCommunityListSearchDownloadRateUpload() throws Exception {
        // Prime 50 exists only locally, so it is absent from the community list until uploaded.
        new LensEntity("Prime 50", "u-50", lensData("Prime 50", "u-50"), false).save();
        AppHarness h = focusMotorAtLensList();
        try {
            // another member, ana, has shared two lenses
            String ana = post(h, "createUser", new FormBody.Builder().add("name", "ana").build()).getString("userID");
            for (String[] l : new String[][] {{"Cine 35", "c-35"}, {"Macro 100", "m-100"}}) {
                post(h, "postLens", RequestBody.create(MediaType.parse("application/json"), new JSONObject().put("name", l[0])
                    .put("uuid", l[1]).put("userID", ana).put("lensData", lensData(l[0], l[1])).put("status", 0).toString()));
            }

            h.click(R.id.lens_community_button);
            ListView community = h.activity.findViewById(R.id.community_lens_list);
            // Two rows: ana's two lenses; the local Prime 50 is not on the server yet.
            assertTrue("both shared lenses listed", h.runUntil(() -> community.getChildCount() == 2, 3000));
            ((SearchView) h.activity.findViewById(R.id.community_lens_search_bar)).setQuery("cine", false);
            // The run lets the search filter apply; the lowercase "cine" still matches "Cine 35".
            h.run(200);
            assertEquals(1, community.getChildCount());
            View found = community.getChildAt(0);
            assertEquals("Cine 35", ((TextView) found.findViewById(R.id.community_lens_row_name)).getText().toString());
            assertTrue(((TextView) found.findViewById(R.id.community_lens_row_submitter)).getText().toString().startsWith("Submitted by ana"));

            // download: the lens is stored as a community lens and listed as one
            community.performItemClick(found, 0, 0);
            h.run(200);
            assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS, h.screen());
            assertTrue(entity("c-35").isCommunity());
            assertEquals(View.VISIBLE, lensRow(h, "Cine 35").findViewById(R.id.community_icon).getVisibility());

            // rate it (LensManager's rating call; no view of the app offers it)
            LensManager lenses = LensManager.getSharedInstance(h.activity);
            // Index 1 is the downloaded lens, after Prime 50 at index 0; the uuid check below
            // confirms it.
            Lens cine = lenses.getLens(1);
            assertEquals("c-35", cine.getUuid());
            // A one-element array lets the callback lambda record its result, since a captured
            // local cannot be assigned.
            boolean[] rated = new boolean[1];
            lenses.updateLensForRate(cine, 4, h.activity, ok -> rated[0] = ok);
            assertTrue(h.runUntil(() -> rated[0], 2000));
            // One rating of 4 gives an average of 4.0.
            assertEquals(4.0, h.server.lens("c-35").getDouble("avgRate"), 0);
            assertTrue(entity("c-35").isLensRated());

            // upload own lens: without a username the app asks for one first
            lensRow(h, "Prime 50").findViewById(R.id.upload_button).performClick();
            // The result is not asserted here; the extra run lets the username screen settle
            // before the check.
            h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME, 1000);
            h.run(500);
            assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME, h.screen());
            type(h, R.id.lens_community_username_edittext, "bo");
            h.click(R.id.lens_community_username_set_button);
            assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS, 2000));
            lensRow(h, "Prime 50").findViewById(R.id.upload_button).performClick();
            // Waits for both the server record and the local row to be marked community.
            assertTrue(h.runUntil(() -> h.server.lens("u-50") != null && entity("u-50").isCommunity(), 2000));
            h.run(100);
            JSONObject shared = h.server.lens("u-50");
            assertEquals(0, shared.getInt("status"));
            // The creator is the name just set on the username screen.
            assertEquals("bo", shared.getJSONObject("creator").getString("name"));
            assertEquals("Lens shared successfully", ShadowToast.getTextOfLatestToast());

            // the community screen again, then the phone's network changes: the list reloads with the shared lens
            h.click(R.id.lens_community_button);
            ListView again = h.activity.findViewById(R.id.community_lens_list);
            assertTrue(h.runUntil(() -> again.getChildCount() == 3, 3000));
            // A connectivity broadcast makes the community screen reload; it must stay on that
            // screen and list the same three lenses, ana's two and Prime 50.
            h.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            h.run(300);
            assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY, h.screen());
            assertTrue(h.runUntil(() -> again.getChildCount() == 3, 3000));
        } finally {
            h.stop();
        }
    }

    @Test
    public void communityUsernameCreateThenChange() throws Exception {
        AppHarness h = focusMotorAtLensList();
        try {
            // USERID and USERNAME in this preferences file hold the community account.
            SharedPreferences settings = h.app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            // no account yet, as after a first start whose account request found no network
            settings.edit().remove("USERID").commit();

            h.click(R.id.change_username);
            assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME, h.screen());
            // a "+" in the name must reach the server as typed, not as a form-encoded space
            type(h, R.id.lens_community_username_edittext, "ana+bo");
            h.click(R.id.lens_community_username_set_button);
            assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS, 2000));
            // The empty default stands for no account; the set button created one.
            String id = settings.getString("USERID", "");
            assertEquals("ana+bo", h.server.user(id).getString("name"));
            assertEquals("ana+bo", settings.getString("USERNAME", null));

            h.click(R.id.change_username);
            // The username screen is prefilled with the current name.
            assertEquals("ana+bo", ((TextView) h.activity.findViewById(R.id.lens_community_username_edittext)).getText().toString());
            type(h, R.id.lens_community_username_edittext, "bo");
            h.click(R.id.lens_community_username_set_button);
            assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS, 2000));
            assertEquals("bo", h.server.user(id).getString("name"));
            // Renaming keeps the same account id: the server record is updated rather than a new
            // user being created.
            assertEquals(id, settings.getString("USERID", ""));
            assertEquals("bo", settings.getString("USERNAME", null));
        } finally {
            h.stop();
        }
    }

    /** A lens file in filesDir/community is imported as a community lens: listed as one, not offered for upload. */
    @Test
    public void communityLensFileIsImportedAsCommunityLens() throws Exception {
        // Uses no harness: LensManager is built straight from the application context.
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "community");
        dir.mkdirs();
        File file = new File(dir, "Cine 35.lens");
        Files.write(file.toPath(), lensData("Cine 35", "c-35").getBytes(StandardCharsets.UTF_8));

        // The singleton was cleared before this test, so the community folder is scanned by the
        // time the adapter is read.
        LensManager lenses = LensManager.getSharedInstance(app);
        assertEquals(1, lenses.getLensListAdapter().getCount());
        // A null convertView and a throwaway parent make the adapter inflate a new row.
        View row = lenses.getLensListAdapter().getView(0, null, new FrameLayout(app));
        assertEquals(View.VISIBLE, row.findViewById(R.id.community_icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.upload_layout).getVisibility());
        assertTrue(entity("c-35").isCommunity());
        // The imported file is removed once stored as a LensEntity.
        assertFalse(file.exists());
    }
}
