package com.lornetec.edelkroneapp.nativestub;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The wire format of the native-lib stand-in: one frame layout for every device family, shared by
 * the stand-in library (NativeLib, which builds the app's commands and parses the replies) and by a
 * device stand-in (which decodes the app's commands and encodes its replies with this class).
 *
 * <h2>Frame</h2>
 * <pre>
 *   byte 0        L      number of bytes before the checksum; the frame is L + 2 bytes long
 *   byte 1        family command: 0x31 head (libHeadModuleMk2), 0x32 slide (libSlideModule),
 *                        0x33 dolly (libDolly), 0x34 jib (libJibOne), 0x35 focus (libFocusPlus),
 *                        0x36 bundle/IO-ctrl (libLornetecMoco);
 *                        reply: the same code | 0x80 (0xB1 .. 0xB6); 0xBF system reply (ack)
 *   byte 2        opcode command: 1 + the index of the builder in its family's builder functions
 *                        sorted by name (see {@link #commandFunctions}); reply: the response type,
 *                        i.e. the value of the family's response enum (LibHeadModuleMk2_BleResponse_t,
 *                        LibSlideModule_SliderBleResponse_t, LibDolly_DollyBleResponse,
 *                        LibJibOne_JibOneBleResponse_t, LibFocusPlus_BleResponse_t,
 *                        LibLornetecMoco_Response_t)
 *   bytes 3..L-1  payload (below)
 *   bytes L, L+1  checksum, high byte first: CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF) of bytes 0..L-1
 * </pre>
 * This is the frame the app builds itself for IO-ctrl ([L, cmd, args..., ck, ck] with
 * {@code m_appendChecksum(buf, L)}): there byte 1 is the raw IO-ctrl command (11/12 baud-rate start and
 * finish, 13 reset lock/release, 200/201/202/203 ESP32 update start/erase/finish/image bytes), which no
 * family code uses. Frames travel as bytes 0..255; the app hands replies over sign-extended (0xC8 as -56), so every
 * reader masks with 0xFF. Frames are at most 256 bytes (the app's ShortArray(256)); those built here
 * stay within 250 (one BLE write at MTU 253).
 *
 * <h2>Ack</h2>
 * {@link #ack}: {@code [7, 0xBF, 0x01, echo family, echo opcode, status 0, code, ck, ck]} puts the ack code
 * at byte [6], where the app's firmware flow reads it (1 ACK and START_FIRMWARE_UPDATE, 5 page size,
 * 3 erase, 2 firmware chunk, 1 the image's CRC, 0 a CRC that is not the image's).
 *
 * <h2>Payload</h2>
 * The values follow one another, big-endian, with no padding:
 * <pre>
 *   Java short (uint8 natively) 1 byte unsigned     Java byte (int8)      1 byte signed
 *   boolean                    1 byte               enum field of a struct 1 byte (the enum value)
 *   int                        4 bytes signed       long (uint32 natively) 4 bytes unsigned
 *   float                      4 bytes IEEE 754     double                 8 bytes
 *   char                       2 bytes              String                 1 byte count + UTF-8
 *   array                      1 byte count + the elements
 *   struct                     its fields in alphabetical order of field name, each as above
 *                              (a nested struct inline)
 * </pre>
 * A command's payload is the builder's arguments after (short[] buffer, int[] len), in order; struct
 * arguments as structs; *ReturnVal_t arguments are outputs and are left out. An int argument that the
 * wrapper takes as an enum travels as 4 bytes. Lens models (a struct with numData) carry only the first
 * numData points of distance[] and position[] (at most {@value #MAX_LENS_POINTS}).
 * A reply's payload is the parse function's outputs after the frame argument, in order: holder arrays
 * (int[], float[], long[], short[]) as arrays, structs as structs; scalar inputs of a parse function
 * (settingsParse's isSWAC2Compatible) are not in it. Parsing is lenient: a missing tail leaves the
 * rest at its value; the family and type bytes are not checked by *Parse (only by responseTypeGet,
 * getPacketHeader, packetHeaderParse).
 * Advertising service data (UUID 0x0000, read by libLornetecMoco_advParse) is the payload of a
 * LibLornetecMoco_AdvData_t alone: no header, no checksum ({@link #advData}).
 *
 * <h2>Use from a device stand-in</h2>
 * <pre>
 *   FrameCodec.Command c = FrameCodec.decodeCommand(bytesWritten);   // null if not a frame
 *   c.function   e.g. "libHeadModuleMk2_statusGet" (or "ioctl_resetLock" for the app's raw IO-ctrl frames)
 *   c.args       the builder's arguments: Number, arrays, Map&lt;String,Object&gt; for structs
 *   FrameCodec.replyParserFor(c.function)   e.g. "libHeadModuleMk2_statusParse" (null if none)
 *   byte[] r = FrameCodec.reply("libHeadModuleMk2_statusParse", Map.of("uiState", "LibHeadModuleMk2_UiState_Keypose",
 *                                                                        "keyposeValid", new short[]{1,0,0,0,0,0}));
 *   byte[] r = FrameCodec.reply("libJibOne_numericControlParse", 2, 10.5f, 0f, 0f);   // holders: a Number or an array
 *   byte[] a = FrameCodec.ack(1);
 *   byte[] adv = FrameCodec.advData(Map.of("groupId", 0xFFFF, "setup", "EdlSetup_None", "mac", new short[]{1,2,3,4,5,6}));
 *   Map&lt;String,Object&gt; m = FrameCodec.decodeReply("libHeadModuleMk2_statusParse", frame);  // the inverse, for tests
 * </pre>
 * Struct values are maps from field name to value; a missing field is 0 (false, "", zero array).
 * Enum fields take an Integer, the lib enum constant itself, or the constant's name. Field names are
 * those of the lib struct (getX/setX without get/set, first letter lower case).
 * Numbering: every enum value is the constant's position in its lib/*.java declaration (the C layer
 * returns those from the X_get() getters), so it equals the Java ordinal.
 */
public final class FrameCodec {
    private FrameCodec() {}

    public static final String LIB_PACKAGE = "com.lornetec.edelkroneapp.lib.";

    /** Family byte of a command; a reply carries code | REPLY. */
    public static final int HEAD = 0x31, SLIDE = 0x32, DOLLY = 0x33, JIB = 0x34, FOCUS = 0x35, MOCO = 0x36;
    public static final int REPLY = 0x80;
    /** Family byte of the system reply (ack). */
    public static final int SYSTEM_REPLY = 0xBF;
    public static final int OP_ACK = 0x01;
    /** Largest frame (the app's command buffer is ShortArray(256)). */
    public static final int MAX_FRAME = 256;
    /** Largest frame built here: one BLE write at MTU 253. */
    public static final int MAX_BUILT_FRAME = 250;
    /** Points of a lens model that fit in one frame. */
    public static final int MAX_LENS_POINTS = 29;

    /** The app's own IO-ctrl commands (EdelDevice.kt), byte 1 of [L, cmd, args, ck, ck]. */
    public static final Map<Integer, String> IOCTL_COMMANDS;
    static {
        Map<Integer, String> m = new HashMap<>();
        m.put(11, "ioctl_baudRateStart");
        m.put(12, "ioctl_baudRateFinish");
        m.put(13, "ioctl_resetLock");        // arg 1 lock, 0 release
        m.put(200, "ioctl_esp32UpdateStart");
        m.put(201, "ioctl_esp32Erase");
        m.put(202, "ioctl_esp32UpdateFinish");
        m.put(203, "ioctl_esp32Data");       // radio image bytes
        IOCTL_COMMANDS = Collections.unmodifiableMap(m);
    }

    /** A device family: its code, the prefix of its functions, its JNI class and its response enum. */
    public enum Family {
        HEAD_F(HEAD, "libHeadModuleMk2", "libHeadModuleMk2JNI", "LibHeadModuleMk2_BleResponse_t"),
        SLIDE_F(SLIDE, "libSlideModule", "libSlideModuleJNI", "LibSlideModule_SliderBleResponse_t"),
        DOLLY_F(DOLLY, "libDolly", "libDollyJNI", "LibDolly_DollyBleResponse"),
        JIB_F(JIB, "libJibOne", "libJibOneJNI", "LibJibOne_JibOneBleResponse_t"),
        FOCUS_F(FOCUS, "libFocusPlus", "libFocusPlusJNI", "LibFocusPlus_BleResponse_t"),
        MOCO_F(MOCO, "libLornetecMoco", "libLornetecMocoJNI", "LibLornetecMoco_Response_t");

        public final int code;
        public final String prefix;
        public final String jniClass;
        public final String responseEnum;

        Family(int code, String prefix, String jniClass, String responseEnum) {
            this.code = code;
            this.prefix = prefix;
            this.jniClass = jniClass;
            this.responseEnum = responseEnum;
        }

        /** Prefix of the response enum's constants, e.g. "LibHeadModuleMk2_BleResponse_". */
        public String responsePrefix() {
            return (responseEnum.endsWith("_t") ? responseEnum.substring(0, responseEnum.length() - 2) : responseEnum) + "_";
        }

        public static Family ofCode(int code) {
            for (Family f : values()) if (f.code == code) return f;
            return null;
        }

        public static Family ofJniClass(String jni) {
            for (Family f : values()) if (f.jniClass.equals(jni)) return f;
            return null;
        }

        /** The family of a function by its name ("libslideModule_checksumControl" is the slide's). */
        public static Family ofFunction(String function) {
            if (function.equals("m_appendChecksum")) return MOCO_F;
            int u = function.indexOf('_');
            String p = (u < 0 ? function : function.substring(0, u)).toLowerCase(Locale.ROOT);
            for (Family f : values()) if (f.prefix.toLowerCase(Locale.ROOT).equals(p)) return f;
            return null;
        }
    }

    /** The parse function that reads each reply type (response-enum constant without its prefix). */
    private static final Map<String, String> REPLY_TYPES = new HashMap<>();
    /** The parse function that reads the reply to a query command. */
    private static final Map<String, String> QUERY_REPLIES = new HashMap<>();
    static {
        String[][] replies = {
            // head
            {"libHeadModuleMk2_statusParse", "GeneralStatus"},
            {"libHeadModuleMk2_headVersionParse", "HeadVersion"},
            {"libHeadModuleMk2_keyposeUniqueIdParse", "KeyposeUniqueIDResponse"},
            {"libHeadModuleMk2_targetUniqueIdParse", "TargetUniqueIDResponse"},
            {"libHeadModuleMk2_remoteUniqueIdParse", "RemotePositionUniqueIDResponse"},
            {"libHeadModuleMk2_keyposeMoveDurationParse", "KeyposeMoveDuration"},
            {"libHeadModuleMk2_targetTransitionDurationParse", "TargetTransitionDuration"},
            {"libHeadModuleMk2_remotePositionMoveDurationParse", "RemotePositionMoveDuration"},
            {"libHeadModuleMk2_recordStatusParse", "RecordStatusResponse"},
            {"libHeadModuleMk2_sequencerStatusParse", "SequencerStatus"},
            {"libHeadModuleMk2_timelapseStatusParse", "TimelapseStatusResponse"},
            {"libHeadModuleMk2_stopmotionStatusParse", "StopmotionStatusResponse"},
            {"libHeadModuleMk2_mode360ParseStatus", "Mode360StatusResponse"},
            {"libHeadModuleMk2_lensLearnStatusParse", "LensLearningStatusResponse"},
            {"libHeadModuleMk2_timelapseFpsParse", "TimelapseFPSResponse"},
            {"libHeadModuleMk2_settingsParse", "Settings"},
            {"libHeadModuleMk2_numericControlParse", "NumericValueReadout"},
            {"libHeadModuleMk2_remoteVersionParse", "RemoteVersion"},
            {"libHeadModuleMk2_stopmotionShotListParse", "StopmotionShotListResponse"},
            {"libHeadModuleMk2_slaveFirmwareVersionParse", "RemoteFirmwareVersionResponse"},
            {"libHeadModuleMk2_remoteDeviceTypeParse", "RemoteDeviceTypeResponse"},
            {"libHeadModuleMk2_visionSettingsDataParse", "VisionModuleSettingsData"},
            // slide
            {"libSlideModule_statusParse", "GeneralStatus"},
            {"libSlideModule_versionInfo_parse", "Version"},
            {"libSlideModule_uniqueIdParse", "SlidePosUniqueIDResponse"},
            {"libSlideModule_settingsParse", "Configuration"},
            {"libSlideModule_timelapseStatusParse", "TimelapseStatus"},
            {"libSlideModule_timelapseFpsParse", "TimelapseFPSReadback"},
            {"libSlideModule_stopmotionStatusParse", "StopmotionStatusResponse"},
            {"libSlideModule_numericControlParse", "NumericDataResponse"},
            {"libSlideModule_stopmotionShotListParse", "StopmotionShotListResponse"},
            // dolly
            {"libDolly_statusParse", "GeneralStatus"},
            {"libDolly_versionInfo_parse", "Version"},
            {"libDolly_keyposeUniqueIdParse", "KeyposeUniqueIDResponse"},
            {"libDolly_timelapseStatusParse", "TimelapseStatus"},
            {"libDolly_stopmotionStatusParse", "StopmotionStatus"},
            {"libDolly_mode360ParseStatus", "Mode360StatusResponse"},
            {"libDolly_numericControlParse", "NumericDataResponse"},
            {"libDolly_settingsParse", "Settings"},
            {"libDolly_stopmotionShotListParse", "StopmotionShotListResponse"},
            // jib
            {"libJibOne_statusParse", "GeneralStatus"},
            {"libJibOne_versionInfo_parse", "Version"},
            {"libJibOne_uniqueIdParse", "SlidePosUniqueIDResponse"},
            {"libJibOne_timelapseStatusParse", "TimelapseStatus"},
            {"libJibOne_timelapseFpsParse", "TimelapseFPSReadback"},
            {"libJibOne_stopmotionStatusParse", "StopmotionStatusResponse"},
            {"libJibOne_numericControlParse", "NumericDataResponse"},
            {"libJibOne_remoteVersionParse", "RemoteVersion"},
            {"libJibOne_settingsParse", "Configuration"},
            // focus
            {"libFocusPlus_statusParse", "GeneralStatus"},
            {"libFocusPlus_versionInfoParse", "Version"},
            {"libFocusPlus_settingsParse", "Settings"},
            {"libFocusPlus_uniqueIdParse", "KeyposeUniqueIDResponse"},
            {"libFocusPlus_numericControlParse", "NumericDataResponse"},
            {"libFocusPlus_lensLearnStatusParse", "LensLearningStatusResponse"},
            // bundle / IO-ctrl
            {"libLornetecMoco_ioctlStatusParse", "IoctlStatus"},
            {"libLornetecMoco_canbusInfoParse", "CanbusInfoReadout"},
            {"libLornetecMoco_wifiInfoParse", "WifiInfoReadout"},
            {"libLornetecMoco_numericLimitParse", "NumericLimitReadout"},
        };
        for (String[] r : replies) REPLY_TYPES.put(r[0], r[1]);
        String[][] queries = {
            {"libHeadModuleMk2_statusGet", "libHeadModuleMk2_statusParse"},
            {"libHeadModuleMk2_headVersionGet", "libHeadModuleMk2_headVersionParse"},
            {"libHeadModuleMk2_keyposeUniqueIdGet", "libHeadModuleMk2_keyposeUniqueIdParse"},
            {"libHeadModuleMk2_targetUniqueIdGet", "libHeadModuleMk2_targetUniqueIdParse"},
            {"libHeadModuleMk2_remotePosUniqueIdGet", "libHeadModuleMk2_remoteUniqueIdParse"},
            {"libHeadModuleMk2_keyposeMoveDurationGet", "libHeadModuleMk2_keyposeMoveDurationParse"},
            {"libHeadModuleMk2_keyposeTempDurationArgumentTransfer", "libHeadModuleMk2_keyposeMoveDurationParse"},
            {"libHeadModuleMk2_targetTransitionDurationGet", "libHeadModuleMk2_targetTransitionDurationParse"},
            {"libHeadModuleMk2_remotePositionMoveDurationGet", "libHeadModuleMk2_remotePositionMoveDurationParse"},
            {"libHeadModuleMk2_recordStatusGet", "libHeadModuleMk2_recordStatusParse"},
            {"libHeadModuleMk2_sequencerStatusGet", "libHeadModuleMk2_sequencerStatusParse"},
            {"libHeadModuleMk2_timelapseStatusGet", "libHeadModuleMk2_timelapseStatusParse"},
            {"libHeadModuleMk2_stopmotionStatusGet", "libHeadModuleMk2_stopmotionStatusParse"},
            {"libHeadModuleMk2_stopmotionShotListGet", "libHeadModuleMk2_stopmotionShotListParse"},
            {"libHeadModuleMk2_mode360GetStatus", "libHeadModuleMk2_mode360ParseStatus"},
            {"libHeadModuleMk2_lensLearnStatusGet", "libHeadModuleMk2_lensLearnStatusParse"},
            {"libHeadModuleMk2_timelapseFpsGet", "libHeadModuleMk2_timelapseFpsParse"},
            {"libHeadModuleMk2_settingsGet", "libHeadModuleMk2_settingsParse"},
            {"libHeadModuleMk2_numericControlRead", "libHeadModuleMk2_numericControlParse"},
            {"libHeadModuleMk2_remoteVersionGet", "libHeadModuleMk2_remoteVersionParse"},
            {"libHeadModuleMk2_slaveFirmwareVersionGet", "libHeadModuleMk2_slaveFirmwareVersionParse"},
            {"libHeadModuleMk2_remoteDeviceTypeGet", "libHeadModuleMk2_remoteDeviceTypeParse"},
            {"libHeadModuleMk2_visionSettingsDataGet", "libHeadModuleMk2_visionSettingsDataParse"},
            {"libSlideModule_statusGet", "libSlideModule_statusParse"},
            {"libSlideModule_versionInfo_get", "libSlideModule_versionInfo_parse"},
            {"libSlideModule_uniqueIdGet", "libSlideModule_uniqueIdParse"},
            {"libSlideModule_settingsRead", "libSlideModule_settingsParse"},
            {"libSlideModule_timelapseStatusGet", "libSlideModule_timelapseStatusParse"},
            {"libSlideModule_timelapseFpsGet", "libSlideModule_timelapseFpsParse"},
            {"libSlideModule_stopmotionStatusGet", "libSlideModule_stopmotionStatusParse"},
            {"libSlideModule_stopmotionShotListGet", "libSlideModule_stopmotionShotListParse"},
            {"libSlideModule_numericControlRead", "libSlideModule_numericControlParse"},
            {"libDolly_statusGet", "libDolly_statusParse"},
            {"libDolly_versionInfo_get", "libDolly_versionInfo_parse"},
            {"libDolly_keyposeUniqueIdGet", "libDolly_keyposeUniqueIdParse"},
            {"libDolly_settingsRead", "libDolly_settingsParse"},
            {"libDolly_timelapseStatusGet", "libDolly_timelapseStatusParse"},
            {"libDolly_stopmotionStatusGet", "libDolly_stopmotionStatusParse"},
            {"libDolly_stopmotionShotListGet", "libDolly_stopmotionShotListParse"},
            {"libDolly_mode360GetStatus", "libDolly_mode360ParseStatus"},
            {"libDolly_numericControlRead", "libDolly_numericControlParse"},
            {"libJibOne_statusGet", "libJibOne_statusParse"},
            {"libJibOne_versionInfo_get", "libJibOne_versionInfo_parse"},
            {"libJibOne_uniqueIdGet", "libJibOne_uniqueIdParse"},
            {"libJibOne_settingsRead", "libJibOne_settingsParse"},
            {"libJibOne_timelapseStatusGet", "libJibOne_timelapseStatusParse"},
            {"libJibOne_timelapseFpsGet", "libJibOne_timelapseFpsParse"},
            {"libJibOne_stopmotionStatusGet", "libJibOne_stopmotionStatusParse"},
            {"libJibOne_numericControlRead", "libJibOne_numericControlParse"},
            {"libJibOne_remoteVersionGet", "libJibOne_remoteVersionParse"},
            {"libFocusPlus_statusGet", "libFocusPlus_statusParse"},
            {"libFocusPlus_versionInfoGet", "libFocusPlus_versionInfoParse"},
            {"libFocusPlus_settingsRead", "libFocusPlus_settingsParse"},
            {"libFocusPlus_keyposeUniqueIdGet", "libFocusPlus_uniqueIdParse"},
            {"libFocusPlus_numericControlRead", "libFocusPlus_numericControlParse"},
            {"libFocusPlus_lensLearnStatusGet", "libFocusPlus_lensLearnStatusParse"},
            {"libLornetecMoco_ioctlStatusGet", "libLornetecMoco_ioctlStatusParse"},
            {"libLornetecMoco_canbusInfoGet", "libLornetecMoco_canbusInfoParse"},
            {"libLornetecMoco_canbusAutoPair", "libLornetecMoco_canbusInfoParse"},
            {"libLornetecMoco_wifiInfoGet", "libLornetecMoco_wifiInfoParse"},
            {"libLornetecMoco_numericLimitGet", "libLornetecMoco_numericLimitParse"},
        };
        for (String[] q : queries) QUERY_REPLIES.put(q[0], q[1]);
    }

    /** Fixed array lengths of struct fields (the C arrays' sizes, as the app uses them). */
    private static final Map<String, Integer> ARRAY_SIZES = new HashMap<>();
    static {
        Object[][] sizes = {
            {"*.keyposeValid", 6}, {"*.locationsValid", 6}, {"*.targetValid", 6}, {"*.remotePosValid", 3},
            {"*.visionModule_targetSlotIsValid", 6}, {"*.mac", 6},
            {"*.groupMember_dev", 6}, {"*.groupMember_conf", 6},
            {"*.motionWarperValues", 8}, {"*.timeWarperValues", 8},
            {"*.motionWarperPartialPercentages", 8}, {"*.timeWarperPartialSeconds", 8},
            {"*.keypose_slots", 6}, {"*.speed", 5}, {"*.motionDuration_sec", 5},
            {"*.distance", 512}, {"*.position", 512},
        };
        for (Object[] s : sizes) ARRAY_SIZES.put((String) s[0], (Integer) s[1]);
    }

    // ------------------------------------------------------------------------------------ checksum

    /** CRC-16/CCITT-FALSE of values[from .. from+len-1], each taken as a byte. */
    public static int crc16(short[] values, int from, int len) {
        int crc = 0xFFFF;
        for (int i = from; i < from + len; i++) {
            crc ^= (values[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
        }
        return crc;
    }

    /** m_appendChecksum: writes the checksum of buf[0..len-1] into buf[len], buf[len+1]; returns len + 2. */
    public static int appendChecksum(short[] buf, int len) {
        int crc = crc16(buf, 0, len);
        buf[len] = (short) ((crc >> 8) & 0xFF);
        buf[len + 1] = (short) (crc & 0xFF);
        return len + 2;
    }

    /** True if values[0..size-1] starts with a whole frame whose checksum matches. */
    public static boolean isFrame(short[] values, int size) {
        if (values == null || size < 3 || size > values.length) return false;
        int l = values[0] & 0xFF;
        if (l < 2 || l + 2 > size) return false;
        int crc = crc16(values, 0, l);
        return (values[l] & 0xFF) == (crc >> 8) && (values[l + 1] & 0xFF) == (crc & 0xFF);
    }

    public static boolean isFrame(byte[] bytes) {
        return bytes != null && isFrame(toShorts(bytes), bytes.length);
    }

    public static short[] toShorts(byte[] bytes) {
        short[] s = new short[bytes.length];
        for (int i = 0; i < bytes.length; i++) s[i] = (short) (bytes[i] & 0xFF);
        return s;
    }

    public static byte[] toBytes(short[] values, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) b[i] = (byte) values[i];
        return b;
    }

    /** A frame of the given family byte, opcode and payload, with its checksum. */
    public static byte[] frame(int familyByte, int opcode, byte[] payload) {
        int l = 3 + payload.length;
        if (l + 2 > MAX_FRAME) throw new IllegalArgumentException("frame too long: " + (l + 2) + " bytes");
        short[] s = new short[l + 2];
        s[0] = (short) l;
        s[1] = (short) (familyByte & 0xFF);
        s[2] = (short) (opcode & 0xFF);
        for (int i = 0; i < payload.length; i++) s[3 + i] = (short) (payload[i] & 0xFF);
        appendChecksum(s, l);
        return toBytes(s, l + 2);
    }

    /** The ack the firmware flow reads at byte [6]. */
    public static byte[] ack(int code) {
        return ack(0, 0, code);
    }

    public static byte[] ack(int echoFamily, int echoOpcode, int code) {
        return frame(SYSTEM_REPLY, OP_ACK, new byte[] {(byte) echoFamily, (byte) echoOpcode, 0, (byte) code});
    }

    // ------------------------------------------------------------------------------ type model

    /** How a value travels. */
    public enum Kind { U8, I8, BOOL, CHAR, I32, U32, F32, F64, ENUM, STRING, ARRAY, STRUCT }

    /** A struct field. */
    public static final class FieldSpec {
        public final String name;
        public final Kind kind;
        public final Kind elem;          // ARRAY: the element kind
        public final Class<?> javaType;  // JNI type of the field (short[], int, String, ...); STRUCT: long
        public final Class<?> enumClass; // ENUM: the lib enum
        public final String struct;      // STRUCT: the nested struct's name
        public final int fixedSize;      // ARRAY: the C array's size, or -1 if unknown

        FieldSpec(String name, Kind kind, Kind elem, Class<?> javaType, Class<?> enumClass, String struct, int fixedSize) {
            this.name = name;
            this.kind = kind;
            this.elem = elem;
            this.javaType = javaType;
            this.enumClass = enumClass;
            this.struct = struct;
            this.fixedSize = fixedSize;
        }

        @Override public String toString() {
            return name + ":" + kind + (elem != null ? "<" + elem + ">" : "") + (struct != null ? "<" + struct + ">" : "");
        }
    }

    /** One logical parameter of a native function; a (long cPtr, Struct proxy) pair counts as one STRUCT. */
    public static final class Param {
        public final Kind kind;
        public final Kind elem;
        public final Class<?> type;
        public final String struct;
        public final int rawIndex;

        Param(Kind kind, Kind elem, Class<?> type, String struct, int rawIndex) {
            this.kind = kind;
            this.elem = elem;
            this.type = type;
            this.struct = struct;
            this.rawIndex = rawIndex;
        }

        public boolean isOutputStruct() {
            return kind == Kind.STRUCT && struct.contains("ReturnVal");
        }
    }

    private static final String[] JNI_CLASSES = {
        "libHeadModuleMk2JNI", "libSlideModuleJNI", "libDollyJNI", "libJibOneJNI", "libFocusPlusJNI",
        "libLornetecMocoJNI", "libHeadModuleMk2UtilJNI", "libJibOneUtilJNI", "libFocusPlusUtilJNI",
    };

    private static final Map<String, Class<?>> CLASSES = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Method>> METHODS = new ConcurrentHashMap<>();
    private static final Map<String, String> STRUCT_JNI = new ConcurrentHashMap<>();
    private static final Map<String, List<FieldSpec>> SCHEMAS = new ConcurrentHashMap<>();
    private static final Map<String, List<Param>> SIGS = new ConcurrentHashMap<>();
    private static final Map<Family, List<String>> COMMANDS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> ENUM_VALUES = new ConcurrentHashMap<>();

    static Class<?> libClass(String simpleName) {
        return CLASSES.computeIfAbsent(simpleName, n -> {
            try {
                return Class.forName(LIB_PACKAGE + n, false, FrameCodec.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("no lib class " + n, e);
            }
        });
    }

    static Map<String, Method> jniMethods(String jniClass) {
        return METHODS.computeIfAbsent(jniClass, n -> {
            Map<String, Method> m = new TreeMap<>();
            for (Method x : libClass(n).getDeclaredMethods()) {
                if (Modifier.isNative(x.getModifiers())) m.put(x.getName(), x);
            }
            return m;
        });
    }

    static Method jniMethod(String jniClass, String method) {
        Method m = jniMethods(jniClass).get(method);
        if (m == null) throw new IllegalArgumentException("no native " + jniClass + "." + method);
        return m;
    }

    /** The JNI class that declares a function, from its name. */
    public static String jniClassOf(String function) {
        for (String c : JNI_CLASSES) if (jniMethods(c).containsKey(function)) return c;
        throw new IllegalArgumentException("no native function " + function);
    }

    /** The JNI class that allocates a struct (new_S). */
    static String jniClassOfStruct(String struct) {
        String c = STRUCT_JNI.get(struct);
        if (c != null) return c;
        for (String j : JNI_CLASSES) {
            if (jniMethods(j).containsKey("new_" + struct)) {
                STRUCT_JNI.put(struct, j);
                return j;
            }
        }
        throw new IllegalArgumentException("no struct " + struct);
    }

    static boolean isStructClass(Class<?> c) {
        if (c.isPrimitive() || c.isArray() || c == String.class || c.isEnum()) return false;
        if (!c.getName().startsWith(LIB_PACKAGE)) return false;
        try {
            jniClassOfStruct(c.getSimpleName());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static Kind scalarKind(Class<?> t) {
        if (t == short.class) return Kind.U8;
        if (t == byte.class) return Kind.I8;
        if (t == boolean.class) return Kind.BOOL;
        if (t == char.class) return Kind.CHAR;
        if (t == int.class) return Kind.I32;
        if (t == long.class) return Kind.U32;
        if (t == float.class) return Kind.F32;
        if (t == double.class) return Kind.F64;
        if (t == String.class) return Kind.STRING;
        throw new IllegalArgumentException("no wire kind for " + t);
    }

    /** The logical parameters of a native function. */
    public static List<Param> signature(String jniClass, String function) {
        return SIGS.computeIfAbsent(jniClass + "." + function, k -> {
            Class<?>[] p = jniMethod(jniClass, function).getParameterTypes();
            List<Param> out = new ArrayList<>();
            for (int i = 0; i < p.length; i++) {
                if (p[i] == long.class && i + 1 < p.length && isStructClass(p[i + 1])) {
                    out.add(new Param(Kind.STRUCT, null, p[i + 1], p[i + 1].getSimpleName(), i));
                    i++;
                } else if (p[i].isArray()) {
                    out.add(new Param(Kind.ARRAY, scalarKind(p[i].getComponentType()), p[i], null, i));
                } else {
                    out.add(new Param(scalarKind(p[i]), null, p[i], null, i));
                }
            }
            return Collections.unmodifiableList(out);
        });
    }

    /** The fields of a struct, in wire order (alphabetical). */
    public static List<FieldSpec> schema(String struct) {
        return SCHEMAS.computeIfAbsent(struct, s -> {
            String jni = jniClassOfStruct(s);
            Class<?> wrapper = libClass(s);
            Map<String, Method> natives = jniMethods(jni);
            String pre = s + "_";
            List<FieldSpec> out = new ArrayList<>();
            for (Map.Entry<String, Method> e : natives.entrySet()) {
                String n = e.getKey();
                Method get = e.getValue();
                Class<?>[] p = get.getParameterTypes();
                if (!n.startsWith(pre) || !n.endsWith("_get") || p.length != 2 || p[0] != long.class || p[1] != wrapper) continue;
                String field = n.substring(pre.length(), n.length() - 4);
                Class<?> t = get.getReturnType();
                Method set = natives.get(pre + field + "_set");
                if (t == long.class && set != null && set.getParameterCount() == 4) {
                    Class<?> nested = set.getParameterTypes()[3];
                    out.add(new FieldSpec(field, Kind.STRUCT, null, t, null, nested.getSimpleName(), -1));
                } else if (t.isArray()) {
                    out.add(new FieldSpec(field, Kind.ARRAY, scalarKind(t.getComponentType()), t, null, null, arraySize(s, field)));
                } else if (t == int.class && wrapperReturn(wrapper, field) != null && wrapperReturn(wrapper, field).isEnum()) {
                    out.add(new FieldSpec(field, Kind.ENUM, null, t, wrapperReturn(wrapper, field), null, -1));
                } else {
                    out.add(new FieldSpec(field, scalarKind(t), null, t, null, null, -1));
                }
            }
            out.sort((a, b) -> a.name.compareTo(b.name));
            return Collections.unmodifiableList(out);
        });
    }

    private static Class<?> wrapperReturn(Class<?> wrapper, String field) {
        String g = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
        for (Method m : wrapper.getDeclaredMethods()) {
            if (m.getName().equals(g) && m.getParameterCount() == 0) return m.getReturnType();
        }
        return null;
    }

    static int arraySize(String struct, String field) {
        Integer n = ARRAY_SIZES.get(struct + "." + field);
        if (n == null) n = ARRAY_SIZES.get("*." + field);
        return n == null ? -1 : n;
    }

    public static FieldSpec field(String struct, String name) {
        for (FieldSpec f : schema(struct)) if (f.name.equals(name)) return f;
        return null;
    }

    /** The builder functions of a family sorted by name; a command's opcode is 1 + the index here. */
    public static List<String> commandFunctions(Family family) {
        return COMMANDS.computeIfAbsent(family, f -> {
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, Method> e : jniMethods(f.jniClass).entrySet()) {
                if (isBuilder(e.getKey(), e.getValue())) names.add(e.getKey());
            }
            Collections.sort(names);
            if (names.size() > 255) throw new IllegalStateException("too many commands in " + f);
            return Collections.unmodifiableList(names);
        });
    }

    static boolean isBuilder(String name, Method m) {
        Class<?>[] p = m.getParameterTypes();
        String n = name.toLowerCase(Locale.ROOT);
        return p.length >= 2 && p[0] == short[].class && p[1] == int[].class
            && !n.contains("parse") && !n.endsWith("responsetypeget");
    }

    public static boolean isBuilder(String jniClass, String function) {
        Method m = jniMethods(jniClass).get(function);
        return m != null && isBuilder(function, m);
    }

    public static int opcodeOf(String function) {
        Family f = Family.ofFunction(function);
        int i = f == null ? -1 : commandFunctions(f).indexOf(function);
        if (i < 0) throw new IllegalArgumentException("not a command builder: " + function);
        return i + 1;
    }

    public static String functionOf(int familyCode, int opcode) {
        Family f = Family.ofCode(familyCode);
        if (f == null) return null;
        List<String> c = commandFunctions(f);
        return opcode >= 1 && opcode <= c.size() ? c.get(opcode - 1) : null;
    }

    /** The parse function for the reply to a query command, or null (then a status or an ack fits). */
    public static String replyParserFor(String commandFunction) {
        return QUERY_REPLIES.get(commandFunction);
    }

    /** The response type a parse function reads, as the constant's name without the enum prefix. */
    public static String replyTypeOf(String parseFunction) {
        return REPLY_TYPES.get(parseFunction);
    }

    /** The value of a lib enum constant: its position in the enum's declaration (= the ordinal). */
    public static int enumValue(Class<?> enumClass, String constant) {
        String key = enumClass.getName() + "#" + constant;
        Integer v = ENUM_VALUES.get(key);
        if (v != null) return v;
        int pos = 0;
        int found = -1;
        // Declared fields come in declaration order (class-file order); no class initialisation needed.
        for (Field f : enumClass.getDeclaredFields()) {
            if (!f.isEnumConstant()) continue;
            if (f.getName().equals(constant)) {
                found = pos;
                break;
            }
            pos++;
        }
        if (found < 0) throw new IllegalArgumentException("no constant " + constant + " in " + enumClass.getSimpleName());
        ENUM_VALUES.put(key, found);
        return found;
    }

    /** The response-type value for a family's response constant ("GeneralStatus" or its full name). */
    public static int responseType(Family family, String type) {
        String full = type.startsWith(family.responsePrefix()) ? type : family.responsePrefix() + type;
        return enumValue(libClass(family.responseEnum), full);
    }

    // ------------------------------------------------------------------------------ values

    static long num(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        if (v instanceof Character) return (Character) v;
        if (v instanceof Enum) return swigValue((Enum<?>) v);
        throw new IllegalArgumentException("not a number: " + v);
    }

    static double real(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        return num(v);
    }

    static int swigValue(Enum<?> e) {
        try {
            return ((Number) e.getClass().getMethod("swigValue").invoke(e)).intValue();
        } catch (ReflectiveOperationException x) {
            return e.ordinal();
        }
    }

    static int enumArg(FieldSpec f, Object v) {
        if (v instanceof String) return enumValue(f.enumClass, (String) v);
        return (int) num(v);
    }

    /** The zero value of a field (what a fresh C struct holds). */
    public static Object zero(FieldSpec f) {
        switch (f.kind) {
            case U8: return (short) 0;
            case I8: return (byte) 0;
            case BOOL: return false;
            case CHAR: return (char) 0;
            case I32: case ENUM: return 0;
            case U32: return 0L;
            case F32: return 0f;
            case F64: return 0d;
            case STRING: return "";
            case ARRAY: return newArray(f.elem, Math.max(f.fixedSize, 0));
            case STRUCT: return new LinkedHashMap<String, Object>();
            default: return null;
        }
    }

    static Object newArray(Kind elem, int n) {
        switch (elem) {
            case U8: return new short[n];
            case I8: return new byte[n];
            case BOOL: return new boolean[n];
            case CHAR: return new char[n];
            case I32: case ENUM: return new int[n];
            case U32: return new long[n];
            case F32: return new float[n];
            case F64: return new double[n];
            default: throw new IllegalArgumentException("array of " + elem);
        }
    }

    static int length(Object array) {
        return array == null ? 0 : java.lang.reflect.Array.getLength(array);
    }

    /** Element i of any primitive array, as a Number or Boolean. */
    static Object element(Object array, int i) {
        return java.lang.reflect.Array.get(array, i);
    }

    static void setElement(Object array, int i, Kind elem, Object v) {
        switch (elem) {
            case U8: ((short[]) array)[i] = (short) num(v); break;
            case I8: ((byte[]) array)[i] = (byte) num(v); break;
            case BOOL: ((boolean[]) array)[i] = num(v) != 0; break;
            case CHAR: ((char[]) array)[i] = (char) num(v); break;
            case I32: case ENUM: ((int[]) array)[i] = (int) num(v); break;
            case U32: ((long[]) array)[i] = num(v); break;
            case F32: ((float[]) array)[i] = (float) real(v); break;
            case F64: ((double[]) array)[i] = real(v); break;
            default: throw new IllegalArgumentException("array of " + elem);
        }
    }

    /** A copy of any array (or a single value, or a List) as a primitive array of the given element kind. */
    public static Object toArray(Object v, Kind elem, int minLength) {
        List<Object> items = new ArrayList<>();
        if (v == null) {
            // nothing
        } else if (v.getClass().isArray()) {
            for (int i = 0; i < length(v); i++) items.add(element(v, i));
        } else if (v instanceof List) {
            items.addAll((List<?>) v);
        } else {
            items.add(v);
        }
        Object a = newArray(elem, Math.max(items.size(), minLength));
        for (int i = 0; i < items.size(); i++) setElement(a, i, elem, items.get(i));
        return a;
    }

    /** A value converted to what a field of this spec holds (arrays to the field's size). */
    @SuppressWarnings("unchecked")
    public static Object coerce(FieldSpec f, Object v) {
        switch (f.kind) {
            case U8: return (short) (num(v) & 0xFFFF);
            case I8: return (byte) num(v);
            case BOOL: return num(v) != 0;
            case CHAR: return (char) num(v);
            case I32: return (int) num(v);
            case ENUM: return enumArg(f, v);
            case U32: return num(v);
            case F32: return (float) real(v);
            case F64: return real(v);
            case STRING: return v == null ? "" : v.toString();
            case ARRAY: {
                Object a = toArray(v, f.elem, Math.max(f.fixedSize, 0));
                if (f.fixedSize > 0 && length(a) > f.fixedSize) {
                    Object t = newArray(f.elem, f.fixedSize);
                    System.arraycopy(a, 0, t, 0, f.fixedSize);
                    a = t;
                }
                return a;
            }
            case STRUCT: {
                Map<String, Object> m = new LinkedHashMap<>();
                if (v instanceof Map) {
                    for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                        FieldSpec nf = field(f.struct, e.getKey());
                        if (nf == null) throw new IllegalArgumentException("no field " + e.getKey() + " in " + f.struct);
                        m.put(e.getKey(), coerce(nf, e.getValue()));
                    }
                }
                return m;
            }
            default: return v;
        }
    }

    // ------------------------------------------------------------------------------ writing

    static final class Out {
        byte[] buf = new byte[64];
        int n;

        void u8(long v) {
            if (n == buf.length) buf = Arrays.copyOf(buf, n * 2);
            buf[n++] = (byte) v;
        }

        void be(long v, int bytes) {
            for (int i = bytes - 1; i >= 0; i--) u8(v >> (8 * i));
        }

        byte[] bytes() {
            return Arrays.copyOf(buf, n);
        }
    }

    static void writeScalar(Out o, Kind k, Object v, FieldSpec f) {
        switch (k) {
            case U8: case I8: case BOOL: o.u8(num(v)); break;
            case ENUM: o.u8(f != null ? enumArg(f, v) : num(v)); break;
            case CHAR: o.be(num(v), 2); break;
            case I32: case U32: o.be(num(v), 4); break;
            case F32: o.be(Float.floatToIntBits((float) real(v)), 4); break;
            case F64: o.be(Double.doubleToLongBits(real(v)), 8); break;
            case STRING: {
                byte[] s = (v == null ? "" : v.toString()).getBytes(StandardCharsets.UTF_8);
                int n = Math.min(s.length, 255);
                o.u8(n);
                for (int i = 0; i < n; i++) o.u8(s[i]);
                break;
            }
            default: throw new IllegalArgumentException("not a scalar: " + k);
        }
    }

    static void writeArray(Out o, Kind elem, Object array, int limit) {
        int n = Math.min(Math.min(length(array), limit), 255);
        o.u8(n);
        for (int i = 0; i < n; i++) writeScalar(o, elem, element(array, i), null);
    }

    @SuppressWarnings("unchecked")
    static void writeStruct(Out o, String struct, Map<String, Object> values) {
        List<FieldSpec> fields = schema(struct);
        int lensPoints = Integer.MAX_VALUE;
        if (field(struct, "numData") != null) {
            lensPoints = (int) Math.max(0, Math.min(num(values.get("numData")), MAX_LENS_POINTS));
        }
        for (FieldSpec f : fields) {
            Object v = values.containsKey(f.name) ? values.get(f.name) : zero(f);
            switch (f.kind) {
                case ARRAY:
                    writeArray(o, f.elem, v, (f.name.equals("distance") || f.name.equals("position")) ? lensPoints : Integer.MAX_VALUE);
                    break;
                case STRUCT:
                    writeStruct(o, f.struct, v instanceof Map ? (Map<String, Object>) v : Collections.emptyMap());
                    break;
                default:
                    writeScalar(o, f.kind, v, f);
            }
        }
    }

    /** The payload of a struct (no header): e.g. advertising data. */
    public static byte[] structPayload(String struct, Map<String, Object> values) {
        Out o = new Out();
        writeStruct(o, struct, values == null ? Collections.emptyMap() : values);
        return o.bytes();
    }

    /** Advertising service data: the LibLornetecMoco_AdvData_t payload alone. */
    public static byte[] advData(Map<String, Object> fields) {
        return structPayload("LibLornetecMoco_AdvData_t", fields);
    }

    /**
     * Writes the frame of a command into buf (values 0..255) and returns its length.
     * args: the function's logical parameters (see {@link #signature}), structs as maps; the first two
     * (buffer, len) are ignored.
     */
    @SuppressWarnings("unchecked")
    public static int buildCommand(String jniClass, String function, Object[] args, short[] buf) {
        Family fam = Family.ofJniClass(jniClass);
        if (fam == null) throw new IllegalArgumentException("no family for " + jniClass);
        List<Param> sig = signature(jniClass, function);
        Out o = new Out();
        for (int i = 2; i < sig.size(); i++) {
            Param p = sig.get(i);
            Object v = args[i];
            if (p.kind == Kind.STRUCT) {
                if (!p.isOutputStruct()) writeStruct(o, p.struct, v == null ? Collections.emptyMap() : (Map<String, Object>) v);
            } else if (p.kind == Kind.ARRAY) {
                writeArray(o, p.elem, v, Integer.MAX_VALUE);
            } else {
                writeScalar(o, p.kind, v, null);
            }
        }
        byte[] payload = o.bytes();
        int l = 3 + payload.length;
        if (l + 2 > Math.min(MAX_FRAME, buf.length)) {
            throw new IllegalStateException(function + ": frame of " + (l + 2) + " bytes does not fit the buffer");
        }
        buf[0] = (short) l;
        buf[1] = (short) fam.code;
        buf[2] = (short) opcodeOf(function);
        for (int i = 0; i < payload.length; i++) buf[3 + i] = (short) (payload[i] & 0xFF);
        return appendChecksum(buf, l);
    }

    /** The reply frame for a parse function; outputs in the order of its output parameters. */
    public static byte[] reply(String parseFunction, Object... outputs) {
        String type = REPLY_TYPES.get(parseFunction);
        if (type == null) throw new IllegalArgumentException("no reply type known for " + parseFunction + "; use replyAs");
        return replyAs(parseFunction, type, outputs);
    }

    /** The reply frame for a parse function under the given response type (constant name, short or full). */
    @SuppressWarnings("unchecked")
    public static byte[] replyAs(String parseFunction, String responseType, Object... outputs) {
        Family fam = Family.ofFunction(parseFunction);
        if (fam == null) throw new IllegalArgumentException("no family for " + parseFunction);
        List<Param> outs = outputParams(fam.jniClass, parseFunction);
        Out o = new Out();
        for (int i = 0; i < outs.size(); i++) {
            Param p = outs.get(i);
            Object v = i < outputs.length ? outputs[i] : null;
            if (p.kind == Kind.STRUCT) {
                writeStruct(o, p.struct, v == null ? Collections.emptyMap() : (Map<String, Object>) v);
            } else {
                writeArray(o, p.elem, toArray(v, p.elem, 0), Integer.MAX_VALUE);
            }
        }
        return frame(fam.code | REPLY, responseType(fam, responseType), o.bytes());
    }

    /** The outputs of a parse function: holder arrays and structs after the frame argument. */
    public static List<Param> outputParams(String jniClass, String parseFunction) {
        List<Param> out = new ArrayList<>();
        List<Param> sig = signature(jniClass, parseFunction);
        for (int i = 1; i < sig.size(); i++) {
            Param p = sig.get(i);
            if (p.kind == Kind.STRUCT || p.kind == Kind.ARRAY) out.add(p);
        }
        return out;
    }

    // ------------------------------------------------------------------------------ reading

    static final class In {
        final short[] v;
        int pos;
        final int end;

        In(short[] v, int from, int end) {
            this.v = v;
            this.pos = from;
            this.end = Math.min(end, v.length);
        }

        boolean has(int n) {
            return pos + n <= end;
        }

        int u8() {
            return v[pos++] & 0xFF;
        }

        long be(int bytes) {
            long r = 0;
            for (int i = 0; i < bytes; i++) r = (r << 8) | u8();
            return r;
        }
    }

    static final Object MISSING = new Object();

    static int width(Kind k) {
        switch (k) {
            case U8: case I8: case BOOL: case ENUM: return 1;
            case CHAR: return 2;
            case I32: case U32: case F32: return 4;
            case F64: return 8;
            default: return 1;
        }
    }

    static Object readScalar(In in, Kind k) {
        if (!in.has(width(k))) return MISSING;
        switch (k) {
            case U8: return (short) in.u8();
            case I8: return (byte) in.u8();
            case BOOL: return in.u8() != 0;
            case ENUM: return in.u8();
            case CHAR: return (char) in.be(2);
            case I32: return (int) in.be(4);
            case U32: return in.be(4);
            case F32: return Float.intBitsToFloat((int) in.be(4));
            case F64: return Double.longBitsToDouble(in.be(8));
            case STRING: {
                int n = in.u8();
                byte[] s = new byte[Math.max(0, Math.min(n, in.end - in.pos))];
                for (int i = 0; i < s.length; i++) s[i] = (byte) in.u8();
                return new String(s, StandardCharsets.UTF_8);
            }
            default: throw new IllegalArgumentException("not a scalar: " + k);
        }
    }

    /** Reads an array; returns its elements as a list, or null if the data ends first. */
    static List<Object> readArray(In in, Kind elem) {
        if (!in.has(1)) return null;
        int n = in.u8();
        List<Object> items = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            Object x = readScalar(in, elem);
            if (x == MISSING) break;
            items.add(x);
        }
        return items;
    }

    /** Reads a struct's fields into values (fields the data does not reach keep their value). */
    @SuppressWarnings("unchecked")
    static void readStruct(In in, String struct, Map<String, Object> values) {
        for (FieldSpec f : schema(struct)) {
            switch (f.kind) {
                case ARRAY: {
                    List<Object> items = readArray(in, f.elem);
                    if (items == null) return;
                    values.put(f.name, toArray(items, f.elem, Math.max(f.fixedSize, 0)));
                    break;
                }
                case STRUCT: {
                    Object nested = values.get(f.name);
                    if (!(nested instanceof Map)) {
                        nested = new LinkedHashMap<String, Object>();
                        values.put(f.name, nested);
                    }
                    readStruct(in, f.struct, (Map<String, Object>) nested);
                    break;
                }
                default: {
                    Object x = readScalar(in, f.kind);
                    if (x == MISSING) return;
                    values.put(f.name, x);
                }
            }
        }
    }

    /** Reads a struct payload that starts at from (advertising data: from = 0). */
    public static void parseStruct(short[] data, int from, String struct, Map<String, Object> values) {
        if (data == null) return;
        readStruct(new In(data, from, data.length), struct, values);
    }

    /** The end of a frame's payload: byte 0 says, bounded by the data at hand. */
    static int payloadEnd(short[] frame) {
        if (frame == null || frame.length < 1) return 0;
        int l = frame[0] & 0xFF;
        return Math.min(l, frame.length);
    }

    /**
     * Fills a parse function's outputs from a reply frame: args are the logical parameters (index 0 the
     * frame), holder arrays are filled in place (as many elements as both hold), structs are maps.
     */
    @SuppressWarnings("unchecked")
    public static void parseReply(String jniClass, String parseFunction, short[] frame, Object[] args) {
        if (frame == null) return;
        In in = new In(frame, 3, payloadEnd(frame));
        List<Param> sig = signature(jniClass, parseFunction);
        for (int i = 1; i < sig.size(); i++) {
            Param p = sig.get(i);
            if (p.kind == Kind.STRUCT) {
                if (args[i] instanceof Map) readStruct(in, p.struct, (Map<String, Object>) args[i]);
            } else if (p.kind == Kind.ARRAY) {
                List<Object> items = readArray(in, p.elem);
                if (items == null) return;
                Object holder = args[i];
                if (holder != null) {
                    int n = Math.min(items.size(), length(holder));
                    for (int k = 0; k < n; k++) setElement(holder, k, p.elem, items.get(k));
                }
            }
        }
    }

    /** Decodes a reply frame as a parse function would: struct outputs by name, holders as "out&lt;i&gt;". */
    public static Map<String, Object> decodeReply(String parseFunction, byte[] frame) {
        String jni = jniClassOf(parseFunction);
        short[] s = toShorts(frame);
        In in = new In(s, 3, payloadEnd(s));
        Map<String, Object> out = new LinkedHashMap<>();
        int k = 0;
        for (Param p : outputParams(jni, parseFunction)) {
            if (p.kind == Kind.STRUCT) {
                readStruct(in, p.struct, out);
            } else {
                List<Object> items = readArray(in, p.elem);
                out.put("out" + k, items == null ? null : toArray(items, p.elem, 0));
            }
            k++;
        }
        return out;
    }

    /** A command the app wrote. */
    public static final class Command {
        /** The family byte (byte 1) and the family, null for the app's raw IO-ctrl commands. */
        public final int familyCode;
        public final Family family;
        public final int opcode;
        /** The builder's name, e.g. "libHeadModuleMk2_statusGet", or "ioctl_..." for raw IO-ctrl frames. */
        public final String function;
        /** The builder's arguments after (buffer, len): Number, arrays, Map for structs; raw IO-ctrl: the bytes as Integers. */
        public final List<Object> args;
        public final byte[] frame;

        Command(int familyCode, Family family, int opcode, String function, List<Object> args, byte[] frame) {
            this.familyCode = familyCode;
            this.family = family;
            this.opcode = opcode;
            this.function = function;
            this.args = args;
            this.frame = frame;
        }

        /** A struct argument (the first one if there are several). */
        @SuppressWarnings("unchecked")
        public Map<String, Object> struct() {
            for (Object a : args) if (a instanceof Map) return (Map<String, Object>) a;
            return null;
        }

        public Object arg(int i) {
            return args.get(i);
        }

        @Override public String toString() {
            StringBuilder b = new StringBuilder(function == null ? "?" : function).append('(');
            for (int i = 0; i < args.size(); i++) {
                Object a = args.get(i);
                if (i > 0) b.append(", ");
                b.append(a != null && a.getClass().isArray() ? arrayString(a) : String.valueOf(a));
            }
            return b.append(')').toString();
        }
    }

    static String arrayString(Object a) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < length(a); i++) b.append(i > 0 ? ", " : "").append(element(a, i));
        return b.append(']').toString();
    }

    /** Decodes a frame the app wrote; null if the bytes are not a whole frame (e.g. raw bootloader bytes). */
    public static Command decodeCommand(byte[] bytes) {
        if (!isFrame(bytes)) return null;
        short[] s = toShorts(bytes);
        int l = s[0] & 0xFF;
        int fam = s[1] & 0xFF;
        Family f = Family.ofCode(fam);
        if (f == null) {
            String name = IOCTL_COMMANDS.get(fam);
            List<Object> raw = new ArrayList<>();
            for (int i = 2; i < l; i++) raw.add(s[i] & 0xFF);
            return new Command(fam, null, fam, name == null ? "ioctl_" + fam : name, raw, bytes);
        }
        int op = s[2] & 0xFF;
        String fn = functionOf(fam, op);
        List<Object> args = new ArrayList<>();
        if (fn != null) {
            In in = new In(s, 3, l);
            List<Param> sig = signature(f.jniClass, fn);
            for (int i = 2; i < sig.size(); i++) {
                Param p = sig.get(i);
                if (p.kind == Kind.STRUCT) {
                    if (p.isOutputStruct()) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    readStruct(in, p.struct, m);
                    args.add(m);
                } else if (p.kind == Kind.ARRAY) {
                    List<Object> items = readArray(in, p.elem);
                    args.add(items == null ? null : toArray(items, p.elem, 0));
                } else {
                    Object x = readScalar(in, p.kind);
                    args.add(x == MISSING ? null : x);
                }
            }
        }
        return new Command(fam, f, op, fn, args, bytes);
    }
}
