/*
 * Maps native integer codes to constants just as the remote device type enum does, here with only
 * the None and SlideModule codes, each read from libHeadModuleMk2JNI at class initialization.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_RemoteDevice_t {
  LibHeadModuleMk2_RemoteDevice_None(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDevice_None_get()),
  LibHeadModuleMk2_RemoteDevice_SlideModule(
      libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteDevice_SlideModule_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A value that neither constant carries fails with IllegalArgumentException rather than
   * returning null. For example, if the codes are 0 and 1, input 1 is found directly by index.
   */
  public static LibHeadModuleMk2_RemoteDevice_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_RemoteDevice_t[] swigValues = LibHeadModuleMk2_RemoteDevice_t.class
        .getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_RemoteDevice_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException(
        "No enum " + LibHeadModuleMk2_RemoteDevice_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_RemoteDevice_t() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets SwigNext so that a following constant without an explicit value would continue from this
   * one.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_RemoteDevice_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_RemoteDevice_t(LibHeadModuleMk2_RemoteDevice_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
