/*
 * Holds the parameters of a stop-motion command in a native record reached through a raw handle.
 * Each getter and setter forwards to one libSlideModuleJNI field function. The public constructor
 * creates and owns the record, and delete(), which finalize() also runs, frees the record only
 * when it is owned and then zeroes the handle.
 */
package com.lornetec.edelkroneapp.lib;

public class LibSlideModule_StopmotionCmd_t {
  /**
   * Cleared before the native free so the record is released at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps a record made elsewhere; when cMemoryOwn is false, this object never frees it.
   */
  protected LibSlideModule_StopmotionCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibSlideModule_StopmotionCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized check-then-free; a borrowed record is only forgotten here, never freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libSlideModuleJNI.delete_LibSlideModule_StopmotionCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStartIndex(int value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_startIndex_set(swigCPtr, this, value);
  }

  public int getStartIndex() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_startIndex_get(swigCPtr, this);
  }

  public void setAimIndex(int value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_aimIndex_set(swigCPtr, this, value);
  }

  public int getAimIndex() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_aimIndex_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  /**
   * The enable flag is a short and is set independently of the values array below.
   */
  public void setMotionWarperEnabled(short value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }

  public short getMotionWarperEnabled() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }

  public void setMotionWarperValues(float[] value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperValues() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_motionWarperValues_get(swigCPtr, this);
  }

  /**
   * Shutter speed travels as a Java long, while the indices and the fixed shot count are int.
   */
  public void setShutterSpeed_ms(long value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }

  public long getShutterSpeed_ms() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }

  public void setTotalShotCountFixed(int value) {
    libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }

  public int getTotalShotCountFixed() {
    return libSlideModuleJNI.LibSlideModule_StopmotionCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }

  /**
   * Creates a new native record and owns it.
   */
  public LibSlideModule_StopmotionCmd_t() {
    this(libSlideModuleJNI.new_LibSlideModule_StopmotionCmd_t(), true);
  }

}
