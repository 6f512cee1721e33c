package com.lornetec.edelkroneapp.bluetooth

/**
 * <p>Connection states of a device: connected, disconnected or destroyed.</p>
 */
enum class EdelConnectionState {
    /**
     * Declaration order sets ordinal values, so reordering changes ordinal and compareTo.
     */
    CONNECTED, DISCONNECTED, DESTROYED
}
