/*
 * Converts between the native face detection error codes and two Java constants. Each constant
 * takes its int from a native getter during class initialization. swigToEnum turns a code received
 * from native calls back into a constant, and swigValue gives the code to send back.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_VisionModule_FaceDetectionError_t {
  LibHeadModuleMk2_VisionModule_FaceDetectionError_None(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetectionError_None_get()),
  LibHeadModuleMk2_VisionModule_FaceDetectionError_NotEnoughFeatures(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetectionError_NotEnoughFeatures_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_VisionModule_FaceDetectionError_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_VisionModule_FaceDetectionError_t[] swigValues = LibHeadModuleMk2_VisionModule_FaceDetectionError_t.class.getEnumConstants();
    // The direct index works only when the value lies in 0 to length minus 1 and the constant at
    // that position holds the same value. With two constants, a value of 1 stored in the second
    // constant is found at once; any other value falls through to the full scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_VisionModule_FaceDetectionError_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only when no constant holds the value, so an unknown native code fails loudly
    // instead of mapping to a default.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_VisionModule_FaceDetectionError_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_FaceDetectionError_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_FaceDetectionError_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_FaceDetectionError_t(LibHeadModuleMk2_VisionModule_FaceDetectionError_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives outside the enum because Java forbids enum constructors from using the
   * enum's own mutable statics. Each int constructor call sets it to the given value plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
