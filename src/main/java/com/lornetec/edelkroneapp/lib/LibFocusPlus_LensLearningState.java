package com.lornetec.edelkroneapp.lib;

/**
 * Lists the lens-learning states reported by the native library, each tied to the integer
 * libFocusPlusJNI returns at class initialization. swigValue hands that integer back, and
 * swigToEnum turns a native state number into the matching constant. The states cover idle,
 * locating the macro, infinity or keyframe ends, waiting for confirmations or a distance, and
 * stopping.
 */
public enum LibFocusPlus_LensLearningState {
  LibFocusPlus_LensLearningState_Idle(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_Idle_get()),
  LibFocusPlus_LensLearningState_LocatingMacro(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_LocatingMacro_get()),
  LibFocusPlus_LensLearningState_WaitingMacroConfirmation(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_WaitingMacroConfirmation_get()),
  LibFocusPlus_LensLearningState_LocatingInfinity(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_LocatingInfinity_get()),
  LibFocusPlus_LensLearningState_LocatingKeyframe(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_LocatingKeyframe_get()),
  LibFocusPlus_LensLearningState_WaitingForInfinityConfirmation(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_WaitingForInfinityConfirmation_get()),
  LibFocusPlus_LensLearningState_WaitingForDistance(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_WaitingForDistance_get()),
  LibFocusPlus_LensLearningState_Stopping(
      libFocusPlusJNI.LibFocusPlus_LensLearningState_Stopping_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Uses a fast path when native values equal declaration indexes, checked by comparing the stored
   * value. Otherwise it scans every constant. If Idle were 0 and Stopping 7, swigToEnum(7) returns
   * swigValues[7] directly, while -1 skips the shortcut, finds nothing in the scan, and throws
   * IllegalArgumentException.
   */
  public static LibFocusPlus_LensLearningState swigToEnum(int swigValue) {
    LibFocusPlus_LensLearningState[] swigValues = LibFocusPlus_LensLearningState.class
        .getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (LibFocusPlus_LensLearningState swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException(
        "No enum " + LibFocusPlus_LensLearningState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensLearningState() {
    // Takes the running counter and then advances it, so a value-less constant gets the previous
    // value plus one, or 0 when it comes first.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensLearningState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_LensLearningState(LibFocusPlus_LensLearningState swigEnum) {
    // Copies another constant's value, making the two aliases that swigToEnum resolves to
    // whichever comes first.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  /**
   * A nested holder is used because enum constructors cannot touch the enum's own static fields
   * while the constants are being built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
