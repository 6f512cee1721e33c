/*
 * Maps native setup constants to Java enum values. Each constant's int is fetched from
 * libSlideModuleJNI when the enum class initializes, and swigToEnum turns an int from native code
 * back into a constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibSlideModule_EdlSetup_t {
  LibSlideModule_EdlSetup_None(libSlideModuleJNI.LibSlideModule_EdlSetup_None_get()),
  LibSlideModule_EdlSetup_PanOnly(libSlideModuleJNI.LibSlideModule_EdlSetup_PanOnly_get()),
  LibSlideModule_EdlSetup_TiltOnly(libSlideModuleJNI.LibSlideModule_EdlSetup_TiltOnly_get()),
  LibSlideModule_EdlSetup_PanTilt(libSlideModuleJNI.LibSlideModule_EdlSetup_PanTilt_get()),
  LibSlideModule_EdlSetup_SlideOnly(libSlideModuleJNI.LibSlideModule_EdlSetup_SlideOnly_get()),
  LibSlideModule_EdlSetup_DollyOnly(libSlideModuleJNI.LibSlideModule_EdlSetup_DollyOnly_get()),
  LibSlideModule_EdlSetup_PanAndSlide(libSlideModuleJNI.LibSlideModule_EdlSetup_PanAndSlide_get()),
  LibSlideModule_EdlSetup_TiltAndSlide(libSlideModuleJNI.LibSlideModule_EdlSetup_TiltAndSlide_get()),
  LibSlideModule_EdlSetup_PanAndDolly(libSlideModuleJNI.LibSlideModule_EdlSetup_PanAndDolly_get()),
  LibSlideModule_EdlSetup_TiltAndDolly(libSlideModuleJNI.LibSlideModule_EdlSetup_TiltAndDolly_get()),
  LibSlideModule_EdlSetup_PanTiltAndSlide(libSlideModuleJNI.LibSlideModule_EdlSetup_PanTiltAndSlide_get()),
  LibSlideModule_EdlSetup_PanTiltAndDolly(libSlideModuleJNI.LibSlideModule_EdlSetup_PanTiltAndDolly_get()),
  LibSlideModule_EdlSetup_GroupMember(libSlideModuleJNI.LibSlideModule_EdlSetup_GroupMember_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Fast path: if the value is a valid index and the constant at that index carries it, that
   * constant is returned without a scan. For example, if the values run 0,1,2,… in declaration
   * order, 4 hits index 4 directly. Otherwise every constant is checked, and an unmatched value
   * throws IllegalArgumentException.
   */
  public static LibSlideModule_EdlSetup_t swigToEnum(int swigValue) {
    LibSlideModule_EdlSetup_t[] swigValues = LibSlideModule_EdlSetup_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibSlideModule_EdlSetup_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibSlideModule_EdlSetup_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibSlideModule_EdlSetup_t() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the native value and sets the counter to value+1, so a constant built next with the
   * no-argument constructor would continue numbering after it.
   */
  @SuppressWarnings("unused")
  private LibSlideModule_EdlSetup_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_EdlSetup_t(LibSlideModule_EdlSetup_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because Java forbids enum constructors from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
