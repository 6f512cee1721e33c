/*
 * Static facade over a shared native protocol library. Each method forwards its arguments to a
 * libLornetecMocoJNI native call and returns the result, converting enums with swigValue on the
 * way in and swigToEnum on the way out. As in the dolly facade, request builders take a short[]
 * buffer with an int[] length the native side can write. Parse methods decode a message into a
 * proxy through its pointer. Builders and parsers come in pairs, such as wifiInfoGet with
 * wifiInfoParse, canbusInfoGet with canbusInfoParse and numericLimitGet with numericLimitParse.
 */
package com.lornetec.edelkroneapp.lib;

public class libLornetecMoco {
    /**
     * Takes len as an array, unlike the checksum helpers below. Returns the native int mapped to a
     * response enum by swigToEnum.
     */
    public static LibLornetecMoco_Response_t libLornetecMoco_responseTypeGet(short[] msg, int[] len) {
        return LibLornetecMoco_Response_t.swigToEnum(libLornetecMocoJNI.libLornetecMoco_responseTypeGet(msg, len));
    }

    /**
     * len is passed by value, and the int result comes straight from native code.
     */
    public static int m_appendChecksum(short[] msg, int len) {
        return libLornetecMocoJNI.m_appendChecksum(msg, len);
    }

    public static int libLornetecMoco_checksumControl(short[] data, int len) {
        return libLornetecMocoJNI.libLornetecMoco_checksumControl(data, len);
    }

    /**
     * deviceType and deviceConfig must be non-null because swigValue is called on them in Java.
     * bluetoothVersionRound10Based and the MAC array are forwarded as given.
     */
    public static int libLornetecMoco_addPeer(short[] msg, int[] len, short[] bleMacAddr, EdlDevice_t deviceType, EdlConfig_t deviceConfig, int bluetoothVersionRound10Based) {
        return libLornetecMocoJNI.libLornetecMoco_addPeer(msg, len, bleMacAddr, deviceType.swigValue(), deviceConfig.swigValue(), bluetoothVersionRound10Based);
    }

    public static int libLornetecMoco_ioctlStatusGet(short[] msg, int[] len) {
        return libLornetecMocoJNI.libLornetecMoco_ioctlStatusGet(msg, len);
    }

    public static int libLornetecMoco_ioctlStatusParse(short[] msg, LibLornetecMoco_IoctlStatus_t status) {
        return libLornetecMocoJNI.libLornetecMoco_ioctlStatusParse(msg, LibLornetecMoco_IoctlStatus_t.getCPtr(status), status);
    }

    /**
     * Fills advData through its native pointer. A null advData is passed as pointer 0 instead of
     * throwing in Java.
     */
    public static int libLornetecMoco_advParse(short[] data, LibLornetecMoco_AdvData_t advData) {
        return libLornetecMocoJNI.libLornetecMoco_advParse(data, LibLornetecMoco_AdvData_t.getCPtr(advData), advData);
    }

    /**
     * channel is forwarded as a short with no range check in Java.
     */
    public static int libLornetecMoco_wifiChannelSet(short[] msg, int[] len, short channel) {
        return libLornetecMocoJNI.libLornetecMoco_wifiChannelSet(msg, len, channel);
    }

    /**
     * wifiInfoSet and wifiInfoParse share the WifiInfo_t proxy type. One object can therefore be
     * filled by a parse and later passed back to build a set message.
     */
    public static int libLornetecMoco_wifiInfoSet(short[] msg, int[] len, LibLornetecMoco_WifiInfo_t wifi) {
        return libLornetecMocoJNI.libLornetecMoco_wifiInfoSet(msg, len, LibLornetecMoco_WifiInfo_t.getCPtr(wifi), wifi);
    }

    public static int libLornetecMoco_wifiInfoGet(short[] msg, int[] len) {
        return libLornetecMocoJNI.libLornetecMoco_wifiInfoGet(msg, len);
    }

    public static int libLornetecMoco_wifiInfoParse(short[] msg, LibLornetecMoco_WifiInfo_t wifi) {
        return libLornetecMocoJNI.libLornetecMoco_wifiInfoParse(msg, LibLornetecMoco_WifiInfo_t.getCPtr(wifi), wifi);
    }

    public static int libLornetecMoco_wifiAutoConnectSet(short[] msg, int[] len, short state) {
        return libLornetecMocoJNI.libLornetecMoco_wifiAutoConnectSet(msg, len, state);
    }

    /**
     * id is forwarded as a plain int.
     */
    public static int libLornetecMoco_groupIdSelfSet(short[] msg, int[] len, int id) {
        return libLornetecMocoJNI.libLornetecMoco_groupIdSelfSet(msg, len, id);
    }

    public static int libLornetecMoco_canbusAutoPair(short[] msg, int[] len) {
        return libLornetecMocoJNI.libLornetecMoco_canbusAutoPair(msg, len);
    }

    public static int libLornetecMoco_canbusInfoGet(short[] msg, int[] len) {
        return libLornetecMocoJNI.libLornetecMoco_canbusInfoGet(msg, len);
    }

    /**
     * Decodes the reply to a canbusInfoGet request into cabusInfo through its pointer.
     */
    public static int libLornetecMoco_canbusInfoParse(short[] msg, LibLornetecMoco_CabusInfo_t cabusInfo) {
        return libLornetecMocoJNI.libLornetecMoco_canbusInfoParse(msg, LibLornetecMoco_CabusInfo_t.getCPtr(cabusInfo), cabusInfo);
    }

    public static int libLornetecMoco_numericLimitGet(short[] msg, int[] len) {
        return libLornetecMocoJNI.libLornetecMoco_numericLimitGet(msg, len);
    }

    /**
     * Decodes the reply to a numericLimitGet request into info. Reading info's fields afterwards
     * reads the decoded native values.
     */
    public static int libLornetecMoco_numericLimitParse(short[] msg, LibLornetecMoco_NumericLimitInfo_t info) {
        return libLornetecMocoJNI.libLornetecMoco_numericLimitParse(msg, LibLornetecMoco_NumericLimitInfo_t.getCPtr(info), info);
    }
}
