/*
 * Wraps a native stop-motion command struct through JNI. The object keeps only the struct's
 * address in swigCPtr. Each getter or setter passes that address to a libJibOneJNI native method
 * that reads or writes one field. The public constructor allocates the struct and owns it, and
 * delete, or finalize as a fallback, frees it once and then zeroes the address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibJibOne_StopmotionCmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address. With cMemoryOwn false the wrapper only borrows the struct, so
   * delete clears the address without freeing anything.
   */
  protected LibJibOne_StopmotionCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can hand a missing object to native code as a zero
   * address.
   */
  protected static long getCPtr(LibJibOne_StopmotionCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The order of steps matters. swigCMemOwn is cleared before the native free and swigCPtr is
   * zeroed after it. A second call, for example an explicit delete followed by finalize, then
   * finds 0 and frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libJibOneJNI.delete_LibJibOne_StopmotionCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each accessor passes this beside the address. That keeps the wrapper reachable during the
   * native call, so finalize cannot free the struct while it is being accessed.
   */
  public void setStartIndex(int value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_startIndex_set(swigCPtr, this, value);
  }

  public int getStartIndex() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_startIndex_get(swigCPtr, this);
  }

  public void setAimIndex(int value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_aimIndex_set(swigCPtr, this, value);
  }

  public int getAimIndex() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_aimIndex_get(swigCPtr, this);
  }

  public void setAccelInRatio(float value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_accelInRatio_set(swigCPtr, this, value);
  }

  public float getAccelInRatio() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_accelInRatio_get(swigCPtr, this);
  }

  public void setAccelOutRatio(float value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_accelOutRatio_set(swigCPtr, this, value);
  }

  public float getAccelOutRatio() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_accelOutRatio_get(swigCPtr, this);
  }

  public void setMotionWarperEnabled(short value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_motionWarperEnabled_set(swigCPtr, this, value);
  }

  public short getMotionWarperEnabled() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_motionWarperEnabled_get(swigCPtr, this);
  }

  public void setMotionWarperValues(float[] value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_motionWarperValues_set(swigCPtr, this, value);
  }

  public float[] getMotionWarperValues() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_motionWarperValues_get(swigCPtr, this);
  }

  public void setShutterSpeed_ms(long value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_shutterSpeed_ms_set(swigCPtr, this, value);
  }

  public long getShutterSpeed_ms() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_shutterSpeed_ms_get(swigCPtr, this);
  }

  public void setTotalShotCountFixed(int value) {
    libJibOneJNI.LibJibOne_StopmotionCmd_t_totalShotCountFixed_set(swigCPtr, this, value);
  }

  public int getTotalShotCountFixed() {
    return libJibOneJNI.LibJibOne_StopmotionCmd_t_totalShotCountFixed_get(swigCPtr, this);
  }

  public LibJibOne_StopmotionCmd_t() {
    this(libJibOneJNI.new_LibJibOne_StopmotionCmd_t(), true);
  }

}
