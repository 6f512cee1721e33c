/*
 * Maps each lens-learning command to the integer the native library assigns it and converts such
 * integers back to constants. Each value is read through libFocusPlusJNI when the enum class
 * initializes, so the numbers come from the native side rather than from declaration order.
 * swigToEnum accepts values that are not contiguous or do not start at zero.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibFocusPlus_LensLearningCmd {
  LibFocusPlus_LensLearningCmd_StartLearning(
      libFocusPlusJNI.LibFocusPlus_LensLearningCmd_StartLearning_get()),
  LibFocusPlus_LensLearningCmd_MacroConfirmation(
      libFocusPlusJNI.LibFocusPlus_LensLearningCmd_MacroConfirmation_get()),
  LibFocusPlus_LensLearningCmd_InfinityConfirmation(
      libFocusPlusJNI.LibFocusPlus_LensLearningCmd_InfinityConfirmation_get()),
  LibFocusPlus_LensLearningCmd_KeyframeDistanceSend(
      libFocusPlusJNI.LibFocusPlus_LensLearningCmd_KeyframeDistanceSend_get()),
  LibFocusPlus_LensLearningCmd_Abort(
      libFocusPlusJNI.LibFocusPlus_LensLearningCmd_Abort_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then falls back to a linear scan. For example, if
   * Abort held 10 with five constants, 10 fails the length check, the scan returns Abort, and an
   * unmatched value throws IllegalArgumentException.
   */
  public static LibFocusPlus_LensLearningCmd swigToEnum(int swigValue) {
    LibFocusPlus_LensLearningCmd[] swigValues = LibFocusPlus_LensLearningCmd.class
        .getEnumConstants();
    // The equality test is needed because an index can be in range yet hold a constant whose
    // native value differs.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (LibFocusPlus_LensLearningCmd swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException(
        "No enum " + LibFocusPlus_LensLearningCmd.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensLearningCmd() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensLearningCmd(int swigValue) {
    this.swigValue = swigValue;
    // Every constant here uses this constructor, and it keeps SwigNext one past the last value so
    // that a constant declared without a value would follow on.
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensLearningCmd(LibFocusPlus_LensLearningCmd swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
