package com.espressif.iot.esptouch;

import java.net.InetAddress;

/** Stand-in for EspTouch's result (see EsptouchTask): which device answered, and where. */
public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
