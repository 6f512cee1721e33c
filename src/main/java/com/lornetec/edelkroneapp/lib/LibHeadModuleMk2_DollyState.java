/*
 * Maps the dolly states reported by the native library onto Java enum constants, each holding the
 * integer the native side assigns it. swigValue() gives that integer for calls into native code,
 * and swigToEnum turns an integer coming back into the matching constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_DollyState {
  LibHeadModuleMk2_DollyState_Idle(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyState_Idle_get()),
  LibHeadModuleMk2_DollyState_Stopping(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyState_Stopping_get()),
  LibHeadModuleMk2_DollyState_PlannedMoving(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyState_PlannedMoving_get()),
  LibHeadModuleMk2_DollyState_ManualSlideMoving(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyState_ManualSlideMoving_get()),
  LibHeadModuleMk2_DollyState_FreeMoving(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyState_FreeMoving_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_DollyState swigToEnum(int swigValue) {
    LibHeadModuleMk2_DollyState[] swigValues = LibHeadModuleMk2_DollyState.class.getEnumConstants();
    // This is the fast path. When a value matches its declaration position, such as native value 2
    // at index 2, that constant is picked directly; otherwise every constant is scanned.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_DollyState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An integer that no constant carries ends here rather than yielding null, so callers must
    // pass only values the native side defines.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_DollyState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_DollyState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_DollyState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_DollyState(LibHeadModuleMk2_DollyState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
