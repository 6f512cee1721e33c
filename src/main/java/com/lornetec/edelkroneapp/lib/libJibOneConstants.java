/*
 * Six speed, position and motionwarper bounds, read once from native getters when the interface is
 * first initialized, since interface fields are implicitly static final.
 */
package com.lornetec.edelkroneapp.lib;

public interface libJibOneConstants {
  int LIBJIBONE_MIN_SPEED = libJibOneJNI.LIBJIBONE_MIN_SPEED_get();
  int LIBJIBONE_MAX_SPEED = libJibOneJNI.LIBJIBONE_MAX_SPEED_get();
  int LIBJIBONE_MAX_POSITION = libJibOneJNI.LIBJIBONE_MAX_POSITION_get();
  int LIBJIBONE_MIN_POSITION = libJibOneJNI.LIBJIBONE_MIN_POSITION_get();
  double LIBJIBONE_MIN_MOTIONWARPER = libJibOneJNI.LIBJIBONE_MIN_MOTIONWARPER_get();
  double LIBJIBONE_MAX_MOTIONWARPER = libJibOneJNI.LIBJIBONE_MAX_MOTIONWARPER_get();
}
