/*
 * Names the kinds of BLE response, from GUI response and version through status, shot list,
 * settings, and universal SDK and limit replies, each paired with an integer code. swigValue()
 * gives a constant's code for native calls, and swigToEnum turns a received code back into a
 * constant.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * Constant numbers are read from libDollyJNI, not libLornetecMocoJNI, when the class initializes;
 * that library's native methods must be linked before first use.
 */
public enum LibDolly_DollyBleResponse {
  LibDolly_DollyBleResponse_GuiResponse(libDollyJNI.LibDolly_DollyBleResponse_GuiResponse_get()),
  LibDolly_DollyBleResponse_Version(libDollyJNI.LibDolly_DollyBleResponse_Version_get()),
  LibDolly_DollyBleResponse_GeneralStatus(libDollyJNI.LibDolly_DollyBleResponse_GeneralStatus_get()),
  LibDolly_DollyBleResponse_KeyposeUniqueIDResponse(libDollyJNI.LibDolly_DollyBleResponse_KeyposeUniqueIDResponse_get()),
  LibDolly_DollyBleResponse_TimelapseStatus(libDollyJNI.LibDolly_DollyBleResponse_TimelapseStatus_get()),
  LibDolly_DollyBleResponse_StopmotionStatus(libDollyJNI.LibDolly_DollyBleResponse_StopmotionStatus_get()),
  LibDolly_DollyBleResponse_NumericDataResponse(libDollyJNI.LibDolly_DollyBleResponse_NumericDataResponse_get()),
  LibDolly_DollyBleResponse_Mode360StatusResponse(libDollyJNI.LibDolly_DollyBleResponse_Mode360StatusResponse_get()),
  LibDolly_DollyBleResponse_StopmotionShotListResponse(libDollyJNI.LibDolly_DollyBleResponse_StopmotionShotListResponse_get()),
  LibDolly_DollyBleResponse_Settings(libDollyJNI.LibDolly_DollyBleResponse_Settings_get()),
  LibDolly_DollyBleResponse_RemoteControllerVersion(libDollyJNI.LibDolly_DollyBleResponse_RemoteControllerVersion_get()),
  LibDolly_DollyBleResponse_SDKReponseUniversal(libDollyJNI.LibDolly_DollyBleResponse_SDKReponseUniversal_get()),
  LibDolly_DollyBleResponse_NumericLimitResponseUniversal(libDollyJNI.LibDolly_DollyBleResponse_NumericLimitResponseUniversal_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks first at the constant whose index equals the code and keeps it only if its code matches.
   * It then falls back to comparing all thirteen constants in order. A code none of them holds
   * ends in IllegalArgumentException rather than null, so callers cannot detect an unknown reply
   * with a null check.
   */
  public static LibDolly_DollyBleResponse swigToEnum(int swigValue) {
    LibDolly_DollyBleResponse[] swigValues = LibDolly_DollyBleResponse.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibDolly_DollyBleResponse swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibDolly_DollyBleResponse.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyBleResponse() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Each constant here uses this form. Setting SwigNext.next to the code plus one keeps any
   * automatic numbering continuing after it.
   */
  @SuppressWarnings("unused")
  private LibDolly_DollyBleResponse(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyBleResponse(LibDolly_DollyBleResponse swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holder for the running counter, nested so enum constructors can update it without touching the
   * enum's own statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
