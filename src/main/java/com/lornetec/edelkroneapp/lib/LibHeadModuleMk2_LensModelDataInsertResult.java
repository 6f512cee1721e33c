/*
 * Enumerates the outcomes of inserting lens model data, each constant carrying an integer code
 * read from libHeadModuleMk2JNI at class initialization. LensLearningStatus uses swigToEnum and
 * swigValue() to move its lastInsertResult field between this enum and the native integer.
 */
package com.lornetec.edelkroneapp.lib;

public enum LibHeadModuleMk2_LensModelDataInsertResult {
  LibHeadModuleMk2_LensModelDataInsertResult_Invalid(libHeadModuleMk2JNI.LibHeadModuleMk2_LensModelDataInsertResult_Invalid_get()),
  LibHeadModuleMk2_LensModelDataInsertResult_OK(libHeadModuleMk2JNI.LibHeadModuleMk2_LensModelDataInsertResult_OK_get()),
  LibHeadModuleMk2_LensModelDataInsertResult_RangeError(libHeadModuleMk2JNI.LibHeadModuleMk2_LensModelDataInsertResult_RangeError_get()),
  LibHeadModuleMk2_LensModelDataInsertResult_Finished(libHeadModuleMk2JNI.LibHeadModuleMk2_LensModelDataInsertResult_Finished_get());

  public final int swigValue() {
    return swigValue;
  }

  public static LibHeadModuleMk2_LensModelDataInsertResult swigToEnum(int swigValue) {
    LibHeadModuleMk2_LensModelDataInsertResult[] swigValues = LibHeadModuleMk2_LensModelDataInsertResult.class.getEnumConstants();
    // Both bounds are checked before indexing, so a negative or too-large code goes straight to
    // the scan rather than throwing ArrayIndexOutOfBoundsException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LibHeadModuleMk2_LensModelDataInsertResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LibHeadModuleMk2_LensModelDataInsertResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensModelDataInsertResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensModelDataInsertResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LibHeadModuleMk2_LensModelDataInsertResult(LibHeadModuleMk2_LensModelDataInsertResult swigEnum) {
    // Copies another constant's code, then moves the counter past it, as the int constructor does.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Shared by all constructors of this enum; only the no-argument constructor reads it.
     */
    private static int next = 0;
  }
}
