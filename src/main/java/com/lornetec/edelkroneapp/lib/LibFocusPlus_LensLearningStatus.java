/*
 * Holds a Java handle to a native lens-learning status record. Every getter and setter passes
 * swigCPtr to a libFocusPlusJNI field accessor, so the values live only on the native side and are
 * never cached in Java. The record carries an index, distances in centimetres, encoder position
 * and travel, and the last data-insert result. The public constructor allocates and owns the
 * record; delete or finalize frees it once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibFocusPlus_LensLearningStatus {
  /**
   * The native record's address, where 0 means no record, either after delete or when built from a
   * null pointer.
   */
  private transient long swigCPtr;
	
  /**
   * True only when this wrapper must free the record; the protected constructor lets code wrap a
   * record it does not own by passing false.
   */
  protected transient boolean swigCMemOwn;

  protected LibFocusPlus_LensLearningStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibFocusPlus_LensLearningStatus obj) {
    // Maps a null wrapper to address 0, so a null object reaches native code as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing and zeroes the address, so a second call, or finalize after an
   * explicit delete, does nothing. For wrappers that do not own the record, delete only drops the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libFocusPlusJNI
            .delete_LibFocusPlus_LensLearningStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInd(int value) {
    libFocusPlusJNI.LibFocusPlus_LensLearningStatus_ind_set(swigCPtr,
        this, value);
  }

  public int getInd() {
    return libFocusPlusJNI.LibFocusPlus_LensLearningStatus_ind_get(
        swigCPtr, this);
  }

  public void setDist_cm(float value) {
    libFocusPlusJNI.LibFocusPlus_LensLearningStatus_dist_cm_set(
        swigCPtr, this, value);
  }

  public float getDist_cm() {
    return libFocusPlusJNI.LibFocusPlus_LensLearningStatus_dist_cm_get(
        swigCPtr, this);
  }

  public void setPos_enc(int value) {
    libFocusPlusJNI.LibFocusPlus_LensLearningStatus_pos_enc_set(
        swigCPtr, this, value);
  }

  public int getPos_enc() {
    return libFocusPlusJNI.LibFocusPlus_LensLearningStatus_pos_enc_get(
        swigCPtr, this);
  }

  public void setMinDist_cm(float value) {
    libFocusPlusJNI.LibFocusPlus_LensLearningStatus_minDist_cm_set(
        swigCPtr, this, value);
  }

  public float getMinDist_cm() {
    return libFocusPlusJNI
        .LibFocusPlus_LensLearningStatus_minDist_cm_get(swigCPtr, this);
  }

  public void setMaxDist_cm(float value) {
    libFocusPlusJNI.LibFocusPlus_LensLearningStatus_maxDist_cm_set(
        swigCPtr, this, value);
  }

  public float getMaxDist_cm() {
    return libFocusPlusJNI
        .LibFocusPlus_LensLearningStatus_maxDist_cm_get(swigCPtr, this);
  }

  public void setTravelDistance_enc(int value) {
    libFocusPlusJNI
        .LibFocusPlus_LensLearningStatus_travelDistance_enc_set(
            swigCPtr, this, value);
  }

  public int getTravelDistance_enc() {
    return libFocusPlusJNI
        .LibFocusPlus_LensLearningStatus_travelDistance_enc_get(
            swigCPtr, this);
  }

  public void setLastInsertResult(LibFocusPlus_LensModelDataInsertResult value) {
    // value must not be null, since swigValue() is called on it before the native call.
    libFocusPlusJNI
        .LibFocusPlus_LensLearningStatus_lastInsertResult_set(swigCPtr,
            this, value.swigValue());
  }

  public LibFocusPlus_LensModelDataInsertResult getLastInsertResult() {
    // Converts the stored native int through swigToEnum, which throws IllegalArgumentException if
    // the number matches no constant.
    return LibFocusPlus_LensModelDataInsertResult
        .swigToEnum(libFocusPlusJNI
            .LibFocusPlus_LensLearningStatus_lastInsertResult_get(
                swigCPtr, this));
  }

  public LibFocusPlus_LensLearningStatus() {
    // Allocates a fresh native record and passes true so that this wrapper frees it.
    this(libFocusPlusJNI.new_LibFocusPlus_LensLearningStatus(), true);
  }
}
