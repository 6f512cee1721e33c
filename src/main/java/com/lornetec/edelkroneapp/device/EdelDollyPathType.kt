/*
 * Kinds of path a dolly move can follow, as plain constants.
 */
package com.lornetec.edelkroneapp.device

enum class EdelDollyPathType {
    SLIDE,
    ARC,
    DOLLY,
    MODE_360,
    INSTANT_PATH,
}
