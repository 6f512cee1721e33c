/*
 * Wraps one native remote-version record, reached through a stored native address, so Java code
 * can read and write its fields through calls into libHeadModuleMk2JNI. The public constructor
 * asks the native layer for a new record and owns it. The protected constructor wraps an existing
 * address, either owning it or not. Each getter and setter passes the stored address and this
 * object to a matching native call, so no field value is held in Java. The record has a ready flag
 * and three device groups, 0, 1 and 2. Each group has a type, hardware and firmware minor and
 * major numbers, and a unique ID split into low, mid and high parts. delete frees an owned record
 * once and zeroes the address, and finalize calls delete as a fallback.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_RemoteVersion_t {
  /**
   * Native address of the wrapped record. It is zero after delete has run, or when the wrapper was
   * built around a zero address. Every accessor passes this value unchanged to the native layer.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native record. The public constructor always sets it. The
   * protected constructor takes it from the caller, so a record owned elsewhere can be wrapped
   * without being freed here.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address. With cMemoryOwn false, delete only forgets the address and
   * leaves the record allocated.
   */
  protected LibHeadModuleMk2_RemoteVersion_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other classes in this package hand a wrapper's address to native calls. A null wrapper
   * maps to address 0 instead of throwing.
   */
  protected static long getCPtr(LibHeadModuleMk2_RemoteVersion_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both run the release at once. Any
   * call after the first sees address 0 and returns at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The ownership flag is cleared before the native free. A re-entrant call on the same
        // thread then finds the flag false and cannot free the record a second time.
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_RemoteVersion_t(swigCPtr);
      }
      // The address is zeroed whether or not the record was owned, so later accessor calls receive
      // 0 rather than the old address.
      swigCPtr = 0;
    }
  }

  /**
   * The ready flag is carried as a short. The value is written into the native record, not into a
   * Java field.
   */
  public void setReadyFlag(short value) {
    // Passing this along with the address keeps the wrapper referenced until the native call
    // returns, so the finalizer cannot release the record during the call.
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_readyFlag_set(swigCPtr, this, value);
  }

  public short getReadyFlag() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_readyFlag_get(swigCPtr, this);
  }

  /**
   * Start of device group 0. Groups 0, 1 and 2 each expose the same nine fields: type, hardware
   * minor and major, firmware minor and major, and three unique ID parts.
   */
  public void setRemoteDevice0_type(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_type_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_type() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_type_get(swigCPtr, this);
  }

  /**
   * The hardware version is stored as separate minor and major fields with no combined accessor,
   * so a caller that needs the full version reads both.
   */
  public void setRemoteDevice0_hwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_hwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice0_hwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_hwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_hwVerMajor_get(swigCPtr, this);
  }

  /**
   * The firmware version likewise uses separate minor and major fields, each read and written in
   * its own native call.
   */
  public void setRemoteDevice0_fwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_fwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice0_fwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice0_fwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_fwVerMajor_get(swigCPtr, this);
  }

  /**
   * The unique ID is held as three long parts, low, mid and high, each set and read separately. A
   * caller needs all three calls to copy a whole ID.
   */
  public void setRemoteDevice0_uniqueID_Low(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getRemoteDevice0_uniqueID_Low() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Low_get(swigCPtr, this);
  }

  public void setRemoteDevice0_uniqueID_Mid(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getRemoteDevice0_uniqueID_Mid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setRemoteDevice0_uniqueID_High(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getRemoteDevice0_uniqueID_High() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice0_uniqueID_High_get(swigCPtr, this);
  }

  /**
   * Device group 1 has the same fields and call pattern as group 0; only the native function names
   * differ.
   */
  public void setRemoteDevice1_type(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_type_set(swigCPtr, this, value);
  }

  public short getRemoteDevice1_type() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_type_get(swigCPtr, this);
  }

  public void setRemoteDevice1_hwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice1_hwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice1_hwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice1_hwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_hwVerMajor_get(swigCPtr, this);
  }

  public void setRemoteDevice1_fwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice1_fwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice1_fwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice1_fwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_fwVerMajor_get(swigCPtr, this);
  }

  public void setRemoteDevice1_uniqueID_Low(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getRemoteDevice1_uniqueID_Low() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Low_get(swigCPtr, this);
  }

  public void setRemoteDevice1_uniqueID_Mid(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getRemoteDevice1_uniqueID_Mid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setRemoteDevice1_uniqueID_High(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getRemoteDevice1_uniqueID_High() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice1_uniqueID_High_get(swigCPtr, this);
  }

  /**
   * Device group 2 is the last group; the record has no accessors for a fourth device.
   */
  public void setRemoteDevice2_type(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_type_set(swigCPtr, this, value);
  }

  public short getRemoteDevice2_type() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_type_get(swigCPtr, this);
  }

  public void setRemoteDevice2_hwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice2_hwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice2_hwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice2_hwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_hwVerMajor_get(swigCPtr, this);
  }

  public void setRemoteDevice2_fwVerMinor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMinor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice2_fwVerMinor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMinor_get(swigCPtr, this);
  }

  public void setRemoteDevice2_fwVerMajor(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMajor_set(swigCPtr, this, value);
  }

  public short getRemoteDevice2_fwVerMajor() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_fwVerMajor_get(swigCPtr, this);
  }

  public void setRemoteDevice2_uniqueID_Low(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Low_set(swigCPtr, this, value);
  }

  public long getRemoteDevice2_uniqueID_Low() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Low_get(swigCPtr, this);
  }

  public void setRemoteDevice2_uniqueID_Mid(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Mid_set(swigCPtr, this, value);
  }

  public long getRemoteDevice2_uniqueID_Mid() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_Mid_get(swigCPtr, this);
  }

  public void setRemoteDevice2_uniqueID_High(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_High_set(swigCPtr, this, value);
  }

  public long getRemoteDevice2_uniqueID_High() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemoteVersion_t_remoteDevice2_uniqueID_High_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and owns it, so delete or finalize frees it. The starting field
   * values come from the native constructor.
   */
  public LibHeadModuleMk2_RemoteVersion_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_RemoteVersion_t(), true);
  }

}
