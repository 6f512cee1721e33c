package com.espressif.iot.esptouch.util;

/** Stand-in for EspTouch's EspNetUtil: a BSSID such as "aa:bb:cc:dd:ee:ff" as six bytes. */
public class EspNetUtil {
    public static byte[] parseBssid2bytes(String bssid) {
        String[] parts = bssid.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }
}
