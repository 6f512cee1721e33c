/*
 * Describes one slide move as a native record holding start and aim indices, a loop flag, a
 * relative speed, a fixed duration in seconds and an acceleration ratio. Each field is read or
 * written by passing the held address and this wrapper to libDollyJNI. The public constructor
 * allocates and owns the record, and delete() or finalize() frees it once.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_Slide_t {
  private transient long swigCPtr;
  /**
   * When false, delete() only clears the address and leaves the record to whoever owns it.
   */
  protected transient boolean swigCMemOwn;
  
  protected LibDolly_Slide_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives native calls the raw address of a wrapper, with 0 standing for null.
   */
  protected static long getCPtr(LibDolly_Slide_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_Slide_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setStartIndex(int value) {
    libDollyJNI.LibDolly_Slide_t_startIndex_set(swigCPtr, this, value);
  }
  
  public int getStartIndex() {
    return libDollyJNI.LibDolly_Slide_t_startIndex_get(swigCPtr, this);
  }
  
  public void setAimIndex(int value) {
    libDollyJNI.LibDolly_Slide_t_aimIndex_set(swigCPtr, this, value);
  }
  
  public int getAimIndex() {
    return libDollyJNI.LibDolly_Slide_t_aimIndex_get(swigCPtr, this);
  }
  
  public void setIsLoopEnabled(short value) {
    libDollyJNI.LibDolly_Slide_t_isLoopEnabled_set(swigCPtr, this, value);
  }
  
  public short getIsLoopEnabled() {
    return libDollyJNI.LibDolly_Slide_t_isLoopEnabled_get(swigCPtr, this);
  }
  
  /**
   * The float goes through as is; this class applies no range check to speeds, durations or
   * ratios.
   */
  public void setRelativeSpeed(float value) {
    libDollyJNI.LibDolly_Slide_t_relativeSpeed_set(swigCPtr, this, value);
  }
  
  public float getRelativeSpeed() {
    return libDollyJNI.LibDolly_Slide_t_relativeSpeed_get(swigCPtr, this);
  }
  
  public void setFixedDuration_sec(float value) {
    libDollyJNI.LibDolly_Slide_t_fixedDuration_sec_set(swigCPtr, this, value);
  }
  
  public float getFixedDuration_sec() {
    return libDollyJNI.LibDolly_Slide_t_fixedDuration_sec_get(swigCPtr, this);
  }
  
  public void setAccelRatio(float value) {
    libDollyJNI.LibDolly_Slide_t_accelRatio_set(swigCPtr, this, value);
  }
  
  public float getAccelRatio() {
    return libDollyJNI.LibDolly_Slide_t_accelRatio_get(swigCPtr, this);
  }
  
  public LibDolly_Slide_t() {
    this(libDollyJNI.new_LibDolly_Slide_t(), true);
  }
  
}
