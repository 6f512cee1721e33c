/*
 * Wraps a native record pairing an index with a unique ID, exposing both through JNI getters and
 * setters that act directly on native memory at the stored address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_TargetUniqueID_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibHeadModuleMk2_TargetUniqueID_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibHeadModuleMk2_TargetUniqueID_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * After delete the address is 0, yet the accessors still pass it to JNI, so use them only before
   * delete. A second delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_TargetUniqueID_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetUniqueID_t_index_set(swigCPtr, this, value);
  }
  
  public int getIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TargetUniqueID_t_index_get(swigCPtr, this);
  }
  
  public void setUniqueID(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetUniqueID_t_uniqueID_set(swigCPtr, this, value);
  }
  
  public long getUniqueID() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TargetUniqueID_t_uniqueID_get(swigCPtr, this);
  }
  
  public LibHeadModuleMk2_TargetUniqueID_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_TargetUniqueID_t(), true);
  }
  
}
