/*
 * Wraps a native record that pairs a keypose index with a unique ID. Each field is read and
 * written one at a time through libHeadModuleMk2JNI using the stored native address.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_KeyposeUniqueID_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_KeyposeUniqueID_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_KeyposeUniqueID_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only the owning wrapper frees the record, and ownership is cleared first so repeat calls
      // skip the native delete.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_KeyposeUniqueID_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIndex(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeUniqueID_t_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeUniqueID_t_index_get(swigCPtr, this);
  }

  public void setUniqueID(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeUniqueID_t_uniqueID_set(swigCPtr, this, value);
  }

  public long getUniqueID() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_KeyposeUniqueID_t_uniqueID_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_KeyposeUniqueID_t() {
    // A wrapper made here owns its record; one made through the protected constructor with false
    // leaves freeing to whoever owns the memory.
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_KeyposeUniqueID_t(), true);
  }

}
