/*
 * Checks that MovingFilterList's average ignores a single outlying value and that clear empties
 * its history.
 */
package com.lornetec.edelkroneapp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signal filter that smooths a scanned device's RSSI (EdelScanRecord) for the device lists. */
@RunWith(RobolectricTestRunner.class)
public class MovingFilterListTest {

    private static MovingFilterList filled(int value) {
        MovingFilterList list = new MovingFilterList();
        // Thirty-two equal values fill the list before the spike is added.
        for (int i = 0; i < 32; i++) {
            list.append(value);
        }
        return list;
    }

    @Test
    public void singleSpikeIsDroppedAndTheWindowAverages() {
        MovingFilterList list = filled(-64);
        assertEquals(-64, list.getAverage());

        list.append(-10);
        list.append(-64);
        // An average still at -64 shows the lone -10 was not counted.
        assertEquals(-64, list.getAverage());

        list.clear();
        list.append(-32);
        // A single value after clear averages to itself, so nothing older remains.
        assertEquals(-32, list.getAverage());
    }
}
