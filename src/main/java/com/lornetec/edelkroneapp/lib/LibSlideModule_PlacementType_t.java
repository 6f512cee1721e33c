/*
 * Lists the four placement combinations as enum constants: tripod or ground, each with the module
 * on the left or right side. Each constant is tied to an integer code read from libSlideModuleJNI,
 * and the enum offers lookups between constant and code.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibSlideModule_PlacementType_t {
  LibSlideModule_PlacementType_OnTripod_ModuleLeftSide(libSlideModuleJNI.LibSlideModule_PlacementType_OnTripod_ModuleLeftSide_get()),
  LibSlideModule_PlacementType_OnTripod_ModuleRightSide(libSlideModuleJNI.LibSlideModule_PlacementType_OnTripod_ModuleRightSide_get()),
  LibSlideModule_PlacementType_OnGround_ModuleLeftSide(libSlideModuleJNI.LibSlideModule_PlacementType_OnGround_ModuleLeftSide_get()),
  LibSlideModule_PlacementType_OnGround_ModuleRightSide(libSlideModuleJNI.LibSlideModule_PlacementType_OnGround_ModuleRightSide_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibSlideModule_PlacementType_t swigToEnum(int swigValue) {
    LibSlideModule_PlacementType_t[] swigValues = LibSlideModule_PlacementType_t.class.getEnumConstants();
    // Example: if the constant at index 1 held code 1, swigToEnum(1) returns it at once. If the
    // codes were 10 to 13, every index check fails and the loop finds code 12 at the third
    // constant.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibSlideModule_PlacementType_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibSlideModule_PlacementType_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibSlideModule_PlacementType_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_PlacementType_t(int swigValue) {
    // Besides storing the code, this advances the shared counter to code+1, so a later constant
    // built with the no-argument constructor would get the next integer.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibSlideModule_PlacementType_t(LibSlideModule_PlacementType_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
