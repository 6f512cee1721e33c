/*
 * HeadPlus variant that keeps HeadPlus firmware names. It uses a different set of Bluetooth
 * characteristic UUIDs by overriding three inherited properties.
 */
package com.lornetec.edelkroneapp.device

import java.util.UUID

class OldHeadPlus(initParams: EdelDeviceInitParams) : HeadPlus(initParams) {

    companion object {
        const val advName = "HeadMdlv2"
    }

    override val READ_CHARACTERISTIC_UUID: UUID = UUID.fromString("57092482-7dff-11e8-adc0-fa7ae01bbebc")
    override val WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("5709231a-7dff-11e8-adc0-fa7ae01bbebc")
    override val IO_CTRL_CHARACTERISTIC_UUID: UUID = UUID.fromString("570935ea-7dff-11e8-adc0-fa7ae01bbebc")
}
