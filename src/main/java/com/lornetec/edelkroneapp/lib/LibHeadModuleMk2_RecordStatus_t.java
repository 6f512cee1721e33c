/*
 * Wraps one native record-status struct, held as a long pointer, so Java can read and write its
 * current record time, current playback time and isSuitableForMotionWarper fields through static
 * libHeadModuleMk2JNI calls. The public constructor allocates the struct and owns it. delete,
 * which finalize also calls, frees the struct at most once and then zeroes the pointer.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_RecordStatus_t {
  /**
   * When true, delete must free the native struct. It is cleared before the free, so a repeated
   * delete cannot free the struct twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibHeadModuleMk2_RecordStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, so native callers get a zero pointer instead of a
   * NullPointerException.
   */
  protected static long getCPtr(LibHeadModuleMk2_RecordStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_RecordStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each accessor forwards the pointer and this wrapper. The value lives only in native memory,
   * with no Java field holding a copy.
   */
  public void setCurrentRecordTime_sec(float value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RecordStatus_t_currentRecordTime_sec_set(swigCPtr, this, value);
  }

  public float getCurrentRecordTime_sec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RecordStatus_t_currentRecordTime_sec_get(swigCPtr,
        this);
  }

  public void setCurrentPlaybackTime_sec(float value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RecordStatus_t_currentPlaybackTime_sec_set(swigCPtr, this, value);
  }

  public float getCurrentPlaybackTime_sec() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RecordStatus_t_currentPlaybackTime_sec_get(swigCPtr,
        this);
  }

  public void setIsSuitableForMotionWarper(short value) {
    libHeadModuleMk2JNI
        .LibHeadModuleMk2_RecordStatus_t_isSuitableForMotionWarper_set(swigCPtr, this, value);
  }

  public short getIsSuitableForMotionWarper() {
    return libHeadModuleMk2JNI
        .LibHeadModuleMk2_RecordStatus_t_isSuitableForMotionWarper_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_RecordStatus_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_RecordStatus_t(), true);
  }

}
