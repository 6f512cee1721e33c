/*
 * Maps the setup codes read from libFocusPlusJNI onto Java constants and back. There is one
 * constant per axis combination (pan, tilt, slide, dolly, jib, follow focus) plus group, booting,
 * error and ignore states. Each constant stores its code in swigValue when the class initializes,
 * and swigToEnum resolves an int code to its constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibFocusPlus_EdlSetup_t {
  LibFocusPlus_EdlSetup_None(libFocusPlusJNI.LibFocusPlus_EdlSetup_None_get()),
  LibFocusPlus_EdlSetup_PanOnly(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanOnly_get()),
  LibFocusPlus_EdlSetup_TiltOnly(libFocusPlusJNI.LibFocusPlus_EdlSetup_TiltOnly_get()),
  LibFocusPlus_EdlSetup_PanTilt(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanTilt_get()),
  LibFocusPlus_EdlSetup_SlideOnly(libFocusPlusJNI.LibFocusPlus_EdlSetup_SlideOnly_get()),
  LibFocusPlus_EdlSetup_DollyOnly(libFocusPlusJNI.LibFocusPlus_EdlSetup_DollyOnly_get()),
  LibFocusPlus_EdlSetup_PanAndSlide(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanAndSlide_get()),
  LibFocusPlus_EdlSetup_TiltAndSlide(libFocusPlusJNI.LibFocusPlus_EdlSetup_TiltAndSlide_get()),
  LibFocusPlus_EdlSetup_PanAndDolly(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanAndDolly_get()),
  LibFocusPlus_EdlSetup_TiltAndDolly(libFocusPlusJNI.LibFocusPlus_EdlSetup_TiltAndDolly_get()),
  LibFocusPlus_EdlSetup_PanTiltAndSlide(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanTiltAndSlide_get()),
  LibFocusPlus_EdlSetup_PanTiltAndDolly(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanTiltAndDolly_get()),
  LibFocusPlus_EdlSetup_GroupMember(libFocusPlusJNI.LibFocusPlus_EdlSetup_GroupMember_get()),
  LibFocusPlus_EdlSetup_PanAndJib(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanAndJib_get()),
  LibFocusPlus_EdlSetup_TiltAndJib(libFocusPlusJNI.LibFocusPlus_EdlSetup_TiltAndJib_get()),
  LibFocusPlus_EdlSetup_PanTiltAndJib(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanTiltAndJib_get()),
  LibFocusPlus_EdlSetup_JibOnly(libFocusPlusJNI.LibFocusPlus_EdlSetup_JibOnly_get()),
  LibFocusPlus_EdlSetup_PanAndJibPlus(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanAndJibPlus_get()),
  LibFocusPlus_EdlSetup_TiltAndJibPlus(libFocusPlusJNI.LibFocusPlus_EdlSetup_TiltAndJibPlus_get()),
  LibFocusPlus_EdlSetup_PanTiltAndJibPlus(libFocusPlusJNI.LibFocusPlus_EdlSetup_PanTiltAndJibPlus_get()),
  LibFocusPlus_EdlSetup_JibPlusOnly(libFocusPlusJNI.LibFocusPlus_EdlSetup_JibPlusOnly_get()),
  LibFocusPlus_EdlSetup_FollowFocusOnly(libFocusPlusJNI.LibFocusPlus_EdlSetup_FollowFocusOnly_get()),
  LibFocusPlus_EdlSetup_BootingUp(libFocusPlusJNI.LibFocusPlus_EdlSetup_BootingUp_get()),
  LibFocusPlus_EdlSetup_FirmwareError(libFocusPlusJNI.LibFocusPlus_EdlSetup_FirmwareError_get()),
  LibFocusPlus_EdlSetup_Ignore(libFocusPlusJNI.LibFocusPlus_EdlSetup_Ignore_get());

  /**
   * Gives the code as read from libFocusPlusJNI; pass this, not ordinal(), when handing a setup
   * back across JNI.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path indexes the constant array directly and accepts the hit only if that constant's
   * code equals the requested one. With 25 constants, code 3 stored at index 3 returns at once,
   * while a code of 40 is out of range and falls to the linear scan. A code matched by no constant
   * ends in IllegalArgumentException.
   */
  public static LibFocusPlus_EdlSetup_t swigToEnum(int swigValue) {
    LibFocusPlus_EdlSetup_t[] swigValues = LibFocusPlus_EdlSetup_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibFocusPlus_EdlSetup_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibFocusPlus_EdlSetup_t.class + " with value " + swigValue);
  }

  /**
   * Takes the running counter as this constant's code and advances it. After a constant coded 7,
   * this would give 8 and leave the counter at 9.
   */
  @SuppressWarnings("unused")
  private LibFocusPlus_EdlSetup_t() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the explicit code and resets the counter to code + 1, so codes from libFocusPlusJNI
   * override any counting done before.
   */
  @SuppressWarnings("unused")
  private LibFocusPlus_EdlSetup_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's code, so two constants would share one value and swigToEnum would
   * return whichever comes first.
   */
  @SuppressWarnings("unused")
  private LibFocusPlus_EdlSetup_t(LibFocusPlus_EdlSetup_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested so the counter is initialized before the enum constructors touch it; an enum
   * constructor cannot read the enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
