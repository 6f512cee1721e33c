/*
 * Maps a native UI state code to a Java constant and back. Each constant's int is read from
 * libHeadModuleMk2JNI when the enum class initializes. As a result, the order of the Java
 * constants does not have to match the native numbering.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_UiState_t {
  LibHeadModuleMk2_UiState_None(libHeadModuleMk2JNI.LibHeadModuleMk2_UiState_None_get()),
  LibHeadModuleMk2_UiState_Keypose(libHeadModuleMk2JNI.LibHeadModuleMk2_UiState_Keypose_get()),
  LibHeadModuleMk2_UiState_TargetMode(libHeadModuleMk2JNI.LibHeadModuleMk2_UiState_TargetMode_get()),
  LibHeadModuleMk2_UiState_TargetModeVision(libHeadModuleMk2JNI.LibHeadModuleMk2_UiState_TargetModeVision_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_UiState_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_UiState_t[] swigValues = LibHeadModuleMk2_UiState_t.class.getEnumConstants();
    // Fast path: when a constant's array position equals its value (for example, the third
    // constant holding 2), one index lookup finds it. Otherwise the loop below scans every
    // constant, and a value that no constant holds raises IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_UiState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_UiState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_UiState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_UiState_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_UiState_t(LibHeadModuleMk2_UiState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Keeps the running counter in a nested class because an enum constructor may not touch the
   * enum's own non-constant static fields. The int constructor used by the constants leaves the
   * counter at their value plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
