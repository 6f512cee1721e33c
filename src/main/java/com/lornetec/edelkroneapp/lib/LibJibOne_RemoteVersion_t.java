/*
 * Exposes a native record of remote-device version data through accessors that each pass the
 * stored address to libJibOneJNI and read or write the record directly. The data is a ready flag
 * plus type, hardware and firmware version numbers and a three-part unique ID for remote device 0.
 * The no-argument constructor allocates and owns the record. The protected constructor wraps an
 * address it may or may not own. delete frees only an owned record and then clears the address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_RemoteVersion_t {
  protected transient boolean swigCMemOwn;
  /**
   * Raw native address of the record; 0 means no record is attached, either because the wrapper
   * was built with 0 or because delete has run.
   */
  private transient long swigCPtr;

  protected LibJibOne_RemoteVersion_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibJibOne_RemoteVersion_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The address is checked before the flag, so a second call, or finalize after an explicit
   * delete, finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_RemoteVersion_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setReadyFlag(short value) {
    // Passing this along with the address keeps the wrapper reachable until the native call
    // returns, so finalize cannot free the record during the call.
    libJibOneJNI.LibJibOne_RemoteVersion_t_readyFlag_set(swigCPtr, this, value);
  }

  public short getReadyFlag() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_readyFlag_get(swigCPtr, this);
  }

  public void setRemoteDevice0_type(short value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_type_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_type() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_type_get(swigCPtr, this);
  }

  public void setRemoteDevice0_hwVerMinor(short value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_hwVerMinor() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice0_hwVerMajor(short value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_hwVerMajor() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_hwVerMajor_get(swigCPtr, this);
  }

  public void setRemoteDevice0_fwVerMinor(short value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_fwVerMinor() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice0_fwVerMajor(short value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_fwVerMajor() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_fwVerMajor_get(swigCPtr, this);
  }

  public void setRemoteDevice0_uniqueID_Low(long value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getRemoteDevice0_uniqueID_Low() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Low_get(swigCPtr, this);
  }

  public void setRemoteDevice0_uniqueID_Mid(long value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getRemoteDevice0_uniqueID_Mid() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setRemoteDevice0_uniqueID_High(long value) {
    libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getRemoteDevice0_uniqueID_High() {
    return libJibOneJNI.LibJibOne_RemoteVersion_t_remoteDevice0_uniqueID_High_get(swigCPtr, this);
  }

  public LibJibOne_RemoteVersion_t() {
    this(libJibOneJNI.new_LibJibOne_RemoteVersion_t(), true);
  }

}
