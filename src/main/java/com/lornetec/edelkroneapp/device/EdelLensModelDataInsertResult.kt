/*
 * Enumerates the four outcomes that a lens model data insert can report.
 */
package com.lornetec.edelkroneapp.device

enum class EdelLensModelDataInsertResult {
    INVALID,
    OK,
    RANGE_ERROR,
    FINISHED,
}
