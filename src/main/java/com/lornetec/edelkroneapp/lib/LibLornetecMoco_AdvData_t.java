/*
 * Wraps a native struct of device state that is read and written through libLornetecMocoJNI by the
 * address in swigCPtr. Plain fields pass straight through as short, int or short[] values. The two
 * enum fields cross the boundary as ints: setters send swigValue() and getters map the int back
 * with swigToEnum. The public constructor allocates and owns the struct, and delete() frees it
 * once, only when owned.
 */
package com.lornetec.edelkroneapp.lib;

public class LibLornetecMoco_AdvData_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibLornetecMoco_AdvData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibLornetecMoco_AdvData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is dropped before the native free and the address is zeroed after it, so repeated
    // calls, including the one from finalize(), never free twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libLornetecMocoJNI.delete_LibLornetecMoco_AdvData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMac(short[] value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_mac_set(swigCPtr, this, value);
  }

  public short[] getMac() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_mac_get(swigCPtr, this);
  }

  public void setGroupId(int value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_groupId_set(swigCPtr, this, value);
  }

  public int getGroupId() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_groupId_get(swigCPtr, this);
  }

  public void setSetup(EdlSetup_t value) {
    // value must not be null, since its swigValue() is read before the native call. The enum's int
    // is what the struct stores.
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_setup_set(swigCPtr, this, value.swigValue());
  }

  public EdlSetup_t getSetup() {
    // The stored int is turned back into an EdlSetup_t by that enum's swigToEnum.
    return EdlSetup_t.swigToEnum(libLornetecMocoJNI.LibLornetecMoco_AdvData_t_setup_get(swigCPtr, this));
  }

  public void setWifiChannel(short value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_wifiChannel_set(swigCPtr, this, value);
  }

  public short getWifiChannel() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_wifiChannel_get(swigCPtr, this);
  }

  public void setWifiState(EspWifiState_t value) {
    // Uses the same int round trip as setup. A null value fails on swigValue() before anything
    // reaches the struct.
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_wifiState_set(swigCPtr, this, value.swigValue());
  }

  public EspWifiState_t getWifiState() {
    return EspWifiState_t.swigToEnum(libLornetecMocoJNI.LibLornetecMoco_AdvData_t_wifiState_get(swigCPtr, this));
  }

  public void setIsTilted(short value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_isTilted_set(swigCPtr, this, value);
  }

  public short getIsTilted() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_isTilted_get(swigCPtr, this);
  }

  public void setOldSlideModuleConnected(short value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_oldSlideModuleConnected_set(swigCPtr, this, value);
  }

  public short getOldSlideModuleConnected() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_oldSlideModuleConnected_get(swigCPtr, this);
  }

  public void setEsp32_fwVersionMinor(short value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_esp32_fwVersionMinor_set(swigCPtr, this, value);
  }

  public short getEsp32_fwVersionMinor() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_esp32_fwVersionMinor_get(swigCPtr, this);
  }

  public void setDevice_fwVersionMinor(short value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_device_fwVersionMinor_set(swigCPtr, this, value);
  }

  public short getDevice_fwVersionMinor() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_device_fwVersionMinor_get(swigCPtr, this);
  }

  public void setCanbusPairingActive(short value) {
    libLornetecMocoJNI.LibLornetecMoco_AdvData_t_canbusPairingActive_set(swigCPtr, this, value);
  }

  public short getCanbusPairingActive() {
    return libLornetecMocoJNI.LibLornetecMoco_AdvData_t_canbusPairingActive_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh struct natively and marks this wrapper as its owner, so delete() or
   * finalize() will free it.
   */
  public LibLornetecMoco_AdvData_t() {
    this(libLornetecMocoJNI.new_LibLornetecMoco_AdvData_t(), true);
  }

}
