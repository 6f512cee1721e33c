/*
 * Minimum compatible major and minor version for the device named by a string.
 */
package com.lornetec.edelkroneapp.bluetooth

data class FirmwareRelationEntry(val device:String, val minimumCompatibleMajor:Int, val minimumCompatibleMinor:Int)
