/*
 * Names the states a lens-learning run can report, each holding the integer code fetched from
 * libHeadModuleMk2JNI during enum initialization. A code reported by the native layer is turned
 * into a constant with swigToEnum, and swigValue() returns the code for the reverse direction.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_LensLearningState {
  LibHeadModuleMk2_LensLearningState_Idle(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_Idle_get()),
  LibHeadModuleMk2_LensLearningState_LocatingMacro(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_LocatingMacro_get()),
  LibHeadModuleMk2_LensLearningState_WaitingMacroConfirmation(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_WaitingMacroConfirmation_get()),
  LibHeadModuleMk2_LensLearningState_LocatingInfinity(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_LocatingInfinity_get()),
  LibHeadModuleMk2_LensLearningState_LocatingKeyframe(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_LocatingKeyframe_get()),
  LibHeadModuleMk2_LensLearningState_WaitingForInfinityConfirmation(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_WaitingForInfinityConfirmation_get()),
  LibHeadModuleMk2_LensLearningState_WaitingForDistance(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_WaitingForDistance_get()),
  LibHeadModuleMk2_LensLearningState_Stopping(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningState_Stopping_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_LensLearningState swigToEnum(int swigValue) {
    LibHeadModuleMk2_LensLearningState[] swigValues = LibHeadModuleMk2_LensLearningState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Slow path for codes that do not match their ordinal position: a linear scan over all eight
    // constants, returning the first whose code matches.
    for (LibHeadModuleMk2_LensLearningState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_LensLearningState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensLearningState() {
    // Numbers a constant from the shared counter, then advances it; the counter starts at 0 for
    // the first such constant.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensLearningState(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past this code so that a constant declared later with the no-argument
    // constructor would take the next number, e.g. code 4 leaves next at 5.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensLearningState(LibHeadModuleMk2_LensLearningState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
