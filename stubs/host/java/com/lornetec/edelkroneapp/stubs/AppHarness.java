/*
 * AppHarness stands in for the phone around the app when it runs in its host, Robolectric: it
 * gives the permissions, turns Bluetooth and location on, creates the app's BleService when the
 * app binds to it (Robolectric starts no service by itself), powers on the device stand-in
 * (DeviceStandIn) and the server replacement (AppServer, with the app's server settings pointed at
 * it), launches MainActivity as the launcher does (the application, LornetecApplication, is
 * created by Robolectric from the manifest), taps smart pairing as a user would, runs the main
 * looper in step with the clock, tells which screen EdelFragmentManager shows, and draws the
 * window into a PNG. Used by AppStart (the start command) and by the connection tests.
 */
package com.lornetec.edelkroneapp.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lornetec.edelkroneapp.EdelStateManager;
import com.lornetec.edelkroneapp.LensManager;
import com.lornetec.edelkroneapp.MainActivity;
import com.lornetec.edelkroneapp.R;
import com.lornetec.edelkroneapp.bluetooth.BleService;
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager;
import com.lornetec.edelkroneapp.fragments.EdelFragmentManager;
import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.fragments.LensCommunityUsernameFragment;
import com.lornetec.edelkroneapp.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

public final class AppHarness {
    /** Main-looper time run per step, and the wall-clock pause per step (threads, sockets). */
    static final long STEP_MS = 10, SLEEP_MS = 2;
    public static final String SCREEN = "w411dp-h891dp-port";
    /** The harness made last, the one that runs now: the tests' view helpers act on it. */
    public static AppHarness current;

    public final DeviceState deviceState;
    public final DeviceStandIn device;
    public final AppServer server;
    public final Application app;
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    private ServiceController<BleService> bleService;

    private AppHarness(DeviceState state) throws IOException {
        app = RuntimeEnvironment.getApplication();
        deviceState = state;
        device = new DeviceStandIn(state);
        server = new AppServer(0).start();
        current = this;
    }

    /** The device the settings pick (-Ddevice, -Dcalibrated, -Dfirmware). */
    public static AppHarness fromSettings() throws IOException {
        return new AppHarness(DeviceState.fromSettings(assets()));
    }

    public static AppHarness of(String advName, boolean calibrated, String firmware) throws IOException {
        return new AppHarness(DeviceState.of(advName, calibrated, firmware, assets()));
    }

    /** The device firmware list the app ships (assets/firmwareData.json). */
    static Map<String, String> assets() throws IOException {
        Map<String, String> m = new HashMap<>();
        m.put("firmwareData.json", DeviceState.readAll(RuntimeEnvironment.getApplication().getAssets().open("firmwareData.json")));
        return m;
    }

    /** The phone: permissions, Bluetooth, location, the app's servers, the app's service. */
    void phone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT);
        // Every phone has an ANDROID_ID (the app's device id); Robolectric leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        installProviders();

        String base = server.baseUrl();
        Utils.BASE_URL = base;
        Utils.USER_URL = base;
        LensManager.LENS_URL = base;
        LensCommunityUsernameFragment.USERNAME_URL = base;
        // a radio update over Wi-Fi reaches this device's radio
        com.espressif.iot.esptouch.EsptouchTask.radio = deviceState::radio;

        // bindService(BleService) reaches a real BleService, as the system would create it.
        Intent intent = new Intent(app, BleService.class);
        bleService = Robolectric.buildService(BleService.class, intent).create();
        IBinder binder = bleService.get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, BleService.class), binder);
        // As on a phone, unbinding one connection tells it nothing while another stays bound.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * The content providers the manifest declares (FirebaseInitProvider, which initialises the
     * default FirebaseApp, and FileProvider), created as the system creates them for the app's
     * process, highest initOrder first; Robolectric creates none by itself.
     */
    void installProviders() {
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) return;
            android.content.pm.ProviderInfo[] providers = info.providers.clone();
            java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (android.content.pm.ProviderInfo p : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> cls =
                    (Class<? extends android.content.ContentProvider>) Class.forName(p.name);
                Robolectric.buildContentProvider(cls).create(p);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("content providers: " + e, e);
        }
    }

    /** Starts everything and launches the app; returns once the first screen (search) shows. */
    public AppHarness launch() {
        phone();
        // A phone-sized screen (Robolectric's default is 320x470 dp).
        RuntimeEnvironment.setQualifiers(SCREEN);
        device.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The window gains focus, which starts the connection flow (MainActivity.onWindowFocusChanged).
        controller.windowFocusChanged(true);
        runUntil(() -> EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH == screen(), 5000);
        run(300);
        return this;
    }

    /** Taps smart pairing on the search screen, as a user would. */
    public AppHarness tapSmartPairing() {
        click(R.id.searching_automatic_pair_button);
        click(R.id.searching_smart_pair_start_button);
        return this;
    }

    /** Launches, pairs and waits until a screen other than search shows (or the timeout). */
    public EdelFragmentType connect(long timeoutMs) {
        launch();
        tapSmartPairing();
        runUntil(() -> device.isConnected() && screen() != null && screen() != EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH, timeoutMs);
        // Let the first status polls settle the screen.
        run(1500);
        return screen();
    }

    /**
     * From the start to the first screen after pairing with a fresh device of this model; the
     * harness is stopped afterwards. For the connection tests.
     */
    public static EdelFragmentType firstScreen(String advName, boolean calibrated, String firmware) throws IOException {
        AppHarness h = of(advName, calibrated, firmware);
        try {
            EdelFragmentType screen = h.connect(20000);
            List<String> got = new ArrayList<>(h.deviceState.received);
            System.out.println(advName + ": " + screen + " after " + got.size() + " commands, first "
                + got.subList(0, Math.min(8, got.size())));
            if (!h.device.isConnected()) throw new AssertionError(advName + ": not connected; screen " + screen);
            return screen;
        } finally {
            h.stop();
        }
    }

    public void click(int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        run(50);
    }

    /** Types the characters into a field on the keyboard: the field's input type decides what it takes. */
    public void typeKeys(int id, String chars) {
        TextView v = activity.findViewById(id);
        v.requestFocus();
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(chars.toCharArray())) {
            v.dispatchKeyEvent(e);
        }
        run(50);
    }

    /** The screen EdelFragmentManager shows. */
    public EdelFragmentType screen() {
        try {
            Field f = MainActivity.class.getDeclaredField("edelFragmentManager");
            f.setAccessible(true);
            return ((EdelFragmentManager) f.get(activity)).getCurrentFragmentType();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for ms of its time, keeping pace with the other threads. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) step();
    }

    public boolean runUntil(BooleanSupplier done, long timeoutMs) {
        for (long t = 0; t < timeoutMs; t += STEP_MS) {
            if (done.getAsBoolean()) return true;
            step();
        }
        return done.getAsBoolean();
    }

    void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        try {
            Thread.sleep(SLEEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws the window as it shows now into a PNG. */
    public File screenshot(File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() > 0 ? decor.getWidth() : decor.getRootView().getWidth();
        int h = decor.getHeight() > 0 ? decor.getHeight() : decor.getRootView().getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Ends the session the way the app does when it times out in the background, and stops the stand-ins. */
    public void stop() {
        try {
            if (activity != null) {
                // BleService.close() resets the link, the scan and the firmware and pairing flags;
                // timeoutUnpairDevice then unbinds and clears the state, as after a background timeout.
                EdelBluetoothManager.INSTANCE.stopComminucationLoop2();
                EdelBluetoothManager.INSTANCE.close();
                run(100);
                activity.timeoutUnpairDevice();
                EdelStateManager.INSTANCE.cleanUp();
                run(100);
                controller.pause().stop();
            }
        } finally {
            com.espressif.iot.esptouch.EsptouchTask.radio = null;
            device.stop();
            server.stop();
            if (bleService != null) bleService.destroy();
        }
    }
}
