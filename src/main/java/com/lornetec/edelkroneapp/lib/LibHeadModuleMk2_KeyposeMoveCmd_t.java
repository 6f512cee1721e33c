/*
 * Wraps a native keypose move command holding start and aim indices, a loop flag, relative speed,
 * acceleration-in and acceleration-out ratios, and a fixed duration in seconds. The fields live
 * only in native memory: each setter writes and each getter reads through libHeadModuleMk2JNI
 * using the stored address. Values set here are therefore what native code sees once it is handed
 * this object's address through getCPtr.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_KeyposeMoveCmd_t {
  private transient long swigCPtr;
  /**
   * Set by the public constructor, so commands built in Java free their native record in delete().
   */
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_KeyposeMoveCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_KeyposeMoveCmd_t obj) {
    // Lets other wrappers pass this command to native calls; a null command becomes address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A second delete(), or the finalizer running after delete(), sees 0 here and does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_KeyposeMoveCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStartIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_startIndex_set(swigCPtr, this, value);
  }

  public int getStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_startIndex_get(swigCPtr, this);
  }

  public void setAimIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_aimIndex_set(swigCPtr, this, value);
  }

  public int getAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_aimIndex_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    // The loop flag is carried as a short rather than a boolean, so callers set it with a number.
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setRelativeSpeed(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_relativeSpeed_set(swigCPtr, this, value);
  }

  public float getRelativeSpeed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_relativeSpeed_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  public void setFixedDuration_sec(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_fixedDuration_sec_set(swigCPtr, this, value);
  }

  public float getFixedDuration_sec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeMoveCmd_t_fixedDuration_sec_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_KeyposeMoveCmd_t() {
    // Allocates a fresh native command and takes ownership of it.
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_KeyposeMoveCmd_t(), true);
  }

}
