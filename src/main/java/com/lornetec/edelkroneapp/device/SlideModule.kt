/*
 * SlideDevice subtype for the SldMdlV2 advName. Its only job is to supply fixed main and ESP32
 * firmware file names.
 */
package com.lornetec.edelkroneapp.device

class SlideModule(initParams: EdelDeviceInitParams) : SlideDevice(initParams){

    companion object{
        const val advName = "SldMdlV2"
    }

    override fun getFirmwareBinFileName(): String = "_latestSlideModuleV2Firmware.bin"

    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_slidemodule.bin"
}
