/*
 * Wraps a native stopmotion result struct whose single array field is read and written through
 * libHeadModuleMk2JNI. Ownership follows the same rule as the other wrappers: only an owning
 * wrapper frees the struct, at most once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_StopmotionReturnVal_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_StopmotionReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_StopmotionReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the free and the address is zeroed after it, so repeat
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_StopmotionReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Hands the Java array to native code without checking its length.
   */
  public void setMotionWarperPartialPercentages(float[] value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperPartialPercentages() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_StopmotionReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_StopmotionReturnVal_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_StopmotionReturnVal_t(), true);
  }

}
