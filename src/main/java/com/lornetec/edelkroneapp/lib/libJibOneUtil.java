/*
 * Reads and writes 16-, 24- and 32-bit values at an offset in a short[] buffer by forwarding each
 * call unchanged to libJibOneUtilJNI. Unlike libHeadModuleMk2Util, it has no 64-bit writer and no
 * signed 24-bit reader.
 */
package com.lornetec.edelkroneapp.lib;

public class libJibOneUtil {
  public static void libJibOneUtil_put32b(short[] _buffer, short offset, int _data) {
    libJibOneUtilJNI.libJibOneUtil_put32b(_buffer, offset, _data);
  }

  public static void libJibOneUtil_put24b(short[] _buffer, short offset, int _data) {
    libJibOneUtilJNI.libJibOneUtil_put24b(_buffer, offset, _data);
  }

  public static void libJibOneUtil_put16b(short[] _buffer, short offset, int _data) {
    libJibOneUtilJNI.libJibOneUtil_put16b(_buffer, offset, _data);
  }

  /**
   * make_u32b returns long so that unsigned values above 2147483647 survive, while make32b returns
   * int.
   */
  public static long libJibOneUtil_make_u32b(short[] _buffer, short offset) {
    return libJibOneUtilJNI.libJibOneUtil_make_u32b(_buffer, offset);
  }

  public static int libJibOneUtil_make32b(short[] _buffer, short offset) {
    return libJibOneUtilJNI.libJibOneUtil_make32b(_buffer, offset);
  }

  public static int libJibOneUtil_make_u24b(short[] _buffer, short offset) {
    return libJibOneUtilJNI.libJibOneUtil_make_u24b(_buffer, offset);
  }

  public static short libJibOneUtil_make16b(short[] _buffer, short offset) {
    return libJibOneUtilJNI.libJibOneUtil_make16b(_buffer, offset);
  }

}
