/*
 * Wraps Android's Bluetooth LE scanner in one shared instance that is also its own ScanCallback.
 * scanForADevice builds one device-name filter per requested name and starts a low-latency scan
 * with this object as the callback. Each system callback is then forwarded to whatever Callback
 * was last set with setScanCallback, and is dropped while none is set. Because the same object is
 * passed to both startScan and stopScan, stopScan ends the scan this class started.
 */
package com.lornetec.edelkroneapp.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BleScanner extends ScanCallback {
    private static final String TAG = BleScanner.class.getSimpleName();

    private Callback mCallback = null;

    /**
     * The first four values equal the platform's ScanCallback SCAN_FAILED_* codes, which
     * onScanFailed passes on unchanged.
     */
    public static final int SCAN_ERROR_ALREADY_STARTED = 0x01;
    public static final int SCAN_ERROR_APPLICATION_REGISTRATION_FAILED = 0x02;
    public static final int SCAN_ERROR_INTERNAL_ERROR = 0x03;
    public static final int SCAN_ERROR_FEATURE_UNSUPPORTED = 0x04;
    public static final int SCAN_ERROR_SCAN_TIMEOUT = 0x0B;

    private static BleScanner instance = null;

    interface Callback {
        void onDiscover(ScanResult result);
        void onBatchDiscover(List<ScanResult> results);
        void onScanErrorOccurred(int error);
    }


    private BleScanner() {}

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    public void setScanCallback(Callback callback) {
        mCallback = callback;
    }

    public void scanForADevice(BluetoothAdapter bluetoothAdapter, String[] deviceNames) {
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        // The scanner is null while Bluetooth is off; the method then only logs, and the callback
        // hears nothing.
        if (scanner == null) {
            Log.e(TAG, "Ble scanner is null");
            return;
        }

        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

        // Filters are alternatives: a device whose advertised name equals any one of the given
        // names is reported.
        List<ScanFilter> filters = new ArrayList<>(deviceNames.length);
        for (String device : deviceNames) {
            ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
            filterBuilder.setDeviceName(device);
            filters.add(filterBuilder.build());
        }

        scanner.startScan(filters, builder.build(),this);
    }

    public void stopScan(BluetoothAdapter bluetoothAdapter) {
        // Catching everything also covers a null scanner when Bluetooth has been turned off, which
        // would otherwise throw NullPointerException here.
        try {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        if (mCallback != null) {
            mCallback.onDiscover(result);
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        if (mCallback != null) {
            mCallback.onBatchDiscover(results);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        if (mCallback != null) {
            mCallback.onScanErrorOccurred(errorCode);
        }
    }
}
