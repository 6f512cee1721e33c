package com.lornetec.edelkroneapp.device

class DollyPlus(
    initParams: EdelDeviceInitParams
) : DollyDevice(initParams) {

    companion object {
        /**
         * Must match exactly and case-sensitively; it differs from the class name.
         */
        const val advName: String = "DollyPls"
    }

    override val firmwareBinFileName: String
        get() = "_latestDollyPlusFirmware.bin"
    override val esp32FirmwareBinFileName: String
        get() = "esp32_dollyplus.bin"
}
