/*
 * Lists the axis combinations a setup can have (pan, tilt, slide, dolly, their pairs and triples,
 * none, and group member) as Java constants whose codes come from libDollyJNI at class load;
 * swigToEnum turns a native code back into one of these constants and swigValue() gives the code
 * to pass down.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibDolly_EdlSetup_t {
  LibDolly_EdlSetup_None(libDollyJNI.LibDolly_EdlSetup_None_get()),
  LibDolly_EdlSetup_PanOnly(libDollyJNI.LibDolly_EdlSetup_PanOnly_get()),
  LibDolly_EdlSetup_TiltOnly(libDollyJNI.LibDolly_EdlSetup_TiltOnly_get()),
  LibDolly_EdlSetup_PanTilt(libDollyJNI.LibDolly_EdlSetup_PanTilt_get()),
  LibDolly_EdlSetup_SlideOnly(libDollyJNI.LibDolly_EdlSetup_SlideOnly_get()),
  LibDolly_EdlSetup_DollyOnly(libDollyJNI.LibDolly_EdlSetup_DollyOnly_get()),
  LibDolly_EdlSetup_PanAndSlide(libDollyJNI.LibDolly_EdlSetup_PanAndSlide_get()),
  LibDolly_EdlSetup_TiltAndSlide(libDollyJNI.LibDolly_EdlSetup_TiltAndSlide_get()),
  LibDolly_EdlSetup_PanAndDolly(libDollyJNI.LibDolly_EdlSetup_PanAndDolly_get()),
  LibDolly_EdlSetup_TiltAndDolly(libDollyJNI.LibDolly_EdlSetup_TiltAndDolly_get()),
  LibDolly_EdlSetup_PanTiltAndSlide(libDollyJNI.LibDolly_EdlSetup_PanTiltAndSlide_get()),
  LibDolly_EdlSetup_PanTiltAndDolly(libDollyJNI.LibDolly_EdlSetup_PanTiltAndDolly_get()),
  LibDolly_EdlSetup_GroupMember(libDollyJNI.LibDolly_EdlSetup_GroupMember_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibDolly_EdlSetup_t swigToEnum(int swigValue) {
    LibDolly_EdlSetup_t[] swigValues = LibDolly_EdlSetup_t.class.getEnumConstants();
    // The bounds test runs before the array read, so a negative or too large code goes to the scan
    // without an ArrayIndexOutOfBoundsException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibDolly_EdlSetup_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibDolly_EdlSetup_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibDolly_EdlSetup_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibDolly_EdlSetup_t(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past the last explicit code; for example, an explicit code of 12
    // leaves next at 13.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibDolly_EdlSetup_t(LibDolly_EdlSetup_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read a non-constant
   * static field of its own enum.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
