/*
 * Wraps a native struct holding a CAN bus pairing state and a pairing error, both enums stored as
 * ints and reached through libLornetecMocoJNI by the address in swigCPtr. Setters send swigValue()
 * and getters map the int back with swigToEnum, which throws IllegalArgumentException for an int
 * no constant carries. The owning constructor's struct is freed once, by delete() or finalize().
 */
package com.lornetec.edelkroneapp.lib;

public class LibLornetecMoco_CabusInfo_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibLornetecMoco_CabusInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibLornetecMoco_CabusInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libLornetecMocoJNI.delete_LibLornetecMoco_CabusInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCanbusPairState(LibLornetecMoco_CanbusPairState_t value) {
    // A null value throws NullPointerException on swigValue() before the native call.
    libLornetecMocoJNI.LibLornetecMoco_CabusInfo_t_canbusPairState_set(swigCPtr, this, value.swigValue());
  }

  public LibLornetecMoco_CanbusPairState_t getCanbusPairState() {
    return LibLornetecMoco_CanbusPairState_t.swigToEnum(libLornetecMocoJNI.LibLornetecMoco_CabusInfo_t_canbusPairState_get(swigCPtr, this));
  }

  public void setCanbusPairError(LibLornetecMoco_CanbusPairError_t value) {
    libLornetecMocoJNI.LibLornetecMoco_CabusInfo_t_canbusPairError_set(swigCPtr, this, value.swigValue());
  }

  public LibLornetecMoco_CanbusPairError_t getCanbusPairError() {
    return LibLornetecMoco_CanbusPairError_t.swigToEnum(libLornetecMocoJNI.LibLornetecMoco_CabusInfo_t_canbusPairError_get(swigCPtr, this));
  }

  public LibLornetecMoco_CabusInfo_t() {
    this(libLornetecMocoJNI.new_LibLornetecMoco_CabusInfo_t(), true);
  }

}
