/*
 * Holds stop-motion command settings in a record reached through the swigCPtr handle. Each
 * accessor is a direct pass-through to a libDollyJNI call, so a value read back is whatever the
 * record holds at that moment. Lifetime works as in the other wrappers here: the no-argument
 * constructor allocates and owns the record, and delete frees it once when owned and then zeroes
 * the handle.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_StopmotionCmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibDolly_StopmotionCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibDolly_StopmotionCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees through delete_LibDolly_StopmotionCmd_t only when this wrapper owns the record. A
   * wrapper that does not own it just drops its handle, and any later delete finds 0 and does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_StopmotionCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setKeyposeStartIndex(int value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_keyposeStartIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeStartIndex() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_keyposeStartIndex_get(swigCPtr, this);
  }

  public void setKeyposeAimIndex(int value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_keyposeAimIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeAimIndex() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_keyposeAimIndex_get(swigCPtr, this);
  }

  /**
   * AccelInRatio and accelOutRatio are separate floats. They are not checked against each other or
   * clamped in Java.
   */
  public void setAccelInRatio(float value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  public void setMotionWarperEnabled(short value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }

  public short getMotionWarperEnabled() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }

  /**
   * Replaces the whole float array in one call, and nothing here checks its length or contents.
   */
  public void setMotionWarperValues(float[] value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperValues() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_motionWarperValues_get(swigCPtr, this);
  }

  /**
   * Passed as a long in both directions, with no conversion or range check in Java.
   */
  public void setShutterSpeed_ms(long value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }

  public long getShutterSpeed_ms() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }

  public void setTotalShotCountFixed(int value) {
    libDollyJNI.LibDolly_StopmotionCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }

  public int getTotalShotCountFixed() {
    return libDollyJNI.LibDolly_StopmotionCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }

  /**
   * Allocates a new record and passes true, so this wrapper owns it and delete will free it.
   */
  public LibDolly_StopmotionCmd_t() {
    this(libDollyJNI.new_LibDolly_StopmotionCmd_t(), true);
  }

}
