/*
 * Static forwarders to libFocusPlusUtilJNI that write 16-, 24- and 32-bit integers into a short[]
 * at a short index and read them back. Each method passes its arguments straight through and
 * returns the native result unchanged.
 */
package com.lornetec.edelkroneapp.lib;

public class libFocusPlusUtil {
  public static void libFocusPlusUtil_put32b(short[] buf, short index, int value) {
    libFocusPlusUtilJNI.libFocusPlusUtil_put32b(buf, index, value);
  }

  public static void libFocusPlusUtil_put24b(short[] buf, short index, int value) {
    libFocusPlusUtilJNI.libFocusPlusUtil_put24b(buf, index, value);
  }

  public static void libFocusPlusUtil_put16b(short[] buf, short index, int value) {
    libFocusPlusUtilJNI.libFocusPlusUtil_put16b(buf, index, value);
  }

  /**
   * The unsigned 32-bit read returns long because a Java int tops out at 2147483647, while the
   * signed make32b returns int.
   */
  public static long libFocusPlusUtil_make_u32b(short[] buf, short index) {
    return libFocusPlusUtilJNI.libFocusPlusUtil_make_u32b(buf, index);
  }

  public static int libFocusPlusUtil_make32b(short[] buf, short index) {
    return libFocusPlusUtilJNI.libFocusPlusUtil_make32b(buf, index);
  }

  public static int libFocusPlusUtil_make_u24b(short[] buf, short index) {
    return libFocusPlusUtilJNI.libFocusPlusUtil_make_u24b(buf, index);
  }

  /**
   * make_u24b and make_s24b read the same width and both return int; the names mark an unsigned
   * and a signed read.
   */
  public static int libFocusPlusUtil_make_s24b(short[] buf, short index) {
    return libFocusPlusUtilJNI.libFocusPlusUtil_make_s24b(buf, index);
  }

  public static short libFocusPlusUtil_make16b(short[] buf, short index) {
    return libFocusPlusUtilJNI.libFocusPlusUtil_make16b(buf, index);
  }

}
