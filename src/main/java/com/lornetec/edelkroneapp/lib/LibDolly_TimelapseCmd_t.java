/*
 * Holds the settings for a timelapse command in a record reached through the swigCPtr handle. Each
 * setter writes one field and each getter reads it back through a matching libDollyJNI call.
 * Scalar fields are passed unconverted, and the three warper fields move as whole float arrays. As
 * with the other wrappers, the no-argument constructor allocates and owns the record, and delete
 * or finalize frees it once and then leaves the handle at 0.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_TimelapseCmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibDolly_TimelapseCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibDolly_TimelapseCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees through delete_LibDolly_TimelapseCmd_t only when owned, and clears the flag first so the
   * free cannot happen twice. The handle is zeroed in both the owned and the not-owned case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_TimelapseCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setKeyposeStartIndex(int value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_keyposeStartIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeStartIndex() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_keyposeStartIndex_get(swigCPtr, this);
  }

  public void setKeyposeAimIndex(int value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_keyposeAimIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeAimIndex() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_keyposeAimIndex_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  /**
   * The float is forwarded unconverted. No relation to totalShotCountFixed or intervalSecFixed is
   * enforced in this class.
   */
  public void setHowLongAreWeHereForSec(float value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }

  public float getHowLongAreWeHereForSec() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }

  /**
   * StartEpoch and postponeTimeSec are long values passed through without conversion, and Java
   * applies no unit or epoch base to them.
   */
  public void setStartEpoch(long value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_startEpoch_set(swigCPtr, this, value);
  }

  public long getStartEpoch() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_startEpoch_get(swigCPtr, this);
  }

  public void setPostponeTimeSec(long value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_postponeTimeSec_set(swigCPtr, this, value);
  }

  public long getPostponeTimeSec() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_postponeTimeSec_get(swigCPtr, this);
  }

  public void setShutterSpeed_ms(long value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }

  public long getShutterSpeed_ms() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }

  public void setMotionWarperEnabled(short value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }

  public short getMotionWarperEnabled() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }

  /**
   * Replaces the whole motion warper array, which this class does not check. MotionWarperEnabled
   * is a separate short field, and setting one does not change the other.
   */
  public void setMotionWarperValues(float[] value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperValues() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_motionWarperValues_get(swigCPtr, this);
  }

  /**
   * The time warper values are a separate array from the motion warper values, and each is read
   * and written through its own call.
   */
  public void setTimeWarperValues(float[] value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_timeWarperValues_set(swigCPtr, this, value);
  }

  public float[] getTimeWarperValues() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_timeWarperValues_get(swigCPtr, this);
  }

  public void setTotalShotCountFixed(int value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }

  public int getTotalShotCountFixed() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }

  /**
   * Set independently of totalShotCountFixed. This class derives neither value from the other or
   * from howLongAreWeHereForSec.
   */
  public void setIntervalSecFixed(float value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_intervalSecFixed_set(swigCPtr, this, value);
  }

  public float getIntervalSecFixed() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_intervalSecFixed_get(swigCPtr, this);
  }

  /**
   * Passed through as a short, like the other flag-like fields, with no range check in Java.
   */
  public void setRunIntervalSimulation(short value) {
    libDollyJNI.LibDolly_TimelapseCmd_t_runIntervalSimulation_set(swigCPtr, this, value);
  }

  public short getRunIntervalSimulation() {
    return libDollyJNI.LibDolly_TimelapseCmd_t_runIntervalSimulation_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh record through new_LibDolly_TimelapseCmd_t and passes true, so delete or
   * finalize will free it.
   */
  public LibDolly_TimelapseCmd_t() {
    this(libDollyJNI.new_LibDolly_TimelapseCmd_t(), true);
  }

}
