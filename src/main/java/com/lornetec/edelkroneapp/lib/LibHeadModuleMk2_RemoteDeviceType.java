/*
 * Maps native remote device type codes to Java constants. Each constant reads its integer from
 * libHeadModuleMk2JNI when the enum class initializes, and swigToEnum turns an integer coming back
 * from native code into the matching constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_RemoteDeviceType {
  LibHeadModuleMk2_RemoteDeviceType_None(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_None_get()),
  LibHeadModuleMk2_RemoteDeviceType_SlideModule(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_SlideModule_get()),
  LibHeadModuleMk2_RemoteDeviceType_SlideModuleV2(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_SlideModuleV2_get()),
  LibHeadModuleMk2_RemoteDeviceType_SliderOneProV2(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_SliderOneProV2_get()),
  LibHeadModuleMk2_RemoteDeviceType_DollyPlus(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_DollyPlus_get()),
  LibHeadModuleMk2_RemoteDeviceType_SliderOneV2(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_SliderOneV2_get()),
  LibHeadModuleMk2_RemoteDeviceType_DollyPlusPro(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_DollyPlusPro_get()),
  LibHeadModuleMk2_RemoteDeviceType_DollyOne(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_DollyOne_get()),
  LibHeadModuleMk2_RemoteDeviceType_JibOne(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_JibOne_get()),
  LibHeadModuleMk2_RemoteDeviceType_SlideModuleV3(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDeviceType_SlideModuleV3_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The value is first tried as an array index, which hits when the constants sit in declaration
   * order with values 0, 1, 2 and so on. For example, 3 returns the fourth constant without a
   * scan. Otherwise every constant is searched, and a value no constant carries raises
   * IllegalArgumentException.
   */
  public static LibHeadModuleMk2_RemoteDeviceType swigToEnum(int swigValue) {
    LibHeadModuleMk2_RemoteDeviceType[] swigValues = LibHeadModuleMk2_RemoteDeviceType.class
        .getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_RemoteDeviceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException(
        "No enum " + LibHeadModuleMk2_RemoteDeviceType.class + " with value " + swigValue);
  }

  /**
   * Auto-numbering path: it takes SwigNext.next and advances it, so a constant declared without a
   * value gets one more than the constant before it.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_RemoteDeviceType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Every constant shown uses this constructor. Recording value + 1 in SwigNext keeps the
   * numbering going for any later constant declared without an explicit value.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_RemoteDeviceType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_RemoteDeviceType(LibHeadModuleMk2_RemoteDeviceType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors cannot refer to the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
