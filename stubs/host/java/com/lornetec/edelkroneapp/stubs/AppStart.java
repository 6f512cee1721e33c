/*
 * AppStart is the start command: it runs the app in its host, Robolectric, with the device
 * stand-in and the server replacement (AppHarness), as a phone would run it. It launches
 * LornetecApplication and MainActivity as the manifest does, lets the app scan, pair and connect
 * to the device the settings pick, then prints which screen shows and saves a screenshot of it to
 * target/screenshot-<device>.png.
 *
 *   mvn -o -B -q test-compile exec:exec@start -Ddevice=HeadPlsPr [-Dcalibrated=false] [-Dfirmware=0.0] [-Dtrace=true]
 *
 * main() runs the Robolectric-run method start() through JUnitCore and exits (Robolectric leaves
 * a non-daemon main thread behind). Not a test: its name does not end in Test.
 */
package com.lornetec.edelkroneapp.stubs;

import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager;
import com.lornetec.edelkroneapp.fragments.EdelFragmentType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppHarness h = AppHarness.fromSettings();
        String name = h.deviceState.model.advName;
        System.out.println("device: " + h.deviceState.model + ", firmware " + h.deviceState.fwMajor + "." + h.deviceState.fwMinor
            + (h.deviceState.calibrated ? ", calibrated" : ", not calibrated") + "; server " + h.server.baseUrl());
        try {
            h.launch();
            System.out.println("screen: " + h.screen() + " (before pairing)");
            h.tapSmartPairing();
            h.runUntil(() -> h.device.isConnected() && h.screen() != EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH, 30000);
            h.run(2000);
            EdelFragmentType screen = h.screen();
            System.out.println("connected: " + h.device.isConnected() + " to "
                + EdelBluetoothManager.INSTANCE.getConnectedEdelDevice().getClass().getSimpleName());
            System.out.println("commands the device answered: " + h.deviceState.received.size());
            if ("true".equals(DeviceState.setting("trace", "false"))) {
                for (String c : h.deviceState.received) System.out.println("  " + c);
            }
            System.out.println("screen: " + screen);
            File png = h.screenshot(new File("target/screenshot-" + name + ".png"));
            System.out.println("screenshot: " + png.getPath());
        } finally {
            h.stop();
        }
    }
}
