/*
 * Converts the vision tracker's state codes from libHeadModuleMk2JNI into Java constants and back.
 * Codes are read once, while the enum initializes. swigValue() gives a constant's code, and
 * swigToEnum finds the constant for a code, throwing IllegalArgumentException when none matches.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_VisionModule_TrackerState_t {
  LibHeadModuleMk2_VisionModule_TrackerState_Idle(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerState_Idle_get()),
  LibHeadModuleMk2_VisionModule_TrackerState_TrackingEasy(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerState_TrackingEasy_get()),
  LibHeadModuleMk2_VisionModule_TrackerState_TrackingSpecificTarget(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerState_TrackingSpecificTarget_get()),
  LibHeadModuleMk2_VisionModule_TrackerState_TrackingSpecificTargetButLost(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerState_TrackingSpecificTargetButLost_get()),
  LibHeadModuleMk2_VisionModule_TrackerState_NoResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerState_NoResponse_get()),
  LibHeadModuleMk2_VisionModule_TrackerState_TrackingArbitraryObject(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerState_TrackingArbitraryObject_get());

  /**
   * The code for this constant; it need not equal ordinal(), so the two are not interchangeable.
   */
  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_VisionModule_TrackerState_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_VisionModule_TrackerState_t[] swigValues = LibHeadModuleMk2_VisionModule_TrackerState_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_VisionModule_TrackerState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_VisionModule_TrackerState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_TrackerState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_TrackerState_t(int swigValue) {
    this.swigValue = swigValue;
    // Every constant here uses this constructor, so after initialization the counter sits one past
    // the last constant's code.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_TrackerState_t(LibHeadModuleMk2_VisionModule_TrackerState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

}
