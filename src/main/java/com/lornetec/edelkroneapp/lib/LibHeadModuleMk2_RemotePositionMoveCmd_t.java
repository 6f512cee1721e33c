/*
 * Wraps a native move-command struct whose fields are startIndex, aimIndex, isLoopEnabled,
 * relativeSpeed, accelInRatio, accelOutRatio and fixedDuration_sec. Each getter and setter
 * forwards the held pointer and this wrapper to libHeadModuleMk2JNI. A caller fills a command
 * field by field on one instance, and each setter writes native memory at once, so any native code
 * holding the same pointer sees a partly filled command. The public constructor allocates and owns
 * the struct, and delete frees it once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_RemotePositionMoveCmd_t {
  protected transient boolean swigCMemOwn;
  /**
   * Zero after delete; a nonzero value is the native struct address that every accessor passes on.
   */
  private transient long swigCPtr;

  protected LibHeadModuleMk2_RemotePositionMoveCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_RemotePositionMoveCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed afterwards, so the
   * second delete that finalize makes does nothing for an already deleted object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_RemotePositionMoveCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStartIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePositionMoveCmd_t_startIndex_set(swigCPtr, this,
        value);
  }

  public int getStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePositionMoveCmd_t_startIndex_get(swigCPtr,
        this);
  }

  public void setAimIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePositionMoveCmd_t_aimIndex_set(swigCPtr, this,
        value);
  }

  public int getAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePositionMoveCmd_t_aimIndex_get(swigCPtr, this);
  }

  /**
   * isLoopEnabled is a short, not a boolean, so callers pass numbers, and the setter hands the
   * value to native code with no range check.
   */
  public void setIsLoopEnabled(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePositionMoveCmd_t_isLoopEnabled_set(swigCPtr, this,
        value);
  }

  public short getIsLoopEnabled() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setRelativeSpeed(float value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_relativeSpeed_set(swigCPtr, this, value);
  }

  public float getRelativeSpeed() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_relativeSpeed_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  public void setFixedDuration_sec(float value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_fixedDuration_sec_set(swigCPtr, this, value);
  }

  public float getFixedDuration_sec() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RemotePositionMoveCmd_t_fixedDuration_sec_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_RemotePositionMoveCmd_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_RemotePositionMoveCmd_t(), true);
  }

}
