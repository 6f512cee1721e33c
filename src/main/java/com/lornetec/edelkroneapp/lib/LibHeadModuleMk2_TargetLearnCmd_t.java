/*
 * Wraps a native target-learn command holding an index, a unique ID, a distance in centimetres and
 * a learn action. Each field is read and written through a JNI call on the stored native address.
 * The native memory is freed by delete only when this wrapper owns it.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_TargetLearnCmd_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected LibHeadModuleMk2_TargetLearnCmd_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LibHeadModuleMk2_TargetLearnCmd_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_TargetLearnCmd_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setInd(int value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_ind_set(swigCPtr, this, value);
  }
  
  public int getInd() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_ind_get(swigCPtr, this);
  }
  
  public void setUniqueID(long value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_uniqueID_set(swigCPtr, this, value);
  }
  
  public long getUniqueID() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_uniqueID_get(swigCPtr, this);
  }
  
  public void setDirect_distance_cm(float value) {
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_direct_distance_cm_set(swigCPtr, this, value);
  }
  
  public float getDirect_distance_cm() {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_direct_distance_cm_get(swigCPtr, this);
  }
  
  public void setArgument(LibHeadModuleMk2_TargetLearnArgument_t value) {
    // The enum is stored natively as its integer. A null argument throws NullPointerException
    // here, before any native call is made.
    libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_argument_set(swigCPtr, this, value.swigValue());
  }
  
  public LibHeadModuleMk2_TargetLearnArgument_t getArgument() {
    // Converts the stored integer back through swigToEnum, which throws IllegalArgumentException
    // if the native field holds a number that no constant carries.
    return LibHeadModuleMk2_TargetLearnArgument_t.swigToEnum(libHeadModuleMk2JNI.LibHeadModuleMk2_TargetLearnCmd_t_argument_get(swigCPtr, this));
  }
  
  public LibHeadModuleMk2_TargetLearnCmd_t() {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_TargetLearnCmd_t(), true);
  }
  
}
