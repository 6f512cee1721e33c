package com.lornetec.edelkroneapp.bluetooth

import com.lornetec.edelkroneapp.lib.EdlConfig_t
import com.lornetec.edelkroneapp.lib.EdlDevice_t

/**
 * <p>A single device: its MAC address, device information and configuration.</p>
 */
data class EdelSingleBundle(val macAddrss: ShortArray, val device: EdlDevice_t, val config: EdlConfig_t)
