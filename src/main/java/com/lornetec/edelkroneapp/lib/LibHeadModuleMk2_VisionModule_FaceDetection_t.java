/*
 * Wraps one native face detection record, with four float fields and a byte id, behind a long
 * pointer. Every accessor forwards the pointer and this object to a libHeadModuleMk2JNI call, so
 * reads and writes go straight to native memory. Ownership follows the flag set at construction:
 * the public constructor owns a fresh native record, while the protected constructor can wrap a
 * pointer without owning it. delete releases an owned record once, and finalize calls it as a
 * fallback.
 */
package com.lornetec.edelkroneapp.lib;

public class LibHeadModuleMk2_VisionModule_FaceDetection_t {
  /**
   * Native address, or 0 after delete; the accessors pass this value through unchanged.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LibHeadModuleMk2_VisionModule_FaceDetection_t(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to pointer 0, which is what the JNI layer receives when no record is given.
   */
  protected static long getCPtr(LibHeadModuleMk2_VisionModule_FaceDetection_t obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the owner flag before the native delete and zeroing the pointer afterwards makes
   * repeated calls, including the one from finalize, do nothing. The synchronized modifier keeps
   * two threads from releasing the same record.
   */
  public synchronized void delete()
  {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        libHeadModuleMk2JNI.delete_LibHeadModuleMk2_VisionModule_FaceDetection_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCx_relative(float value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_cx_relative_set(swigCPtr, this, value);
  }

  public float getCx_relative()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_cx_relative_get(swigCPtr, this);
  }

  public void setCy_relative(float value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_cy_relative_set(swigCPtr, this, value);
  }

  public float getCy_relative()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_cy_relative_get(swigCPtr, this);
  }

  public void setW_relative(float value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_w_relative_set(swigCPtr, this, value);
  }

  public float getW_relative()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_w_relative_get(swigCPtr, this);
  }

  public void setH_relative(float value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_h_relative_set(swigCPtr, this, value);
  }

  public float getH_relative()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_h_relative_get(swigCPtr, this);
  }

  /**
   * A Java byte is signed, so on this side the id ranges from -128 to 127.
   */
  public void setId(byte value)
  {
    libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_id_set(swigCPtr, this, value);
  }

  public byte getId()
  {
    return libHeadModuleMk2JNI.LibHeadModuleMk2_VisionModule_FaceDetection_t_id_get(swigCPtr, this);
  }

  public LibHeadModuleMk2_VisionModule_FaceDetection_t()
  {
    this(libHeadModuleMk2JNI.new_LibHeadModuleMk2_VisionModule_FaceDetection_t(), true);
  }

}
