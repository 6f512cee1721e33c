/*
 * Lists the lens-learning commands as Java constants whose integer codes are read from
 * libHeadModuleMk2JNI when the enum is first initialized. It also converts such codes back into
 * constants: swigValue() gives the code for a call into native code, and swigToEnum maps a
 * returned code to its constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_LensLearningCmd {
  LibHeadModuleMk2_LensLearningCmd_StartLearning(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningCmd_StartLearning_get()),
  LibHeadModuleMk2_LensLearningCmd_MacroConfirmation(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningCmd_MacroConfirmation_get()),
  LibHeadModuleMk2_LensLearningCmd_InfinityConfirmation(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningCmd_InfinityConfirmation_get()),
  LibHeadModuleMk2_LensLearningCmd_KeyframeDistanceSend(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningCmd_KeyframeDistanceSend_get()),
  LibHeadModuleMk2_LensLearningCmd_Abort(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningCmd_Abort_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_LensLearningCmd swigToEnum(int swigValue) {
    LibHeadModuleMk2_LensLearningCmd[] swigValues = LibHeadModuleMk2_LensLearningCmd.class.getEnumConstants();
    // Fast path: when the code is a valid index and the constant at that ordinal carries the same
    // code, e.g. code 1 at index 1, that constant is returned without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_LensLearningCmd swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only when no constant carries the code, so an unknown native value fails loudly
    // instead of yielding null.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_LensLearningCmd.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensLearningCmd() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensLearningCmd(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensLearningCmd(LibHeadModuleMk2_LensLearningCmd swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
