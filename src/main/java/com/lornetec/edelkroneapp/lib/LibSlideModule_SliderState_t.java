/*
 * Names the seven operating states the library reports for the slider: idle, sliding, timelapsing,
 * stopmotion, positioning, manual slide and numeric move. Each constant holds the integer code
 * fetched from libSlideModuleJNI during class initialization.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibSlideModule_SliderState_t {
  LibSlideModule_SliderState_Idle(libSlideModuleJNI.LibSlideModule_SliderState_Idle_get()),
  LibSlideModule_SliderState_Sliding(libSlideModuleJNI.LibSlideModule_SliderState_Sliding_get()),
  LibSlideModule_SliderState_Timelapsing(libSlideModuleJNI.LibSlideModule_SliderState_Timelapsing_get()),
  LibSlideModule_SliderState_StopmotionRunning(libSlideModuleJNI.LibSlideModule_SliderState_StopmotionRunning_get()),
  LibSlideModule_SliderState_Positioning(libSlideModuleJNI.LibSlideModule_SliderState_Positioning_get()),
  LibSlideModule_SliderState_ManualSlide(libSlideModuleJNI.LibSlideModule_SliderState_ManualSlide_get()),
  LibSlideModule_SliderState_NumericMoveRunning(libSlideModuleJNI.LibSlideModule_SliderState_NumericMoveRunning_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * If two constants shared a code, the scan would return the one declared first, since the loop
   * stops at the first match.
   */
  public static LibSlideModule_SliderState_t swigToEnum(int swigValue) {
    LibSlideModule_SliderState_t[] swigValues = LibSlideModule_SliderState_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibSlideModule_SliderState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibSlideModule_SliderState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibSlideModule_SliderState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_SliderState_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_SliderState_t(LibSlideModule_SliderState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed per constant and set once by a constructor. This is the number exchanged with the
   * library, not ordinal().
   */
  private final int swigValue;

  /**
   * The counter starts at 0, so a first constant without an explicit code would get code 0.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
