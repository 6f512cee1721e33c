/*
 * Wraps a native target transition command made of an aim index and a relative speed, each read
 * and written by a JNI call that receives the stored native address. A wrapper built by the public
 * constructor allocates and owns its native record, so delete or finalize frees it. A wrapper
 * built with cMemoryOwn false only forgets the address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_TargetTransitionCmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibHeadModuleMk2_TargetTransitionCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibHeadModuleMk2_TargetTransitionCmd_t obj) {
    // Returns 0 for a null wrapper, so native code receives a zero address instead of the caller
    // hitting a NullPointerException.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_TargetTransitionCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setAimIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetTransitionCmd_t_aimIndex_set(swigCPtr, this, value);
  }
  
  public int getAimIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TargetTransitionCmd_t_aimIndex_get(swigCPtr, this);
  }
  
  public void setRelativeSpeed(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetTransitionCmd_t_relativeSpeed_set(swigCPtr, this, value);
  }
  
  public float getRelativeSpeed() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TargetTransitionCmd_t_relativeSpeed_get(swigCPtr, this);
  }
  
  public LibHeadModuleMk2_TargetTransitionCmd_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_TargetTransitionCmd_t(), true);
  }
  
}
