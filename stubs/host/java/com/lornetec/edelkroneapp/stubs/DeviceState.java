/*
 * DeviceState stands in for the firmware of one motion-control device (a head, slider, dolly, jib,
 * focus motor or the remote controller): what the device keeps and how it answers each command
 * frame the app writes. DeviceStandIn carries the frames over Robolectric's Bluetooth shadows.
 *
 * The device keeps a plain status that the commands change: its state, axis positions, stored
 * keyposes (locations), targets and remote positions with their unique ids, calibrated flags,
 * settings values, its group and setup, and a running timelapse, stop motion, 360, sequencer or
 * record whose progress advances by one step each time the app polls that mode's status. Frames
 * are decoded and encoded with the native-lib stand-in's wire format (nativestub/FrameCodec).
 * Queries are answered with their own reply; every other command with the device's general
 * status, so the screen shows the outcome at once. The device computes nothing the app computes:
 * planned shot counts, durations and the setup come from the command's own arguments. What the
 * device works out itself it works out here: the firmware images it receives (kept, checked against
 * the CRC the app sends, and from then on reported as the version whose firmwareData.json CRC they
 * have), the sequencer's move durations (from the poses and speeds), and its own procedures (a
 * Slider One's self-calibration, a dolly path's curve), which step on by status polls.
 *
 * Settings (system properties): device (advertised name, default HeadPlsPr), calibrated (false
 * gives a device that reports its axes uncalibrated), firmware (the device firmware as
 * major.minor; default the latest in assets/firmwareData.json).
 */
package com.lornetec.edelkroneapp.stubs;

import com.lornetec.edelkroneapp.lib.EdlDevice_t;
import com.lornetec.edelkroneapp.lib.LibHeadModuleMk2_RemoteDeviceType;
import com.lornetec.edelkroneapp.nativestub.FrameCodec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceState {

    /** The protocol family a model speaks; the controller has none beyond IO-ctrl. */
    public enum Kind { HEAD, SLIDE, DOLLY, JIB, FOCUS, CONTROLLER }

    /** One advertised model. */
    public static final class Model {
        public final String advName;
        public final Kind kind;
        /** The model's key in assets/firmwareData.json. */
        public final String firmwareKey;
        /** Characteristic UUIDs: READ, WRITE, IO_CTRL, IO_CTRL_READ (null: none). */
        public final String[] uuids;

        Model(String advName, Kind kind, String firmwareKey, String[] uuids) {
            this.advName = advName;
            this.kind = kind;
            this.firmwareKey = firmwareKey;
            this.uuids = uuids;
        }

        @Override public String toString() {
            return advName + " (" + kind.name().toLowerCase() + ")";
        }
    }

    // The characteristics each device exposes (no service UUID is read by the app).
    static final String[] UUIDS = {
        "c2720639-bdfc-4b8e-896d-b5bea0479976", "5a861ccb-687b-459a-af01-347792f07a0c",
        "7da5b2e6-071c-4601-9fde-ecaf291d0a04", "eaa8212a-3551-4e98-adeb-0b68957a215a"};
    static final String[] OLD_HEAD_UUIDS = {
        "57092482-7dff-11e8-adc0-fa7ae01bbebc", "5709231a-7dff-11e8-adc0-fa7ae01bbebc",
        "570935ea-7dff-11e8-adc0-fa7ae01bbebc", "eaa8212a-3551-4e98-adeb-0b68957a215a"};
    static final String[] OLD_SLIDE_UUIDS = {
        "6f99b79a-af83-47d4-849a-844fc61d4e17", "6bc7f3e6-e34e-4cf0-86c7-5205a57cd965",
        "95c512d7-97be-499b-ab25-0d9c3a29ff82", null};

    /** Every advertised name the app knows, with its family. */
    public static final Map<String, Model> MODELS = new LinkedHashMap<>();
    static {
        model("HeadPlsPr", Kind.HEAD, "HeadPlusPro", UUIDS);
        model("HeadMdlv20", Kind.HEAD, "HeadPlus", UUIDS);
        model("HeadPlsV2", Kind.HEAD, "HeadPlusV2", UUIDS);
        model("HeadPlsPr2", Kind.HEAD, "HeadPlusProV2", UUIDS);
        model("HeadOne", Kind.HEAD, "HeadOne", UUIDS);
        model("PanPRO", Kind.HEAD, "PanPro", UUIDS);
        model("HeadMdlv2", Kind.HEAD, "HeadPlus", OLD_HEAD_UUIDS);
        model("HeadMdlPr", Kind.HEAD, "HeadPlusPro", OLD_HEAD_UUIDS);
        model("SldMdlV3", Kind.SLIDE, "SlideModuleV3", UUIDS);
        model("SldMdlV2", Kind.SLIDE, "SlideModule", UUIDS);
        model("SldrOne", Kind.SLIDE, "SliderOne", UUIDS);
        model("SldrOnePr", Kind.SLIDE, "SliderOnePro", UUIDS);
        model("SliderPlus", Kind.SLIDE, "SlideModuleV1", OLD_SLIDE_UUIDS);
        model("DollyPlsPr", Kind.DOLLY, "DollyPlusPro", UUIDS);
        model("DollyPls", Kind.DOLLY, "DollyPlus", UUIDS);
        model("DollyOne", Kind.DOLLY, "DollyOne", UUIDS);
        model("JibONE", Kind.JIB, "JibOne", UUIDS);
        model("FocusPlsPr", Kind.FOCUS, "FocusPlusPro", UUIDS);
        model("EdlCtrl", Kind.CONTROLLER, "Controller", UUIDS);
    }

    static void model(String name, Kind kind, String key, String[] uuids) {
        MODELS.put(name, new Model(name, kind, key, uuids));
    }

    public static Model model(String advName) {
        Model m = MODELS.get(advName);
        if (m == null) throw new IllegalArgumentException("unknown device " + advName + "; one of " + MODELS.keySet());
        return m;
    }

    /** A frame to send back and the channel it goes on. */
    public static final class Reply {
        public final boolean ioctl;
        public final byte[] frame;

        Reply(boolean ioctl, byte[] frame) {
            this.ioctl = ioctl;
            this.frame = frame;
        }
    }

    /** Family-specific names of the status fields the commands change. */
    static final class Names {
        final String lib, status, version, settings, slots, config, stateEnum, calibrated, timelapse, stopmotion,
            stopmotionBusy, mode360, mode360Busy, aimIndex, startIndex, timelapseStatus, stopmotionStatus;

        Names(String... n) {
            lib = n[0]; status = n[1]; version = n[2]; settings = n[3]; slots = n[4]; config = n[5];
            stateEnum = n[6]; calibrated = n[7]; timelapse = n[8]; stopmotion = n[9]; stopmotionBusy = n[10];
            mode360 = n[11]; mode360Busy = n[12]; aimIndex = n[13]; startIndex = n[14];
            timelapseStatus = n[15]; stopmotionStatus = n[16];
        }
    }

    static Names names(Kind kind) {
        switch (kind) {
            case HEAD: return new Names("libHeadModuleMk2", "libHeadModuleMk2_statusParse", "libHeadModuleMk2_headVersionParse",
                "libHeadModuleMk2_settingsParse", "keyposeValid", "configuration", "LibHeadModuleMk2_HeadState_", "headCalibrated",
                "timelapseRunning", "stopmotionRunning", "stopmotionBusy", "mode360_running", "mode360_busy",
                "currentKeyposeAimIndex", "currentKeyposeStartIndex", "libHeadModuleMk2_timelapseStatusParse",
                "libHeadModuleMk2_stopmotionStatusParse");
            case SLIDE: return new Names("libSlideModule", "libSlideModule_statusParse", "libSlideModule_versionInfo_parse",
                "libSlideModule_settingsParse", "locationsValid", "configuration", "LibSlideModule_SliderState_", "isCalibrated",
                "isTimelapseRunning", "isStopmotionRunning", "stopmotionBusy", null, null, "sliderEndIndex", "slideStartIndex",
                "libSlideModule_timelapseStatusParse", "libSlideModule_stopmotionStatusParse");
            case DOLLY: return new Names("libDolly", "libDolly_statusParse", "libDolly_versionInfo_parse", "libDolly_settingsParse",
                "keyposeValid", "edlSetup", "LibDolly_DollyState_", null, "isTimelapseRunning", "isStopmotionRunning",
                "stopmotionBusy", "mode360_running", "mode360_busy", "keyposeAimIndex", "keyposeStartIndex",
                "libDolly_timelapseStatusParse", "libDolly_stopmotionStatusParse");
            case JIB: return new Names("libJibOne", "libJibOne_statusParse", "libJibOne_versionInfo_parse", "libJibOne_settingsParse",
                "locationsValid", "configuration", "LibJibOne_JibOneState_", "isCalibrated", "isTimelapseRunning",
                "isStopmotionRunning", "stopmotionBusy", null, null, "sliderEndIndex", "slideStartIndex",
                "libJibOne_timelapseStatusParse", "libJibOne_stopmotionStatusParse");
            case FOCUS: return new Names("libFocusPlus", "libFocusPlus_statusParse", "libFocusPlus_versionInfoParse",
                "libFocusPlus_settingsParse", "keyposeValid", "configuration", "LibFocusPlus_State_", null, null, null, null,
                null, null, "keyposeCurrentAimIndex", "keyposeCurrentStartIndex", null, null);
            default: return null;
        }
    }

    public static final int SLOTS = 6, REMOTE_SLOTS = 3, UNGROUPED = 0xFFFF, MOVE_POLLS = 10;
    static final int NO_DEVICE = 21;   // EdlDevice_None
    static final int NO_CONFIG = 8;    // EdlConfig_None

    public final Model model;
    final Names n;
    final String mac;

    // ---- the plain status
    public final Map<String, Object> status = new LinkedHashMap<>();
    public final Map<String, Object> settings = new LinkedHashMap<>();
    public final Map<String, Object> timelapse = new LinkedHashMap<>();
    public final Map<String, Object> stopmotion = new LinkedHashMap<>();
    public final Map<String, Object> mode360 = new LinkedHashMap<>();
    public final Map<String, Object> record = new LinkedHashMap<>();
    public final Map<String, Object> sequencer = new LinkedHashMap<>();
    public final Map<String, Object> lensLearn = new LinkedHashMap<>();
    /** Axis positions: pan_deg, tilt_deg, slider_cm, focus_cm, focus_enc, jibPan_deg, jibTilt_deg. */
    public final Map<String, Object> pose = new LinkedHashMap<>();
    public final long[] slotIds = new long[SLOTS];
    public final long[] targetIds = new long[SLOTS];
    public final long[] remoteIds = new long[REMOTE_SLOTS];
    @SuppressWarnings("unchecked")
    public final Map<String, Object>[] slotPoses = new Map[SLOTS];
    @SuppressWarnings("unchecked")
    public final Map<String, Object>[] targetPoses = new Map[SLOTS];
    public int groupId = UNGROUPED;
    public int setup = 0;
    public final List<int[]> peers = new ArrayList<>();   // {device, config} in the order added
    public int fwMajor, fwMinor, espMajor, espMinor, wifiChannel = 1;
    public float timelapseFps = 25f, keyposeMoveDuration_sec = 5f;
    public boolean calibrated;
    /** assets/firmwareData.json: each model's versions and their images' CRCs; null without it. */
    JSONObject firmwareData;
    /** The main chip's and the radio's images as the device receives them. */
    final ByteArrayOutputStream image = new ByteArrayOutputStream(), radioImage = new ByteArrayOutputStream();
    /** Every command received, decoded ("function(args)"), for the tests and the log. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    // what a running move does on each poll
    int moveSteps;
    Map<String, Object> moveTo;
    int busyPolls;
    int calibrationPolls;
    String calibrationDone;

    public DeviceState(Model model, boolean calibrated, int[] firmware, int[] esp) {
        this.model = model;
        this.n = names(model.kind);
        this.calibrated = calibrated;
        int h = Math.abs(model.advName.hashCode());
        // The address is built from a hash of the advertised name, so two devices of the same
        // model get the same address here. Real Bluetooth hardware carries its own address
        // whatever its model.
        this.mac = String.format("C0:DE:%02X:%02X:%02X:%02X", (h >> 24) & 0x7F, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
        fwMajor = firmware[0];
        fwMinor = firmware[1];
        espMajor = esp[0];
        espMinor = esp[1];
        for (String axis : new String[] {"pan_deg", "tilt_deg", "slider_cm", "focus_cm", "jibPan_deg", "jibTilt_deg"}) pose.put(axis, 0f);
        pose.put("focus_enc", 0);
        initStatus();
        initModes();
    }

    /** The device the settings pick: -Ddevice, -Dcalibrated, -Dfirmware. */
    public static DeviceState fromSettings(Map<String, String> assetsJson) {
        return of(setting("device", "HeadPlsPr"), !"false".equals(setting("calibrated", "true")),
            setting("firmware", null), assetsJson);
    }

    /** A system property; unset, empty or an unresolved Maven expression ("${device}") gives the default. */
    public static String setting(String name, String fallback) {
        String v = System.getProperty(name);
        return v == null || v.isEmpty() || v.startsWith("${") ? fallback : v;
    }

    /**
     * A device of the given model. firmware "major.minor" or null for the latest version that
     * firmwareData.json (the app's assets, passed in as text under its file name) lists.
     */
    public static DeviceState of(String advName, boolean calibrated, String firmware, Map<String, String> assetsJson) {
        Model m = model(advName);
        int[] stm = {0, 10};
        int[] esp = {0, 10};
        String json = assetsJson == null ? null : assetsJson.get("firmwareData.json");
        JSONObject root = null;
        if (json != null) {
            try {
                root = new JSONObject(json);
                JSONObject entry = root.optJSONObject(m.firmwareKey);
                if (entry != null) {
                    stm = latest(entry.optJSONArray("versionsStm"), stm);
                    esp = latest(entry.optJSONArray("versionsEsp"), esp);
                }
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException("firmwareData.json: " + e.getMessage(), e);
            }
        }
        if (firmware != null && !firmware.isEmpty()) {
            String[] p = firmware.split("\\.");
            stm = new int[] {Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0};
        }
        DeviceState d = new DeviceState(m, calibrated, stm, esp);
        d.firmwareData = root;
        return d;
    }

    static int[] latest(JSONArray versions, int[] fallback) throws org.json.JSONException {
        if (versions == null || versions.length() == 0) return fallback;
        JSONObject last = versions.getJSONObject(versions.length() - 1);
        return new int[] {last.getInt("versionMajor"), last.getInt("versionMinor")};
    }

    /** Reads an asset of the app (firmwareData.json) as text. */
    public static String readAll(InputStream in) throws java.io.IOException {
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public String mac() {
        return mac;
    }

    public short[] macBytes() {
        String[] p = mac.split(":");
        short[] b = new short[6];
        for (int i = 0; i < 6; i++) b[i] = (short) Integer.parseInt(p[i], 16);
        return b;
    }

    // ------------------------------------------------------------------ initial status

    void initStatus() {
        status.clear();
        if (n == null) return;
        status.put(n.slots, new short[SLOTS]);
        status.put(n.config, 0);
        status.put("state", n.stateEnum + "Idle");
        status.put(n.aimIndex, -1);
        status.put(n.startIndex, -1);
        short cal = (short) (calibrated ? 1 : 0);
        switch (model.kind) {
            case HEAD:
                // The battery level is a fixed number that never changes here, unlike a real
                // battery-powered device, whose reported charge drains with use.
                status.put("batteryLevel", 86);
                status.put("uiState", "LibHeadModuleMk2_UiState_Keypose");
                status.put("headCalibrated", cal);
                status.put("targetValid", new short[SLOTS]);
                status.put("remotePosValid", new short[REMOTE_SLOTS]);
                status.put("currentTargetIndex", -1);
                status.put("currentRemotePosAimIndex", -1);
                status.put("currentRemotePosStartIndex", -1);
                status.put("inclineMode", "LibHeadModuleMk2_InclineMode_Flat");
                status.put("parkMode", "LibHeadModuleMk2_ParkMode_Idle");
                status.put("remoteDeviceType", "LibHeadModuleMk2_RemoteDeviceType_None");
                status.put("remoteDevicesConnectionOK", 1);
                status.put("haveLaserModule", model.advName.startsWith("HeadPlsPr") || model.advName.equals("HeadMdlPr") ? 1 : 0);
                status.put("lensCalibrated", cal);
                status.put("isSimpleFocusCalibrationDone", cal);
                status.put("focusDirectionCalibrationDone", cal);
                status.put("keyposeMoveRatio", 0f);
                break;
            case SLIDE:
                status.put("batteryLevel", 78f);
                status.put("isCalibrated", cal);
                status.put("inclineMode", "LibSlideModule_InclineMode_Flat");
                status.put("parkMode", "LibSlideModule_ParkMode_Idle");
                status.put("placementType", "LibSlideModule_PlacementType_OnTripod_ModuleLeftSide");
                status.put("poisiton_relative", 0.5f);
                pose.put("slider_cm", 30f);
                // a Slider One calibrates itself, running to its ends, when it finds itself uncalibrated
                if (!calibrated && model.advName.startsWith("SldrOne")) calibrate("isCalibrated", n.stateEnum + "Positioning");
                break;
            case DOLLY:
                status.put("batteryLevel", 74f);
                status.put("pathType", "LibDolly_StandardCircleType_Slide");
                status.put("pathCreateState", "LibDolly_PathCreateState_Idle");
                status.put("haveValidPath", cal);
                break;
            case JIB:
                status.put("batteryLevel", 81f);
                status.put("isCalibrated", cal);
                status.put("hardLimit_isValid", cal);
                status.put("a0_ind", calibrated ? 20 : 0);
                status.put("setupAngle_deg", calibrated ? 10f : 0f);
                status.put("poisiton_relative", 0.5f);
                break;
            case FOCUS:
                status.put("batteryLevel", 90f);
                status.put("isBrushlessCalibrated", cal);
                status.put("islensCalibrated", cal);
                status.put("isSimpleFocusCalibrationDone", cal);
                status.put("focusDirectionCalibrationDone", cal);
                status.put("lensLearningState", "LibFocusPlus_LensLearningState_Idle");
                break;
            default:
        }
        for (int i = 0; i < SLOTS; i++) {
            slotPoses[i] = null;
            targetPoses[i] = null;
        }
        settings.put("autoPowerOff_sec", 1800);
        settings.put("isBuzzerMuted", 0);
        settings.put("triggerDuration_ms", 250);
        settings.put("laser_xOffset_ind", 0);
        settings.put("laser_zOffset_ind", 0);
        settings.put("laser_zOffset_ind_v2", 0f);
        settings.put("sensor_xOffset_ind", 0f);
        settings.put("sensor_yOffset_ind", 0f);
        settings.put("sensor_zOffset_ind", 0f);
        settings.put("periodicWakeup_sec", 0L);
    }

    void initModes() {
        timelapse.clear();
        stopmotion.clear();
        mode360.clear();
        record.clear();
        sequencer.clear();
        lensLearn.clear();
        sequencer.put("keypose_slots", new int[] {255, 255, 255, 255, 255, 255});   // six slots, 255 empty (as the app reads them)
        sequencer.put("speed", new float[5]);
        sequencer.put("motionDuration_sec", new float[5]);
        sequencer.put("movingTo", -1);
        sequencer.put("isAtInitialPosition", 1);
        lensLearn.put("lastInsertResult", 0);
    }

    // ------------------------------------------------------------------ answers

    /** Answers one whole frame written on WRITE (ioctl false) or IO_CTRL (ioctl true). */
    public synchronized List<Reply> answer(byte[] frame, boolean ioctl) {
        List<Reply> out = new ArrayList<>();
        FrameCodec.Command c = FrameCodec.decodeCommand(frame);
        if (c == null) {
            // Raw bootloader bytes (firmware update): acknowledged with the code the app checks.
            received.add("raw " + frame.length + " bytes");
            out.add(new Reply(ioctl, FrameCodec.ack(rawAckCode(frame))));
            return out;
        }
        received.add(c.toString());
        String fn = c.function == null ? "?" : c.function;
        if (c.family == FrameCodec.Family.MOCO_F || c.family == null) {
            byte[] r = moco(c, fn);
            if (r != null) out.add(new Reply(ioctl, r));
            return out;
        }
        if (model.kind == Kind.CONTROLLER) {
            out.add(new Reply(ioctl, FrameCodec.ack(c.familyCode, c.opcode, 1)));
            return out;
        }
        String op = fn.substring(fn.indexOf('_') + 1);
        byte[] r = family(c, op);
        out.add(new Reply(ioctl, r != null ? r : statusReply()));
        return out;
    }

    /** After the erase command the bootloader takes raw frames as image data, up to the CRC frame. */
    boolean flashErased;
    /** The bootloader's answer to a CRC that is not the image's. */
    static final int CRC_REFUSED = 0;

    int rawAckCode(byte[] b) {
        int first = b[0] & 0xFF;
        if (flashErased) {
            if (first == 'c' && b.length == 5) {
                // the image's CRC (big-endian): a wrong one is refused and the image not taken
                long crc = ((b[1] & 0xFFL) << 24) | ((b[2] & 0xFF) << 16) | ((b[3] & 0xFF) << 8) | (b[4] & 0xFF);
                CRC32 own = new CRC32();
                own.update(image.toByteArray());
                if (crc != own.getValue()) return CRC_REFUSED;
                flashErased = false;
                int[] v = versionOf("versionsStm", image.toByteArray());
                if (v != null) {
                    fwMajor = v[0];
                    fwMinor = v[1];
                }
                return 1;
            }
            image.write(b, 0, b.length);
            return 2;                  // a firmware chunk, whatever its first byte
        }
        if (first == 0xC0) return 1;   // start
        if (first == 'p') return 5;    // page size
        if (first == 'd') {            // erase
            flashErased = true;
            image.reset();
            return 3;
        }
        if (first == 'c' || first == 'a') return 1;
        return 2;                      // a firmware chunk
    }

    // ---- bundle / IO-ctrl

    byte[] moco(FrameCodec.Command c, String fn) {
        switch (fn) {
            case "libLornetecMoco_groupIdSelfSet":
                groupId = num(c.arg(0));
                peers.clear();
                return ioctlStatus();
            case "libLornetecMoco_addPeer":
                groupId = num(c.arg(3));
                peers.add(new int[] {num(c.arg(1)), num(c.arg(2))});
                return ioctlStatus();
            case "libLornetecMoco_ioctlStatusGet":
                return ioctlStatus();
            case "libLornetecMoco_canbusAutoPair":
            case "libLornetecMoco_canbusInfoGet":
                return FrameCodec.reply("libLornetecMoco_canbusInfoParse", map(
                    "canbusPairState", "LibLornetecMoco_CanbusPairState_Connected",
                    "canbusPairError", "LibLornetecMoco_CanbusPairError_None"));
            case "libLornetecMoco_wifiChannelSet":
                wifiChannel = num(c.arg(0));
                return ioctlStatus();
            case "libLornetecMoco_wifiInfoGet":
                return FrameCodec.reply("libLornetecMoco_wifiInfoParse", map("wifiChannel", wifiChannel));
            case "libLornetecMoco_numericLimitGet":
                return FrameCodec.reply("libLornetecMoco_numericLimitParse", map("isDataReady", 1, "setup", setup));
            case "ioctl_esp32Erase":
                radioImage.reset();
                return FrameCodec.ack(c.familyCode, 0, 1);
            case "ioctl_esp32Data":
                for (Object x : c.args) radioImage.write(num(x));
                return FrameCodec.ack(c.familyCode, 0, 1);
            case "ioctl_esp32UpdateFinish":
                radio(radioImage.toByteArray());
                return FrameCodec.ack(c.familyCode, 0, 1);
            case "ioctl_resetLock":
            case "ioctl_baudRateStart":
            case "ioctl_baudRateFinish":
            case "ioctl_esp32UpdateStart":
                return FrameCodec.ack(c.familyCode, 0, 1);
            default:
                return ioctlStatus();
        }
    }

    /** A radio image written to the radio (over BLE, or over Wi-Fi by the EspTouch stand-in): the radio runs it from then on. */
    public synchronized void radio(byte[] written) {
        int[] v = versionOf("versionsEsp", written);
        if (v != null) {
            espMajor = v[0];
            espMinor = v[1];
        }
    }

    /**
     * The version of the firmwareData.json entry (of this model, in "versionsStm" or "versionsEsp")
     * whose CRC is the image's; the image may be followed by erased flash (0xFF, as the last radio
     * frame is padded), so the longest start of the written bytes with a listed CRC is the image.
     */
    int[] versionOf(String list, byte[] written) {
        JSONObject entry = firmwareData == null ? null : firmwareData.optJSONObject(model.firmwareKey);
        JSONArray versions = entry == null ? null : entry.optJSONArray(list);
        if (versions == null) return null;
        int[] found = null;
        CRC32 crc = new CRC32();
        for (byte b : written) {
            crc.update(b);
            for (int i = 0; i < versions.length(); i++) {
                JSONObject v = versions.optJSONObject(i);
                if (v.optLong("checksum") == crc.getValue()) found = new int[] {v.optInt("versionMajor"), v.optInt("versionMinor")};
            }
        }
        return found;
    }

    byte[] ioctlStatus() {
        int[] dev = new int[SLOTS];
        int[] conf = new int[SLOTS];
        Arrays.fill(dev, NO_DEVICE);
        Arrays.fill(conf, NO_CONFIG);
        for (int i = 0; i < peers.size() && i < SLOTS; i++) {
            dev[i] = peers.get(i)[0];
            conf[i] = peers.get(i)[1];
        }
        return FrameCodec.reply("libLornetecMoco_ioctlStatusParse", map(
            "groupID", groupId, "esp32FirmwareVersionMajor", espMajor, "esp32FirmwareVersionMinor", espMinor,
            "groupMember_dev", dev, "groupMember_conf", conf, "wifiChannel", wifiChannel, "autoConnectEnabled", 1));
    }

    // ---- the device's own family

    byte[] statusReply() {
        Map<String, Object> s = new LinkedHashMap<>(status);
        s.put(n.config, setup);
        return FrameCodec.reply(n.status, s);
    }

    byte[] versionReply() {
        return FrameCodec.reply(n.version, map("firmwareVersionMajor", fwMajor, "firmwareVersionMinor", fwMinor,
            "hardwareVersionMajor", 1, "hardwareVersionMinor", 0,
            "uniqueID_High", 0x4544L, "uniqueID_Mid", (long) model.advName.hashCode() & 0xFFFF, "uniqueID_Low", 1L));
    }

    byte[] family(FrameCodec.Command c, String op) {
        String lib = c.family.prefix;
        switch (op) {
            // queries
            case "statusGet":
                stepMove();
                return statusReply();
            case "headVersionGet": case "versionInfo_get": case "versionInfoGet":
                return versionReply();
            case "settingsGet": case "settingsRead":
                return settingsReply();
            case "configurationSet":
                setup = num(c.arg(0));
                status.put("state", n.stateEnum + "Idle");
                return null;
            case "configurationClear":
                setup = 0;
                return null;
            case "remoteVersionGet":
                if (lib.equals("libJibOne")) {
                    return FrameCodec.reply("libJibOne_remoteVersionParse", map("readyFlag", 1, "remoteDevice0_type", 255));
                }
                return FrameCodec.reply("libHeadModuleMk2_remoteVersionParse", remoteVersions());
            case "slaveFirmwareVersionGet":
                return FrameCodec.reply("libHeadModuleMk2_slaveFirmwareVersionParse", map());
            case "remoteDeviceTypeGet": {
                // one byte: the module on the cable, as the status names it
                Object type = status.get("remoteDeviceType");
                int t = type instanceof String ? FrameCodec.enumValue(LibHeadModuleMk2_RemoteDeviceType.class, (String) type) : num(type);
                return FrameCodec.frame(FrameCodec.HEAD | FrameCodec.REPLY,
                    FrameCodec.responseType(FrameCodec.Family.HEAD_F, "RemoteDeviceTypeResponse"), new byte[] {(byte) t});
            }
            case "visionSettingsDataGet":
                return FrameCodec.reply("libHeadModuleMk2_visionSettingsDataParse", map());
            case "timelapseFpsGet":
                return FrameCodec.reply(lib + "_timelapseFpsParse", timelapseFps);
            case "keyposeMoveDurationGet": case "keyposeTempDurationArgumentTransfer":
                return FrameCodec.reply("libHeadModuleMk2_keyposeMoveDurationParse", durationOf(c));
            case "targetTransitionDurationGet":
                return FrameCodec.reply("libHeadModuleMk2_targetTransitionDurationParse", keyposeMoveDuration_sec);
            case "remotePositionMoveDurationGet":
                return FrameCodec.reply("libHeadModuleMk2_remotePositionMoveDurationParse", keyposeMoveDuration_sec);
            case "keyposeUniqueIdGet":
                if (lib.equals("libHeadModuleMk2")) {
                    int i = num(c.arg(0));
                    return FrameCodec.reply("libHeadModuleMk2_keyposeUniqueIdParse", map("index", i, "uniqueID", slotIds[clampSlot(i)]));
                }
                return FrameCodec.reply(FrameCodec.replyParserFor(c.function), (Object) slotIds.clone());
            case "uniqueIdGet":
                return FrameCodec.reply(FrameCodec.replyParserFor(c.function), (Object) slotIds.clone());
            case "targetUniqueIdGet": {
                int i = num(c.arg(0));
                return FrameCodec.reply("libHeadModuleMk2_targetUniqueIdParse", map("index", i, "uniqueID", targetIds[clampSlot(i)]));
            }
            case "remotePosUniqueIdGet": {
                int i = num(c.arg(0));
                return FrameCodec.reply("libHeadModuleMk2_remoteUniqueIdParse", map("index", i,
                    "uniqueID", remoteIds[Math.max(0, Math.min(REMOTE_SLOTS - 1, i))]));
            }
            case "numericControlRead":
                return numericReadout(c, lib, num(c.arg(0)));
            case "timelapseStatusGet":
                stepTimelapse();
                return FrameCodec.reply(lib + "_timelapseStatusParse", new LinkedHashMap<>(timelapse));
            case "stopmotionStatusGet":
                stepBusy();
                return FrameCodec.reply(lib + "_stopmotionStatusParse", new LinkedHashMap<>(stopmotion));
            case "stopmotionShotListGet": {
                int total = num(stopmotion.get("shotCounterTotalPlanned"));
                short[] shots = new short[Math.min(total, 200)];
                for (int i = 0; i < shots.length && i < num(stopmotion.get("shotCounterUntil")); i++) shots[i] = 1;
                return FrameCodec.reply(lib + "_stopmotionShotListParse", (Object) shots);
            }
            case "mode360GetStatus":
                step360();
                return FrameCodec.reply(lib + "_mode360ParseStatus", new LinkedHashMap<>(mode360));
            case "recordStatusGet":
                stepRecord();
                return FrameCodec.reply("libHeadModuleMk2_recordStatusParse", new LinkedHashMap<>(record));
            case "sequencerStatusGet":
                stepSequencer();
                return FrameCodec.reply("libHeadModuleMk2_sequencerStatusParse", new LinkedHashMap<>(sequencer));
            case "lensLearnStatusGet":
                return FrameCodec.reply(lib + "_lensLearnStatusParse", new LinkedHashMap<>(lensLearn));
            case "lensLearnCommand":
                action(c, op, lib);
                // a keyframe distance is answered with the lens learning status, which carries its insert result
                return num(c.arg(0)) == 3 ? FrameCodec.reply(lib + "_lensLearnStatusParse", new LinkedHashMap<>(lensLearn)) : null;
            default:
                action(c, op, lib);
                return null;
        }
    }

    /** The model of each module a head's status can name on its cable (LibHeadModuleMk2_RemoteDeviceType_*). */
    static final Map<String, String> CABLE_MODELS = new LinkedHashMap<>();
    static {
        String[] m = {"SlideModule", "SliderPlus", "SlideModuleV2", "SldMdlV2", "SlideModuleV3", "SldMdlV3",
            "SliderOneV2", "SldrOne", "SliderOneProV2", "SldrOnePr", "DollyPlus", "DollyPls", "DollyPlusPro", "DollyPlsPr",
            "DollyOne", "DollyOne", "JibOne", "JibONE"};
        for (int i = 0; i < m.length; i += 2) CABLE_MODELS.put("LibHeadModuleMk2_RemoteDeviceType_" + m[i], m[i + 1]);
    }

    /**
     * The head's remote version answer: the modules its status reports, each with its type and the
     * newest firmware firmwareData.json lists for it; slot 0 the slide, dolly or jib on the cable,
     * slot 1 the focus motor; 255 an empty slot.
     */
    Map<String, Object> remoteVersions() {
        Map<String, Object> r = map("readyFlag", 1, "remoteDevice0_type", 255, "remoteDevice1_type", 255, "remoteDevice2_type", 255);
        String cable = CABLE_MODELS.get(String.valueOf(status.get("remoteDeviceType")));
        if (cable != null) remoteVersion(r, 0, MODELS.get(cable));
        if (num(status.get("haveFocusPlusPro")) == 1) remoteVersion(r, 1, MODELS.get("FocusPlsPr"));
        return r;
    }

    void remoteVersion(Map<String, Object> r, int slot, Model m) {
        JSONObject entry = firmwareData == null ? null : firmwareData.optJSONObject(m.firmwareKey);
        int[] fw;
        try {
            fw = latest(entry == null ? null : entry.optJSONArray("versionsStm"), new int[] {0, 10});
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("firmwareData.json: " + e.getMessage(), e);
        }
        String p = "remoteDevice" + slot + "_";
        r.put(p + "type", FrameCodec.enumValue(EdlDevice_t.class, "EdlDevice_" + m.firmwareKey));
        r.put(p + "fwVerMajor", fw[0]);
        r.put(p + "fwVerMinor", fw[1]);
        r.put(p + "hwVerMajor", 1);
        r.put(p + "uniqueID_High", 0x4544L);
        r.put(p + "uniqueID_Mid", (long) m.advName.hashCode() & 0xFFFF);
        r.put(p + "uniqueID_Low", 2L + slot);
    }

    // ---- actions: they change the status, and the general status answers them

    void action(FrameCodec.Command c, String op, String lib) {
        Map<String, Object> s = c.struct();
        switch (op) {
            // slots
            case "keyposeStore": case "storeLocation":
                store(n.slots, slotIds, slotPoses, num(c.arg(0)), c.arg(1));
                break;
            case "keyposeDelete": case "deleteLocation":
                clear(n.slots, slotIds, slotPoses, num(c.arg(0)));
                break;
            case "targetLearn": {
                // by its argument: 0 laser on (the user marks the target, then confirms), 4 first
                // pose without focus (the user moves away, then confirms), 6 abort; the others learn it
                int i = num(s.get("ind"));
                int arg = num(s.get("argument"));
                if (arg == 0 || arg == 4) {
                    status.put("currentTargetIndex", i);
                    status.put("state", n.stateEnum + (arg == 0 ? "TargetLearningLaserOn" : "TargetLearningLearnWithoutFocus_MovedEnough"));
                } else {
                    if (arg != 6) store("targetValid", targetIds, targetPoses, i, s.get("uniqueID"));
                    status.put("currentTargetIndex", -1);
                    status.put("state", n.stateEnum + "Idle");
                }
                break;
            }
            case "targetDelete":
                clear("targetValid", targetIds, targetPoses, num(c.arg(0)));
                break;
            case "remotePositionStore": {
                int i = num(c.arg(0));
                if (i >= 0 && i < REMOTE_SLOTS) {
                    ((short[]) status.get("remotePosValid"))[i] = 1;
                    remoteIds[i] = lnum(c.arg(1));
                }
                break;
            }
            case "remotePositionDelete": {
                int i = num(c.arg(0));
                if (i >= 0 && i < REMOTE_SLOTS) {
                    ((short[]) status.get("remotePosValid"))[i] = 0;
                    remoteIds[i] = 0;
                }
                break;
            }
            case "numericControlSave": case "numericControlSave_withFocusValueInEncoder": case "numericControlSave_jibPlus": {
                int i = num(c.arg(0));
                Map<String, Object> p = new LinkedHashMap<>(pose);
                if (s != null) p.putAll(s);
                else if (lib.equals("libFocusPlus")) p.put(op.endsWith("Encoder") ? "focus_enc" : "focus_cm", c.arg(2));
                else if (op.endsWith("jibPlus")) { p.put("jibPan_deg", c.arg(2)); p.put("jibTilt_deg", c.arg(3)); }
                else p.put("slider_cm", c.arg(2));
                store(n.slots, slotIds, slotPoses, i, c.arg(1));
                if (i >= 0 && i < SLOTS) slotPoses[i] = p;
                break;
            }
            // moves
            case "keyposeMove": case "slide": case "slideFixedTime": case "keyposeSlide": {
                int start = num(first(s, "startIndex"));
                int aim = num(first(s, "aimIndex", "endIndex"));
                startMove(start, aim);
                break;
            }
            case "gotoLocation":
                startMove(num(status.get(n.aimIndex)), num(c.arg(0)));
                break;
            case "targetTransition": {
                int aim = num(s.get("aimIndex"));
                status.put("currentTargetIndex", aim);
                if (aim >= 0 && aim < SLOTS && targetPoses[aim] != null) pose.putAll(targetPoses[aim]);
                status.put("state", n.stateEnum + "TargetLocked");
                break;
            }
            case "targetDisengage": case "targetTransitionAbort":
                status.put("currentTargetIndex", -1);
                status.put("state", n.stateEnum + "Idle");
                break;
            case "remotePositionMove":
                status.put("currentRemotePosStartIndex", num(s.get("startIndex")));
                status.put("currentRemotePosAimIndex", num(s.get("aimIndex")));
                break;
            case "remotePositionMoveAbort":
                status.put("currentRemotePosAimIndex", -1);
                break;
            case "manualPanTilt": case "manualJibPanTilt":
                nudge(op.equals("manualPanTilt") ? "pan_deg" : "jibPan_deg", fnum(c.arg(0)));
                nudge(op.equals("manualPanTilt") ? "tilt_deg" : "jibTilt_deg", fnum(c.arg(1)));
                manualState(fnum(c.arg(0)) != 0 || fnum(c.arg(1)) != 0);
                break;
            case "manualSlide": case "manualSlide_fixedReflex": case "manualSlideFixedReflex": case "freeMove": case "dollyFreeMove":
                nudge(lib.equals("libFocusPlus") ? "focus_cm" : "slider_cm", fnum(c.arg(0)));
                manualState(fnum(c.arg(0)) != 0);
                break;
            case "manualFocus": case "dynamicMoveRelative": case "focusDistanceOffset_relativeSet":
                nudge("focus_cm", fnum(c.arg(0)));
                break;
            case "focusControlDirectDistance": case "focusDistanceOffset_directSet": case "numericControl_focusMove": case "numericControlMove":
                pose.put("focus_cm", fnum(c.arg(0)));
                break;
            case "numericControl_panMove": pose.put("pan_deg", fnum(c.arg(0))); break;
            case "numericControl_tiltMove": pose.put("tilt_deg", fnum(c.arg(0))); break;
            case "numericControl_sliderMove": pose.put("slider_cm", fnum(c.arg(0))); positionFromPose(); break;
            case "numericControl_jibPlusPanMove": pose.put("jibPan_deg", fnum(c.arg(0))); break;
            case "numericControl_jibPlusTiltMove": pose.put("jibTilt_deg", fnum(c.arg(0))); break;
            case "keyposeAbort": case "abortMotion": case "motionAbort": case "numericControl_moveStop": case "numericControlStop":
                moveSteps = 0;
                status.put("state", n.stateEnum + "Idle");
                status.put("isLocating", 0);
                break;
            case "uiStateChange":
                status.put("uiState", num(c.arg(0)));
                break;
            // timelapse
            case "timelapseStart":
                startTimelapse(s);
                break;
            case "timelapsePause":
                timelapse.put("pauseFlag", 1);
                break;
            case "timelapseResume":
                timelapse.put("pauseFlag", 0);
                break;
            case "timelapseStop": case "timelapseAbort":
                stopTimelapse();
                break;
            // stop motion
            case "stopmotionStart":
                stopmotion.clear();
                stopmotion.put("shotCounterTotalPlanned", Math.max(1, num(s.get("totalShotCountFixed"))));
                stopmotion.put("shotCounterUntil", 0);
                stopmotion.put("currentFrame", 0);
                status.put(n.stopmotion, 1);
                break;
            case "stopmotionCaptureAndGoNextFrame":
                stopmotion.put("shotCounterUntil", num(stopmotion.get("shotCounterUntil")) + 1);
                stopmotion.put("currentFrame", Math.min(num(stopmotion.get("currentFrame")) + 1,
                    num(stopmotion.get("shotCounterTotalPlanned"))));
                busy(n.stopmotionBusy);
                break;
            case "stopmotionCaptureAndStay":
                stopmotion.put("shotCounterUntil", num(stopmotion.get("shotCounterUntil")) + 1);
                busy(n.stopmotionBusy);
                break;
            case "stopmotionGoThisFrame":
                stopmotion.put("currentFrame", num(c.arg(0)));
                busy(n.stopmotionBusy);
                break;
            case "stopmotionAbort":
                status.put(n.stopmotion, 0);
                status.put(n.stopmotionBusy, 0);
                break;
            // 360
            case "mode360Start": {
                int total = s.containsKey("totalShotCount") ? num(s.get("totalShotCount"))
                    : num(s.get("panShotCountPerPass")) * Math.max(1, num(s.get("tiltPass")));
                mode360.clear();
                mode360.put("isAutomatic", num(s.get("isAutomatic")));
                mode360.put("shotCounterTotalPlanned", Math.max(1, total));
                mode360.put("shotCounterUntil", 0);
                status.put(n.mode360, 1);
                break;
            }
            case "mode360MoveAndShoot":
                mode360.put("shotCounterUntil", num(mode360.get("shotCounterUntil")) + 1);
                busy(n.mode360Busy);
                break;
            case "mode360Abort":
                status.put(n.mode360, 0);
                status.put(n.mode360Busy, 0);
                break;
            // sequencer
            case "sequencerModeEnable":
                status.put("sequencerModeEnabled", num(c.arg(0)));
                break;
            case "sequencerMove": {
                if (num(c.arg(0)) == 0 && s != null) {   // not a computation-only call
                    sequencer.put("keypose_slots", s.get("keypose_slots"));
                    sequencer.put("speed", s.get("speed"));
                    sequencer.put("isLoopEnabled", num(s.get("isLoopEnabled")));
                    sequencer.put("accelRatio", s.get("accelInRatio"));
                    sequencer.put("movingTo", 1);
                    sequencer.put("subSeq_percentageCompleted", 0f);
                    sequencer.put("isAtInitialPosition", 0);
                    status.put("state", n.stateEnum + "SequencerRunning");
                } else if (s != null) {
                    sequencer.put("keypose_slots", s.get("keypose_slots"));
                    sequencer.put("speed", s.get("speed"));
                    // the device keeps the loop and ease settings a computation-only call carries
                    sequencer.put("isLoopEnabled", num(s.get("isLoopEnabled")));
                    sequencer.put("accelRatio", s.get("accelInRatio"));
                }
                if (s != null) sequencer.put("motionDuration_sec", durations(s.get("keypose_slots"), s.get("speed")));
                break;
            }
            case "sequencerMoveAbort":
                sequencer.put("movingTo", -1);
                status.put("state", n.stateEnum + "Idle");
                break;
            case "sequencerRewind":
                sequencer.put("isAtInitialPosition", 1);
                sequencer.put("movingTo", -1);
                sequencer.put("subSeq_percentageCompleted", 0f);
                break;
            // record and playback
            case "recordStart":
                record.clear();
                record.put("currentRecordTime_sec", 0f);
                record.put("currentPlaybackTime_sec", 0f);
                status.put("recordRunning", 1);
                recordStartedAt = android.os.SystemClock.uptimeMillis();
                break;
            case "recordComplete":
                // the recording lasts from its start to now (its status is not polled while it runs)
                if (num(status.get("recordRunning")) == 1) {
                    record.put("currentRecordTime_sec", (android.os.SystemClock.uptimeMillis() - recordStartedAt) / 1000f);
                }
                status.put("recordRunning", 0);
                status.put("recordValid", 1);
                record.put("isSuitableForMotionWarper", 1);
                break;
            case "recordAbort":
                status.put("recordRunning", 0);
                status.put("recordValid", 0);
                break;
            case "recordPlaybackRestart":
                record.put("currentPlaybackTime_sec", 0f);
                status.put("recordPlaybackRunning", 1);
                break;
            case "recordPlaybackGotoInitialPose":
                record.put("currentPlaybackTime_sec", 0f);
                status.put("headMovedInRecordedState", 1);   // at the recording's start, ready to play
                break;
            case "recordPlaybackStop":
                status.put("recordPlaybackRunning", 0);
                break;
            case "recordPlaybackDelete":
                status.put("recordValid", 0);
                status.put("recordPlaybackRunning", 0);
                record.clear();
                break;
            // calibrations
            case "headCalibrate":
                status.put("headCalibrated", 1);
                break;
            case "calibrate":
                if (lib.equals("libSlideModule")) status.put("placementType", num(c.arg(0)));
                else {
                    status.put("a0_ind", num(c.arg(0)));
                    if (c.args.size() > 2) status.put("setupAngle_deg", c.arg(2));
                }
                status.put("isCalibrated", 1);
                break;
            case "calibrate_withoutSetupAngle":
                status.put("a0_ind", num(c.arg(0)));
                status.put("isCalibrated", 1);
                break;
            case "jiboneCalibrate": case "jiboneCalibrate_withoutSetupAngle":
                status.put("jibOne_a0_ind", num(c.arg(0)));
                if (c.args.size() > 2) status.put("jiboneSetupAngle_deg", c.arg(2));
                status.put("remoteModuleCalibrated", 1);
                break;
            case "hardLimitCalibrate":
                status.put("hardLimit_isValid", 1);
                break;
            case "hardLimitClear":
                status.put("hardLimit_isValid", 0);
                status.put("isCalibrated", 0);
                break;
            case "jiboneHardLimitCalibrate":
                status.put("jibOne_hardLimit_isValid", 1);
                break;
            case "remoteSlideModuleCalibrate":
                status.put("remoteModuleCalibrated", 1);
                break;
            case "brushlessCalibration":
                calibrate("isBrushlessCalibrated", n.stateEnum + "BrushlessCalibrating");
                break;
            case "simpleLensCalibration": case "simpleFocusCalibrationDo":
                // the focus motor runs to both ends of the lens, then reports the calibration done
                calibrate("isSimpleFocusCalibrationDone",
                    n.stateEnum + (model.kind == Kind.FOCUS ? "LensCalibrating" : "BasicCalibration_Search_Positive"));
                break;
            case "focusDirectionCalibration":
                status.put("focusDirectionCalibrationDone", 1);
                break;
            case "lensModelTransfer":
                status.put(model.kind == Kind.FOCUS ? "islensCalibrated" : "lensCalibrated", 1);
                break;
            case "focusBacklashCalibrationStart":
                status.put("state", n.stateEnum + "FocusBacklashCalibration");
                status.put("focusAutoCalib_trialCount", 0);
                break;
            case "focusBacklashCalibrationDoYouSeeMotion": {
                // one trial per answer; the calibration ends after its eighth trial
                int trials = num(status.get("focusAutoCalib_trialCount")) + 1;
                status.put("focusAutoCalib_trialCount", trials);
                if (trials >= 8) status.put("state", n.stateEnum + "Idle");
                break;
            }
            case "focusBacklashCalibrationAbort":
                status.put("state", n.stateEnum + "Idle");
                break;
            case "lensLearnCommand":
                lensLearn(c);
                break;
            // settings
            case "settingsBuzzerMutedSet":
                settings.put("isBuzzerMuted", num(c.arg(0)));
                break;
            case "settingsTriggerDurationSet":
                settings.put("triggerDuration_ms", num(c.arg(0)));
                break;
            case "settingsAutoPowerOffSet":
                settings.put("autoPowerOff_sec", num(c.arg(0)));
                break;
            case "periodicWakeupTimeSet":
                settings.put("periodicWakeup_sec", lnum(c.arg(0)));
                break;
            case "laserModule_xOffsetSet_byIndex": settings.put("laser_xOffset_ind", num(c.arg(1))); break;
            case "laserModule_zOffsetSet_byIndex": settings.put("laser_zOffset_ind", num(c.arg(1))); break;
            case "laserModule_zOffsetSet_byIndex_v2": settings.put("laser_zOffset_ind_v2", fnum(c.arg(0))); break;
            case "sensor_xOffsetSet_byIndex": settings.put("sensor_xOffset_ind", fnum(c.arg(0))); break;
            case "sensor_yOffsetSet_byIndex": settings.put("sensor_yOffset_ind", fnum(c.arg(0))); break;
            case "sensor_zOffsetSet_byIndex": settings.put("sensor_zOffset_ind", fnum(c.arg(0))); break;
            case "highPowerMode_panTiltEnable": status.put("highPowerModePanTiltEnabled", num(c.arg(0))); break;
            case "highPowerSlideEnable": status.put("highPowerSlideEnabled", num(c.arg(0))); break;
            case "powerModeEnable": status.put("isPowerModeEnabled", num(c.arg(0))); break;
            case "inclineWarningConfirm": status.put("inclineWarning", 0); break;
            // dolly path
            case "pathCreate_startProcedure": case "dollyPathCreate_startProcedure":
                putPath(lib, "pathType", num(c.arg(0)));
                // an instant path is the dolly's pose as it stands: it is made at once
                if (num(c.arg(0)) == PATH_INSTANT) pathSteps(lib, "Idle");
                else pathState(lib, "WaitForInitalRotation");
                break;
            case "pathCreate_initialRotationOk": case "dollyPathCreate_initialRotationOk":
                pathState(lib, "InitialRotationConfirmed");
                // a curve rolls on to its second pose and waits there; a straight path is done
                if (num(status.get(lib.equals("libDolly") ? "pathType" : "dollyPathType")) == PATH_CURVE) {
                    pathSteps(lib, "CurveMovingToSecondPose", "CurveMovingToSecondPose", "CurveWaitingAtSecondPose");
                } else {
                    pathSteps(lib, "Idle");
                }
                break;
            case "pathCreate_headDolyOrientationOK": case "dollyPathCreate_headDolyOrientationOK":
                pathState(lib, "WaitForInitalRotation");
                break;
            case "pathCreate_curveFinalise": case "dollyPathCreate_curveFinalise": case "pathCreate_smartPathAddPoint":
                // back to the first pose; the curve is then the dolly's path
                if (op.contains("Finalise")) pathSteps(lib, "CurveReturnToInitialPose", "CurveReturnToInitialPose", "Idle");
                break;
            case "pathCreate_abort": case "dollyPathCreate_abort":
                pathSteps.clear();
                pathState(lib, "Idle");
                break;
            case "pathCreate_deleteCurrentPath": case "dollyPathCreate_deleteCurrentPath":
                putPath(lib, "valid", 0);
                break;
            case "pathRecover": case "dollyPathRecover":
                putPath(lib, "disturbed", 0);
                break;
            default:
                // other commands (trigger tests, vision, wifi, ...) leave the status as it is
        }
    }

    // ---- what the commands do to the status

    void store(String validField, long[] ids, Map<String, Object>[] poses, int i, Object uid) {
        if (i < 0 || i >= ids.length) return;
        short[] valid = (short[]) status.get(validField);
        if (valid == null) return;
        valid[i] = 1;
        ids[i] = uid == null ? 0 : lnum(uid);
        poses[i] = new LinkedHashMap<>(pose);
    }

    void clear(String validField, long[] ids, Map<String, Object>[] poses, int i) {
        if (i < 0 || i >= ids.length) return;
        short[] valid = (short[]) status.get(validField);
        if (valid != null) valid[i] = 0;
        ids[i] = 0;
        poses[i] = null;
    }

    void startMove(int start, int aim) {
        status.put(n.startIndex, start);
        status.put(n.aimIndex, aim);
        moveTo = aim >= 0 && aim < SLOTS ? slotPoses[aim] : null;
        moveSteps = MOVE_POLLS;
        status.put("state", n.stateEnum + movingState());
        status.put("movePercentage", 0f);
        status.put("keyposeMoveRatio", 0f);
        status.put("keyposeInitialLocationOk", 1);
    }

    String movingState() {
        switch (model.kind) {
            case HEAD: case FOCUS: return "KeyposeMoving";
            case DOLLY: return "PlannedMoving";
            default: return "Sliding";
        }
    }

    /** A running move advances a tenth each status poll and ends at the aim's pose. */
    void stepMove() {
        if (calibrationPolls > 0 && --calibrationPolls == 0) {
            status.put(calibrationDone, 1);
            status.put("state", n.stateEnum + "Idle");
        }
        stepPath();
        stepBusy();
        if (moveSteps <= 0) return;
        moveSteps--;
        // Progress here counts status polls: ten per move, whatever the distance or speed. A real
        // motor's move takes time set by how far and how fast its axes travel, not by how often
        // the app asks for status.
        float done = (MOVE_POLLS - moveSteps) / (float) MOVE_POLLS;
        status.put("movePercentage", done * 100f);
        status.put("keyposeMoveRatio", done);
        if (moveSteps == 0) {
            if (moveTo != null) pose.putAll(moveTo);
            positionFromPose();
            status.put("state", n.stateEnum + "Idle");
            status.put(n.startIndex, status.get(n.aimIndex));
        }
    }

    void manualState(boolean moving) {
        String st = model.kind == Kind.HEAD ? "Idle" : model.kind == Kind.DOLLY ? (moving ? "ManualSlideMoving" : "Idle")
            : model.kind == Kind.FOCUS ? (moving ? "ManualSlide" : "Idle") : (moving ? "ManualSlide" : "Idle");
        status.put("state", n.stateEnum + st);
    }

    void nudge(String axis, float speed) {
        pose.put(axis, fnum(pose.get(axis)) + speed);
        if (axis.equals("slider_cm")) positionFromPose();
    }

    void positionFromPose() {
        if (status.containsKey("poisiton_relative")) {
            float p = Math.max(0f, Math.min(1f, fnum(pose.get("slider_cm")) / 60f));
            status.put("poisiton_relative", p);
        }
    }

    void busy(String field) {
        if (field == null) return;
        status.put(field, 1);
        busyPolls = 1;
    }

    void stepBusy() {
        if (busyPolls > 0 && --busyPolls == 0) {
            if (n.stopmotionBusy != null) status.put(n.stopmotionBusy, 0);
            if (n.mode360Busy != null) status.put(n.mode360Busy, 0);
        }
    }

    /** A calibration runs for three status polls, then sets its flag; asking again meanwhile changes nothing. */
    void calibrate(String flag, String runningState) {
        if (calibrationPolls > 0 && flag.equals(calibrationDone)) return;
        status.put("state", runningState);
        calibrationDone = flag;
        calibrationPolls = 3;
    }

    void startTimelapse(Map<String, Object> cmd) {
        long howLong = lnum(cmd.get("howLongAreWeHereForSec"));
        int total = num(cmd.get("totalShotCountFixed"));
        float interval = fnum(cmd.get("intervalSecFixed"));
        if (total <= 0) total = interval > 0 ? Math.max(1, (int) (howLong / interval)) : (int) Math.max(1, howLong);
        timelapse.clear();
        timelapse.put("howLongAreWeHereForSec", howLong);
        timelapse.put("shotCounterTotalPlanned", total);
        timelapse.put("shotCounterUntil", 0);
        timelapse.put("startTimeEpoch", lnum(cmd.get("startEpoch")) != 0 ? lnum(cmd.get("startEpoch")) : System.currentTimeMillis() / 1000);
        timelapse.put("remainingTime_sec", howLong);
        timelapse.put("postponeTimeSec", lnum(cmd.get("postponeTimeSec")));
        timelapse.put("pauseFlag", 0);
        timelapse.put("totalPauseSec", 0);
        status.put(n.timelapse, 1);
        if (model.kind == Kind.SLIDE || model.kind == Kind.JIB) status.put("state", n.stateEnum + "Timelapsing");
    }

    void stopTimelapse() {
        status.put(n.timelapse, 0);
        status.put("state", n.stateEnum + "Idle");
    }

    /** One shot per timelapse status poll while running and not paused. */
    void stepTimelapse() {
        if (num(status.get(n.timelapse)) != 1 || num(timelapse.get("pauseFlag")) == 1) return;
        int total = num(timelapse.get("shotCounterTotalPlanned"));
        // A shot is counted once per timelapse status poll rather than once per elapsed interval.
        // A real timelapse fires at its set interval whether or not the app polls.
        int until = Math.min(total, num(timelapse.get("shotCounterUntil")) + 1);
        long howLong = lnum(timelapse.get("howLongAreWeHereForSec"));
        timelapse.put("shotCounterUntil", until);
        timelapse.put("remainingTime_sec", total == 0 ? 0 : howLong * (total - until) / total);
        if (until >= total) stopTimelapse();
    }

    /** An automatic 360 takes one shot per status poll. */
    void step360() {
        stepBusy();
        if (num(status.get(n.mode360)) != 1 || num(mode360.get("isAutomatic")) != 1) return;
        int total = num(mode360.get("shotCounterTotalPlanned"));
        int until = Math.min(total, num(mode360.get("shotCounterUntil")) + 1);
        mode360.put("shotCounterUntil", until);
        if (until >= total) status.put(n.mode360, 0);
    }

    /** When the running recording started (SystemClock.uptimeMillis). */
    long recordStartedAt;

    /** A recording grows by a second per poll; a playback runs to the recording's end. */
    void stepRecord() {
        if (num(status.get("recordRunning")) == 1) {
            // While recording, the time grows by one second per poll rather than by clock time, so
            // a real recording's length would differ. recordComplete overwrites this with the
            // clock time since recordStart.
            record.put("currentRecordTime_sec", fnum(record.get("currentRecordTime_sec")) + 1f);
        }
        if (num(status.get("recordPlaybackRunning")) == 1) {
            float t = fnum(record.get("currentPlaybackTime_sec")) + 1f;
            float end = fnum(record.get("currentRecordTime_sec"));
            record.put("currentPlaybackTime_sec", Math.min(t, end));
            if (t >= end) status.put("recordPlaybackRunning", 0);
        }
    }

    /** A running sequence advances a quarter of a segment per poll, through its slots in turn. */
    void stepSequencer() {
        int movingTo = num(sequencer.get("movingTo"));
        if (movingTo < 0) return;
        float pct = fnum(sequencer.get("subSeq_percentageCompleted")) + 25f;
        if (pct >= 100f) {
            int[] slots = (int[]) FrameCodec.toArray(sequencer.get("keypose_slots"), FrameCodec.Kind.I32, 6);
            int next = movingTo + 1;
            if (next >= slots.length || slots[next] < 0 || slots[next] == 255) {   // 255: an empty slot, as the app sends it
                if (num(sequencer.get("isLoopEnabled")) == 1) {
                    next = 1;
                } else {
                    sequencer.put("movingTo", -1);
                    sequencer.put("subSeq_percentageCompleted", 100f);
                    status.put("state", n.stateEnum + "Idle");
                    return;
                }
            }
            sequencer.put("movingTo", next);
            pct = 0f;
        }
        sequencer.put("subSeq_percentageCompleted", pct);
    }

    /** How far the device moves an axis in a second at full speed (a move's speed is a part of it). */
    static final float DEG_PER_SEC = 30f, CM_PER_SEC = 10f;

    /**
     * The sequencer's move durations: move i, from the pose in slot i to the one in slot i + 1, takes
     * the time its farthest-going axis needs at move i's speed; 0 where a slot holds no stored pose.
     */
    float[] durations(Object slotsArg, Object speedArg) {
        int[] slots = (int[]) FrameCodec.toArray(slotsArg, FrameCodec.Kind.I32, 6);
        float[] speed = (float[]) FrameCodec.toArray(speedArg, FrameCodec.Kind.F32, 5);
        float[] d = new float[5];
        for (int i = 0; i < d.length && i + 1 < slots.length; i++) {
            Map<String, Object> from = slots[i] >= 0 && slots[i] < SLOTS ? slotPoses[slots[i]] : null;
            Map<String, Object> to = slots[i + 1] >= 0 && slots[i + 1] < SLOTS ? slotPoses[slots[i + 1]] : null;
            if (from == null || to == null || i >= speed.length || speed[i] <= 0) continue;
            for (String axis : new String[] {"pan_deg", "tilt_deg", "jibPan_deg", "jibTilt_deg", "slider_cm"}) {
                float rate = (axis.endsWith("_cm") ? CM_PER_SEC : DEG_PER_SEC) * speed[i];
                d[i] = Math.max(d[i], Math.abs(fnum(to.get(axis)) - fnum(from.get(axis))) / rate);
            }
        }
        return d;
    }

    void lensLearn(FrameCodec.Command c) {
        String prefix = model.kind == Kind.FOCUS ? "LibFocusPlus_LensLearningState_" : "LibHeadModuleMk2_LensLearningState_";
        int cmd = num(c.arg(0));
        String next;
        switch (cmd) {
            case 0: next = "WaitingMacroConfirmation";              // start
                lensLearn.clear();
                lensLearn.put("lastInsertResult", 0);
                break;
            case 1: next = "WaitingForInfinityConfirmation"; break; // macro confirmed
            case 2: next = "WaitingForDistance"; break;             // infinity confirmed
            case 3: next = keyframe(fnum(c.arg(1))); break;         // a keyframe distance
            default: next = "Idle";
        }
        status.put("lensLearningState", prefix + next);
    }

    /** Keyframes a lens learning takes, and the focus travel they spread over. */
    static final int LENS_KEYFRAMES = 3, LENS_TRAVEL_ENC = 3000;

    /**
     * A keyframe distance (cm) at the focus position of keyframe "ind" (0 first): each must lie beyond
     * the last one (else RangeError, with that one as the minimum and no maximum, 99999); a negative
     * distance ("no way") ends the learning, as does the last keyframe. Returns the next state.
     */
    String keyframe(float distCm) {
        String result = model.kind == Kind.FOCUS ? "LibFocusPlus_LensModelDataInsertResult_" : "LibHeadModuleMk2_LensModelDataInsertResult_";
        if (distCm < 0) {
            lensLearn.put("lastInsertResult", result + "Finished");
            return "Idle";
        }
        float min = lensLearn.containsKey("dist_cm") ? fnum(lensLearn.get("dist_cm")) : 0f;
        if (distCm <= min) {
            lensLearn.put("lastInsertResult", result + "RangeError");
            lensLearn.put("minDist_cm", min);
            lensLearn.put("maxDist_cm", 99999f);
            return "WaitingForDistance";
        }
        int ind = lensLearn.containsKey("ind") ? num(lensLearn.get("ind")) + 1 : 0;
        lensLearn.put("ind", ind);
        lensLearn.put("dist_cm", distCm);
        lensLearn.put("pos_enc", (ind + 1) * LENS_TRAVEL_ENC / LENS_KEYFRAMES);
        lensLearn.put("travelDistance_enc", LENS_TRAVEL_ENC);
        lensLearn.put("lastInsertResult", result + "OK");
        return ind + 1 == LENS_KEYFRAMES ? "Idle" : "WaitingForDistance";
    }

    /** Path types as the start command gives them (LibDolly_DollyPathCreateType). */
    static final int PATH_CURVE = 2, PATH_INSTANT = 4;
    /** The path states a running path procedure goes through, one per status poll. */
    final java.util.ArrayDeque<String> pathSteps = new java.util.ArrayDeque<>();
    String pathLib;

    void pathSteps(String lib, String... states) {
        pathLib = lib;
        pathSteps.clear();
        pathSteps.addAll(Arrays.asList(states));
    }

    /** The next state of a path procedure; one that ends (back at Idle) leaves a valid path. */
    void stepPath() {
        String next = pathSteps.poll();
        if (next == null) return;
        pathState(pathLib, next);
        if (next.equals("Idle")) putPath(pathLib, "valid", 1);
    }

    void pathState(String lib, String state) {
        if (lib.equals("libDolly")) status.put("pathCreateState", "LibDolly_PathCreateState_" + state);
        else status.put("dollyPathCreateState", "LibHeadModuleMk2_PathCreateState_" + state);
    }

    void putPath(String lib, String what, int v) {
        boolean dolly = lib.equals("libDolly");
        switch (what) {
            case "pathType": status.put(dolly ? "pathType" : "dollyPathType", v); break;
            case "valid": status.put(dolly ? "haveValidPath" : "dollyHaveValidPath", v); break;
            default: status.put(dolly ? "pathDisturbed" : "dollyPathDisturbed", v);
        }
    }

    byte[] settingsReply() {
        return FrameCodec.reply(n.settings, new LinkedHashMap<>(settings));
    }

    float durationOf(FrameCodec.Command c) {
        Map<String, Object> s = c.struct();
        if (s != null && fnum(s.get("fixedDuration_sec")) > 0) return fnum(s.get("fixedDuration_sec"));
        return keyposeMoveDuration_sec;
    }

    byte[] numericReadout(FrameCodec.Command c, String lib, int index) {
        Map<String, Object> p = index >= 0 && index < SLOTS && slotPoses[index] != null ? slotPoses[index] : pose;
        String parser = FrameCodec.replyParserFor(c.function);
        switch (lib) {
            case "libHeadModuleMk2": {
                Map<String, Object> r = new LinkedHashMap<>(p);
                return FrameCodec.reply(parser, index, r);
            }
            case "libJibOne":
                return FrameCodec.reply(parser, index, p.get("slider_cm"), p.get("jibPan_deg"), p.get("jibTilt_deg"));
            case "libFocusPlus":
                return FrameCodec.reply(parser, index, p.get("focus_cm"), p.get("focus_enc"));
            default:
                return FrameCodec.reply(parser, index, p.get("slider_cm"));
        }
    }

    // ------------------------------------------------------------------ values

    int clampSlot(int i) {
        return Math.max(0, Math.min(SLOTS - 1, i));
    }

    static Object first(Map<String, Object> m, String... keys) {
        if (m == null) return -1;
        for (String k : keys) if (m.containsKey(k)) return m.get(k);
        return -1;
    }

    static int num(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return 0;
    }

    static long lnum(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : num(v);
    }

    static float fnum(Object v) {
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
