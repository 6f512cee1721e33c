/*
 * Maps the vision module's limit calibration argument codes to Java constants and back. Each
 * constant reads its code from a libHeadModuleMk2JNI getter while the enum initializes,
 * swigValue() hands that code back, and swigToEnum turns a received code into its constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t {
  LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_FirstPose_Pan(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_FirstPose_Pan_get()),
  LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_SecondPose_Pan(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_SecondPose_Pan_get()),
  LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_FirstPose_Tilt(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_FirstPose_Tilt_get()),
  LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_SecondPose_Tilt(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_SecondPose_Tilt_get()),
  LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_Pan(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_Pan_get()),
  LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_Tilt(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_Tilt_get()),
  LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_Limitless_get());

  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t[] swigValues = LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t.class.getEnumConstants();
    // This is the fast path for a code that equals its constant's position. If the seven codes
    // were 0 to 6, swigToEnum(4) would return swigValues[4] directly. A code outside 0..6, or one
    // whose slot holds a different code, drops to the linear scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // No constant carries the code, so an unknown value fails with an exception rather than
    // mapping to null.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the shared counter one past this code, so numbering by the no-argument constructor
    // would continue from here.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t(LibHeadModuleMk2_VisionModule_LimitCalibrationArgument_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

}
