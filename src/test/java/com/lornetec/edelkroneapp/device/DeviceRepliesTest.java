/*
 * Checks that a status, version and settings reply, built by FrameCodec for each device family,
 * passes the family's checksum and lands in the shared EdelStateManager singleton. Each family is
 * made connected through EdelBluetoothManager, then fed through its own handleNotification.
 * Because the state is shared and never cleared between calls, the loop nulls it before each
 * family, and the last assertions read values left by earlier feeds.
 */
package com.lornetec.edelkroneapp.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lornetec.edelkroneapp.EdelStateManager;
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager;
import com.lornetec.edelkroneapp.nativestub.FrameCodec;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The replies each device family sends reach the app's state through its own handleNotification:
 * status into EdelStatus, version into EdelVersionData, settings into EdelSettings(Status).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepliesTest {

    @BeforeClass
    public static void loadNativeLib() throws Exception {
        // Class.forName initialises MainActivity, so its static initialisers have run before any
        // device parses a frame.
        Class.forName("com.lornetec.edelkroneapp.MainActivity");
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Takes alternating key and value arguments; keys must be Strings, and an odd count throws
        // on the missing value. LinkedHashMap keeps the fields in the order given.
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static void feed(EdelDevice device, byte[] reply) {
        short[] data = new short[reply.length];
        // Each byte widens to a short with its sign, so a byte 0xFF becomes -1, not 255.
        for (int i = 0; i < reply.length; i++) data[i] = reply[i];
        // Asserting the checksum first separates a malformed frame from a failure in the parse
        // that follows.
        assertTrue("checksum", device.controlChecksum(data));
        device.handleNotification(RuntimeEnvironment.getApplication(), data);
    }

    @Test
    public void everyFamilyFillsStatusVersionAndSettings() {
        EdelDeviceInitParams params = new EdelDeviceInitParams(0, 0, 0, 0, 0, 0, 0, 0, 0);
        EdelDevice[] devices = {new HeadPlus(params), new SlideModule(params), new DollyOne(params),
            new JibOne(params), new FocusPlusPro(params)};
        // lib, version and slots line up with devices by index: status parsers are named from lib,
        // version parsers differ per family.
        String[] lib = {"libHeadModuleMk2", "libSlideModule", "libDolly", "libJibOne", "libFocusPlus"};
        String[] version = {"libHeadModuleMk2_headVersionParse", "libSlideModule_versionInfo_parse",
            "libDolly_versionInfo_parse", "libJibOne_versionInfo_parse", "libFocusPlus_versionInfoParse"};
        // Two families report their valid flags under locationsValid, yet all are read back
        // through getKeyposeValid.
        String[] slots = {"keyposeValid", "locationsValid", "keyposeValid", "locationsValid", "keyposeValid"};
        EdelStateManager state = EdelStateManager.INSTANCE;
        for (int i = 0; i < devices.length; i++) {
            EdelBluetoothManager.INSTANCE.setConnectedEdelDevice(devices[i]);
            // Nulling the three state fields first means a non-null result proves this family's
            // reply filled it.
            state.setGeneralStatus(null);
            state.setVersionInfo(null);
            state.setSettingsStatus(null);

            feed(devices[i], FrameCodec.reply(lib[i] + "_statusParse",
                map("batteryLevel", 77, slots[i], new short[] {1, 0, 1, 0, 0, 0})));
            assertNotNull(lib[i], state.getGeneralStatus());
            assertEquals(lib[i], 77f, state.getGeneralStatus().getBatteryLevel(), 0.01f);
            // Element 2 of {1, 0, 1, 0, 0, 0} is 1.
            assertEquals(lib[i], 1, state.getGeneralStatus().getKeyposeValid()[2]);

            feed(devices[i], FrameCodec.reply(version[i], map("firmwareVersionMajor", 9, "firmwareVersionMinor", 42,
                "hardwareVersionMajor", 1, "hardwareVersionMinor", 2)));
            assertEquals(lib[i], 9, state.getVersionInfo().getFirmwareVersionMajor());
            assertEquals(lib[i], 42, state.getVersionInfo().getFirmwareVersionMinor());
        }

        // Only the head family's settings reply is checked; it fills both getSettingsStatus and
        // getSettings.
        EdelBluetoothManager.INSTANCE.setConnectedEdelDevice(devices[0]);
        feed(devices[0], FrameCodec.reply("libHeadModuleMk2_settingsParse", map("autoPowerOff_sec", 600,
            "laser_xOffset_ind", 4, "sensor_zOffset_ind", 1.5f)));
        assertEquals(600, state.getSettingsStatus().getAutoPowerOff());
        assertEquals(4, state.getSettings().getLaserHorizontalOffset());
        assertEquals(1.5f, state.getSettings().getSensorZOffset(), 0f);
        // No version reply is fed here, so this reads the hardwareVersionMajor of 1 left by the
        // last loop pass.
        assertEquals(Integer.valueOf(1), state.getVersionInfo().getHardwareVersionMajor());
    }
}
