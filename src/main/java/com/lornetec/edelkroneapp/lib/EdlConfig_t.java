package com.lornetec.edelkroneapp.lib;

/**
 * Lists configurations whose integer codes are read from libLornetecMocoJNI when the enum class
 * initializes, so that library's native methods must be linked first. swigValue returns a
 * constant's code, and swigToEnum turns a code from a native call back into a constant.
 */
public enum EdlConfig_t {
  EdlConfig_PanTilt(libLornetecMocoJNI.EdlConfig_PanTilt_get()),
  EdlConfig_PanOnly(libLornetecMocoJNI.EdlConfig_PanOnly_get()),
  EdlConfig_TiltOnly(libLornetecMocoJNI.EdlConfig_TiltOnly_get()),
  EdlConfig_Dolly(libLornetecMocoJNI.EdlConfig_Dolly_get()),
  EdlConfig_Slider(libLornetecMocoJNI.EdlConfig_Slider_get()),
  EdlConfig_Jib(libLornetecMocoJNI.EdlConfig_Jib_get()),
  EdlConfig_RemoteController(libLornetecMocoJNI.EdlConfig_RemoteController_get()),
  EdlConfig_DoesntMatter(libLornetecMocoJNI.EdlConfig_DoesntMatter_get()),
  EdlConfig_None(libLornetecMocoJNI.EdlConfig_None_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first and accepts that constant only if it holds the same
   * code. Otherwise it scans every constant, and it throws IllegalArgumentException when none
   * matches. For example, code 2 returns the third constant at once if that constant's code is 2.
   */
  public static EdlConfig_t swigToEnum(int swigValue) {
    EdlConfig_t[] swigValues = EdlConfig_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EdlConfig_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EdlConfig_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EdlConfig_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EdlConfig_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EdlConfig_t(EdlConfig_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
