/*
 * Wraps a native sequence command record through calls into libHeadModuleMk2JNI keyed by the
 * stored address. The record's fields are keypose slot numbers, an array of speeds, an
 * acceleration-in ratio and a loop flag. Ownership and release follow the same delete and finalize
 * pattern as the other record wrappers: an owned record is freed once, then the address is zeroed.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_SequenceCmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address. With cMemoryOwn false, delete leaves the native record allocated.
   */
  protected LibHeadModuleMk2_SequenceCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_SequenceCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call frees an owned record, and later calls find
   * address 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_SequenceCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Array fields cross to native code as whole Java arrays. No length check happens in Java before
   * the call.
   */
  public void setKeypose_slots(int[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_keypose_slots_set(swigCPtr, this, value);
  }

  public int[] getKeypose_slots() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_keypose_slots_get(swigCPtr, this);
  }

  public void setSpeed(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_speed_set(swigCPtr, this, value);
  }

  public float[] getSpeed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_speed_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceCmd_t_isLoopEnabled_get(swigCPtr, this);
  }

  /**
   * Allocates and owns a new native command record.
   */
  public LibHeadModuleMk2_SequenceCmd_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_SequenceCmd_t(), true);
  }

}
