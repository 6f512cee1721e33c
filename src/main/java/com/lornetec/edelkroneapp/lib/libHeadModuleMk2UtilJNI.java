/*
 * Declares the native entry points behind libHeadModuleMk2Util. Their bodies live in a native
 * library, so calling one that has not been linked throws UnsatisfiedLinkError.
 */
package com.lornetec.edelkroneapp.lib;

public class libHeadModuleMk2UtilJNI {
  public final static native void libHeadModuleMk2Util_put64b(short[] jarg1, short jarg2, long jarg3);
  public final static native void libHeadModuleMk2Util_put32b(short[] jarg1, short jarg2, int jarg3);
  public final static native void libHeadModuleMk2Util_put24b(short[] jarg1, short jarg2, int jarg3);
  public final static native void libHeadModuleMk2Util_put16b(short[] jarg1, short jarg2, int jarg3);
  public final static native long libHeadModuleMk2Util_make_u32b(short[] jarg1, short jarg2);
  public final static native int libHeadModuleMk2Util_make32b(short[] jarg1, short jarg2);
  public final static native int libHeadModuleMk2Util_make_u24b(short[] jarg1, short jarg2);
  /**
   * make_s24b and make_u24b have the same int return type, so any difference in sign between them
   * comes only from the native side.
   */
  public final static native int libHeadModuleMk2Util_make_s24b(short[] jarg1, short jarg2);
  public final static native short libHeadModuleMk2Util_make16b(short[] jarg1, short jarg2);
}
