/*
 * Declares the Java side of a native library: every method is static and native, so each call
 * crosses into native code and no logic runs in Java. Constant getters report enumeration values
 * defined natively. Functions taking a short array and an int array act on a caller-supplied
 * buffer. Parse functions decode a buffer into a native struct, and new_/delete_ plus per-field
 * accessors handle those structs by raw address. The usual order is: allocate a struct, pass its
 * address and wrapper to the matching parse function, read fields through the getters, then
 * release the address.
 */
package com.lornetec.edelkroneapp.lib;

/**
 * The class declares no fields and no constructors, so it holds no state of its own; all state
 * lives behind the native addresses it hands out. Any call throws UnsatisfiedLinkError unless a
 * native library providing the matching symbol was loaded into the process beforehand.
 */
public class libLornetecMocoJNI {
  /**
   * These constants have no value in Java; each is fetched from native code on every call. Compare
   * against what the getters return rather than copying the numbers into Java literals, so Java
   * cannot drift out of step with the native side.
   */
  public final static native int EdlConfig_DoesntMatter_get();
  public final static native int EdlConfig_None_get();
  public final static native int EdlConfig_Slider_get();
  public final static native int EdlConfig_Jib_get();
  public final static native int EdlConfig_TiltOnly_get();
  public final static native int EdlConfig_PanOnly_get();
  public final static native int EdlConfig_PanTilt_get();
  public final static native int EdlConfig_Dolly_get();
  public final static native int EdlConfig_RemoteController_get();
  /**
   * Setup constants are read the same way. All groups are plain int, so the Java type checker
   * cannot stop a setup value being compared with a device or config value by mistake.
   */
  public final static native int EdlSetup_None_get();
  public final static native int EdlSetup_Ignore_get();
  public final static native int EdlSetup_BootingUp_get();
  public final static native int EdlSetup_PanOnly_get();
  public final static native int EdlSetup_TiltOnly_get();
  public final static native int EdlSetup_PanTilt_get();
  public final static native int EdlSetup_PanAndSlide_get();
  public final static native int EdlSetup_TiltAndSlide_get();
  public final static native int EdlSetup_PanTiltAndSlide_get();
  public final static native int EdlSetup_PanAndJib_get();
  public final static native int EdlSetup_TiltAndJib_get();
  public final static native int EdlSetup_PanTiltAndJib_get();
  public final static native int EdlSetup_SlideOnly_get();
  public final static native int EdlSetup_JibOnly_get();
  public final static native int EdlSetup_GroupMember_get();
  public final static native int EdlSetup_FirmwareError_get();
  public final static native int EdlSetup_FollowFocusOnly_get();
  public final static native int EdlSetup_JibPlusOnly_get();
  public final static native int EdlSetup_PanAndJibPlus_get();
  public final static native int EdlSetup_TiltAndJibPlus_get();
  public final static native int EdlSetup_PanTiltAndJibPlus_get();
  public final static native int EdlSetup_DollyOnly_get();
  public final static native int EdlSetup_PanAndDolly_get();
  public final static native int EdlSetup_TiltAndDolly_get();
  public final static native int EdlSetup_PanTiltAndDolly_get();
  public final static native int EdlSetup_PossibleCanbusMaster_get();
  public final static native int EdlDevice_None_get();
  public final static native int EdlDevice_HeadOne_get();
  public final static native int EdlDevice_HeadPlus_get();
  public final static native int EdlDevice_SliderOne_get();
  public final static native int EdlDevice_PanModuleForJibOne_get();
  public final static native int EdlDevice_DollyOne_get();
  public final static native int EdlDevice_SlideModule_get();
  public final static native int EdlDevice_HeadPlusV2_get();
  public final static native int EdlDevice_Controller_get();
  public final static native int EdlDevice_LinkAdapter_get();
  public final static native int EdlDevice_SurfaceOne_get();
  public final static native int EdlDevice_JibOne_Mk2_get();
  public final static native int EdlDevice_VisionModule_get();
  public final static native int EdlDevice_SliderOnePro_get();
  public final static native int EdlDevice_DollyPlus_get();
  public final static native int EdlDevice_HeadPlusPro_get();
  public final static native int EdlDevice_DollyPlusPro_get();
  public final static native int EdlDevice_HeadPlusProV2_get();
  public final static native int EdlDevice_FocusPlusPro_get();
  public final static native int EdlDevice_JibOne_get();
  public final static native int EdlDevice_SlideModuleV1_get();
  public final static native int EdlDevice_SlideModuleV3_get();
  /**
   * Wi-Fi state constants are int, the same type as the wifiState fields of
   * LibLornetecMoco_AdvData_t and LibLornetecMoco_IoctlStatus_t, so those fields can be compared
   * against them directly.
   */
  public final static native int EspWifiState_None_get();
  public final static native int EspWifiState_Booting_get();
  public final static native int EspWifiState_ReadyToConnect_get();
  public final static native int EspWifiState_Connecting_get();
  public final static native int EspWifiState_GotIP_get();
  public final static native int EspWifiState_ConnectionTrialFailed_get();
  /**
   * Response kinds that libLornetecMoco_responseTypeGet may report for a buffer. They tell the
   * caller which of the parse functions below applies.
   */
  public final static native int LibLornetecMoco_Response_IoctlStatus_get();
  public final static native int LibLornetecMoco_Response_CanbusInfoReadout_get();
  public final static native int LibLornetecMoco_Response_WifiInfoReadout_get();
  public final static native int LibLornetecMoco_Response_NumericLimitReadout_get();
  /**
   * Pair-state values are read from the canbusPairState field of LibLornetecMoco_CabusInfo_t.
   * Pair-error values are read from its canbusPairError field.
   */
  public final static native int LibLornetecMoco_CanbusPairState_Idle_get();
  public final static native int LibLornetecMoco_CanbusPairState_PingReceived_get();
  public final static native int LibLornetecMoco_CanbusPairState_Connecting_get();
  public final static native int LibLornetecMoco_CanbusPairState_Connected_get();
  public final static native int LibLornetecMoco_CanbusPairError_None_get();
  public final static native int LibLornetecMoco_CanbusPairError_Unknown_get();
  public final static native int LibLornetecMoco_CanbusPairError_CantAppendDevice_get();
  public final static native int LibLornetecMoco_CanbusPairError_ImpossibleScenario_get();
  public final static native int LibLornetecMoco_CanbusPairError_DeviceFirmwareUpdateRequired_get();
  /**
   * Functions whose first two parameters are (short[], int[]) share one shape. Java passes an int
   * by value, so the int array is the only way these signatures let native code write a number
   * back to the caller. The int return value is a separate result on top of that.
   */
  public final static native int libLornetecMoco_canbusInfoGet(short[] jarg1, int[] jarg2);
  public final static native int libLornetecMoco_canbusAutoPair(short[] jarg1, int[] jarg2);
  /**
   * addPeer takes a second short array after the usual pair, plus three ints passed by value. Only
   * the arrays can carry anything back from this call besides the return value.
   */
  public final static native int libLornetecMoco_addPeer(short[] jarg1, int[] jarg2, short[] jarg3, int jarg4, int jarg5, int jarg6);
  /**
   * groupIdSelfSet passes its value as an int, while wifiChannelSet and wifiAutoConnectSet pass a
   * short. A Java short is signed, so a value above 32767 wraps negative before it reaches native
   * code.
   */
  public final static native int libLornetecMoco_groupIdSelfSet(short[] jarg1, int[] jarg2, int jarg3);
  public final static native int libLornetecMoco_wifiChannelSet(short[] jarg1, int[] jarg2, short jarg3);
  public final static native int libLornetecMoco_wifiAutoConnectSet(short[] jarg1, int[] jarg2, short jarg3);
  /**
   * Unlike the functions above, both checksum functions take the length as a plain int. They
   * cannot report a changed length through that argument, so any result reaches Java only through
   * the return value or through what native code writes into the short array.
   */
  public final static native int m_appendChecksum(short[] jarg1, int jarg2);
  public final static native int libLornetecMoco_checksumControl(short[] jarg1, int jarg2);
  public final static native int libLornetecMoco_wifiInfoGet(short[] jarg1, int[] jarg2);
  /**
   * A struct travels as a pair: the long is its native address, and the
   * LibLornetecMoco_WifiInfo_t object is the Java wrapper. Passing the wrapper alongside keeps it
   * reachable until the call returns, so the native memory behind the address cannot be released
   * mid-call.
   */
  public final static native int libLornetecMoco_wifiInfoSet(short[] jarg1, int[] jarg2, long jarg3, LibLornetecMoco_WifiInfo_t jarg3_);
  public final static native int libLornetecMoco_numericLimitGet(short[] jarg1, int[] jarg2);
  public final static native int libLornetecMoco_responseTypeGet(short[] jarg1, int[] jarg2);
  public final static native int libLornetecMoco_ioctlStatusGet(short[] jarg1, int[] jarg2);
  /**
   * Every function ending in Parse has this shape: the input buffer, then the address and wrapper
   * of a struct from the matching new_ function. The struct never becomes a Java object with real
   * fields, so the decoded values must be read one field at a time through its _get accessors
   * after the call.
   */
  public final static native int libLornetecMoco_advParse(short[] jarg1, long jarg2, LibLornetecMoco_AdvData_t jarg3);
  /**
   * The returned long is the only handle to the struct. Its memory lies outside the Java heap, so
   * garbage collection never reclaims it. Hand the address to delete_LibLornetecMoco_AdvData_t
   * exactly once, and use neither the address nor its wrapper after that.
   */
  public final static native long new_LibLornetecMoco_AdvData_t();
  public final static native void delete_LibLornetecMoco_AdvData_t(long jarg1);
  /**
   * Field accessors come in set/get pairs. Each takes the struct address together with its
   * wrapper, following the same pairing rule as the struct argument of wifiInfoSet, so a wrapper
   * stays reachable for the length of each field access.
   */
  public final static native void LibLornetecMoco_AdvData_t_device_fwVersionMinor_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_AdvData_t_device_fwVersionMinor_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  public final static native void LibLornetecMoco_AdvData_t_esp32_fwVersionMinor_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_AdvData_t_esp32_fwVersionMinor_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  public final static native void LibLornetecMoco_AdvData_t_groupId_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_AdvData_t_groupId_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  public final static native void LibLornetecMoco_AdvData_t_setup_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_AdvData_t_setup_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  /**
   * Flag-named fields such as isTilted, oldSlideModuleConnected and canbusPairingActive are typed
   * short, not boolean. They are set and tested as numbers, and Java cannot restrict them to two
   * values.
   */
  public final static native void LibLornetecMoco_AdvData_t_isTilted_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_AdvData_t_isTilted_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  public final static native void LibLornetecMoco_AdvData_t_oldSlideModuleConnected_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_AdvData_t_oldSlideModuleConnected_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  public final static native void LibLornetecMoco_AdvData_t_canbusPairingActive_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_AdvData_t_canbusPairingActive_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  public final static native void LibLornetecMoco_AdvData_t_wifiState_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_AdvData_t_wifiState_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  public final static native void LibLornetecMoco_AdvData_t_wifiChannel_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_AdvData_t_wifiChannel_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  /**
   * mac has no per-element accessor; it is set and read as a whole short array in one call.
   */
  public final static native void LibLornetecMoco_AdvData_t_mac_set(long jarg1, LibLornetecMoco_AdvData_t jarg1_, short[] jarg2);
  public final static native short[] LibLornetecMoco_AdvData_t_mac_get(long jarg1, LibLornetecMoco_AdvData_t jarg1_);
  /**
   * ioctlStatusParse fills a LibLornetecMoco_IoctlStatus_t following the same buffer, address and
   * wrapper pattern as advParse. Its struct comes from new_LibLornetecMoco_IoctlStatus_t and needs
   * its own delete_ call.
   */
  public final static native int libLornetecMoco_ioctlStatusParse(short[] jarg1, long jarg2, LibLornetecMoco_IoctlStatus_t jarg3);
  public final static native long new_LibLornetecMoco_IoctlStatus_t();
  public final static native void delete_LibLornetecMoco_IoctlStatus_t(long jarg1);
  /**
   * groupMember_conf and groupMember_dev are exchanged as whole int arrays, one call each. These
   * signatures do not state a length, so callers should take it from the array they get back
   * instead of assuming a size.
   */
  public final static native void LibLornetecMoco_IoctlStatus_t_groupMember_conf_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, int[] jarg2);
  public final static native int[] LibLornetecMoco_IoctlStatus_t_groupMember_conf_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  public final static native void LibLornetecMoco_IoctlStatus_t_groupMember_dev_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, int[] jarg2);
  public final static native int[] LibLornetecMoco_IoctlStatus_t_groupMember_dev_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  public final static native void LibLornetecMoco_IoctlStatus_t_groupID_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_IoctlStatus_t_groupID_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  public final static native void LibLornetecMoco_IoctlStatus_t_wifiState_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_IoctlStatus_t_wifiState_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  /**
   * autoConnectEnabled is a short, like the other flag fields, so it is tested numerically rather
   * than as a boolean.
   */
  public final static native void LibLornetecMoco_IoctlStatus_t_autoConnectEnabled_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_IoctlStatus_t_autoConnectEnabled_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  /**
   * The major and minor firmware version parts are separate short fields, so a caller building a
   * combined version reads both getters on the same struct.
   */
  public final static native void LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMajor_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMajor_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  public final static native void LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMinor_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_IoctlStatus_t_esp32FirmwareVersionMinor_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  public final static native void LibLornetecMoco_IoctlStatus_t_wifiChannel_set(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_IoctlStatus_t_wifiChannel_get(long jarg1, LibLornetecMoco_IoctlStatus_t jarg1_);
  /**
   * canbusInfoParse fills a LibLornetecMoco_CabusInfo_t. That struct has just two int fields, so a
   * caller reads both getters after a successful parse.
   */
  public final static native int libLornetecMoco_canbusInfoParse(short[] jarg1, long jarg2, LibLornetecMoco_CabusInfo_t jarg3);
  public final static native long new_LibLornetecMoco_CabusInfo_t();
  public final static native void delete_LibLornetecMoco_CabusInfo_t(long jarg1);
  public final static native void LibLornetecMoco_CabusInfo_t_canbusPairState_set(long jarg1, LibLornetecMoco_CabusInfo_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_CabusInfo_t_canbusPairState_get(long jarg1, LibLornetecMoco_CabusInfo_t jarg1_);
  public final static native void LibLornetecMoco_CabusInfo_t_canbusPairError_set(long jarg1, LibLornetecMoco_CabusInfo_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_CabusInfo_t_canbusPairError_get(long jarg1, LibLornetecMoco_CabusInfo_t jarg1_);
  /**
   * wifiInfoParse uses the same struct type that wifiInfoSet takes. One LibLornetecMoco_WifiInfo_t
   * can therefore be read from a response and later passed back out, as long as its address has
   * not been deleted in between.
   */
  public final static native int libLornetecMoco_wifiInfoParse(short[] jarg1, long jarg2, LibLornetecMoco_WifiInfo_t jarg3);
  public final static native long new_LibLornetecMoco_WifiInfo_t();
  public final static native void delete_LibLornetecMoco_WifiInfo_t(long jarg1);
  /**
   * ssid and pass cross the boundary as Java Strings, while their lengths sit in separate short
   * fields. Nothing in this class ties a string to its length field.
   */
  public final static native void LibLornetecMoco_WifiInfo_t_ssid_set(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_, String jarg2);
  public final static native String LibLornetecMoco_WifiInfo_t_ssid_get(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_);
  public final static native void LibLornetecMoco_WifiInfo_t_pass_set(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_, String jarg2);
  public final static native String LibLornetecMoco_WifiInfo_t_pass_get(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_);
  public final static native void LibLornetecMoco_WifiInfo_t_ssid_len_set(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_WifiInfo_t_ssid_len_get(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_);
  public final static native void LibLornetecMoco_WifiInfo_t_pass_len_set(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_WifiInfo_t_pass_len_get(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_);
  public final static native void LibLornetecMoco_WifiInfo_t_wifiChannel_set(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_WifiInfo_t_wifiChannel_get(long jarg1, LibLornetecMoco_WifiInfo_t jarg1_);
  /**
   * numericLimitParse fills a LibLornetecMoco_NumericLimitInfo_t. Its axis fields are nested
   * structs, reached through the address-returning getters below rather than read directly.
   */
  public final static native int libLornetecMoco_numericLimitParse(short[] jarg1, long jarg2, LibLornetecMoco_NumericLimitInfo_t jarg3);
  public final static native long new_LibLornetecMoco_NumericLimitInfo_t();
  public final static native void delete_LibLornetecMoco_NumericLimitInfo_t(long jarg1);
  /**
   * Axis setters take the address and wrapper of a LibLornetecMoco_NumericLimitAxisInfo_t. The
   * seven axis fields (pan, tilt, focus, zoom, slide, jibPan and jibTilt) all share this one
   * struct type, so a single set of axis accessors serves every axis.
   */
  public final static native void LibLornetecMoco_NumericLimitInfo_t_panAxis_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, long jarg2, LibLornetecMoco_NumericLimitAxisInfo_t jarg2_);
  /**
   * The getter returns only an address. A Java wrapper must be built around it before the
   * LibLornetecMoco_NumericLimitAxisInfo_t accessors can be used.
   */
  public final static native long LibLornetecMoco_NumericLimitInfo_t_panAxis_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitInfo_t_tiltAxis_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, long jarg2, LibLornetecMoco_NumericLimitAxisInfo_t jarg2_);
  public final static native long LibLornetecMoco_NumericLimitInfo_t_tiltAxis_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitInfo_t_focusAxis_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, long jarg2, LibLornetecMoco_NumericLimitAxisInfo_t jarg2_);
  public final static native long LibLornetecMoco_NumericLimitInfo_t_focusAxis_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitInfo_t_zoomAxis_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, long jarg2, LibLornetecMoco_NumericLimitAxisInfo_t jarg2_);
  public final static native long LibLornetecMoco_NumericLimitInfo_t_zoomAxis_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitInfo_t_slideAxis_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, long jarg2, LibLornetecMoco_NumericLimitAxisInfo_t jarg2_);
  public final static native long LibLornetecMoco_NumericLimitInfo_t_slideAxis_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitInfo_t_jibPanAxis_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, long jarg2, LibLornetecMoco_NumericLimitAxisInfo_t jarg2_);
  public final static native long LibLornetecMoco_NumericLimitInfo_t_jibPanAxis_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitInfo_t_jibTiltAxis_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, long jarg2, LibLornetecMoco_NumericLimitAxisInfo_t jarg2_);
  public final static native long LibLornetecMoco_NumericLimitInfo_t_jibTiltAxis_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  /**
   * setup here is an int, the same type as the EdlSetup constants, and is read like the setup
   * field of LibLornetecMoco_AdvData_t.
   */
  public final static native void LibLornetecMoco_NumericLimitInfo_t_setup_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, int jarg2);
  public final static native int LibLornetecMoco_NumericLimitInfo_t_setup_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  /**
   * isDataReady is typed short rather than boolean, so it is tested as a number.
   */
  public final static native void LibLornetecMoco_NumericLimitInfo_t_isDataReady_set(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_NumericLimitInfo_t_isDataReady_get(long jarg1, LibLornetecMoco_NumericLimitInfo_t jarg1_);
  /**
   * An axis struct made here is tracked only through the returned address. Release it with
   * delete_LibLornetecMoco_NumericLimitAxisInfo_t, not with the delete function of the
   * NumericLimitInfo_t it may be assigned to.
   */
  public final static native long new_LibLornetecMoco_NumericLimitAxisInfo_t();
  public final static native void delete_LibLornetecMoco_NumericLimitAxisInfo_t(long jarg1);
  /**
   * isValid is a short, like the other flag fields. Read it through this getter and test it
   * numerically before relying on the limit fields of the same axis.
   */
  public final static native void LibLornetecMoco_NumericLimitAxisInfo_t_isValid_set(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_NumericLimitAxisInfo_t_isValid_get(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_);
  /**
   * minLimit, maxLimit and step are floats and carry float rounding. For example, a step of 0.1f
   * is stored as about 0.100000001, and adding it ten times to 0 gives about 1.0000001 rather than
   * 1, so comparisons against maxLimit need a tolerance.
   */
  public final static native void LibLornetecMoco_NumericLimitAxisInfo_t_minLimit_set(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_, float jarg2);
  public final static native float LibLornetecMoco_NumericLimitAxisInfo_t_minLimit_get(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitAxisInfo_t_maxLimit_set(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_, float jarg2);
  public final static native float LibLornetecMoco_NumericLimitAxisInfo_t_maxLimit_get(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_);
  public final static native void LibLornetecMoco_NumericLimitAxisInfo_t_step_set(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_, float jarg2);
  public final static native float LibLornetecMoco_NumericLimitAxisInfo_t_step_get(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_);
  /**
   * No constant group in this class matches type, so its short values cannot be checked against
   * anything declared here.
   */
  public final static native void LibLornetecMoco_NumericLimitAxisInfo_t_type_set(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_, short jarg2);
  public final static native short LibLornetecMoco_NumericLimitAxisInfo_t_type_get(long jarg1, LibLornetecMoco_NumericLimitAxisInfo_t jarg1_);
}
