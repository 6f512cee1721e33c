/*
 * HeadPlusPro variant with its own ESP32 image. Its main firmware file name matches the one
 * HeadPlusV2 uses.
 */
package com.lornetec.edelkroneapp.device

class HeadPlusProV2(initParams: EdelDeviceInitParams) : HeadPlusPro(initParams) {

    companion object {
        const val advName = "HeadPlsPr2"
    }

    override fun getEsp32FirmwareBinFileName() = "esp32_headplusproV2.bin"
    override fun getFirmwareBinFileName() = "_latestHeadPlusV2Firmware.bin"

}
