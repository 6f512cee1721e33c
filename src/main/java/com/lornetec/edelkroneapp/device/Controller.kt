package com.lornetec.edelkroneapp.device

class Controller(
    initParams: EdelDeviceInitParams
) : EdelDevice(initParams) {

    companion object {
        const val advName: String = "EdlCtrl"
    }

    /**
     * Only the ESP32 image name is overridden; firmwareBinFileName is inherited from EdelDevice.
     */
    override val esp32FirmwareBinFileName: String
        get() = "esp32_remoteController.bin"
}
