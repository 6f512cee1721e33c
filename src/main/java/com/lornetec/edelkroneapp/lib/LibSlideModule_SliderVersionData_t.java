/*
 * Wraps a native struct describing a slider's identity and versions: a unique ID split into low,
 * mid and high parts, plus major and minor numbers for hardware and firmware. Every accessor
 * forwards the stored pointer and the wrapper itself to libSlideModuleJNI. The Java object keeps
 * none of these values in its own fields, so each get goes to the struct.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_SliderVersionData_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Protected wrap of an existing struct. Pass cMemoryOwn true only if this object should free the
   * struct; otherwise delete() leaves it alone.
   */
  protected LibSlideModule_SliderVersionData_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibSlideModule_SliderVersionData_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a call from application code and the finalizer's call cannot both see a
   * nonzero pointer with ownership and free the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_SliderVersionData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The ID is held as three separate long parts, so callers comparing two IDs must compare all
   * three.
   */
  public void setUniqueID_Low(long value) {
    libSlideModuleJNI.LibSlideModule_SliderVersionData_t_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getUniqueID_Low() {
    return libSlideModuleJNI.LibSlideModule_SliderVersionData_t_uniqueID_Low_get(swigCPtr, this);
  }

  public void setUniqueID_Mid(long value) {
    libSlideModuleJNI.LibSlideModule_SliderVersionData_t_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getUniqueID_Mid() {
    return libSlideModuleJNI.LibSlideModule_SliderVersionData_t_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setUniqueID_High(long value) {
    libSlideModuleJNI.LibSlideModule_SliderVersionData_t_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getUniqueID_High() {
    return libSlideModuleJNI.LibSlideModule_SliderVersionData_t_uniqueID_High_get(swigCPtr, this);
  }

  public void setHardwareVersionMinor(short value) {
    libSlideModuleJNI.LibSlideModule_SliderVersionData_t_hardwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMinor() {
    return libSlideModuleJNI.LibSlideModule_SliderVersionData_t_hardwareVersionMinor_get(swigCPtr, this);
  }

  public void setHardwareVersionMajor(short value) {
    libSlideModuleJNI.LibSlideModule_SliderVersionData_t_hardwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getHardwareVersionMajor() {
    return libSlideModuleJNI.LibSlideModule_SliderVersionData_t_hardwareVersionMajor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMinor(short value) {
    libSlideModuleJNI.LibSlideModule_SliderVersionData_t_firmwareVersionMinor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMinor() {
    return libSlideModuleJNI.LibSlideModule_SliderVersionData_t_firmwareVersionMinor_get(swigCPtr, this);
  }

  public void setFirmwareVersionMajor(short value) {
    libSlideModuleJNI.LibSlideModule_SliderVersionData_t_firmwareVersionMajor_set(swigCPtr, this, value);
  }

  public short getFirmwareVersionMajor() {
    return libSlideModuleJNI.LibSlideModule_SliderVersionData_t_firmwareVersionMajor_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh struct and takes ownership of it, so the caller should eventually call
   * delete() or leave the object to finalize().
   */
  public LibSlideModule_SliderVersionData_t() {
    this(libSlideModuleJNI.new_LibSlideModule_SliderVersionData_t(), true);
  }

}
