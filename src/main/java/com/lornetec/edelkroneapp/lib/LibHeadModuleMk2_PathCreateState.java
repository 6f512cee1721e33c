/*
 * Lists the path-creation states as constants carrying integer codes obtained from
 * libHeadModuleMk2JNI during enum initialization. State codes from native code map to constants
 * through swigToEnum and back through swigValue().
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_PathCreateState {
  LibHeadModuleMk2_PathCreateState_Idle(libHeadModuleMk2JNI.LibHeadModuleMk2_PathCreateState_Idle_get()),
  LibHeadModuleMk2_PathCreateState_WaitForInitalRotation(libHeadModuleMk2JNI.LibHeadModuleMk2_PathCreateState_WaitForInitalRotation_get()),
  LibHeadModuleMk2_PathCreateState_InitialRotationConfirmed(libHeadModuleMk2JNI.LibHeadModuleMk2_PathCreateState_InitialRotationConfirmed_get()),
  LibHeadModuleMk2_PathCreateState_CurveMovingToSecondPose(libHeadModuleMk2JNI.LibHeadModuleMk2_PathCreateState_CurveMovingToSecondPose_get()),
  LibHeadModuleMk2_PathCreateState_CurveWaitingAtSecondPose(libHeadModuleMk2JNI.LibHeadModuleMk2_PathCreateState_CurveWaitingAtSecondPose_get()),
  LibHeadModuleMk2_PathCreateState_CurveReturnToInitialPose(libHeadModuleMk2JNI.LibHeadModuleMk2_PathCreateState_CurveReturnToInitialPose_get()),
  LibHeadModuleMk2_PathCreateState_WaitForHeadDollyOrientation(libHeadModuleMk2JNI.LibHeadModuleMk2_PathCreateState_WaitForHeadDollyOrientation_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_PathCreateState swigToEnum(int swigValue) {
    LibHeadModuleMk2_PathCreateState[] swigValues = LibHeadModuleMk2_PathCreateState.class.getEnumConstants();
    // Direct lookup: a code of 3 held by the fourth constant is returned at once. If codes and
    // ordinals differ, e.g. code 3 on another constant, the loop below finds it instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_PathCreateState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_PathCreateState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_PathCreateState() {
    // Takes the counter's current value as this constant's code and post-increments it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_PathCreateState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_PathCreateState(LibHeadModuleMk2_PathCreateState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Leaves the counter one above the copied code.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * A static nested holder lets the enum constructors assign the counter, since enum
     * constructors may not refer to the enum's own non-constant static fields.
     */
    private static int next = 0;
  }
}
