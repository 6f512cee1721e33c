/*
 * Enumerates the response kinds the library distinguishes in slider BLE messages. These run from
 * GUI responses and version data to timelapse, stopmotion and numeric replies, plus universal SDK,
 * CAN bus and limit replies. Each constant is tied to an integer code from libSlideModuleJNI. Code
 * that decodes a response can call swigToEnum on its type code to pick the constant, and
 * swigValue() to get the code back.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibSlideModule_SliderBleResponse_t {
  LibSlideModule_SliderBleResponse_GuiResponse(libSlideModuleJNI.LibSlideModule_SliderBleResponse_GuiResponse_get()),
  LibSlideModule_SliderBleResponse_Version(libSlideModuleJNI.LibSlideModule_SliderBleResponse_Version_get()),
  LibSlideModule_SliderBleResponse_GeneralStatus(libSlideModuleJNI.LibSlideModule_SliderBleResponse_GeneralStatus_get()),
  LibSlideModule_SliderBleResponse_SliderLocationsReadback(libSlideModuleJNI.LibSlideModule_SliderBleResponse_SliderLocationsReadback_get()),
  LibSlideModule_SliderBleResponse_TimelapseStatus(libSlideModuleJNI.LibSlideModule_SliderBleResponse_TimelapseStatus_get()),
  LibSlideModule_SliderBleResponse_TimelapseFPSReadback(libSlideModuleJNI.LibSlideModule_SliderBleResponse_TimelapseFPSReadback_get()),
  LibSlideModule_SliderBleResponse_Configuration(libSlideModuleJNI.LibSlideModule_SliderBleResponse_Configuration_get()),
  LibSlideModule_SliderBleResponse_SlidePosUniqueIDResponse(libSlideModuleJNI.LibSlideModule_SliderBleResponse_SlidePosUniqueIDResponse_get()),
  LibSlideModule_SliderBleResponse_StopmotionStatusResponse(libSlideModuleJNI.LibSlideModule_SliderBleResponse_StopmotionStatusResponse_get()),
  LibSlideModule_SliderBleResponse_NumericDataResponse(libSlideModuleJNI.LibSlideModule_SliderBleResponse_NumericDataResponse_get()),
  LibSlideModule_SliderBleResponse_StopmotionShotListResponse(libSlideModuleJNI.LibSlideModule_SliderBleResponse_StopmotionShotListResponse_get()),
  LibSlideModule_SliderBleResponse_SDKReponseUniversal(libSlideModuleJNI.LibSlideModule_SliderBleResponse_SDKReponseUniversal_get()),
  LibSlideModule_SliderBleResponse_CanbusInfoReponseUniversal(libSlideModuleJNI.LibSlideModule_SliderBleResponse_CanbusInfoReponseUniversal_get()),
  LibSlideModule_SliderBleResponse_NumericLimitResponseUniversal(libSlideModuleJNI.LibSlideModule_SliderBleResponse_NumericLimitResponseUniversal_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With fourteen constants, the direct index check covers codes 0 to 13 only where each
   * constant's code equals its position. Any mismatch sends the lookup through the linear scan,
   * which costs one comparison per constant.
   */
  public static LibSlideModule_SliderBleResponse_t swigToEnum(int swigValue) {
    LibSlideModule_SliderBleResponse_t[] swigValues = LibSlideModule_SliderBleResponse_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibSlideModule_SliderBleResponse_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibSlideModule_SliderBleResponse_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibSlideModule_SliderBleResponse_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_SliderBleResponse_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_SliderBleResponse_t(LibSlideModule_SliderBleResponse_t swigEnum) {
    // Copies the code of another constant, giving an alias with the same code, and moves the
    // counter past it.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
