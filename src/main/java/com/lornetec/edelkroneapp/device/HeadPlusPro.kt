/*
 * Adds horizontal and vertical laser offset setters to HeadPlus. Each setter has the native
 * library encode a command into a buffer and wraps the result as a SETTINGS command. It keeps
 * HeadPlus's main firmware file name.
 */
package com.lornetec.edelkroneapp.device

import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.lib.libHeadModuleMk2

open class HeadPlusPro(initParams: EdelDeviceInitParams) : HeadPlus(initParams) {

    companion object {
        const val advName = "HeadPlsPr"
    }

    override fun getEsp32FirmwareBinFileName() = "esp32_headpluspro.bin"

    /**
     * The library writes the encoded words into data and their count into length[0]. Only that
     * many entries are meant for the command. The index argument is always 1.
     */
    override fun setLaserOffsetHorizontal(value: Int) = run {
        val length = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_laserModule_xOffsetSet_byIndex(data, length, 1, value)
        EdelCommand(EdelCommandType.SETTINGS, data, length[0])
    }

    /**
     * This is the same pattern as the horizontal setter, using the z offset encoder.
     */
    override fun setLaserOffsetVertical(value: Int) = run {
        val length = IntArray(1)
        val data = ShortArray(256)
        libHeadModuleMk2.libHeadModuleMk2_laserModule_zOffsetSet_byIndex(data, length, 1, value)
        EdelCommand(EdelCommandType.SETTINGS, data, length[0])
    }

}
