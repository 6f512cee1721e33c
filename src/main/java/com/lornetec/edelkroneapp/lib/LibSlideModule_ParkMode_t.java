/*
 * Wraps the library's three park states as an enum. Each constant holds the integer code
 * libSlideModuleJNI reports for it, and the enum converts between constants and codes in both
 * directions.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibSlideModule_ParkMode_t {
  LibSlideModule_ParkMode_Idle(libSlideModuleJNI.LibSlideModule_ParkMode_Idle_get()),
  LibSlideModule_ParkMode_Positioning(libSlideModuleJNI.LibSlideModule_ParkMode_Positioning_get()),
  LibSlideModule_ParkMode_Parked(libSlideModuleJNI.LibSlideModule_ParkMode_Parked_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Matches by stored code, not by ordinal. A code that none of the constants holds raises
   * IllegalArgumentException rather than returning null, so callers decoding codes must expect
   * that exception.
   */
  public static LibSlideModule_ParkMode_t swigToEnum(int swigValue) {
    LibSlideModule_ParkMode_t[] swigValues = LibSlideModule_ParkMode_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibSlideModule_ParkMode_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibSlideModule_ParkMode_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibSlideModule_ParkMode_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_ParkMode_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_ParkMode_t(LibSlideModule_ParkMode_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holder class for the running code counter. It is needed because an enum constructor may not
   * read the enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
