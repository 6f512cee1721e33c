/*
 * Maps each target-learn action to the integer the native library uses for it. Those integers are
 * read from JNI getters when the enum class initializes. swigValue gives the number to send to
 * native code, and swigToEnum turns a number read back into a constant, throwing when none
 * matches. The private constructors keep SwigNext.next one past the latest value, so a constant
 * declared without a value would continue the sequence; every constant here passes its value
 * explicitly.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_TargetLearnArgument_t {
  LibHeadModuleMk2_TargetLearnArgument_LaserOn(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnArgument_LaserOn_get()),
  LibHeadModuleMk2_TargetLearnArgument_MeasureWithLaserAndLearn(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnArgument_MeasureWithLaserAndLearn_get()),
  LibHeadModuleMk2_TargetLearnArgument_LearnWithEnteredDistance(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnArgument_LearnWithEnteredDistance_get()),
  LibHeadModuleMk2_TargetLearnArgument_LearnWithFocusPosition(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnArgument_LearnWithFocusPosition_get()),
  LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusFirstPose(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusFirstPose_get()),
  LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusSecondPose(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnArgument_LearnWithoutFocusSecondPose_get()),
  LibHeadModuleMk2_TargetLearnArgument_Abort(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnArgument_Abort_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_TargetLearnArgument_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_TargetLearnArgument_t[] swigValues = LibHeadModuleMk2_TargetLearnArgument_t.class.getEnumConstants();
    // Fast path for values that equal declaration positions. For example, if the native values
    // were 0 to 6, swigToEnum(3) returns the fourth constant without scanning. Values of 10 to 16
    // would fail the bounds check, so swigToEnum(12) would fall through to the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_TargetLearnArgument_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only when no constant carries the value, so an unknown native number surfaces as an
    // IllegalArgumentException rather than as a null.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_TargetLearnArgument_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_TargetLearnArgument_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_TargetLearnArgument_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_TargetLearnArgument_t(LibHeadModuleMk2_TargetLearnArgument_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
