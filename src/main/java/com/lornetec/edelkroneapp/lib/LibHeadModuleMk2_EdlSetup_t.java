/*
 * Lists the setup kinds known to the native head module library, named after combinations of pan,
 * tilt, slide, dolly and jib, plus group membership. Each constant carries the native integer
 * fetched through libHeadModuleMk2JNI when the enum is initialized. Conversion runs both ways:
 * swigValue() hands the integer to native calls, and swigToEnum maps a returned integer back.
 * Because of this, the Java order of the constants need not match the native numbering.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_EdlSetup_t {
  LibHeadModuleMk2_EdlSetup_None(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_None_get()),
  LibHeadModuleMk2_EdlSetup_PanOnly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanOnly_get()),
  LibHeadModuleMk2_EdlSetup_TiltOnly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_TiltOnly_get()),
  LibHeadModuleMk2_EdlSetup_PanTilt(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanTilt_get()),
  LibHeadModuleMk2_EdlSetup_SlideOnly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_SlideOnly_get()),
  LibHeadModuleMk2_EdlSetup_DollyOnly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_DollyOnly_get()),
  LibHeadModuleMk2_EdlSetup_PanAndSlide(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanAndSlide_get()),
  LibHeadModuleMk2_EdlSetup_TiltAndSlide(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_TiltAndSlide_get()),
  LibHeadModuleMk2_EdlSetup_PanAndDolly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanAndDolly_get()),
  LibHeadModuleMk2_EdlSetup_TiltAndDolly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_TiltAndDolly_get()),
  LibHeadModuleMk2_EdlSetup_PanTiltAndSlide(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanTiltAndSlide_get()),
  LibHeadModuleMk2_EdlSetup_PanTiltAndDolly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanTiltAndDolly_get()),
  LibHeadModuleMk2_EdlSetup_GroupMember(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_GroupMember_get()),
  LibHeadModuleMk2_EdlSetup_PanAndJib(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanAndJib_get()),
  LibHeadModuleMk2_EdlSetup_TiltAndJib(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_TiltAndJib_get()),
  LibHeadModuleMk2_EdlSetup_PanTiltAndJib(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanTiltAndJib_get()),
  LibHeadModuleMk2_EdlSetup_JibOnly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_JibOnly_get()),
  LibHeadModuleMk2_EdlSetup_PanAndJibPlus(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanAndJibPlus_get()),
  LibHeadModuleMk2_EdlSetup_TiltAndJibPlus(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_TiltAndJibPlus_get()),
  LibHeadModuleMk2_EdlSetup_PanTiltAndJibPlus(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_PanTiltAndJibPlus_get()),
  LibHeadModuleMk2_EdlSetup_JibPlusOnly(libHeadModuleMk2JNI.LibHeadModuleMk2_EdlSetup_JibPlusOnly_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_EdlSetup_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_EdlSetup_t[] swigValues = LibHeadModuleMk2_EdlSetup_t.class.getEnumConstants();
    // With 21 constants, a value from 0 to 20 whose slot holds the same number is returned in one
    // lookup. The bounds check keeps a value like 25 or -1 from indexing past the array.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // This linear fallback handles native numbering that skips or reorders values.
    for (LibHeadModuleMk2_EdlSetup_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_EdlSetup_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_EdlSetup_t() {
    // Numbers a constant declared without an argument one past the previous constant; none of the
    // constants here use it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_EdlSetup_t(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one ahead, so a following argument-less constant would continue the native
    // sequence.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_EdlSetup_t(LibHeadModuleMk2_EdlSetup_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter lives in a nested class because enum constants are built before the enum's own
     * static fields are initialized. A field declared directly in the enum would be reset to 0
     * after the constructors had advanced it.
     */
    private static int next = 0;
  }
}
