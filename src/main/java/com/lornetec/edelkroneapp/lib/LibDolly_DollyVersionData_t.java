/*
 * Wraps a native version record for the dolly through libDollyJNI: each getter and setter passes
 * the held native address plus this wrapper to read or write one field of that record, so the
 * values live in native memory, not in Java fields. The public constructor allocates a record that
 * the wrapper owns, and delete() frees it, either when called directly or from finalize() when the
 * garbage collector reclaims the wrapper.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_DollyVersionData_t {
  /**
   * Native address of the record; 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the record; a wrapper made with cMemoryOwn false never
   * frees it.
   */
  protected transient boolean swigCMemOwn;
  
  protected LibDolly_DollyVersionData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Null yields address 0 instead of throwing.
   */
  protected static long getCPtr(LibDolly_DollyVersionData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and guarded by both the zero check and the ownership flag, which is cleared
   * before the native free, so a second call, such as finalize() after an explicit delete(), frees
   * nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_DollyVersionData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setUniqueID_Low(long value) {
    libDollyJNI.LibDolly_DollyVersionData_t_uniqueID_Low_set(swigCPtr, this, value);
  }
  
  public long getUniqueID_Low() {
    return libDollyJNI.LibDolly_DollyVersionData_t_uniqueID_Low_get(swigCPtr, this);
  }
  
  public void setUniqueID_Mid(long value) {
    libDollyJNI.LibDolly_DollyVersionData_t_uniqueID_Mid_set(swigCPtr, this, value);
  }
  
  public long getUniqueID_Mid() {
    return libDollyJNI.LibDolly_DollyVersionData_t_uniqueID_Mid_get(swigCPtr, this);
  }
  
  public void setUniqueID_High(long value) {
    libDollyJNI.LibDolly_DollyVersionData_t_uniqueID_High_set(swigCPtr, this, value);
  }
  
  public long getUniqueID_High() {
    return libDollyJNI.LibDolly_DollyVersionData_t_uniqueID_High_get(swigCPtr, this);
  }
  
  public void setHardwareVersionMinor(short value) {
    libDollyJNI.LibDolly_DollyVersionData_t_hardwareVersionMinor_set(swigCPtr, this, value);
  }
  
  public short getHardwareVersionMinor() {
    return libDollyJNI.LibDolly_DollyVersionData_t_hardwareVersionMinor_get(swigCPtr, this);
  }
  
  public void setHardwareVersionMajor(short value) {
    libDollyJNI.LibDolly_DollyVersionData_t_hardwareVersionMajor_set(swigCPtr, this, value);
  }
  
  public short getHardwareVersionMajor() {
    return libDollyJNI.LibDolly_DollyVersionData_t_hardwareVersionMajor_get(swigCPtr, this);
  }
  
  public void setFirmwareVersionMinor(short value) {
    libDollyJNI.LibDolly_DollyVersionData_t_firmwareVersionMinor_set(swigCPtr, this, value);
  }
  
  public short getFirmwareVersionMinor() {
    return libDollyJNI.LibDolly_DollyVersionData_t_firmwareVersionMinor_get(swigCPtr, this);
  }
  
  public void setFirmwareVersionMajor(short value) {
    libDollyJNI.LibDolly_DollyVersionData_t_firmwareVersionMajor_set(swigCPtr, this, value);
  }
  
  public short getFirmwareVersionMajor() {
    return libDollyJNI.LibDolly_DollyVersionData_t_firmwareVersionMajor_get(swigCPtr, this);
  }
  
  public LibDolly_DollyVersionData_t() {
    this(libDollyJNI.new_LibDolly_DollyVersionData_t(), true);
  }
  
}
