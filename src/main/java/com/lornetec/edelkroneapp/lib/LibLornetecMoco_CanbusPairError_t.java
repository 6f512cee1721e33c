/*
 * Maps CAN bus pairing error codes between Java constants and the ints native code uses. Each
 * constant fetches its int from libLornetecMocoJNI when the enum initializes. swigValue() returns
 * that int, and swigToEnum turns an int back into a constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibLornetecMoco_CanbusPairError_t {
  LibLornetecMoco_CanbusPairError_None(libLornetecMocoJNI.LibLornetecMoco_CanbusPairError_None_get()),
  LibLornetecMoco_CanbusPairError_ImpossibleScenario(libLornetecMocoJNI.LibLornetecMoco_CanbusPairError_ImpossibleScenario_get()),
  LibLornetecMoco_CanbusPairError_DeviceFirmwareUpdateRequired(libLornetecMocoJNI.LibLornetecMoco_CanbusPairError_DeviceFirmwareUpdateRequired_get()),
  LibLornetecMoco_CanbusPairError_Unknown(libLornetecMocoJNI.LibLornetecMoco_CanbusPairError_Unknown_get()),
  LibLornetecMoco_CanbusPairError_CantAppendDevice(libLornetecMocoJNI.LibLornetecMoco_CanbusPairError_CantAppendDevice_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibLornetecMoco_CanbusPairError_t swigToEnum(int swigValue) {
    LibLornetecMoco_CanbusPairError_t[] swigValues = LibLornetecMoco_CanbusPairError_t.class.getEnumConstants();
    // This is the fast path. If the native values were 0 to 4 in declaration order, value 3 would
    // be found directly at index 3. Otherwise a linear scan looks for the value, and a value that
    // no constant carries throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibLornetecMoco_CanbusPairError_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibLornetecMoco_CanbusPairError_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_CanbusPairError_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_CanbusPairError_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_CanbusPairError_t(LibLornetecMoco_CanbusPairError_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
