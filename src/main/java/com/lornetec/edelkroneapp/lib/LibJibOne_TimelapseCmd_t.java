/*
 * Wraps a native timelapse command struct with motion indices, acceleration ratios, timing values,
 * two float-array curves, a fixed shot count and interval, a shutter time and a simulation flag.
 * The object keeps only the struct's address. Every getter or setter passes that address and this
 * to a libJibOneJNI native method that touches one field, so nothing is cached in Java. The public
 * constructor allocates and owns the struct, and delete or finalize releases it once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_TimelapseCmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Passing false borrows a struct owned elsewhere. Delete then zeroes the address and leaves the
   * memory alone.
   */
  protected LibJibOne_TimelapseCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0.
   */
  protected static long getCPtr(LibJibOne_TimelapseCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release when the wrapper is collected. Calling delete earlier frees the native memory
   * without waiting for the collector.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both pass the owner check and free the same struct. Trace
   * for an owned wrapper: the first call clears the flag, frees the struct and sets the address to
   * 0, and the second call sees 0 and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_TimelapseCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters write straight into the native struct, so a later get returns whatever the native
   * field holds at that moment.
   */
  public void setSlidePosStartIndex(int value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_slidePosStartIndex_set(swigCPtr, this, value);
  }

  public int getSlidePosStartIndex() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_slidePosStartIndex_get(swigCPtr, this);
  }

  public void setSlidePosAimIndex(int value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_slidePosAimIndex_set(swigCPtr, this, value);
  }

  public int getSlidePosAimIndex() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_slidePosAimIndex_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  /**
   * No range check is made in Java, and the long is handed to native code as given.
   */
  public void setFramesPerSecond(long value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_framesPerSecond_set(swigCPtr, this, value);
  }

  public long getFramesPerSecond() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_framesPerSecond_get(swigCPtr, this);
  }

  public void setHowLongAreWeHereForSec(long value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_howLongAreWeHereForSec_set(swigCPtr, this, value);
  }

  public long getHowLongAreWeHereForSec() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_howLongAreWeHereForSec_get(swigCPtr, this);
  }

  public void setStartEpoch(long value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_startEpoch_set(swigCPtr, this, value);
  }

  public long getStartEpoch() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_startEpoch_get(swigCPtr, this);
  }

  public void setPostponeTimeSec(long value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_postponeTimeSec_set(swigCPtr, this, value);
  }

  public long getPostponeTimeSec() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_postponeTimeSec_get(swigCPtr, this);
  }

  /**
   * Flag fields travel as short. Java applies no mapping, so the caller chooses the numeric value.
   */
  public void setMotionWarperEnabled(short value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }

  public short getMotionWarperEnabled() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }

  /**
   * The array length is not checked in Java before the call.
   */
  public void setMotionWarperValues(float[] value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperValues() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_motionWarperValues_get(swigCPtr, this);
  }

  public void setTimeWarperValues(float[] value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_timeWarperValues_set(swigCPtr, this, value);
  }

  public float[] getTimeWarperValues() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_timeWarperValues_get(swigCPtr, this);
  }

  public void setTotalShotCountFixed(int value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }

  public int getTotalShotCountFixed() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }

  public void setIntervalSecFixed(float value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_intervalSecFixed_set(swigCPtr, this, value);
  }

  public float getIntervalSecFixed() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_intervalSecFixed_get(swigCPtr, this);
  }

  public void setShutterSpeed_ms(long value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }

  public long getShutterSpeed_ms() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }

  public void setRunIntervalSimulation(short value) {
    libJibOneJNI.LibJibOne_TimelapseCmd_t_runIntervalSimulation_set(swigCPtr, this, value);
  }

  public short getRunIntervalSimulation() {
    return libJibOneJNI.LibJibOne_TimelapseCmd_t_runIntervalSimulation_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native struct and takes ownership by passing true, so this wrapper is
   * responsible for freeing it.
   */
  public LibJibOne_TimelapseCmd_t() {
    this(libJibOneJNI.new_LibJibOne_TimelapseCmd_t(), true);
  }

}
