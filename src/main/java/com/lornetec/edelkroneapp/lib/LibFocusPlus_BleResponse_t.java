/*
 * Maps the integer response codes exposed by libFocusPlusJNI onto Java enum constants and back.
 * Each constant reads its code from libFocusPlusJNI when the enum class initializes and keeps it
 * in swigValue. swigToEnum turns a code received as an int into the matching constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibFocusPlus_BleResponse_t {
  LibFocusPlus_BleResponse_GuiResponse(libFocusPlusJNI.LibFocusPlus_BleResponse_GuiResponse_get()),
  LibFocusPlus_BleResponse_Version(libFocusPlusJNI.LibFocusPlus_BleResponse_Version_get()),
  LibFocusPlus_BleResponse_Settings(libFocusPlusJNI.LibFocusPlus_BleResponse_Settings_get()),
  LibFocusPlus_BleResponse_GeneralStatus(libFocusPlusJNI.LibFocusPlus_BleResponse_GeneralStatus_get()),
  LibFocusPlus_BleResponse_KeyposeDataResponse(libFocusPlusJNI.LibFocusPlus_BleResponse_KeyposeDataResponse_get()),
  LibFocusPlus_BleResponse_NumericDataResponse(libFocusPlusJNI.LibFocusPlus_BleResponse_NumericDataResponse_get()),
  LibFocusPlus_BleResponse_KeyposeUniqueIDResponse(libFocusPlusJNI.LibFocusPlus_BleResponse_KeyposeUniqueIDResponse_get()),
  LibFocusPlus_BleResponse_LensLearningStatusResponse(libFocusPlusJNI.LibFocusPlus_BleResponse_LensLearningStatusResponse_get()),
  LibFocusPlus_BleResponse_RemoteControllerVersion(libFocusPlusJNI.LibFocusPlus_BleResponse_RemoteControllerVersion_get()),
  LibFocusPlus_BleResponse_SDKReponseUniversal(libFocusPlusJNI.LibFocusPlus_BleResponse_SDKReponseUniversal_get()),
  LibFocusPlus_BleResponse_CanbusInfoReponseUniversal(libFocusPlusJNI.LibFocusPlus_BleResponse_CanbusInfoReponseUniversal_get()),
  LibFocusPlus_BleResponse_NumericLimitResponseUniversal(libFocusPlusJNI.LibFocusPlus_BleResponse_NumericLimitResponseUniversal_get());

  /**
   * Returns the code taken from libFocusPlusJNI, not ordinal(). The two agree only when the codes
   * run 0, 1, 2 in declaration order.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, which costs one lookup when a code sits at its own
   * position (code 4 at index 4). Otherwise it scans all twelve constants, and throws
   * IllegalArgumentException for a code no constant carries.
   */
  public static LibFocusPlus_BleResponse_t swigToEnum(int swigValue) {
    LibFocusPlus_BleResponse_t[] swigValues = LibFocusPlus_BleResponse_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibFocusPlus_BleResponse_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibFocusPlus_BleResponse_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_BleResponse_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_BleResponse_t(int swigValue) {
    this.swigValue = swigValue;
    // Leaves the counter one past this code, so a constant built next with the no-argument
    // constructor would continue from here: 8 after 7.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibFocusPlus_BleResponse_t(LibFocusPlus_BleResponse_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
