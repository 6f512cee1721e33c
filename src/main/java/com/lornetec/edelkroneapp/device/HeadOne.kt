/*
 * Maps the head module's setup enum onto the app's EdelConfiguration values and fixes the firmware
 * file names for this model; everything else is inherited from HeadDevice.
 */
package com.lornetec.edelkroneapp.device

import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_EdlSetup_t

class HeadOne(initParams: EdelDeviceInitParams) : HeadDevice(initParams) {

    companion object {
        /**
         * Compile-time constant in the companion, so it can be read from the class without
         * building a device.
         */
        const val advName = "HeadOne"
    }

    /**
     * Each listed setup maps one-to-one onto a configuration; for example, PanTiltAndSlide gives
     * PAN_TILT_SLIDE and JibPlusOnly gives JIBPLUS_ONLY. Any value not listed falls through to
     * NONE instead of throwing. Callers therefore have to treat NONE as an unrecognised setup
     * rather than as a real axis layout. A new setup value needs its own branch here, or it will
     * silently report NONE.
     */
    override fun parseConfiguration(configuration: LibHeadModuleMk2_EdlSetup_t): EdelConfiguration {
        return when (configuration) {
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
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_JibPlusOnly -> EdelConfiguration.JIBPLUS_ONLY
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanAndJibPlus -> EdelConfiguration.PAN_JIBPLUS
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_PanTiltAndJibPlus -> EdelConfiguration.PAN_TILT_JIBPLUS
            LibHeadModuleMk2_EdlSetup_t.LibHeadModuleMk2_EdlSetup_TiltAndJibPlus -> EdelConfiguration.TILT_JIBPLUS
            else -> EdelConfiguration.NONE
        }
    }

    /**
     * Both file names are constant strings chosen per model, so a firmware update for this class
     * always asks for the HeadOne images.
     */
    override fun getEsp32FirmwareBinFileName() = "esp32_headone.bin"
    override fun getFirmwareBinFileName() = "_latestHeadOneFirmware.bin"

}
