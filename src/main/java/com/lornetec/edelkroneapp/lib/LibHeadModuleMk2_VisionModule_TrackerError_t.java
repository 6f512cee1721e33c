/*
 * Translates the tracker error codes reported through libHeadModuleMk2JNI into Java constants.
 * Each constant fetches its code from a getter while the enum initializes, swigValue() returns
 * that code, and swigToEnum maps a code back by indexing first and scanning second.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_VisionModule_TrackerError_t {
  LibHeadModuleMk2_VisionModule_TrackerError_None(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerError_None_get()),
  LibHeadModuleMk2_VisionModule_TrackerError_Lost(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerError_Lost_get()),
  LibHeadModuleMk2_VisionModule_TrackerError_MoreThanOneFace(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerError_MoreThanOneFace_get()),
  LibHeadModuleMk2_VisionModule_TrackerError_AlreadyTracking(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerError_AlreadyTracking_get()),
  LibHeadModuleMk2_VisionModule_TrackerError_CannotFindIndexedFace(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerError_CannotFindIndexedFace_get()),
  LibHeadModuleMk2_VisionModule_TrackerError_NoFaceToStart(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_TrackerError_NoFaceToStart_get());

  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_VisionModule_TrackerError_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_VisionModule_TrackerError_t[] swigValues = LibHeadModuleMk2_VisionModule_TrackerError_t.class.getEnumConstants();
    // Indexing is trusted only when a code equals its constant's position, which the equality
    // check confirms before using the slot. Otherwise the loop below decides; for example, a code
    // of 6 with six constants at positions 0 to 5 fails the length test.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_VisionModule_TrackerError_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_VisionModule_TrackerError_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_TrackerError_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_TrackerError_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_TrackerError_t(LibHeadModuleMk2_VisionModule_TrackerError_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }

}
