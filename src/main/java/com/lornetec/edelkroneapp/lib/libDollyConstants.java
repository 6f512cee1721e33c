/*
 * Reads both motion-warper limits from native code once, when this interface is initialized.
 */
package com.lornetec.edelkroneapp.lib;

public interface libDollyConstants {
  public final static double LIBDOLLY_MIN_MOTIONWARPER = libDollyJNI.LIBDOLLY_MIN_MOTIONWARPER_get();
  public final static double LIBDOLLY_MAX_MOTIONWARPER = libDollyJNI.LIBDOLLY_MAX_MOTIONWARPER_get();
}
