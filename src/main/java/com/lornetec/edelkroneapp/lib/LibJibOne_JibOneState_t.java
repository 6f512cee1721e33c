/*
 * Maps JibOne state codes from libJibOneJNI, Idle through NumericMoveRunning, to seven Java
 * constants. swigToEnum resolves a code to its constant, and swigValue() returns the code.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibJibOne_JibOneState_t {
  LibJibOne_JibOneState_Idle(libJibOneJNI.LibJibOne_JibOneState_Idle_get()),
  LibJibOne_JibOneState_Sliding(libJibOneJNI.LibJibOne_JibOneState_Sliding_get()),
  LibJibOne_JibOneState_Timelapsing(libJibOneJNI.LibJibOne_JibOneState_Timelapsing_get()),
  LibJibOne_JibOneState_StopmotionRunning(libJibOneJNI.LibJibOne_JibOneState_StopmotionRunning_get()),
  LibJibOne_JibOneState_Positioning(libJibOneJNI.LibJibOne_JibOneState_Positioning_get()),
  LibJibOne_JibOneState_ManualSlide(libJibOneJNI.LibJibOne_JibOneState_ManualSlide_get()),
  LibJibOne_JibOneState_NumericMoveRunning(libJibOneJNI.LibJibOne_JibOneState_NumericMoveRunning_get());

  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  public static LibJibOne_JibOneState_t swigToEnum(int swigValue) {
    LibJibOne_JibOneState_t[] swigValues = LibJibOne_JibOneState_t.class.getEnumConstants();
    // Direct lookup when the code matches its slot, for example code 2 with the third constant
    // carrying 2; otherwise the loop checks all seven constants.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibJibOne_JibOneState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code none of the seven constants holds ends here, so callers must be ready for
    // IllegalArgumentException.
    throw new IllegalArgumentException("No enum " + LibJibOne_JibOneState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibJibOne_JibOneState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibJibOne_JibOneState_t(int swigValue) {
    this.swigValue = swigValue;
    // Sets the shared counter to one past this code; every constant above uses this constructor.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibJibOne_JibOneState_t(LibJibOne_JibOneState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

}
