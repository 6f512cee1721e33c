package com.lornetec.edelkroneapp;

import static org.junit.Assert.assertEquals;

import com.lornetec.edelkroneapp.fragments.EdelFragmentType;
import com.lornetec.edelkroneapp.stubs.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each family's connection: from the start (MainActivity launched, smart pairing tapped) the app
 * scans, pairs and connects to the device stand-in, and shows the first screen the device's status
 * calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    @Test
    public void head() throws Exception {
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, AppHarness.firstScreen("HeadPlsPr", true, null));
        // a head whose firmware is older than the app's minimum opens the firmware screen
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE, AppHarness.firstScreen("HeadOne", true, "0.0"));
    }

    @Test
    public void slider() throws Exception {
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDER_ONE_CALIBRATING, AppHarness.firstScreen("SldrOne", false, null));
    }

    @Test
    public void dolly() throws Exception {
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, AppHarness.firstScreen("DollyPlsPr", true, null));
    }

    @Test
    public void jib() throws Exception {
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, AppHarness.firstScreen("JibONE", true, null));
    }

    @Test
    public void focusMotor() throws Exception {
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION, AppHarness.firstScreen("FocusPlsPr", false, null));
    }

    @Test
    public void controller() throws Exception {
        assertEquals(EdelFragmentType.EDEL_FRAGMENT_TYPE_REMOTE_CONTROLLER, AppHarness.firstScreen("EdlCtrl", true, null));
    }
}
