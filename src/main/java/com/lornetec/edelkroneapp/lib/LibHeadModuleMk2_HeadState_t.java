/*
 * Mirrors the head states from the native library, named after idle, lens loading, target locking
 * and learning, calibration searches, numeric moves and sequencing. Each of the 14 constants
 * stores the integer the native side reports for it, read once during enum initialization.
 * swigValue() exposes that integer, and swigToEnum converts a native state code back to its
 * constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_HeadState_t {
  LibHeadModuleMk2_HeadState_Idle(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_Idle_get()),
  LibHeadModuleMk2_HeadState_LensLoading_Search_Infinity(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_LensLoading_Search_Infinity_get()),
  LibHeadModuleMk2_HeadState_LensLoading_Search_Macro(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_LensLoading_Search_Macro_get()),
  LibHeadModuleMk2_HeadState_TargetLocked(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_TargetLocked_get()),
  LibHeadModuleMk2_HeadState_TargetTransition(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_TargetTransition_get()),
  LibHeadModuleMk2_HeadState_KeyposeMoving(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_KeyposeMoving_get()),
  LibHeadModuleMk2_HeadState_TargetLearningLaserOn(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_TargetLearningLaserOn_get()),
  LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_NotMovedEnough(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_NotMovedEnough_get()),
  LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_MovedEnough(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_TargetLearningLearnWithoutFocus_MovedEnough_get()),
  LibHeadModuleMk2_HeadState_FocusBacklashCalibration(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_FocusBacklashCalibration_get()),
  LibHeadModuleMk2_HeadState_BasicCalibration_Search_Negative(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_BasicCalibration_Search_Negative_get()),
  LibHeadModuleMk2_HeadState_BasicCalibration_Search_Positive(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_BasicCalibration_Search_Positive_get()),
  LibHeadModuleMk2_HeadState_NumericMoveRunning(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_NumericMoveRunning_get()),
  LibHeadModuleMk2_HeadState_SequencerRunning(libHeadModuleMk2JNI.LibHeadModuleMk2_HeadState_SequencerRunning_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_HeadState_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_HeadState_t[] swigValues = LibHeadModuleMk2_HeadState_t.class.getEnumConstants();
    // Indexing by the value itself works only while each code equals its position. For example, if
    // the native side numbers them 0 to 13, code 13 maps to the last constant in one step.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_HeadState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for any code that no constant holds, so callers reading state from native code get
    // an exception, not a null.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_HeadState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_HeadState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_HeadState_t(int swigValue) {
    this.swigValue = swigValue;
    // Advancing the shared counter after each explicit value is what lets argument-less constants
    // continue the numbering.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_HeadState_t(LibHeadModuleMk2_HeadState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copying another constant's value makes two constants share one code, and swigToEnum can then
    // return only one of them.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
