/*
 * Lists the standard circle types (slide, dolly, curve, 360, instant path and smart path) as
 * constants tied to codes fetched from libDollyJNI at class load; swigValue() hands a code to
 * native calls and swigToEnum maps a returned code back.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibDolly_StandardCircleType {
  LibDolly_StandardCircleType_Slide(libDollyJNI.LibDolly_StandardCircleType_Slide_get()),
  LibDolly_StandardCircleType_Dolly(libDollyJNI.LibDolly_StandardCircleType_Dolly_get()),
  LibDolly_StandardCircleType_Curve(libDollyJNI.LibDolly_StandardCircleType_Curve_get()),
  LibDolly_StandardCircleType_360(libDollyJNI.LibDolly_StandardCircleType_360_get()),
  LibDolly_StandardCircleType_InstantPath(libDollyJNI.LibDolly_StandardCircleType_InstantPath_get()),
  LibDolly_StandardCircleType_SmartPath(libDollyJNI.LibDolly_StandardCircleType_SmartPath_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibDolly_StandardCircleType swigToEnum(int swigValue) {
    LibDolly_StandardCircleType[] swigValues = LibDolly_StandardCircleType.class.getEnumConstants();
    // Fast path: a code that equals both an index and the code of the constant at that index is
    // returned with no loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The fallback scan covers codes that are not positions in declaration order; when codes
    // repeat, the first constant with that code wins.
    for (LibDolly_StandardCircleType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibDolly_StandardCircleType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibDolly_StandardCircleType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibDolly_StandardCircleType(int swigValue) {
    this.swigValue = swigValue;
    // Records the next code a no-argument constructor would take.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibDolly_StandardCircleType(LibDolly_StandardCircleType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
