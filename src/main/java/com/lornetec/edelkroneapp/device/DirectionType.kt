package com.lornetec.edelkroneapp.device

/**
 * Direction of a manual or jogging move on one axis; NONE means that axis does not move.
 */
enum class DirectionType {
    NONE, DIRECTION_INCREASE, DIRECTION_DECREASE
}
