/*
 * Wraps a native sequence state record and reads and writes its fields through calls into
 * libHeadModuleMk2JNI. Its fields are movingTo as an int, subSeq_percentageCompleted and
 * accelRatio as floats, motionDuration_sec and speed as float arrays, keypose_slots as an int
 * array, and isAtInitialPosition and isLoopEnabled as shorts. Every accessor passes the stored
 * address and this object, so values live in native memory rather than in Java fields. delete
 * frees an owned record once and zeroes the address, and finalize calls delete as a fallback.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_SequenceState_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address. Ownership decides whether delete frees the record or only forgets
   * it.
   */
  protected LibHeadModuleMk2_SequenceState_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_SequenceState_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The first call frees an owned record and zeroes the address. Any later call, including the one
   * from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_SequenceState_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMovingTo(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_movingTo_set(swigCPtr, this, value);
  }

  public int getMovingTo() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_movingTo_get(swigCPtr, this);
  }

  /**
   * No range or scale is enforced in Java; any float written here is passed straight to the native
   * record.
   */
  public void setSubSeq_percentageCompleted(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_subSeq_percentageCompleted_set(swigCPtr, this, value);
  }

  public float getSubSeq_percentageCompleted() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_subSeq_percentageCompleted_get(swigCPtr, this);
  }

  /**
   * Durations and speeds move as whole float arrays in one call. Reading a single entry still
   * fetches the full array.
   */
  public void setMotionDuration_sec(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_motionDuration_sec_set(swigCPtr, this, value);
  }

  public float[] getMotionDuration_sec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_motionDuration_sec_get(swigCPtr, this);
  }

  public void setSpeed(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_speed_set(swigCPtr, this, value);
  }

  public float[] getSpeed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_speed_get(swigCPtr, this);
  }

  public void setKeypose_slots(int[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_keypose_slots_set(swigCPtr, this, value);
  }

  public int[] getKeypose_slots() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_keypose_slots_get(swigCPtr, this);
  }

  /**
   * Flag fields use short rather than boolean, so callers compare against numeric values.
   */
  public void setIsAtInitialPosition(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_isAtInitialPosition_set(swigCPtr, this, value);
  }

  public short getIsAtInitialPosition() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_isAtInitialPosition_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setAccelRatio(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_accelRatio_set(swigCPtr, this, value);
  }

  public float getAccelRatio() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_SequenceState_t_accelRatio_get(swigCPtr, this);
  }

  /**
   * Allocates a new native state record and owns it, so delete or finalize releases it.
   */
  public LibHeadModuleMk2_SequenceState_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_SequenceState_t(), true);
  }

}
