/*
 * Wraps a native stop-motion result struct whose one exposed field is a float array, read and
 * written through libJibOneJNI by address. The public constructor allocates and owns the struct,
 * and delete frees it only when this object owns it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_StopmotionReturnVal_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibJibOne_StopmotionReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibJibOne_StopmotionReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_StopmotionReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * No length check is made in Java, so the native side decides how the array is handled.
   */
  public void setMotionWarperPartialPercentages(float[] value) {
    libJibOneJNI.LibJibOne_StopmotionReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperPartialPercentages() {
    return libJibOneJNI.LibJibOne_StopmotionReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }

  public LibJibOne_StopmotionReturnVal_t() {
    this(libJibOneJNI.new_LibJibOne_StopmotionReturnVal_t(), true);
  }

}
