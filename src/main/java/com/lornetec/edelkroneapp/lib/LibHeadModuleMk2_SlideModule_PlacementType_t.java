/*
 * Gives each module placement the integer the native library assigns to it, read from
 * libHeadModuleMk2JNI when the enum initializes. swigValue and swigToEnum convert between
 * constants and those integers.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_SlideModule_PlacementType_t {
  LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleLeftSide(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleLeftSide_get()),
  LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleRightSide(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModule_PlacementType_OnTripod_ModuleRightSide_get()),
  LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleLeftSide(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleLeftSide_get()),
  LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleRightSide(libHeadModuleMk2JNI.LibHeadModuleMk2_SlideModule_PlacementType_OnGround_ModuleRightSide_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Uses the value as an index when the constant there holds the same value; otherwise it checks
   * every constant in order and throws IllegalArgumentException if none matches.
   */
  public static LibHeadModuleMk2_SlideModule_PlacementType_t swigToEnum(int swigValue) {
    LibHeadModuleMk2_SlideModule_PlacementType_t[] swigValues = LibHeadModuleMk2_SlideModule_PlacementType_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_SlideModule_PlacementType_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_SlideModule_PlacementType_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_SlideModule_PlacementType_t() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Keeps the native number and sets the shared counter one past it.
   */
  @SuppressWarnings("unused")
  private LibHeadModuleMk2_SlideModule_PlacementType_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_SlideModule_PlacementType_t(LibHeadModuleMk2_SlideModule_PlacementType_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * A nested holder for the counter, because enum constructors may not touch the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
