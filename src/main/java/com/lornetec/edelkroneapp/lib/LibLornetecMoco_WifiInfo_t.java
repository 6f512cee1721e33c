/*
 * Wraps a native wifi settings record through libLornetecMocoJNI: network name and passphrase
 * strings, their separately stored lengths, and a channel number. Each accessor passes the stored
 * native address to libLornetecMocoJNI. delete and finalize free the record only when this wrapper
 * owns it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibLornetecMoco_WifiInfo_t {
  /**
   * True when this wrapper created the record and must free it; false for a borrowed address.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibLornetecMoco_WifiInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibLornetecMoco_WifiInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees owned memory once and always zeroes the pointer, so later delete or finalize calls do
   * nothing. The synchronized modifier keeps two threads from freeing together.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libLornetecMocoJNI.delete_LibLornetecMoco_WifiInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSsid(String value) {
    libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_ssid_set(swigCPtr, this, value);
  }

  public String getSsid() {
    return libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_ssid_get(swigCPtr, this);
  }

  public void setPass(String value) {
    libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_pass_set(swigCPtr, this, value);
  }

  public String getPass() {
    return libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_pass_get(swigCPtr, this);
  }

  /**
   * The length is a field of its own, set and read apart from the string itself.
   */
  public void setSsid_len(short value) {
    libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_ssid_len_set(swigCPtr, this, value);
  }

  public short getSsid_len() {
    return libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_ssid_len_get(swigCPtr, this);
  }

  public void setPass_len(short value) {
    libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_pass_len_set(swigCPtr, this, value);
  }

  public short getPass_len() {
    return libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_pass_len_get(swigCPtr, this);
  }

  public void setWifiChannel(short value) {
    libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_wifiChannel_set(swigCPtr, this, value);
  }

  public short getWifiChannel() {
    return libLornetecMocoJNI.LibLornetecMoco_WifiInfo_t_wifiChannel_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record with ownership true.
   */
  public LibLornetecMoco_WifiInfo_t() {
    this(libLornetecMocoJNI.new_LibLornetecMoco_WifiInfo_t(), true);
  }

}
