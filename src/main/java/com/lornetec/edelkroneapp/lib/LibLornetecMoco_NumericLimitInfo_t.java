/*
 * Wraps a native numeric-limit report through libLornetecMocoJNI. The report holds a data-ready
 * flag, a setup code, and seven per-axis limit records (pan, tilt, slide, focus, zoom, jib pan,
 * jib tilt). Axis records are read and written as LibLornetecMoco_NumericLimitAxisInfo_t wrappers.
 * The getters hand back non-owning views, while the setters pass an axis wrapper's native address
 * to libLornetecMocoJNI. Native memory is released by delete only when swigCMemOwn is true.
 */
package com.lornetec.edelkroneapp.lib;

public class LibLornetecMoco_NumericLimitInfo_t {
  /**
   * Set when this wrapper allocated the record and is responsible for freeing it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the report; 0 after delete.
   */
  private transient long swigCPtr;

  protected LibLornetecMoco_NumericLimitInfo_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address 0.
   */
  protected static long getCPtr(LibLornetecMoco_NumericLimitInfo_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the owned record once, then zeroes the pointer whether or not it was owned. This makes
   * repeated delete calls and the later finalize harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        libLornetecMocoJNI.delete_LibLornetecMoco_NumericLimitInfo_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsDataReady(short value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_isDataReady_set(swigCPtr, this, value);
  }

  public short getIsDataReady() {
    return libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_isDataReady_get(swigCPtr, this);
  }

  /**
   * Sends the setup as its integer swigValue, so the code must be one EdlSetup_t defines.
   */
  public void setSetup(EdlSetup_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_setup_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Converts the stored integer back through EdlSetup_t.swigToEnum.
   */
  public EdlSetup_t getSetup() {
    return EdlSetup_t.swigToEnum(libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_setup_get(swigCPtr, this));
  }

  /**
   * The wrapper is passed alongside its address, keeping it reachable until the native call
   * returns. A null value passes address 0.
   */
  public void setPanAxis(LibLornetecMoco_NumericLimitAxisInfo_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_panAxis_set(swigCPtr, this, LibLornetecMoco_NumericLimitAxisInfo_t.getCPtr(value), value);
  }

  /**
   * Wraps the returned address with ownership false, so calling delete on the result only clears
   * that view's pointer and frees nothing. An address of 0 yields null. The tilt, slide, focus,
   * zoom, jib pan and jib tilt getters below follow the same rule.
   */
  public LibLornetecMoco_NumericLimitAxisInfo_t getPanAxis() {
    long cPtr = libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_panAxis_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LibLornetecMoco_NumericLimitAxisInfo_t(cPtr, false);
  }

  public void setTiltAxis(LibLornetecMoco_NumericLimitAxisInfo_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_tiltAxis_set(swigCPtr, this, LibLornetecMoco_NumericLimitAxisInfo_t.getCPtr(value), value);
  }

  public LibLornetecMoco_NumericLimitAxisInfo_t getTiltAxis() {
    long cPtr = libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_tiltAxis_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LibLornetecMoco_NumericLimitAxisInfo_t(cPtr, false);
  }

  public void setSlideAxis(LibLornetecMoco_NumericLimitAxisInfo_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_slideAxis_set(swigCPtr, this, LibLornetecMoco_NumericLimitAxisInfo_t.getCPtr(value), value);
  }

  public LibLornetecMoco_NumericLimitAxisInfo_t getSlideAxis() {
    long cPtr = libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_slideAxis_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LibLornetecMoco_NumericLimitAxisInfo_t(cPtr, false);
  }

  public void setFocusAxis(LibLornetecMoco_NumericLimitAxisInfo_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_focusAxis_set(swigCPtr, this, LibLornetecMoco_NumericLimitAxisInfo_t.getCPtr(value), value);
  }

  public LibLornetecMoco_NumericLimitAxisInfo_t getFocusAxis() {
    long cPtr = libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_focusAxis_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LibLornetecMoco_NumericLimitAxisInfo_t(cPtr, false);
  }

  public void setZoomAxis(LibLornetecMoco_NumericLimitAxisInfo_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_zoomAxis_set(swigCPtr, this, LibLornetecMoco_NumericLimitAxisInfo_t.getCPtr(value), value);
  }

  public LibLornetecMoco_NumericLimitAxisInfo_t getZoomAxis() {
    long cPtr = libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_zoomAxis_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LibLornetecMoco_NumericLimitAxisInfo_t(cPtr, false);
  }

  public void setJibPanAxis(LibLornetecMoco_NumericLimitAxisInfo_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_jibPanAxis_set(swigCPtr, this, LibLornetecMoco_NumericLimitAxisInfo_t.getCPtr(value), value);
  }

  public LibLornetecMoco_NumericLimitAxisInfo_t getJibPanAxis() {
    long cPtr = libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_jibPanAxis_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LibLornetecMoco_NumericLimitAxisInfo_t(cPtr, false);
  }

  public void setJibTiltAxis(LibLornetecMoco_NumericLimitAxisInfo_t value) {
    libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_jibTiltAxis_set(swigCPtr, this, LibLornetecMoco_NumericLimitAxisInfo_t.getCPtr(value), value);
  }

  public LibLornetecMoco_NumericLimitAxisInfo_t getJibTiltAxis() {
    long cPtr = libLornetecMocoJNI.LibLornetecMoco_NumericLimitInfo_t_jibTiltAxis_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LibLornetecMoco_NumericLimitAxisInfo_t(cPtr, false);
  }

  /**
   * Allocates a new native report owned by this wrapper, so delete or finalize frees it.
   */
  public LibLornetecMoco_NumericLimitInfo_t() {
    this(libLornetecMocoJNI.new_LibLornetecMoco_NumericLimitInfo_t(), true);
  }

}
