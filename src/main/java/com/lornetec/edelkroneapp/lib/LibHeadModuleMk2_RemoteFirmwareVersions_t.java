/*
 * Wraps a native struct of four firmware version numbers, major and minor for remoteHeadOne and
 * for remoteSlideDolly, addressed by a long pointer. Each getter and setter passes the pointer and
 * this wrapper to a static libHeadModuleMk2JNI call, so no value is cached in Java. Objects built
 * by the public constructor own the struct and free it in delete. Objects built through the
 * protected constructor with cMemoryOwn false only borrow it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_RemoteFirmwareVersions_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Takes pointers handed over from native code. cMemoryOwn decides whether delete frees the
   * memory or only forgets the pointer.
   */
  protected LibHeadModuleMk2_RemoteFirmwareVersions_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_RemoteFirmwareVersions_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call frees an owned struct and zeroes the pointer, and
   * later calls find 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_RemoteFirmwareVersions_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Major and minor are separate native fields read by separate calls with no lock around them, so
   * a major/minor pair is not read atomically.
   */
  public void setRemoteHeadOne_firmwareVersionMajor(short value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMajor_set(swigCPtr,
            this, value);
  }

  public short getRemoteHeadOne_firmwareVersionMajor() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMajor_get(swigCPtr,
            this);
  }

  public void setRemoteHeadOne_firmwareVersionMinor(short value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMinor_set(swigCPtr,
            this, value);
  }

  public short getRemoteHeadOne_firmwareVersionMinor() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteHeadOne_firmwareVersionMinor_get(swigCPtr,
            this);
  }

  public void setRemoteSlideDolly_firmwareVersionMajor(short value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMajor_set(
            swigCPtr, this, value);
  }

  public short getRemoteSlideDolly_firmwareVersionMajor() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMajor_get(
            swigCPtr, this);
  }

  public void setRemoteSlideDolly_firmwareVersionMinor(short value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMinor_set(
            swigCPtr, this, value);
  }

  public short getRemoteSlideDolly_firmwareVersionMinor() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemoteFirmwareVersions_t_remoteSlideDolly_firmwareVersionMinor_get(
            swigCPtr, this);
  }

  public LibHeadModuleMk2_RemoteFirmwareVersions_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_RemoteFirmwareVersions_t(), true);
  }

}
