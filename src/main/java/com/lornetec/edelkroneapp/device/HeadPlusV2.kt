/*
 * HeadPlus variant that changes only the two firmware file names; all other behaviour comes from
 * HeadPlus.
 */
package com.lornetec.edelkroneapp.device

class HeadPlusV2(initParams: EdelDeviceInitParams) : HeadPlus(initParams) {

    companion object {
        const val advName = "HeadPlsV2"
    }

    override fun getEsp32FirmwareBinFileName() = "esp32_headplusV2.bin"
    override fun getFirmwareBinFileName() = "_latestHeadPlusV2Firmware.bin"

}
