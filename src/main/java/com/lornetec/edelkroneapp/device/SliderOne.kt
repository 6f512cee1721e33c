/*
 * SlideDevice subtype whose only behaviour is to return the SldrOne advName and two fixed firmware
 * file names.
 */
package com.lornetec.edelkroneapp.device

class SliderOne(initParams: EdelDeviceInitParams) : SlideDevice(initParams){

    companion object{
        const val advName = "SldrOne"
    }

    override fun getFirmwareBinFileName(): String = "_latestSliderOneV2Firmware.bin"

    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_sliderone.bin"
}
