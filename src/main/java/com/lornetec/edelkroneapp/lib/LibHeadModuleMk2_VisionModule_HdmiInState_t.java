/*
 * Translates native HDMI input state codes into four Java constants and back. Each constant reads
 * its int from a native getter while the class initializes, so the ints are fixed for the life of
 * the process. Code that receives a raw state from the native layer converts it with swigToEnum
 * and sends it back with swigValue.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_VisionModule_HdmiInState_t {
  LibHeadModuleMk2_VisionModule_HdmiInState_NoSignal(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_HdmiInState_NoSignal_get()),
  LibHeadModuleMk2_VisionModule_HdmiInState_Res720p(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_HdmiInState_Res720p_get()),
  LibHeadModuleMk2_VisionModule_HdmiInState_Res1080p(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_HdmiInState_Res1080p_get()),
  LibHeadModuleMk2_VisionModule_HdmiInState_ResUnsupported(libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_HdmiInState_ResUnsupported_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_VisionModule_HdmiInState_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_VisionModule_HdmiInState_t[] swigValues = LibHeadModuleMk2_VisionModule_HdmiInState_t.class.getEnumConstants();
    // Checks the index shortcut only when the value is a valid array index and the constant stored
    // there carries that same value. Otherwise it scans all four constants in declaration order
    // and returns the first one that matches.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_VisionModule_HdmiInState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An int carried by none of the four constants ends here rather than returning null, so
    // callers never receive a missing state.
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_VisionModule_HdmiInState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_HdmiInState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_HdmiInState_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_VisionModule_HdmiInState_t(LibHeadModuleMk2_VisionModule_HdmiInState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Acts as the auto-numbering counter shared by the constructors. It has to be a nested class,
   * since Java does not let enum constructors use the enum's own non-constant statics. After the
   * constants are built, it holds the value of the last constant plus one.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
