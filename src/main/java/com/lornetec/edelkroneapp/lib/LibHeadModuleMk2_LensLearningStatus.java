/*
 * Wraps a native lens-learning status record, held by address in swigCPtr, and reads or writes
 * each of its fields through libHeadModuleMk2JNI. Whether Java frees that record depends on
 * swigCMemOwn: the public constructor allocates and owns one, while the protected constructor can
 * wrap an address owned elsewhere. delete() releases an owned record once, and finalize() calls it
 * as a fallback.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_LensLearningStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_LensLearningStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_LensLearningStatus obj) {
    // Lets callers pass a missing object as address zero instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the ownership flag is cleared before the native free and the
   * address is zeroed after it, so a second call, or finalize() after an explicit delete, frees
   * nothing again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_LensLearningStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInd(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_ind_set(swigCPtr, this, value);
  }

  public int getInd() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_ind_get(swigCPtr, this);
  }

  public void setDist_cm(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_dist_cm_set(swigCPtr, this, value);
  }

  public float getDist_cm() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_dist_cm_get(swigCPtr, this);
  }

  public void setPos_enc(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_pos_enc_set(swigCPtr, this, value);
  }

  public int getPos_enc() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_pos_enc_get(swigCPtr, this);
  }

  public void setMinDist_cm(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_minDist_cm_set(swigCPtr, this, value);
  }

  public float getMinDist_cm() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_minDist_cm_get(swigCPtr, this);
  }

  public void setMaxDist_cm(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_maxDist_cm_set(swigCPtr, this, value);
  }

  public float getMaxDist_cm() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_maxDist_cm_get(swigCPtr, this);
  }

  public void setTravelDistance_enc(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_travelDistance_enc_set(swigCPtr, this, value);
  }

  public int getTravelDistance_enc() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_travelDistance_enc_get(swigCPtr, this);
  }

  public void setLastInsertResult(LibHeadModuleMk2_LensModelDataInsertResult value) {
    // A null argument throws NullPointerException here, before any native call is made.
    libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_lastInsertResult_set(swigCPtr, this, value.swigValue());
  }

  public LibHeadModuleMk2_LensModelDataInsertResult getLastInsertResult() {
    // The native code must belong to one of the insert-result constants; any other value makes
    // swigToEnum throw IllegalArgumentException.
    return LibHeadModuleMk2_LensModelDataInsertResult.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_LensLearningStatus_lastInsertResult_get(swigCPtr, this));
  }

  public LibHeadModuleMk2_LensLearningStatus() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_LensLearningStatus(), true);
  }

}
