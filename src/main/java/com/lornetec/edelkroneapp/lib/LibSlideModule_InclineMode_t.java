/*
 * Maps the library's incline modes to Java constants. Each constant's integer code comes from a
 * libSlideModuleJNI call made when the enum class initializes, so a code need not equal the
 * constant's ordinal. swigValue() gives the code to send out, and swigToEnum turns a received code
 * back into a constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibSlideModule_InclineMode_t {
  LibSlideModule_InclineMode_Invalid(libSlideModuleJNI.LibSlideModule_InclineMode_Invalid_get()),
  LibSlideModule_InclineMode_Flat(libSlideModuleJNI.LibSlideModule_InclineMode_Flat_get()),
  LibSlideModule_InclineMode_Safe(libSlideModuleJNI.LibSlideModule_InclineMode_Safe_get()),
  LibSlideModule_InclineMode_Danger(libSlideModuleJNI.LibSlideModule_InclineMode_Danger_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibSlideModule_InclineMode_t swigToEnum(int swigValue) {
    LibSlideModule_InclineMode_t[] swigValues = LibSlideModule_InclineMode_t.class.getEnumConstants();
    // Fast path: if the codes were 0,1,2,3, swigToEnum(2) checks index 2, finds a match and
    // returns without scanning. A negative or too-large code skips straight to the loop.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibSlideModule_InclineMode_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibSlideModule_InclineMode_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibSlideModule_InclineMode_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_InclineMode_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_InclineMode_t(LibSlideModule_InclineMode_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
