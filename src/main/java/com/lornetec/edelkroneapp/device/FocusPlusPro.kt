package com.lornetec.edelkroneapp.device

/**
 * Only the two firmware file names are overridden, and construction is delegated entirely to
 * FocusDevice.
 */
class FocusPlusPro : FocusDevice {
    override val firmwareBinFileName: String
        get() = "_latestFocusPlusProFirmware.bin"
    override val esp32FirmwareBinFileName: String
        get() = "esp32_focusPlusPro.bin"

    constructor(initParams: EdelDeviceInitParams) : super(initParams)

    companion object {
        const val advName = "FocusPlsPr"
    }
}
