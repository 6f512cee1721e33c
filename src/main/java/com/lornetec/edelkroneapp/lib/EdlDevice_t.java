package com.lornetec.edelkroneapp.lib;

/**
 * Names device kinds, each carrying an integer code fetched from libLornetecMocoJNI while the enum
 * initializes. The codes are whatever the native side returns and need not equal ordinals. Code
 * passes swigValue() into native calls and maps returned codes back with swigToEnum.
 */
public enum EdlDevice_t {
  EdlDevice_SlideModule(libLornetecMocoJNI.EdlDevice_SlideModule_get()),
  EdlDevice_HeadPlus(libLornetecMocoJNI.EdlDevice_HeadPlus_get()),
  EdlDevice_HeadPlusPro(libLornetecMocoJNI.EdlDevice_HeadPlusPro_get()),
  EdlDevice_HeadOne(libLornetecMocoJNI.EdlDevice_HeadOne_get()),
  EdlDevice_SurfaceOne(libLornetecMocoJNI.EdlDevice_SurfaceOne_get()),
  EdlDevice_DollyPlus(libLornetecMocoJNI.EdlDevice_DollyPlus_get()),
  EdlDevice_SliderOnePro(libLornetecMocoJNI.EdlDevice_SliderOnePro_get()),
  EdlDevice_SliderOne(libLornetecMocoJNI.EdlDevice_SliderOne_get()),
  EdlDevice_DollyOne(libLornetecMocoJNI.EdlDevice_DollyOne_get()),
  EdlDevice_DollyPlusPro(libLornetecMocoJNI.EdlDevice_DollyPlusPro_get()),
  EdlDevice_JibOne(libLornetecMocoJNI.EdlDevice_JibOne_get()),
  EdlDevice_Controller(libLornetecMocoJNI.EdlDevice_Controller_get()),
  EdlDevice_SlideModuleV3(libLornetecMocoJNI.EdlDevice_SlideModuleV3_get()),
  EdlDevice_PanModuleForJibOne(libLornetecMocoJNI.EdlDevice_PanModuleForJibOne_get()),
  EdlDevice_JibOne_Mk2(libLornetecMocoJNI.EdlDevice_JibOne_Mk2_get()),
  EdlDevice_FocusPlusPro(libLornetecMocoJNI.EdlDevice_FocusPlusPro_get()),
  EdlDevice_HeadPlusV2(libLornetecMocoJNI.EdlDevice_HeadPlusV2_get()),
  EdlDevice_HeadPlusProV2(libLornetecMocoJNI.EdlDevice_HeadPlusProV2_get()),
  EdlDevice_VisionModule(libLornetecMocoJNI.EdlDevice_VisionModule_get()),
  EdlDevice_LinkAdapter(libLornetecMocoJNI.EdlDevice_LinkAdapter_get()),
  EdlDevice_SlideModuleV1(libLornetecMocoJNI.EdlDevice_SlideModuleV1_get()),
  EdlDevice_None(libLornetecMocoJNI.EdlDevice_None_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes outside 0 to length minus 1, negatives included, skip the index shortcut and go straight
   * to the linear scan. That scan makes up to one check per constant before the exception is
   * thrown.
   */
  public static EdlDevice_t swigToEnum(int swigValue) {
    EdlDevice_t[] swigValues = EdlDevice_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EdlDevice_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EdlDevice_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EdlDevice_t() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Records the code and sets SwigNext.next to the code plus one, so a constant declared later
   * with the no-argument constructor would take the next number.
   */
  @SuppressWarnings("unused")
  private EdlDevice_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EdlDevice_t(EdlDevice_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read or write the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
