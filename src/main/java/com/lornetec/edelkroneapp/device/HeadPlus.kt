/*
 * Base for the HeadPlus family that sets both firmware file names; the subclasses below override
 * them per variant.
 */
package com.lornetec.edelkroneapp.device

open class HeadPlus(initParams: EdelDeviceInitParams) : HeadDevice(initParams) {

    companion object {
        const val advName = "HeadMdlv20"
    }

    override fun getEsp32FirmwareBinFileName() = "esp32_headplus.bin"
    override fun getFirmwareBinFileName() = "_latestHeadPlusFirmware.bin"

}
