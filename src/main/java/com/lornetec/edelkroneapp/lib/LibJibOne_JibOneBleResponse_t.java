/*
 * Maps the response type codes that libJibOneJNI reports for JibOne BLE messages onto 14 Java
 * constants and back. Each code is read from a libJibOneJNI getter during enum initialization.
 * swigValue() returns the code, and swigToEnum resolves an incoming code to its constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibJibOne_JibOneBleResponse_t {
  LibJibOne_JibOneBleResponse_GuiResponse(libJibOneJNI.LibJibOne_JibOneBleResponse_GuiResponse_get()),
  LibJibOne_JibOneBleResponse_Version(libJibOneJNI.LibJibOne_JibOneBleResponse_Version_get()),
  LibJibOne_JibOneBleResponse_GeneralStatus(libJibOneJNI.LibJibOne_JibOneBleResponse_GeneralStatus_get()),
  LibJibOne_JibOneBleResponse_JibOneLocationsReadback(libJibOneJNI.LibJibOne_JibOneBleResponse_JibOneLocationsReadback_get()),
  LibJibOne_JibOneBleResponse_TimelapseStatus(libJibOneJNI.LibJibOne_JibOneBleResponse_TimelapseStatus_get()),
  LibJibOne_JibOneBleResponse_TimelapseFPSReadback(libJibOneJNI.LibJibOne_JibOneBleResponse_TimelapseFPSReadback_get()),
  LibJibOne_JibOneBleResponse_Configuration(libJibOneJNI.LibJibOne_JibOneBleResponse_Configuration_get()),
  LibJibOne_JibOneBleResponse_SlidePosUniqueIDResponse(libJibOneJNI.LibJibOne_JibOneBleResponse_SlidePosUniqueIDResponse_get()),
  LibJibOne_JibOneBleResponse_StopmotionStatusResponse(libJibOneJNI.LibJibOne_JibOneBleResponse_StopmotionStatusResponse_get()),
  LibJibOne_JibOneBleResponse_NumericDataResponse(libJibOneJNI.LibJibOne_JibOneBleResponse_NumericDataResponse_get()),
  LibJibOne_JibOneBleResponse_RemoteControllerVersion(libJibOneJNI.LibJibOne_JibOneBleResponse_RemoteControllerVersion_get()),
  LibJibOne_JibOneBleResponse_RemoteVersion(libJibOneJNI.LibJibOne_JibOneBleResponse_RemoteVersion_get()),
  LibJibOne_JibOneBleResponse_SDKReponseUniversal(libJibOneJNI.LibJibOne_JibOneBleResponse_SDKReponseUniversal_get()),
  LibJibOne_JibOneBleResponse_NumericLimitResponseUniversal(libJibOneJNI.LibJibOne_JibOneBleResponse_NumericLimitResponseUniversal_get());

  /**
   * Final and set once per constant in its constructor, so a constant's code cannot change after
   * initialization.
   */
  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  public static LibJibOne_JibOneBleResponse_t swigToEnum(int swigValue) {
    LibJibOne_JibOneBleResponse_t[] swigValues = LibJibOne_JibOneBleResponse_t.class.getEnumConstants();
    // The range tests run before the array access, so a code of 14 or -1 never indexes out of
    // bounds. The equality test guards against a slot whose constant holds a different code.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibJibOne_JibOneBleResponse_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibJibOne_JibOneBleResponse_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibJibOne_JibOneBleResponse_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibJibOne_JibOneBleResponse_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibJibOne_JibOneBleResponse_t(LibJibOne_JibOneBleResponse_t swigEnum) {
    // Copies the code of another constant, so the two compare equal by swigValue() while staying
    // distinct constants; the counter then moves past that code, as with the int constructor.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Static state for numbering, kept in its own class since enum constructors cannot touch the
   * enum's non-constant statics; it starts at 0.
   */
  private static class SwigNext {
    private static int next = 0;
  }

}
