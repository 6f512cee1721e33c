/*
 * Wraps a native version-data record held at a raw address. Every getter and setter passes that
 * address to a static method on libJibOneJNI, so no field value is kept on the Java side. The
 * public constructor allocates a new record that this object owns, while the protected one adopts
 * an existing address with an ownership flag the caller chooses. delete, called directly or from
 * finalize, frees an owned record at most once and then zeroes the address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_JibOneVersionData_t {
  /**
   * True only while this wrapper must free the native record; it is cleared before the free so the
   * release cannot run twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibJibOne_JibOneVersionData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper instead of throwing, so the native side receives a zero address.
   */
  protected static long getCPtr(LibJibOne_JibOneVersionData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot race. A borrowed record is dropped
   * without being freed, and the address becomes 0 in either case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_JibOneVersionData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUniqueID_Low(long value) {
    libJibOneJNI.LibJibOne_JibOneVersionData_t_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getUniqueID_Low() {
    return libJibOneJNI.LibJibOne_JibOneVersionData_t_uniqueID_Low_get(swigCPtr, this);
  }

  public void setUniqueID_Mid(long value) {
    libJibOneJNI.LibJibOne_JibOneVersionData_t_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getUniqueID_Mid() {
    return libJibOneJNI.LibJibOne_JibOneVersionData_t_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setUniqueID_High(long value) {
    libJibOneJNI.LibJibOne_JibOneVersionData_t_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getUniqueID_High() {
    return libJibOneJNI.LibJibOne_JibOneVersionData_t_uniqueID_High_get(swigCPtr, this);
  }

  public void setHardwareVersionMinor(short value) {
    libJibOneJNI.LibJibOne_JibOneVersionData_t_hardwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMinor() {
    return libJibOneJNI.LibJibOne_JibOneVersionData_t_hardwareVersionMinor_get(swigCPtr, this);
  }

  public void setHardwareVersionMajor(short value) {
    libJibOneJNI.LibJibOne_JibOneVersionData_t_hardwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMajor() {
    return libJibOneJNI.LibJibOne_JibOneVersionData_t_hardwareVersionMajor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMinor(short value) {
    libJibOneJNI.LibJibOne_JibOneVersionData_t_firmwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMinor() {
    return libJibOneJNI.LibJibOne_JibOneVersionData_t_firmwareVersionMinor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMajor(short value) {
    libJibOneJNI.LibJibOne_JibOneVersionData_t_firmwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMajor() {
    return libJibOneJNI.LibJibOne_JibOneVersionData_t_firmwareVersionMajor_get(swigCPtr, this);
  }

  public LibJibOne_JibOneVersionData_t() {
    this(libJibOneJNI.new_LibJibOne_JibOneVersionData_t(), true);
  }

}
