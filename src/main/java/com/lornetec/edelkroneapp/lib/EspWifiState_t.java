package com.lornetec.edelkroneapp.lib;

/**
 * Tracks Wi-Fi connection states, from booting through getting an IP or a failed connection
 * attempt. Their codes are read from libLornetecMocoJNI at class initialization and converted back
 * by swigToEnum.
 */
public enum EspWifiState_t {
  EspWifiState_None(libLornetecMocoJNI.EspWifiState_None_get()),
  EspWifiState_Booting(libLornetecMocoJNI.EspWifiState_Booting_get()),
  EspWifiState_ReadyToConnect(libLornetecMocoJNI.EspWifiState_ReadyToConnect_get()),
  EspWifiState_Connecting(libLornetecMocoJNI.EspWifiState_Connecting_get()),
  EspWifiState_GotIP(libLornetecMocoJNI.EspWifiState_GotIP_get()),
  EspWifiState_ConnectionTrialFailed(libLornetecMocoJNI.EspWifiState_ConnectionTrialFailed_get());

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns in one step when the code equals its constant's index. Otherwise it scans all six
   * constants, and it throws for an unknown code.
   */
  public static EspWifiState_t swigToEnum(int swigValue) {
    EspWifiState_t[] swigValues = EspWifiState_t.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EspWifiState_t swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EspWifiState_t.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EspWifiState_t() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EspWifiState_t(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EspWifiState_t(EspWifiState_t swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Final, so a constant's code is fixed once the native getter has supplied it.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
