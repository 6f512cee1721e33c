/*
 * Enumerates remote device models, with NONE as a constant alongside the nine named models.
 */
package com.lornetec.edelkroneapp.device

enum class EdelRemoteDevice {
    NONE,
    SLIDE_MODULE,
    SLIDE_MODULE_V2,
    SLIDE_MODULE_V3,
    SLIDER_ONE,
    SLIDER_ONE_PRO,
    DOLLY_ONE,
    DOLLY_PLUS,
    DOLLY_PLUS_PRO,
    JIB_ONE,
}
