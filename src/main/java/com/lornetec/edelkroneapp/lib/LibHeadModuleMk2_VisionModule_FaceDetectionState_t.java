/*
 * Maps native face detection state codes to three Java constants, whose ints are fetched from
 * libHeadModuleMk2JNI when the class loads. swigToEnum is the path from a raw native int to a
 * constant, and swigValue is the way back. Because the values come from the native side, a
 * constant's ordinal and its value can differ.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_VisionModule_FaceDetectionState_t {
  LibHeadModuleMk2_VisionModule_FaceDetectionState_FreeRunning(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetectionState_FreeRunning_get()),
  LibHeadModuleMk2_VisionModule_FaceDetectionState_Learning(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetectionState_Learning_get()),
  LibHeadModuleMk2_VisionModule_FaceDetectionState_FaceDetectionDown(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetectionState_FaceDetectionDown_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_VisionModule_FaceDetectionState_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_VisionModule_FaceDetectionState_t[] swigValues = LibHeadModuleMk2_VisionModule_FaceDetectionState_t.class.getEnumConstants();
    // Tries the cheap case first: a value in 0 to 2 whose constant sits at that same index. If the
    // native values were, for example, 0, 1 and 2 in declaration order, every lookup would end
    // here. Any gap or reordering sends the lookup to the linear scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_VisionModule_FaceDetectionState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Thrown for any int that no constant carries, including negatives and values past the last
    // constant.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_VisionModule_FaceDetectionState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_FaceDetectionState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_FaceDetectionState_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_FaceDetectionState_t(LibHeadModuleMk2_VisionModule_FaceDetectionState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so the enum constructors can update it; an enum constructor cannot reach a mutable
   * static field declared directly in the enum.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
