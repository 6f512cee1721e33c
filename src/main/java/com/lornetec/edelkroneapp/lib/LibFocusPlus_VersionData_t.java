/*
 * Holds the native address of a version record for the focus library and reads or writes each of
 * its fields through libFocusPlusJNI, keeping no values in Java. The public constructor allocates
 * an owned record, and the protected one wraps an existing address with or without ownership.
 * delete frees an owned record once and zeroes the address; finalize calls delete as a fallback.
 */
package com.lornetec.edelkroneapp.lib;

public class LibFocusPlus_VersionData_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; ownership decides whether delete frees it or only forgets it.
   */
  protected LibFocusPlus_VersionData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibFocusPlus_VersionData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the address, so repeated calls and a later
   * finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libFocusPlusJNI.delete_LibFocusPlus_VersionData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The three uniqueID parts are separate long fields, each set and read on its own.
   */
  public void setUniqueID_Low(long value) {
    libFocusPlusJNI.LibFocusPlus_VersionData_t_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getUniqueID_Low() {
    return libFocusPlusJNI.LibFocusPlus_VersionData_t_uniqueID_Low_get(swigCPtr, this);
  }

  public void setUniqueID_Mid(long value) {
    libFocusPlusJNI.LibFocusPlus_VersionData_t_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getUniqueID_Mid() {
    return libFocusPlusJNI.LibFocusPlus_VersionData_t_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setUniqueID_High(long value) {
    libFocusPlusJNI.LibFocusPlus_VersionData_t_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getUniqueID_High() {
    return libFocusPlusJNI.LibFocusPlus_VersionData_t_uniqueID_High_get(swigCPtr, this);
  }

  public void setHardwareVersionMinor(short value) {
    libFocusPlusJNI.LibFocusPlus_VersionData_t_hardwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMinor() {
    return libFocusPlusJNI.LibFocusPlus_VersionData_t_hardwareVersionMinor_get(swigCPtr, this);
  }

  public void setHardwareVersionMajor(short value) {
    libFocusPlusJNI.LibFocusPlus_VersionData_t_hardwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMajor() {
    return libFocusPlusJNI.LibFocusPlus_VersionData_t_hardwareVersionMajor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMinor(short value) {
    libFocusPlusJNI.LibFocusPlus_VersionData_t_firmwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMinor() {
    return libFocusPlusJNI.LibFocusPlus_VersionData_t_firmwareVersionMinor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMajor(short value) {
    libFocusPlusJNI.LibFocusPlus_VersionData_t_firmwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMajor() {
    return libFocusPlusJNI.LibFocusPlus_VersionData_t_firmwareVersionMajor_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record owned by this wrapper.
   */
  public LibFocusPlus_VersionData_t() {
    this(libFocusPlusJNI.new_LibFocusPlus_VersionData_t(), true);
  }

}
