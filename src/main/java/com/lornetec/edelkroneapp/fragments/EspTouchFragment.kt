/*
 * Guides the user through sending Wi-Fi credentials to a device with Esptouch, then streams an
 * ESP32 firmware image to it over TCP. A button click handler advances a ScreenState machine, and
 * setScreenState redraws every section of the layout for the chosen state. In PLUG_DEVICE the
 * SSID, BSSID and password go into a Bundle for EspTaskLoader, whose result in onLoadFinished
 * gives the device's address. updateEsp32 fills a queue of send commands on a single-thread
 * executor; onConnected sends the first command and each messageReceived reply sends the next, so
 * only one command is outstanding at a time. A broadcast receiver registered in onAttach keeps the
 * connected network and location state current.
 */
package com.lornetec.edelkroneapp.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.Loader
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.EdelLinearLayout
import com.lornetec.edelkroneapp.device.OldHeadPlusPro
import com.lornetec.edelkroneapp.listeners.OnFragmentInteractionListener
import com.lornetec.edelkroneapp.util.TCPClient
import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchResult
import com.espressif.iot.esptouch.util.ByteUtil
import com.espressif.iot.esptouch.util.EspNetUtil
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors

/**
 * The fragment is its own loader callback and TCP listener, so loader results and socket events
 * both arrive here.
 */
class EspTouchFragment : EdelFragment(),
    LoaderManager.LoaderCallbacks<List<IEsptouchResult>>,
    TCPClient.TCPCallbacks{

    /**
     * Runs the Esptouch exchange off the main thread from the byte arrays in the Bundle built by
     * the click handler. It publishes the running task to the companion field so onPause and
     * onDetach can interrupt it.
     */
    private class EspTaskLoader(context: Context, val args: Bundle) : AsyncTaskLoader<List<IEsptouchResult>>(context) {
        override fun loadInBackground(): List<IEsptouchResult> {
            val ssid = args.getByteArray(LOADER_SSID_KEY)
            val bssid = args.getByteArray(LOADER_BSSID_KEY)
            val password = args.getByteArray(LOADER_PASSWORD_KEY)
            // Passed straight to executeForResults as the expected result count; the click handler
            // always puts 1.
            val deviceCount = args.getInt(LOADER_DEVICE_COUNT_KEY)
            val broadcast = args.getBoolean(LOADER_BROADCAST_KEY)
            return EsptouchTask(ssid, bssid, password, this.context).apply {
                setPackageBroadcast(broadcast)
                // Assigned before executeForResults blocks, so an interrupt can reach the task
                // while it is still running.
                mEspTouchTask = this
            }.executeForResults(deviceCount)
        }
    }

    /**
     * Decides both the layout shown by setScreenState and what the single shared button does in
     * the click handler.
     */
    private enum class ScreenState {
        START,
        NEED_WIFI_CONNECTION,
        WIFI_SETTINGS,
        PLUG_DEVICE,
        PROCESSING,
        UPDATE_PROGRESS,
        UPDATE_SUCCESSFUL,
        UPDATE_FAILED,
    }

    /**
     * Set only by onWifiChanged; the START, NEED_WIFI_CONNECTION and UPDATE_FAILED clicks read it.
     */
    private var isConnectedToWifi = false
    private var mListener: OnFragmentInteractionListener? = null
    private var mReceiverRegistered = false

    private var tcpConnection: TCPClient? = null
    private val TAG = "EsptouchFragment"

    /**
     * Holds the pending send commands in order: the opening marker, each firmware chunk, the
     * closing marker and the final command. Capacity is 512 entries, and put waits while the queue
     * is full.
     */
    private var tcpConnectionMessageQueue = ArrayBlockingQueue<Runnable>(512)
    /**
     * Number of commands queued once filling ends; it stays -1 until then, and messageReceived
     * draws progress only when it is positive.
     */
    private var totalCommandLen = -1
    /**
     * One thread, so the queue-filling task and each take().run() execute one after another in
     * submission order. onResume recreates it after onPause shuts it down.
     */
    private var tcpCommandThread = Executors.newSingleThreadExecutor()

    /**
     * Updated only at the end of setScreenState.
     */
    private var currentScreenState = ScreenState.START

    /**
     * Receives only the actions added in registerBroadcastReceiver; location provider changes are
     * added only on API 28 and later.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                when (action) {
                    // Prefers the WifiInfo carried by the intent; if that extra is absent,
                    // WifiManager is asked for the current connection.
                    WifiManager.NETWORK_STATE_CHANGED_ACTION -> onWifiChanged(if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
                        intent.getParcelableExtra<Parcelable>(WifiManager.EXTRA_WIFI_INFO)!! as WifiInfo
                    } else {
                        manager.connectionInfo
                    })
                    // Toggling location refreshes both the network info and the provider check.
                    LocationManager.PROVIDERS_CHANGED_ACTION -> {
                        onWifiChanged(manager.connectionInfo)
                        onLocationChanged()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_esp_touch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Spins the processing image about its centre, one turn per second, without end; it is
        // started once here and is shown or hidden along with its layout.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }

        view.findViewById<AppCompatImageView>(R.id.esp_processing_image)?.startAnimation(rotateAnimation)
        view.findViewById<EdelButton>(R.id.esp_update_button)?.setOnClickListener {
            // Each click acts on the state currently displayed. PROCESSING and UPDATE_PROGRESS do
            // nothing, and their button is hidden anyway.
            when (currentScreenState) {
                ScreenState.START -> {
                    if (isConnectedToWifi) {
                        setScreenState(ScreenState.WIFI_SETTINGS)
                    } else {
                        setScreenState(ScreenState.NEED_WIFI_CONNECTION)
                    }
                }

                // Retry: the screen stays the same until a Wi-Fi network has been reported.
                ScreenState.NEED_WIFI_CONNECTION, ScreenState.UPDATE_FAILED -> {
                    if (isConnectedToWifi) {
                        setScreenState(ScreenState.WIFI_SETTINGS)
                    }
                }

                ScreenState.PLUG_DEVICE -> {
                    // Repeats the WIFI_SETTINGS checks, because the password or the location
                    // setting can change while the plug screen is shown.
                    val passwordString = view.findViewById<TextInputEditText>(R.id.esp_password_edit).text.toString().trim()

                    // Eight characters is the minimum WPA passphrase length; for example "pass123"
                    // (7 characters) gets a toast and the state stays unchanged.
                    if (passwordString.length < 8) {
                        Toast.makeText(context, "Wi-Fi password must be at least 8 characters in length", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // Returns false when neither GPS nor network location is enabled.
                    if (!onLocationChanged()) {
                        Toast.makeText(context, getString(R.string.location_disable_message), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // The SSID text and the BSSID tag were written by onWifiChanged; EspNetUtil
                    // turns the BSSID string into bytes.
                    val ssidBytes = ByteUtil.getBytesByString(view.findViewById<AppCompatTextView>(R.id.esp_ssid_text).text.toString())
                    val passwordBytes = ByteUtil.getBytesByString(passwordString)
                    val bssidBytes = EspNetUtil.parseBssid2bytes(view.findViewById<AppCompatTextView>(R.id.esp_ssid_text).tag.toString())

                    val args = Bundle()
                    args.putByteArray(LOADER_SSID_KEY, ssidBytes)
                    args.putByteArray(LOADER_BSSID_KEY, bssidBytes)
                    args.putByteArray(LOADER_PASSWORD_KEY, passwordBytes)
                    args.putInt(LOADER_DEVICE_COUNT_KEY, 1)
                    args.putBoolean(LOADER_BROADCAST_KEY, false)

                    // Both branches use loader id 55. An existing loader is restarted so it picks
                    // up the new Bundle instead of returning its old result. forceLoad is needed
                    // because EspTaskLoader does not start itself in onStartLoading.
                    val loader: Loader<*>? = activity?.supportLoaderManager?.getLoader<List<IEsptouchResult>>(55)

                    if (loader != null) {
                        activity?.supportLoaderManager?.restartLoader(55, args, this)?.forceLoad()
                    } else {
                        activity?.supportLoaderManager?.initLoader(55, args, this)?.forceLoad()
                    }

                    // The result arrives later in onLoadFinished.
                    setScreenState(ScreenState.PROCESSING)
                }

                ScreenState.WIFI_SETTINGS -> {
                    val passwordString = view.findViewById<TextInputEditText>(R.id.esp_password_edit).text.toString().trim()

                    if (passwordString.length < 8) {
                        Toast.makeText(context, "Wi-Fi password must be at least 8 characters in length", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    if (!onLocationChanged()) {
                        Toast.makeText(context, getString(R.string.location_disable_message), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    setScreenState(ScreenState.PLUG_DEVICE)
                }

                // The only action on success; the screen stays on UPDATE_SUCCESSFUL.
                ScreenState.UPDATE_SUCCESSFUL -> EdelBluetoothManager.close()

                else -> {}
            }
        }
    }

    /**
     * Every branch sets the title, info text, Wi-Fi form, button and both progress sections, so
     * the result does not depend on the previous state. During PROCESSING and UPDATE_PROGRESS the
     * button is INVISIBLE rather than GONE, so it keeps its space in the layout. Views are looked
     * up through the nullable view, so a call after the view is destroyed changes only
     * currentScreenState.
     */
    private fun setScreenState(state: ScreenState) {
        when (state) {
            ScreenState.START -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.headplus_wifi_update_text)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.GONE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.GONE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.text = "CONTINUE"
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.GONE
            }
            ScreenState.NEED_WIFI_CONNECTION -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.no_wifi_detected_title)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.text = getString(R.string.no_wifi_detected_tip)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.GONE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.text = "TRY AGAIN"
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.GONE
            }
            ScreenState.WIFI_SETTINGS -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.wifi_password_title)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.text = getString(R.string.wifi_password_tip)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.VISIBLE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.text = "DONE"
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.GONE
            }
            ScreenState.PLUG_DEVICE -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.esp_update_plug_title)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.GONE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.GONE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.text = "DONE"
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.GONE
            }
            ScreenState.UPDATE_FAILED -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.esp_update_failed_title)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.text = getString(R.string.esp_update_failed_info)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.GONE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.text = "OK"
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.GONE
            }
            ScreenState.UPDATE_SUCCESSFUL -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.esp_update_success_title)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.text = getString(R.string.esp_update_success_info)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.GONE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.text = "OK"
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.VISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.GONE
            }
            ScreenState.PROCESSING -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.esp_update_processing_title)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.GONE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.GONE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.INVISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.GONE
            }
            ScreenState.UPDATE_PROGRESS -> {
                view?.findViewById<AppCompatTextView>(R.id.esp_update_title)?.text = getString(R.string.esp_update_progress_title)
                view?.findViewById<AppCompatTextView>(R.id.esp_touch_info_text)?.visibility = View.GONE
                view?.findViewById<EdelLinearLayout>(R.id.esp_wifi_layout)?.visibility = View.GONE
                view?.findViewById<EdelButton>(R.id.esp_update_button)?.visibility = View.INVISIBLE
                view?.findViewById<EdelLinearLayout>(R.id.esp_processing_layout)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.esp_progress_layout)?.visibility = View.VISIBLE
            }
        }

        currentScreenState = state
    }

    /**
     * A networkId of -1 means no configured network is connected, so the flag is cleared and the
     * old SSID text is left in place. WifiManager reports a UTF-8 SSID in quotes, so "\"Studio\""
     * becomes Studio. The BSSID is kept as the text view's tag for the PLUG_DEVICE branch to
     * parse.
     */
    private fun onWifiChanged(info: WifiInfo?) {
        if (info != null && info.networkId != -1) {
            var ssid = info.ssid
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }
            val bssid = info.bssid
            requireView().findViewById<AppCompatTextView>(R.id.esp_ssid_text).text = ssid
            requireView().findViewById<AppCompatTextView>(R.id.esp_ssid_text).tag = bssid
            isConnectedToWifi = true
        } else {
            isConnectedToWifi = false
        }
    }

    /**
     * True when the GPS or network location provider is enabled; also false when there is no
     * activity. The receiver calls it too and ignores the result.
     */
    private fun onLocationChanged(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.run {
            isProviderEnabled(LocationManager.GPS_PROVIDER) || isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } ?:false
    }

    /**
     * The click handler always passes a Bundle, which is why args is unwrapped; the loader id is
     * not checked.
     */
    override fun onCreateLoader(i: Int, args: Bundle?): Loader<List<IEsptouchResult>> {
        return EspTaskLoader(context!!, args!!)
    }

    /**
     * Loader results are delivered on the main thread. A null list marks a task that could not be
     * created. Only the first result decides the outcome; if it is cancelled, nothing changes and
     * the screen stays on PROCESSING.
     */
    override fun onLoadFinished(loader: Loader<List<IEsptouchResult>>, result: List<IEsptouchResult>?) {
        if (result == null) {
            Log.d(TAG, "Create Esptouch task failed, the esptouch port could be used by other thread")
            setScreenState(ScreenState.UPDATE_FAILED)
            return
        }

        val firstResult = result[0]

        if (!firstResult.isCancelled()) {
            if (firstResult.isSuc()) {
                val sb = StringBuilder()
                // Logs every result, though only the first one is used.
                for (resultInList in result) {
                    sb.append("Esptouch success, bssid = ")
                        .append(resultInList.getBssid())
                        .append(", InetAddress = ")
                        .append(resultInList.getInetAddress()!!.hostAddress).append("\n")
                }
                Log.d(TAG, sb.toString())

                // The device found by Esptouch is reached at its reported address on port 80. The
                // queue's filling is handed to the command thread before the socket connects, so
                // onConnected's take() there cannot block it.
                tcpConnection = TCPClient(firstResult.getInetAddress(), 80)
                tcpConnection?.setOnMessageReceivedListener(this)

                updateEsp32()
                tcpConnection?.start()
            } else {
                Log.d(TAG, "Create Esptouch task failed")
                setScreenState(ScreenState.UPDATE_FAILED)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<List<IEsptouchResult>>) {
    }

    /**
     * Has no effect when the fragment has no activity. The asset is chosen by the type of the
     * device recorded in EdelBluetoothManager. Reading and chunking happen on the command thread,
     * while the progress screen is shown at once on the caller's thread.
     */
    private fun updateEsp32() {
        activity?.let {
            val filename = if (EdelBluetoothManager.espUpdateEdelDevice is OldHeadPlusPro) {
                "esp32_headpluspro.bin"
            } else {
                "esp32_headplus.bin"
            }
            tcpCommandThread.submit(Runnable {
                val bytes = it.assets.open(filename).use { inputStream -> inputStream.readBytes() }

                tcpConnectionMessageQueue.put(Runnable {
                    tcpConnection?.sendMessage("![\n")
                })
                // Slices the image into 4096-byte pieces. A 10000-byte image gives 4096, 4096 and
                // 1808, so the queue ends with 6 commands, counting the three markers.
                var start = 0
                while (start < bytes.size) {
                    val end = start + 4096
                    val packet = bytes.copyOfRange(start, if (end > bytes.size) bytes.size else end)
                    // Each chunk is prefixed with "!" and its total length as four hex digits
                    val espData = "!%04X".format(packet.size + 5).toByteArray(Charsets.US_ASCII) + packet

                    tcpConnectionMessageQueue.put(Runnable {
                        tcpConnection?.sendMessage(espData)
                    })

                    start += 4096
                }
                tcpConnectionMessageQueue.put(Runnable {
                    tcpConnection?.sendMessage("!]\n")
                })
                tcpConnectionMessageQueue.put(Runnable {
                    tcpConnection?.sendMessage("!*\n")
                })

                // Read after all puts. The take from onConnected is submitted later to the same
                // thread, so nothing has been taken yet.
                totalCommandLen = tcpConnectionMessageQueue.size
            })
            setScreenState(ScreenState.UPDATE_PROGRESS)
        }
    }

    /**
     * Sends the first queued command, the opening marker, on the command thread.
     */
    override fun onConnected() {
        tcpCommandThread.submit(Runnable {
            tcpConnectionMessageQueue.take().run()
        })
    }

    /**
     * Each reply from the device releases the next command, so commands go out one per reply. A
     * reply that arrives when the queue is already empty means the final command was answered, and
     * the success screen is shown.
     */
    override fun messageReceived(message: String) {
        if (tcpConnectionMessageQueue.isEmpty()) {
            activity?.runOnUiThread {
                setScreenState(ScreenState.UPDATE_SUCCESSFUL)
            }
        }  else {
            tcpCommandThread.submit(Runnable {
                tcpConnectionMessageQueue.take().run()
            })
            if (totalCommandLen > 0) {
                // Fraction of commands already taken. With 6 queued and 3 left it is 0.5, shown as
                // "50%" and used as the bar's layout weight.
                val percent = (totalCommandLen-tcpConnectionMessageQueue.size).toFloat()/totalCommandLen.toFloat()
                activity?.runOnUiThread {
                    view?.findViewById<TextView>(R.id.esp_progress_text)?.text = String.format(Locale.ENGLISH, "%.0f%%", percent*100)
                    // A zero width with the fraction as its weight sizes the bar by weight within
                    // its LinearLayout parent.
                    view?.findViewById<ImageView>(R.id.esp_progress)?.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply { weight = percent }
                }
            }
        }
    }

    /**
     * API level 28 is Android 9.
     */
    private fun isSDKAtLeastP(): Boolean {
        return Build.VERSION.SDK_INT >= 28
    }

    /**
     * The flag lets onDetach unregister only a receiver that was actually registered.
     */
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        if (isSDKAtLeastP()) {
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        activity?.registerReceiver(mReceiver, intentFilter)
        mReceiverRegistered = true
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, or attaching throws. The
     * receiver is registered here and unregistered in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener")
        }

        registerBroadcastReceiver()
    }

    /**
     * Stops the Esptouch task, the TCP client and the command thread, then unregisters the
     * receiver if it was registered.
     */
    override fun onDetach() {
        super.onDetach()

        mEspTouchTask?.interrupt()
        tcpConnection?.interrupt()
        tcpCommandThread.shutdownNow()
        mListener = null

        if (mReceiverRegistered) {
            activity?.unregisterReceiver(mReceiver)
            mReceiverRegistered = false
        }
    }

    /**
     * Stops all network work whenever the fragment leaves the foreground; the queue keeps whatever
     * was not sent.
     */
    override fun onPause() {
        super.onPause()

        mEspTouchTask?.interrupt()
        tcpConnection?.interrupt()
        tcpCommandThread.shutdownNow()
    }

    /**
     * A shut-down executor rejects new tasks, so a fresh one is created for the next update.
     */
    override fun onResume() {
        super.onResume()

        if (tcpCommandThread.isShutdown) {
            tcpCommandThread = Executors.newSingleThreadExecutor()
        }
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_ESP_TOUCH

    override fun refresh() {
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of the fragment and is set
         * from the loader's background thread.
         */
        private var mEspTouchTask: EsptouchTask? = null
        /**
         * Bundle keys shared by the click handler and EspTaskLoader.
         */
        private val LOADER_SSID_KEY = "ssid"
        private val LOADER_BSSID_KEY = "bssid"
        private val LOADER_PASSWORD_KEY = "password"
        private val LOADER_DEVICE_COUNT_KEY = "deviceCount"
        private val LOADER_BROADCAST_KEY = "isBroadcast"
    }
}
