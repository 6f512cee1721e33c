/*
 * Dolly variant that fixes its advName and names its firmware image files.
 */
package com.lornetec.edelkroneapp.device

class DollyPlusPro(
    initParams: EdelDeviceInitParams
) : DollyDevice(initParams) {

    companion object {
        const val advName: String = "DollyPlsPr"
    }

    /**
     * Main and ESP32 images are looked up under separate file names.
     */
    override fun getFirmwareBinFileName(): String =
        "_latestDollyPlusProFirmware.bin"
    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_dollypluspro.bin"
}
