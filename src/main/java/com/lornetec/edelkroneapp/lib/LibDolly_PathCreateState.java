/*
 * Names the steps of path creation (initial rotation, the curve moves to and from a second pose,
 * head and dolly orientation, and the smart path points and finalise steps) as constants whose
 * codes are fetched from libDollyJNI at class load. swigToEnum converts a native code to a
 * constant, trying the code as an index before scanning every constant, and throws for unknown
 * codes.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibDolly_PathCreateState {
  LibDolly_PathCreateState_Idle(libDollyJNI.LibDolly_PathCreateState_Idle_get()),
  LibDolly_PathCreateState_WaitForInitalRotation(libDollyJNI.LibDolly_PathCreateState_WaitForInitalRotation_get()),
  LibDolly_PathCreateState_InitialRotationConfirmed(libDollyJNI.LibDolly_PathCreateState_InitialRotationConfirmed_get()),
  LibDolly_PathCreateState_CurveMovingToSecondPose(libDollyJNI.LibDolly_PathCreateState_CurveMovingToSecondPose_get()),
  LibDolly_PathCreateState_CurveWaitingAtSecondPose(libDollyJNI.LibDolly_PathCreateState_CurveWaitingAtSecondPose_get()),
  LibDolly_PathCreateState_CurveReturnToInitialPose(libDollyJNI.LibDolly_PathCreateState_CurveReturnToInitialPose_get()),
  LibDolly_PathCreateState_WaitForHeadDollyOrientation(libDollyJNI.LibDolly_PathCreateState_WaitForHeadDollyOrientation_get()),
  LibDolly_PathCreateState_SmartPathWaitingForPoints(libDollyJNI.LibDolly_PathCreateState_SmartPathWaitingForPoints_get()),
  LibDolly_PathCreateState_SmartPathFinalise(libDollyJNI.LibDolly_PathCreateState_SmartPathFinalise_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibDolly_PathCreateState swigToEnum(int swigValue) {
    LibDolly_PathCreateState[] swigValues = LibDolly_PathCreateState.class.getEnumConstants();
    // Example: if WaitForInitalRotation had code 1, this check finds it at index 1 and returns
    // without the loop; if the codes instead started at 100, every lookup would fall through to
    // the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibDolly_PathCreateState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibDolly_PathCreateState.class + " with value " + swigValue);
  }

  /**
   * The no-argument constructor would take the next counter value; every constant here passes an
   * explicit code instead.
   */
  @SuppressWarnings("unused")
  private LibDolly_PathCreateState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibDolly_PathCreateState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibDolly_PathCreateState(LibDolly_PathCreateState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
