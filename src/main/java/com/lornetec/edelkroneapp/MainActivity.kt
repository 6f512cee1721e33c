/*
 * Runs the app's single main screen: it turns Bluetooth notifications and connection changes from
 * EdelBluetoothManager into EdelStateManager updates, and decides which fragment
 * EdelFragmentManager shows. Control starts at window focus, which runs firstProcess once and then
 * startConnection to open the search screen. Each later notification flows through
 * onNotificationReceived, which queues commands or shows dialogs, and then through
 * updateFragments, which walks a priority list of device states to pick a screen and then redraws
 * the status bar and battery icons. Fragments call back through onFragmentInteraction to push
 * screens or send commands. A stay-connected countdown is built in onPause and started in onStop;
 * when it expires, or a disconnect arrives in the background, timeoutUnpairDevice tears the link
 * down and sets firstTime, so the next resume runs firstProcess again.
 */
package com.lornetec.edelkroneapp

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.lornetec.edelkroneapp.bluetooth.BleService.State
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommandType
import com.lornetec.edelkroneapp.bluetooth.EdelConnectionState
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.device.Controller
import com.lornetec.edelkroneapp.device.DeviceFeature
import com.lornetec.edelkroneapp.device.EdelConfiguration
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelDollyPathLearningState
import com.lornetec.edelkroneapp.device.EdelInclineModeType
import com.lornetec.edelkroneapp.device.EdelLensLearningState
import com.lornetec.edelkroneapp.device.EdelRemoteDevice
import com.lornetec.edelkroneapp.device.EdelSlideModuleParkMode
import com.lornetec.edelkroneapp.device.EdelState
import com.lornetec.edelkroneapp.device.EdelStatus
import com.lornetec.edelkroneapp.device.EdelUIState
import com.lornetec.edelkroneapp.device.FocusPlusPro
import com.lornetec.edelkroneapp.device.HeadDevice
import com.lornetec.edelkroneapp.device.HeadPlus
import com.lornetec.edelkroneapp.device.HeadPlusPro
import com.lornetec.edelkroneapp.device.HeadPlusProV2
import com.lornetec.edelkroneapp.device.HeadPlusV2
import com.lornetec.edelkroneapp.device.JibDevice
import com.lornetec.edelkroneapp.device.JibOne
import com.lornetec.edelkroneapp.device.OldSlideModule
import com.lornetec.edelkroneapp.device.PanPro
import com.lornetec.edelkroneapp.device.SlideDevice
import com.lornetec.edelkroneapp.device.SlideModule
import com.lornetec.edelkroneapp.device.SlideModuleV3
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.fragments.EdelFragmentManager
import com.lornetec.edelkroneapp.fragments.EdelFragmentType
import com.lornetec.edelkroneapp.fragments.FirmwareFragment
import com.lornetec.edelkroneapp.fragments.ManualConnectionFragment
import com.lornetec.edelkroneapp.lib.LibLornetecMoco_CabusInfo_t
import com.lornetec.edelkroneapp.lib.LibLornetecMoco_CanbusPairError_t
import com.lornetec.edelkroneapp.lib.libLornetecMoco
import com.lornetec.edelkroneapp.listeners.OnConnectionStateChangedListener
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.listeners.OnNotificationReceivedListener
import com.lornetec.edelkroneapp.util.Utils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.instabug.library.Instabug

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.UUID

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Implements all three listener interfaces itself; startConnection passes this activity twice to
 * EdelBluetoothManager.initialize, so notifications and connection changes arrive in
 * onNotificationReceived and onConnectionChanged below.
 */
class MainActivity : AppCompatActivity(),
    OnNotificationReceivedListener,
    OnConnectionStateChangedListener, OnFragmentInteractionListener {
    /**
     * All screen switching in this class goes through this one manager. setCurrentFragmentType's
     * last argument chooses between pushing onto the back stack (true) and replacing the base
     * screen (false).
     */
    private val edelFragmentManager =
        EdelFragmentManager(this, supportFragmentManager)
    /**
     * Starts true and is cleared only when the window gains focus or firstProcess runs.
     * onConnectionChanged clears device state on a disconnect only while this is false.
     */
    private var appInBackground = true
    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult to tell a
     * camera grant apart from other permission results.
     */
    private val CAMERA_PERMISSION_REQUEST_CODE = 55
    /**
     * True while a camera permission request is pending. timeoutUnpairDevice skips the disconnect
     * and state cleanup while it is set, and onRequestPermissionsResult clears it after any
     * result.
     */
    private var permissionRequested: Boolean = false
    /**
     * Fragment arguments kept across a camera permission request and handed to the camera fragment
     * on grant; reset to null after every permission result.
     */
    private var permissionSuccessData: Bundle? = null
    /**
     * True at launch and again after timeoutUnpairDevice. Whichever of onWindowFocusChanged and
     * onResume sees it true first calls firstProcess, and firstProcess clears it, so the setup
     * runs once per cycle.
     */
    private var firstTime = true
    /**
     * Self-restarting 5 s timer that switches the safety-instruction bar between its title and its
     * indicators. Cancelled in onDestroy and when the incline mode leaves DANGER/SAFE.
     */
    private var statusBarTimer: CountDownTimer? = null
    private var blinkAnimation: Animation? = null
    /**
     * Set when the stay-connected countdown finishes or a disconnect arrives while in the
     * background. onResume then reruns firstProcess instead of resuming the command queue, and
     * onPause resets it, so only an expiry during the current background period counts.
     */
    private var backgroundTimeoutExceed = false
    /**
     * Rebuilt in onPause from the stay-connected preference, started in onStop, and cancelled in
     * onResume when no timeout has happened.
     */
    private var backgroundTimer: CountDownTimer? = null
    /**
     * True while the status carries an incline mode of DANGER or SAFE, that is, while the
     * safety-instruction bar replaces the normal status bar.
     */
    private var statusBarCanChange: Boolean = false
    /**
     * True while statusBarTimer is cycling. While it is set, updateStatusText and
     * updateBatteryIndicator leave the visibility of the instruction-bar labels and icons alone,
     * so they don't fight the timer.
     */
    private var statusBarTimerTicks = false
    /**
     * Gate for slip dialogs: makeSlipDialog shows a dialog only while this is true and then clears
     * it. Either dialog button sets it again, so repeated slip notifications never stack dialogs.
     */
    private var slipDialogFirstTimeCheck: Boolean = true
    private var overloadNotified: Boolean = false
    /**
     * Last CAN bus pairing error parsed in onNotificationReceived. updateFragments closes the
     * connection when the CAN bus is active and this is anything other than None.
     */
    private var canbusPairError: LibLornetecMoco_CanbusPairError_t =
        LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_None

    /**
     * Static flags shared with other classes, plus the native library load that runs when the
     * class is first used.
     */
    companion object {

        /**
         * Static copy of appInBackground, set in the same places, for other classes to read.
         * onConnectionChanged uses it to start the timeout unpair when a disconnect arrives in the
         * background.
         */
        var background: Boolean = false
        /**
         * Minutes read from "stay_connected_time" in STAYCONNECTEDPREFS, 0 when unset. A value of
         * -1 makes onStop leave the countdown unstarted, so the link stays up while in the
         * background.
         */
        var defaultBackgroundConnectedTimeout: Int = 0
        // Loads the 'native-lib' native library.
        init {
            System.loadLibrary("native-lib")
        }

        /**
         * Set true in updateFragments just before the connection is closed because of a CAN bus
         * pairing error; nothing in this class clears it.
         */
        var isCanbusPairError = false
        /**
         * Set true in onCreate when the phone is fully associated with a Wi-Fi network whose SSID
         * contains a fixed substring; never cleared in this class.
         */
        var noAnalyticsFlag = false
        var isFirstRequest = true
    }

    /**
     * Window focus, not onResume, is used as the foreground signal here. On any focus change the
     * two background flags follow; on gain, setup runs once if needed, then the application is
     * marked resumed, a connection is attempted, and fullscreen is applied again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        appInBackground = !hasFocus
        background = !hasFocus
        if (!hasFocus) return
        if (firstTime) firstProcess()
        LornetecApplication.activityResumed()
        startConnection()
        goFullScreen()
    }

    /**
     * Picks an identifier by API level. On Android 10 and later it returns ANDROID_ID. Below that,
     * without READ_PHONE_STATE it returns a random UUID kept in DEVICE_UNIQUE_ID_PREFS; with the
     * permission it returns the telephony device id, or ANDROID_ID when that is null. The result
     * may be null.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? {
        val deviceId: String
        deviceId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } else {
                val mTelephony = context.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                // The permission is checked against this activity, not the context argument.
                // Without it the method returns early from inside the if-expression, so the
                // assignment below is skipped.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    val PRIVATE_MODE = Context.MODE_PRIVATE
                    val PREF_FILE = "DEVICE_UNIQUE_ID_PREFS"
                    val sharedPreferences = context.getSharedPreferences(PREF_FILE, PRIVATE_MODE)
                    val editor = sharedPreferences.edit()
                    // The first call creates and stores the UUID; later calls read the same value
                    // back, so the id stays the same across launches until app data is cleared.
                    if (sharedPreferences.getString("unique_id", null) == null) {
                        val uniqueId = UUID.randomUUID().toString()
                        editor.putString("unique_id", uniqueId)
                        editor.apply()
                        return uniqueId
                    }
                    return sharedPreferences.getString("unique_id", null)
                }
                if (mTelephony.deviceId != null) {
                    mTelephony.deviceId
                } else {
                    Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                }
            }
        return deviceId
    }

    /**
     * Asks the backend, asynchronously, whether a session exists. A body of exactly "false"
     * creates a new session keyed by the device id; any other body, including an empty one, stores
     * the device id as "sessionId" in SESSIONPREF. Network failures are only logged. Callbacks run
     * on an OkHttp worker thread, not the main thread.
     */
    fun checkSession(context: Context?, sessionId: String?) {
        val client = OkHttpClient()
        // The id is formatted in with %s, so a null sessionId becomes the text "null" in the query
        // string.
        val request = Request.Builder()
            .url(String.format(Utils.BASE_URL+"session/checkSession?sessionId=%s",sessionId))
            .method("GET", null)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("RESPONSE2",e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so it is read into a string here and compared
                // below.
                val string = response.body!!.string()
                if (string.isNotEmpty()) Log.d("RESPONSE", string)
                // The match is exact: "true", "False" or any JSON text all go to the else branch
                // and overwrite the stored session id.
                if (string == "false") {

                    if (context != null) {
                        Utils.createSession(context, null,getDeviceId(context),false)
                    }
                }
                else {
                    if (context != null) {
                        val PREF_FILE = "SESSIONPREF"
                        val pref = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE)
                        val editor = pref.edit()
                        editor.putString("sessionId", getDeviceId(context))
                        editor.apply()
                    }
                }
            }
        })

    }

    /**
     * Startup that doesn't depend on the device: the analytics flag, font clamping, session check,
     * Bluetooth connection data, user sync, push token, weekly cache cleanup, remote config
     * defaults and an optional URL passed in the launch intent. The connection itself starts
     * later, from onWindowFocusChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        val wifiManager = applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo: WifiInfo = wifiManager.getConnectionInfo()

        // Only a completed association counts. A phone that is still authenticating, or is
        // disconnected, leaves noAnalyticsFlag unchanged.
        if (connectionInfo.getSupplicantState() == SupplicantState.COMPLETED) {
            val ssid = connectionInfo.getSSID()
            if (ssid != null && ssid.isNotEmpty() && ssid.contains("lornetec"))
                noAnalyticsFlag = true
        }

        val config: Configuration = resources.configuration
        // Caps the system font scale for this activity before any status text is drawn.
        adjustFontScale(config)

        // The device id is sent as the session id to check; checkSession replaces or stores it
        // depending on the reply.
        checkSession(this, getDeviceId(this))

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_animation)

        // Restores stored connection data before the first connection attempt, which
        // onWindowFocusChanged makes later.
        EdelBluetoothManager.loadConnectionData(this)

        Utils.updateUser(this)


        // The fetched token is recorded on Instabug.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(FcmTokenListener)


        // Get shared preferences.
        val sharedPrefs = this.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        // Get last cache timestamp
        val lastCacheClear = sharedPrefs.getLong("lastCacheClear", -1L)
        // If the last cache clear timestamp is -1 (which means it hasn't been initialized before) or the difference between current time
        // and the last time is greater or equal to 7 days, then clear cache.
        if (lastCacheClear == -1L || (System.currentTimeMillis() - lastCacheClear >= 1000 * 60 * 60 * 24 * 7)) clearCacheDirectory()

        // A missing USERID returns the empty default and leads to initUser; any stored id instead
        // uploads all lenses for that user.
        val userId = sharedPrefs.getString("USERID","")

        if (userId != null && userId.isEmpty()) Utils.initUser(this)
        else LensManager.getSharedInstance(this).uploadAllLenses(this)

        // get firebase remote config instance.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Fallback values for two link keys, used until fetchAndActivate finishes and activates
        // fetched values. The fetch runs asynchronously and its result is not checked here.
        val defaultHash = HashMap<String, Any>()
        defaultHash["timelapse_bts_link_android"] = "https://instagram.com/_u/lornetec"
        defaultHash["timelapse_bts_alternate_link"] = "https://www.instagram.com/lornetec/"
        firebaseRemoteConfig.setDefaultsAsync(defaultHash)

        firebaseRemoteConfig.fetchAndActivate()


        // Only an extra named "url" is acted on: its value is opened in a browser. Every other
        // extra is ignored.
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            for (key in bundle.keySet()) {
                when (key) {
                    "url" -> {
                        // A null extra value becomes the text "null" through toString; openBrowser
                        // swallows the failed launch.
                        openBrowser(bundle[key].toString())
                    }
                }
            }
        }

    }



    /**
     * Clamps fontScale to 1.0 only when it is larger and leaves smaller scales alone. For example,
     * a system scale of 1.3 becomes 1.0, so scaledDensity equals density and sp text is drawn at
     * its dp size.
     */
    private fun adjustFontScale(configuration: Configuration) {

        if (configuration.fontScale > 1.0f) {
            configuration.fontScale = 1.0f
            val metrics: DisplayMetrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Refreshes the metrics from the current display before scaledDensity is recomputed
            // from the clamped scale.
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }


    /**
     * Starts the countdown that onPause built. The preference is read again only to test for -1. A
     * stored 0 gives a 0 ms timer, which finishes at once and unpairs as soon as the activity
     * stops.
     */
    override fun onStop() {
        super.onStop()
        defaultBackgroundConnectedTimeout = getSharedPreferences("STAYCONNECTEDPREFS", Context.MODE_PRIVATE).getInt("stay_connected_time", 0)
        if (defaultBackgroundConnectedTimeout != -1){
            backgroundTimer?.start()
        }
        Log.e("RESPONSE","onStop")
    }

    /**
     * The receiver may already be unregistered by timeoutUnpairDevice, and unregistering twice
     * throws IllegalArgumentException, so any exception is swallowed here.
     */
    override fun onDestroy() {
        statusBarTimer?.cancel()
        try {
            unregisterReceiver(cloudNotificationRecieved)
        } catch (ex: Exception) {

        }
        super.onDestroy()
    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW. A null or unparsable link, or a missing
     * handler, throws inside the try and is silently ignored.
     */
    private fun openBrowser(s: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(s)
            startActivity(intent)
        } catch (ex :java.lang.Exception){

        }
    }


    /**
     * Shown only when both extras are present. The OK button has no listener, so it just dismisses
     * the dialog.
     */
    private fun showCloudNotificationDialog(title: String?, message: String?) {
        if (title != null && message != null) {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(title)
            alertDialog.setMessage(message)
            alertDialog.setNeutralButton("OK", null)
            alertDialog.create().show()
        }

    }



    /**
     * Builds a fresh countdown from the current preference but doesn't start it; onStop does that.
     * Clearing the flag means a timeout from an earlier background period is not acted on again.
     */
    override fun onPause() {
        super.onPause()
        checkStayConnectedTime()
        backgroundTimeoutExceed = false
    }

    /**
     * After a timeout, firstProcess restores screen-on, the flags and the receiver. Otherwise the
     * paused command queue resumes and the pending countdown is cancelled. Because firstProcess
     * clears firstTime, the second check below can't run it twice in one resume.
     */
    override fun onResume() {
        super.onResume()
        if (backgroundTimeoutExceed){
            firstProcess()
        }
        else{
            EdelBluetoothManager.processQueue()
            backgroundTimer?.cancel()
        }

        if(firstTime) {
            firstProcess()
        }
    }

    /**
     * Cancels the old timer first, so only one countdown exists at a time. The duration is minutes
     * × 60000 ms; for example, 2 minutes gives 120000 ms with a log line each second.
     */
    private fun checkStayConnectedTime() {
        backgroundTimer?.cancel()
        defaultBackgroundConnectedTimeout = getSharedPreferences("STAYCONNECTEDPREFS", Context.MODE_PRIVATE).getInt("stay_connected_time", 0)
        backgroundTimer = object : CountDownTimer((defaultBackgroundConnectedTimeout * 1000 * 60).toLong(), 1000) {
        override fun onTick(l: Long) {
            Log.e("Test", String.format("%s times left", l))
        }

        // Setting the flag before unpairing lets onResume know it must run the full setup again.
        override fun onFinish() {
            backgroundTimeoutExceed = true
            timeoutUnpairDevice()
        }
        }
    }

    /**
     * Tears down the link after the stay-connected time, or at once on a background disconnect. It
     * always sets firstTime, unregisters the receiver and ends the session. The disconnect, state
     * cleanup and screen-on release are skipped while a camera permission request is pending.
     */
    fun timeoutUnpairDevice() {

        firstTime = true
        // Records the last known configuration as an Instabug user attribute before
        // EdelStateManager.cleanUp discards it.
        if (EdelStateManager.generalStatus?.configuration != null) Instabug.setUserAttribute("lastConfiguration", EdelStateManager.generalStatus?.configuration.toString())
        if (!permissionRequested) {
            LornetecApplication.activityPaused()
            window.clearFlags((WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
            appInBackground = true
            background = true
            EdelBluetoothManager.disconnect(this)
            EdelStateManager.cleanUp()
        }
        // Balances the registration done in firstProcess; an already unregistered receiver throws
        // and is ignored.
        try {
            unregisterReceiver(cloudNotificationRecieved)
        }catch (ex: Exception){

        }
        Utils.endSession(this)


    }

    /**
     * Keeps the screen on while connected. It also re-applies fullscreen 2000 ms after the system
     * bars reappear (FirstProcessListener). The receiver registered
     * here is unregistered in timeoutUnpairDevice. Null arguments clear the status text and
     * battery views.
     */
    private fun firstProcess() {
        // Cleared first, so focus and resume callbacks that arrive while this runs don't start the
        // setup again.
        firstTime = false
        LornetecApplication.activityResumed()
        window.addFlags((WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON))
        appInBackground = false
        background = false
        goFullScreen()
        // Created on the calling thread's looper, which is the main thread in every lifecycle
        // caller here. FirstProcessListener uses it for the delayed fullscreen reapply.
        val handler = Handler()
        window.decorView.setOnSystemUiVisibilityChangeListener(FirstProcessListener(this, handler))
        // Every call registers the receiver again; timeoutUnpairDevice and onDestroy unregister
        // it.
        val filter = IntentFilter()
        filter.addAction(LornetecMessagingService.CLOUD_NOTIFICATION_RECIEVED)
        registerReceiver(cloudNotificationRecieved, filter)
        updateBatteryIndicator(null)
        updateStatusText(null)
    }

    /**
     * The conditions short-circuit in order: permissions, then location, then initialize, which
     * runs only when the first two pass. The search screen becomes the base screen only if all
     * succeed and the manual connection screen is neither changing the Wi-Fi channel nor showing
     * its optional popup. The CHANGE_WIFI_CHANNEL event calls this again once the change ends.
     */
    private fun startConnection() {
        if (EdelBluetoothManager.CheckPermissions(this)
            && EdelBluetoothManager.isLocationEnabled(this)
            && EdelBluetoothManager.initialize(this,
                this,
                this)
            && !ManualConnectionFragment.wifiChanged
            && !ManualConnectionFragment.optionalPopupOpened) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH,
                null, false)
        }
    }

    /**
     * Handles three kinds of call. All three arguments null means the link is ready and the
     * initial commands must be sent; a commandType is an event; a responseArray is device data.
     * bleState is stored first so later code sees it. Every path except the first ends in
     * updateFragments.
     */
    override fun onNotificationReceived(commandType: EdelCommandType?,
                                        responseArray: ShortArray?, bleState: State?) {

        val bleManager = EdelBluetoothManager
        val gStateManager = EdelStateManager
        EdelStateManager.bleState = bleState

        // The pairing reply is parsed by the native library. The four known errors map to
        // themselves, and any other value or a null result becomes Unknown. For example, a parsed
        // DeviceFirmwareUpdateRequired is kept as is, so updateFragments will close the link.
        if (commandType == EdelCommandType.CANBUS_PAIRING) {
            val canbusInfo = LibLornetecMoco_CabusInfo_t()
            libLornetecMoco.libLornetecMoco_canbusInfoParse(
                responseArray,
                canbusInfo
            )
            val canbusPairError_t = canbusInfo.getCanbusPairError()
            var error: LibLornetecMoco_CanbusPairError_t
            if (canbusPairError_t != null) {
                when (canbusPairError_t) {
                    LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_None -> {
                        error =
                            LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_None
                    }
                    LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_ImpossibleScenario -> {
                        error =
                            LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_ImpossibleScenario
                    }
                    LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_DeviceFirmwareUpdateRequired -> {
                        error =
                            LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_DeviceFirmwareUpdateRequired
                    }
                    LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_Unknown -> {
                        error =
                            LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_Unknown
                    }
                    else -> error =
                        LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_Unknown
                }
            } else {
                error =
                    LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_Unknown
            }
            canbusPairError = error

        }

        // Queues the version request, then buzzer state (default on) and shutter duration (default
        // 250) from SETTINGS, registers the repeating status poll, and asks for settings. It
        // returns early because there is no status to show yet.
        if (responseArray == null && commandType == null && bleState == null) {
            // Send the initial commands and start the status updates.
            bleManager.addCommand(bleManager.connectedEdelDevice.remoteVersionGet(),true)
            val sharedPreferences: SharedPreferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
            val playBuzzerOn = sharedPreferences.getBoolean("BUZZER", true)
            val shutterOperationLength = sharedPreferences.getLong("SHUTTER_DURATION", 250)
            bleManager.addCommand(bleManager.connectedEdelDevice.setBuzzerState(playBuzzerOn), false)
            bleManager.addCommand(bleManager.connectedEdelDevice.setShutterDurationSeconds(shutterOperationLength), false)
            bleManager.addUpdateCommand(bleManager.connectedEdelDevice.updateStatus())
            bleManager.addCommand(bleManager.connectedEdelDevice.getSettings(),false)
            return
        }

        if (commandType != null) {

            // A command timeout before any version is known sends the user to the firmware screen
            // as the base screen; once a version is known, the connection is closed instead.
            if (commandType == EdelCommandType.TIMEOUT) {
                if (gStateManager.versionInfo == null) {
                    edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE,
                        null, false
                    )
                } else {
                    bleManager.close()
                }
            } else if (commandType == EdelCommandType.FIRMWARE_FINISH || commandType == EdelCommandType.IO_CTRL_FIRMWARE_FINISH
            ) {
                if (!FirmwareFragment.bootloader) {
                    FirmwareFragment.updateSkipped = true
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Firmware update finished")
                    builder.setMessage("Unplug and re-plug your device and click OK")
                    builder.setCancelable(false)
                    builder.setPositiveButton("OK", OnNotificationClickListener1)
                    val alertDialog: AlertDialog = builder.create()
                    alertDialog.show()
                    val optionalFirmwarePrefs: SharedPreferences = getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
                    val editor = optionalFirmwarePrefs.edit()
                    editor.putBoolean("changeSetupClick", true)
                    editor.apply()
                }
            } else if (commandType == EdelCommandType.START_ESP32_FIRMWARE_UPDATE) {
                // Tells the firmware screen that this is the ESP32 update path rather than the
                // main firmware update.
                val bundle = Bundle()
                bundle.putBoolean("isEspUpdate", true)
                edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE,
                    bundle, false)
            } else if (commandType == EdelCommandType.FIRMWARE_TIMEOUT) {
                // A dialog that can't be cancelled; its OK handler lives in
                // OnNotificationClickListener2.
                val failureDialog = AlertDialog.Builder(this)
                failureDialog.setTitle("Firmware update failed")
                failureDialog.setMessage("Please try again")
                failureDialog.setCancelable(false)
                failureDialog.setPositiveButton("OK", OnNotificationClickListener2)
                failureDialog.create().show()
            } else if (commandType == EdelCommandType.CHANGE_WIFI_CHANNEL) {
                // The channel change is over, so the search screen may open again.
                ManualConnectionFragment.wifiChanged = false
                startConnection()
            }
        }
        // handle response.
        if (responseArray != null) {
            // A reply the device object can't handle pushes the firmware screen onto the back
            // stack. An IllegalArgumentException thrown while parsing counts as handled, so it is
            // only logged and never routes to firmware.
            var handled = false
            val hadVersionInfo = gStateManager.versionInfo != null
            try {
                handled = bleManager.connectedEdelDevice.handleNotification(this, responseArray)
                // The session starts at pairing, before the device's version is known; once it is,
                // the session's devices are reported (session/update).
                if (!hadVersionInfo && gStateManager.versionInfo != null && gStateManager.sessionCreated) Utils.updateDevices(this)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                handled = true
            }
            if (  // response not handled
                !handled) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE,
                    null, true
                )
            } else {
                val status = gStateManager.generalStatus
                // if it is slipped then show popup.
                if (status != null && (status.isSlipped || status.isRemoteSlipped || status.remotePanModuleFailedToMove)) {
                    try {
                        if (status.remotePanModuleFailedToMove) {
                            makeSlipDialog(
                                this,
                                getString(R.string.pan_pro_slip_dialog_title),
                                getString(R.string.pan_pro_slip_dialog_message),
                                "https://www.youtube.com/watch?t=95&v=VaRZWdK3SNU&feature=youtu.be"
                            )
                        } else if (bleManager.connectedEdelDevice is HeadDevice && !status.isRemoteSlipped) {
                            if (bleManager.connectedEdelDevice is PanPro) {
                                makeSlipDialog(
                                    this,
                                    getString(R.string.pan_pro_slip_dialog_title),
                                    getString(R.string.pan_pro_slip_dialog_message),
                                    "https://www.youtube.com/watch?t=95&v=VaRZWdK3SNU&feature=youtu.be"
                                )
                            } else if (bleManager.connectedEdelDevice is HeadPlusProV2 || bleManager.connectedEdelDevice is HeadPlusV2) {
                                makeSlipDialog(
                                    this,
                                    getString(R.string.head_slip_dialog_title),
                                    getString(R.string.head_slip_dialog_message),
                                    "https://www.youtube.com/watch?v=atm5GSRo-vM"
                                )
                            } else {
                                makeSlipDialog(
                                    this,
                                    getString(R.string.head_slip_dialog_title),
                                    getString(R.string.head_slip_dialog_message),
                                    "https://youtu.be/Z4CAer0AacU"
                                )
                            }
                        } else if (EdelDevice.isConfigurationHaveJib(status.configuration) || bleManager.connectedEdelDevice is JibOne) {
                            makeSlipDialog(
                                this,
                                getString(R.string.jib_slip_dialog_title),
                                getString(R.string.jib_slip_dialog_message),
                                "https://youtu.be/2PNB9vR0H0Q?t=62"
                            )
                        } else if (status.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE
                            || status.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE_PRO
                            || bleManager.connectedEdelDevice is SliderOne
                            || bleManager.connectedEdelDevice is SliderOnePro
                        ) {
                            makeSlipDialog(
                                this,
                                getString(R.string.slide_slip_dialog_title),
                                getString(R.string.slider_one_slip_dialog_message),
                                "https://support.lornetec.com/hc/en-us/requests/new"
                            )
                        } else if (status.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V2 || bleManager.connectedEdelDevice is SlideModule) {
                            makeSlipDialog(
                                this,
                                getString(R.string.slide_slip_dialog_title),
                                getString(R.string.slide_slip_dialog_message),
                                "https://youtu.be/bpzz_5vjx-Y?t=93"
                            )
                        } else if (status.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V3 || bleManager.connectedEdelDevice is SlideModuleV3) {
                            makeSlipDialog(
                                this,
                                getString(R.string.slide_slip_dialog_title),
                                getString(R.string.slide_slip_dialog_message),
                                "https://youtu.be/i_PyDa3t_Gg?t=86"
                            )
                        } else {
                            makeSlipDialog(
                                this,
                                getString(R.string.slide_slip_dialog_title),
                                getString(R.string.jib_slip_dialog_message)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (status != null) {

                    if (status.sequencerEnabled == 1.toShort()) {
                        bleManager.addUpdateCommand(bleManager.connectedEdelDevice.updateSequencerStatus())

                    } else {
                        bleManager
                            .removeUpdateCommand(bleManager.connectedEdelDevice.updateSequencerStatus())
                        EdelStateManager.sequencerStatus = null

                    }
                    if (status.recordValid) {
                        bleManager.addUpdateCommand(bleManager.connectedEdelDevice.getRecordStatus())
                    } else {
                        bleManager
                            .removeUpdateCommand(bleManager.connectedEdelDevice.getRecordStatus())
                        EdelStateManager.recordStatus = null
                    }
                    if (status.state == EdelState.TIMELAPSE) {
                        bleManager.addUpdateCommand(bleManager.connectedEdelDevice.updateTimelapseStatus())
                    } else {
                        bleManager
                            .removeUpdateCommand(bleManager.connectedEdelDevice.updateTimelapseStatus())
                        EdelStateManager.timelapseStatus = null
                    }
                    if (status.state == EdelState.STOP_MOTION || status.state == EdelState.STOP_MOTION_PROCESSING) {
                        bleManager.addUpdateCommand(bleManager.connectedEdelDevice.updateStopMotionStatus())
                    } else {
                        bleManager
                            .removeUpdateCommand(bleManager.connectedEdelDevice.updateStopMotionStatus())
                        EdelStateManager.stopMotionStatus = null
                    }
                    if (status.state == EdelState.MODE_360 || status.state == EdelState.MODE_360_PROCESSING) {
                        bleManager.addUpdateCommand(bleManager.connectedEdelDevice.updateMode360Status())
                    } else {
                        bleManager
                            .removeUpdateCommand(bleManager.connectedEdelDevice.updateMode360Status())
                        EdelStateManager.mode360Status = null
                    }
                }
            }
        }


        // Runs for event-only calls too, so a command such as TIMEOUT still leads to a screen
        // refresh.
        updateFragments(bleState)
    }

    /**
     * Passes an empty link, which hides the video button.
     */
    private fun makeSlipDialog(context: Context, title: String?, message: String?) {

        makeSlipDialog(context,title,message,"")

    }

    /**
     * Builds a dialog that can't be cancelled, from the slip_popup layout, with a transparent
     * window background. A null or empty link hides the video button. A new dialog is built for
     * every call, but it is shown only while slipDialogFirstTimeCheck is open; otherwise it is
     * dropped without being shown.
     */
    private fun makeSlipDialog(context: Context, title: String?, message: String?, link: String?) {
        val slipPopup2 = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.slip_popup, null)
        val videoButton =
            dialogView.findViewById<EdelButton>(R.id.slip_popup_video_button)
        if (link == null || link.isEmpty()) videoButton.visibility = View.GONE
        val titleView = dialogView.findViewById<TextView>(R.id.slip_popup_title)
        titleView.text = title
        val messageView = dialogView.findViewById<TextView>(R.id.slip_popup_message)
        messageView.text = message
        slipPopup2.setView(dialogView)
        slipPopup2.setCancelable(false)
        val slipPopup = slipPopup2.create()
        // The video button opens the link, dismisses the dialog and opens the gate again, so a
        // later slip can show a new dialog.
        videoButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openBrowser(link)
                slipPopup.dismiss()
                slipDialogFirstTimeCheck = true
            }
        })
        val okButton =
            dialogView.findViewById<EdelButton>(R.id.slip_popup_ok_button)
        okButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                slipPopup.dismiss()
                slipDialogFirstTimeCheck = true
            }
        })
        if (slipPopup.window != null) slipPopup.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (slipDialogFirstTimeCheck) {
            slipPopup.show()
            slipDialogFirstTimeCheck = false
        }
    }

    /**
     * Short snackbar with the message uppercased in the default locale, shown as bold condensed 20
     * sp accent-coloured text, centred on a black background.
     */
    private fun showSnackbar(message: String) {
        val snackBarView = Snackbar.make(
            window.decorView, message.uppercase(Locale.getDefault()), Snackbar.LENGTH_SHORT
        )
        val snackBarLayout = snackBarView.view
        val txtv = snackBarLayout.findViewById<TextView>(R.id.snackbar_text)

        txtv.textAlignment = View.TEXT_ALIGNMENT_CENTER
        txtv.typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)
        txtv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        txtv.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        txtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        snackBarView.view.setBackgroundColor(Color.BLACK)
        snackBarView.show()
    }

    /**
     * Chooses the screen for the current state. While the firmware screen is current it is only
     * refreshed. Next, the BLE state decides the connection screens. Then the general status is
     * checked against a priority list in which the first matching branch wins. Status text and
     * battery icons are redrawn whenever a status exists, and the current fragment is always
     * refreshed at the end.
     */
    private fun updateFragments(bleState: State?) {
        if (edelFragmentManager.currentFragmentType ==
            EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE
        ) {
            edelFragmentManager.refreshCurrentFragment()
            return
        }
        val bleManager = EdelBluetoothManager
        val gStateManager = EdelStateManager
        // Connection popup cases.
        val state = gStateManager.generalStatus
        // A null bleState skips all connection checks and goes straight to the status list.
        if (bleState != null) {
            if (bleState == State.ESP_UPDATE) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_ESP_TOUCH,
                    null, false
                )
                edelFragmentManager.refreshCurrentFragment()
                return
            } else if (bleManager.connectedEdelDevice is Controller && bleState == State.CONNECTED) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_REMOTE_CONTROLLER,
                    null, false
                )
                edelFragmentManager.refreshCurrentFragment()
                return
            } else if (bleState != State.CONNECTED || state == null) {
                if (bleState != null && bleState == State.SCANNING) {
                    edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_MANUAL_CONFIGURATION,
                        null, false
                    )
                    edelFragmentManager.refreshCurrentFragment()
                } else {
                    edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH,
                        null, false
                    )
                    edelFragmentManager.refreshCurrentFragment()
                }
                return
            }
            // Closing the link doesn't return, so the status branches below still run on the
            // current status.
            if (bleManager.getCanbusActive() && canbusPairError != LibLornetecMoco_CanbusPairError_t.LibLornetecMoco_CanbusPairError_None) {
                isCanbusPairError = true
                bleManager.close()
            }
        }

        if (state != null) {
            val currentState = state.state
            Log.d("STATE", currentState.toString())
            val currentConfiguration = state.configuration
            // Incline warnings are on unless the user turned them off in INCLINEMODEPREFS.
            val isInclineModeEnabled = getSharedPreferences("INCLINEMODEPREFS", Context.MODE_PRIVATE).getBoolean("isInclineModeEnabled", true)
            // Lens loading, basic calibration and brushless calibrating all use the lens-learn
            // screen as the base screen.
            if (currentState == EdelState.LENS_LOADING_SEARCH_MACRO || currentState == EdelState.LENS_LOADING_SEARCH_INFINITY) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN,
                    null, false
                )
            } else if (currentState == EdelState.BASIC_CALIBRATION || currentState == EdelState.BRUSHLESS_CALIBRATING) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN,
                    null, false
                )
            } else if (currentState == EdelState.FOCUS_BACKLASH_CALIBRATION) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_BACKLASH_CALIBRATION,
                    null, true
                )
            } else if (currentState == EdelState.TIMELAPSE) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_STATUS,
                    null, false
                )
            } else if (currentState == EdelState.STOP_MOTION || currentState == EdelState.STOP_MOTION_PROCESSING) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION,
                    null, false
                )
            } else if (currentState == EdelState.MODE_360 || currentState == EdelState.MODE_360_PROCESSING) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360_STATUS,
                    null, false
                )
            } else if (currentState == EdelState.SEQUENCER) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER,
                    null, false
                )
            } else if (currentConfiguration == EdelConfiguration.NONE) {
                val optionalFirmwarePrefs =
                    getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
                val editor = optionalFirmwarePrefs.edit()
                editor.putBoolean("changeSetupClick", true)
                editor.apply()
                EdelBluetoothManager.close()
            } else if (!state.isCalibrated && state.uiState == EdelUIState.TARGET_MODE ||
                (!state.isCalibrated
                    && (bleManager.connectedEdelDevice is SliderOnePro
                    || bleManager.connectedEdelDevice is SliderOne))
            ) {
                // A remote module takes priority: head calibration is chosen whatever the master
                // type.
                if (state.haveRemoteModule) {
                    edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_HEAD_CALIBRATION,
                        null, false
                    )
                } else if (bleManager.connectedEdelDevice is JibDevice) {
                    // go fragment for a jib calibration.
                    if (gStateManager.jibLockCalibrated) {
                        edelFragmentManager.setCurrentFragmentType(
                            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_LENGTH_CALIBRATION,
                            null, false
                        )
                    } else {
                        edelFragmentManager.setCurrentFragmentType(
                            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION,
                            null, false
                        )
                    }
                } else if (bleManager.connectedEdelDevice is SlideDevice) {
                    if (bleManager.connectedEdelDevice is SlideModule ||
                        bleManager.connectedEdelDevice is SlideModuleV3 ||
                        bleManager.connectedEdelDevice is OldSlideModule
                    ) edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_CALIBRATION,
                        null, false
                    ) else edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDER_ONE_CALIBRATING,
                        null, false
                    )
                }
            } else if (!state.brushlessCalibration &&
                bleManager.connectedEdelDevice is FocusPlusPro
            ) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION,
                    null, false
                )
            } else if (state.haveRemoteModule &&
                !state.remoteModuleCalibrated &&
                state.uiState == EdelUIState.TARGET_MODE
            ) {
                if (state.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE ||
                    state.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE_PRO
                ) {
                    edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDER_ONE_CALIBRATING,
                        null, false
                    )
                } else if (state.remoteDeviceType == EdelRemoteDevice.JIB_ONE) {
                    // go fragment for a jib calibration.
                    if (gStateManager.jibLengthCalibrated &&
                        (bleManager.connectedEdelDevice is HeadPlus ||
                                bleManager.connectedEdelDevice is HeadPlusPro || ((bleManager.connectedEdelDevice is PanPro) &&
                                state.configuration == EdelConfiguration.PAN_JIB) ||
                                state.configuration == EdelConfiguration.PAN_TILT_FOCUS_JIBPLUS)
                    ) {
                        edelFragmentManager.setCurrentFragmentType(
                            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_ANGLE_CALIBRATION,
                            null, false
                        )
                    } else if (gStateManager.jibLockCalibrated) {
                        edelFragmentManager.setCurrentFragmentType(
                            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_LENGTH_CALIBRATION,
                            null, false
                        )
                    } else {
                        edelFragmentManager.setCurrentFragmentType(
                            EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION,
                            null, false
                        )
                    }
                } else if ((state.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE ||
                            state.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V2 ||
                            state.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V3)){
                    // Once isOnTripod has a value the sides step follows; while it is null, slide
                    // calibration runs first.
                    if (gStateManager.isOnTripod != null) {
                        edelFragmentManager.setCurrentFragmentType(
                            EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_MODULE_SIDES,
                            null,
                            false
                        )
                    } else {
                        edelFragmentManager.setCurrentFragmentType(
                            EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_CALIBRATION,
                            null, false
                        )
                    }
                }
            } else if (state.slideModuleParkMode == EdelSlideModuleParkMode.PARKED
                || state.slideModuleParkMode == EdelSlideModuleParkMode.POSITIONING
            ) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_PARK_MODE, null, false
                )
            } else if (gStateManager.isNeedsUsername) {
                // Cleared before switching, so the username screen is pushed once per request. It
                // is stacked: nothing in the status keeps it, so as the base screen the next status
                // would replace it at once, and back returns to the screen that asked for it.
                gStateManager.isNeedsUsername = (false)
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME,
                    null, true
                )
            }
            else if (state.haveFocusModule &&
                !state.lensCalibrated &&
                currentState != EdelState.BASIC_CALIBRATION &&
                currentConfiguration != EdelConfiguration.PAN_TILT_FOCUS && (EdelDevice.isDeviceSupportsFeature(DeviceFeature.BASIC_FOCUS_CALIBRATION)
                        && !state.isSimpleFocusCalibrationDone && state.uiState != EdelUIState.TARGET_MODE)
            ) {
                bleManager.addCommand(
                    bleManager.connectedEdelDevice.simpleFocusCalibrationDo()
                )
            } else if (state.isSimpleFocusCalibrationDone && !state.focusDirectionCalibrationDone &&
                state.haveFocusModule && gStateManager.versionInfo!!.firmwareVersionMinor >= 98
            ) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN,
                    null, false
                )
            } else if (state.isSimpleFocusCalibrationDone && !state.focusDirectionCalibrationDone &&
                bleManager.connectedEdelDevice is FocusPlusPro
            ) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN,
                    null, false
                )
            } else if (state.haveFocusModule &&
                !state.lensCalibrated &&
                currentConfiguration != EdelConfiguration.PAN_TILT_FOCUS && (state.uiState == EdelUIState.TARGET_MODE || !EdelDevice.isDeviceSupportsFeature(DeviceFeature.BASIC_FOCUS_CALIBRATION))
            ) {
                // Shown only on an empty back stack, so it never replaces a screen the user
                // opened. Nothing lies behind it, so it opens without its back button.
                if (edelFragmentManager.isBackStackEmpty())
                    edelFragmentManager.setCurrentFragmentType(
                        EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS,
                        Bundle().apply { putBoolean("hideBackButton", true) }, false
                    )
            } else if (
                isInclineModeEnabled &&
                state.inclineWarning == 1.toShort() &&
                state.inclineMode !== EdelInclineModeType.INVALID &&
                state.slideModuleParkMode !== EdelSlideModuleParkMode.PARKED &&
                state.slideModuleParkMode != EdelSlideModuleParkMode.POSITIONING
            ) {
                val bundle = Bundle()
                bundle.putBoolean("isInclineWarningMode", true)
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS,
                    bundle,
                    false
                )
            } else if (
                state.lensLearningState !== EdelLensLearningState.IDLE &&
                edelFragmentManager.currentFragmentType != EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN
            ) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN,
                    null, true
                )
            } else if (state.recordValid &&
                currentState != EdelState.STOP_MOTION &&
                currentState != EdelState.STOP_MOTION_PROCESSING &&
                currentState != EdelState.TIMELAPSE &&
                edelFragmentManager.isBackStackEmpty()
            ) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_RECORD, null,
                    false
                )
            } else if (state.dollyPathLearningState !=
                EdelDollyPathLearningState.IDLE
            ) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_LEARNING, null, false
                )
            } else if (state.dragonFrameActive == 1.toShort()) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_DRAGON_FRAME, null, false
                )
            } else if (state.sequencerEnabled == 1.toShort()) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER, null, false
                )
            } else if (edelFragmentManager.isBackStackEmpty()) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_MAIN_SCREEN, null,
                    false
                )

            } else if (bleManager.connectedEdelDevice is Controller) {
                edelFragmentManager.setCurrentFragmentType(
                    EdelFragmentType.EDEL_FRAGMENT_TYPE_REMOTE_CONTROLLER, null, false
                )
            }
            // Runs for every branch above, including the ones that only send commands or close the
            // link.
            updateStatusText(state)
            updateBatteryIndicator(state)
        }

        edelFragmentManager.refreshCurrentFragment()
    }

    /**
     * Sends an abort only in the three target-learning states; in any other state nothing is sent.
     */
    private fun abortTargetMode(state: EdelStatus) {
        if (state.state == EdelState.TARGET_LEARN_NOT_MOVED_ENOUGH ||
            state.state == EdelState.TARGET_LEARN_MOVED_ENOUGH ||
            state.state == EdelState.TARGET_LEARN_LASER_ON
        )
            EdelBluetoothManager.addCommand(
                EdelBluetoothManager.connectedEdelDevice.abortTargetLearning(),
                false
            )
    }

    /**
     * Draws one of two bars. With incline DANGER or SAFE it shows the coloured safety-instruction
     * bar; otherwise it shows the normal bar and builds text such as "H: Idle J: Sliding" from the
     * master label, master state, remote label and remote state. A null status hides the labels
     * and leaves the text empty.
     */
    private fun updateStatusText(state: EdelStatus?) {

        var statusText: String? =""
        if (state != null) {
            // On entering an incline mode while in target mode, learning is aborted and the UI is
            // switched to KEYPOSE. After that switch uiState is no longer target mode, so later
            // statuses don't send it again.
            if (state.inclineMode === EdelInclineModeType.DANGER || state.inclineMode === EdelInclineModeType.SAFE) {
                if (state.uiState == EdelUIState.TARGET_MODE) {
                    abortTargetMode(state)
                    EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.changeUiState(
                        EdelUIState.KEYPOSE), false
                    )
                    Utils.buttonTap(this, "Keypose", null)
                }
                statusBarCanChange = true
                val statusBar = findViewById<LinearLayout>(R.id.status_bar)
                statusBar?.visibility = View.GONE
                val statusBarInstruction = findViewById<ConstraintLayout>(R.id.status_bar_safety_instructions)
                statusBarInstruction?.visibility = View.VISIBLE
                // Green for SAFE and red for DANGER; the title image follows the same choice
                // below.
                if (statusBarInstruction != null) {
                    statusBarInstruction.setBackgroundColor(
                        if (state.inclineMode === EdelInclineModeType.SAFE
                        ) ContextCompat.getColor(this, R.color.status_bar_green) else ContextCompat.getColor(this, R.color.status_bar_red)
                    )
                }
                findViewById<AppCompatImageView>(R.id.safety_insturctions_title)
                ?.setImageResource(
                        if (state.inclineMode === EdelInclineModeType.SAFE
                        ) R.drawable.ic_safety_instructions else R.drawable.ic_unsupported_incline_angle
                    )
                // The click listener is set again on every status update; a tap pushes the incline
                // instructions screen.
                findViewById<ConstraintLayout>(R.id.status_bar_safety_instructions)
                ?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            Utils.buttonTap(this@MainActivity, "Status Bar Safe Instructions", null)
                            edelFragmentManager.setCurrentFragmentType(
                                EdelFragmentType.EDEL_FRAGMENT_TYPE_INCLINE_SAFE_MODE_INSTRUCTIONS,
                                null,
                                true
                            )
                        }
                    })
                // Master label for the instruction bar: HeadDevice in the three pan-tilt
                // configurations shows "P:", a PanPro master "PP:", other heads "H:", JibDevice
                // "J:" and anything else "S:".
                when {
                    EdelBluetoothManager.connectedEdelDevice is HeadDevice -> {
                        when {
                            state.configuration == EdelConfiguration.PAN_TILT ||
                            state.configuration == EdelConfiguration.PAN_TILT_SLIDE ||
                            state.configuration == EdelConfiguration.PAN_TILT_DOLLY -> {
                                findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "P:"
                            }
                            EdelBluetoothManager.connectedEdelDevice is PanPro -> {
                                findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "PP:"
                            }
                            else -> {
                                findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "H:"
                            }
                        }
                    }
                    EdelBluetoothManager.connectedEdelDevice is JibDevice -> {
                        findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "J:"
                    }
                    else -> findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "S:"
                }
                // Without a remote module the slave label keeps whatever text it had before.
                if (state.haveRemoteModule) {
                    if (state.remoteDeviceType == EdelRemoteDevice.JIB_ONE) {
                        findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)?.text = "J:"
                    } else {
                        findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)?.text = "S:"
                    }
                }
            } else {
                statusBarCanChange = false
                val statusBar = findViewById<LinearLayout>(R.id.status_bar)
                statusBar?.visibility = View.VISIBLE
                val statusBarInstruction = findViewById<ConstraintLayout>(R.id.status_bar_safety_instructions)
                statusBarInstruction?.visibility = View.GONE
                val gState = state.state

                val statusView = findViewById<TextView>(R.id.status_text)
                statusView?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.master_name_text)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.slave_name_text)?.visibility = View.VISIBLE
                // Right after leaving incline mode the timer flag is still set, so these labels
                // keep the timer's visibility until the flag is cleared at the end of this method.
                if (!statusBarTimerTicks) {
                    findViewById<AppCompatTextView>(R.id.instruction_master_name_text)
                    ?.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)
                    ?.visibility = View.VISIBLE
                }
                if (EdelBluetoothManager.connectedEdelDevice is HeadDevice) {
                    // The normal bar treats the head as PanPro either by class or when the manual
                    // connection screen chose "pair_as_head". The text prefix uses only this flag,
                    // so a HeadPlus in PAN_TILT shows the label "P:" but the text "H: ".
                    val havePanProInHead = EdelBluetoothManager.connectedEdelDevice is PanPro || ManualConnectionFragment.panProPairingType == "pair_as_head"

                    when {
                        state.configuration == EdelConfiguration.PAN_TILT ||
                        state.configuration == EdelConfiguration.PAN_TILT_SLIDE ||
                        state.configuration == EdelConfiguration.PAN_TILT_DOLLY -> {
                            findViewById<TextView>(R.id.master_name_text)?.text = "P:"
                            findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "P:"
                        }
                        havePanProInHead -> {
                            findViewById<TextView>(R.id.master_name_text)?.text = "PP:"
                            findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "PP:"
                        }
                        else -> {
                            findViewById<TextView>(R.id.master_name_text)?.text = "H:"
                            findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "H:"
                        }
                    }
                    statusText += if (havePanProInHead) "PP: " else "H: "
                } else if (EdelBluetoothManager.connectedEdelDevice is JibDevice) {
                    findViewById<TextView>(R.id.master_name_text)?.text = "J:"
                    findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "J:"
                    statusText += "J: "
                } else if (EdelBluetoothManager.connectedEdelDevice is FocusPlusPro) {
                    findViewById<TextView>(R.id.master_name_text)?.text = "F:"
                    findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "F:"
                    statusText += "F: "
                } else {
                    findViewById<TextView>(R.id.master_name_text)?.text = "S:"
                    findViewById<AppCompatTextView>(R.id.instruction_master_name_text)?.text = "S:"
                    statusText += "S: "
                }
                // Record flags take precedence over the state: playback, then recorded, then
                // recording. States with no case add nothing, leaving only the prefix such as "H:
                // ", and DYNAMIC_MOVE_RUNNING shows as "Idle".
                if (state.recordPlaybackRunning) statusText += "Record Playback" else if (state.recordValid) statusText += "Recorded" else if (state.recordRunning) statusText += "Recording" else when (gState) {
                EdelState.IDLE -> statusText += "Idle"
                EdelState.TARGET_LOCKED -> statusText += "Target Locked"
                EdelState.TARGET_TRANSITION -> statusText += "Target Transition"
                EdelState.KEYPOSE_LOCATING -> statusText += "Keypose Locating"
                EdelState.KEYPOSE_MOVING -> statusText += "Keypose Moving"
                EdelState.TARGET_LEARN_LASER_ON -> statusText += "Target Learning Laser"
                EdelState.TARGET_LEARN_MOVED_ENOUGH, EdelState.TARGET_LEARN_NOT_MOVED_ENOUGH -> statusText += "Target Learning"
                EdelState.LENS_LOADING_SEARCH_INFINITY, EdelState.LENS_LOADING_SEARCH_MACRO -> statusText += "Lens Loading"
                EdelState.SEQUENCER -> statusText += "Sequencer Running"
                EdelState.MANUAL_SLIDE -> statusText += "Manual Slide"
                EdelState.TIMELAPSE -> statusText += "Timelapsing"
                EdelState.STOPPING -> statusText += "Stopping"
                EdelState.STOP_MOTION, EdelState.STOP_MOTION_PROCESSING -> statusText += "Stop Motion"
                EdelState.DYNAMIC_MOVE_RUNNING -> statusText += "Idle"
                else -> {}
            }
                // The Focus Plus Pro views are shown only when that unit is present and is not the
                // master. This branch never hides them; only a null status does.
                if (state.haveFocusPlusPro && (EdelBluetoothManager.connectedEdelDevice !is FocusPlusPro)) {
                    val focusPlusProNameText = findViewById<TextView>(R.id.focus_plus_pro_name_text)
                    focusPlusProNameText?.visibility = View.VISIBLE
                    val focusPlusProBatteryIndicator =
                        findViewById<ImageView>(R.id.focus_plus_pro_battery_indicator)
                    focusPlusProBatteryIndicator?.visibility = View.VISIBLE
                }
                // JIB_ONE and any unlisted remote type are labelled "J:", and the five slide types
                // "S:". The label text is added to the status line before the remote state.
                if (state.haveRemoteModule) {
                    if (state.remoteDeviceType == EdelRemoteDevice.JIB_ONE) {
                        statusText += " J: "
                        findViewById<TextView>(R.id.slave_name_text)?.text = "J:"
                        findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)
                        ?.text = "J:"
                    } else if (state.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE ||
                        state.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE ||
                        state.remoteDeviceType == EdelRemoteDevice.SLIDER_ONE_PRO ||
                        state.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V2 ||
                        state.remoteDeviceType == EdelRemoteDevice.SLIDE_MODULE_V3) {
                        statusText += " S: "
                        findViewById<TextView>(R.id.slave_name_text)?.text = "S:"
                        findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)
                            ?.text = "S:"
                    } else {
                        statusText += " J: "
                        findViewById<TextView>(R.id.slave_name_text)?.text = "J:"
                        findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)
                            ?.text = "J:"
                    }
                    // Only four remote states add text; any other leaves just the " J: " or " S: "
                    // label.
                    val remoteState = state.remoteState
                    when (remoteState) {
                        EdelState.SLIDING -> statusText += "Sliding"
                        EdelState.MANUAL_SLIDE -> statusText += "Manual Slide"
                        EdelState.IDLE -> statusText += "Idle"
                        EdelState.POSITIONING -> statusText += "Positioning"
                        else -> {
                        }
                    }
                } else {
                    val slaveNameText = findViewById<TextView>(R.id.slave_name_text)
                    slaveNameText?.visibility = View.GONE
                }
                if (state.havePanModule) {
                    val panModuleNameText = findViewById<TextView>(R.id.pan_module_name_text)
                    panModuleNameText?.visibility = View.VISIBLE
                } else {
                    val panModuleNameText = findViewById<TextView>(R.id.pan_module_name_text)
                    panModuleNameText?.visibility = View.GONE
                }
            }
            // Starts the cycle only on the first incline status; later incline statuses find
            // statusBarTimerTicks set and leave the running timer alone.
            if (statusBarCanChange && !statusBarTimerTicks) {
                statusBarTimerTicks = true
                // Alternates the safety title and the indicators every 5 seconds.
                statusBarTimer = object : CountDownTimer(5000, 1000) {
                    // showTitle lives in the timer object and survives each restart. Each tick
                    // applies the current phase, and onFinish flips it and starts the timer again:
                    // title for about 5 s, indicators for about 5 s, and so on until cancel.
                    var showTitle = true
                    override fun onTick(l: Long) {
                        statusBarInstructionShow(showTitle)
                    }

                    override fun onFinish() {
                        showTitle = !showTitle
                        start()
                    }
                }
                statusBarTimer?.start()
            }
            // Leaving incline mode stops the cycle and clears the flag, so the other methods take
            // back control of the instruction views.
            if (!statusBarCanChange) {
                statusBarTimerTicks = false

                statusBarTimer?.cancel()
            }
        } else {
            val statusView = findViewById<TextView>(R.id.status_text)
            statusView?.visibility = View.GONE
            val masterNameText = findViewById<TextView>(R.id.master_name_text)
            masterNameText.visibility = View.GONE
            val slaveNameText = findViewById<TextView>(R.id.slave_name_text)
            slaveNameText?.visibility = View.GONE
            val panModuleNameText = findViewById<TextView>(R.id.pan_module_name_text)
            panModuleNameText?.visibility = View.GONE
            val focusPlusProText =
                findViewById<TextView>(R.id.focus_plus_pro_name_text)
            if (focusPlusProText != null) {
                focusPlusProText.visibility = View.GONE
            }
            if (!statusBarTimerTicks) {
                findViewById<AppCompatTextView>(R.id.instruction_master_name_text)
                ?.visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)
                ?.visibility = View.GONE
            }
        }

        // Written last on every path, so a null status leaves the status text empty.
        val statusView = findViewById<TextView>(R.id.status_text)
        statusView?.text = statusText
    }

    /**
     * true shows only the safety title; false shows the battery icons, name labels and middle
     * danger icon and hides the title.
     */
    private fun statusBarInstructionShow(showInfo: Boolean) {
        findViewById<AppCompatImageView>(R.id.safety_insturctions_title)
        ?.visibility = if (showInfo) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
        ?.visibility = if (!showInfo) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
        ?.visibility = if (!showInfo) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
        ?.visibility = if (!showInfo) View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(R.id.instruction_master_name_text)
        ?.visibility = if (!showInfo) View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(R.id.instruction_slave_name_text)
        ?.visibility = if (!showInfo) View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(R.id.instruction_tilt_name_text)
        ?.visibility = if (!showInfo) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.instruction_danger_icon_mid)
        ?.visibility = if (showInfo) View.GONE else View.VISIBLE
    }

    /**
     * Only changes visibility; statusBarCanChange and the timer are untouched, so the next status
     * in an incline mode brings the safety bar back.
     */
    fun hideInstructionStatusBar() {
        findViewById<ConstraintLayout>(R.id.status_bar_safety_instructions)?.visibility =
            View.GONE
        findViewById<LinearLayout>(R.id.status_bar)?.visibility = View.VISIBLE
    }


    /**
     * Maps each battery level to an icon with the same thresholds: 80 and up four bars, 60 three,
     * 40 two, 20 one, lower empty. For example, 79 shows three bars, 20 shows one and 19 shows
     * empty. The main, slave and tilt levels are mirrored into the instruction bar.
     */
    private fun updateBatteryIndicator(state: EdelStatus?) {
        if (state != null) {
            val mainBatteryIndicatorView = findViewById<ImageView>(R.id.battery_indicator)
            mainBatteryIndicatorView?.visibility = View.VISIBLE
            // Instruction icons are made visible only when the safety timer is not switching them.
            if (!statusBarTimerTicks) {
                findViewById<ImageView>(R.id.slave_battery_indicator)?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
                ?.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                ?.visibility = View.VISIBLE
            }
            if (state.batteryLevel >= 80) {
                findViewById<ImageView>(R.id.battery_indicator)?.setImageResource(R.drawable.battery_four)
                findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
                ?.setImageResource(R.drawable.battery_four)
            } else if (state.batteryLevel >= 60) {
                findViewById<ImageView>(R.id.battery_indicator)?.setImageResource(R.drawable.battery_three)
                findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
                ?.setImageResource(R.drawable.battery_three)
            } else if (state.batteryLevel >= 40) {
                findViewById<ImageView>(R.id.battery_indicator)?.setImageResource(R.drawable.battery_two)
                findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
                ?.setImageResource(R.drawable.battery_two)
            } else if (state.batteryLevel >= 20) {
                findViewById<ImageView>(R.id.battery_indicator)?.setImageResource(R.drawable.battery_one)
                findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
                ?.setImageResource(R.drawable.battery_one)
            } else {
                findViewById<ImageView>(R.id.battery_indicator)?.setImageResource(R.drawable.battery_empty)
                findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
                ?.setImageResource(R.drawable.battery_empty)
            }
            // The slave icon is shown only with a remote module; otherwise both the normal and
            // instruction slave icons are hidden.
            if (state.haveRemoteModule) {
                findViewById<ImageView>(R.id.slave_battery_indicator)?.visibility = View.VISIBLE
                if (state.slaveBatteryLevel >= 80) {
                    findViewById<ImageView>(R.id.slave_battery_indicator)?.setImageResource(R.drawable.battery_four)
                    findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                    ?.setImageResource(R.drawable.battery_four)
                } else if (state.slaveBatteryLevel >= 60) {
                    findViewById<ImageView>(R.id.slave_battery_indicator)?.setImageResource(R.drawable.battery_three)
                    findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                    ?.setImageResource(R.drawable.battery_three)
                } else if (state.slaveBatteryLevel >= 40) {
                    findViewById<ImageView>(R.id.slave_battery_indicator)?.setImageResource(R.drawable.battery_two)
                    findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                    ?.setImageResource(R.drawable.battery_two)
                } else if (state.slaveBatteryLevel >= 20) {
                    findViewById<ImageView>(R.id.slave_battery_indicator)?.setImageResource(R.drawable.battery_one)
                    findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                    ?.setImageResource(R.drawable.battery_one)
                } else {
                    findViewById<ImageView>(R.id.slave_battery_indicator)?.setImageResource(R.drawable.battery_empty)
                    findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                    ?.setImageResource(R.drawable.battery_empty)
                }
            } else {
                findViewById<ImageView>(R.id.slave_battery_indicator)?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                ?.visibility = View.GONE
            }
            // The pan module battery has no instruction-bar copy.
            if (state.havePanModule) {
                findViewById<ImageView>(R.id.pan_module_battery_indicator)?.visibility = View.VISIBLE
                if (state.panModuleBatteryLevel >= 80) {
                    findViewById<ImageView>(R.id.pan_module_battery_indicator)?.setImageResource(R.drawable.battery_four)
                } else if (state.panModuleBatteryLevel >= 60) {
                    findViewById<ImageView>(R.id.pan_module_battery_indicator)?.setImageResource(R.drawable.battery_three)
                } else if (state.panModuleBatteryLevel >= 40) {
                    findViewById<ImageView>(R.id.pan_module_battery_indicator)?.setImageResource(R.drawable.battery_two)
                } else if (state.panModuleBatteryLevel >= 20) {
                    findViewById<ImageView>(R.id.pan_module_battery_indicator)?.setImageResource(R.drawable.battery_one)
                } else {
                    findViewById<ImageView>(R.id.pan_module_battery_indicator)?.setImageResource(R.drawable.battery_empty)
                }
            } else {
                findViewById<ImageView>(R.id.pan_module_battery_indicator)?.visibility = View.GONE
            }
            // Only the image is set here; updateStatusText controls when the Focus Plus Pro icon
            // is visible.
            if (state.haveFocusPlusPro) {
                if (state.focusPlusProBatteryLevel >= 80) {
                    findViewById<ImageView>(R.id.focus_plus_pro_battery_indicator)?.setImageResource(
                        R.drawable.battery_four,
                    )
                } else if (state.focusPlusProBatteryLevel >= 60) {
                    findViewById<ImageView>(R.id.focus_plus_pro_battery_indicator)?.setImageResource(
                        R.drawable.battery_three,
                    )
                } else if (state.focusPlusProBatteryLevel >= 40) {
                    findViewById<ImageView>(R.id.focus_plus_pro_battery_indicator)?.setImageResource(
                        R.drawable.battery_two,
                    )
                } else if (state.focusPlusProBatteryLevel >= 20) {
                    findViewById<ImageView>(R.id.focus_plus_pro_battery_indicator)?.setImageResource(
                        R.drawable.battery_one,
                    )
                } else {
                    findViewById<ImageView>(R.id.focus_plus_pro_battery_indicator)?.setImageResource(
                        R.drawable.battery_empty,
                    )
                }
            }
            // The tilt battery and its label are shown only in the three pan-tilt configurations
            // and hidden in all others.
            if (state.configuration == EdelConfiguration.PAN_TILT ||
                state.configuration == EdelConfiguration.PAN_TILT_SLIDE ||
                state.configuration == EdelConfiguration.PAN_TILT_DOLLY
            ) {
                if (state.tiltBatteryLevel >= 80) {
                    findViewById<ImageView>(R.id.tilt_battery_indicator)?.setImageResource(R.drawable.battery_four)

                    findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                    ?.setImageResource(R.drawable.battery_four)
                } else if (state.tiltBatteryLevel >= 60) {
                    findViewById<ImageView>(R.id.tilt_battery_indicator)?.setImageResource(R.drawable.battery_three)

                    findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                    ?.setImageResource(R.drawable.battery_three)
                } else if (state.tiltBatteryLevel >= 40) {
                    findViewById<ImageView>(R.id.tilt_battery_indicator)?.setImageResource(R.drawable.battery_two)

                    findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                    ?.setImageResource(R.drawable.battery_two)
                } else if (state.tiltBatteryLevel >= 20) {
                    findViewById<ImageView>(R.id.tilt_battery_indicator)?.setImageResource(R.drawable.battery_one)
                    findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                    ?.setImageResource(R.drawable.battery_one)
                } else {
                    findViewById<ImageView>(R.id.tilt_battery_indicator)?.setImageResource(R.drawable.battery_empty)
                    findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                    ?.setImageResource(R.drawable.battery_empty)
                }
                findViewById<ImageView>(R.id.tilt_battery_indicator)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tilt_name_text)?.visibility = View.VISIBLE
                if (!statusBarTimerTicks) {
                    findViewById<AppCompatTextView>(R.id.instruction_tilt_name_text)
                    ?.visibility = View.VISIBLE
                    findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                    ?.visibility = View.VISIBLE
                }
            } else {
                findViewById<ImageView>(R.id.tilt_battery_indicator)?.visibility = View.GONE
                findViewById<TextView>(R.id.tilt_name_text)?.visibility = View.GONE
                if (!statusBarTimerTicks) {
                    findViewById<AppCompatTextView>(R.id.instruction_tilt_name_text)
                    ?.visibility = View.GONE
                    findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                    ?.visibility = View.GONE
                }
            }
        } else {
            findViewById<ImageView>(R.id.battery_indicator)?.visibility = View.GONE
            findViewById<ImageView>(R.id.slave_battery_indicator)?.visibility = View.GONE
            findViewById<ImageView>(R.id.tilt_battery_indicator)?.visibility = View.GONE
            findViewById<ImageView>(R.id.pan_module_battery_indicator)?.visibility = View.GONE
            findViewById<TextView>(R.id.tilt_name_text)?.visibility = View.GONE
            findViewById<ImageView>(R.id.focus_plus_pro_battery_indicator)?.visibility = View.GONE
            if (!statusBarTimerTicks) {
                findViewById<AppCompatImageView>(R.id.instruction_battery_indicator)
                ?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.instruction_slave_battery_indicator)
                ?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.instruction_tilt_battery_indicator)
                ?.visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.instruction_tilt_name_text)
                ?.visibility = View.GONE
            }
        }
    }

    /**
     * Receives fragment commands. The argument bundle, created when absent, always gets
     * isUserPushedScreen=true, which also changes the caller's own bundle. Most commands push a
     * screen onto the back stack; FIRMWARE_SCREEN replaces the base screen, and a few only send
     * device commands or close the link.
     */
    override fun onFragmentInteraction(
        command: EdelFragmentCommand,
        argumentData: Bundle?,
    ) {
        var bundle = argumentData
        if (bundle == null) bundle = Bundle()
        bundle.putBoolean("isUserPushedScreen", true)
        if (command == EdelFragmentCommand.CONVERT_TO_TIMELAPSE) {
            edelFragmentManager.setCurrentFragmentType(
                EdelFragmentType.EDEL_FRAGMENT_TYPE_TIMELAPSE_START, bundle,
                true
            )
        } else if (command == EdelFragmentCommand.CONVERT_TO_STOP_MOTION) {
            // An OldSlideModule master gets an informational dialog instead of the stop-motion
            // setup screen.
            if (EdelBluetoothManager.connectedEdelDevice is OldSlideModule) {
                val dialog = AlertDialog.Builder(this)
                        .setMessage("We are still working on bringing this feature to you.")
                        .setPositiveButton("OK", null).create()
                dialog.show()
            } else {
                edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_STOP_MOTION_SETUP, bundle,
                        true)
            }
        } else if (command == EdelFragmentCommand.OPEN_360_MODE || command == EdelFragmentCommand.MODE_360) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_PAN360,
                    bundle, true)
        } else if (command == EdelFragmentCommand.GO_TO_MAIN) {
            // Clearing the back stack leaves only the base screen, which the next status update
            // chooses again.
            edelFragmentManager.clearBackStack()
        } else if (command == EdelFragmentCommand.OPEN_SETTINGS) {
            // Tells the settings screen whether it was opened from the search screen.
            bundle.putBoolean("isFromSearching", edelFragmentManager.currentFragmentType == EdelFragmentType.EDEL_FRAGMENT_TYPE_SEARCH)
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_SETTINGS_TABS,
                    bundle, true)
        } else if (command == EdelFragmentCommand.FIRMWARE_SCREEN) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE,
                    bundle, false)
        } else if (command == EdelFragmentCommand.OPTIONAL_FIRMWARE_SCREEN) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_OPTIONAL_FIRMWARE,
                    bundle, true)
        } else if (command == EdelFragmentCommand.ADD_NEW_LENS) {
            val status = EdelStateManager.generalStatus
            // Only with a focus module: any running lens learn is aborted before the lens-learn
            // screen is pushed. Without one, the command does nothing.
            if (status != null && status.haveFocusModule) {
                EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.abortLensLearn(),
                        false)
                edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_LEARN,
                        bundle, true)
            }
        } else if (command == EdelFragmentCommand.ABORT_LENS_LEARNING) {
            EdelBluetoothManager.addCommand(EdelBluetoothManager.connectedEdelDevice.abortLensLearn(),
                    false)
        } else if (command == EdelFragmentCommand.SELECT_LENS) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_SELECT_LENS,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CALIBRATE_HEAD) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_HEAD_CALIBRATION,
                    bundle, true)
        } else if (command == EdelFragmentCommand.LENS_COMMUNITY) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CHANGE_USERNAME) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_LENS_COMMUNITY_USERNAME,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CHANGE_SETUP) {
            // Closing the link sends the app back to a connection screen through the later
            // connection and status callbacks.
            EdelBluetoothManager.close()
        } else if (command == EdelFragmentCommand.CALIBRATE_LASER) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_LASER_CALIBRATION,
                    bundle, true)
        } else if (command == EdelFragmentCommand.PATH_CREATE) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_PATH_CREATE,
                    bundle, true)
        } else if (command == EdelFragmentCommand.TAKE_PICTURE) {
            // With the camera permission already granted the camera opens at once. Otherwise the
            // arguments are saved and the request is made, and onRequestPermissionsResult finishes
            // the flow. The saved argumentData is the same object as bundle when it is not null,
            // and null otherwise.
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                permissionRequested = false
                permissionSuccessData = null
                edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA, bundle, true)
            } else {
                // Permission is not granted
                permissionRequested = true
                permissionSuccessData = argumentData
                Log.d("Camera", "permission requested")
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.CAMERA),
                        CAMERA_PERMISSION_REQUEST_CODE)
            }
        } else if (command == EdelFragmentCommand.BACK) {
            // On an empty stack the fragment manager's back handling runs directly; otherwise the
            // activity's onBackPressed runs, which also asks the fragment manager first.
            if (edelFragmentManager.isBackStackEmpty()) edelFragmentManager.onBackPressed()
            else onBackPressed()
        } else if (command == EdelFragmentCommand.OPEN_SEQUENCER) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_SEQUENCER,
                    bundle, true)
        } else if (command == EdelFragmentCommand.OPEN_SLIDE_MODULE_SIDES) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_MODULE_SIDES,
                    bundle, true)
        } else if (command == EdelFragmentCommand.OPEN_DONT_SHOW_INSTRUCTION_INFO) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_DONT_SHOW_INSTRUCTION_INFO,
                    bundle, true)
        } else if (command == EdelFragmentCommand.OPEN_SLIDE_CALIBRATION || command == EdelFragmentCommand.CALIBRATE_SLIDE_TRIPOD) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_CALIBRATION,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CALIBRATE_SLIDE_SIDE) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_SLIDE_MODULE_SIDES,
                    bundle, true)
        } else if (command == EdelFragmentCommand.OPEN_CAMERA_POSITION_CALIBRATION) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA_POSITION_OPTIMIZER,
                    bundle, true)
        } else if (command == EdelFragmentCommand.OPEN_BRUSHLESS_CALIBRATION) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_BRUSHLESS_CALIBRATION,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CALIBRATE_JIB_LENGTH) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_LENGTH_CALIBRATION,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CALIBRATE_JIB_ANGLE) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_ANGLE_CALIBRATION,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CALIBRATE_JIB_HARD_LIMIT) {
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION,
                    bundle, true)
        } else if (command == EdelFragmentCommand.CALIBRATE_JIB_HARD_LIMIT_FROM_SETTINGS) {
            // Same screen as CALIBRATE_JIB_HARD_LIMIT, with a flag telling it that it was opened
            // from settings.
            bundle.putBoolean("isComingFromSettings",true)
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_JIB_HARD_RESET_CALIBRATION,
                    bundle, true)
        }
    }

    /**
     * A camera grant opens the camera with the saved arguments. Any other non-empty result,
     * whether a camera denial or a result for another request code, retries startConnection. An
     * empty result does neither. The pending camera state is cleared in every case.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>,
                                            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If request is cancelled, the result arrays are empty.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED)
            edelFragmentManager.setCurrentFragmentType(EdelFragmentType.EDEL_FRAGMENT_TYPE_CAMERA, permissionSuccessData, true)
        else if (grantResults.isNotEmpty()) startConnection()
        permissionSuccessData = null
        permissionRequested = false
    }

    /**
     * A disconnect or destroy in the foreground clears device state and empties the status bar. A
     * disconnect in the background runs the timeout unpair at once, without waiting for the
     * countdown. DESTROYED in the background triggers neither.
     */
    override fun onConnectionChanged(connectionState: EdelConnectionState,
                                     bleStatus: State?,
    ) {
        if ((connectionState == EdelConnectionState.DISCONNECTED || connectionState == EdelConnectionState.DESTROYED) && !appInBackground) {
            EdelStateManager.cleanUp()
            updateStatusText(null)
            updateBatteryIndicator(null)
        }
        if ((connectionState == EdelConnectionState.DISCONNECTED) && background) {
            backgroundTimeoutExceed = true
            timeoutUnpairDevice()
        }
    }

    /**
     * Shows the title and message extras of each cloud notification broadcast; registered in
     * firstProcess.
     */
    private val cloudNotificationRecieved: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showCloudNotificationDialog(
                intent.getStringExtra("title"),
                intent.getStringExtra("message")
            )
        }
    }

    /**
     * Compares the height/width ratio with 16:9 (1.7777778) and applies one of two fixed system UI
     * flag sets. For example, a 2400×1080 portrait screen gives 2.22 and takes the first set;
     * 1280×800 gives 1.6 and takes the second. In landscape the ratio is below 1, so the second
     * set is always used.
     */
    fun goFullScreen() {
        val modeDeterminationScale =
            resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.widthPixels
        // Screens taller than 16:9 get a different system UI visibility mode.
        val fullscreen_mode_custom = if (modeDeterminationScale > 1.7777778f) 1284
        else
            3846
        window.decorView.systemUiVisibility = fullscreen_mode_custom
    }

    /**
     * Called from onCreate when no cleanup was ever stored or at least 604800000 ms (7 days) have
     * passed. Only names directly inside cacheDir are checked, so files in subdirectories are not
     * reached. The timestamp is stored even when the cache directory is missing.
     */
    private fun clearCacheDirectory() {
        val cacheDirectory = cacheDir
        if (cacheDirectory != null && cacheDirectory.isDirectory) {
            // Get contents of the cache directory.
            val directoryList = cacheDirectory.list()!!
            for (s in directoryList) {
                // If the file name ends with ".jpg" then delete it; other files stay.
                if (s.endsWith(".jpg")) File(cacheDirectory, s).delete()
            }
        }
        // Set preference for last image cache clear timestamp.
        getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
                .putLong("lastCacheClear", System.currentTimeMillis()).apply()
    }


    /**
     * The system back action runs only when EdelFragmentManager.onBackPressed returns true;
     * otherwise the fragment manager has consumed the press.
     */
    override fun onBackPressed() {
        if (edelFragmentManager.onBackPressed()) super.onBackPressed()
    }

}
