package com.lornetec.edelkroneapp.device

class DollyPlusPro(
    initParams: EdelDeviceInitParams
) : DollyDevice(initParams) {

    companion object {
        /**
         * DollyPls is a prefix of this value, so prefix matching cannot separate these two
         * devices.
         */
        const val advName: String = "DollyPlsPr"
    }

    override val firmwareBinFileName: String
        get() = "_latestDollyPlusProFirmware.bin"
    override val esp32FirmwareBinFileName: String
        get() = "esp32_dollypluspro.bin"
}
