/*
 * SlideDevice subtype that holds the SldrOnePr advName and returns fixed main and ESP32 firmware
 * file names.
 */
package com.lornetec.edelkroneapp.device

class SliderOnePro(initParams: EdelDeviceInitParams) : SlideDevice(initParams){

    companion object{
        const val advName = "SldrOnePr"
    }

    override fun getFirmwareBinFileName(): String = "_latestSliderOneProV2Firmware.bin"

    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_slideronepro.bin"

}
