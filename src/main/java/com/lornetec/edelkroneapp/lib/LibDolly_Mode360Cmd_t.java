/*
 * Holds a 360 mode command in a native record reached through libDollyJNI. A caller creates it
 * with the public constructor, then fills in the range in degrees, the automatic flag, the shot
 * count, the direction flag and the shutter duration in milliseconds through the setters. Each
 * accessor forwards the native address and this wrapper to libDollyJNI, so nothing is stored in
 * Java fields.
 */
package com.lornetec.edelkroneapp.lib;

public class LibDolly_Mode360Cmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibDolly_Mode360Cmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibDolly_Mode360Cmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Once the pointer is zeroed, repeated calls return at once; only an owning wrapper calls the
   * native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libDollyJNI.delete_LibDolly_Mode360Cmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setRange_deg(float value) {
    libDollyJNI.LibDolly_Mode360Cmd_t_range_deg_set(swigCPtr, this, value);
  }
  
  public float getRange_deg() {
    return libDollyJNI.LibDolly_Mode360Cmd_t_range_deg_get(swigCPtr, this);
  }
  
  /**
   * The flag is passed as a short, and this code hands any short value to the native field without
   * checking or changing it.
   */
  public void setIsAutomatic(short value) {
    libDollyJNI.LibDolly_Mode360Cmd_t_isAutomatic_set(swigCPtr, this, value);
  }
  
  public short getIsAutomatic() {
    return libDollyJNI.LibDolly_Mode360Cmd_t_isAutomatic_get(swigCPtr, this);
  }
  
  public void setTotalShotCount(int value) {
    libDollyJNI.LibDolly_Mode360Cmd_t_totalShotCount_set(swigCPtr, this, value);
  }
  
  public int getTotalShotCount() {
    return libDollyJNI.LibDolly_Mode360Cmd_t_totalShotCount_get(swigCPtr, this);
  }
  
  public void setDirection_isCcw(short value) {
    libDollyJNI.LibDolly_Mode360Cmd_t_direction_isCcw_set(swigCPtr, this, value);
  }
  
  public short getDirection_isCcw() {
    return libDollyJNI.LibDolly_Mode360Cmd_t_direction_isCcw_get(swigCPtr, this);
  }
  
  public void setShutterDuration_ms(int value) {
    libDollyJNI.LibDolly_Mode360Cmd_t_shutterDuration_ms_set(swigCPtr, this, value);
  }
  
  public int getShutterDuration_ms() {
    return libDollyJNI.LibDolly_Mode360Cmd_t_shutterDuration_ms_get(swigCPtr, this);
  }
  
  public LibDolly_Mode360Cmd_t() {
    this(libDollyJNI.new_LibDolly_Mode360Cmd_t(), true);
  }
  
}
