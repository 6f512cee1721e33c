package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

/** Stand-in for EspTouch's ByteUtil: the bytes of the Wi-Fi name and password as sent. */
public class ByteUtil {
    public static byte[] getBytesByString(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
