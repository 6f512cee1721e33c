/*
 * Native declarations behind libFocusPlusUtil. The put methods return void and take the short[] to
 * write into, while the make methods read from it and return long, int or short by width.
 */
package com.lornetec.edelkroneapp.lib;

public class libFocusPlusUtilJNI {
  /**
   * The index parameter is a Java short, so offsets above 32767 cannot be expressed.
   */
  public final static native void libFocusPlusUtil_put32b(short[] jarg1, short jarg2, int jarg3);
  public final static native void libFocusPlusUtil_put24b(short[] jarg1, short jarg2, int jarg3);
  public final static native void libFocusPlusUtil_put16b(short[] jarg1, short jarg2, int jarg3);
  public final static native long libFocusPlusUtil_make_u32b(short[] jarg1, short jarg2);
  public final static native int libFocusPlusUtil_make32b(short[] jarg1, short jarg2);
  public final static native int libFocusPlusUtil_make_u24b(short[] jarg1, short jarg2);
  public final static native int libFocusPlusUtil_make_s24b(short[] jarg1, short jarg2);
  public final static native short libFocusPlusUtil_make16b(short[] jarg1, short jarg2);
}
