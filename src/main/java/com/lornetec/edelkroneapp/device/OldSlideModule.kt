/*
 * Older slide module that overrides SlideDevice's characteristic UUIDs. It builds its reset,
 * acknowledgement and firmware-finish commands from single raw bytes.
 */
package com.lornetec.edelkroneapp.device

import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.lib.LibSlideModule_EdlSetup_t
import java.util.UUID

class OldSlideModule(initParams: EdelDeviceInitParams) : SlideDevice(initParams) {

    companion object {
        const val advName = "SliderPlus"
    }

    override val READ_CHARACTERISTIC_UUID: UUID = UUID.fromString("6f99b79a-af83-47d4-849a-844fc61d4e17")
    override val WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("6bc7f3e6-e34e-4cf0-86c7-5205a57cd965")
    override val IO_CTRL_CHARACTERISTIC_UUID: UUID = UUID.fromString("95c512d7-97be-499b-ab25-0d9c3a29ff82")

    // This module has no IO control read characteristic
    override val IO_CTRL_READ_CHARACTERISTIC_UUID: UUID? = null

    /**
     * The setup value is ignored, so this module always reports SLIDE_ONLY.
     */
    override fun parseConfiguration(configuration: LibSlideModule_EdlSetup_t) = EdelConfiguration.SLIDE_ONLY

    /**
     * The payload is one IO_CTRL byte with only the top bit set, 0x80.
     */
    override fun resetDevice() =
        EdelCommand(EdelCommandType.IO_CTRL, byteArrayOf(0b10000000.toByte()))

    /**
     * The payload is the single ASCII byte 'a', and delayMs passes through unchanged.
     */
    override fun sendAck(delayMs: Long) =
        EdelCommand(
            EdelCommandType.ACK, byteArrayOf('a'.code.toByte()),
            delayMs
        )

    /**
     * Firmware update is closed by the single ASCII byte 'x'.
     */
    override fun finishFirmwareUpdate() = EdelCommand(EdelCommandType.FIRMWARE_FINISH,
        byteArrayOf('x'.code.toByte()))

    override fun getFirmwareBinFileName() = "_latestOldSlideModuleFirmware.bin"

}
