/*
 * Maps the integer codes for path creation types in the head-module library to Java constants. The
 * codes are fetched from libHeadModuleMk2JNI when the enum class initializes. swigValue sends a
 * code to native code, and swigToEnum maps a code back to a constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_DollyPathCreateType {
  LibHeadModuleMk2_DollyPathCreateType_Linear(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyPathCreateType_Linear_get()),
  LibHeadModuleMk2_DollyPathCreateType_Dolly(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyPathCreateType_Dolly_get()),
  LibHeadModuleMk2_DollyPathCreateType_Curve(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyPathCreateType_Curve_get()),
  LibHeadModuleMk2_DollyPathCreateType_360(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyPathCreateType_360_get()),
  LibHeadModuleMk2_DollyPathCreateType_InstantPath(libHeadModuleMk2JNI.LibHeadModuleMk2_DollyPathCreateType_InstantPath_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * When codes match declaration positions, a code of 3 returns the fourth constant directly; any
   * other code is found by a full scan, and an unknown code throws IllegalArgumentException.
   */
  public static LibHeadModuleMk2_DollyPathCreateType swigToEnum(int swigValue) {
    LibHeadModuleMk2_DollyPathCreateType[] swigValues = LibHeadModuleMk2_DollyPathCreateType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_DollyPathCreateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_DollyPathCreateType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_DollyPathCreateType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Used by all five constants; it keeps the counter at the last code plus one.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_DollyPathCreateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_DollyPathCreateType(LibHeadModuleMk2_DollyPathCreateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not touch the enum's own
   * mutable static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
