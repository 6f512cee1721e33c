package com.espressif.iot.esptouch;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EspTouch's smart-config task, which no registry here serves, and for the device
 * radio that answers it. There is no radio to configure: the task answers with the address of a
 * local TCP peer, on the port the app connects to, that takes the upload EspTouchFragment sends
 * ("![", then "!" + 4 hex digits of the frame length + the data, then "!]" and "!*") and answers
 * each message with one line, as the radio does. The image it took goes to {@link #radio} at "!*":
 * the device whose radio runs it from then on (the host sets it to the device stand-in's).
 */
public class EsptouchTask {

    private static final String TAG = "EsptouchTask";

    /** The device radio that runs the uploaded image; null: none. */
    public static volatile java.util.function.Consumer<byte[]> radio;

    /** The port EspTouchFragment connects to. */
    public static final int UPLOAD_PORT = 80;

    private final byte[] bssid;
    private volatile boolean interrupted = false;

    public EsptouchTask(byte[] ssid, byte[] bssid, byte[] password, Context context) {
        this.bssid = bssid;
    }

    public void setPackageBroadcast(boolean broadcast) {
    }

    public void interrupt() {
        interrupted = true;
    }

    public List<IEsptouchResult> executeForResults(int expectedCount) {
        final InetAddress address = InetAddress.getLoopbackAddress();
        boolean started;
        try {
            final ServerSocket server = new ServerSocket(UPLOAD_PORT, 1, address);
            Thread peer = new Thread(() -> servePeer(server), "esp-upload-peer");
            peer.setDaemon(true);
            peer.start();
            started = true;
        } catch (IOException e) {
            Log.e(TAG, "upload peer could not listen", e);
            started = false;
        }
        final boolean success = started && !interrupted;
        final boolean cancelled = interrupted;
        final String bssidText = bssidText();
        List<IEsptouchResult> results = new ArrayList<>();
        results.add(new IEsptouchResult() {
            public boolean isSuc() { return success; }
            public String getBssid() { return bssidText; }
            public boolean isCancelled() { return cancelled; }
            public InetAddress getInetAddress() { return address; }
        });
        return results;
    }

    private String bssidText() {
        StringBuilder text = new StringBuilder();
        if (bssid != null) {
            for (byte b : bssid) {
                text.append(String.format("%02x", b & 0xff));
            }
        }
        return text.toString();
    }

    /** One upload: answers every message with a line and closes after "!*". */
    private static void servePeer(ServerSocket server) {
        try (ServerSocket listening = server; Socket socket = listening.accept()) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
            while (true) {
                int mark = in.read();
                if (mark < 0) return;
                if (mark != '!') continue;
                int kind = in.read();
                if (kind == '[' || kind == ']' || kind == '*') {
                    readLine(in);
                } else {
                    byte[] hex = new byte[4];
                    hex[0] = (byte) kind;
                    readFully(in, hex, 1, 3);
                    int length = Integer.parseInt(new String(hex, StandardCharsets.US_ASCII), 16);
                    byte[] data = new byte[length - 5];
                    readFully(in, data, 0, data.length);
                    image.write(data, 0, data.length);
                }
                out.write(("OK " + image.size() + "\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                if (kind == '*') {
                    java.util.function.Consumer<byte[]> to = radio;
                    if (to != null) to.accept(image.toByteArray());
                    return;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "upload peer", e);
        }
    }

    private static void readLine(InputStream in) throws IOException {
        int c;
        do {
            c = in.read();
        } while (c >= 0 && c != '\n');
    }

    private static void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        while (length > 0) {
            int n = in.read(buffer, offset, length);
            if (n < 0) throw new IOException("upload ended early");
            offset += n;
            length -= n;
        }
    }
}
