/*
 * Wraps a native timelapse command that bundles the settings for one run. These are start and aim
 * indices for keyposes, remote positions and the active target, acceleration ratios, timing
 * values, shutter speed, motion and time warper arrays, a fixed shot count and interval, and a
 * simulation flag. Each setter writes straight into the native record and each getter reads from
 * it, through JNI calls that take the stored address and this object, so no value is cached in
 * Java. The public constructor allocates and owns the record, and delete or finalize frees it
 * once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_TimelapseCmd_t {
  /**
   * Address of the native record; 0 means there is none, either because it was never set or
   * because delete released it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native record. delete clears it before freeing, so the
   * free happens once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address. With cMemoryOwn false, the wrapper never frees the record,
   * leaving that to whoever owns it.
   */
  protected LibHeadModuleMk2_TimelapseCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibHeadModuleMk2_TimelapseCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_TimelapseCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setKeyposeStartIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_keyposeStartIndex_set(swigCPtr, this, value);
  }
  
  public int getKeyposeStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_keyposeStartIndex_get(swigCPtr, this);
  }
  
  public void setKeyposeAimIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_keyposeAimIndex_set(swigCPtr, this, value);
  }
  
  public int getKeyposeAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_keyposeAimIndex_get(swigCPtr, this);
  }
  
  public void setRemotePosStartIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_remotePosStartIndex_set(swigCPtr, this, value);
  }
  
  public int getRemotePosStartIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_remotePosStartIndex_get(swigCPtr, this);
  }
  
  public void setRemotePosAimIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_remotePosAimIndex_set(swigCPtr, this, value);
  }
  
  public int getRemotePosAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_remotePosAimIndex_get(swigCPtr, this);
  }
  
  public void setTargetActiveIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_targetActiveIndex_set(swigCPtr, this, value);
  }
  
  public int getTargetActiveIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_targetActiveIndex_get(swigCPtr, this);
  }
  
  public void setAccelInRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_accelInRatio_set(swigCPtr, this, value);
  }
  
  public float getAccelInRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_accelInRatio_get(swigCPtr, this);
  }
  
  public void setAccelOutRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }
  
  public float getAccelOutRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_accelOutRatio_get(swigCPtr, this);
  }
  
  public void setHowLongAreWeHereForSec(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }
  
  public float getHowLongAreWeHereForSec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }
  
  public void setStartEpoch(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_startEpoch_set(swigCPtr, this, value);
  }
  
  public long getStartEpoch() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_startEpoch_get(swigCPtr, this);
  }
  
  public void setPostponeTimeSec(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_postponeTimeSec_set(swigCPtr, this, value);
  }
  
  public long getPostponeTimeSec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_postponeTimeSec_get(swigCPtr, this);
  }
  
  public void setShutterSpeed_ms(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }
  
  public long getShutterSpeed_ms() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }
  
  /**
   * Held as a short rather than a boolean, so callers pass a number. The Java side sets no range
   * on it.
   */
  public void setMotionWarperEnabled(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }
  
  public short getMotionWarperEnabled() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }
  
  /**
   * The whole array is handed to the JNI method. Its length is not checked here, and a null array
   * is passed through to native code unchanged.
   */
  public void setMotionWarperValues(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }
  
  /**
   * Reads the field through JNI. Edits to the returned array are not written back by this getter;
   * pass the array to setMotionWarperValues to store them.
   */
  public float[] getMotionWarperValues() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_motionWarperValues_get(swigCPtr, this);
  }
  
  /**
   * Handled the same way as the motion warper array, for the time warper values.
   */
  public void setTimeWarperValues(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_timeWarperValues_set(swigCPtr, this, value);
  }
  
  public float[] getTimeWarperValues() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_timeWarperValues_get(swigCPtr, this);
  }
  
  public void setTotalShotCountFixed(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }
  
  public int getTotalShotCountFixed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }
  
  public void setIntervalSecFixed(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_intervalSecFixed_set(swigCPtr, this, value);
  }
  
  public float getIntervalSecFixed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_intervalSecFixed_get(swigCPtr, this);
  }
  
  public void setRunIntervalSimulation(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_runIntervalSimulation_set(swigCPtr, this, value);
  }
  
  public short getRunIntervalSimulation() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TimelapseCmd_t_runIntervalSimulation_get(swigCPtr, this);
  }
  
  /**
   * Allocates a fresh native record through JNI and takes ownership of it, so this wrapper frees
   * it on delete.
   */
  public LibHeadModuleMk2_TimelapseCmd_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_TimelapseCmd_t(), true);
  }
  
}
