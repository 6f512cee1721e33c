/*
 * Builds a timelapse command as a native record behind a raw handle, with each accessor forwarding
 * the handle and this object to a libSlideModuleJNI function for one field. The fields cover slide
 * start and aim indices, easing ratios, timing values, warper arrays and flags, and the Java side
 * neither checks them nor relates them to each other. The owning constructor allocates the record,
 * and delete(), which finalize() also runs, frees it only when it is owned.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_TimelapseCmd_t {
  /**
   * When false, the record belongs elsewhere and delete() only forgets the handle.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Handle passed to every field call; it is zero after delete().
   */
  private transient long swigCPtr;

  protected LibSlideModule_TimelapseCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives package code the raw handle, or 0 when given null.
   */
  protected static long getCPtr(LibSlideModule_TimelapseCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that even if two threads call it, the owned record is freed once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_TimelapseCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSlidePosStartIndex(int value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_slidePosStartIndex_set(swigCPtr, this, value);
  }

  public int getSlidePosStartIndex() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_slidePosStartIndex_get(swigCPtr, this);
  }

  public void setSlidePosAimIndex(int value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_slidePosAimIndex_set(swigCPtr, this, value);
  }

  public int getSlidePosAimIndex() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_slidePosAimIndex_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  /**
   * Counts and times such as frames per second, HowLongAreWeHereForSec, StartEpoch and
   * PostponeTimeSec are Java long values passed straight through.
   */
  public void setFramesPerSecond(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_framesPerSecond_set(swigCPtr, this, value);
  }

  public long getFramesPerSecond() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_framesPerSecond_get(swigCPtr, this);
  }

  public void setHowLongAreWeHereForSec(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }

  public long getHowLongAreWeHereForSec() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }

  public void setStartEpoch(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_startEpoch_set(swigCPtr, this, value);
  }

  public long getStartEpoch() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_startEpoch_get(swigCPtr, this);
  }

  public void setPostponeTimeSec(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_postponeTimeSec_set(swigCPtr, this, value);
  }

  public long getPostponeTimeSec() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_postponeTimeSec_get(swigCPtr, this);
  }

  public void setMotionWarperEnabled(short value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }

  public short getMotionWarperEnabled() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }

  /**
   * The motion and time warper arrays are separate fields, and each goes to native code without a
   * length check here.
   */
  public void setMotionWarperValues(float[] value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperValues() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_motionWarperValues_get(swigCPtr, this);
  }

  public void setTimeWarperValues(float[] value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_timeWarperValues_set(swigCPtr, this, value);
  }

  public float[] getTimeWarperValues() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_timeWarperValues_get(swigCPtr, this);
  }

  public void setTotalShotCountFixed(int value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }

  public int getTotalShotCountFixed() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }

  public void setIntervalSecFixed(float value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_intervalSecFixed_set(swigCPtr, this, value);
  }

  public float getIntervalSecFixed() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_intervalSecFixed_get(swigCPtr, this);
  }

  public void setShutterSpeed_ms(long value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }

  public long getShutterSpeed_ms() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }

  /**
   * The simulation switch is a short like the other flags, not a boolean.
   */
  public void setRunIntervalSimulation(short value) {
    libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_runIntervalSimulation_set(swigCPtr, this, value);
  }

  public short getRunIntervalSimulation() {
    return libSlideModuleJNI.LibSlideModule_TimelapseCmd_t_runIntervalSimulation_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and owns it.
   */
  public LibSlideModule_TimelapseCmd_t() {
    this(libSlideModuleJNI.new_LibSlideModule_TimelapseCmd_t(), true);
  }

}
