/*
 * Lists four placement choices, each pairing a tripod or ground mount with a left or right side.
 */
package com.lornetec.edelkroneapp.device

enum class PlacementType {
    TRIPOD_LEFT,
    TRIPOD_RIGHT,
    GROUND_lEFT,
    GROUND_RIGHT
}
