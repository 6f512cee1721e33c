/*
 * Mutable holder for the minimum and expected major/minor firmware versions, one pair each for
 * Bluetooth and device firmware, plus an expected CRC-32.
 */
package com.lornetec.edelkroneapp.device

/**
 * expectedCrc32 is a signed Int, so checksums above 0x7FFFFFFF read as negative.
 */
data class EdelDeviceInitParams(
    var minimumBluetoothFirmwareVersionMajor: Int,
    var minimumBluetoothFirmwareVersionMinor: Int,
    var minimumDeviceFirmwareVersionMajor: Int,
    var minimumDeviceFirmwareVersionMinor: Int,
    var expectedBluetoothFirmwareVersionMajor: Int,
    var expectedBluetoothFirmwareVersionMinor: Int,
    var expectedDeviceFirmwareVersionMajor: Int,
    var expectedDeviceFirmwareVersionMinor: Int,
    var expectedCrc32: Int,
)
