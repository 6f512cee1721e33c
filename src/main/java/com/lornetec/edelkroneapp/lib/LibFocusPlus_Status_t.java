/*
 * Wraps one native status structure of the focus library behind a Java object that holds only its
 * native address. Every getter and setter forwards that address and the wrapper to a matching
 * libFocusPlusJNI call, so the values live in native memory, not in Java fields. Enum-typed fields
 * cross the boundary as their integer swigValue and come back through swigToEnum. The public
 * constructor allocates a structure that the wrapper owns, while the protected one wraps an
 * existing address. delete, or finalize when delete was never called, frees an owned structure
 * once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibFocusPlus_Status_t {
  /**
   * Native address of the wrapped structure; zero means the wrapper no longer refers to one, which
   * is the state delete leaves behind.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native structure itself; delete clears it before
   * freeing.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an address produced elsewhere; with cMemoryOwn false, delete forgets the address without
   * freeing it.
   */
  protected LibFocusPlus_Status_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a wrapper for native calls, mapping a null wrapper to address 0.
   */
  protected static long getCPtr(LibFocusPlus_Status_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection free an owned structure that was never deleted explicitly; after an
   * explicit delete this call finds a zero address and does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: for an owned wrapper, the first call frees the structure and
   * zeroes the address, and a second call sees zero and skips, so the memory is never freed twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libFocusPlusJNI.delete_LibFocusPlus_Status_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The constant is sent as its integer swigValue, so passing null throws NullPointerException
   * before any native call.
   */
  public void setState(LibFocusPlus_State_t value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_state_set(swigCPtr, this, value.swigValue());
  }

  /**
   * The native integer is mapped back to a constant by swigToEnum.
   */
  public LibFocusPlus_State_t getState() {
    return LibFocusPlus_State_t.swigToEnum(libFocusPlusJNI.LibFocusPlus_Status_t_state_get(swigCPtr, this));
  }

  public void setConfiguration(LibFocusPlus_EdlSetup_t value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_configuration_set(swigCPtr, this, value.swigValue());
  }

  public LibFocusPlus_EdlSetup_t getConfiguration() {
    return LibFocusPlus_EdlSetup_t.swigToEnum(libFocusPlusJNI.LibFocusPlus_Status_t_configuration_get(swigCPtr, this));
  }

  public void setBatteryLevel(float value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_batteryLevel_set(swigCPtr, this, value);
  }

  public float getBatteryLevel() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_batteryLevel_get(swigCPtr, this);
  }

  public void setIsSimpleFocusCalibrationDone(short value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_isSimpleFocusCalibrationDone_set(swigCPtr, this, value);
  }

  public short getIsSimpleFocusCalibrationDone() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_isSimpleFocusCalibrationDone_get(swigCPtr, this);
  }

  public void setFocusDirectionCalibrationDone(short value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_focusDirectionCalibrationDone_set(swigCPtr, this, value);
  }

  public short getFocusDirectionCalibrationDone() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_focusDirectionCalibrationDone_get(swigCPtr, this);
  }

  public void setIslensCalibrated(short value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_islensCalibrated_set(swigCPtr, this, value);
  }

  public short getIslensCalibrated() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_islensCalibrated_get(swigCPtr, this);
  }

  public void setIsBrushlessCalibrated(short value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_isBrushlessCalibrated_set(swigCPtr, this, value);
  }

  public short getIsBrushlessCalibrated() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_isBrushlessCalibrated_get(swigCPtr, this);
  }

  public void setIsLoopEnabled(short value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_isLoopEnabled_set(swigCPtr, this, value);
  }

  public short getIsLoopEnabled() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_isLoopEnabled_get(swigCPtr, this);
  }

  public void setMovePercentage(float value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_movePercentage_set(swigCPtr, this, value);
  }

  public float getMovePercentage() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_movePercentage_get(swigCPtr, this);
  }

  public void setMoveDuration_sec(float value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_moveDuration_sec_set(swigCPtr, this, value);
  }

  public float getMoveDuration_sec() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_moveDuration_sec_get(swigCPtr, this);
  }

  public void setKeyposeValid(short[] value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_keyposeValid_set(swigCPtr, this, value);
  }

  public short[] getKeyposeValid() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_keyposeValid_get(swigCPtr, this);
  }

  public void setKeyposeCurrentAimIndex(byte value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_keyposeCurrentAimIndex_set(swigCPtr, this, value);
  }

  public byte getKeyposeCurrentAimIndex() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_keyposeCurrentAimIndex_get(swigCPtr, this);
  }

  public void setKeyposeCurrentStartIndex(byte value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_keyposeCurrentStartIndex_set(swigCPtr, this, value);
  }

  public byte getKeyposeCurrentStartIndex() {
    return libFocusPlusJNI.LibFocusPlus_Status_t_keyposeCurrentStartIndex_get(swigCPtr, this);
  }

  public void setLensLearningState(LibFocusPlus_LensLearningState value) {
    libFocusPlusJNI.LibFocusPlus_Status_t_lensLearningState_set(swigCPtr, this, value.swigValue());
  }

  public LibFocusPlus_LensLearningState getLensLearningState() {
    return LibFocusPlus_LensLearningState.swigToEnum(libFocusPlusJNI.LibFocusPlus_Status_t_lensLearningState_get(swigCPtr, this));
  }

  /**
   * Allocates a fresh native structure and takes ownership of it, so this wrapper is responsible
   * for freeing it.
   */
  public LibFocusPlus_Status_t() {
    this(libFocusPlusJNI.new_LibFocusPlus_Status_t(), true);
  }

}
