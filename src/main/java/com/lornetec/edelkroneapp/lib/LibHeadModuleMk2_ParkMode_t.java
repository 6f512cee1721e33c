/*
 * Defines the three park modes as constants whose codes are fetched from libHeadModuleMk2JNI when
 * the enum initializes, with swigValue() and swigToEnum translating between constant and code.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_ParkMode_t {
  LibHeadModuleMk2_ParkMode_Idle(libHeadModuleMk2JNI.LibHeadModuleMk2_ParkMode_Idle_get()),
  LibHeadModuleMk2_ParkMode_Positioning(libHeadModuleMk2JNI.LibHeadModuleMk2_ParkMode_Positioning_get()),
  LibHeadModuleMk2_ParkMode_Parked(libHeadModuleMk2JNI.LibHeadModuleMk2_ParkMode_Parked_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_ParkMode_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_ParkMode_t[] swigValues = LibHeadModuleMk2_ParkMode_t.class.getEnumConstants();
    // With three constants, only codes 0 to 2 can take the direct-index path, and a code is
    // accepted there only if the constant at that index holds it.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_ParkMode_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Thrown for any code that none of the three constants holds.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_ParkMode_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_ParkMode_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_ParkMode_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_ParkMode_t(LibHeadModuleMk2_ParkMode_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
