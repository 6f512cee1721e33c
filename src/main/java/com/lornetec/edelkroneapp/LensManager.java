/*
 * Keeps the app's lens collections in one process-wide instance: user lenses and community lenses
 * stored on the device, both mirrored in LensEntity rows, plus a remote list fetched from the lens
 * server. The constructor loads database rows, then imports and deletes any .lens files in the
 * files directory, and only then builds the adapters that share these lists by reference. Network
 * callbacks run off the main thread, so list swaps and adapter refreshes are posted to the main
 * looper.
 */
package com.lornetec.edelkroneapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lornetec.edelkroneapp.adapters.CommunityLensListAdapter;
import com.lornetec.edelkroneapp.adapters.LensListAdapter;
import com.lornetec.edelkroneapp.entities.LensEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LensManager {
    /**
     * Each endpoint name is appended directly to this base, so it must end with a slash.
     */
    public static String LENS_URL = "https://lenshub.example/";
    /**
     * Each list is handed by reference to an adapter in the constructor, so it must be changed in
     * place and never replaced. LensListAdapter shows lensList and localCommunityLensList
     * together.
     */
    private List<Lens> lensList = new ArrayList<>();
    private List<Lens> localCommunityLensList = new ArrayList<>();
    private List<CommunityLens> remoteCommunityLensList = new ArrayList<>();

    private LensListAdapter lensListAdapter;
    private CommunityLensListAdapter communityLensListAdapter;

    /**
     * getSharedInstance creates this lazily with the Context from the first caller; later calls
     * ignore their argument.
     */
    private static LensManager lensManager;

    private LensManager(Context context) {
        this.loadLenses();

        this.loadLensesFromFiles(context);
        this.loadLensesFromCommunityFiles(context);

        this.lensListAdapter = new LensListAdapter(context, lensList, localCommunityLensList);
        this.communityLensListAdapter = new CommunityLensListAdapter(context, remoteCommunityLensList);
    }

    /**
     * Every matching file is deleted after it is read, whether it imported, failed to parse or
     * duplicated a listed uuid, so each file is imported at most once. New lenses are saved with
     * false as the flag and join the user list.
     */
    private void loadLensesFromFiles(Context context) {
        File[] lenses = context.getFilesDir().listFiles((dir, name) -> name.toLowerCase().endsWith(".lens"));

        for (File file : lenses) {
            Lens lens = Lens.FromFile(file);
            if (lens != null && !this.lensList.contains(lens)) {
                this.saveLens(lens, false);
                this.lensList.add(lens);
            }
            file.delete();
        }
    }

    /**
     * Works like the user-file import on the "community" subdirectory, with two differences. A
     * lens is skipped when its uuid is already in either list, and it is saved with true as the
     * flag.
     */
    private void loadLensesFromCommunityFiles(Context context) {
        File communityDirectory = new File(context.getFilesDir(), "community");
        if (!communityDirectory.exists())
            return;
        File[] lenses = communityDirectory.listFiles((dir, name) -> name.toLowerCase().endsWith(".lens"));

        for (File file : lenses) {
            Lens lens = Lens.FromFile(file);
            if (lens != null && !this.lensList.contains(lens) && !this.localCommunityLensList.contains(lens)) {
                this.saveLens(lens, true);
                this.localCommunityLensList.add(lens);
            }
            file.delete();
        }
    }

    /**
     * Inserting each row at index 0 reverses the order returned by listAll, so the last row listed
     * appears first. Rows whose data does not decode are skipped but remain in the database.
     */
    private void loadLenses() {
        List<LensEntity> lenses = LensEntity.listAll(LensEntity.class);

        for (LensEntity le : lenses) {
            Lens lens = Lens.FromBase64String(le.getLensData());

            if (lens == null)
                continue;

            if (le.isCommunity()) {
                this.localCommunityLensList.add(0, lens);
                continue;
            }
            this.lensList.add(0, lens);
        }
    }

    /**
     * Fetches the full shared-lens list. A failed request only logs, leaving the previous remote
     * list in place.
     */
    public void downloadCommunityLensList() {
        OkHttpClient client = new OkHttpClient();

        String url = LENS_URL + "getLenses";
        Request request = new Request.Builder()
                .url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("SERVICE", "Connection failed");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null)
                    return;
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // The whole response is read as text on this background thread before
                        // parsing.
                        parseCommunityLenses(body.string());
                        // The list swap queued by parseCommunityLenses is already on the same main
                        // looper, so the adapter is notified after the new entries are in place.
                        updateCommunityAdapter();
                    }
                }
                catch(NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow as downloadCommunityLensList but asks only for one user's lenses,
     * passed as the userID query parameter. The result replaces the whole remote list rather than
     * merging with it.
     */
    public void getUserLenses(String userID) {
        OkHttpClient client = new OkHttpClient();

        HttpUrl url = HttpUrl.get(LENS_URL + "getUserLenses").newBuilder().addQueryParameter("userID", userID).build();
        Request request = new Request.Builder()
                .url(url).method("GET", null).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("SERVICE", "Connection failed");
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null)
                    return;
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        parseCommunityLenses(body.string());
                        updateCommunityAdapter();
                    }
                }
                catch(NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateCommunityAdapter() {
        if (this.communityLensListAdapter != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> this.communityLensListAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Parsing runs on the calling thread into a fresh list, and only the clear-and-fill of the
     * adapter's list is posted to the main thread, so the adapter never sees a half-filled list.
     * Entries that CommunityLens.FromJSON rejects are dropped, and a missing "lenses" array still
     * clears the remote list. existsOnDevice is true when the uuid matches a local community lens;
     * user lenses are not checked.
     */
    private void parseCommunityLenses(String body) {
        if (body == null)
            return;
        Set<String> local = new HashSet<>();
        for (Lens lens : this.localCommunityLensList) {
            local.add(lens.getUuid());
        }

        List<CommunityLens> parsed = new ArrayList<>();
        try {
            JSONObject reader = new JSONObject(body);
            JSONArray array = reader.getJSONArray("lenses");
            for (int i = 0; i < array.length(); i++) {
                CommunityLens communityLens = CommunityLens.FromJSON(array.get(i).toString());
                if (communityLens != null) {
                    communityLens.setExistsOnDevice(local.contains(communityLens.getUuid()));
                    parsed.add(communityLens);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            this.remoteCommunityLensList.clear();
            this.remoteCommunityLensList.addAll(parsed);
        });
    }

    /**
     * There is no synchronisation, so the first call should come from a single thread, normally
     * the main thread.
     */
    public static LensManager getSharedInstance(Context context) {
        if (lensManager == null) {
            lensManager = new LensManager(context);
        }
        return lensManager;
    }
    public LensListAdapter getLensListAdapter() {
        return this.lensListAdapter;
    }
    /**
     * Appends without saving a database row. A lens whose uuid is already listed is refused with
     * false.
     */
    public boolean addLens(Lens lens) {
        if (lensList.contains(lens))
            return false;
        boolean added = this.lensList.add(lens);
        if (lensListAdapter != null) lensListAdapter.notifyDataSetChanged();
        return added;
    }
    /**
     * Inserts at the front, matching the newest-first order that loadLenses builds; this method
     * does not persist either.
     */
    public boolean addLocalCommunityLens(Lens lens) {
        if (localCommunityLensList.contains(lens))
            return false;
        localCommunityLensList.add(0, lens);
        if (lensListAdapter != null) lensListAdapter.notifyDataSetChanged();
        return true;
    }
    /**
     * Deletes every row with this uuid and removes the lens from whichever list holds it, since
     * equals compares uuids only. Unlike the add methods, it assumes the adapter exists.
     */
    public void removeLens(Lens lens) {
        LensEntity.deleteAll(LensEntity.class, "uuid = ?", lens.getUuid());
        this.lensList.remove(lens);
        this.localCommunityLensList.remove(lens);
        this.lensListAdapter.notifyDataSetChanged();
    }

    public Lens getLens(int position) {
        // Positions past the user lenses index into the local community lenses.
        if (position >= this.lensList.size()) {
            // With three user lenses, position 4 maps to community index 1. A position past both
            // lists throws IndexOutOfBoundsException.
            return this.localCommunityLensList.get(position - this.lensList.size());
        }
        return this.lensList.get(position);
    }

    public CommunityLensListAdapter getCommunityLensListAdapter() {
        return this.communityLensListAdapter;
    }

    public CommunityLens getCommunityLens(int position) {return this.remoteCommunityLensList.get(position);}

    /**
     * A stored username is required: without one, the method raises the needs-username flag and
     * returns before any request. The context must be an Activity, because both callbacks cast it
     * to show a toast. Status 0 marks a user-initiated share, as opposed to the 1 sent by
     * uploadSilentLens.
     */
    public void uploadLens(Lens lens, Context context) {
        String userKey = "SETTINGS";
        SharedPreferences settings = context.getSharedPreferences(userKey, Context.MODE_PRIVATE);
        String userID = settings.getString("USERID", "");
        String username = settings.getString("USERNAME", "");
        if (username.length() == 0) {
            EdelStateManager.INSTANCE.setNeedsUsername(true);
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", lens.getName()).put("uuid", lens.getUuid()).put("userID", userID).put("lensData", lens.toBase64String()).put("status", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, obj.toString());
        OkHttpClient client = new OkHttpClient();

        String url = LENS_URL + "postLens";
        Request request = new Request.Builder()
                .url(url).method("POST", body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("ERROR", "Error creating user");
                ((Activity)context).runOnUiThread(() -> Toast.makeText(context, "Check your internet connection and try again",
                        Toast.LENGTH_SHORT).show());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply must be JSON with "error" and "message". The message is toasted
                // whatever the value of error.
                String responseString = response.body().string();
                if (!responseString.isEmpty()) {
                    Log.d("RESPONSE", responseString);
                }
                try {
                    JSONObject responseJSON = new JSONObject(responseString);
                    boolean error = responseJSON.getBoolean("error");
                    String message = responseJSON.getString("message");
                    ((Activity) context).runOnUiThread(() -> Toast.makeText(context, message,
                            Toast.LENGTH_SHORT).show());
                    if (!error) {
                        // Only a reply with error false marks the lens shared and moves it to the
                        // community list.
                        LensManager.this.setLensShared(lens);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the same payload as uploadLens but with status 1, no username check and no user
     * feedback. The reply is only logged and parsed.
     */
    public void uploadSilentLens(Lens lens, Context context) {
        String userKey = "SETTINGS";
        SharedPreferences settings = context.getSharedPreferences(userKey, Context.MODE_PRIVATE);
        String userID = settings.getString("USERID", "");

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", lens.getName()).put("uuid", lens.getUuid()).put("userID", userID).put("lensData", lens.toBase64String()).put("status", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, obj.toString());
        OkHttpClient client = new OkHttpClient();

        String url = LENS_URL + "postLens";
        Request request = new Request.Builder()
                .url(url).method("POST", body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("ERROR", "Error uploading lens");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                if (!responseString.isEmpty()) {
                    Log.d("RESPONSE", responseString);
                }
                try {
                    JSONObject responseJSON = new JSONObject(responseString);
                    String message = responseJSON.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Issues one independent request per user lens. Community lenses are not sent, and no result
     * is reported back.
     */
    public void uploadAllLenses(Context context) {
        for (Lens lens : this.lensList) {
            uploadSilentLens(lens, context);
        }
    }

    /**
     * Posts a rating for the lens's uuid. The callback gets false on network failure, a server
     * error or an unparsable reply, and true after the matching row is marked rated. It runs on
     * OkHttp's background thread, so callers must post any UI work themselves, and the context
     * must be an Activity for the toasts.
     */
    public void updateLensForRate(Lens lens, Integer rate, Context context, OnResponseCallback callback) {
        String userKey = "SETTINGS";
        SharedPreferences settings = context.getSharedPreferences(userKey, Context.MODE_PRIVATE);
        String userID = settings.getString("USERID", "");
        String username = settings.getString("USERNAME", "");

        JSONObject obj = new JSONObject();
        try {
            obj.put("uuid", lens.getUuid()).put("rate", rate).put("userID", userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, obj.toString());
        OkHttpClient client = new OkHttpClient();

        String url = LENS_URL + "updateLens";
        Request request = new Request.Builder()
                .url(url).method("POST", body).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("ERROR", "Error creating user");
                ((Activity)context).runOnUiThread(() -> Toast.makeText(context, "Check your internet connection and try again",
                        Toast.LENGTH_SHORT).show());
                callback.onResponse(false);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                if (!responseString.isEmpty()) {
                    Log.d("RESPONSE", responseString);
                }
                try {
                    JSONObject responseJSON = new JSONObject(responseString);
                    boolean error = responseJSON.getBoolean("error");
                    if (error) {
                        String message = responseJSON.getString("message");
                        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, message,
                                Toast.LENGTH_SHORT).show());
                        callback.onResponse(false);
                    } else {
                        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, "Successfully rated!",
                                Toast.LENGTH_SHORT).show());

                        // A local row for this uuid must exist; with none, get(0) throws
                        // IndexOutOfBoundsException and the callback is never called.
                        List<LensEntity> lensEntities = LensEntity.find(LensEntity.class, "uuid = ?", lens.getUuid());
                        LensEntity le = lensEntities.get(0);
                        le.setLensRated(true);
                        le.save();

                        callback.onResponse(true);
                    }
                } catch (JSONException e) {
                    callback.onResponse(false);
                    e.printStackTrace();
                }
            }
        });
    }

    public interface OnResponseCallback {
        void onResponse(boolean success);
    }

    /**
     * Inserts a row only when no row has this uuid, and returns true in that case. An existing row
     * is left untouched, so a changed name or data is not written back. The boolean goes in as the
     * last LensEntity constructor argument.
     */
    public boolean saveLens(Lens lens, boolean local) {
        List<LensEntity> lensEntities = LensEntity.find(LensEntity.class, "uuid = ?", lens.getUuid());
        if (lensEntities.isEmpty()) {
            new LensEntity(lens.getName(), lens.getUuid(), lens.toBase64String(), local).save();
            return true;
        }

        return false;
    }

    /**
     * Content type of every POST body sent here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The database row is flagged as community first. The move from the user list to the front of
     * the community list then happens on the main thread, where the adapter reads both lists.
     */
    private void setLensShared(Lens lens) {
        List<LensEntity> lensEntities = LensEntity.find(LensEntity.class, "uuid = ?", lens.getUuid());
        if (lensEntities.isEmpty())
            return;

        LensEntity le = lensEntities.get(0);
        le.setCommunity(true);
        le.save();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            for (Lens l : this.lensList) {
                if (l.getUuid().equals(lens.getUuid())) {
                    // The loop breaks right after removing, because continuing a for-each over a
                    // list just modified would throw ConcurrentModificationException.
                    this.lensList.remove(l);
                    this.localCommunityLensList.add(0, l);
                    break;
                }
            }
            this.lensListAdapter.notifyDataSetChanged();
        });
    }
}
