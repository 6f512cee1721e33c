/*
 * Wraps a native struct that pairs an int index with a long uniqueID, read and written only
 * through libHeadModuleMk2JNI calls on the held pointer. Ownership and release follow the same
 * delete-and-finalize scheme as the other wrappers here.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_RemotePosUniqueID_t {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected LibHeadModuleMk2_RemotePosUniqueID_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null argument maps to pointer 0.
   */
  protected static long getCPtr(LibHeadModuleMk2_RemotePosUniqueID_t obj) {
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
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_RemotePosUniqueID_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePosUniqueID_t_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePosUniqueID_t_index_get(swigCPtr, this);
  }

  public void setUniqueID(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePosUniqueID_t_uniqueID_set(swigCPtr, this, value);
  }

  public long getUniqueID() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_RemotePosUniqueID_t_uniqueID_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native struct and marks it owned, so delete or finalize on this object frees
   * it.
   */
  public LibHeadModuleMk2_RemotePosUniqueID_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_RemotePosUniqueID_t(), true);
  }

}
