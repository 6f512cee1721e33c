/*
 * Maps CAN bus pairing states between Java constants and native ints. Each constant's number is
 * read from libLornetecMocoJNI at class initialization.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibLornetecMoco_CanbusPairState_t {
  LibLornetecMoco_CanbusPairState_Idle(libLornetecMocoJNI.LibLornetecMoco_CanbusPairState_Idle_get()),
  LibLornetecMoco_CanbusPairState_PingReceived(libLornetecMocoJNI.LibLornetecMoco_CanbusPairState_PingReceived_get()),
  LibLornetecMoco_CanbusPairState_Connecting(libLornetecMocoJNI.LibLornetecMoco_CanbusPairState_Connecting_get()),
  LibLornetecMoco_CanbusPairState_Connected(libLornetecMocoJNI.LibLornetecMoco_CanbusPairState_Connected_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibLornetecMoco_CanbusPairState_t swigToEnum(int swigValue) {
    LibLornetecMoco_CanbusPairState_t[] swigValues = LibLornetecMoco_CanbusPairState_t.class.getEnumConstants();
    // Checks the constant at index swigValue first. With values 0, 1, 2, 3 matching declaration
    // order, swigToEnum(2) returns Connecting without a loop. A mismatch falls back to scanning
    // all constants.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibLornetecMoco_CanbusPairState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached only when no constant carries the value.
    throw new IllegalArgumentException("No enum " + LibLornetecMoco_CanbusPairState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_CanbusPairState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_CanbusPairState_t(int swigValue) {
    this.swigValue = swigValue;
    // Keeps SwigNext.next one past the latest explicit value, which is the starting number for any
    // constant declared without one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibLornetecMoco_CanbusPairState_t(LibLornetecMoco_CanbusPairState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
