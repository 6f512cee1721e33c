/*
 * Has the same shape as SlideModule, but with the SldMdlV3 advName and its own V3 main and ESP32
 * firmware file names.
 */
package com.lornetec.edelkroneapp.device

class SlideModuleV3(initParams: EdelDeviceInitParams) : SlideDevice(initParams){

    companion object{
        const val advName = "SldMdlV3"
    }

    override fun getFirmwareBinFileName(): String = "_latestSlideModuleV3Firmware.bin"

    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_slidemoduleV3.bin"
}
