/*
 * Wraps a native lens calibration record that holds a float and an int. The getters and setters
 * forward the stored pointer and this object to libHeadModuleMk2JNI accessors, so values live only
 * in native memory. The public constructor creates and owns a new record. delete, called directly
 * or from finalize, releases an owned record once and then zeroes the pointer.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_VisionModule_LensCalibrationData_t {
  /**
   * Set to 0 by delete; getCPtr also returns 0 for a null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_VisionModule_LensCalibrationData_t(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LibHeadModuleMk2_VisionModule_LensCalibrationData_t obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and both guards are reset, so only the first call on an owning wrapper reaches
   * the native delete. Later calls see a zero pointer and return.
   */
  public synchronized void delete()
  {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_VisionModule_LensCalibrationData_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCropFactor(float value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LensCalibrationData_t_cropFactor_set(swigCPtr, this, value);
  }

  public float getCropFactor()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LensCalibrationData_t_cropFactor_get(swigCPtr, this);
  }

  public void setFieldOfView_mm(int value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LensCalibrationData_t_fieldOfView_mm_set(swigCPtr, this, value);
  }

  public int getFieldOfView_mm()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_LensCalibrationData_t_fieldOfView_mm_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_VisionModule_LensCalibrationData_t()
  {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_VisionModule_LensCalibrationData_t(), true);
  }

}
