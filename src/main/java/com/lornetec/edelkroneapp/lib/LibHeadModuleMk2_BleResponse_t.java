/*
 * Maps the integer codes that native code uses for message kinds of the head module to Java enum
 * constants. Each constant takes its integer from a libHeadModuleMk2JNI getter while the enum
 * class initializes, so the numbers come from native code and not from declaration order.
 * swigValue turns a constant into its integer for native calls, and swigToEnum turns an integer
 * from native code back into a constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_BleResponse_t {
  /**
   * Every constant uses the int constructor, so each one also moves SwigNext.next to its value
   * plus one.
   */
  LibHeadModuleMk2_BleResponse_GuiResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_GuiResponse_get()),
  LibHeadModuleMk2_BleResponse_HeadVersion(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_HeadVersion_get()),
  LibHeadModuleMk2_BleResponse_GeneralStatus(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_GeneralStatus_get()),
  LibHeadModuleMk2_BleResponse_KeyposeUniqueIDResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_KeyposeUniqueIDResponse_get()),
  LibHeadModuleMk2_BleResponse_KeyposeMoveDuration(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_KeyposeMoveDuration_get()),
  LibHeadModuleMk2_BleResponse_TargetUniqueIDResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_TargetUniqueIDResponse_get()),
  LibHeadModuleMk2_BleResponse_TargetTransitionDuration(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_TargetTransitionDuration_get()),
  LibHeadModuleMk2_BleResponse_RemotePositionMoveDuration(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_RemotePositionMoveDuration_get()),
  LibHeadModuleMk2_BleResponse_RecordStatusResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_RecordStatusResponse_get()),
  LibHeadModuleMk2_BleResponse_RemotePositionUniqueIDResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_RemotePositionUniqueIDResponse_get()),
  LibHeadModuleMk2_BleResponse_TimelapseStatusResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_TimelapseStatusResponse_get()),
  LibHeadModuleMk2_BleResponse_TimelapseFPSResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_TimelapseFPSResponse_get()),
  LibHeadModuleMk2_BleResponse_LensLearningStatusResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_LensLearningStatusResponse_get()),
  LibHeadModuleMk2_BleResponse_Settings(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_Settings_get()),
  LibHeadModuleMk2_BleResponse_StopmotionStatusResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_StopmotionStatusResponse_get()),
  LibHeadModuleMk2_BleResponse_Mode360StatusResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_Mode360StatusResponse_get()),
  LibHeadModuleMk2_BleResponse_RemoteFirmwareVersionResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_RemoteFirmwareVersionResponse_get()),
  LibHeadModuleMk2_BleResponse_RemoteDeviceTypeResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_RemoteDeviceTypeResponse_get()),
  LibHeadModuleMk2_BleResponse_NumericValueReadout(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_NumericValueReadout_get()),
  LibHeadModuleMk2_BleResponse_SequencerStatus(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_SequencerStatus_get()),
  LibHeadModuleMk2_BleResponse_StopmotionShotListResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_StopmotionShotListResponse_get()),
  LibHeadModuleMk2_BleResponse_RemoteVersion(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_RemoteVersion_get()),
  LibHeadModuleMk2_BleResponse_RemoteControllerVersion(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_RemoteControllerVersion_get()),
  LibHeadModuleMk2_BleResponse_ApiResponse(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_ApiResponse_get()),
  LibHeadModuleMk2_BleResponse_SDKReponseUniversal(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_SDKReponseUniversal_get()),
  LibHeadModuleMk2_BleResponse_CanbusInfoReponseUniversal(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_CanbusInfoReponseUniversal_get()),
  LibHeadModuleMk2_BleResponse_NumericLimitResponseUniversal(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_NumericLimitResponseUniversal_get()),
  LibHeadModuleMk2_BleResponse_VisionModuleSettingsData(libHeadModuleMk2JNI.LibHeadModuleMk2_BleResponse_VisionModuleSettingsData_get());

  /**
   * The integer passed to native calls for this constant.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries a direct array lookup first, which works when codes equal declaration positions: if the
   * codes are 0, 1, 2 and so on, a value of 2 returns swigValues[2] at once. Otherwise it scans
   * all constants, so codes such as 5, 6, 7 still resolve. A negative or unmatched value fails
   * both paths and throws IllegalArgumentException.
   */
  public static LibHeadModuleMk2_BleResponse_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_BleResponse_t[] swigValues = LibHeadModuleMk2_BleResponse_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_BleResponse_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_BleResponse_t.class + " with value " + swigValue);
  }

  /**
   * Would give a constant the next number after the previous one; no constant here uses it.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_BleResponse_t() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Records the native code and sets the counter so that a following no-argument constant would
   * continue from code plus one.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_BleResponse_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Reuses another constant's code, making the two constants share one integer.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_BleResponse_t(LibHeadModuleMk2_BleResponse_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter in a nested class because Java bars enum constructors from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
