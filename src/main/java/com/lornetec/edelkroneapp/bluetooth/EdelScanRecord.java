/*
 * Tracks one advertising BLE device across repeated scan results. Each update replaces the latest
 * ScanResult, adds its RSSI to a MovingFilterList whose average getRssi reports, and refreshes the
 * last-seen time. Records are equal when their devices have the same address, so collections treat
 * repeated results for one device as a single record. Parcelling writes the scan result, the
 * filter list and the time, but not wifiChannel, which reads back as 0. isConnectedByCanBus asks
 * EdelBluetoothManager for this device's setup mode and CAN bus state.
 */
package com.lornetec.edelkroneapp.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.lornetec.edelkroneapp.lib.EdlSetup_t;
import com.lornetec.edelkroneapp.util.MovingFilterList;

import java.util.Map;

public class EdelScanRecord implements Parcelable {
    private ScanResult scanResult;
    private MovingFilterList movingFilterList = new MovingFilterList();
    /**
     * Set at construction, so a new record counts as just seen.
     */
    private long lastSeenDateMillis = System.currentTimeMillis();
    private int wifiChannel = 0;

    public static final Creator<EdelScanRecord> CREATOR = new Creator<EdelScanRecord>() {
        @Override
        public EdelScanRecord createFromParcel(Parcel in) {
            return new EdelScanRecord(in);
        }

        @Override
        public EdelScanRecord[] newArray(int size) {
            return new EdelScanRecord[size];
        }
    };

    /**
     * Fields must be read in the order writeToParcel writes them.
     */
    protected EdelScanRecord(Parcel in) {
        scanResult = (ScanResult) in.readParcelable(ScanResult.class.getClassLoader());
        movingFilterList = (MovingFilterList) in.readParcelable(MovingFilterList.class.getClassLoader());
        lastSeenDateMillis = in.readLong();
    }

    public EdelScanRecord(ScanResult scanResult) {
        this.scanResult = scanResult;
        // The first RSSI reading seeds the filter.
        this.movingFilterList.append(scanResult.getRssi());
    }

    public void setWifiChannel(int channel) {
        wifiChannel = channel;
    }

    public int getWifiChannel() {
        return wifiChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(scanResult, 0);
        parcel.writeParcelable(movingFilterList, 0);
        parcel.writeLong(lastSeenDateMillis);
    }

    /**
     * Replaces the stored result rather than merging it, so getServiceData reflects only the
     * newest advertisement.
     */
    void updateScanRecord(ScanResult scanResult) {
        this.scanResult = scanResult;
        movingFilterList.append(scanResult.getRssi());
        lastSeenDateMillis = System.currentTimeMillis();
    }

    public long getLastSeenDateMillis() {
        return lastSeenDateMillis;
    }

    public BluetoothDevice getBluetoothDevice() {
        return scanResult.getDevice();
    }

    /**
     * Returns the filter's average, not the latest result's RSSI.
     */
    public int getRssi() {
        return movingFilterList.getAverage();
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        // Null when the result carried no parsed advertisement record, so callers must check for
        // it.
        if (scanResult.getScanRecord() == null) {
            return null;
        }

        return scanResult.getScanRecord().getServiceData();
    }

    @Override
    public boolean equals(Object obj) {
        // A record with no device or address is never equal to anything, not even to itself.
        if ((obj == null)
                || !(obj instanceof EdelScanRecord)
                || (scanResult.getDevice() == null)) {
            return false;
        }
        EdelScanRecord scanRecord = (EdelScanRecord)obj;
        if ((scanRecord.getBluetoothDevice() == null)
            || (scanResult.getDevice().getAddress() == null)
                || (scanRecord.getBluetoothDevice().getAddress() == null)) {
            return false;
        }

         return scanResult.getDevice().getAddress().equals(scanRecord.getBluetoothDevice().getAddress());
    }

    @Override
    public int hashCode() {
        // Requires a non-null device and address, which is the same key equals compares.
        return scanResult.getDevice().getAddress().hashCode();
    }

    public Boolean isConnectedByCanBus() {
        EdlSetup_t modeConfig = EdelBluetoothManager.INSTANCE.getDeviceModeConfiguration(this);
        boolean canBusActive = EdelBluetoothManager.INSTANCE.getDeviceCanbusActive(this);
        // True only when the CAN bus is active and the mode is none of the three listed setups.
        return (modeConfig != EdlSetup_t.EdlSetup_PossibleCanbusMaster &&
                modeConfig != EdlSetup_t.EdlSetup_None &&
                modeConfig != EdlSetup_t.EdlSetup_GroupMember &&
                canBusActive == true);
    }
}
