package com.lornetec.edelkroneapp.lib;

/**
 * Enumerates setup states, from pan, tilt, slide, dolly and jib combinations to booting up and
 * firmware error. Their integer codes come from libLornetecMocoJNI during class initialization.
 * Conversion goes both ways: swigValue() passes a constant to native code, and swigToEnum reads a
 * code back.
 */
public enum EdlSetup_t {
  EdlSetup_None(libLornetecMocoJNI.EdlSetup_None_get()),
  EdlSetup_PanOnly(libLornetecMocoJNI.EdlSetup_PanOnly_get()),
  EdlSetup_TiltOnly(libLornetecMocoJNI.EdlSetup_TiltOnly_get()),
  EdlSetup_PanTilt(libLornetecMocoJNI.EdlSetup_PanTilt_get()),
  EdlSetup_SlideOnly(libLornetecMocoJNI.EdlSetup_SlideOnly_get()),
  EdlSetup_DollyOnly(libLornetecMocoJNI.EdlSetup_DollyOnly_get()),
  EdlSetup_PanAndSlide(libLornetecMocoJNI.EdlSetup_PanAndSlide_get()),
  EdlSetup_TiltAndSlide(libLornetecMocoJNI.EdlSetup_TiltAndSlide_get()),
  EdlSetup_PanAndDolly(libLornetecMocoJNI.EdlSetup_PanAndDolly_get()),
  EdlSetup_TiltAndDolly(libLornetecMocoJNI.EdlSetup_TiltAndDolly_get()),
  EdlSetup_PanTiltAndSlide(libLornetecMocoJNI.EdlSetup_PanTiltAndSlide_get()),
  EdlSetup_PanTiltAndDolly(libLornetecMocoJNI.EdlSetup_PanTiltAndDolly_get()),
  EdlSetup_GroupMember(libLornetecMocoJNI.EdlSetup_GroupMember_get()),
  EdlSetup_PanAndJib(libLornetecMocoJNI.EdlSetup_PanAndJib_get()),
  EdlSetup_TiltAndJib(libLornetecMocoJNI.EdlSetup_TiltAndJib_get()),
  EdlSetup_PanTiltAndJib(libLornetecMocoJNI.EdlSetup_PanTiltAndJib_get()),
  EdlSetup_JibOnly(libLornetecMocoJNI.EdlSetup_JibOnly_get()),
  EdlSetup_PanAndJibPlus(libLornetecMocoJNI.EdlSetup_PanAndJibPlus_get()),
  EdlSetup_TiltAndJibPlus(libLornetecMocoJNI.EdlSetup_TiltAndJibPlus_get()),
  EdlSetup_PanTiltAndJibPlus(libLornetecMocoJNI.EdlSetup_PanTiltAndJibPlus_get()),
  EdlSetup_JibPlusOnly(libLornetecMocoJNI.EdlSetup_JibPlusOnly_get()),
  EdlSetup_FollowFocusOnly(libLornetecMocoJNI.EdlSetup_FollowFocusOnly_get()),
  EdlSetup_PossibleCanbusMaster(libLornetecMocoJNI.EdlSetup_PossibleCanbusMaster_get()),
  EdlSetup_BootingUp(libLornetecMocoJNI.EdlSetup_BootingUp_get()),
  EdlSetup_FirmwareError(libLornetecMocoJNI.EdlSetup_FirmwareError_get()),
  EdlSetup_Ignore(libLornetecMocoJNI.EdlSetup_Ignore_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For code 4, the method first checks the fifth constant and returns it if its code is 4. If
   * not, the loop compares each constant in declaration order and returns the first whose code is
   * 4. A code that no constant holds throws IllegalArgumentException naming the class and the
   * code, so callers must handle codes this enum lacks.
   */
  public static EdlSetup_t swigToEnum(int swigValue) {
    EdlSetup_t[] swigValues = EdlSetup_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EdlSetup_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EdlSetup_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EdlSetup_t() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Every constant above uses this constructor. Besides storing the code, it moves SwigNext.next
   * past it.
   */
  @SuppressWarnings("unused")
  private EdlSetup_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's code, so both constants map to one number.
   */
  @SuppressWarnings("unused")
  private EdlSetup_t(EdlSetup_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
