/*
 * Wraps a native version record for a head: three unique-ID parts plus hardware and firmware major
 * and minor numbers. The Java object holds only an address, and every getter and setter passes
 * that address together with this to libHeadModuleMk2JNI, which reads or writes the native field.
 * Objects made with the public constructor own their native memory and free it in delete(), or
 * from finalize() if delete() was never called.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_HeadVersionData_t {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native record; wrappers built around memory owned
   * elsewhere leave it alone.
   */
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_HeadVersionData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_HeadVersionData_t obj) {
    // Null maps to address 0, the same value delete() leaves behind.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native delete, so a second call, such as finalize() after
      // an explicit delete(), cannot free the same record twice. The synchronized modifier keeps
      // two threads from racing through this check.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_HeadVersionData_t(swigCPtr);
      }
      // After this point, accessors pass address 0 to native code, so the object must not be used
      // again.
      swigCPtr = 0;
    }
  }

  public void setUniqueID_Low(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getUniqueID_Low() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_uniqueID_Low_get(swigCPtr, this);
  }

  public void setUniqueID_Mid(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getUniqueID_Mid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setUniqueID_High(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getUniqueID_High() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_uniqueID_High_get(swigCPtr, this);
  }

  public void setHardwareVersionMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMinor_get(swigCPtr, this);
  }

  public void setHardwareVersionMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_hardwareVersionMajor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMinor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_HeadVersionData_t_firmwareVersionMajor_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_HeadVersionData_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_HeadVersionData_t(), true);
  }

}
