/*
 * Holds motion limits whose values are read from the native side when the interface is
 * initialized. The initializers are method calls, not constant expressions, so these fields cannot
 * serve as switch case labels or in other compile-time constant contexts.
 */
package com.lornetec.edelkroneapp.lib;

public interface libSlideModuleConstants {
  public final static int LIBSLIDEMODULE_MIN_SPEED = libSlideModuleJNI.LIBSLIDEMODULE_MIN_SPEED_get();
  public final static int LIBSLIDEMODULE_MAX_SPEED = libSlideModuleJNI.LIBSLIDEMODULE_MAX_SPEED_get();
  public final static int LIBSLIDEMODULE_MAX_POSITION = libSlideModuleJNI.LIBSLIDEMODULE_MAX_POSITION_get();
  public final static int LIBSLIDEMODULE_MIN_POSITION = libSlideModuleJNI.LIBSLIDEMODULE_MIN_POSITION_get();
  public final static double LIBSLIDEMODULE_MIN_MOTIONWARPER = libSlideModuleJNI.LIBSLIDEMODULE_MIN_MOTIONWARPER_get();
  public final static double LIBSLIDEMODULE_MAX_MOTIONWARPER = libSlideModuleJNI.LIBSLIDEMODULE_MAX_MOTIONWARPER_get();
}
