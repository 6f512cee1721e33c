/*
 * Gives FocusDevice this device's two firmware file names and passes its init parameters unchanged
 * to the superclass constructor; advName is a compile-time constant.
 */
package com.lornetec.edelkroneapp.device

class FocusPlusPro : FocusDevice {
    override fun getFirmwareBinFileName(): String =
        "_latestFocusPlusProFirmware.bin"
    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_focusPlusPro.bin"

    constructor(initParams: EdelDeviceInitParams) : super(initParams)

    companion object {
        const val advName = "FocusPlsPr"
    }
}
