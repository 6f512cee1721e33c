package com.lornetec.edelkroneapp.bluetooth

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders scan records from the strongest signal to the weakest
class RssiDescendingComparator<T : EdelScanRecord> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // The arguments are swapped so that a higher RSSI, such as -40, sorts before a lower one,
        // such as -70.
        return compareValues(o1.rssi, o.rssi)
    }
}
