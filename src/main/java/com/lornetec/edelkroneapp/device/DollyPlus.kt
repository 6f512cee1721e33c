/*
 * Dolly variant that fixes its advName and names its firmware image files.
 */
package com.lornetec.edelkroneapp.device

class DollyPlus(
    initParams: EdelDeviceInitParams
) : DollyDevice(initParams) {

    companion object {
        const val advName: String = "DollyPls"
    }

    /**
     * Main and ESP32 images use separate file names.
     */
    override fun getFirmwareBinFileName(): String =
        "_latestDollyPlusFirmware.bin"
    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_dollyplus.bin"
}
