/*
 * Wraps one stop-motion result record whose only field is a float array, read and written as a
 * whole through libDollyJNI using the swigCPtr handle. The no-argument constructor allocates and
 * owns the record, and delete or finalize frees it at most once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_StopmotionReturnVal_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibDolly_StopmotionReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibDolly_StopmotionReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_StopmotionReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMotionWarperPartialPercentages(float[] value) {
    libDollyJNI.LibDolly_StopmotionReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }

  /**
   * Returns whatever array libDollyJNI builds from the current record. This class keeps no copy of
   * it.
   */
  public float[] getMotionWarperPartialPercentages() {
    return libDollyJNI.LibDolly_StopmotionReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }

  public LibDolly_StopmotionReturnVal_t() {
    this(libDollyJNI.new_LibDolly_StopmotionReturnVal_t(), true);
  }

}
