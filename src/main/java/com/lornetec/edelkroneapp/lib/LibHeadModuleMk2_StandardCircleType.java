/*
 * Lists the standard circle types, each holding the integer libHeadModuleMk2JNI reports for it
 * when the enum loads. swigValue sends that integer to native code, and swigToEnum maps a native
 * integer back.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_StandardCircleType {
  LibHeadModuleMk2_StandardCircleType_Slide(libHeadModuleMk2JNI.LibHeadModuleMk2_StandardCircleType_Slide_get()),
  LibHeadModuleMk2_StandardCircleType_Dolly(libHeadModuleMk2JNI.LibHeadModuleMk2_StandardCircleType_Dolly_get()),
  LibHeadModuleMk2_StandardCircleType_Curve(libHeadModuleMk2JNI.LibHeadModuleMk2_StandardCircleType_Curve_get()),
  LibHeadModuleMk2_StandardCircleType_360(libHeadModuleMk2JNI.LibHeadModuleMk2_StandardCircleType_360_get()),
  LibHeadModuleMk2_StandardCircleType_InstantPath(libHeadModuleMk2JNI.LibHeadModuleMk2_StandardCircleType_InstantPath_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Indexing by value is only a shortcut; if it fails, a linear scan decides, and an unknown value
   * raises IllegalArgumentException.
   */
  public static LibHeadModuleMk2_StandardCircleType swigToEnum(int swigValue) {
    LibHeadModuleMk2_StandardCircleType[] swigValues = LibHeadModuleMk2_StandardCircleType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_StandardCircleType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_StandardCircleType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_StandardCircleType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the native number and primes the counter with that number plus one.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_StandardCircleType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_StandardCircleType(LibHeadModuleMk2_StandardCircleType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
