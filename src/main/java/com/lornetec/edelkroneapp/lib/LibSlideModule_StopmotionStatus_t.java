/*
 * Reads and writes three counters of a native stop-motion status record through libSlideModuleJNI,
 * using a raw handle. The ownership chosen at construction decides whether delete() or finalize()
 * frees the record.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_StopmotionStatus_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibSlideModule_StopmotionStatus_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibSlideModule_StopmotionStatus_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the handle after the optional free makes repeated calls, including the one from
   * finalize(), do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_StopmotionStatus_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Counters are Java long values, and each get makes a new native call rather than reading a
   * cached copy, so two reads can differ if the record changes between them.
   */
  public void setCurrentFrame(long value) {
    libSlideModuleJNI.LibSlideModule_StopmotionStatus_t_currentFrame_set(swigCPtr, this, value);
  }

  public long getCurrentFrame() {
    return libSlideModuleJNI.LibSlideModule_StopmotionStatus_t_currentFrame_get(swigCPtr, this);
  }

  public void setShotCounterUntil(long value) {
    libSlideModuleJNI.LibSlideModule_StopmotionStatus_t_shotCounterUntil_set(swigCPtr, this, value);
  }

  public long getShotCounterUntil() {
    return libSlideModuleJNI.LibSlideModule_StopmotionStatus_t_shotCounterUntil_get(swigCPtr, this);
  }

  public void setShotCounterTotalPlanned(long value) {
    libSlideModuleJNI.LibSlideModule_StopmotionStatus_t_shotCounterTotalPlanned_set(swigCPtr, this, value);
  }

  public long getShotCounterTotalPlanned() {
    return libSlideModuleJNI.LibSlideModule_StopmotionStatus_t_shotCounterTotalPlanned_get(swigCPtr, this);
  }

  /**
   * Owning constructor; the record lives until delete() or finalization.
   */
  public LibSlideModule_StopmotionStatus_t() {
    this(libSlideModuleJNI.new_LibSlideModule_StopmotionStatus_t(), true);
  }

}
