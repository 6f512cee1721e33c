/*
 * Converts integers of several widths to and from a position in a short[] buffer. Every call is
 * forwarded, with its arguments unchanged, to the matching native method of
 * libHeadModuleMk2UtilJNI. The put methods take a value to place at offset, and the make methods
 * return a value built from offset.
 */
package com.lornetec.edelkroneapp.lib;

public class libHeadModuleMk2Util {
  /**
   * put64b is the only writer here that takes a long, so the full 64-bit value reaches native
   * code; offset is a short, so positions past 32767 cannot be named.
   */
  public static void libHeadModuleMk2Util_put64b(short[] _buffer, short offset, long _data) {
    libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_put64b(_buffer, offset, _data);
  }

  public static void libHeadModuleMk2Util_put32b(short[] _buffer, short offset, int _data) {
    libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_put32b(_buffer, offset, _data);
  }

  public static void libHeadModuleMk2Util_put24b(short[] _buffer, short offset, int _data) {
    libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_put24b(_buffer, offset, _data);
  }

  public static void libHeadModuleMk2Util_put16b(short[] _buffer, short offset, int _data) {
    libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_put16b(_buffer, offset, _data);
  }

  /**
   * make_u32b returns long because an unsigned 32-bit value above 2147483647 cannot fit in an int;
   * make32b returns int instead.
   */
  public static long libHeadModuleMk2Util_make_u32b(short[] _buffer, short offset) {
    return libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_make_u32b(_buffer, offset);
  }

  public static int libHeadModuleMk2Util_make32b(short[] _buffer, short offset) {
    return libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_make32b(_buffer, offset);
  }

  public static int libHeadModuleMk2Util_make_u24b(short[] _buffer, short offset) {
    return libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_make_u24b(_buffer, offset);
  }

  public static int libHeadModuleMk2Util_make_s24b(short[] _buffer, short offset) {
    return libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_make_s24b(_buffer, offset);
  }

  public static short libHeadModuleMk2Util_make16b(short[] _buffer, short offset) {
    return libHeadModuleMk2UtilJNI.libHeadModuleMk2Util_make16b(_buffer, offset);
  }

}
