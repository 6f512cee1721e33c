/*
 * Reports app usage to a remote analytics service, keeps the ids that service returns in
 * SharedPreferences so later calls can refer to them, and adds two unit conversions. A user record
 * comes first. initUser stores USERID and updateUser stores UPDATEUSERID under SETTINGS, and
 * createSession only posts once UPDATEUSERID exists, then saves the returned sessionId under
 * SESSIONPREF. Almost every later report reads that sessionId, defaulting to "0", and a groupId
 * from the Reconnect preferences, posts JSON asynchronously with OkHttp, and logs or ignores the
 * reply. The start calls for timelapse, stopmotion, 360 and sequencer runs save a log id under
 * ACTIONIDS that the matching stop call sends back, and screen entries keep their id in an
 * in-memory map until leaveScreen. Apart from initUser, each sender returns without sending when
 * MainActivity's no-analytics flag is set.
 */
package com.lornetec.edelkroneapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lornetec.edelkroneapp.EdelStateManager;
import com.lornetec.edelkroneapp.LensManager;
import com.lornetec.edelkroneapp.MainActivity;
import com.lornetec.edelkroneapp.Target;
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager;
import com.lornetec.edelkroneapp.bluetooth.EdelConfigurationBundle;
import com.lornetec.edelkroneapp.device.DollyOne;
import com.lornetec.edelkroneapp.device.DollyPlus;
import com.lornetec.edelkroneapp.device.DollyPlusPro;
import com.lornetec.edelkroneapp.device.EdelConfiguration;
import com.lornetec.edelkroneapp.device.EdelDevice;
import com.lornetec.edelkroneapp.device.EdelStatus;
import com.lornetec.edelkroneapp.device.EdelVersionData;
import com.lornetec.edelkroneapp.device.HeadOne;
import com.lornetec.edelkroneapp.device.HeadPlus;
import com.lornetec.edelkroneapp.device.HeadPlusPro;
import com.lornetec.edelkroneapp.device.JibOne;
import com.lornetec.edelkroneapp.device.SlideModule;
import com.lornetec.edelkroneapp.device.SlideModuleV3;
import com.lornetec.edelkroneapp.device.SliderOne;
import com.lornetec.edelkroneapp.device.SliderOnePro;
import com.lornetec.edelkroneapp.entities.StaticVariables;
import com.lornetec.edelkroneapp.lib.EdlSetup_t;
import com.jaredrummler.android.device.DeviceName;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the screen-id map and the event throttle map are shared by all
 * callers in the process, including the OkHttp callback threads that write to them.
 */
public class Utils {

    /**
     * Each analytics endpoint is formed by appending a path to this base. It is public, static and
     * not final, so reassigning it changes where every request built afterwards goes.
     */
    public static String BASE_URL = "https://203.0.113.10:8085/";
    /**
     * Used only by initUser, which appends "createUser"; all other calls go to BASE_URL instead.
     */
    public static String USER_URL = "https://backend.example/";

    /**
     * Asks the user service to create a user and, when the reply's error flag is false, stores the
     * returned userID and starts uploading all lenses. Nothing is retried: a network failure is
     * only logged, and a reply that is not JSON or lacks a key is printed and dropped.
     */
    public static void initUser(AppCompatActivity activity) {
        String url =
                USER_URL + "createUser";
        // An empty body with no media type, since the POST carries no data and the id comes back
        // in the reply.
        RequestBody body = RequestBody.create(null, new byte[]{});

        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        // enqueue returns at once; the callbacks run later on an OkHttp worker thread, not on the
        // caller's thread.
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("ERROR", "Error creating user");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and can be consumed only once, so the text is kept
                // in res for both the log and the parse.
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // getBoolean throws JSONException when "error" is missing or is not a boolean,
                    // which lands in the catch and skips storing any id.
                    boolean error = jsonObject.getBoolean("error");
                    if (!error) {
                        String userId = jsonObject.getString("userID");
                        // The preference write and the lens upload are posted to the activity's UI
                        // thread instead of running on the OkHttp worker thread.
                        activity.runOnUiThread(() -> {
                            SharedPreferences preferences = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = preferences.edit();
                            // USERID is a separate key from UPDATEUSERID, which updateUser stores
                            // and createSession requires before it will send anything.
                            prefsEditor.putString("USERID", userId);
                            prefsEditor.apply();
                            // The upload starts only after apply has put USERID into the in-memory
                            // preferences, so anything reading SETTINGS from then on sees the new
                            // id.
                            LensManager.getSharedInstance(activity).uploadAllLenses(activity);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Maps a screen name to the id the server returned for its enterscreen report; leaveScreen
     * looks that id up, sends it and removes the entry.
     */
    private static HashMap<String, Integer> screens = new HashMap<>();
    /**
     * For each event name, the System.currentTimeMillis value at which logEvent last sent it, used
     * to limit repeats of that name to one a minute.
     */
    private static HashMap<String, Long> eventsLastSentDates = new HashMap<>();

    /**
     * Media type for every JSON body in this class; the bodyless POST in initUser passes null
     * instead.
     */
    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Reports a firmware event under the current session id, carrying both the current and the
     * loaded firmware strings plus the event and firmware types. The reply is only logged and
     * failures are ignored.
     */
    public static void logFirmware(final Context context, String deviceName, String currentFirmware, String loadFirmware, String eventType, String firmwareType) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        // SESSIONPREF holds the id from the last successful session/start, and "0" is sent until
        // one exists.
        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        // If filling the object fails, the error is printed and the partly filled object is still
        // sent, because the request is built after the try. The same pattern holds in the other
        // senders.
        try {
            jsonObject.put("deviceName", deviceName)
                    .put("currentFirmware", currentFirmware)
                    .put("loadFirmware", loadFirmware)
                    .put("eventType", eventType)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("firmwareType", firmwareType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "firmware/update";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
            }
        });
    }

    /**
     * Sends the stored username with the phone's OS release, market model name and locale, and
     * stores the record id from the reply as UPDATEUSERID. Once that id exists, later calls send
     * it back as "id", and createSession will not start a session until it is stored.
     */
    public static void updateUser(final Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // The editor is created here but used inside the nested callback, after both the
        // device-name lookup and the HTTP call have finished.
        final SharedPreferences.Editor prefsEditor = preferences.edit();
        String userName = preferences.getString("USERNAME", null);
        final SharedPreferences finalPreferences = preferences;
        // The device-name lookup is asynchronous, so the whole request is built and sent inside
        // its callback.
        DeviceName.with(context).request(new DeviceName.Callback() {
            @Override
            public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // When USERNAME has never been stored, userName is null and put removes the
                    // key, so the field is simply absent from the body.
                    jsonObject.put("lensCenterUsername", userName)
                            .put("phoneOsVersion", Build.VERSION.RELEASE)
                            .put("phoneModel", info.marketName)
                            .put("locale", Locale.getDefault().toString());
                    // Present only after an earlier update succeeded; without it the request
                    // carries no id.
                    if (finalPreferences.getString("UPDATEUSERID", null) != null) {
                        jsonObject.put("id", finalPreferences.getString("UPDATEUSERID", null));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String url = BASE_URL + "user/update";
                RequestBody body = RequestBody.create(JSON, jsonObject.toString());
                Request request = new Request.Builder()
                        .url(url)
                        .method("POST", body)
                        .build();
                OkHttpClient httpClient = new OkHttpClient();
                httpClient.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("RESPONSE2", e.toString());
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        String res = response.body().string();
                        if (!res.isEmpty()) {
                            Log.d("RESPONSE2", res);
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // getString throws when the reply has no id, so a failed update leaves
                            // any earlier UPDATEUSERID unchanged.
                            String updateUserId = jsonObject.getString("id");
                            prefsEditor.putString("UPDATEUSERID", updateUserId);
                            prefsEditor.apply();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts an analytics session for the given session id s. On success it saves the id the
     * server returns, marks the session as created, reports the device chain and, when asked, the
     * device settings. Nothing is sent until updateUser has stored UPDATEUSERID.
     */
    public static void createSession(final Context context, EdelConfigurationBundle configurationBundle, String s, Boolean useDeviceSettings) {
        SharedPreferences preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        String updateUserId = preferences.getString("UPDATEUSERID", null);

        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;
        // Without the id stored by updateUser the method sends nothing, and nothing keeps the
        // request for a later attempt.
        if (updateUserId == null) return;

        SharedPreferences settingsPrefs = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("appVersion", "2.0.3")
                    .put("userId", updateUserId)
                    .put("sessionId", s);
            // Without a bundle only the three base fields are sent. With a bundle, the setup goes
            // out as the numeric code from getDeviceConfigurationFromSetup and the devices field
            // as the chain text from getDevices.
            if (configurationBundle != null) {
                jsonObject.put("edlSetup", getDeviceConfigurationFromSetup(configurationBundle.getSetup()));
                jsonObject.put("devices", getDevices());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "session/start";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("RESPONSE2", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // The stored value is the server's sessionId, not s, and every later report
                    // reads it from SESSIONPREF.
                    String sessionId = jsonObject.getString("sessionId");

                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("sessionId", sessionId);
                    prefsEditor.apply();
                    // Set only after the id is stored, so anything that checks this flag can
                    // already read the new session id.
                    EdelStateManager.INSTANCE.setSessionCreated(true);
                    // A device version that came while the session was starting found no session
                    // (MainActivity reports it once there is one), so the devices are reported here.
                    if (EdelStateManager.INSTANCE.getVersionInfo() != null) Utils.updateDevices(context);
                    // useDeviceSettings is a boxed Boolean, so a null value throws
                    // NullPointerException when unboxed here, and the JSONException handler does
                    // not catch it.
                    if (useDeviceSettings) {
                        Utils.sendDeviceSettings(
                                context,
                                EdelBluetoothManager.INSTANCE.getConnectedEdelDevice().getClass().getSimpleName()
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-sends the chain text from getDevices under the current session id; createSession calls it
     * when version info is already present. The reply is only logged.
     */
    public static void updateDevices(final Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionId", prefs.getString("sessionId", "0"));
            // Sent as a string, which is empty when no main device version is known.
            jsonObject.put("devices", getDevices());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "session/update";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("RESPONSE2", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
            }
        });
    }

    /**
     * Closes the current session with a GET that carries the stored session id in the query, or
     * "0" if none is stored. The stored id is not cleared, so reports made afterwards still carry
     * it.
     */
    public static void endSession(final Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        // String.format fills %s with the session id; the base address is concatenated into the
        // format string first.
        Request request = new Request.Builder()
                .url(String.format(BASE_URL + "session/end?id=%s", prefs.getString("sessionId", "0")))
                .method("GET", null)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) return;
            }
        });
    }

    /**
     * Builds a text label for the connected chain: the main device type, then "-" and each
     * remote's type, with "(PAN)" or "(TILT)" marking a HeadOne's axis. Returns an empty string
     * when the main version info is null, so remotes alone produce nothing.
     */
    private static String getDevices() {
        EdelStateManager dataManager = EdelStateManager.INSTANCE;
        EdelVersionData versionInfo = dataManager.getVersionInfo();
        EdelVersionData remote1VersionInfo = dataManager.getRemote1VersionInfo();
        EdelVersionData remote2VersionInfo = dataManager.getRemote2VersionInfo();
        String devices = "";

        if (versionInfo != null) {
            String device;
            // Starts as "(TILT)" because the tilt-only branch below keeps this value; every other
            // path overwrites it.
            String suffixMain = "(TILT)";
            // Declared without a value; every branch below assigns it before it is read.
            String suffixRemote;

            EdelStatus edelStatus = dataManager.getGeneralStatus();

            // Axis suffixes apply only when the connected main device is a HeadOne and a status is
            // known. For any other device, or a null status, both suffixes are empty.
            if (edelStatus != null && EdelBluetoothManager.INSTANCE.getConnectedEdelDevice() instanceof HeadOne) {
                // In a pan-tilt configuration the main device is labelled pan and a HeadOne remote
                // tilt, e.g. "HeadOne(PAN)-HeadOne(TILT)".
                if (EdelDevice.Companion.isConfigurationHavePanTilt(edelStatus.getConfiguration())) {
                    suffixMain = "(PAN)";
                    suffixRemote = "(TILT)";
                } else if (!EdelDevice.Companion.isConfigurationHavePanTilt(edelStatus.getConfiguration())) {
                    // Tilt only: the main device keeps "(TILT)" and remotes get no suffix. Any
                    // other configuration without pan-tilt labels nothing.
                    if (EdelDevice.Companion.isConfigurationHaveOnlyTilt(edelStatus.getConfiguration())) {
                        suffixRemote = "";
                    } else {
                        suffixMain = "";
                        suffixRemote = "";
                    }
                } else {
                    suffixMain = "(PAN)";
                    suffixRemote = "";
                }
            } else {
                suffixMain = "";
                suffixRemote = "";
            }

            // Locale.ENGLISH keeps the formatting independent of the phone's locale.
            device = String.format(Locale.ENGLISH, "%s%s", versionInfo.getDeviceType(), suffixMain);

            if (remote1VersionInfo != null) {
                // A non-HeadOne first remote clears suffixRemote, so a HeadOne second remote then
                // gets no suffix either. For example, a pan-tilt HeadOne with remotes SliderOne
                // then HeadOne gives "HeadOne(PAN)-SliderOne-HeadOne".
                if (!"HeadOne".equals(remote1VersionInfo.getDeviceType()))
                    suffixRemote = "";
                device = device + String.format(Locale.ENGLISH, "-%s%s", remote1VersionInfo.getDeviceType(), suffixRemote);
            }
            if (remote2VersionInfo != null) {
                // The second remote takes the remote suffix only if it is itself a HeadOne; any
                // other type gets none.
                String suffix = "";
                if ("HeadOne".equals(remote2VersionInfo.getDeviceType()))
                    suffix = suffixRemote;
                device = device + String.format(Locale.ENGLISH, "-%s%s", remote2VersionInfo.getDeviceType(), suffix);
            }
            devices = device;
        }
        return devices;
    }

    /**
     * Converts the setup enum into the numeric code sent as edlSetup: 1 to 11, then 13 to 16, with
     * no setup mapped to 12 and any unlisted value giving 0. A null setup throws from the switch,
     * which createSession's catch absorbs, so edlSetup and devices are then left out.
     */
    private static int getDeviceConfigurationFromSetup(EdlSetup_t setup) {
        switch (setup) {
            case EdlSetup_PanOnly:
                return 1;
            case EdlSetup_TiltOnly:
                return 2;
            case EdlSetup_PanTilt:
                return 3;
            case EdlSetup_SlideOnly:
                return 4;
            case EdlSetup_DollyOnly:
                return 5;
            case EdlSetup_PanAndSlide:
                return 6;
            case EdlSetup_TiltAndSlide:
                return 7;
            case EdlSetup_PanAndDolly:
                return 8;
            case EdlSetup_TiltAndDolly:
                return 9;
            case EdlSetup_PanTiltAndSlide:
                return 10;
            case EdlSetup_PanTiltAndDolly:
                return 11;
            case EdlSetup_PanAndJib:
                return 13;
            case EdlSetup_TiltAndJib:
                return 14;
            case EdlSetup_PanTiltAndJib:
                return 15;
            case EdlSetup_JibOnly:
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Uses the same numbering as getDeviceConfigurationFromSetup but for EdelConfiguration values,
     * so PAN_TILT and EdlSetup_PanTilt both give 3.
     */
    private static int getDeviceConfiguration(EdelConfiguration configuration) {
        switch (configuration) {
            case PAN_ONLY:
                return 1;
            case TILT_ONLY:
                return 2;
            case PAN_TILT:
                return 3;
            case SLIDE_ONLY:
                return 4;
            case DOLLY_ONLY:
                return 5;
            case PAN_SLIDE:
                return 6;
            case TILT_SLIDE:
                return 7;
            case PAN_DOLLY:
                return 8;
            case TILT_DOLLY:
                return 9;
            case PAN_TILT_SLIDE:
                return 10;
            case PAN_TILT_DOLLY:
                return 11;
            case PAN_JIB:
                return 13;
            case TILT_JIB:
                return 14;
            case PAN_TILT_JIB:
                return 15;
            case JIB_ONLY:
                return 16;
            default:
                return 0;
        }
    }

    /**
     * Maps a device object to an upper-case model label. SliderOnePro, DollyPlusPro and
     * HeadPlusPro share the label of SliderOne, DollyPlus and HeadPlus, and an unmatched class
     * gives an empty string. The tests run in order, so a class that passes an earlier instanceof
     * test takes that label.
     */
    private static String getDevice(EdelDevice device) {
        if (device instanceof SliderOne || device instanceof SliderOnePro) {
            return "SLIDERONE";
        } else if (device instanceof HeadOne) {
            return "HEADONE";
        } else if (device instanceof DollyPlus || device instanceof DollyPlusPro) {
            return "DOLLYPLUS";
        } else if (device instanceof DollyOne) {
            return "DOLLYONE";
        } else if (device instanceof HeadPlus || device instanceof HeadPlusPro) {
            return "HEADPLUS";
        } else if (device instanceof SlideModule) {
            return "SLIDE MODULE";
        } else if (device instanceof JibOne) {
            return "JIB ONE";
        } else if (device instanceof SlideModuleV3) {
            return "SLIDE MODULE V3";
        } else {
            return "";
        }
    }

    /**
     * Encodes which slots of the given array are filled as list text of 0s and 1s, sized by the
     * current configuration from EdelStateManager.
     */
    private static String convertPosesToArray(Target[] targets) {
        EdelStateManager dataManager = EdelStateManager.INSTANCE;
        EdelStatus edelStatus = dataManager.getGeneralStatus();
        int[] poses;
        // Single-axis configurations and PAN_TILT get three slots, and every other configuration
        // gets six. For example, PAN_TILT with targets at indices 0 and 2 gives "[1, 0, 1]".
        if (edelStatus.getConfiguration() == EdelConfiguration.PAN_ONLY ||
                edelStatus.getConfiguration() == EdelConfiguration.DOLLY_ONLY ||
                edelStatus.getConfiguration() == EdelConfiguration.SLIDE_ONLY ||
                edelStatus.getConfiguration() == EdelConfiguration.TILT_ONLY ||
                edelStatus.getConfiguration() == EdelConfiguration.PAN_TILT) {
            poses = new int[3];
        } else {
            poses = new int[6];
        }
        // Null entries are skipped, so an empty slot stays 0. An index past the array's end throws
        // into the caller's catch; in every caller this array is the first field, so the body then
        // goes out empty.
        for (Target pose : targets) {
            if (pose == null) continue;
            poses[pose.getTargetIndex()] = 1;
        }
        return Arrays.toString(poses);
    }

    /**
     * Reports a move to a target with the speed, the double-tap flag and the filled-target map.
     * The map is built from EdelStateManager's current targets, not from the arguments.
     */
    public static void goToTarget(Context context, int targetIndex, float speed, boolean isDoubleTap) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        // The Reconnect preferences supply groupId, or "0" when none is stored.
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("targets", convertPosesToArray(EdelStateManager.INSTANCE.getTargets()))
                    .put("speed", speed)
                    .put("isDoubleTap", isDoubleTap)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("groupId", groupPrefs.getString("groupId", "0"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "action/targettransition";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
            }
        });
    }

    /**
     * Reports a keypose transition from start to end, with speed, acceleration, loop flag and
     * fixed duration, plus a map of which keyposes are stored, posted to posetransition.
     */
    public static void goToPose(Context context, int start, int end, boolean isLoopEnabled, float speed, float acceleration, float fixedDuration) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("poses", convertPosesToArray(EdelStateManager.INSTANCE.getKeyposes()))
                    .put("startIndex", start)
                    .put("endIndex", end)
                    .put("speed", speed)
                    .put("isLoopEnabled", isLoopEnabled)
                    .put("acceleration", acceleration)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("fixedDuration", fixedDuration)
                    .put("groupId", groupPrefs.getString("groupId", "0"));
            Log.e("RESPONSE:", jsonObject.toString());
        } catch (Exception e) {
            Log.e("Test", e.getMessage());
            e.printStackTrace();
        }

        String url = BASE_URL + "action/posetransition";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
            }
        });
    }

    /**
     * Same shape as goToPose, but for the remote slider positions: it is posted to
     * positiontransition and the map goes under "positions" instead of "poses".
     */
    public static void moveSliderPosition(Context context, int start, int end, boolean isLoopEnabled, float speed, float accel, float duration) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("positions", convertPosesToArray(EdelStateManager.INSTANCE.getRemotePositions()))
                    .put("startIndex", start)
                    .put("endIndex", end)
                    .put("isLoopEnabled", isLoopEnabled)
                    .put("speed", speed)
                    .put("acceleration", accel)
                    .put("fixedDuration", duration)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("groupId", groupPrefs.getString("groupId", "0"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "action/positiontransition";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
            }
        });
    }

    /**
     * Reports a timelapse start with its keypose, slider and target indices, its timing and warp
     * settings, and saves the log id from the reply for stopTimelapse. motionWarpJson and
     * timeWarpJson are put as strings, so they arrive as JSON text inside the body, not as nested
     * objects.
     */
    public static void startTimelapse(
            final Context context,
            int keyposeStartIndex,
            int keyposeAimIndex,
            int sliderStartIndex,
            int sliderAimIndex,
            int targetIndex,
            int fps,
            double acceleration,
            int timelapseDuration,
            boolean motionWarpEnabled,
            int shotCount,
            double intervalDuration,
            String motionWarpJson,
            String timeWarpJson,
            int shutterSpeedMs,
            boolean recordValid) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            // Several keys differ from the parameter names: sliderStartIndex goes out as
            // slideStartIndex, acceleration as acc, timelapseDuration as duration, shotCount as
            // totalShotCount and intervalDuration as intervalValue.
            jsonObject.put("keyposeStartIndex", keyposeStartIndex)
                    .put("keyposeAimIndex", keyposeAimIndex)
                    .put("slideStartIndex", sliderStartIndex)
                    .put("slideAimIndex", sliderAimIndex)
                    .put("targetIndex", targetIndex)
                    .put("fps", fps)
                    .put("acc", acceleration)
                    .put("duration", timelapseDuration)
                    .put("motionWarpEnabled", motionWarpEnabled)
                    .put("totalShotCount", shotCount)
                    .put("intervalValue", intervalDuration)
                    .put("motionWarpValues", motionWarpJson)
                    .put("timeWarpValues", timeWarpJson)
                    .put("shutterSpeed", shutterSpeedMs)
                    .put("recordValid", recordValid)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("groupId", groupPrefs.getString("groupId", "0"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "action/timelapsestart";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int timelapseLogId = jsonObject.getInt("id");

                    // Each start overwrites the stored id, so stopTimelapse refers to the latest
                    // start whose reply arrived. If no reply ever arrived, stopTimelapse sends id
                    // 0.
                    SharedPreferences timeLapsePrefs = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);
                    timeLapsePrefs.edit().putInt("timelapseLogId", timelapseLogId).apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Aborts the logged timelapse by sending its stored id in a GET. The id is not cleared
     * afterwards, so a second stop sends the same id again.
     */
    public static void stopTimelapse(final Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences timeLapsePrefs = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);

        Request request = new Request.Builder()
                .url(String.format(BASE_URL + "action/timelapseabort?id=%d", timeLapsePrefs.getInt("timelapseLogId", 0)))
                .method("GET", null)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }

    /**
     * Stopmotion counterpart of startTimelapse: the same index and motion-warp fields without fps,
     * duration, interval or time warp, plus the slider play time in seconds, posted to
     * stopmotionstart.
     */
    public static void startStopmotion(
            final Context context,
            int keyposeStartIndex,
            int keyposeAimIndex,
            int sliderStartIndex,
            int sliderAimIndex,
            int targetIndex,
            double acceleration,
            boolean motionWarpEnabled,
            int shotCount,
            String motionWarpJson,
            int shutterSpeedMs,
            boolean recordValid,
            double sliderPlayTimeSec) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyposeStartIndex", keyposeStartIndex)
                    .put("keyposeAimIndex", keyposeAimIndex)
                    .put("slideStartIndex", sliderStartIndex)
                    .put("slideAimIndex", sliderAimIndex)
                    .put("targetIndex", targetIndex)
                    .put("acc", acceleration)
                    .put("motionWarpEnabled", motionWarpEnabled)
                    .put("totalShotCount", shotCount)
                    .put("motionWarpValues", motionWarpJson)
                    .put("shutterSpeed", shutterSpeedMs)
                    .put("recordValid", recordValid)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("groupId", groupPrefs.getString("groupId", "0"))
                    .put("playTime", sliderPlayTimeSec);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "action/stopmotionstart";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int timelapseLogId = jsonObject.getInt("id");

                    SharedPreferences timeLapsePrefs = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);
                    // Stored under its own key, so stopmotion and timelapse ids never overwrite
                    // each other even though the local is named timelapseLogId.
                    timeLapsePrefs.edit().putInt("stopmotionLogId", timelapseLogId).apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads stopmotionLogId, which is 0 if no start reply was received, and sends it to
     * stopmotionabort in a GET query.
     */
    public static void stopStopmotion(final Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences timeLapsePrefs = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);

        Request request = new Request.Builder()
                .url(String.format(BASE_URL + "action/stopmotionabort?id=%d", timeLapsePrefs.getInt("stopmotionLogId", 0)))
                .method("GET", null)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }

    /**
     * Reports a 360 capture: tilt passes and range, pan range and direction, shots per pass,
     * auto-detect flag and shutter duration. The id from the reply is saved as threesixtyLogId for
     * stop360.
     */
    public static void start360(
            final Context context,
            int tilt_passes,
            boolean autoDetect,
            float tilt_range,
            float pan_range,
            boolean counter_clockwise,
            int _360_degree_images_per_pass,
            float shutterDuration
    ) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tiltPass", tilt_passes)
                    .put("tiltRange", tilt_range)
                    .put("isAuto", autoDetect)
                    .put("panRange", pan_range)
                    .put("panIsCcw", counter_clockwise)
                    .put("panShotCountPerPass", _360_degree_images_per_pass)
                    .put("shutterDuration", shutterDuration)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("groupId", groupPrefs.getString("groupId", "0"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "action/threesixtystart";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int id = jsonObject.getInt("id");

                    SharedPreferences preferences = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);
                    // Stored in ACTIONIDS next to the timelapse, stopmotion and sequencer ids,
                    // each under its own key.
                    preferences.edit().putInt("threesixtyLogId", id).apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Aborts the last logged 360 run by its stored id, or 0 when none was stored.
     */
    public static void stop360(final Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);

        Request request = new Request.Builder()
                .url(String.format(BASE_URL + "action/threesixtyabort?id=%d", prefs.getInt("threesixtyLogId", 0)))
                .method("GET", null)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }

    /**
     * Reports the connected device's settings: buzzer mute, trigger duration, stay-connected
     * choice and incline instructions, plus firmware, hardware and device id when version info
     * exists. createSession calls it after storing a session when asked to.
     */
    public static void sendDeviceSettings(Context context, String mainDeviceType) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        SharedPreferences inclinePrefs = context.getSharedPreferences("INCLINEMODEPREFS", Context.MODE_PRIVATE);
        SharedPreferences staySettingsPrefs = context.getSharedPreferences("STAYCONNECTEDPREFS", Context.MODE_PRIVATE);
        // The buzzer defaults to on, so a user who never changed it is reported as not muted; the
        // trigger duration defaults to 250.
        Boolean buzzerOn = preferences.getBoolean("BUZZER", true);
        Long triggerDuration = preferences.getLong("SHUTTER_DURATION", 250);

        String deviceType = "";
        EdelVersionData versionInfo = EdelStateManager.INSTANCE.getVersionInfo();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isBuzzerMuted", !buzzerOn)
                    .put("triggerDuration", triggerDuration)
                    .put("deviceType", mainDeviceType)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("stayConnectedDuration", StaticVariables.INSTANCE.getStayConnectedTitles()[staySettingsPrefs.getInt("stay_connected_time_index", 0)])
                    .put("inclineInstructions", inclinePrefs.getBoolean("isInclineModeEnabled", true))
                    .put("groupId", groupPrefs.getString("groupId", "0"));

            if (versionInfo != null) {
                // Versions are joined as "major.minor"; for example, firmware major 1 and minor 7
                // give "1.7".
                jsonObject.put("deviceFirmware", String.format("%s.%s", versionInfo.getFirmwareVersionMajor(), versionInfo.getFirmwareVersionMinor()))
                        .put("deviceHardware", String.format("%s.%s", versionInfo.getHardwareVersionMajor(), versionInfo.getHardwareVersionMinor()))
                        .put("deviceId", versionInfo.getDeviceUUID());
                Log.e("DEVICESETTINGSRESPONSE:", String.format("buzzerOn: %s - triggerDuration: %s - deviceType: %s - deviceFirmware:%s - sessionId: %s", buzzerOn, triggerDuration, deviceType, versionInfo.getFirmwareVersionMinor(), prefs.getString("sessionId", "0")));
            }
        } catch (Exception e) {
            Log.e("RESPONSE:", e.toString());
            e.printStackTrace();
        }

        String url = BASE_URL + "session/devicesettings";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) {
            }
        });
    }

    /**
     * Reports a sequencer run and saves the returned id for abortSequencerMove. It sends the
     * keypose slots as array text such as "[0, 2, 3]", the per-pose durations the same way, the
     * acceleration and the loop flag.
     */
    public static void sequencerMove(Context context, int[] keyPoses, float[] poseDurations, float acceleration, boolean isLoopEnabled) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            // The durations array goes out under the "speed" key, and both arrays are sent as
            // Arrays.toString text rather than JSON arrays.
            jsonObject.put("keyposeSlots", Arrays.toString(keyPoses))
                    .put("speed", Arrays.toString(poseDurations))
                    .put("acc", acceleration)
                    .put("isLoopEnabled", isLoopEnabled)
                    .put("sessionId", prefs.getString("sessionId", "0"))
                    .put("groupId", groupPrefs.getString("groupId", "0"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = BASE_URL + "action/sequencerstart";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int id = jsonObject.getInt("id");

                    SharedPreferences preferences = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);
                    // Overwritten by each start, so abortSequencerMove always refers to the most
                    // recent run whose reply arrived.
                    preferences.edit().putInt("sequencerLogId", id).apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stops the logged sequencer run by sending its stored id to sequencerstop, or 0 if no start
     * reply arrived.
     */
    public static void abortSequencerMove(final Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("ACTIONIDS", Context.MODE_PRIVATE);

        Request request = new Request.Builder()
                .url(String.format(BASE_URL + "action/sequencerstop?id=%d", prefs.getInt("sequencerLogId", 0)))
                .method("GET", null)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }

    /**
     * Reports entering a screen and records the server's id for it under name, so leaveScreen can
     * close that entry. A failed call, or a reply without an id, removes any older entry for name.
     */
    public static void enterScreen(Context context, final String name, String info) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", name);
            jsonObject.put("sessionId", prefs.getString("sessionId", "0"));
            jsonObject.put("groupId", groupPrefs.getString("groupId", "0"));
            // The value field is sent only when info is given.
            if (info != null) {
                jsonObject.put("value", info);
            }
        } catch (Exception e) {
        }

        String url = BASE_URL + "action/enterscreen";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure there is no id to close later, so any entry left from an
                // earlier visit to this screen is dropped.
                screens.remove(name);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String res = response.body().string();
                if (!res.isEmpty()) {
                    Log.d("RESPONSE", res);
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int id = jsonObject.getInt("id");
                    // A second enter for the same name before a leave replaces the stored id, so
                    // only the newest entry is later closed.
                    screens.put(name, id);
                } catch (JSONException e) {
                    screens.remove(name);
                }
            }
        });

    }

    /**
     * Closes the server entry recorded for name, then forgets it. If the enter reply has not
     * arrived yet, nothing is sent, and the id that arrives later stays in the map until the next
     * leave for that name.
     */
    public static void leaveScreen(final Context context, String name) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        if (screens.get(name) != null) {
            int id = screens.get(name);
            Request request = new Request.Builder()
                    .url(String.format(BASE_URL + "action/leavescreen?id=%s", id))
                    .method("GET", null)
                    .build();

            OkHttpClient httpClient = new OkHttpClient();
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    String res = response.body().string();
                    if (!res.isEmpty()) {
                        Log.d("RESPONSE", res);
                    }
                }
            });
        }
        // Removed even when no request was sent, so a repeated leave does nothing.
        screens.remove(name);
    }

    /**
     * Reports a button tap with a group id supplied by the caller instead of the stored one. A
     * null groupId makes put drop the key.
     */
    public static void buttonTap(Context context, String name, String info, String groupId) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", name);
            jsonObject.put("sessionId", prefs.getString("sessionId", "0"));
            jsonObject.put("groupId", groupId);
            if (info != null) {
                jsonObject.put("value", info);
            }
        } catch (Exception e) {
        }

        String url = BASE_URL + "action/buttontap";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

            }
        });
    }

    /**
     * Same report as the overload above, but reads groupId from the Reconnect preferences with a
     * null default, so the key is omitted when none is stored; the other reports send "0" in that
     * case.
     */
    public static void buttonTap(Context context, String name, String info) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", name);
            jsonObject.put("sessionId", prefs.getString("sessionId", "0"));
            jsonObject.put("groupId", groupPrefs.getString("groupId", null));
            if (info != null) {
                jsonObject.put("value", info);
            }
        } catch (Exception e) {
        }

        String url = BASE_URL + "action/buttontap";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

            }
        });
    }

    /**
     * Reports a named event at most once a minute per name; calls in between are dropped, not
     * queued.
     */
    public static void logEvent(Context context, String name, String info) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        Long lastSendDate = eventsLastSentDates.get(name);
        // Sends when the name was never sent or when more than 60000 ms have passed; a call
        // exactly 60000 ms later is still dropped. For example, after a send at 0 s, a call at 30
        // s is dropped and one at 61 s goes out.
        if ((lastSendDate != null && ((System.currentTimeMillis() - lastSendDate) > 60000)) || lastSendDate == null) {
            // The timestamp is stored before the request is made, so a send that fails still
            // blocks repeats of that name for a minute.
            eventsLastSentDates.put(name, System.currentTimeMillis());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", name);
                jsonObject.put("sessionId", prefs.getString("sessionId", "0"));
                jsonObject.put("groupId", groupPrefs.getString("groupId", "0"));
                if (info != null) {
                    jsonObject.put("value", info);
                }
            } catch (Exception e) {
            }

            String url = BASE_URL + "action/event";
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            Request request = new Request.Builder()
                    .url(url)
                    .method("POST", body)
                    .build();
            OkHttpClient httpClient = new OkHttpClient();
            httpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                }
            });
        }
    }

    /**
     * Reports the type, firmware, device id and hardware of up to three remotes to
     * session/remotedevices. Each remote's block is added only when its version info exists.
     */
    public static void sendRemoteDevice(Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionId", prefs.getString("sessionId", "0"));
            jsonObject.put("groupId", groupPrefs.getString("groupId", "0"));
            if (EdelStateManager.INSTANCE.getRemote1VersionInfo() != null) {
                jsonObject.put("remote1DeviceType", EdelStateManager.INSTANCE.getRemote1VersionInfo().getDeviceType());
                // Firmware and hardware use the same "major.minor" text as sendDeviceSettings.
                jsonObject.put("remote1DeviceFirmware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote1VersionInfo().getFirmwareVersionMajor(), EdelStateManager.INSTANCE.getRemote1VersionInfo().getFirmwareVersionMinor()));
                jsonObject.put("remote1DeviceId", EdelStateManager.INSTANCE.getRemote1VersionInfo().getDeviceUUID());
                jsonObject.put("remote1DeviceHardware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote1VersionInfo().getHardwareVersionMajor(), EdelStateManager.INSTANCE.getRemote1VersionInfo().getHardwareVersionMinor()));
            }
            if (EdelStateManager.INSTANCE.getRemote2VersionInfo() != null) {
                jsonObject.put("remote2DeviceType", EdelStateManager.INSTANCE.getRemote2VersionInfo().getDeviceType());
                jsonObject.put("remote2DeviceFirmware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote2VersionInfo().getFirmwareVersionMajor(), EdelStateManager.INSTANCE.getRemote2VersionInfo().getFirmwareVersionMinor()));
                jsonObject.put("remote2DeviceId", EdelStateManager.INSTANCE.getRemote2VersionInfo().getDeviceUUID());
                jsonObject.put("remote2DeviceHardware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote2VersionInfo().getHardwareVersionMajor(), EdelStateManager.INSTANCE.getRemote2VersionInfo().getHardwareVersionMinor()));
            }
            if (EdelStateManager.INSTANCE.getRemote3VersionInfo() != null) {
                jsonObject.put("remote3DeviceType", EdelStateManager.INSTANCE.getRemote3VersionInfo().getDeviceType());
                jsonObject.put("remote3DeviceFirmware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote3VersionInfo().getFirmwareVersionMajor(), EdelStateManager.INSTANCE.getRemote3VersionInfo().getFirmwareVersionMinor()));
                jsonObject.put("remote3DeviceId", EdelStateManager.INSTANCE.getRemote3VersionInfo().getDeviceUUID());
                jsonObject.put("remote3DeviceHardware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote3VersionInfo().getHardwareVersionMajor(), EdelStateManager.INSTANCE.getRemote3VersionInfo().getHardwareVersionMinor()));
            }
        } catch (Exception e) {
        }

        String url = BASE_URL + "session/remotedevices";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

            }
        });
    }

    /**
     * Same remote report as sendRemoteDevice, but posted to updateremotedevices and limited to the
     * first two remotes, so a third remote is never included.
     */
    public static void updateRemoteDevice(Context context) {
        if (context == null) return;
        if (MainActivity.Companion.getNoAnalyticsFlag()) return;

        SharedPreferences prefs = context.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE);
        SharedPreferences groupPrefs = context.getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionId", prefs.getString("sessionId", "0"));
            jsonObject.put("groupId", groupPrefs.getString("groupId", "0"));
            if (EdelStateManager.INSTANCE.getRemote1VersionInfo() != null) {
                jsonObject.put("remote1DeviceType", EdelStateManager.INSTANCE.getRemote1VersionInfo().getDeviceType());
                jsonObject.put("remote1DeviceFirmware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote1VersionInfo().getFirmwareVersionMajor(), EdelStateManager.INSTANCE.getRemote1VersionInfo().getFirmwareVersionMinor()));
                jsonObject.put("remote1DeviceId", EdelStateManager.INSTANCE.getRemote1VersionInfo().getDeviceUUID());
                jsonObject.put("remote1DeviceHardware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote1VersionInfo().getHardwareVersionMajor(), EdelStateManager.INSTANCE.getRemote1VersionInfo().getHardwareVersionMinor()));
            }
            if (EdelStateManager.INSTANCE.getRemote2VersionInfo() != null) {
                jsonObject.put("remote2DeviceType", EdelStateManager.INSTANCE.getRemote2VersionInfo().getDeviceType());
                jsonObject.put("remote2DeviceFirmware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote2VersionInfo().getFirmwareVersionMajor(), EdelStateManager.INSTANCE.getRemote2VersionInfo().getFirmwareVersionMinor()));
                jsonObject.put("remote2DeviceId", EdelStateManager.INSTANCE.getRemote2VersionInfo().getDeviceUUID());
                jsonObject.put("remote2DeviceHardware", String.format("%s.%s", EdelStateManager.INSTANCE.getRemote2VersionInfo().getHardwareVersionMajor(), EdelStateManager.INSTANCE.getRemote2VersionInfo().getHardwareVersionMinor()));
            }
        } catch (Exception e) {
        }

        String url = BASE_URL + "session/updateremotedevices";
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        Request request = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

            }
        });
    }


    /**
     * Divides by 2.54 centimetres per inch; for example, 10 cm gives about 3.937 inches.
     */
    public static float cmToInch(float cm) {
        return cm / 2.54f;
    }

    /**
     * Multiplies by 2.54, so inchToCm(cmToInch(x)) returns x up to float rounding; for example, 12
     * inches give 30.48 cm.
     */
    public static float inchToCm(float inch) {
        return inch * 2.54f;
    }

}
