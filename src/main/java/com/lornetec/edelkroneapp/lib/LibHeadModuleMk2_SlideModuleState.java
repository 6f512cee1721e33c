/*
 * Maps each slide module state to the integer the native library uses for it. Each constant reads
 * its number from a libHeadModuleMk2JNI getter when the enum is initialized, so no number is fixed
 * in Java. swigValue turns a constant into that integer for native calls, and swigToEnum turns an
 * integer from native code back into a constant.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_SlideModuleState {
  LibHeadModuleMk2_SlideModuleState_Idle(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Idle_get()),
  LibHeadModuleMk2_SlideModuleState_Calibrating(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Calibrating_get()),
  LibHeadModuleMk2_SlideModuleState_Sliding(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Sliding_get()),
  LibHeadModuleMk2_SlideModuleState_Timelapsing(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Timelapsing_get()),
  LibHeadModuleMk2_SlideModuleState_StopmotionRunning(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_StopmotionRunning_get()),
  LibHeadModuleMk2_SlideModuleState_Positioning(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Positioning_get()),
  LibHeadModuleMk2_SlideModuleState_TimelapseWaiting(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_TimelapseWaiting_get()),
  LibHeadModuleMk2_SlideModuleState_Recording(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Recording_get()),
  LibHeadModuleMk2_SlideModuleState_RemoteSlide(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_RemoteSlide_get()),
  LibHeadModuleMk2_SlideModuleState_Recording_Waiting(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Recording_Waiting_get()),
  LibHeadModuleMk2_SlideModuleState_Record_Playback(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_Record_Playback_get()),
  LibHeadModuleMk2_SlideModuleState_StopmotionPositioning(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_StopmotionPositioning_get()),
  LibHeadModuleMk2_SlideModuleState_PlanningGoAndLook(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_PlanningGoAndLook_get()),
  LibHeadModuleMk2_SlideModuleState_StopmotionPositioning_Initial(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_StopmotionPositioning_Initial_get()),
  LibHeadModuleMk2_SlideModuleState_ManualSlide(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_ManualSlide_get()),
  LibHeadModuleMk2_SlideModuleState_NumericMoveRunning(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModuleState_NumericMoveRunning_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the value as an array index, then scans all constants in declaration order. For
   * example, 5 returns index 5 at once if that constant holds 5. If index 5 holds another number,
   * or 5 is past the end of the array, the scan looks for a match. A negative value always goes to
   * the scan. An unmatched value throws IllegalArgumentException.
   */
  public static LibHeadModuleMk2_SlideModuleState swigToEnum(int swigValue) {
    LibHeadModuleMk2_SlideModuleState[] swigValues = LibHeadModuleMk2_SlideModuleState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_SlideModuleState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_SlideModuleState.class + " with value " + swigValue);
  }

  /**
   * Numbers a constant one past the previous one. The constants above all use the int constructor
   * instead.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_SlideModuleState() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Records this number and sets the counter to the next one, so a later constant built with the
   * no-arg constructor would continue from here.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_SlideModuleState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_SlideModuleState(LibHeadModuleMk2_SlideModuleState swigEnum) {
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
