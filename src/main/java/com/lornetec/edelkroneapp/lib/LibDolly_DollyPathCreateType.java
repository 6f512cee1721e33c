package com.lornetec.edelkroneapp.lib;

/**
 * Lists path creation types (linear, dolly, curve, 360, instant and smart), whose integer codes
 * are fetched from libDollyJNI while the enum initializes. Codes go out through swigValue() and
 * come back through swigToEnum.
 */
public enum LibDolly_DollyPathCreateType {
  LibDolly_DollyPathCreateType_Linear(libDollyJNI.LibDolly_DollyPathCreateType_Linear_get()),
  LibDolly_DollyPathCreateType_Dolly(libDollyJNI.LibDolly_DollyPathCreateType_Dolly_get()),
  LibDolly_DollyPathCreateType_Curve(libDollyJNI.LibDolly_DollyPathCreateType_Curve_get()),
  LibDolly_DollyPathCreateType_360(libDollyJNI.LibDolly_DollyPathCreateType_360_get()),
  LibDolly_DollyPathCreateType_Instant(libDollyJNI.LibDolly_DollyPathCreateType_Instant_get()),
  LibDolly_DollyPathCreateType_Smart(libDollyJNI.LibDolly_DollyPathCreateType_Smart_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With six constants, codes 0 to 5 can take the index shortcut when the constant at that index
   * holds that code. Any other code is found by scanning or raises IllegalArgumentException.
   */
  public static LibDolly_DollyPathCreateType swigToEnum(int swigValue) {
    LibDolly_DollyPathCreateType[] swigValues = LibDolly_DollyPathCreateType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibDolly_DollyPathCreateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibDolly_DollyPathCreateType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyPathCreateType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyPathCreateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibDolly_DollyPathCreateType(LibDolly_DollyPathCreateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Set once in a constructor and read by both swigValue() and the comparisons in swigToEnum.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
