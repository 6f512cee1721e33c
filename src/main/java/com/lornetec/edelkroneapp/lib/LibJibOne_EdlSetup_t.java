/*
 * Maps setup codes read from libJibOneJNI onto 21 constants, None through JibPlusOnly, covering
 * pan, tilt, slide, dolly, jib and jib plus combinations plus GroupMember. Each code is fetched
 * while the enum initializes. swigValue() exposes it, and swigToEnum turns a code back into the
 * matching constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibJibOne_EdlSetup_t {
  LibJibOne_EdlSetup_None(libJibOneJNI.LibJibOne_EdlSetup_None_get()),
  LibJibOne_EdlSetup_PanOnly(libJibOneJNI.LibJibOne_EdlSetup_PanOnly_get()),
  LibJibOne_EdlSetup_TiltOnly(libJibOneJNI.LibJibOne_EdlSetup_TiltOnly_get()),
  LibJibOne_EdlSetup_PanTilt(libJibOneJNI.LibJibOne_EdlSetup_PanTilt_get()),
  LibJibOne_EdlSetup_SlideOnly(libJibOneJNI.LibJibOne_EdlSetup_SlideOnly_get()),
  LibJibOne_EdlSetup_DollyOnly(libJibOneJNI.LibJibOne_EdlSetup_DollyOnly_get()),
  LibJibOne_EdlSetup_PanAndSlide(libJibOneJNI.LibJibOne_EdlSetup_PanAndSlide_get()),
  LibJibOne_EdlSetup_TiltAndSlide(libJibOneJNI.LibJibOne_EdlSetup_TiltAndSlide_get()),
  LibJibOne_EdlSetup_PanAndDolly(libJibOneJNI.LibJibOne_EdlSetup_PanAndDolly_get()),
  LibJibOne_EdlSetup_TiltAndDolly(libJibOneJNI.LibJibOne_EdlSetup_TiltAndDolly_get()),
  LibJibOne_EdlSetup_PanTiltAndSlide(libJibOneJNI.LibJibOne_EdlSetup_PanTiltAndSlide_get()),
  LibJibOne_EdlSetup_PanTiltAndDolly(libJibOneJNI.LibJibOne_EdlSetup_PanTiltAndDolly_get()),
  LibJibOne_EdlSetup_GroupMember(libJibOneJNI.LibJibOne_EdlSetup_GroupMember_get()),
  LibJibOne_EdlSetup_PanAndJib(libJibOneJNI.LibJibOne_EdlSetup_PanAndJib_get()),
  LibJibOne_EdlSetup_TiltAndJib(libJibOneJNI.LibJibOne_EdlSetup_TiltAndJib_get()),
  LibJibOne_EdlSetup_PanTiltAndJib(libJibOneJNI.LibJibOne_EdlSetup_PanTiltAndJib_get()),
  LibJibOne_EdlSetup_JibOnly(libJibOneJNI.LibJibOne_EdlSetup_JibOnly_get()),
  LibJibOne_EdlSetup_PanAndJibPlus(libJibOneJNI.LibJibOne_EdlSetup_PanAndJibPlus_get()),
  LibJibOne_EdlSetup_TiltAndJibPlus(libJibOneJNI.LibJibOne_EdlSetup_TiltAndJibPlus_get()),
  LibJibOne_EdlSetup_PanTiltAndJibPlus(libJibOneJNI.LibJibOne_EdlSetup_PanTiltAndJibPlus_get()),
  LibJibOne_EdlSetup_JibPlusOnly(libJibOneJNI.LibJibOne_EdlSetup_JibPlusOnly_get());

  private final int swigValue;

  public final int swigValue() {
    return swigValue;
  }

  public static LibJibOne_EdlSetup_t swigToEnum(int swigValue) {
    LibJibOne_EdlSetup_t[] swigValues = LibJibOne_EdlSetup_t.class.getEnumConstants();
    // With 21 constants, codes 0 to 20 can hit the array directly when they match their slot. A
    // negative code, or one of 21 or more, goes straight to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibJibOne_EdlSetup_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Thrown for a code none of the 21 constants holds, so an unlisted setup value stops the
    // caller instead of passing on as null.
    throw new IllegalArgumentException("No enum " + LibJibOne_EdlSetup_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibJibOne_EdlSetup_t() {
    // Numbers a constant one past the previous constructor's code, which is why each constructor
    // below updates the shared counter.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibJibOne_EdlSetup_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibJibOne_EdlSetup_t(LibJibOne_EdlSetup_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private static class SwigNext {
    private static int next = 0;
  }

}
