/*
 * One firmware version: major, minor, checksum, changelog and its compatibility relations.
 */
package com.lornetec.edelkroneapp.bluetooth

data class FirmwareEntry(val versionMajor:Int, val versionMinor:Int, val checksum:Long, val changelog:String, val compatibleFirmwares:Array<FirmwareRelationEntry>)
