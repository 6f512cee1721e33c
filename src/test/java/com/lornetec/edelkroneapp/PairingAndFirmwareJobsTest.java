package com.lornetec.edelkroneapp;

import static com.lornetec.edelkroneapp.ViewHelpers.dialogText;
import static com.lornetec.edelkroneapp.ViewHelpers.text;
import static com.lornetec.edelkroneapp.ViewHelpers.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager;
import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.fragments.ManualConnectionFragment;
import com.lornetec.edelkroneapp.fragments.OptionalFirmwareUpdateFragment;
import com.lornetec.edelkroneapp.lib.EdlDevice_t;
import com.lornetec.edelkroneapp.lib.EdlSetup_t;
import com.lornetec.edelkroneapp.stubs.AppHarness;
import com.lornetec.edelkroneapp.stubs.DeviceStandIn;
import com.lornetec.edelkroneapp.stubs.DeviceState;
import com.lornetec.edelkroneapp.util.TCPClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The pairing and firmware jobs (manual pairing, reconnect and timeouts, the firmware updates, the controller
 * screen), each from the app's start through its own views, with the device stand-in on the
 * other side of the link.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingAndFirmwareJobsTest {

    private AppHarness h;
    private final List<DeviceStandIn> others = new ArrayList<>();

    /** Spinners select as on a phone: after layout, and only when the selection changes. */
    @BeforeClass
    public static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @After
    public void tearDown() {
        for (DeviceStandIn d : others) d.stop();
        if (h != null) h.stop();
        // These live on the app's classes and outlive one session.
        ManualConnectionFragment.Companion.setWifiChanged(false);
        ManualConnectionFragment.Companion.setActiveChangeForWifiChannel(-1);
        ManualConnectionFragment.Companion.setOptionalPopupOpened(false);
        OptionalFirmwareUpdateFragment.Companion.setUpdateType("");
        OptionalFirmwareUpdateFragment.Companion.setScanRecord(null);
    }

    // ------------------------------------------------------------------ manual pairing

    @Test
    public void manualPairing_invalidSetShowsBundleError_validSetConnects() throws Exception {
        h = AppHarness.of("HeadOne", true, null).launch();
        others("SldrOne", "DollyPlsPr");
        String head = name(EdlDevice_t.EdlDevice_HeadOne), slider = name(EdlDevice_t.EdlDevice_SliderOne),
            dolly = name(EdlDevice_t.EdlDevice_DollyPlusPro);
        h.click(R.id.searching_manual_pair_button);
        assertTrue(h.runUntil(() -> row(head) != null && row(slider) != null && row(dolly) != null, 8000));
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MANUAL_CONFIGURATION, h.screen());

        // head + slider + dolly is no bundle: the error panel replaces the connect button
        toggle(head);
        toggle(slider);
        toggle(dolly);
        h.click(R.id.manual_connection_connect_button);
        assertEquals(View.VISIBLE, view(R.id.manual_connection_bundle_error_layout).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.manual_connection_connect_button).getVisibility());
        h.run(500);
        assertFalse(h.device.isConnected());

        // head + slider is: the head is the master and takes the slider as its peer
        h.click(R.id.manual_connection_error_close_buton);
        toggle(dolly);
        h.click(R.id.manual_connection_connect_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 20000));
        assertTrue(h.device.isConnected());
        assertEquals(1, h.deviceState.peers.size());
        assertEquals(EdlDevice_t.EdlDevice_SliderOne.swigValue(), h.deviceState.peers.get(0)[0]);
        assertEquals(EdlSetup_t.EdlSetup_PanAndSlide.swigValue(), h.deviceState.setup);
    }

    /**
     * A device row's Wi-Fi channel picker shows the channel the device advertises, and showing it
     * changes nothing; choosing another sets it on the device first thing after pairing and
     * connects, and the device then reports that channel.
     */
    @Test
    public void wifiChannelChange_connectsAndSetsTheChannelFirst() throws Exception {
        h = AppHarness.of("HeadPlsPr", true, null).launch();
        String head = name(EdlDevice_t.EdlDevice_HeadPlusPro);
        h.click(R.id.searching_manual_pair_button);
        assertTrue(h.runUntil(() -> row(head) != null, 8000));
        h.run(500);
        assertEquals("CH1", channel(head).getSelectedItem());
        assertTrue(h.deviceState.received.isEmpty());

        channel(head).setSelection(10);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 20000));
        assertTrue(h.device.isConnected());
        assertEquals("libLornetecMoco_wifiChannelSet(11)", h.deviceState.received.get(0));

        // the device, paired into its set, now advertises that channel as the app reads it
        h.click(R.id.main_change_setup_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH && !h.device.isConnected(), 3000));
        h.click(R.id.searching_manual_pair_button);
        assertTrue(h.runUntil(() -> Arrays.stream(EdelBluetoothManager.INSTANCE.getScanRecordLiveData().getValue())
            .anyMatch(r -> EdelBluetoothManager.INSTANCE.getDeviceWifiChannel(r) == 11), 8000));
    }

    // ------------------------------------------------------------------ reconnect, background, timeout

    @Test
    public void changeSetupClosesTheLink_smartPairingReconnects() throws Exception {
        h = AppHarness.of("HeadPlsPr", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        int group = h.deviceState.groupId;

        h.click(R.id.main_change_setup_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH && !h.device.isConnected(), 3000));

        // the device keeps its group and setup; smart pairing finds it again as that group's master
        int sent = h.deviceState.received.size();
        h.tapSmartPairing();
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 20000));
        assertTrue(h.device.isConnected());
        assertEquals(group, h.deviceState.groupId);
        assertTrue(h.deviceState.received.subList(sent, h.deviceState.received.size()).stream()
            .anyMatch(c -> c.startsWith("libLornetecMoco_groupIdSelfSet")));
    }

    /** Stay connected in the background: the default setting (0 minutes) unpairs at once. */
    @Test
    public void backgroundTimeoutUnpairs_andTheSearchScreenShowsOnReturn() throws Exception {
        h = AppHarness.of("HeadPlsPr", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));

        h.controller.pause().stop();
        h.run(1000);
        assertFalse(EdelBluetoothManager.INSTANCE.isConnected());
        assertNull(EdelStateManager.INSTANCE.getGeneralStatus());
        int sent = h.deviceState.received.size();
        h.run(2000);
        assertEquals(sent, h.deviceState.received.size());
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.screen());

        h.controller.start().resume();
        h.controller.windowFocusChanged(true);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH, 3000));
    }

    /**
     * A device that stops answering: the command is resent, then given up. Before the device told
     * its version the firmware screen opens (its firmware may be broken); after it, the link is
     * closed.
     */
    @Test
    public void unansweredCommandsTimeOut() throws Exception {
        // the radio pairs, the main chip never answers (its version request included)
        h = AppHarness.of("HeadPlsPr", true, null).launch();
        h.device.silent = true;
        h.tapSmartPairing();
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, 20000));
        assertTrue(h.deviceState.received.stream().anyMatch(c -> c.startsWith("libLornetecMoco_groupIdSelfSet")));
        assertTrue(text(R.id.firmware_bottom_text), text(R.id.firmware_bottom_text).contains("Current firmware: unknown"));
        h.stop();

        h = AppHarness.of("HeadPlsPr", true, null);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, h.connect(20000));
        h.device.silent = true;
        int before = h.device.traffic.size();
        // 1 s per try, 7 retries after the first send
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH, 15000));
        assertFalse(EdelBluetoothManager.INSTANCE.isConnected());
        assertEquals(8, h.device.traffic.subList(before, h.device.traffic.size()).stream().filter(t -> t.startsWith(">")).count());
    }

    // ------------------------------------------------------------------ required update over BLE

    @Test
    public void requiredFirmwareUpdate_framesAckedToTheEnd() throws Exception {
        h = AppHarness.of("HeadOne", true, "0.0");
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, h.connect(30000));
        assertTrue(text(R.id.firmware_bottom_text), text(R.id.firmware_bottom_text).contains("Current firmware: 0.0"));

        int before = h.deviceState.received.size();
        h.click(R.id.firmware_start_button);
        boolean done = h.runUntil(() -> "FIRMWARE UPDATE COMPLETED".equals(text(R.id.firmware_top_title)), 20000);
        assertTrue(text(R.id.firmware_top_title) + ", frames " + text(R.id.firmware_packet_text), done);
        assertEquals("100%", text(R.id.firmware_progress_text));

        // start, page size, erase, the image, CRC: bootloader bytes; then the reset release
        List<String> sent = new ArrayList<>(h.deviceState.received.subList(before, h.deviceState.received.size()));
        assertTrue(sent.toString(), sent.stream().filter(c -> c.startsWith("raw ")).count() >= 5);
        assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith("ioctl_resetLock"));
        assertTrue(dialogText().contains("Firmware update finished"));

        // OK closes the session and gives the window its focus back: the app pairs again, and the device runs the new image
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        h.controller.windowFocusChanged(true);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH && !h.device.isConnected(), 3000));
        h.tapSmartPairing();
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, 20000));
        h.click(R.id.main_settings_button);
        assertEquals("HeadOne: v0.10", text(R.id.head_module_version));
    }

    /** The device refuses an image whose CRC is not the one the app sends: the update fails and the old firmware stays. */
    @Test
    public void firmwareUpdateWithAWrongCrc_fails() throws Exception {
        h = AppHarness.of("HeadOne", true, "0.0");
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, h.connect(30000));
        // the app's firmware list names another CRC than its image's
        java.lang.reflect.Field crc = com.lornetec.edelkroneapp.device.EdelDevice.class.getDeclaredField("expectedCrc32");
        crc.setAccessible(true);
        crc.setInt(EdelBluetoothManager.INSTANCE.getConnectedEdelDevice(), 12345);

        h.click(R.id.firmware_start_button);
        assertTrue(h.runUntil(() -> dialogText().contains("Firmware update failed"), 20000));
        assertEquals(0, h.deviceState.fwMinor);
        assertTrue(h.deviceState.received.stream().noneMatch(c -> c.startsWith("ioctl_resetLock")));
    }

    // ------------------------------------------------------------------ optional update review

    @Test
    public void optionalUpdate_reviewThenUpdateOpensTheFirmwareScreen() throws Exception {
        // above the minimum (0.1), below the newest (0.10)
        h = AppHarness.of("HeadPlsPr", true, "0.5").launch();
        String head = name(EdlDevice_t.EdlDevice_HeadPlusPro), slider = name(EdlDevice_t.EdlDevice_SliderOne);
        h.click(R.id.searching_manual_pair_button);
        assertTrue(h.runUntil(() -> row(head) != null, 8000));
        // a row below it whose radio firmware is the one behind
        others("SldrOne").get(0).state.espMinor = 5;
        assertTrue(h.runUntil(() -> row(slider) != null, 8000));
        assertEquals(View.VISIBLE, row(slider).findViewById(R.id.row_device_update_available_button).getVisibility());
        View update = row(head).findViewById(R.id.row_device_update_available_button);
        assertEquals(View.VISIBLE, update.getVisibility());

        update.performClick();
        h.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.optional_update_can_skip_whats_new_button).performClick();
        assertEquals("stm", OptionalFirmwareUpdateFragment.Companion.getUpdateType());
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_OPTIONAL_FIRMWARE, 2000));
        h.run(200);
        assertTrue(text(R.id.optional_firmware_stm_version_text), text(R.id.optional_firmware_stm_version_text)
            .contains("Current Firmware Version: 0.5 -\n- Available Firmware Version: 0.10"));
        assertTrue(view(R.id.optional_firmware_stm_update_button).isEnabled());

        h.click(R.id.optional_firmware_stm_update_button);
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, 20000));
        assertTrue(h.device.isConnected());
        assertTrue(text(R.id.firmware_bottom_text), text(R.id.firmware_bottom_text).contains("Current firmware: 0.5\nNew firmware: 0.10"));
    }

    // ------------------------------------------------------------------ radio update over Wi-Fi

    @Test
    public void radioUpdateOverWifi_uploadsTheImage() throws Exception {
        h = AppHarness.of("HeadMdlv2", true, null);
        h.launch().tapSmartPairing();
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_ESP_TOUCH, 8000));
        h.run(200);
        phoneOnWifi("Studio", "aa:bb:cc:dd:ee:ff");
        h.run(100);

        h.click(R.id.esp_update_button);               // START -> Wi-Fi password
        assertEquals("Studio", text(R.id.esp_ssid_text));
        ((TextView) view(R.id.esp_password_edit)).setText("secret-pass");
        // the user checks the network in the system's Wi-Fi settings, which pause the app, and comes back
        h.controller.pause().resume();
        h.run(100);
        h.click(R.id.esp_update_button);               // -> plug the device
        h.click(R.id.esp_update_button);               // -> EspTouch, then the upload
        // the upload runs on real threads and sockets: give it time as the looper runs ahead
        String done = h.activity.getString(R.string.esp_update_success_title);
        assertTrue(text(R.id.esp_update_title), h.runUntil(() -> done.equals(text(R.id.esp_update_title)), 60000));
        // the device closed the connection after the image: the client's thread has ended
        assertTrue("TCP client still running", h.runUntil(() -> Thread.getAllStackTraces().keySet().stream()
            .noneMatch(t -> t instanceof TCPClient && t.isAlive()), 3000));

        h.click(R.id.esp_update_button);               // OK closes the session
        assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH, 3000));
    }

    // ------------------------------------------------------------------ remote controller

    @Test
    public void controllerWithOlderRadio_updatesItOverBle() throws Exception {
        h = AppHarness.of("EdlCtrl", true, null);
        h.deviceState.espMinor = 5;   // newest listed: 0.10
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_REMOTE_CONTROLLER, h.connect(20000));
        assertEquals("CONTROLLER FIRMWARE UPDATE REQUIRED", text(R.id.remote_controller_title_text));

        h.click(R.id.remote_controller_button);
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, h.screen());
        assertTrue(text(R.id.firmware_top_title).endsWith("RADIO FIRMWARE UPDATE REQUIRED"));

        int before = h.deviceState.received.size();
        h.click(R.id.firmware_start_button);
        assertTrue(h.runUntil(() -> "FIRMWARE UPDATE COMPLETED".equals(text(R.id.firmware_top_title)), 20000));
        List<String> sent = new ArrayList<>(h.deviceState.received.subList(before, h.deviceState.received.size()));
        assertTrue(sent.toString(), sent.get(0).startsWith("ioctl_esp32UpdateStart"));
        assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith("ioctl_esp32UpdateFinish"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /**
     * checkFirmwares: a set whose member runs firmware below its minimum connects that member
     * alone, for the update its minimum calls for (main chip, then radio).
     */
    @Test
    public void memberBelowItsMinimumFirmware_isConnectedAloneForItsUpdate() throws Exception {
        String head = name(EdlDevice_t.EdlDevice_HeadOne), slider = name(EdlDevice_t.EdlDevice_SliderOne);
        for (boolean radio : new boolean[] {false, true}) {
            h = AppHarness.of("HeadOne", true, null).launch();
            DeviceStandIn old = others("SldrOne").get(0);
            if (radio) old.state.espMinor = 0; else old.state.fwMinor = 0;
            h.click(R.id.searching_manual_pair_button);
            assertTrue(h.runUntil(() -> row(head) != null && row(slider) != null, 8000));
            toggle(head);
            toggle(slider);
            h.click(R.id.manual_connection_connect_button);
            assertTrue(h.runUntil(() -> h.screen() == EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, 20000));
            assertTrue(old.isConnected());
            assertFalse(h.device.isConnected());
            assertEquals(radio, text(R.id.firmware_top_title).contains("RADIO"));
            old.stop();
            others.clear();
            h.stop();
            h = null;
        }
    }

    // ------------------------------------------------------------------ helpers

    /** More devices on the air, beside the harness's own. */
    private List<DeviceStandIn> others(String... models) throws IOException {
        Map<String, String> assets = Collections.singletonMap("firmwareData.json",
            DeviceState.readAll(RuntimeEnvironment.getApplication().getAssets().open("firmwareData.json")));
        List<DeviceStandIn> started = new ArrayList<>();
        for (String m : models) started.add(new DeviceStandIn(DeviceState.of(m, true, null, assets)).start());
        others.addAll(started);
        return started;
    }

    /**
     * The phone is on a Wi-Fi network: its connection info and the system's sticky network-state
     * broadcast, which Android hands to a new receiver after registration, on the main thread.
     */
    private static void phoneOnWifi(String ssid, String bssid) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setNetworkId(1);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        Intent state = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        state.putExtra(WifiManager.EXTRA_WIFI_INFO, info);
        app.sendStickyBroadcast(state);
    }

    private static String name(EdlDevice_t device) {
        return EdelBluetoothManager.INSTANCE.getDeviceFormalName(device, false);
    }

    /** The row of the device list that shows this device. */
    private View row(String deviceName) {
        RecyclerView list = h.activity.findViewById(R.id.manual_connection_recycler_view);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            TextView t = r.findViewById(R.id.device_list_row_device_name);
            if (t != null && deviceName.contentEquals(t.getText())) return r;
        }
        return null;
    }

    private Spinner channel(String deviceName) {
        return row(deviceName).findViewById(R.id.device_list_row_wifi_channel_spinner);
    }

    private void toggle(String deviceName) {
        View r = row(deviceName);
        assertNotNull(deviceName, r);
        ((CompoundButton) r.findViewById(R.id.device_list_row_connect_switch)).performClick();
        h.run(50);
    }
}
