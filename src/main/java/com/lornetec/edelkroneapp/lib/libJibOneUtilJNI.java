/*
 * Native entry points behind libJibOneUtil; each must be linked from a loaded native library, or
 * the first call throws UnsatisfiedLinkError.
 */
package com.lornetec.edelkroneapp.lib;

public class libJibOneUtilJNI {
  public final static native void libJibOneUtil_put32b(short[] jarg1, short jarg2, int jarg3);
  public final static native void libJibOneUtil_put24b(short[] jarg1, short jarg2, int jarg3);
  public final static native void libJibOneUtil_put16b(short[] jarg1, short jarg2, int jarg3);
  public final static native long libJibOneUtil_make_u32b(short[] jarg1, short jarg2);
  public final static native int libJibOneUtil_make32b(short[] jarg1, short jarg2);
  public final static native int libJibOneUtil_make_u24b(short[] jarg1, short jarg2);
  /**
   * make16b returns short, so on the Java side its result is confined to -32768 through 32767.
   */
  public final static native short libJibOneUtil_make16b(short[] jarg1, short jarg2);
}
