/*
 * Minimum Esp and Stm major and minor versions, with firmware entries for each.
 */
package com.lornetec.edelkroneapp.bluetooth

data class FirmwareDeviceEntry(val minimumEspMajor:Int, val minimumEspMinor:Int, val minimumStmMajor:Int, val minimumStmMinor:Int, val versionsEsp:Array<FirmwareEntry>, val versionsStm:Array<FirmwareEntry>)
