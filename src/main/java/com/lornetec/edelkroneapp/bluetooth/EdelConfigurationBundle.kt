package com.lornetec.edelkroneapp.bluetooth

import com.lornetec.edelkroneapp.lib.EdlSetup_t

/**
 * Group id and setup of a configuration, together with the bundles of its peer devices.
 */
data class EdelConfigurationBundle(val groupId: Int, val setup: EdlSetup_t, val peerDevicesArray:Array<EdelSingleBundle>?)
