/*
 * Mirrors the native IP state codes as four Java constants, each initialized from a
 * libHeadModuleMk2JNI getter. swigToEnum resolves an int coming from native code, first by direct
 * index and then by scanning, and it throws for unknown codes. swigValue returns the int to pass
 * back to native calls.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_VisionModule_IpState_t {
  LibHeadModuleMk2_VisionModule_IpState_AccessPoint(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_IpState_AccessPoint_get()),
  LibHeadModuleMk2_VisionModule_IpState_WifiClient_NoIp(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_IpState_WifiClient_NoIp_get()),
  LibHeadModuleMk2_VisionModule_IpState_WifiClient_YesIp(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_IpState_WifiClient_YesIp_get()),
  LibHeadModuleMk2_VisionModule_IpState_Disconnected(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_IpState_Disconnected_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_VisionModule_IpState_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_VisionModule_IpState_t[] swigValues = LibHeadModuleMk2_VisionModule_IpState_t.class.getEnumConstants();
    // Example: if the value is 3 and the fourth constant holds 3, it is returned at once. If that
    // constant holds some other value, or 3 is not a valid index, the loop below checks each
    // constant in turn.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_VisionModule_IpState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // The message names the enum class and the rejected value, which helps trace an unexpected
    // native code.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_VisionModule_IpState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_IpState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_IpState_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_IpState_t(LibHeadModuleMk2_VisionModule_IpState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is held here because enum constructors cannot assign the enum's own mutable
   * statics. The int constructor moves it to the value plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
