/*
 * Maps the native dolly motion states to Java constants whose integer codes are read from
 * libDollyJNI when the enum class loads, so both sides agree on the codes; swigValue() turns a
 * constant into its code and swigToEnum turns a code back into a constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibDolly_DollyState {
  LibDolly_DollyState_Idle(libDollyJNI.LibDolly_DollyState_Idle_get()),
  LibDolly_DollyState_Stopping(libDollyJNI.LibDolly_DollyState_Stopping_get()),
  LibDolly_DollyState_PlannedMoving(libDollyJNI.LibDolly_DollyState_PlannedMoving_get()),
  LibDolly_DollyState_ManualSlideMoving(libDollyJNI.LibDolly_DollyState_ManualSlideMoving_get()),
  LibDolly_DollyState_FreeMoving(libDollyJNI.LibDolly_DollyState_FreeMoving_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibDolly_DollyState swigToEnum(int swigValue) {
    LibDolly_DollyState[] swigValues = LibDolly_DollyState.class.getEnumConstants();
    // Tries the code as an array index first, so when codes match declaration order the lookup
    // needs no scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibDolly_DollyState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A code with no matching constant fails here instead of yielding null.
    throw new IllegalArgumentException("No enum " + LibDolly_DollyState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyState(LibDolly_DollyState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
