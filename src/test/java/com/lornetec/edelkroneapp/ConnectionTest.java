package com.lornetec.edelkroneapp;

import static org.junit.Assert.assertEquals;

import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.stubs.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jib's connection: from the start (MainActivity launched, smart pairing tapped) the app
 * scans, pairs and connects to the device stand-in, and shows the first screen the device's status
 * calls for. The other families connect the same way at the start of their jobs' tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    @Test
    public void jib() throws Exception {
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, AppHarness.firstScreen("JibONE", true, null));
    }
}
