/*
 * DeviceStandIn stands in for one motion-control device on the air and on its Bluetooth LE link,
 * under Robolectric's Bluetooth shadows (no radio exists in the host). It
 *   - advertises while not connected: its model's name and the service data (UUID 0x0000) that
 *     libLornetecMoco_advParse reads (its group and setup, the firmware minors it runs, its MAC),
 *     delivered to every scan the app has started whose filters match;
 *   - exposes its model's READ, WRITE, IO_CTRL and IO_CTRL_READ characteristics, the notifying
 *     ones with a client configuration descriptor (CCCD), in one service;
 *   - answers the connection, the MTU request, service discovery and each descriptor and
 *     characteristic write the way a GATT server does: callbacks arrive later on the main looper,
 *     never inside the call that caused them;
 *   - reassembles each write to WRITE or IO_CTRL by the frame's length byte L (a frame is L + 2
 *     bytes) and has DeviceState answer it; the reply is notified on READ (for WRITE) or
 *     IO_CTRL_READ (for IO_CTRL) after a short delay, well within the app's timeouts.
 * What the device keeps and answers is DeviceState; the frame format is nativestub/FrameCodec.
 */
package com.lornetec.edelkroneapp.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lornetec.edelkroneapp.nativestub.FrameCodec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public final class DeviceStandIn {
    /** The one service holding the characteristics (the app looks characteristics up by UUID only). */
    public static final UUID SERVICE = UUID.fromString("0000fe10-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 16-bit service data UUID 0x0000, as the app reads it. */
    static final int ADV_SERVICE_DATA_UUID16 = 0x0000;
    public static final int MTU = 253;
    public static final int RSSI = -52;
    /** How long the device takes to answer a frame (the app's shortest timeout is 300 ms). */
    public static final long REPLY_DELAY_MS = 20;
    public static final long ADVERTISING_INTERVAL_MS = 200;
    /** Bytes that form no frame by their length byte are taken as raw bootloader bytes after this. */
    static final long RAW_FLUSH_MS = 60;

    public final DeviceState state;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new LinkedHashMap<>();
    private final Set<UUID> notifying = new HashSet<>();
    private final Map<UUID, ByteArrayOutputStream> pending = new HashMap<>();
    private final Map<UUID, Runnable> flushes = new HashMap<>();
    private UUID read, write, ioctl, ioctlRead;
    private boolean advertising;
    private volatile boolean connected;
    /** While true the device's main chip takes frames but answers none (a hung or broken firmware); its radio still answers IO-ctrl frames. */
    public volatile boolean silent;
    /** Frames sent and received, in order, for the log: "> hex" written by the app, "< hex" notified. */
    public final List<String> traffic = new ArrayList<>();

    private final Runnable advertiser = new Runnable() {
        @Override public void run() {
            if (!advertising) return;
            // The phone closed its GATT client (BluetoothGatt.close()): the link is gone.
            if (connected && gatt != null && shadowOf(gatt).isClosed()) connected = false;
            if (!connected) advertiseOnce();
            main.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    public DeviceStandIn(DeviceState state) {
        this.state = state;
        String[] u = state.model.uuids;
        read = UUID.fromString(u[0]);
        write = UUID.fromString(u[1]);
        ioctl = UUID.fromString(u[2]);
        ioctlRead = u[3] == null ? null : UUID.fromString(u[3]);
    }

    /** Powers the device on: the adapter sees it and it starts advertising. */
    public DeviceStandIn start() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(state.mac());
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName(state.model.advName);
        sd.setGattConnectionInterceptor(this::onNewGattConnection);
        advertising = true;
        main.post(advertiser);
        return this;
    }

    /** Powers the device off. */
    public void stop() {
        advertising = false;
        main.removeCallbacks(advertiser);
        if (connected && gatt != null) {
            connected = false;
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothDevice device() {
        return device;
    }

    // ------------------------------------------------------------------ advertising

    /** The advertising packet: flags, complete local name, service data 0x0000 (advParse's payload). */
    byte[] advertisingBytes() {
        byte[] name = state.model.advName.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = FrameCodec.advData(DeviceState.map(
            "setup", state.setup, "groupId", state.groupId, "mac", state.macBytes(),
            "device_fwVersionMinor", state.fwMinor, "esp32_fwVersionMinor", state.espMinor,
            "isTilted", 0, "oldSlideModuleConnected", 0, "canbusPairingActive", 0, "wifiChannel", state.wifiChannel));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(2);
        b.write(0x01);
        b.write(0x06);
        b.write(name.length + 1);
        b.write(0x09);
        b.write(name, 0, name.length);
        b.write(adv.length + 3);
        b.write(0x16);
        b.write(ADV_SERVICE_DATA_UUID16 & 0xFF);
        b.write((ADV_SERVICE_DATA_UUID16 >> 8) & 0xFF);
        b.write(adv, 0, adv.length);
        return b.toByteArray();
    }

    void advertiseOnce() {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        ScanRecord record = ScanRecord.parseFromBytes(advertisingBytes());
        ScanResult result = new ScanResult(device, record, RSSI, SystemClock.elapsedRealtimeNanos());
        List<ScanCallback> callbacks = new ArrayList<>();
        for (ShadowBluetoothLeScanner.ScanParams p : shadowOf(scanner).getActiveScans()) {
            if (p.scanCallback() != null && matches(p.scanFilters(), result)) callbacks.add(p.scanCallback());
        }
        for (ScanCallback cb : callbacks) cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }

    static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) return true;
        for (ScanFilter f : filters) if (f.matches(result)) return true;
        return false;
    }

    // ------------------------------------------------------------------ the GATT server side

    void onNewGattConnection(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt sg = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristics.clear();
        notifying.clear();
        pending.clear();
        add(service, read, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, true);
        add(service, write, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, false);
        add(service, ioctl, BluetoothGattCharacteristic.PROPERTY_WRITE, false);
        if (ioctlRead != null) add(service, ioctlRead, BluetoothGattCharacteristic.PROPERTY_NOTIFY, true);
        sg.addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) sg.allowCharacteristicNotification(c);
        }
        app = sg.getGattCallback();
        sg.setGattCallback(server);
        // The link comes up a moment after the connect request.
        main.postDelayed(() -> {
            connected = true;
            sg.notifyConnection(device.getAddress());
        }, 30);
    }

    void add(BluetoothGattService service, UUID uuid, int properties, boolean cccd) {
        if (characteristics.containsKey(uuid)) return;
        int permissions = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties, permissions);
        if (cccd) {
            c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
        characteristics.put(uuid, c);
    }

    /** What the shadow GATT calls; each answer reaches the app later, on the main looper. */
    private final BluetoothGattCallback server = new BluetoothGattCallback() {
        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            main.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            int granted = Math.min(mtu, MTU);
            main.post(() -> app.onMtuChanged(g, granted, BluetoothGatt.GATT_SUCCESS));
        }

        @Override public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (CCCD.equals(d.getUuid()) && d.getCharacteristic() != null) {
                byte[] v = d.getValue();
                if (v != null && v.length > 0 && (v[0] & 0x03) != 0) notifying.add(d.getCharacteristic().getUuid());
                else notifying.remove(d.getCharacteristic().getUuid());
            }
            main.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue() == null ? new byte[0] : c.getValue().clone();
            main.post(() -> app.onCharacteristicWrite(g, c, status));
            main.post(() -> received(c.getUuid(), v));
        }

        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> app.onCharacteristicRead(g, c, status));
        }
    };

    /** Bytes written to a characteristic: whole frames by their length byte, answered in order. */
    void received(UUID uuid, byte[] bytes) {
        if (!uuid.equals(write) && !uuid.equals(ioctl)) return;
        ByteArrayOutputStream buf = pending.computeIfAbsent(uuid, k -> new ByteArrayOutputStream());
        buf.write(bytes, 0, bytes.length);
        Runnable flush = flushes.remove(uuid);
        if (flush != null) main.removeCallbacks(flush);
        while (buf.size() > 0) {
            byte[] b = buf.toByteArray();
            int need = (b[0] & 0xFF) + 2;
            if (b.length >= need && FrameCodec.isFrame(java.util.Arrays.copyOf(b, need))) {
                buf.reset();
                buf.write(b, need, b.length - need);
                answer(uuid, java.util.Arrays.copyOf(b, need));
            } else if (b.length >= need || b.length >= FrameCodec.MAX_FRAME) {
                buf.reset();
                answer(uuid, b);   // not a frame: raw bootloader bytes
            } else {
                Runnable f = () -> {
                    flushes.remove(uuid);
                    byte[] rest = buf.toByteArray();
                    buf.reset();
                    if (rest.length > 0) answer(uuid, rest);
                };
                flushes.put(uuid, f);
                main.postDelayed(f, RAW_FLUSH_MS);
                break;
            }
        }
    }

    void answer(UUID uuid, byte[] frame) {
        boolean onIoctl = uuid.equals(ioctl);
        traffic.add("> " + hex(frame));
        if (silent && !onIoctl) return;
        for (DeviceState.Reply r : state.answer(frame, onIoctl)) {
            UUID to = r.ioctl && ioctlRead != null ? ioctlRead : read;
            notify(to, r.frame);
        }
    }

    /** Sends a notification on a characteristic the app subscribed to. */
    public void notify(UUID uuid, byte[] value) {
        main.postDelayed(() -> {
            if (!connected || app == null || !notifying.contains(uuid)) return;
            BluetoothGattCharacteristic c = characteristics.get(uuid);
            traffic.add("< " + hex(value));
            c.setValue(value);
            app.onCharacteristicChanged(gatt, c);
        }, REPLY_DELAY_MS);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < b.length && i < 24; i++) s.append(String.format("%02x", b[i] & 0xFF));
        if (b.length > 24) s.append("..(").append(b.length).append(')');
        return s.toString();
    }
}
