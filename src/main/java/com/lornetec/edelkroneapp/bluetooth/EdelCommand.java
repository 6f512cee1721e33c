/*
 * Holds one command to send: a type, a raw byte payload and an optional delay in milliseconds. The
 * short-array constructors keep only the low 8 bits of each element, so 0x1FF becomes (byte)0xFF,
 * which is -1. Two commands are equal when their types match and their payload contents match;
 * delayMs is ignored.
 */
package com.lornetec.edelkroneapp.bluetooth;

import java.util.Arrays;

public class EdelCommand {
    private EdelCommandType type;
    private byte[] payload;
    /**
     * Stays 0 unless the delay constructor or setDelayMs sets it.
     */
    private long delayMs = 0;

    public EdelCommand(EdelCommandType type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public EdelCommand(EdelCommandType type, byte[] payload, long delayMs)
    {
        this.type = type;
        this.payload = payload;
        this.delayMs = delayMs;
    }

    public EdelCommand(EdelCommandType type, short[] payload) {
        this.type = type;
        byte[] bytePayload = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            bytePayload[i] = (byte)payload[i];
        }
        this.payload = bytePayload;
    }

    /**
     * Copies only the first length elements. A length larger than payload.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public EdelCommand(EdelCommandType type, short[] payload, int length) {
        this.type = type;
        byte[] bytePayload = new byte[length];
        for (int i = 0; i < length; i++) {
            bytePayload[i] = (byte)payload[i];
        }
        this.payload = bytePayload;
    }


    public EdelCommandType getType() {
        return type;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this command and its
     * equality.
     */
    public byte[] getPayload() {
        return payload;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EdelCommand)) {
            return false;
        }

        EdelCommand cmd = (EdelCommand)obj;

        // Arrays.equals treats two null payloads as equal.
        if ((cmd.getType() == this.type) && (Arrays.equals(cmd.getPayload(), this.payload))) {
            return true;
        }

        return false;
    }
}
