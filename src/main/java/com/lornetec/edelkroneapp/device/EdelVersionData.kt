/*
 * Holds firmware, optional hardware and identity details; remote1Data and remote2Data nest this
 * same type, so values can form a tree.
 */
package com.lornetec.edelkroneapp.device

data class EdelVersionData (
    val firmwareVersionMajor: Int,
    val firmwareVersionMinor: Int,
    val hardwareVersionMajor: Int? = null,
    val hardwareVersionMinor: Int? = null,
    val deviceType: String? = null,
    val deviceUUID: String? = null,
    val remote1Data: EdelVersionData? = null,
    val remote2Data: EdelVersionData? = null
)
