/*
 * Names the incline modes the native library reports (Invalid, Flat, Safe and Danger), each
 * carrying its native integer read at enum initialization. swigValue() and swigToEnum convert
 * between a constant and its integer.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_InclineMode_t {
  LibHeadModuleMk2_InclineMode_Invalid(libHeadModuleMk2JNI.LibHeadModuleMk2_InclineMode_Invalid_get()),
  LibHeadModuleMk2_InclineMode_Flat(libHeadModuleMk2JNI.LibHeadModuleMk2_InclineMode_Flat_get()),
  LibHeadModuleMk2_InclineMode_Safe(libHeadModuleMk2JNI.LibHeadModuleMk2_InclineMode_Safe_get()),
  LibHeadModuleMk2_InclineMode_Danger(libHeadModuleMk2JNI.LibHeadModuleMk2_InclineMode_Danger_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_InclineMode_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_InclineMode_t[] swigValues = LibHeadModuleMk2_InclineMode_t.class.getEnumConstants();
    // There are four constants, so values 0 to 3 that sit at their own index return immediately.
    // Anything else falls to the scan below and, if unmatched, to the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_InclineMode_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_InclineMode_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_InclineMode_t() {
    // Unused here, since all four constants take explicit native values.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_InclineMode_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_InclineMode_t(LibHeadModuleMk2_InclineMode_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
