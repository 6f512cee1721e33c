/*
 * Runs the app's Bluetooth LE link as a bound Android service. It scans for the advertisement
 * names supplied by EdelBluetoothManager, picks a device to pair, either automatically or from a
 * set the caller passes in, then connects over GATT and exchanges data with its characteristics.
 * Scan results are parsed on a small thread pool into scanRecordMap. A periodic Handler task then
 * either rebroadcasts those records or checks them for a connectable device, and a 10-second Timer
 * bounds the pairing attempt. After connection the GATT callbacks chain priority and MTU requests
 * into service discovery; reads, writes and notification registrations then pass through a queue
 * that runs one GATT operation at a time, and state changes and notifications go out as broadcast
 * Intents.
 */
package com.lornetec.edelkroneapp.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.Process;
import android.util.Log;

import com.lornetec.edelkroneapp.EdelStateManager;
import com.lornetec.edelkroneapp.entities.StaticVariables;
import com.lornetec.edelkroneapp.fragments.FirmwareFragment;
import com.lornetec.edelkroneapp.fragments.ManualConnectionFragment;
import com.lornetec.edelkroneapp.fragments.OptionalFirmwareUpdateFragment;
import com.lornetec.edelkroneapp.lib.EdlDevice_t;
import com.lornetec.edelkroneapp.util.Utils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * Implements BleScanner.Callback so the scanner delivers results to onDiscover. initialize() must
 * succeed first, since startScanning and stopScan return early while the state is NOT_INITIALIZED.
 */
public class BleService extends Service implements BleScanner.Callback {
    private static final String TAG = BleService.class.getSimpleName();

    //Actions
    public static final String ACTION_GATT_CONNECTED = "com.lornetec.bleservice.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_CONNECTION_ERROR = "com.lornetec.bleservice.ACTION_GATT_CONNECTION_ERROR";

    public static final String ACTION_GATT_DISCONNECTED = "com.lornetec.bleservice.ACTION_GATTDISCONNECTED";
    public static final String ACTION_GATT_CLOSED = "com.lornetec.bleservice.ACTION_GATT_CLOSED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.lornetec.bleservice.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.lornetec.bleservice.ACTION_DATA_AVAILABLE";
    public static final String ACTION_NOTIFICATION_REGISTERED = "com.lornetec.bleservice.ACTION_NOTIFICATION_REGISTERED";
    public static final String ACTION_STATE_CHANGED = "com.lornetec.bleservice.ACTION_STATE_CHANGED";
    public static final String ACTION_SCAN_RECORD_UPDATE = "com.lornetec.bleservice.ACTION_SCAN_RECORD_UPDATE";
    public static final String EXTRA_DATA = "com.lornetec.bleservice.EXTRA_DATA";
    public static final String EXTRA_DATA_2 = "com.lornetec.bleservice.EXTRA_DATA_2";

    //STATES
    public enum State {
        /**
         * Kept in mCurrentState and broadcast by name through ACTION_STATE_CHANGED. SCANNING and
         * AUTOMATIC_SCANNING are the only states in which onDiscover stores records. The error
         * states and JIB_PANPRO_POPUP are set by the two pairing checks, and close() returns the
         * service to INITIALIZED.
         */
        NOT_INITIALIZED, INITIALIZED, AUTOMATIC_SCANNING, SCANNING, BUNDLE_ERROR, CONTROLLER_BUNDLE_ERROR, TIME_OUT_ERROR, ESP_UPDATE, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, JIB_PANPRO_POPUP
    }

    /**
     * Set on every successful manual pairing from EdelBluetoothManager.getDeviceCanbusActive for
     * the chosen record. Being static, the value is shared by every instance of the service.
     */
    static Boolean isCanbusPairing = false;

    //Constants
    public static final int MIN_RSSI = -88;
    /**
     * Standard client characteristic configuration descriptor. processNextCommand writes
     * ENABLE_NOTIFICATION_VALUE to it, and onDescriptorWrite matches it before announcing
     * ACTION_NOTIFICATION_REGISTERED.
     */
    protected static final UUID CHARACTERISTIC_NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // SCAN
    private BlockingQueue<Runnable> mBleScanWorkQueue = new ArrayBlockingQueue<Runnable>(4);
    /**
     * Rebuilt by each startScanning with two threads over mBleScanWorkQueue, which holds at most
     * four pending tasks. onDiscover skips results while that queue is full. stopScan's
     * shutdownNow drains the queue, so the next executor starts with it empty.
     */
    private ExecutorService mBleScanThreadExecutor = null;
    /**
     * Pairing timeout shared by checkScanRecords and checkScanRecordsAndConnect. A new Timer is
     * created each time one is armed, and it is cancelled by close() or by any outcome of a
     * pairing check.
     */
    private Timer timer;
    /**
     * Prevents arming a second timeout while one is pending. Every path that cancels the timer or
     * lets it fire resets this to false.
     */
    private boolean timeoutTimerStarted = false;

    // Variables
    private State mCurrentState = State.NOT_INITIALIZED;
    private BluetoothManager mBluetoothManager = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * The single GATT client. connectDevice creates it, reconnect() reuses it, and only close()
     * closes and clears it.
     */
    private BluetoothGatt mBluetoothGatt = null;
    /**
     * Last device passed to connectDevice. It is kept after close() and sent as EXTRA_DATA in the
     * connect, disconnect and close broadcasts.
     */
    private BluetoothDevice mLastConnectedDevice = null;
    /**
     * Non-null only between startScanning and stopScan. The periodic scan check stops rescheduling
     * itself once this is null.
     */
    private BleScanner mBleScanner = null;
    /**
     * Refilled on each successful service discovery and keyed by UUID alone. If two services
     * expose the same characteristic UUID, the later one in the service list replaces the earlier.
     */
    private final HashMap<UUID, BluetoothGattCharacteristic> characteristicMap = new HashMap<>();
    /**
     * Pending GATT operations in FIFO order. Access is guarded by gattOperationLock, and the queue
     * is cleared whenever a new connection is established.
     */
    private final ArrayDeque<Command> commandQueue = new ArrayDeque<>();
    private final Object gattOperationLock = new Object();
    /**
     * False while a started GATT operation awaits its callback. The completion callbacks,
     * disconnect() and close() set it back to true so the queue can move on.
     */
    private boolean isOperationCompleted = true;
    /**
     * Bound to the looper of the thread that constructs the service. It runs the periodic scan
     * check and the re-posted command starts.
     */
    private Handler scanCheckHandler = new Handler();
    /**
     * Scan records keyed by device MAC address. onDiscover's executor threads write it, the
     * periodic check reads it, and close() clears it.
     */
    private Map<String, EdelScanRecord> scanRecordMap = new ConcurrentHashMap<>();

    //MTU
    private int maxBytesToSent = 20;
    /**
     * Guards maxBytesToSent, which stays 20 until onMtuChanged reports a successful MTU change.
     */
    private final Object mtuSizeLock = new Object();

    /**
     * Largest payload one characteristic write can carry; writeCharacteristic splits longer
     * buffers into pieces of this size.
     */
    public int getMaxBytesToSent() {
        synchronized (mtuSizeLock) {
            return maxBytesToSent;
        }
    }

    // ConnectionCallback callback variables
    private int requestedConnectionPriorty = BluetoothGatt.CONNECTION_PRIORITY_HIGH;

    private enum CommandType {READ_CHARACTERISTIC, WRITE_CHARACTERISTIC, REGISTER_NOTIFICATION}

    /**
     * One queued GATT operation. Its characteristic is looked up by UUID only when the command is
     * started, so the UUID must be in characteristicMap by then.
     */
    private class Command {
        Command(UUID characteristicUUID, byte[] buffer, CommandType type) {
            this.characteristicUUID = characteristicUUID;
            this.buffer = buffer;
            this.type = type;
        }

        /**
         * For commands without payload. The empty buffer is still set as the characteristic value
         * before the operation starts.
         */
        Command(UUID characteristicUUID, CommandType type) {
            this.characteristicUUID = characteristicUUID;
            this.buffer = new byte[0];
            this.type = type;
        }

        byte[] getBuffer() {
            return this.buffer;
        }

        UUID getCharacteristicUUID() {
            return this.characteristicUUID;
        }

        // Variables
        private UUID characteristicUUID;
        private byte[] buffer;
        private CommandType type;
    }

    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Only a successful status changes the state and broadcasts; any error status goes to
            // the recovery branch below.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        Log.d(TAG, "Connected");
                        mCurrentState = State.CONNECTED;
                        synchronized (gattOperationLock) {
                            // Commands left over from an earlier link are dropped, because the
                            // characteristics they name come from an older discovery.
                            commandQueue.clear();
                        }
                        // Uses the priority chosen in connectDevice, then requests an MTU of 253.
                        // onMtuChanged continues with service discovery, so discovery waits for
                        // the MTU exchange.
                        gatt.requestConnectionPriority(requestedConnectionPriorty);
                        gatt.requestMtu(253);
                        Intent intent = new Intent(ACTION_GATT_CONNECTED);
                        intent.putExtra(EXTRA_DATA, mLastConnectedDevice);
                        sendBroadcast(intent);
                        break;

                    case BluetoothProfile.STATE_DISCONNECTED:
                        Log.d(TAG, "Disconnected");
                        mCurrentState = State.DISCONNECTED;

                        Intent intent2 = new Intent(ACTION_GATT_DISCONNECTED);
                        intent2.putExtra(EXTRA_DATA, mLastConnectedDevice);
                        sendBroadcast(intent2);

                        break;
                    default:
                        break;
                }
                // Follows the specific connect or disconnect action with the state name. For any
                // other new state it re-sends the current state unchanged.
                boadcastStateUpdate(mCurrentState);
            }
            else { // Disconnects on error.
                Log.d(TAG, "Error on connection state changed: " + status);
                // For this status no retry is made. The cache is refreshed, a "changeSetupClick"
                // flag is stored in the "Reconnect" preferences, and close() tears everything
                // down.
                if (status == 8) {

                    refreshDeviceCache();
                    SharedPreferences mMyPrefs = getSharedPreferences("Reconnect", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = mMyPrefs.edit();
                    prefsEditor.putBoolean("changeSetupClick", true);
                    prefsEditor.apply();

                    close();
                }
                else {
                    // Any other error keeps the same BluetoothGatt object. disconnect() and then
                    // reconnect() call connect() on it, so the broadcast states run DISCONNECTING,
                    // then CONNECTING.
                    refreshDeviceCache();
                    disconnect();
                    reconnect();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.d(TAG, "On Services Discovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Cleared first so characteristics of a previously discovered device do not
                // linger.
                characteristicMap.clear();
                for (BluetoothGattService service: gatt.getServices()) {
                    if (service != null) {
                        for (BluetoothGattCharacteristic characteristic: service.getCharacteristics()) {
                            if (characteristic != null) {
                                characteristicMap.put(characteristic.getUuid(), characteristic);
                            }
                        }
                    }
                }

                // characteristicMap is complete only from here on. A setCharacteristicNotification
                // call made earlier finds no characteristic and takes the
                // refresh-disconnect-reconnect path.
                Intent intent = new Intent(ACTION_GATT_SERVICES_DISCOVERED);
                intent.putExtra(EXTRA_DATA, gatt.getDevice());
                sendBroadcast(intent);
            } else {
                Log.d(TAG, "Error on discover services: " + status);

                refreshDeviceCache();
                disconnect();
                reconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.e("Test:","onCharacteristicRead");
            // Marks the in-flight operation done whatever its status, then starts the next queued
            // command.
            synchronized (gattOperationLock) {
                isOperationCompleted = true;
            }
            processNextCommand();

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic,status);
            Log.d(TAG, "On Characteristic Write " + status);
            Log.d("cevap", "On Characteristic Write " + printData(characteristic.getValue()));

            // A failed write status still counts as completion, and the command is not retried.
            synchronized (gattOperationLock) {
                isOperationCompleted = true;
            }
            processNextCommand();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.d(TAG, "cevap: " + printData(characteristic.getValue()));
            Intent intent = new Intent(ACTION_DATA_AVAILABLE);
            // The raw value goes out unchanged, with the characteristic UUID as a string in
            // EXTRA_DATA_2, so a receiver can tell notifications from different characteristics
            // apart.
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
            intent.putExtra(EXTRA_DATA_2,characteristic.getUuid().toString());
            sendBroadcast(intent);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);

            synchronized (gattOperationLock) {
                isOperationCompleted = true;
            }
            processNextCommand();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.d(TAG, "On Descriptor Write");

            synchronized (gattOperationLock) {
                isOperationCompleted = true;
            }

            // The next command is started before the registration is announced. The broadcast
            // carries the characteristic's UUID string, not the descriptor's.
            processNextCommand();
            if (descriptor.getUuid().equals(CHARACTERISTIC_NOTIFICATION_DESCRIPTOR_UUID)) {
                Intent intent = new Intent(ACTION_NOTIFICATION_REGISTERED);
                intent.putExtra(EXTRA_DATA, descriptor.getCharacteristic().getUuid().toString());
                sendBroadcast(intent);
            }
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            Log.d(TAG, "On Phy update");

        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
            Log.d(TAG, "On phy read");
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {// Samsung devices above API 28 keep the default 20-byte payload
                synchronized (mtuSizeLock) {
                    if (Build.MANUFACTURER.equals("samsung") && Build.VERSION.SDK_INT > 28) {
                        maxBytesToSent = 20;
                    } else {
                        // The 3 subtracted bytes are the ATT write header. For example, an
                        // accepted MTU of 253 gives 250-byte pieces, and a peer that agrees only
                        // to 185 gives 182.
                        maxBytesToSent = mtu - 3;
                    }
                }
            }
            // Called whatever the status, so discovery always follows the MTU reply. On failure
            // maxBytesToSent keeps its previous value.
            gatt.discoverServices();
        }
    };

    private final IBinder mBinder = new LocalBinder();

    /**
     * Clients in the same process cast the IBinder from onBind to this type. getService is
     * package-private, so only code in this package can reach the service this way.
     */
    public class LocalBinder extends Binder {
        BleService getService() {
            return BleService.this;
        }
    }

    /**
     * The manager is fetched once and cached; the adapter is fetched on every call. Returns false,
     * leaving the state unchanged, if either is unavailable. On success the state becomes
     * INITIALIZED, whatever it was before.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        mCurrentState = State.INITIALIZED;
        return true;
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    /**
     * isInfiniteScan selects the mode. True keeps scanning and periodically broadcasts fresh
     * records (SCANNING). False lets checkScanRecords pick and connect a device
     * (AUTOMATIC_SCANNING).
     */
    public void startScanning(boolean isInfiniteScan) {
        if (mCurrentState == State.NOT_INITIALIZED) {
            Log.e(TAG, "BleService not initialized");
            return;
        }

        if (mCurrentState == State.SCANNING || mCurrentState == State.AUTOMATIC_SCANNING) {
            Log.d(TAG, "Already scanning");
            return;
        }

        // A scanner left running after the state moved out of the scan states, for example after
        // JIB_PANPRO_POPUP, is stopped before the new one starts.
        if (mBleScanner != null) {
            stopScan();
        }
        // A new executor is needed for each scan because stopScan shuts the previous one down; the
        // bounded queue is the shared field.
        mBleScanThreadExecutor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, mBleScanWorkQueue);
        mBleScanner = BleScanner.getInstance();
        mBleScanner.setScanCallback(this);
        // Filters the scan by the advertisement names of every device type EdelBluetoothManager
        // knows.
        mBleScanner.scanForADevice(mBluetoothAdapter, EdelBluetoothManager.INSTANCE.getAllEdelDevicesAdvNames());
        if (isInfiniteScan) {
            mCurrentState = State.SCANNING;
        } else {
            mCurrentState = State.AUTOMATIC_SCANNING;
        }
        boadcastStateUpdate(mCurrentState);
        // First run after 1000 ms for an infinite scan or 2000 ms otherwise, then every 2000 ms.
        // It stops once stopScan clears mBleScanner or the Handler's callbacks are removed.
        scanCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBleScanner != null) {
                    if(isInfiniteScan){
                        updateRecords();
                    } else {
                        checkScanRecords();
                    }
                    scanCheckHandler.postDelayed(this, 2000);
                } else {
                    Log.d(TAG, "Ble scanner is null");
                }
            }
        }, isInfiniteScan? 1000 : 2000);
    }

    /**
     * Sends only records seen in the last 4000 ms, so a device that stops advertising drops out
     * within about two periods. A record last seen 3500 ms ago is sent; one last seen 4500 ms ago
     * is not. The map itself keeps stale records until close().
     */
    private void updateRecords() {
        Set<EdelScanRecord> recordSet = new HashSet<>();

        for (Map.Entry<String,EdelScanRecord> e : scanRecordMap.entrySet()) {
            if(System.currentTimeMillis()-e.getValue().getLastSeenDateMillis()<4000){
                recordSet.add(e.getValue());
            }
        }

        Intent intent = new Intent(ACTION_SCAN_RECORD_UPDATE);
        // Sent as a Parcelable array, so receivers get the filtered records rather than the map.
        intent.putExtra(EXTRA_DATA, (Parcelable[]) recordSet.toArray(new EdelScanRecord[0]));
        sendBroadcast(intent);
    }

    /**
     * Automatic pairing pass, run every 2 s by startScanning's handler task. It arms a 10-second
     * timeout on its first run and looks at every record collected so far. It then asks for a
     * choice, connects to the record EdelBluetoothManager picks, or stops with an error state.
     * With no records it only waits for the next pass.
     */
    private void checkScanRecords() {
        Utils.logEvent(getApplicationContext(), "smart_pairing", "start");

        if (!timeoutTimerStarted) {
            timeoutTimerStarted = true;
            // Runs on the Timer thread. close() tears down the scan and any GATT connection.
            // TIME_OUT_ERROR is set after close(), which itself broadcasts INITIALIZED, so the
            // timeout state is the last one sent.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    close();
                    stopScan();
                    mCurrentState = State.TIME_OUT_ERROR;
                    boadcastStateUpdate(mCurrentState);
                    timeoutTimerStarted = false;
                    Utils.logEvent(getApplicationContext(), "smart_pairing", "time_out");

                }
            };
            timer = new Timer();
            timer.schedule(task, 10000); // delay in milliseconds
        }

        SharedPreferences mMyPrefs = getSharedPreferences("Reconnect", Context.MODE_PRIVATE);

        // A snapshot, so records that scan threads add during this pass are seen on the next one.
        Set<EdelScanRecord> recordSet = new HashSet<>(scanRecordMap.values());

        // clear JibPanPro connectable local set
        ManualConnectionFragment.Companion.getJibPanProLocalSet().clear();

        // check if both JibONE and PanPRO are available for smart pairing
        boolean isJibOneFound = false;
        boolean isPanProFound = false;

        for (EdelScanRecord record : recordSet) {
            // The shared set in ManualConnectionFragment, cleared just above, is refilled on each
            // pass with records of these two names only.
            if (record.getBluetoothDevice().getName().equals("PanPRO")){
                ManualConnectionFragment.Companion.getJibPanProLocalSet().add(record);
                isPanProFound = true;
            }
            else if (record.getBluetoothDevice().getName().equals("JibONE")){
                ManualConnectionFragment.Companion.getJibPanProLocalSet().add(record);
                isJibOneFound = true;
            }
        }

        // both found: let the user choose which one to pair
        if (isJibOneFound && isPanProFound){
            // With both present the state asks for a choice and the timeout is cancelled. Scanning
            // and this periodic check keep running, though. Because timeoutTimerStarted is reset,
            // the next pass arms a new 10-second timeout and, while both are still in the map,
            // broadcasts this state again.
            mCurrentState = State.JIB_PANPRO_POPUP;
            boadcastStateUpdate(mCurrentState);

            timer.cancel();
            timeoutTimerStarted = false;

        } else if (!recordSet.isEmpty()) {
            // Returns the chosen record and a code, handled below as follows: 0 connects, 2
            // reports ESP_UPDATE with the device name, and any other value ends in BUNDLE_ERROR.
            Pair<EdelScanRecord, Integer> smartPairInfo = EdelBluetoothManager.INSTANCE.checkIsConnectable(recordSet, true);
            EdelScanRecord record = smartPairInfo.component1();
            Integer errorCode = smartPairInfo.component2();
            if (errorCode == 0) {
                if(record != null && record.getBluetoothDevice() != null){
                    // Stops this periodic task before connecting, and stores the device's MAC
                    // address under "macAddress" in the "Reconnect" preferences.
                    scanCheckHandler.removeCallbacksAndMessages(null);
                    SharedPreferences.Editor prefsEditor = mMyPrefs.edit();
                    prefsEditor.putString("macAddress", record.getBluetoothDevice().getAddress());
                    prefsEditor.apply();
                    stopScan();

                    timer.cancel();
                    timeoutTimerStarted = false;
                    Utils.logEvent(getApplicationContext(), "smart_pairing", "success");

                    // Scanning is already stopped here. connectDevice returns without acting if a
                    // connection is in progress or up.
                    connectDevice(record.getBluetoothDevice());
                }
            } else if (errorCode == 2) {
                // close() comes first and the state is overwritten afterwards, so the last state
                // broadcast is ESP_UPDATE rather than the INITIALIZED that close() sends. This
                // broadcast also carries the device name in EXTRA_DATA_2.
                close();
                mCurrentState = State.ESP_UPDATE;
                Intent intent = new Intent(ACTION_STATE_CHANGED);
                intent.putExtra(EXTRA_DATA, mCurrentState.name());
                intent.putExtra(EXTRA_DATA_2, record.getBluetoothDevice().getName());
                sendBroadcast(intent);
                timer.cancel();
                timeoutTimerStarted = false;

            } else {
                // Any other code follows the same close-then-error order, ending in BUNDLE_ERROR.
                close();
                mCurrentState = State.BUNDLE_ERROR;
                boadcastStateUpdate(mCurrentState);
                timer.cancel();
                timeoutTimerStarted = false;
                Utils.logEvent(getApplicationContext(), "smart_pairing", "bundle_error");

            }
        }
    }


    /**
     * Calls createBond and then setPairingConfirmation(true) on the device through reflection,
     * returning createBond's result. Any exception, including one from setPairingConfirmation
     * after the bond was already requested, makes it return false.
     */
    public boolean createBond(BluetoothDevice btDevice)
    {
        Boolean returnValue = null;
        try {
            Method createBondMethod = btDevice.getClass()
                    .getMethod("createBond");
            returnValue = (Boolean) createBondMethod.invoke(btDevice);

            Method setPairingConfirmation = btDevice.getClass().getMethod("setPairingConfirmation", boolean.class);

            setPairingConfirmation.invoke(btDevice,true);

        } catch (Exception e) {
            Log.e("pairDevice()", e.toString());
            return false;
        }

        return returnValue;
    }

    /**
     * Manual counterpart of checkScanRecords, working on a set passed in by the caller instead of
     * the scan map. It arms the same 10-second timeout, asks EdelBluetoothManager for a
     * connectable record, and connects or ends in an error state. Unlike the automatic path it
     * does not store the MAC address and handles code 3 as CONTROLLER_BUNDLE_ERROR. With an empty
     * set, only the timeout is left running.
     */
    public void checkScanRecordsAndConnect(Set<EdelScanRecord> recordSet){
        Utils.logEvent(getApplicationContext(), "manual_pairing", "start");
        if (!timeoutTimerStarted) {
            timeoutTimerStarted = true;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // This timeout does not call stopScan itself, but close() stops the scan
                    // anyway.
                    close();
                    mCurrentState = State.TIME_OUT_ERROR;
                    boadcastStateUpdate(mCurrentState);
                    timeoutTimerStarted = false;
                    Utils.logEvent(getApplicationContext(), "manual_pairing", "time_out");
                }
            };
            timer = new Timer();
            timer.schedule(task, 10000); // delay in milliseconds
        }
        if (!recordSet.isEmpty()) {
            Pair<EdelScanRecord, Integer> smartPairInfo = EdelBluetoothManager.INSTANCE.checkIsConnectable(recordSet, false);
            EdelScanRecord record = smartPairInfo.component1();
            int errorCode = smartPairInfo.component2();

            if (errorCode == 0) {
                if (record != null && record.getBluetoothDevice() != null) {
                    scanCheckHandler.removeCallbacksAndMessages(null);
                    stopScan();
                    timer.cancel();
                    timeoutTimerStarted = false;
                    Utils.logEvent(getApplicationContext(), "manual_pairing", "success");

                    // isCanbusPairing is assigned on every success, so a previous manual pairing's
                    // value never carries over.
                    if(EdelBluetoothManager.INSTANCE.getDeviceCanbusActive(record)){
                        isCanbusPairing = true;
                    } else {
                        isCanbusPairing = false;
                    }

                    connectDevice(record.getBluetoothDevice());
                }
            } else if (errorCode == 2) {
                close();
                mCurrentState = State.ESP_UPDATE;
                Intent intent = new Intent(ACTION_STATE_CHANGED);
                intent.putExtra(EXTRA_DATA, mCurrentState.name());
                intent.putExtra(EXTRA_DATA_2, record.getBluetoothDevice().getName());
                sendBroadcast(intent);
                timer.cancel();
                timeoutTimerStarted = false;
            } else if (errorCode == 3) {
                close();
                mCurrentState = State.CONTROLLER_BUNDLE_ERROR;
                boadcastStateUpdate(mCurrentState);
                timer.cancel();
                timeoutTimerStarted = false;
                Utils.logEvent(getApplicationContext(), "manual_pairing", "controller_bundle_error");
            } else {
                close();
                mCurrentState = State.BUNDLE_ERROR;
                boadcastStateUpdate(mCurrentState);
                timer.cancel();
                timeoutTimerStarted = false;
                Utils.logEvent(getApplicationContext(), "manual_pairing", "bundle_error");
            }
        }
    }

    /**
     * Drops a result when the scanner is gone, the device or address is missing, or the RSSI is
     * not above MIN_RSSI (-90 dBm is dropped, -80 kept). Parsing is handed to the executor, and
     * the result is discarded when the work queue is full rather than blocking the scanner
     * callback.
     */
    @Override
    public void onDiscover(ScanResult result) {
        if (mBleScanner != null && result != null && result.getDevice() != null && result.getDevice().getAddress() != null && result.getRssi() > MIN_RSSI) {
            if (mBleScanWorkQueue.remainingCapacity() > 0) {
                Log.d("Scan bulduk" , result.getDevice().getName());

                    mBleScanThreadExecutor.execute(() -> {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                        EdelScanRecord newRecord = new EdelScanRecord(result);

                        // Keeps only records of a recognized device type, and only while a scan
                        // state is current. The state is checked on the worker thread, so results
                        // parsed after a state change are dropped.
                        if (EdelBluetoothManager.INSTANCE.getDeviceType(newRecord) != EdlDevice_t.EdlDevice_None){
                            // only record devices while scanning
                            if (mCurrentState != State.SCANNING && mCurrentState != State.AUTOMATIC_SCANNING) {
                                Log.d(TAG, "Device state not scanning or searching");
                            } else {
                                EdelScanRecord record = scanRecordMap.get(result.getDevice().getAddress());
                                // For an address already in the map, the stored record is updated
                                // from the new result rather than replaced by the freshly parsed
                                // one.
                                if (record != null){
                                    record.updateScanRecord(result);
                                    scanRecordMap.put(result.getDevice().getAddress(), record);
                                } else {
                                    scanRecordMap.put(result.getDevice().getAddress(), newRecord);
                                }
                            }
                        }
                    });
            }
        }
    }

    @Override
    public void onBatchDiscover(List<ScanResult> results) {
    }

    @Override
    public void onScanErrorOccurred(int e) {
        Log.d(TAG, "Scan error: " + e);
    }

    /**
     * Stops the scanner and its executor but leaves mCurrentState and scanRecordMap untouched. The
     * periodic check ends on its next run because mBleScanner is then null.
     */
    public void stopScan() {
        if (mCurrentState == State.NOT_INITIALIZED) {
            Log.e(TAG, "BleService not initialized");
            return ;
        }

        if (mBleScanner != null && mBluetoothAdapter != null) {
            mBleScanner.stopScan(mBluetoothAdapter);
            mBleScanner = null;
        }
        if (mBleScanThreadExecutor != null) {
            mBleScanThreadExecutor.shutdownNow();
        }
    }

    /**
     * Opens a GATT client with autoConnect false, over LE transport where the API level allows,
     * and reports CONNECTING; progress then arrives through mGattCallback. Calls made while
     * CONNECTING or CONNECTED return without doing anything.
     */
    public void connectDevice(BluetoothDevice device) {
        if (mCurrentState == State.CONNECTING) {
            Log.v(TAG, "Already connecting to a device");
            return;
        }

        if (mCurrentState == State.CONNECTED) {
            Log.v(TAG, "Already connected to a device");
            return;
        }

        // The priority requested after connecting is BALANCED for this one device name and HIGH
        // for every other device.
        if(device.getName() != null && device.getName().equals("SliderPlus")){
            requestedConnectionPriorty = BluetoothGatt.CONNECTION_PRIORITY_BALANCED;
        } else {
            requestedConnectionPriorty = BluetoothGatt.CONNECTION_PRIORITY_HIGH;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
        else {
            mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        }
        mCurrentState = State.CONNECTING;
        boadcastStateUpdate(mCurrentState);
        mLastConnectedDevice = device;

        // Clears the platform's cached GATT table for the new client through refreshDeviceCache.
        refreshDeviceCache();
    }

    /**
     * Requests a bond with device unless an already bonded device has the name checked below.
     */
    private void checkBondDevices(BluetoothDevice device) {
        Boolean isPairingNeeded = true;
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for(BluetoothDevice btDev : devices)
        {
            Log.e("Test", btDev.getName());
            if(btDev.getName().equals("EdlCtrl")) isPairingNeeded = false;
        }

        if(isPairingNeeded) createBond(device);
    }

    /**
     * Calls the platform's removeBond through reflection; failures are only logged.
     */
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Reuses the existing GATT object, so it has an effect only after connectDevice and before
     * close(). connect() re-establishes the link to the same device, and the callback reports the
     * outcome.
     */
    public void reconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.connect();
            mCurrentState = State.CONNECTING;
            boadcastStateUpdate(mCurrentState);
        } else {
            Log.d(TAG, "Failed to reconnect");
        }
    }

    /**
     * Also stops any scan. Resetting the flag lets the queue move again if an operation was in
     * flight when the link dropped. Queued commands stay until the next STATE_CONNECTED clears
     * them, and the GATT object is kept so reconnect() can use it.
     */
    public void disconnect() {
        Log.e("ScanRecords:", "disconnected..");
        stopScan();

        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();

            mCurrentState = State.DISCONNECTING;
            boadcastStateUpdate(mCurrentState);
            synchronized (gattOperationLock) {
                isOperationCompleted = true;
            }
        }
    }

    /**
     * Full reset, used on errors, timeouts and unbind. It cancels the timeout and periodic check,
     * stops the scan, forgets scan records, closes and drops the GATT client, and resets session
     * and firmware-update flags held in other singletons and companions. Afterwards the state is
     * INITIALIZED, so scanning can restart without initialize().
     */
    public void close() {
        // Reset connection and firmware updater state
        timeoutTimerStarted = false;
        if (timer != null) {
            timer.cancel();
        }
        EdelStateManager edelStateManager = EdelStateManager.INSTANCE;
        edelStateManager.setSessionCreated(false);
        scanCheckHandler.removeCallbacksAndMessages(null);
        stopScan();
        scanRecordMap.clear();

        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        synchronized (gattOperationLock) {
            isOperationCompleted = true;
        }

        // Broadcast before the state change, carrying the last device even though its GATT client
        // is already closed.
        Intent intent = new Intent(ACTION_GATT_CLOSED);
        intent.putExtra(EXTRA_DATA, mLastConnectedDevice);
        sendBroadcast(intent);
        mCurrentState = State.INITIALIZED;
        boadcastStateUpdate(mCurrentState);
        FirmwareFragment.Companion.setBootloaderActive(false);
        FirmwareFragment.Companion.setFromBootloader(false);
        FirmwareFragment.Companion.setBootloader(false);
        FirmwareFragment.Companion.setUpdateSkipped(true);
        FirmwareFragment.Companion.setDeviceDead(true);
        FirmwareFragment.Companion.setBootloaderComplete(false);

        ManualConnectionFragment.Companion.setPanProPairingType("");
        StaticVariables.INSTANCE.setForceHeadUpdate(false);
        OptionalFirmwareUpdateFragment.Companion.setUpdateType("");
    }

    /**
     * Queues enabling notifications for a discovered characteristic and returns true once the
     * command is queued, not once notifications are enabled; ACTION_NOTIFICATION_REGISTERED
     * reports completion. If the characteristic is not in characteristicMap or there is no GATT,
     * it refreshes, disconnects and reconnects, then returns false.
     */
    public boolean setCharacteristicNotification(UUID characteristicUUID) {
        Log.d(TAG, "setCharacteristicNotification");
        BluetoothGattCharacteristic characteristic = characteristicMap.get(characteristicUUID);
        if (characteristic == null || mBluetoothGatt == null) {
            if (characteristic == null) {
                Log.d(TAG, "characteristic Null");
            }
            if (mBluetoothGatt == null) {
                Log.d(TAG, "bluetoothGATT Null");
            }

            refreshDeviceCache();
            disconnect();
            reconnect();

            return false;
        }
        Command command = new Command(characteristicUUID, CommandType.REGISTER_NOTIFICATION);
        synchronized (gattOperationLock) {
            commandQueue.add(command);
        }
        this.processNextCommand();
        return true;
    }

    /**
     * Queues the buffer as one write if it fits in maxBytesToSent, otherwise as consecutive writes
     * of at most that size. All pieces are added under the lock, so no other command lands between
     * them. For example, 45 bytes with a 20-byte limit become writes of 20, 20 and 5 bytes, sent
     * one per write callback.
     */
    public void writeCharacteristic(UUID characteristicUUID, byte buffer[]) {
        synchronized (gattOperationLock) {
        if(buffer.length <= maxBytesToSent){
            Command command = new Command(characteristicUUID, buffer, CommandType.WRITE_CHARACTERISTIC);
            commandQueue.add(command);
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
            while (byteBuffer.hasRemaining()){
                Command command = new Command(characteristicUUID, getNextBatch(byteBuffer), CommandType.WRITE_CHARACTERISTIC);
                commandQueue.add(command);
            }
        }
        }

        this.processNextCommand();
    }

    /**
     * Consumes up to maxBytesToSent bytes from the buffer's position; the last piece is shorter
     * when fewer bytes remain.
     */
    private byte[] getNextBatch(ByteBuffer byteBuffer){
        int length = Math.min(byteBuffer.remaining(),maxBytesToSent);
        byte[] nextBatch = new byte[length];
        byteBuffer.get(nextBatch);

        return nextBatch;
    }

    /**
     * Starts at most one GATT operation. It returns while one is in flight; otherwise it polls the
     * queue head, puts its buffer into the characteristic and issues the operation for its type.
     * It is called after every enqueue and from each completion callback, so the queue drains one
     * command per callback. With no GATT, the polled command is dropped.
     */
    private void processNextCommand() {
        synchronized (gattOperationLock) {
            // If there is still a command being executed, wait for its callback
            if (!this.isOperationCompleted) {
                return;
            }

            // Execute the next command in the queue
            Command command = commandQueue.poll();
            if (command != null) {
                BluetoothGattCharacteristic characteristic = characteristicMap.get(command.getCharacteristicUUID());
                characteristic.setValue(command.getBuffer());

                boolean result = false;
                if (mBluetoothGatt != null) {
                    switch (command.type) {
                        case WRITE_CHARACTERISTIC:
                            result = mBluetoothGatt.writeCharacteristic(characteristic);
                            break;
                        case READ_CHARACTERISTIC:
                            result = mBluetoothGatt.readCharacteristic(characteristic);
                            break;
                        case REGISTER_NOTIFICATION:
                            // Notifications need both the local enable and the descriptor write to
                            // the peer. If the local enable fails, result stays false and no
                            // descriptor is written.
                            if (mBluetoothGatt.setCharacteristicNotification(characteristic, true)) {
                                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CHARACTERISTIC_NOTIFICATION_DESCRIPTOR_UUID);
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                result = mBluetoothGatt.writeDescriptor(descriptor);
                            }
                            break;
                    }

                    if (result) {
                        Log.d(TAG, "Command success type: " + command.type.toString());
                        Log.d(TAG, printData(command.getBuffer()));

                    } else {
                        Log.d(TAG, "Command failure");
                    }
                    // A false result means the stack never started the operation, so no callback
                    // will arrive; the flag stays true and the next queued command is started. The
                    // failed command has already been polled and is not retried.
                    isOperationCompleted = !result;
                    if (!result) {
                        scanCheckHandler.post(this::processNextCommand);
                    }
                } else {
                    Log.d(TAG, "BluetoothGatt is null");
                }
            }
        }
    }

    /**
     * Formats bytes as signed decimals for logging; for example, {1, -1} gives "Data: 1, -1, ".
     */
    private String printData(byte[] data){
        String result = "Data: ";
        for(byte b : data){
            result += b + ", ";
        }
        return result;
    }

    /**
     * Invokes the non-public BluetoothGatt refresh method through reflection to drop the
     * platform's cached services for mBluetoothGatt. Any failure, including a null mBluetoothGatt,
     * is caught and returns false.
     */
    public boolean refreshDeviceCache() {
        try {
            BluetoothGatt gatt = mBluetoothGatt;
            Method refresh = gatt.getClass().getMethod("refresh", new Class[0]);
            if (refresh != null) {
                boolean refreshed = ((Boolean) refresh.invoke(gatt, new Object[0])).booleanValue();
                if(refreshed) Log.d(TAG, "Bluetooth refresh cache");
                return refreshed;
            }
        }
        catch (Exception e) {
            Log.e(TAG, "An exception occurred while refreshing device");
        }
        return false;
    }

    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Every state broadcast carries the State name as a string in EXTRA_DATA, which State.valueOf
     * maps back to the enum.
     */
    private void boadcastStateUpdate(final State state) {
        final Intent intent = new Intent(ACTION_STATE_CHANGED);
        intent.putExtra(EXTRA_DATA, state.name());
        sendBroadcast(intent);
    }

    /**
     * Builds the filter that receivers register with to get the actions this service broadcasts.
     */
    public static IntentFilter getIntentFilter()
    {
        final IntentFilter s_intentFilter = new IntentFilter();

        // Add filters
        s_intentFilter.addAction(ACTION_GATT_CONNECTED);
        s_intentFilter.addAction(ACTION_GATT_DISCONNECTED);
        s_intentFilter.addAction(ACTION_GATT_CLOSED);
        s_intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        s_intentFilter.addAction(ACTION_DATA_AVAILABLE);
        s_intentFilter.addAction(ACTION_NOTIFICATION_REGISTERED);
        s_intentFilter.addAction(ACTION_GATT_CONNECTED);
        s_intentFilter.addAction(ACTION_STATE_CHANGED);
        s_intentFilter.addAction(ACTION_SCAN_RECORD_UPDATE);


        return s_intentFilter;
    }

    @Override
    public IBinder onBind (Intent intent) {
        return mBinder;
    }

    /**
     * Runs when bound clients unbind. refreshDeviceCache must come before close(), which nulls
     * mBluetoothGatt. NOT_INITIALIZED is set last, so initialize() is needed again before
     * scanning.
     */
    @Override
    public boolean onUnbind (Intent intent) {
        if (mBleScanner != null && mBluetoothAdapter != null) {
            mBleScanner.stopScan(mBluetoothAdapter);
        }
        refreshDeviceCache();
        close();
        mCurrentState = State.NOT_INITIALIZED;

        return super.onUnbind(intent);
    }

}
