/*
 * Wraps one native limits record through libLornetecMocoJNI: a validity flag, a type, a max and
 * min limit, and a step. Every getter and setter passes the stored native address to
 * libLornetecMocoJNI. Whether the record is freed depends on swigCMemOwn, which delete checks
 * before releasing the memory.
 */
package com.lornetec.edelkroneapp.lib;

public class LibLornetecMoco_NumericLimitAxisInfo_t {
  /**
   * True only when this wrapper must free the native record itself; instances handed out as views
   * of another record carry false.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record, or 0 once deleted.
   */
  private transient long swigCPtr;

  protected LibLornetecMoco_NumericLimitAxisInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass null where a native pointer is expected.
   */
  protected static long getCPtr(LibLornetecMoco_NumericLimitAxisInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only when owned. It clears the pointer in every case, so a second call
   * does nothing. Being synchronized, a delete racing with finalize cannot free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libLornetecMocoJNI.delete_LibLornetecMoco_NumericLimitAxisInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsValid(short value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_isValid_set(swigCPtr, this, value);
  }

  public short getIsValid() {
    return libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_isValid_get(swigCPtr, this);
  }

  public void setType(short value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_type_set(swigCPtr, this, value);
  }

  public short getType() {
    return libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_type_get(swigCPtr, this);
  }

  public void setMaxLimit(float value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_maxLimit_set(swigCPtr, this, value);
  }

  public float getMaxLimit() {
    return libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_maxLimit_get(swigCPtr, this);
  }

  public void setMinLimit(float value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_minLimit_set(swigCPtr, this, value);
  }

  public float getMinLimit() {
    return libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_minLimit_get(swigCPtr, this);
  }

  public void setStep(float value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_step_set(swigCPtr, this, value);
  }

  public float getStep() {
    return libLornetecMocoJNI.LibLornetecMoco_NumericLimitAxisInfo_t_step_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native record and owns it, so delete or finalize will release it.
   */
  public LibLornetecMoco_NumericLimitAxisInfo_t() {
    this(libLornetecMocoJNI.new_LibLornetecMoco_NumericLimitAxisInfo_t(), true);
  }

}
