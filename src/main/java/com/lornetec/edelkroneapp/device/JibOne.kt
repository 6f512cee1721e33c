/*
 * Jib model built on JibDevice that differs only by its name constant and its two firmware file
 * names.
 */
package com.lornetec.edelkroneapp.device

class JibOne(initParams: EdelDeviceInitParams) : JibDevice(initParams) {

    companion object {
        const val advName = "JibONE"
    }

    override fun getEsp32FirmwareBinFileName() = "esp32_jibone.bin"
    override fun getFirmwareBinFileName() = "_latestJibOneFirmware.bin"

}
