/*
 * Wraps a native status struct of group membership, Wi-Fi and firmware fields, reached through
 * libLornetecMocoJNI by the address in swigCPtr. Scalars and int arrays pass straight through, and
 * the Wi-Fi state enum crosses as its swigValue() int. The struct made by the owning constructor
 * is freed once, by delete() or finalize().
 */
package com.lornetec.edelkroneapp.lib;

public class LibLornetecMoco_IoctlStatus_t {
  private transient long swigCPtr;
  /**
   * Set by the constructor and cleared by delete(). When false, delete() only forgets the address
   * and leaves the native struct to whoever owns it.
   */
  protected transient boolean swigCMemOwn;

  protected LibLornetecMoco_IoctlStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibLornetecMoco_IoctlStatus_t obj) {
    // Package code uses this to hand the raw address to native calls. Passing null yields zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libLornetecMocoJNI.delete_LibLornetecMoco_IoctlStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGroupID(int value) {
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_groupID_set(swigCPtr, this, value);
  }

  public int getGroupID() {
    return libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_groupID_get(swigCPtr, this);
  }

  public void setGroupMember_dev(int[] value) {
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_groupMember_dev_set(swigCPtr, this, value);
  }

  public int[] getGroupMember_dev() {
    return libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_groupMember_dev_get(swigCPtr, this);
  }

  public void setGroupMember_conf(int[] value) {
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_groupMember_conf_set(swigCPtr, this, value);
  }

  public int[] getGroupMember_conf() {
    return libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_groupMember_conf_get(swigCPtr, this);
  }

  public void setAutoConnectEnabled(short value) {
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_autoConnectEnabled_set(swigCPtr, this, value);
  }

  public short getAutoConnectEnabled() {
    return libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_autoConnectEnabled_get(swigCPtr, this);
  }

  public void setWifiState(EspWifiState_t value) {
    // value must be non-null. Its int is what the struct keeps, and getWifiState maps that int
    // back through EspWifiState_t.swigToEnum.
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_wifiState_set(swigCPtr, this, value.swigValue());
  }

  public EspWifiState_t getWifiState() {
    return EspWifiState_t.swigToEnum(libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_wifiState_get(swigCPtr, this));
  }

  public void setWifiChannel(short value) {
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_wifiChannel_set(swigCPtr, this, value);
  }

  public short getWifiChannel() {
    return libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_wifiChannel_get(swigCPtr, this);
  }

  public void setEsp32FirmwareVersionMinor(short value) {
    // Minor and major versions are separate fields, so a full version needs both getters. Each is
    // a short on the Java side.
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getEsp32FirmwareVersionMinor() {
    return libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMinor_get(swigCPtr, this);
  }

  public void setEsp32FirmwareVersionMajor(short value) {
    libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getEsp32FirmwareVersionMajor() {
    return libLornetecMocoJNI.LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMajor_get(swigCPtr, this);
  }

  public LibLornetecMoco_IoctlStatus_t() {
    // Allocates a fresh struct natively and takes ownership with true, so this wrapper is
    // responsible for freeing it.
    this(libLornetecMocoJNI.new_LibLornetecMoco_IoctlStatus_t(), true);
  }

}
