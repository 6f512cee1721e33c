/*
 * Motion-warper bounds read from native code on interface initialisation, which fails if the
 * library is not loaded.
 */
package com.lornetec.edelkroneapp.lib;

public interface libHeadModuleMk2Constants {
  final static double LIBHEADMODULEMK2_MIN_MOTIONWARPER = libHeadModuleMk2JNI.LIBHEADMODULEMK2_MIN_MOTIONWARPER_get();
  final static double LIBHEADMODULEMK2_MAX_MOTIONWARPER = libHeadModuleMk2JNI.LIBHEADMODULEMK2_MAX_MOTIONWARPER_get();
}
