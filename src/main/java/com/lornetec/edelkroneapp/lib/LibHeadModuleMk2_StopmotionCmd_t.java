/*
 * Wraps a native stopmotion command struct. Its setters and getters read and write the struct's
 * fields through libHeadModuleMk2JNI using the stored address, so nothing is cached in Java. The
 * public constructor allocates and owns a new struct. The protected constructor wraps an address
 * it is given, and delete frees the struct only when this wrapper owns it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_StopmotionCmd_t {
  /**
   * Native address, or 0 once delete has run or when nothing is attached.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees native memory; false for structs owned elsewhere.
   */
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_StopmotionCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives native calls the address, mapping a null wrapper to 0.
   */
  protected static long getCPtr(LibHeadModuleMk2_StopmotionCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned struct at collection time if delete was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native free and the address is
   * zeroed afterwards. A repeated call therefore finds 0 and frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_StopmotionCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each accessor passes this with the address, keeping the wrapper alive through the native call
   * so finalize cannot free the struct mid-access.
   */
  public void setKeyposeStartIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_keyposeStartIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_keyposeStartIndex_get(swigCPtr, this);
  }

  public void setKeyposeAimIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_keyposeAimIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_keyposeAimIndex_get(swigCPtr, this);
  }

  public void setRemotePosStartIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_remotePosStartIndex_set(swigCPtr, this, value);
  }

  public int getRemotePosStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_remotePosStartIndex_get(swigCPtr, this);
  }

  public void setRemotePosAimIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_remotePosAimIndex_set(swigCPtr, this, value);
  }

  public int getRemotePosAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_remotePosAimIndex_get(swigCPtr, this);
  }

  public void setTargetActiveIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_targetActiveIndex_set(swigCPtr, this, value);
  }

  public int getTargetActiveIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_targetActiveIndex_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  public void setMotionWarperEnabled(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }

  public short getMotionWarperEnabled() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }

  /**
   * The whole Java array goes to native code in one call; its length is not checked on the Java
   * side.
   */
  public void setMotionWarperValues(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }

  /**
   * Returns the array produced by the native getter; its length is set by native code.
   */
  public float[] getMotionWarperValues() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_motionWarperValues_get(swigCPtr, this);
  }

  public void setShutterSpeed_ms(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }

  public long getShutterSpeed_ms() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }

  public void setTotalShotCountFixed(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }

  public int getTotalShotCountFixed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native command struct and owns it, so delete or finalize frees it.
   */
  public LibHeadModuleMk2_StopmotionCmd_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_StopmotionCmd_t(), true);
  }

}
