package com.lornetec.edelkroneapp.device

class Controller(
    initParams: EdelDeviceInitParams
) : EdelDevice(initParams) {

    companion object {
        const val advName: String = "EdlCtrl"
    }

    /**
     * Only the ESP32 image name is overridden; getFirmwareBinFileName is inherited from EdelDevice.
     */
    override fun getEsp32FirmwareBinFileName(): String =
        "esp32_remoteController.bin"
}
