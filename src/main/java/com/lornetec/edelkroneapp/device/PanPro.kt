/*
 * Represents the PanPRO head as a HeadDevice subtype. It supplies its own firmware file names and
 * turns the library's setup enum into the app's EdelConfiguration values. The companion holds the
 * advName string at class level, so it can be read without an instance.
 */
package com.lornetec.edelkroneapp.device

import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_EdlSetup_t

/**
 * Passes initParams unchanged to HeadDevice and adds no fields or state of its own.
 */
class PanPro(initParams: EdelDeviceInitParams) : HeadDevice(initParams){

    companion object{
        const val advName = "PanPRO"
    }

    /**
     * Returns a fixed name for the main firmware image, with no lookup or device-dependent choice.
     */
    override fun getFirmwareBinFileName(): String = "_latestPanProFirmware.bin"

    /**
     * Returns the ESP32 firmware file name, which is kept apart from the main image name above.
     */
    override fun getEsp32FirmwareBinFileName(): String =
    "esp32_panPro.bin"

    /**
     * Maps 17 library setup values one-to-one onto the EdelConfiguration entry with the same axis
     * combination; for example, PanTiltAndSlide becomes PAN_TILT_SLIDE. Any other value takes the
     * else branch and returns NONE, so an unlisted setup never throws here.
     */
    override fun parseConfiguration(configuration: LibHeadModuleMk2_EdlSetup_t): EdelConfiguration = when (configuration) {
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndDolly -> EdelConfiguration.PAN_TILT_DOLLY
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndSlide -> EdelConfiguration.PAN_TILT_SLIDE
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTilt -> EdelConfiguration.PAN_TILT
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndDolly -> EdelConfiguration.PAN_DOLLY
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndSlide -> EdelConfiguration.PAN_SLIDE
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanOnly -> EdelConfiguration.PAN_ONLY
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndDolly -> EdelConfiguration.TILT_DOLLY
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndSlide -> EdelConfiguration.TILT_SLIDE
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltOnly -> EdelConfiguration.TILT_ONLY
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndJib -> EdelConfiguration.PAN_JIB
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndJib -> EdelConfiguration.PAN_TILT_JIB
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndJib -> EdelConfiguration.TILT_JIB
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_JibOnly -> EdelConfiguration.JIB_ONLY
        // Each JibPlus variant maps to its own JIBPLUS entry, not to the matching plain JIB entry.
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_JibPlusOnly -> EdelConfiguration.JIBPLUS_ONLY
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndJibPlus -> EdelConfiguration.PAN_JIBPLUS
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndJibPlus -> EdelConfiguration.PAN_TILT_JIBPLUS
        LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndJibPlus -> EdelConfiguration.TILT_JIBPLUS
        else -> EdelConfiguration.NONE
    }

}
