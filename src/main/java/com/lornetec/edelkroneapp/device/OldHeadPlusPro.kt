/*
 * Derives directly from HeadPlus, not HeadPlusPro, so it has no laser offset overrides. It uses
 * the same three characteristic UUIDs as OldHeadPlus.
 */
package com.lornetec.edelkroneapp.device

import java.util.UUID

class OldHeadPlusPro(initParams: EdelDeviceInitParams) : HeadPlus(initParams) {

    companion object {
        const val advName = "HeadMdlPr"
    }

    override val WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("5709231a-7dff-11e8-adc0-fa7ae01bbebc")
    override val READ_CHARACTERISTIC_UUID: UUID = UUID.fromString("57092482-7dff-11e8-adc0-fa7ae01bbebc")
    override val IO_CTRL_CHARACTERISTIC_UUID: UUID = UUID.fromString("570935ea-7dff-11e8-adc0-fa7ae01bbebc")
}
