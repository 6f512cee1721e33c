/*
 * Wraps a status record held outside the Java heap and reached through the long handle in
 * swigCPtr. Every getter and setter passes that handle and this wrapper to a static libDollyJNI
 * call named after the field, so no field value is cached on the Java side. The public constructor
 * allocates a record through libDollyJNI and marks it owned, while the protected one wraps a
 * handle it is given. Either delete or finalize releases an owned record, and only once. Enum
 * fields cross the boundary as ints through swigValue and swigToEnum.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_Status_t {
  /**
   * Handle of the wrapped record. It is 0 once delete has run or when a 0 handle was wrapped, and
   * the accessors still pass it on unchanged.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the record. Delete clears it, and a
   * caller can wrap a record it does not own by passing false to the protected constructor.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle without allocating. With cMemoryOwn false, delete only forgets the
   * handle and never calls delete_LibDolly_Status_t.
   */
  protected LibDolly_Status_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the raw handle for passing to libDollyJNI and maps null to 0, so getCPtr(null) returns 0
   * instead of throwing.
   */
  protected static long getCPtr(LibDolly_Status_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned record that was never deleted by hand. Because delete
   * is idempotent, an earlier explicit delete makes this call do nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both free the record.
   * For an owned wrapper, the first call clears swigCMemOwn, frees the record and sets the handle
   * to 0. A second call then sees 0 and returns at once. The flag is cleared before the free so
   * the free runs at most once per handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_Status_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBatteryLevel(float value) {
    libDollyJNI.LibDolly_Status_t_batteryLevel_set(swigCPtr, this, value);
  }

  public float getBatteryLevel() {
    return libDollyJNI.LibDolly_Status_t_batteryLevel_get(swigCPtr, this);
  }

  /**
   * This field and the other flag-like fields are carried as short in both directions, and nothing
   * on the Java side checks their range.
   */
  public void setMode360_busy(short value) {
    libDollyJNI.LibDolly_Status_t_mode360_busy_set(swigCPtr, this, value);
  }

  public short getMode360_busy() {
    return libDollyJNI.LibDolly_Status_t_mode360_busy_get(swigCPtr, this);
  }

  public void setMode360_running(short value) {
    libDollyJNI.LibDolly_Status_t_mode360_running_set(swigCPtr, this, value);
  }

  public short getMode360_running() {
    return libDollyJNI.LibDolly_Status_t_mode360_running_get(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException here before anything is written, because swigValue is
   * called on it.
   */
  public void setState(LibDolly_DollyState value) {
    libDollyJNI.LibDolly_Status_t_state_set(swigCPtr, this, value.swigValue());
  }

  public LibDolly_DollyState getState() {
    // The stored int is mapped back through swigToEnum, so an int with no matching constant is
    // handled however that method handles it.
    return LibDolly_DollyState.swigToEnum(libDollyJNI.LibDolly_Status_t_state_get(swigCPtr, this));
  }

  /**
   * The array is handed to libDollyJNI as it is. Nothing in this class checks its length against
   * the stored field.
   */
  public void setKeyposeValid(short[] value) {
    libDollyJNI.LibDolly_Status_t_keyposeValid_set(swigCPtr, this, value);
  }

  public short[] getKeyposeValid() {
    return libDollyJNI.LibDolly_Status_t_keyposeValid_get(swigCPtr, this);
  }

  public void setKeyposeStartIndex(int value) {
    libDollyJNI.LibDolly_Status_t_keyposeStartIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeStartIndex() {
    return libDollyJNI.LibDolly_Status_t_keyposeStartIndex_get(swigCPtr, this);
  }

  public void setKeyposeAimIndex(int value) {
    libDollyJNI.LibDolly_Status_t_keyposeAimIndex_set(swigCPtr, this, value);
  }

  public int getKeyposeAimIndex() {
    return libDollyJNI.LibDolly_Status_t_keyposeAimIndex_get(swigCPtr, this);
  }

  public void setMovePercentage(float value) {
    libDollyJNI.LibDolly_Status_t_movePercentage_set(swigCPtr, this, value);
  }

  public float getMovePercentage() {
    return libDollyJNI.LibDolly_Status_t_movePercentage_get(swigCPtr, this);
  }

  public void setSlipDetected(short value) {
    libDollyJNI.LibDolly_Status_t_slipDetected_set(swigCPtr, this, value);
  }

  public short getSlipDetected() {
    return libDollyJNI.LibDolly_Status_t_slipDetected_get(swigCPtr, this);
  }

  public void setHaveValidPath(short value) {
    libDollyJNI.LibDolly_Status_t_haveValidPath_set(swigCPtr, this, value);
  }

  public short getHaveValidPath() {
    return libDollyJNI.LibDolly_Status_t_haveValidPath_get(swigCPtr, this);
  }

  public void setPathDisturbed(short value) {
    libDollyJNI.LibDolly_Status_t_pathDisturbed_set(swigCPtr, this, value);
  }

  public short getPathDisturbed() {
    return libDollyJNI.LibDolly_Status_t_pathDisturbed_get(swigCPtr, this);
  }

  public void setPathCreationIsRunning(short value) {
    libDollyJNI.LibDolly_Status_t_pathCreationIsRunning_set(swigCPtr, this, value);
  }

  public short getPathCreationIsRunning() {
    return libDollyJNI.LibDolly_Status_t_pathCreationIsRunning_get(swigCPtr, this);
  }

  public void setPathRecoveryIsRunning(short value) {
    libDollyJNI.LibDolly_Status_t_pathRecoveryIsRunning_set(swigCPtr, this, value);
  }

  public short getPathRecoveryIsRunning() {
    return libDollyJNI.LibDolly_Status_t_pathRecoveryIsRunning_get(swigCPtr, this);
  }

  public void setPathCreateState(LibDolly_PathCreateState value) {
    libDollyJNI.LibDolly_Status_t_pathCreateState_set(swigCPtr, this, value.swigValue());
  }

  public LibDolly_PathCreateState getPathCreateState() {
    return LibDolly_PathCreateState.swigToEnum(libDollyJNI.LibDolly_Status_t_pathCreateState_get(swigCPtr, this));
  }

  public void setMoveDuration_sec(float value) {
    libDollyJNI.LibDolly_Status_t_moveDuration_sec_set(swigCPtr, this, value);
  }

  public float getMoveDuration_sec() {
    return libDollyJNI.LibDolly_Status_t_moveDuration_sec_get(swigCPtr, this);
  }

  public void setIsPowerModeEnabled(short value) {
    libDollyJNI.LibDolly_Status_t_isPowerModeEnabled_set(swigCPtr, this, value);
  }

  public short getIsPowerModeEnabled() {
    return libDollyJNI.LibDolly_Status_t_isPowerModeEnabled_get(swigCPtr, this);
  }

  public void setIsTimelapseRunning(short value) {
    libDollyJNI.LibDolly_Status_t_isTimelapseRunning_set(swigCPtr, this, value);
  }

  public short getIsTimelapseRunning() {
    return libDollyJNI.LibDolly_Status_t_isTimelapseRunning_get(swigCPtr, this);
  }

  public void setStopmotionBusy(short value) {
    libDollyJNI.LibDolly_Status_t_stopmotionBusy_set(swigCPtr, this, value);
  }

  public short getStopmotionBusy() {
    return libDollyJNI.LibDolly_Status_t_stopmotionBusy_get(swigCPtr, this);
  }

  public void setIsStopmotionRunning(short value) {
    libDollyJNI.LibDolly_Status_t_isStopmotionRunning_set(swigCPtr, this, value);
  }

  public short getIsStopmotionRunning() {
    return libDollyJNI.LibDolly_Status_t_isStopmotionRunning_get(swigCPtr, this);
  }

  /**
   * Enum setters such as this one send only the constant's swigValue, so the record holds a plain
   * int.
   */
  public void setEdlSetup(LibDolly_EdlSetup_t value) {
    libDollyJNI.LibDolly_Status_t_edlSetup_set(swigCPtr, this, value.swigValue());
  }

  public LibDolly_EdlSetup_t getEdlSetup() {
    return LibDolly_EdlSetup_t.swigToEnum(libDollyJNI.LibDolly_Status_t_edlSetup_get(swigCPtr, this));
  }

  public void setPathType(LibDolly_StandardCircleType value) {
    libDollyJNI.LibDolly_Status_t_pathType_set(swigCPtr, this, value.swigValue());
  }

  public LibDolly_StandardCircleType getPathType() {
    return LibDolly_StandardCircleType.swigToEnum(libDollyJNI.LibDolly_Status_t_pathType_get(swigCPtr, this));
  }

  public void setIsLocating(short value) {
    libDollyJNI.LibDolly_Status_t_isLocating_set(swigCPtr, this, value);
  }

  public short getIsLocating() {
    return libDollyJNI.LibDolly_Status_t_isLocating_get(swigCPtr, this);
  }

  public void setNumericMoveIsRunning(short value) {
    libDollyJNI.LibDolly_Status_t_numericMoveIsRunning_set(swigCPtr, this, value);
  }

  public short getNumericMoveIsRunning() {
    return libDollyJNI.LibDolly_Status_t_numericMoveIsRunning_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh record through new_LibDolly_Status_t and passes true, so a later delete or
   * finalize will free it.
   */
  public LibDolly_Status_t() {
    this(libDollyJNI.new_LibDolly_Status_t(), true);
  }

}
