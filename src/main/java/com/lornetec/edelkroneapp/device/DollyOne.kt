package com.lornetec.edelkroneapp.device

class DollyOne(
    initParams: EdelDeviceInitParams
) : DollyDevice(initParams) {

    companion object {
        const val advName: String = "DollyOne"
    }

    /**
     * The main firmware file name starts with an underscore, but the ESP32 image name does not.
     */
    override val firmwareBinFileName: String
        get() = "_latestDollyOneFirmware.bin"
    override val esp32FirmwareBinFileName: String
        get() = "esp32_dollyone.bin"
}
