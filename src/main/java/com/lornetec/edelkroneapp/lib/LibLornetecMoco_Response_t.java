/*
 * Maps the response codes read from libLornetecMocoJNI (ioctl status, wifi, CAN bus and
 * numeric-limit readouts) to Java constants. swigToEnum resolves an int received from the native
 * side to one of the four constants.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibLornetecMoco_Response_t {
  LibLornetecMoco_Response_IoctlStatus(libLornetecMocoJNI.LibLornetecMoco_Response_IoctlStatus_get()),
  LibLornetecMoco_Response_WifiInfoReadout(libLornetecMocoJNI.LibLornetecMoco_Response_WifiInfoReadout_get()),
  LibLornetecMoco_Response_CanbusInfoReadout(libLornetecMocoJNI.LibLornetecMoco_Response_CanbusInfoReadout_get()),
  LibLornetecMoco_Response_NumericLimitReadout(libLornetecMocoJNI.LibLornetecMoco_Response_NumericLimitReadout_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A code at its own index, such as 2 at index 2, resolves in one step. Any other code is found
   * by scanning the four constants, and an unknown code throws IllegalArgumentException.
   */
  public static LibLornetecMoco_Response_t swigToEnum(int swigValue) {
    LibLornetecMoco_Response_t[] swigValues = LibLornetecMoco_Response_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibLornetecMoco_Response_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibLornetecMoco_Response_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_Response_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_Response_t(int swigValue) {
    // Records the code and moves the counter to code + 1 for any constant built afterward without
    // an explicit code.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_Response_t(LibLornetecMoco_Response_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Kept in a nested class because enum constructors cannot read the enum's own non-constant
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
