/*
 * Exposes one float-array field of a native record of stop-motion results through a raw handle.
 * delete() or finalize() frees that record only when this wrapper owns it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_StopmotionReturnVal_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibSlideModule_StopmotionReturnVal_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibSlideModule_StopmotionReturnVal_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_StopmotionReturnVal_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The array goes to native code as given; no length is checked here.
   */
  public void setMotionWarperPartialPercentages(float[] value) {
    libSlideModuleJNI.LibSlideModule_StopmotionReturnVal_t_motionWarperPartialPercentages_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperPartialPercentages() {
    return libSlideModuleJNI.LibSlideModule_StopmotionReturnVal_t_motionWarperPartialPercentages_get(swigCPtr, this);
  }

  /**
   * Allocates the record and owns it, so it is freed on delete() or finalization.
   */
  public LibSlideModule_StopmotionReturnVal_t() {
    this(libSlideModuleJNI.new_LibSlideModule_StopmotionReturnVal_t(), true);
  }

}
