/*
 * Names the outcomes of inserting lens-model data as reported by the native library: Invalid, OK,
 * RangeError and Finished. Each constant's integer is fetched from libFocusPlusJNI during class
 * initialization, and swigToEnum maps a native result number back to its constant.
 * LibFocusPlus_LensLearningStatus uses it to read and write its last insert result.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibFocusPlus_LensModelDataInsertResult {
  LibFocusPlus_LensModelDataInsertResult_Invalid(
      libFocusPlusJNI.LibFocusPlus_LensModelDataInsertResult_Invalid_get()),
  LibFocusPlus_LensModelDataInsertResult_OK(
      libFocusPlusJNI.LibFocusPlus_LensModelDataInsertResult_OK_get()),
  LibFocusPlus_LensModelDataInsertResult_RangeError(
      libFocusPlusJNI.LibFocusPlus_LensModelDataInsertResult_RangeError_get()),
  LibFocusPlus_LensModelDataInsertResult_Finished(
      libFocusPlusJNI.LibFocusPlus_LensModelDataInsertResult_Finished_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks the value up by array index when that index holds the same value, and otherwise scans
   * the constants in order. A value that no constant carries raises IllegalArgumentException
   * rather than returning null.
   */
  public static LibFocusPlus_LensModelDataInsertResult swigToEnum(
      int swigValue) {
    LibFocusPlus_LensModelDataInsertResult[] swigValues = LibFocusPlus_LensModelDataInsertResult.class
        .getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (LibFocusPlus_LensModelDataInsertResult swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException(
        "No enum " + LibFocusPlus_LensModelDataInsertResult.class
            + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensModelDataInsertResult() {
    // Post-increments the shared counter, so consecutive value-less constants would get increasing
    // integers.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensModelDataInsertResult(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter from the given value, so numbering continues from the native value
    // instead of the declaration position.
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensModelDataInsertResult(
      LibFocusPlus_LensModelDataInsertResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
