/*
 * Connects the app to one motion-control device over Bluetooth LE and drives the command exchange
 * with it. A bound BleService does the radio work and reports back through broadcasts, which the
 * receiver here turns into device setup, reply handling and queue steps. processQueue sends the
 * head of commandQueue, or a polling command from updateCommands when the queue is empty. Each
 * accepted reply, or a timeout task on timeoutHandler, leads to the next send. Before a
 * connection, scan records are matched against the tables built by loadConnectionData to choose a
 * master device and a wanted bundle configuration. notificationHasBeenSetUp and later status
 * replies apply that configuration once the link is up.
 */
package com.lornetec.edelkroneapp.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.ParcelUuid
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.MainActivity
import com.lornetec.edelkroneapp.device.Controller
import com.lornetec.edelkroneapp.device.DollyOne
import com.lornetec.edelkroneapp.device.DollyPlus
import com.lornetec.edelkroneapp.device.DollyPlusPro
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.device.EdelDeviceInitParams
import com.lornetec.edelkroneapp.device.FocusPlusPro
import com.lornetec.edelkroneapp.device.HeadOne
import com.lornetec.edelkroneapp.device.HeadPlus
import com.lornetec.edelkroneapp.device.HeadPlusPro
import com.lornetec.edelkroneapp.device.HeadPlusProV2
import com.lornetec.edelkroneapp.device.HeadPlusV2
import com.lornetec.edelkroneapp.device.JibOne
import com.lornetec.edelkroneapp.device.OldHeadPlus
import com.lornetec.edelkroneapp.device.OldHeadPlusPro
import com.lornetec.edelkroneapp.device.OldSlideModule
import com.lornetec.edelkroneapp.device.PanPro
import com.lornetec.edelkroneapp.device.SlideModule
import com.lornetec.edelkroneapp.device.SlideModuleV3
import com.lornetec.edelkroneapp.device.SliderOne
import com.lornetec.edelkroneapp.device.SliderOnePro
import com.lornetec.edelkroneapp.entities.StaticVariables
import com.lornetec.edelkroneapp.fragments.FirmwareFragment
import com.lornetec.edelkroneapp.fragments.ManualConnectionFragment
import com.lornetec.edelkroneapp.fragments.OptionalFirmwareUpdateFragment
import com.lornetec.edelkroneapp.fragments.SelectLensFragment
import com.lornetec.edelkroneapp.lib.EdlConfig_t
import com.lornetec.edelkroneapp.lib.EdlDevice_t
import com.lornetec.edelkroneapp.lib.EdlSetup_t
import com.lornetec.edelkroneapp.lib.LibLornetecMoco_AdvData_t
import com.lornetec.edelkroneapp.lib.LibLornetecMoco_CabusInfo_t
import com.lornetec.edelkroneapp.lib.LibLornetecMoco_CanbusPairState_t
import com.lornetec.edelkroneapp.lib.LibLornetecMoco_IoctlStatus_t
import com.lornetec.edelkroneapp.lib.LibLornetecMoco_Response_t
import com.lornetec.edelkroneapp.lib.libLornetecMoco
import com.lornetec.edelkroneapp.listeners.OnConnectionStateChangedListener
import com.lornetec.edelkroneapp.listeners.OnNotificationReceivedListener
import com.lornetec.edelkroneapp.util.CircularList
import com.lornetec.edelkroneapp.util.Utils
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.gson.Gson
import com.karumi.dexter.Dexter

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import java.util.ArrayDeque
import java.util.Calendar
import java.util.UUID

import kotlin.jvm.internal.Ref

/**
 * A Kotlin object, so its properties are initialized once, top to bottom, on first access. The
 * no-argument Handler fields below bind to the Looper of that first thread, so the first access
 * must come from a thread that has a Looper, such as the main thread. updateCommands reads
 * connectedEdelDevice in its initializer, so that field must stay declared above it.
 */
object EdelBluetoothManager {

    val TAG = "BLUETOOTH"

    /**
     * Starts as a base EdelDevice with all-zero init params and is replaced by getDevice when
     * services are discovered. Characteristic UUIDs, command builders and checksum checks are
     * always read from whichever device is current at the time of the call.
     */
    var connectedEdelDevice: EdelDevice = EdelDevice(EdelDeviceInitParams(0, 0, 0, 0, 0, 0, 0, 0, 0))
    /**
     * Replaced only when the service reports the ESP_UPDATE state: OldHeadPlusPro for the name
     * "HeadMdlPr", OldHeadPlus for any other name.
     */
    var espUpdateEdelDevice: EdelDevice = EdelDevice(EdelDeviceInitParams(0, 0, 0, 0, 0, 0, 0, 0, 0))

    /**
     * Null until the service binding delivers it, and set back to null by disconnect. Every use
     * goes through a null-safe call, so in those windows sends, state queries and scans simply do
     * nothing.
     */
    var mBleService: BleService? = null
    private var mServiceConnection: ServiceConnection? = null

    /**
     * The command most recently handed to processCommand. The reply branch of
     * onNotificationReceived uses its type to decide which acknowledgement byte to expect, and
     * puts it back at the front of the queue when a checksum fails.
     */
    private var lastSendCommand: EdelCommand? = null
    /**
     * While true, onNotificationReceived drops every incoming notification. Only
     * stopComminucationLoop sets it, and processQueue clears it on its next run while connected.
     */
    private var communicationLoopStopped: Boolean = false

    var notificationListener: OnNotificationReceivedListener? = null
    private var connectionStateChangedListener: OnConnectionStateChangedListener? = null

    /**
     * Reset to 0 whenever a reply is accepted and when the link closes or disconnects; nothing in
     * this object increments it.
     */
    var timeoutCount = 0
    /**
     * Carries the pending CommandDispatchTask for the command in flight. Replies, resets and
     * disconnects clear it with removeCallbacksAndMessages(null), which drops every callback
     * posted to it.
     */
    val timeoutHandler = Handler()
    /**
     * Carries the delayed WriteCharacteristicTask posts. Nothing in this object clears it, so a
     * write posted just before a queue reset still runs when its delay ends.
     */
    private val writeHandler = Handler()

    /**
     * One-shot commands in FIFO order. processQueue takes from the head with pop, and a failed
     * command is retried by addFirst, which puts it ahead of everything already waiting.
     */
    val commandQueue: ArrayDeque<EdelCommand>  = ArrayDeque()
    /**
     * Commands sent whenever commandQueue is empty, so the device is polled between one-shot
     * commands. notificationHasBeenSetUp refills it with the current device's status command, and
     * jumpUserApplication removes that command again.
     */
    private val updateCommands = CircularList<EdelCommand>(connectedEdelDevice.updateIOCtrlStatus())

    /**
     * Stops initialize from binding a second time. It is set there and cleared when services are
     * discovered and in disconnect.
     */
    private var startedConnection: Boolean = false

    /**
     * The activity last passed to initialize. It is used to release an earlier service binding and
     * to read preferences. notificationHasBeenSetUp casts it to MainActivity.
     */
    var activity: AppCompatActivity? = null

    /**
     * Written only from the receiver, on the thread that delivers broadcasts; LiveData.setValue
     * must be called on the main thread.
     */
    private val scanRecordMutableLiveData: MutableLiveData<Array<EdelScanRecord>> = MutableLiveData()

    /**
     * Set by checkIsConnectable before a connection starts. notificationHasBeenSetUp turns it into
     * pairing commands, and status replies compare it with the device's group. jumpUserApplication
     * and disconnect clear it, so it is applied at most once per connection.
     */
    private var wantedBundleConfiguration: EdelConfigurationBundle? = null

    val scanRecordLiveData: LiveData<Array<EdelScanRecord>>
        get() = scanRecordMutableLiveData


    /**
     * Registered in initialize without a Handler, so onReceive runs on the main thread. Each
     * action string must match what BleService broadcasts and what its getIntentFilter lists, or
     * the branch never fires.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "com.lornetec.bleservice.ACTION_GATT_SERVICES_DISCOVERED" -> {


                    // Left-over commands and timeouts from an earlier link are dropped before the
                    // new device object exists, so nothing is sent with the wrong characteristic
                    // UUIDs.
                    commandQueue.clear()
                    updateCommands.clear()
                    timeoutHandler.removeCallbacksAndMessages(null)
                    startedConnection = false

                    // The service must put the BluetoothDevice in EXTRA_DATA; the non-null
                    // assertion throws if it is missing. The device class is chosen from its
                    // advertised name by getDevice.
                    val connectedDevice = intent.getParcelableExtra<BluetoothDevice>(BleService.EXTRA_DATA)!!
                    connectedEdelDevice = getDevice(connectedDevice.name)
                    // A false result means notifications could not be enabled, which closes the
                    // link and restarts automatic scanning. A null result means no service is
                    // bound, and it is ignored.
                    var setNotify = mBleService?.setCharacteristicNotification(connectedEdelDevice.READ_CHARACTERISTIC_UUID)
                    if (setNotify != null) {
                        if (!setNotify) {
                            onNotificationSetupFailure()
                        }
                    }
                    // Only devices that define a second read characteristic register for it, with
                    // the same failure handling.
                    connectedEdelDevice.IO_CTRL_READ_CHARACTERISTIC_UUID?.let {
                        setNotify = mBleService?.setCharacteristicNotification(it)
                        if (setNotify != null) {
                            if (!setNotify!!) {
                                onNotificationSetupFailure()
                            }
                        }
                    }
                }
                "com.lornetec.bleservice.ACTION_GATT_CONNECTED" -> {
                    // Only logs the connection and reports CONNECTED with the service's current
                    // state; commands are not sent until notifications are registered.
                    onConnected()
                    connectionStateChangedListener?.onConnectionChanged(EdelConnectionState.CONNECTED, mBleService?.getCurrentState())
                }
                "com.lornetec.bleservice.ACTION_GATTDISCONNECTED" -> {
                    // A disconnect and a close are handled the same way: the listener is told
                    // DISCONNECTED, the pending timeout is cancelled and the timeout count is
                    // cleared. The queues are kept until the next service discovery.
                    connectionStateChangedListener?.onConnectionChanged(EdelConnectionState.DISCONNECTED, mBleService?.getCurrentState())
                    timeoutHandler.removeCallbacksAndMessages(null)
                    timeoutCount = 0
                }
                "com.lornetec.bleservice.ACTION_GATT_CLOSED" -> {
                    connectionStateChangedListener?.onConnectionChanged(EdelConnectionState.DISCONNECTED, mBleService?.getCurrentState())
                    timeoutHandler.removeCallbacksAndMessages(null)
                    timeoutCount = 0
                }

                "com.lornetec.bleservice.ACTION_DATA_AVAILABLE" -> {
                    // The UUID of the characteristic that sent the data travels in a second extra.
                    // A notification without it is ignored, and null data is dropped inside
                    // onNotificationReceived.
                    val data = intent.getByteArrayExtra(BleService.EXTRA_DATA)
                    val uuid = intent.getStringExtra("com.lornetec.bleservice.EXTRA_DATA_2")
                    if (uuid != null) {
                        onNotificationReceived(data, uuid)
                    }
                }
                "com.lornetec.bleservice.ACTION_NOTIFICATION_REGISTERED" -> {
                    // UUID.fromString throws on a missing or malformed extra, so the service must
                    // always send the registered characteristic's UUID here.
                    val uuid = UUID.fromString(intent.getStringExtra(BleService.EXTRA_DATA))
                    // A device with two read characteristics registers both, and setup must wait
                    // until the IO-control one is ready, which is why only that registration
                    // counts. A device with one read characteristic starts setup on its first
                    // registration.
                    if (connectedEdelDevice.IO_CTRL_READ_CHARACTERISTIC_UUID != null) {
                        if (uuid == connectedEdelDevice.IO_CTRL_READ_CHARACTERISTIC_UUID!!) {
                            notificationHasBeenSetUp()
                        }
                    } else {
                        notificationHasBeenSetUp()
                    }
                }
                "com.lornetec.bleservice.ACTION_STATE_CHANGED" -> {
                    val state = intent.getStringExtra(BleService.EXTRA_DATA)
                    if(state != null) {
                        // valueOf throws IllegalArgumentException for a name that is not a
                        // BleService.State, so both sides must share the enum's names.
                        val scanState = BleService.State.valueOf(state)
                        if(scanState == BleService.State.ESP_UPDATE) {
                            val espDeviceName: String? = intent.getStringExtra("com.lornetec.bleservice.EXTRA_DATA_2")
                            espUpdateEdelDevice = if(espDeviceName == "HeadMdlPr") {
                                OldHeadPlusPro(EdelDeviceInitParams(0, 0, 0, 0, 0, 0, 0, 0, 0))
                            } else {
                                OldHeadPlus(EdelDeviceInitParams(0, 0, 0, 0, 0, 0, 0, 0, 0))
                            }
                        }
                        // The listener receives the new state with no command type and no data,
                        // for every state change and not only for ESP_UPDATE.
                        notificationListener?.onNotificationReceived(null, null, scanState)
                    }

                }
                "com.lornetec.bleservice.ACTION_SCAN_RECORD_UPDATE" -> {
                    val records = intent.getParcelableArrayExtra(BleService.EXTRA_DATA)
                    if(records != null) {
                        // Each parcelable is cast to EdelScanRecord, and a parcelable of any other
                        // type throws ClassCastException. Observers get a fresh array on every
                        // update.
                        scanRecordMutableLiveData.value = Array(records.size) { records[it] as EdelScanRecord }
                    }

                }
            }
        }
    }


    /**
     * Always returns true. The check only asks the system whether the location settings allow a
     * low-power request, and a failure is handled by the listener.
     */
    fun isLocationEnabled(activity: AppCompatActivity): Boolean {

        // Returns true regardless of the check; a failure only shows a dialog
        // (LocationFailureListener).
        if (Build.VERSION.SDK_INT >= 23) { // 23 is Android 6.0
            // This request only serves to build the settings query. No location updates are
            // requested, so the 50-second intervals have no effect beyond that query.
            val locationRequest = LocationRequest.create()
            locationRequest.interval = 50000
            locationRequest.fastestInterval = 50000
            locationRequest.priority = LocationRequest.PRIORITY_LOW_POWER
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
            val mSettingsClient = LocationServices.getSettingsClient(activity)
            mSettingsClient
                .checkLocationSettings(builder.build())
                .addOnFailureListener(LocationFailureListener(activity))
        }

        return true
    }

    /**
     * Returns true only if both permissions were already granted and Bluetooth is enabled or no
     * adapter exists. For example, with permissions granted and Bluetooth off, it starts the
     * system enable request and returns false, so the caller must try again later.
     */
    fun CheckPermissions(activity: AppCompatActivity): Boolean {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN)
        // Dexter answers later, so permissions that are already granted are read now.
        val request = Ref.BooleanRef()
        request.element = permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
        Dexter.withContext(activity).withPermissions(*permissions)
            .withListener(CheckPermissionsListener(request, activity))
            .check()
        if(request.element) {
            val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null) {
                if (!adapter.isEnabled) {
                    val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    activity.startActivity(enableBluetoothIntent)
                    return false
                }
            }
            return true
        }
        return  false

    }

    fun getMaxPacketSize(): Int {
        // 20 bytes when no service is bound; otherwise whatever size the service reports for the
        // current link.
        return mBleService?.getMaxBytesToSent() ?: 20
    }

    fun addUpdateCommand(command: EdelCommand?): Boolean {
        // Returns whatever CircularList.add returns; a null command is passed through to the list
        // as given.
        return updateCommands.add(command)
    }

    fun removeUpdateCommand(command: EdelCommand?): Boolean {
        return updateCommands.remove(command)
    }

    /**
     * Builds two lookup tables from bundled assets. connectionMap maps each allowed set of devices
     * to a setup and to the hash of its master entry. firmwareMap holds minimum and available
     * firmware per device type. Also fills featureMinimumVersions. A missing asset throws
     * IOException, and a missing key throws JSONException, so both files must contain every key
     * read below.
     */
    fun loadConnectionData(activity: AppCompatActivity) {
        val inputStream = activity.assets.open("connectionData.json")

        val json = inputStream.readBytes().toString(Charsets.UTF_8)
        inputStream.close()

        val rootObject = JSONObject(json)
        val connectionArray = rootObject.getJSONArray("connectionEntries")

        for (i in 0 until connectionArray.length()) {
            val connectionObject = connectionArray.getJSONObject(i)
            val inputDevicesSet = HashSet<EdelDeviceEntry>()
            // The master is the first device listed in each entry. Only its data-class hash is
            // kept, and checkIsConnectable later finds the master by matching this hash.
            var masterDeviceHashCode = 0
            val inputDevices = connectionObject.getJSONArray("inputDevices")
            for (y in 0 until inputDevices.length()) {
                // Absent flags stay false, so entries only need to list isTilted or
                // isOldSlideModuleConnected when they are true.
                val device = EdelDeviceEntry(EdlDevice_t.EdlDevice_None, false, false)
                val inputDevice = inputDevices.getJSONObject(y)
                device.device = EdlDevice_t.swigToEnum(inputDevice.getInt("device"))
                if(inputDevice.has("isTilted")) {
                    device.isTilted = inputDevice.getBoolean("isTilted")
                }
                if(inputDevice.has("isOldSlideModuleConnected")) {
                    device.isOldSlideModuleConnected = inputDevice.getBoolean("isOldSlideModuleConnected")
                }
                if(y == 0) {
                    masterDeviceHashCode = device.hashCode()
                }
                // The entry is fully filled before it goes into the HashSet; changing it
                // afterwards would change its hash and make the set unable to find it. Two equal
                // entries in one list collapse into one.
                inputDevicesSet.add(device)
            }
            val outputConfig = connectionObject.getJSONObject("outputConfig")
            val data = OutputConfigurationData(EdlSetup_t.swigToEnum(outputConfig.getInt("setup")), masterDeviceHashCode)
            // The key is the set, so the order of devices does not matter for the lookup. A later
            // entry with the same set of devices replaces an earlier one.
            connectionMap.put(inputDevicesSet, data)
        }


        val firmwareInputStream = activity.assets.open("firmwareData.json")

        val firmwareJson = firmwareInputStream.readBytes().toString(Charsets.UTF_8)
        firmwareInputStream.close()

        val firmwareRootObject = JSONObject(firmwareJson)

        val gson = Gson()

        // Every name here must be a top-level key of firmwareData.json, or getJSONObject throws.
        // Each name is turned into its enum by getDeviceFromClassName, and all 18 names have a
        // branch there.
        val devices = arrayOf("HeadPlus", "HeadPlusPro", "HeadOne", "SlideModule", "SlideModuleV1", "SlideModuleV3", "DollyOne", "DollyPlus", "DollyPlusPro", "JibOne", "JibOneMk2", "SliderOne", "SliderOnePro", "PanPro", "FocusPlusPro", "HeadPlusV2", "HeadPlusProV2", "Controller")

        //featureMinimumVersions
        val featureMinimumVersionsArray = firmwareRootObject.getJSONArray("FeatureMinimumVersions")
        // Entries are appended, so each call of loadConnectionData adds the feature list again,
        // while the two maps just overwrite their keys.
        for (i in 0 until  featureMinimumVersionsArray.length()) {
            val featureMinimumVersionsObject = featureMinimumVersionsArray.getJSONObject(i)
            val feature = featureMinimumVersionsObject.getInt("feature")
            val firmwareVersionsArray: ArrayList<FirmwareVersions> = ArrayList()
            val firmwareVersions = featureMinimumVersionsObject.getJSONArray("firmwareVersions")
            for (y in 0 until firmwareVersions.length()) {
                val firmwareVersionsObject = firmwareVersions.getJSONObject(y)
                val device = firmwareVersionsObject.getString("device")
                val minimumEspMajor = firmwareVersionsObject.getInt("minimumEspMajor")
                val minimumEspMinor = firmwareVersionsObject.getInt("minimumEspMinor")
                val minimumStmMajor = firmwareVersionsObject.getInt("minimumStmMajor")
                val minimumStmMinor = firmwareVersionsObject.getInt("minimumStmMinor")
                firmwareVersionsArray.add(
                    FirmwareVersions(
                        device,
                        minimumEspMajor,
                        minimumEspMinor,
                        minimumStmMajor,
                        minimumStmMinor
                    )
                )
            }
            featureMinimumVersions.add(FeatureMinimumVersions(feature, firmwareVersionsArray))
        }

        //firmwareMap
        for (stringDevice in devices) {
            val device = firmwareRootObject.getJSONObject(stringDevice)
            // Gson fills FirmwareDeviceEntry from the JSON object's fields by name. Fields that
            // are missing in the JSON keep whatever Gson gives them by default.
            val firmwareDeviceEntry = gson.fromJson(device.toString(), FirmwareDeviceEntry::class.java)
            firmwareMap[getDeviceFromClassName(stringDevice)] = firmwareDeviceEntry
        }
    }

    /**
     * Returns true only when it actually binds. Calling it while a connection is started,
     * connecting or connected returns false without binding. The two listeners are replaced in
     * every case, so the latest caller always receives the callbacks.
     */
    fun initialize(
        activity: AppCompatActivity,
        notificationReceivedListener: OnNotificationReceivedListener,
        connectionStateChangedListener: OnConnectionStateChangedListener
    ): Boolean {

        this.notificationListener = notificationReceivedListener
        this.connectionStateChangedListener = connectionStateChangedListener
        if (!startedConnection && !isConnected() && !isConnecting()) {
            startedConnection = true

            // mBleService is set asynchronously after binding, so calls made before that point do
            // nothing through the null-safe calls.
            val previousConnection = mServiceConnection
            // The new binding is requested before the previous one is released. The old binding is
            // unbound through the activity that made it, when that activity is still known.
            mServiceConnection = BleServiceConnection(activity)
            val gattServiceIntent = Intent(activity, BleService::class.java)
            if (mServiceConnection != null) {
                activity.bindService(gattServiceIntent, mServiceConnection!!, Context.BIND_AUTO_CREATE)
            }
            previousConnection?.let {
                try { (this.activity ?: activity).unbindService(it) } catch (e: IllegalArgumentException) { }
            }
            // Still registered from a link that closed without disconnect(), the receiver would
            // get every broadcast twice: each reply would send two commands.
            try { activity.unregisterReceiver(broadcastReceiver) } catch (e: IllegalArgumentException) { }
            activity.registerReceiver(broadcastReceiver, BleService.getIntentFilter())
            // The activity is stored last, so the unbind above still sees the previous activity.
            this@EdelBluetoothManager.activity = activity
            return true
        }
        return false
    }

    /**
     * Maps the class-style names used in firmwareData.json and in firmware relation entries to
     * device enums. Any name without a branch gives EdlDevice_None.
     */
    fun getDeviceFromClassName(className: String): EdlDevice_t {
        when (className) {
            "HeadPlus" -> {
                return EdlDevice_t.EdlDevice_HeadPlus
            }
            "HeadPlusPro" -> {
                return EdlDevice_t.EdlDevice_HeadPlusPro
            }
            "HeadPlusV2" -> {
                return EdlDevice_t.EdlDevice_HeadPlusV2
            }
            "HeadPlusProV2" -> {
                return EdlDevice_t.EdlDevice_HeadPlusProV2
            }
            "SlideModule" -> {
                return EdlDevice_t.EdlDevice_SlideModule
            }
            "SlideModuleV1" -> {
                return EdlDevice_t.EdlDevice_SlideModuleV1
            }
            "SlideModuleV3" -> {
                return EdlDevice_t.EdlDevice_SlideModuleV3
            }
            "HeadOne" -> {
                return EdlDevice_t.EdlDevice_HeadOne
            }
            "SliderOne" -> {
                return EdlDevice_t.EdlDevice_SliderOne
            }
            "SliderOnePro" -> {
                return EdlDevice_t.EdlDevice_SliderOnePro
            }
            "DollyOne" -> {
                return EdlDevice_t.EdlDevice_DollyOne
            }
            "DollyPlus" -> {
                return EdlDevice_t.EdlDevice_DollyPlus
            }
            "DollyPlusPro" -> {
                return EdlDevice_t.EdlDevice_DollyPlusPro
            }
            "JibOne" -> {
                return EdlDevice_t.EdlDevice_JibOne
            }
            "JibOneMk2" -> {
                return EdlDevice_t.EdlDevice_JibOne_Mk2
            }
            "Controller" -> {
                return EdlDevice_t.EdlDevice_Controller
            }
            "PanPro" -> {
                return EdlDevice_t.EdlDevice_PanModuleForJibOne
            }
            "FocusPlusPro" -> {
                return EdlDevice_t.EdlDevice_FocusPlusPro
            }

        }
        return EdlDevice_t.EdlDevice_None
    }

    /**
     * Maps advertised Bluetooth names to device enums. Several names share one enum, for example
     * "HeadMdlv2" and "HeadMdlv20" both give EdlDevice_HeadPlus. A null or unknown name gives
     * EdlDevice_None.
     */
    fun getDeviceFromAdvName(advName: String?): EdlDevice_t {
        when (advName) {
            "HeadMdlv20", "HeadMdlv2" -> {
                return EdlDevice_t.EdlDevice_HeadPlus
            }
            "HeadPlsPr", "HeadMdlPr" -> {
                return EdlDevice_t.EdlDevice_HeadPlusPro
            }
            "HeadPlsV2" -> {
                return EdlDevice_t.EdlDevice_HeadPlusV2
            }
            "HeadPlsPr2" -> {
                return EdlDevice_t.EdlDevice_HeadPlusProV2
            }
            "SldMdlV2" -> {
                return EdlDevice_t.EdlDevice_SlideModule
            }
            "SliderPlus" -> {
                return EdlDevice_t.EdlDevice_SlideModuleV1
            }
            "SldMdlV3" -> {
                return EdlDevice_t.EdlDevice_SlideModuleV3
            }
            "HeadOne" -> {
                return EdlDevice_t.EdlDevice_HeadOne
            }
            "SldrOne" -> {
                return EdlDevice_t.EdlDevice_SliderOne
            }
            "SldrOnePr" -> {
                return EdlDevice_t.EdlDevice_SliderOnePro
            }
            "DollyOne" -> {
                return EdlDevice_t.EdlDevice_DollyOne
            }
            "DollyPls" -> {
                return EdlDevice_t.EdlDevice_DollyPlus
            }
            "DollyPlsPr" -> {
                return EdlDevice_t.EdlDevice_DollyPlusPro
            }
            "JibONE" -> {
                return EdlDevice_t.EdlDevice_JibOne
            }
            "EdlCtrl" -> {
                return EdlDevice_t.EdlDevice_Controller
            }
            "PanPRO" -> {
                return EdlDevice_t.EdlDevice_PanModuleForJibOne
            }
            "FocusPlsPr" -> {
                return EdlDevice_t.EdlDevice_FocusPlusPro
            }

        }
        return EdlDevice_t.EdlDevice_None
    }

    fun startScanning(isAutomaticPair: Boolean) {
        // The flag is inverted before it goes to the service: an automatic pair passes false, and
        // a manual one passes true.
        mBleService?.startScanning(!isAutomaticPair)
    }

    /**
     * With replaceExisting, the first queued command of the same type takes the new payload and
     * keeps its place. For example, a queue holding MANUAL_SLIDE with payload p1 still holds one
     * MANUAL_SLIDE, now carrying p2, and the new object is not queued. A null command returns
     * false and changes nothing.
     */
    fun addCommand(command: EdelCommand?, replaceExisting: Boolean = false): Boolean {
        if(replaceExisting && command != null) {
            for(commandInQueue in commandQueue) {
                if(commandInQueue.type == command.type) {
                    commandInQueue.payload = command.payload
                    return true
                }
            }
        }

        if (command != null) {
            return commandQueue.add(command)
        }
        return false
    }

    /**
     * One step of the reply-driven loop. Each call sends at most one command. The next step comes
     * from onNotificationReceived or notificationHasBeenSetUp calling it again. When disconnected
     * it only logs, and the loop stays idle until another call.
     */
    fun processQueue() {
        if (isConnected()) {
            communicationLoopStopped = false;
            // One-shot commands always go first. Only an empty queue lets the next polling command
            // from updateCommands be sent.
            val command: EdelCommand? = if (commandQueue.isEmpty()) {
                // Use the update command
                updateCommands.next()
            } else {
                commandQueue.pop()
            }
            processCommand(command)
            // Recorded even when the command is null, so the next reply is then matched against no
            // command type.
            lastSendCommand = command
            // Both finish types are reported to the listener as FIRMWARE_FINISH as soon as they
            // are sent, without waiting for an answer.
            if (command?.type == EdelCommandType.FIRMWARE_FINISH || command?.type == EdelCommandType.IO_CTRL_FIRMWARE_FINISH) {
                notificationListener?.onNotificationReceived(
                    EdelCommandType.FIRMWARE_FINISH,
                    null,
                    mBleService?.getCurrentState()
                )
            }
        } else if (!isConnected()) {
            Log.d(TAG, "NOT CONNECTED")
        }
    }

    fun getQueueSize(): Int {
        return commandQueue.size
    }

    /**
     * Empties both queues and makes onNotificationReceived ignore everything that arrives. The
     * pending timeout is left in place. The next processQueue while connected clears the flag.
     */
    fun stopComminucationLoop() {
        commandQueue.clear()
        updateCommands.clear()
        communicationLoopStopped = true
    }

    /**
     * Empties both queues and cancels the pending timeout without setting the stop flag, so
     * replies are still handled. With both queues empty, the next processQueue has nothing to
     * send.
     */
    fun stopComminucationLoop2() {
        commandQueue.clear()
        updateCommands.clear()
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Schedules the write after the command's delayMs and arms a timeout for it. Nothing is sent
     * when disconnected or when the command is null.
     */
    private fun processCommand(command: EdelCommand?) {
        if (isConnected() && command != null) {
            Log.d(TAG, "Process Command: " + command.type.name)

            // IO-control commands, their finish command and the Wi-Fi channel change go to the
            // IO-control characteristic. Every other command goes to the device's main write
            // characteristic.
            val writeCharacteristic = if (command.type == EdelCommandType.IO_CTRL || command.type == EdelCommandType.IO_CTRL_FIRMWARE_FINISH || command.type == EdelCommandType.CHANGE_WIFI_CHANNEL) {
                connectedEdelDevice.IO_CTRL_CHARACTERISTIC_UUID
            } else {
                connectedEdelDevice.WRITE_CHARACTERISTIC_UUID
            }

            writeHandler.postDelayed(WriteCharacteristicTask(writeCharacteristic, command), command.delayMs)

            // Timeouts in milliseconds. Firmware, erase, page size, acknowledgement, pairing and
            // IO-control commands wait 30000, manual moves and the firmware start wait 300, the
            // Wi-Fi channel change waits 5000, and every other type waits 1000.
            val timeout = when {
                command.type == EdelCommandType.FIRMWARE || command.type == EdelCommandType.IO_CTRL || command.type == EdelCommandType.ACK || command.type == EdelCommandType.ERASE_MEMORY || command.type == EdelCommandType.CANBUS_PAIRING || command.type  == EdelCommandType.FIRMWARE_PAGE_SIZE-> {
                    30000
                }
                command.type == EdelCommandType.START_FIRMWARE_UPDATE || command.type == EdelCommandType.MANUAL_SLIDE || command.type == EdelCommandType.MANUAL_PAN_TILT -> {
                    300
                }
                command.type == EdelCommandType.CHANGE_WIFI_CHANNEL -> {
                    5000
                }
                else -> {
                    1000
                }
            }
            if(command.type != EdelCommandType.FIRMWARE_FINISH && command.type != EdelCommandType.IO_CTRL_FIRMWARE_FINISH) {
                // Finish commands get no timeout because processQueue reports them as done right
                // after sending. The write is posted after delayMs, so that delay is added to the
                // wait. For example, a default command with a 200 ms delay times out after 1200
                // ms. No answer in time sends the command again, or aborts the queue (see
                // CommandDispatchTask).
                timeoutHandler.postDelayed(CommandDispatchTask(command), timeout + command.delayMs)
            }
        }
    }

    /**
     * Switches the device to the chosen setup once the group is confirmed. It stops the status
     * polling, then queues a version request, the setup selection and one pan-module join for each
     * PanModuleForJibOne peer. addPeerDevice skips those peers, which is why they are added here.
     * Clearing the bundle at the end makes this run once per connection.
     */
    private fun jumpUserApplication(setup: EdlSetup_t) {
        updateCommands.remove(connectedEdelDevice.updateIOCtrlStatus())
        addCommand(connectedEdelDevice.getVersion(), false)
        addCommand(connectedEdelDevice.selectSetup(setup), false)
        wantedBundleConfiguration?.peerDevicesArray?.let { peerDevices ->
            for (device in peerDevices) {
                if (device.device == EdlDevice_t.EdlDevice_PanModuleForJibOne) {
                    addCommand(
                        connectedEdelDevice.addPanModuleToJibOne(
                            device.macAddrss, wantedBundleConfiguration!!.groupId
                        ), false
                    )
                }
            }
        }
        notificationListener?.onNotificationReceived(null, null, null)
        wantedBundleConfiguration = null
    }

    /**
     * True when the ESP firmware is below the device's minimum and the update was not skipped, or
     * when an ESP update is forced by the optional-update type or the force flag, even if skipped.
     * For example, a minimum of 1.4 and a reported 1.3 gives true; a reported 2.0 gives false.
     */
    private fun checkNeedEspUpdate(status: LibLornetecMoco_IoctlStatus_t): Boolean {
        return (!FirmwareFragment.updateSkipped &&
                (status.getEsp32FirmwareVersionMajor() < connectedEdelDevice.minimumBluetoothFirmwareVersionMajor
                        || (status.getEsp32FirmwareVersionMajor().toInt() == connectedEdelDevice.minimumBluetoothFirmwareVersionMajor
                        && status.getEsp32FirmwareVersionMinor() < connectedEdelDevice.minimumBluetoothFirmwareVersionMinor)
                        )
                || OptionalFirmwareUpdateFragment.updateType == "esp"
                || StaticVariables.forceHeadUpdate
                )
    }

    /**
     * Handles every characteristic notification. IO-control replies update the firmware and group
     * state. Replies on the main read characteristic are matched against lastSendCommand and
     * checked. Unless the app is in the background and scanning, each accepted reply ends by
     * calling processQueue, which keeps the loop moving.
     */
    private fun onNotificationReceived(dataIn: ByteArray?, uuidString: String?) {
        Log.d(TAG, "Notification Recieved")
        val data: ShortArray
        if (dataIn == null) {
            return
        }
        if (communicationLoopStopped) {
            return
        }
        // Each byte is sign-extended, so 0xFF becomes -1 and not 255; the parsing library and
        // controlChecksum receive these signed values.
        data = ShortArray(dataIn.size) { dataIn[it].toShort() }
        // The branch is chosen by comparing the UUID strings; for a device without an IO-control
        // characteristic this side never matches, and every reply takes the else branch.
        if (uuidString == connectedEdelDevice.IO_CTRL_READ_CHARACTERISTIC_UUID?.toString()) {
            timeoutCount = 0
            timeoutHandler.removeCallbacksAndMessages(null)
            // An unparseable reply still informs the listener and advances the queue, so the loop
            // does not stall on it.
            val responseType = try {
                libLornetecMoco.libLornetecMoco_responseTypeGet(data, intArrayOf(data.size))
            } catch (exception: IllegalArgumentException) {
                notificationListener?.onNotificationReceived(null, null, mBleService?.getCurrentState())
                processQueue()
                return
            }
            when (responseType) {
                LibLornetecMoco_Response_t.LibLornetecMoco_Response_IoctlStatus -> {
                    val status = LibLornetecMoco_IoctlStatus_t()
                    libLornetecMoco.libLornetecMoco_ioctlStatusParse(data, status)

                    // The reported ESP version is stored globally before any update decision, so
                    // other screens see it even when an update starts.
                    EdelStateManager.espMajorVersion = status.esp32FirmwareVersionMajor.toInt()
                    EdelStateManager.espMinorVersion = status.esp32FirmwareVersionMinor.toInt()

                    if (checkNeedEspUpdate(status)) {
                        notificationListener?.onNotificationReceived(
                            EdelCommandType.START_ESP32_FIRMWARE_UPDATE,
                            data,
                            mBleService?.getCurrentState()
                        )
                    } else {
                        wantedBundleConfiguration?.let { bundle ->
                            if (bundle.groupId == status.getGroupID() || BleService.isCanbusPairing) {
                                val peerDevicesFiltered = bundle.peerDevicesArray?.filter{ !excludeFromConnectionDevices.contains(it.device) }
                                if (peerDevicesFiltered == null || peerDevicesFiltered.isEmpty()) {
                                    jumpUserApplication(bundle.setup)
                                } else {
                                    // The peers are compared position by position with the group
                                    // members the device reports. For example, one filtered peer
                                    // SlideModule with config Slider matches only if
                                    // groupMember_dev[0] and groupMember_conf[0] give those same
                                    // values. Any mismatch waits for a later status reply.
                                    var needConnect = true
                                    var i = 0
                                    for (device in peerDevicesFiltered) {
                                        if (device.device != EdlDevice_t.swigToEnum(status.groupMember_dev[i].toInt()) || device.config != EdlConfig_t.swigToEnum(
                                                status.groupMember_conf[i].toInt()
                                            )
                                        ) {
                                            needConnect = false
                                        }
                                        i++
                                    }

                                    if (needConnect) {
                                        jumpUserApplication(bundle.setup)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
            // Sent after every IO-control reply, whatever its type, so the listener can refresh
            // with the current state.
            notificationListener?.onNotificationReceived(null, null, mBleService?.getCurrentState())
        } else {
            val commandAckType = lastSendCommand?.type
            // For devices other than OldSlideModule, outside the bootloader, the seventh byte of
            // the reply must hold the value expected for the command just sent. Otherwise the
            // notification is dropped without advancing the queue and the pending timeout stays
            // armed. Replies must therefore have at least seven bytes.
            if (connectedEdelDevice !is OldSlideModule && !FirmwareFragment.bootloaderActive) {
                if (commandAckType == EdelCommandType.ACK && data[6].toInt() != 1) {
                    return
                }
                if (commandAckType == EdelCommandType.START_FIRMWARE_UPDATE && data[6].toInt() != 1) {
                    return
                }
                if (commandAckType == EdelCommandType.FIRMWARE_PAGE_SIZE && data[6].toInt() != 5) {
                    return
                }
                if (commandAckType == EdelCommandType.ERASE_MEMORY && data[6].toInt() != 3) {
                    return
                }
                if (commandAckType == EdelCommandType.FIRMWARE && data[6].toInt() != 2) {
                    return
                }
                if (commandAckType == EdelCommandType.FIMRWARE_CHECKSUM && data[6].toInt() != 1) {
                    return
                }
                // While the device reports that pairing is still connecting, another info request
                // is queued, so the pairing state is polled until it changes; every pairing reply
                // goes to the listener.
                if (commandAckType == EdelCommandType.CANBUS_PAIRING) {
                    val canbusStatus = LibLornetecMoco_CabusInfo_t()
                    libLornetecMoco.libLornetecMoco_canbusInfoParse(data, canbusStatus)
                    if(canbusStatus.getCanbusPairState() == LibLornetecMoco_CanbusPairState_t.LibLornetecMoco_CanbusPairState_Connecting) {
                        addCommand(connectedEdelDevice.getCanbusInfo(), false)
                    }
                    notificationListener?.onNotificationReceived(EdelCommandType.CANBUS_PAIRING, data, mBleService?.getCurrentState())
                }
            }
            // For OldSlideModule these command types are accepted without a checksum check. Every
            // other reply must pass the current device's controlChecksum.
            val validChecksum: Boolean = if (connectedEdelDevice is OldSlideModule && (commandAckType == EdelCommandType.IO_CTRL
                || commandAckType == EdelCommandType.ACK
                || commandAckType == EdelCommandType.CANBUS_PAIRING
                || commandAckType == EdelCommandType.START_FIRMWARE_UPDATE
                || commandAckType == EdelCommandType.FIRMWARE_PAGE_SIZE
                || commandAckType == EdelCommandType.ERASE_MEMORY
                || commandAckType == EdelCommandType.FIRMWARE)
            ) {
                true
            } else {
                connectedEdelDevice.controlChecksum(data)
            }

            // Command failed, add it again to queue
            if (!FirmwareFragment.bootloaderActive && !validChecksum && lastSendCommand != null && !updateCommands.contains(lastSendCommand!!)) {
                commandQueue.addFirst(lastSendCommand)
                Log.e("cevap", "return1")
                processQueue()
                return
            }
            timeoutCount = 0
            timeoutHandler.removeCallbacksAndMessages(null)

            // Only accepted replies reach the listener with their data, after the timeout has been
            // cancelled.
            notificationListener?.onNotificationReceived(null, data, mBleService?.getCurrentState())
        }

        // In the background, a reply that arrives while the service is scanning ends the loop
        // here. Otherwise every handled notification leads straight to the next send.
        if(MainActivity.background) {
            if (mBleService?.getCurrentState() ==  BleService.State.SCANNING || mBleService?.getCurrentState() ==  BleService.State.AUTOMATIC_SCANNING) {
                return
            }
        }
        processQueue()
    }

    /**
     * Builds a readable byte list with signed values and a trailing separator. For example, bytes
     * 1 and -2 give "Data: 1, -2, ".
     */
    private fun printData(array: ByteArray): String {
        var data = "Data: "
        var i = 0
        while (i < array.size) {
            data = data + array[i].toString() + ", "
            i++
        }
        return data
    }

    /**
     * Maps advertised names to the class-style names used in the firmware data. "HeadMdlv2",
     * "HeadMdlPr", "SliderPlus" and any unknown or null name return an empty string.
     */
    fun getDeviceNameForAdvName(device: String?): String {
        when (device) {
            "HeadMdlv20" -> {
                return "HeadPlus"
            }
            "HeadPlsPr" -> {
                return "HeadPlusPro"
            }
            "HeadPlsV2" -> {
                return "HeadPlusV2"
            }
            "HeadPlsPr2" -> {
                return "HeadPlusProV2"
            }
            "SldMdlV2" -> {
                return "SlideModule"
            }
            "SldMdlV3" -> {
                return "SlideModuleV3"
            }
            "HeadOne" -> {
                return "HeadOne"
            }
            "SldrOne" -> {
                return "SliderOne"
            }
            "SldrOnePr" -> {
                return "SliderOnePro"
            }
            "DollyOne" -> {
                return "DollyOne"
            }
            "DollyPls" -> {
                return "DollyPlus"
            }
            "DollyPlsPr" -> {
                return "DollyPlusPro"
            }
            "JibONE" -> {
                return "JibOne"
            }
            "EdlCtrl" -> {
                return "Controller"
            }
            "PanPRO" -> {
                return "PanPro"
            }
            "FocusPlsPr" -> {
                return "FocusPlusPro"
            }

        }
        return ""
    }

    fun getUserManualsDeviceLinks(device: EdelDevice): String {
        // The is-checks run in order, so a device that passes several gets the first matching
        // address. HeadPlus and HeadPlusPro share one, as do DollyPlus and DollyPlusPro, and every
        // other device gets the general address.
        return when (device) {
            is SlideModuleV3 -> "https://videos.example/playlist/slide-module-v3"
            is SlideModule -> "https://videos.example/playlist/slide-module"
            is SliderOnePro -> "https://videos.example/playlist/slider-one-pro"
            is SliderOne -> "https://videos.example/watch/slider-one"
            is OldSlideModule -> "https://videos.example/watch/old-slide-module"
            is HeadOne -> "https://videos.example/playlist/head-one"
            is HeadPlus, is HeadPlusPro -> "https://videos.example/playlist/head-plus"
            is JibOne -> "https://videos.example/playlist/jib-one"
            is DollyOne -> "https://videos.example/playlist/dolly-one"
            is DollyPlus -> "https://videos.example/playlist/dolly-plus"
            is DollyPlusPro -> "https://videos.example/playlist/dolly-plus"
            else -> "https://manuals.example/pages/user-manuals"
        }
    }

    /**
     * The firmware limits come from the enum that getDeviceFromAdvName gives, while the class
     * comes from the exact advertised name. For example, "HeadMdlv2" gets HeadPlus firmware data
     * but becomes an OldHeadPlus.
     */
    fun getDevice(deviceName: String?): EdelDevice {
        // Names with no firmware entry keep zero minimum and expected versions.
        val device = getDeviceFromAdvName(deviceName)
        val firmwareDeviceEntry = firmwareMap[device]

        val initParams = EdelDeviceInitParams(0, 0, 0, 0, 0, 0, 0, 0, 0)
        if(firmwareDeviceEntry != null) {
            initParams.minimumBluetoothFirmwareVersionMajor = firmwareDeviceEntry.minimumEspMajor
            initParams.minimumBluetoothFirmwareVersionMinor = firmwareDeviceEntry.minimumEspMinor
            initParams.minimumDeviceFirmwareVersionMajor = firmwareDeviceEntry.minimumStmMajor
            initParams.minimumDeviceFirmwareVersionMinor = firmwareDeviceEntry.minimumStmMinor
            // Expected
            var firmwareEntry: FirmwareEntry
            // The last entry of each version list is taken as the expected firmware, so
            // firmwareData.json must list versions in rising order.
            if(firmwareDeviceEntry.versionsStm.isNotEmpty()) {
                firmwareEntry = firmwareDeviceEntry.versionsStm.last()

                initParams.expectedDeviceFirmwareVersionMajor = firmwareEntry.versionMajor
                initParams.expectedDeviceFirmwareVersionMinor = firmwareEntry.versionMinor
                initParams.expectedCrc32 = firmwareEntry.checksum.toInt()
            }

            if(firmwareDeviceEntry.versionsEsp.isNotEmpty()) {
                firmwareEntry = firmwareDeviceEntry.versionsEsp.last()

                initParams.expectedBluetoothFirmwareVersionMajor = firmwareEntry.versionMajor
                initParams.expectedBluetoothFirmwareVersionMinor = firmwareEntry.versionMinor
            }
        }

        // An unknown or null name gives a base EdelDevice carrying whatever params were found,
        // which for such names are all zero.
        when (deviceName) {
            "HeadMdlv20" -> {
                return HeadPlus(initParams)
            }
            "HeadPlsPr" -> {
                return HeadPlusPro(initParams)
            }
            "HeadPlsV2" -> {
                return HeadPlusV2(initParams)
            }
            "HeadPlsPr2" -> {
                return HeadPlusProV2(initParams)
            }
            "SldMdlV2" -> {
                return SlideModule(initParams)
            }
            "SldMdlV3" -> {
                return SlideModuleV3(initParams)
            }
            "HeadOne" -> {
                return HeadOne(initParams)
            }
            "SldrOne" -> {
                return SliderOne(initParams)
            }
            "SldrOnePr" -> {
                return SliderOnePro(initParams)
            }
            "DollyOne" -> {
                return DollyOne(initParams)
            }
            "DollyPls" -> {
                return DollyPlus(initParams)
            }
            "DollyPlsPr" -> {
                return DollyPlusPro(initParams)
            }
            "HeadMdlv2" -> {
                return OldHeadPlus(initParams)
            }
            "HeadMdlPr" -> {
                return OldHeadPlusPro(initParams)
            }
            "SliderPlus" -> {
                return OldSlideModule(initParams)
            }
            "JibONE" -> {
                return JibOne(initParams)
            }
            "EdlCtrl" -> {
                return Controller(initParams)
            }
            "PanPRO" -> {
                return PanPro(initParams)
            }
            "FocusPlsPr" -> {
                return FocusPlusPro(initParams)
            }

        }
        return EdelDevice(initParams)
    }

    /**
     * Returns the display name. HeadOne is the only device whose name depends on isTilted, and any
     * device without a branch gives "N/A".
     */
    fun getDeviceFormalName(edlDevice: EdlDevice_t, isTilted: Boolean): String {

        when (edlDevice) {
            EdlDevice_t.EdlDevice_HeadPlus -> {
                return "HeadPLUS"
            }
            EdlDevice_t.EdlDevice_HeadPlusPro -> {
                return "HeadPLUS PRO"
            }
            EdlDevice_t.EdlDevice_HeadPlusV2 -> {
                return "HeadPLUS v2"
            }
            EdlDevice_t.EdlDevice_HeadPlusProV2 -> {
                return "HeadPLUS v2 PRO"
            }
            EdlDevice_t.EdlDevice_SlideModuleV3 -> {
                return "Slide Module v3"
            }
            EdlDevice_t.EdlDevice_SlideModule -> {
                return "Slide Module v2"
            }
            EdlDevice_t.EdlDevice_SlideModuleV1 -> {
                return "Slide Module v1"
            }
            EdlDevice_t.EdlDevice_HeadOne -> {
                val tilt = isTilted
                if(tilt) {
                    return "HeadONE (TILT)"
                } else {
                    return "HeadONE (PAN)"
                }
            }
            EdlDevice_t.EdlDevice_SliderOne -> {
                return "SliderONE"
            }
            EdlDevice_t.EdlDevice_SliderOnePro -> {
                return "SliderONE PRO"
            }
            EdlDevice_t.EdlDevice_DollyOne -> {
                return "DollyONE"
            }
            EdlDevice_t.EdlDevice_DollyPlus -> {
                return "DollyPLUS"
            }
            EdlDevice_t.EdlDevice_DollyPlusPro -> {
                return "DollyPLUS PRO"
            }
            EdlDevice_t.EdlDevice_JibOne -> {
                return "JibONE"
            }
            EdlDevice_t.EdlDevice_Controller -> {
                return "Controller"
            }
            EdlDevice_t.EdlDevice_PanModuleForJibOne -> {
                return "Pan PRO"
            }
            EdlDevice_t.EdlDevice_FocusPlusPro -> {
                return "FocusPLUS PRO"
            }
            else -> {}

        }
        return "N/A"
    }

    fun getDeviceModeConfiguration(scanRecord: EdelScanRecord): EdlSetup_t {
        // getEdelAdvData always returns an object, so this gives the parsed setup, or
        // EdlSetup_None for a record without service data.
        val data = getEdelAdvData(scanRecord)
        data?.let {
            return data.setup
        }
        return EdlSetup_t.EdlSetup_None
    }

    fun getDeviceIsController(scanRecord: EdelScanRecord): Boolean {
        return scanRecord.bluetoothDevice.name == "EdlCtrl"
    }

    fun getDeviceGroupId(scanRecord: EdelScanRecord): Int {
        // Gives 0xFFFF for a record without service data, since that is the default getEdelAdvData
        // sets.
        return getEdelAdvData(scanRecord).groupId
    }

    fun getDeviceCanbusActive(scanRecord: EdelScanRecord): Boolean {
        // True only when the advertised pairing flag equals 1.
        return getEdelAdvData(scanRecord)?.canbusPairingActive?.toInt() == 1
    }

    fun getCanbusActive(): Boolean {
        if (BleService.isCanbusPairing != null) {
            return BleService.isCanbusPairing
        }
        return false
    }

    fun getDeviceMacAddress(scanRecord: EdelScanRecord): ShortArray {
        return getEdelAdvData(scanRecord).mac
    }

    fun getDeviceWifiChannel(scanRecord: EdelScanRecord): Int {
        return getEdelAdvData(scanRecord).wifiChannel.toInt()
    }

    /**
     * The same 19 advertised names that getDevice turns into a specific device class.
     */
    fun getAllEdelDevicesAdvNames(): Array<String> {
        return arrayOf(
            "HeadMdlv20",
            "HeadPlsPr",
            "HeadMdlv2",
            "HeadMdlPr",
            "SldMdlV2",
            "SliderPlus",
            "SldrOne",
            "SldrOnePr",
            "DollyOne",
            "DollyPls",
            "DollyPlsPr",
            "HeadOne",
            "JibONE",
            "EdlCtrl",
            "SldMdlV3",
            "PanPRO",
            "FocusPlsPr",
            "HeadPlsV2",
            "HeadPlsPr2",
        )
    }

    /**
     * Parses the service data stored under the fixed UUID. Without it, returns defaults: setup
     * None, no tilt, no old slide module, channel 0, both minor versions 255, group 0xFFFF and
     * pairing off. The callers treat such a record as ungrouped.
     */
    fun getEdelAdvData(scanRecord: EdelScanRecord): LibLornetecMoco_AdvData_t {
        val serviceData = scanRecord.serviceData
        if (serviceData != null) {
            val data = serviceData[ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB")]
            if(data != null) {
                val output = LibLornetecMoco_AdvData_t()
                val shortData = ShortArray(data.size) { data[it].toShort() }
                libLornetecMoco.libLornetecMoco_advParse(shortData, output)
                return output
            }
        }
        val output = LibLornetecMoco_AdvData_t()
        output.setup = EdlSetup_t.EdlSetup_None
        output.setIsTilted(0)
        output.setOldSlideModuleConnected(0)
        output.setWifiChannel(0)
        output.setDevice_fwVersionMinor(255)
        output.setEsp32_fwVersionMinor(255)
        output.setGroupId(0xFFFF)
        output.setCanbusPairingActive(0)
        return output
    }

    fun getDeviceType(scanRecord: EdelScanRecord): EdlDevice_t {
        return getDeviceFromAdvName(scanRecord.bluetoothDevice.name)
    }

    /**
     * Returns the only record in the group whose setup is neither GroupMember nor None. For
     * example, two such records in group 12 give null, just as no such record does.
     */
    fun getMasterDeviceFromGroupID(scanRecords: List<EdelScanRecord>, groupID: Int): EdelScanRecord? {
        val filteredRecords = scanRecords
            .filter { getDeviceGroupId(it) == groupID }
            .filter { getDeviceModeConfiguration(it) != EdlSetup_t.EdlSetup_GroupMember && getDeviceModeConfiguration(it) != EdlSetup_t.EdlSetup_None }

        return if(filteredRecords.size == 1) {
            filteredRecords[0]
        } else {
            null
        }

    }

    /**
     * Derives the config that a peer will have in a bundle from its device type. A HeadOne becomes
     * TiltOnly or PanOnly from its advertised flag, and every type without a specific config, or a
     * null record, gives EdlConfig_None.
     */
    fun getConfigFromDevice(deviceRecord: EdelScanRecord?): EdlConfig_t {
        if(deviceRecord != null) {
            return when(getDeviceType(deviceRecord)) {
                EdlDevice_t.EdlDevice_None -> EdlConfig_t.EdlConfig_None
                EdlDevice_t.EdlDevice_HeadPlus, EdlDevice_t.EdlDevice_HeadPlusPro -> EdlConfig_t.EdlConfig_PanTilt
                EdlDevice_t.EdlDevice_SlideModule, EdlDevice_t.EdlDevice_SliderOnePro, EdlDevice_t.EdlDevice_SliderOne, EdlDevice_t.EdlDevice_SlideModuleV3 -> EdlConfig_t.EdlConfig_Slider
                EdlDevice_t.EdlDevice_HeadOne -> {
                    if (getEdelAdvData(deviceRecord)?.isTilted!!.toInt() == 1) {
                        EdlConfig_t.EdlConfig_TiltOnly
                    } else {
                        EdlConfig_t.EdlConfig_PanOnly
                    }
                }

                EdlDevice_t.EdlDevice_DollyOne, EdlDevice_t.EdlDevice_DollyPlus, EdlDevice_t.EdlDevice_DollyPlusPro -> EdlConfig_t.EdlConfig_Dolly
                EdlDevice_t.EdlDevice_JibOne -> EdlConfig_t.EdlConfig_Jib
                EdlDevice_t.EdlDevice_JibOne_Mk2, EdlDevice_t.EdlDevice_Controller, EdlDevice_t.EdlDevice_PanModuleForJibOne, EdlDevice_t.EdlDevice_FocusPlusPro -> EdlConfig_t.EdlConfig_None
                EdlDevice_t.EdlDevice_HeadPlusV2, EdlDevice_t.EdlDevice_HeadPlusProV2 -> EdlConfig_t.EdlConfig_None
                else -> EdlConfig_t.EdlConfig_None
            }
        } else {
            return EdlConfig_t.EdlConfig_None
        }
    }

    /**
     * Looks up the setup for this device alone by using a one-element set as the key. The tilt and
     * slide-module flags are taken as advertised for any type, so they must match how the
     * connection data lists that device.
     */
    fun getSingleSetupFromDevice(deviceRecord: EdelScanRecord?): EdlSetup_t {
        if(deviceRecord != null) {

            val output: EdlSetup_t
            val data = getEdelAdvData(deviceRecord)
            val device = getDeviceType(deviceRecord)
            val edelDeviceEntry = EdelDeviceEntry(device, data.isTilted == 1.toShort(), data.oldSlideModuleConnected == 1.toShort())
            val connectionObject = connectionMap[hashSetOf(edelDeviceEntry)]

            if (connectionObject != null) {
                val setup = connectionObject.setup
                output = setup?: EdlSetup_t.EdlSetup_None
            } else {
                output = EdlSetup_t.EdlSetup_None
            }

            return output
        } else {
            return EdlSetup_t.EdlSetup_None
        }
    }


    fun checkScanRecordsAndConnect(scanRecordSet: Set<EdelScanRecord>) {
        mBleService?.checkScanRecordsAndConnect(scanRecordSet)
    }

    /**
     * Any record connected by CAN bus makes the bundle valid. Otherwise the group must have
     * exactly one master record.
     */
    fun checkIsValidBundle(bundleId: Int, scanRecords: List<EdelScanRecord>): Boolean {
        var canbusCount = scanRecords.filter { it.isConnectedByCanBus }.size
        if (canbusCount > 0) {
            return true
        }

        return getMasterDeviceFromGroupID(scanRecords, bundleId) != null
    }

    /**
     * Chooses which scanned record to connect to and returns it with a code. The code is 1 when
     * CAN bus and non-CAN devices are mixed, when several old head masters are found, when two
     * records give equal entries, or when no connection entry fits. It is 0 when a device is
     * booting up, and also for the grouped and table-matched results. It is 2 for a single old
     * head master. The result is also used to set wantedBundleConfiguration.
     */
    fun checkIsConnectable(scanRecords: Set<EdelScanRecord>, isAutomaticPair: Boolean): Pair<EdelScanRecord?, Int> {
        var connectDeviceCount = 0
        var connectDeviceIsMasterCount = 0
        var connectDeviceIsPanModuleCount = 0
        var connectDevice: EdelScanRecord? = null
        var connectDeviceBootingUp: EdelScanRecord? = null
        var connectDeviceFirmwareError: EdelScanRecord? = null
        var connectDeviceSlideModule: EdelScanRecord? = null
        var connectDeviceJib: EdelScanRecord? = null

        val canbusDevices = scanRecords.filter { getDeviceCanbusActive(it) }
        if (canbusDevices.isNotEmpty()) {
            val notCanbusDevices = scanRecords.filter { !getDeviceCanbusActive(it) }
            if (notCanbusDevices.isNotEmpty()) {
                return Pair(null, 1)
            }
        }
        for (record in scanRecords) {
            // A single booting-up record returns code 0 with no device, so the caller waits for it
            // to finish booting before deciding.
            if (getDeviceModeConfiguration(record) == EdlSetup_t.EdlSetup_BootingUp) {
                connectDeviceCount++
                connectDeviceBootingUp = record
            } else {
                if (getDeviceModeConfiguration(record) == EdlSetup_t.EdlSetup_FirmwareError) {
                    connectDeviceFirmwareError = record
                }

                // Old head modules advertising "HeadMdlv2" or "HeadMdlPr" are connected directly
                // as masters when exactly one is present, without any table lookup.
                if (record.bluetoothDevice.name == "HeadMdlv2") {
                    connectDeviceIsMasterCount++
                    connectDevice = record
                } else if (record.bluetoothDevice.name == "HeadMdlPr") {
                    connectDeviceIsMasterCount++
                    connectDevice = record
                }

                if (record.bluetoothDevice.name == "SliderPlus") {
                    connectDeviceSlideModule = record
                }

                if (record.bluetoothDevice.name == "JibONE") {
                    connectDeviceJib = record
                }
            }
        }

        if (connectDeviceCount > 0) {
            return Pair(null, 0);
        }

        if (connectDeviceIsMasterCount == 1) {
            return Pair(connectDevice, 2);
        }

        if (connectDeviceIsMasterCount > 1) {
            return Pair(null, 1);
        }

        if (connectDeviceIsPanModuleCount == 1) {
            if (!(scanRecords.size == 1 || isAutomaticPair)) {
                return Pair(null, 3);
            }

            wantedBundleConfiguration = EdelConfigurationBundle(0xFFFF, EdlSetup_t.EdlSetup_None, null)
            return Pair(connectDeviceBootingUp, 0);
        }

        // Records are sorted by signal strength, and the strongest one decides whether the scan is
        // treated as an existing group. The set must not be empty at this point, or indexing [0]
        // throws.
        val sortedBootedDevices = scanRecords.sortedWith(RssiDescendingComparator())

        val groupId = getDeviceGroupId(sortedBootedDevices[0])
        if (groupId != 0xFFFF) {
            getMasterDeviceFromGroupID(sortedBootedDevices, groupId)?.let{
                val deviceSetup = getDeviceModeConfiguration(it)
                wantedBundleConfiguration = EdelConfigurationBundle(groupId, deviceSetup, null)
                return Pair(it, 0)
            }
            // A grouped scan without a single master returns no device with code 0 and sets no
            // bundle.
            return Pair(null, 0)
        }

        val sortedUnGroupedDevices = sortedBootedDevices.filter { getDeviceGroupId(it) == 0xFFFF }
        val tupleArray = ArrayList<EdelDeviceEntry>()
        for (record in sortedUnGroupedDevices) {
            val data = getEdelAdvData(record)
            val device = getDeviceType(record)
            // Tilt counts only for HeadOne and the slide-module flag only for HeadPlus and
            // HeadPlusPro, so these keys fit the way loadConnectionData lists devices.
            val tilt = device == EdlDevice_t.EdlDevice_HeadOne && data!!.isTilted?.toInt() == 1
            val slideModuleConnected = if(device == EdlDevice_t.EdlDevice_HeadPlus || device == EdlDevice_t.EdlDevice_HeadPlusPro) {
                data!!.oldSlideModuleConnected?.toInt() == 1
            } else {
                false
            }
            val entry = EdelDeviceEntry(device, tilt, slideModuleConnected)
            // Two records with equal entries cannot both fit a connection set, so the scan is
            // rejected with code 1.
            if(tupleArray.contains(entry)) {
                return Pair(null, 1)
            }
            tupleArray.add(entry)
        }

        val device_tuple = tupleArray.toSet()
        connectionMap[device_tuple]?.let {
            // Seconds since the epoch modulo 32768, so the id lies in 0..32767 and never equals
            // 0xFFFF. For example, 1000000 seconds gives 1000000 - 30 * 32768 = 16960.
            val generatedGroupId = ((System.currentTimeMillis() / 1000) % 32768).toInt()
            val checkFirmwares = checkFirmwares(sortedUnGroupedDevices)
            // A record with outdated firmware takes priority: it is connected alone with its
            // single-device setup, and the update type is set to "esp" or "stm" depending on which
            // check failed.
            if(checkFirmwares.second != null) {
                val deviceSetup: EdlSetup_t = getSingleSetupFromDevice(checkFirmwares.second)
                wantedBundleConfiguration = EdelConfigurationBundle(generatedGroupId, deviceSetup, null)
                if(checkFirmwares.first) {
                    OptionalFirmwareUpdateFragment.updateType = "esp"
                } else {
                    OptionalFirmwareUpdateFragment.updateType = "stm"
                }
                return Pair(checkFirmwares.second, 0)
            }


            // A non-empty pan-pro pairing type chooses the master by name, "PanPRO" for
            // "pair_as_head" and "JibONE" otherwise. If no record has that name, the device
            // returned is null.
            if(ManualConnectionFragment.panProPairingType != "") {
                var masterDevice: EdelScanRecord? = null
                val peerDevices = ArrayList<EdelSingleBundle>()
                for (record in sortedUnGroupedDevices) {
                    if(record.bluetoothDevice.name == if (ManualConnectionFragment.panProPairingType == "pair_as_head") "PanPRO" else "JibONE") {
                        masterDevice = record
                    } else {
                        peerDevices.add(EdelSingleBundle(getDeviceMacAddress(record), getDeviceType(record), getConfigFromDevice(record)))
                    }
                }

                val configuration: EdlSetup_t = if (ManualConnectionFragment.panProPairingType == "pair_as_head") {
                    EdlSetup_t.EdlSetup_PanAndJib
                } else {
                    EdlSetup_t.EdlSetup_JibPlusOnly
                }

                wantedBundleConfiguration = EdelConfigurationBundle(generatedGroupId, configuration, if(peerDevices.isEmpty()) null else peerDevices.toTypedArray())
                return Pair(masterDevice, 0)
            } else {
                // The master is the record whose entry hash equals the one stored for the
                // connection entry. For example, with inputs [HeadPlus, SlideModule] and records
                // sorted [SlideModule, HeadPlus], the master moves from index 0 to index 1 and the
                // SlideModule becomes the only peer. The strongest record is kept when no hash
                // matches.
                var masterDevice = sortedUnGroupedDevices[0]
                for ((index, entry) in tupleArray.withIndex()) {
                    if(entry.hashCode() == it.masterEntryHash) {
                        masterDevice = sortedUnGroupedDevices[index]
                    }
                }

                val peerDevices = ArrayList<EdelSingleBundle>()
                for (record in sortedUnGroupedDevices) {
                    if (record != masterDevice) peerDevices.add(EdelSingleBundle(getDeviceMacAddress(record), getDeviceType(record), getConfigFromDevice(record)))
                }
                wantedBundleConfiguration = EdelConfigurationBundle(generatedGroupId, it.setup, if(peerDevices.isEmpty()) null else peerDevices.toTypedArray())
                return Pair(masterDevice, 0)
            }

        }


        return Pair(null, 1)
    }
    /**
     * Returns the first relation entry whose device name maps to the wanted enum. With no match it
     * returns an entry with zero minimums, which passes the compatibility checks in
     * checkFirmwares.
     */
    private fun findFirmwareRelationEntryByDevice(firmwareEntryArray: Array<FirmwareRelationEntry>, wantedDevice: EdlDevice_t) : FirmwareRelationEntry {
        for (firmwareRelationEntry in firmwareEntryArray) {
            if(getDeviceFromClassName(firmwareRelationEntry.device) == wantedDevice) {
                return firmwareRelationEntry
            }
        }
        return FirmwareRelationEntry("notUSed", 0, 0)
    }

    /**
     * An exact version match wins. Otherwise an entry is taken when the target is above it in
     * major or minor and it is above the current pick in major or minor. For example, with minors
     * 3, 5 and 8 and target 6, the pick moves 3 then 5, skips 8, and returns 5. With no candidate
     * it returns null.
     */
    private fun findExactOrClosestFirmwareEntry(firmwareEntryArray: Array<FirmwareEntry>, targetVersionMajor: Int, targetVersionMinor: Int): FirmwareEntry? {
        firmwareEntryArray.firstOrNull { obj ->
            // filter for first obj matching the predicate
            obj.versionMajor == targetVersionMajor && obj.versionMinor == targetVersionMinor
        } ?.let { return it }

        var closestFirmware: FirmwareEntry? = null
        for (firmwareEntry in firmwareEntryArray) {
            if( (targetVersionMajor > firmwareEntry.versionMajor || targetVersionMinor > firmwareEntry.versionMinor) &&
                (firmwareEntry.versionMajor > closestFirmware?.versionMajor ?: 0 || firmwareEntry.versionMinor > closestFirmware?.versionMinor ?: 0) ) {
                //calculate if is older with target device
                closestFirmware = firmwareEntry
            }
        }
        return closestFirmware
    }

    /**
     * Returns the first record needing an update, with true for ESP and false for device firmware.
     * The record's own minimums are checked first, then its version against the compatibility
     * ranges of the releases that the other records run. Every device must have a firmwareMap
     * entry, or the non-null assertion throws. Pair(false, null) means every record passed.
     */
    private fun checkFirmwares(connectDeviceList: List<EdelScanRecord>): Pair<Boolean, EdelScanRecord?> {
        for (record in connectDeviceList) {
            val data = getEdelAdvData(record)
            val device = getDeviceType(record)
            val firmwareData = firmwareMap[device]!!

            val stmMinor = data.device_fwVersionMinor.toInt()
            val espMinor = data.esp32_fwVersionMinor.toInt()

            val minimumStmMinor = firmwareData.minimumStmMinor
            val minimumStmMajor = firmwareData.minimumStmMajor
            val minimumEspMinor = firmwareData.minimumEspMinor
            val minimumEspMajor = firmwareData.minimumEspMajor

            if(minimumStmMajor > 0 || stmMinor < minimumStmMinor) {
                return Pair(false, record)
            }
            if(minimumEspMajor > 0 || espMinor < minimumEspMinor) {
                return Pair(true, record)
            }

            //run compatibility check against every device of the bundle
            for (otherRecord in connectDeviceList) {
                val otherData = getEdelAdvData(otherRecord)
                val otherDevice = getDeviceType(otherRecord)
                val otherFirmwareData = firmwareMap[otherDevice]!!

                val otherStmMinor = otherData.device_fwVersionMinor.toInt()
                val otherEspMinor = otherData.esp32_fwVersionMinor.toInt()

                // Only minor versions are advertised, so releases are looked up with major 0.
                val firmwareEntryStm = findExactOrClosestFirmwareEntry(otherFirmwareData.versionsStm, 0, otherStmMinor)

                if (firmwareEntryStm != null) {
                    val compatibleFirmwareDeviceEntryStm = findFirmwareRelationEntryByDevice(
                        firmwareEntryStm.compatibleFirmwares,
                        device
                    )
                    if (compatibleFirmwareDeviceEntryStm.minimumCompatibleMajor > 0 || stmMinor < compatibleFirmwareDeviceEntryStm.minimumCompatibleMinor) {
                        return Pair(false, record)
                    }
                }
                val firmwareEntryEsp = findExactOrClosestFirmwareEntry(otherFirmwareData.versionsEsp, 0, otherEspMinor)

                if (firmwareEntryEsp != null) {
                    val compatibleFirmwareDeviceEntryEsp = findFirmwareRelationEntryByDevice(
                        firmwareEntryEsp.compatibleFirmwares,
                        device
                    )
                    if (compatibleFirmwareDeviceEntryEsp.minimumCompatibleMajor > 0 || espMinor < compatibleFirmwareDeviceEntryEsp.minimumCompatibleMinor) {
                        return Pair(true, record)
                    }
                }
            }
        }

        return Pair(false, null)
    }

    /**
     * Stored as a string under "groupId"; a null preferences object stores nothing.
     */
    private fun saveGroupId(prefs: SharedPreferences?, groupId: Int) {
        if (prefs != null) {
            val edit = prefs.edit()
            edit.putString("groupId", groupId.toString())
            edit.apply()
        }
    }


    fun isConnected(): Boolean {
        // Only the service's CONNECTED state counts; with no bound service this is false.
        return mBleService?.getCurrentState() === BleService.State.CONNECTED
    }

    fun isConnecting(): Boolean {
        return mBleService?.getCurrentState() === BleService.State.CONNECTING
    }

    private fun onConnected() {
        Log.d(TAG, "Connected to device")
    }

    private fun onWriteSuccess(commandType: EdelCommandType) {
        Log.d(TAG, "Written with success " + commandType.toString())
    }

    private fun onWriteFailure(t: Throwable) {
        Log.d(TAG, "Write error: $t")
    }

    /**
     * Closes the link and starts automatic scanning again.
     */
    private fun onNotificationSetupFailure() {
        Log.d(TAG, "Notifications error")
        close()
        startScanning(true);
    }

    /**
     * Tears down the connection for the given activity. Unregister and unbind share one try block,
     * so a failing unregister also skips the unbind. The exception is printed and the rest of the
     * teardown still runs. Listeners then get DESTROYED with the state from the service, which is
     * read before mBleService is cleared.
     */
    fun disconnect(activity: AppCompatActivity) {
        try {
            activity.unregisterReceiver(broadcastReceiver)
            mServiceConnection?.let {
                activity.unbindService(it)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        startedConnection = false
        timeoutHandler.removeCallbacksAndMessages(null)
        connectionStateChangedListener?.onConnectionChanged(EdelConnectionState.DESTROYED, mBleService?.getCurrentState())
        wantedBundleConfiguration = null
        mBleService = null
        SelectLensFragment.selectedLens = null
    }

    /**
     * Closes the GATT link through the service without unbinding it; the receiver stays
     * registered.
     */
    fun close() {
        mBleService?.close()
    }

    /**
     * Starts the command exchange once notifications work. It clears old work, queues a Wi-Fi
     * channel change if one was requested, then either selects the setup directly for
     * OldSlideModule or starts status polling and queues pairing commands from the wanted bundle.
     * In the background the queue is filled but not started.
     */
    private fun notificationHasBeenSetUp() {
        Log.d(TAG, "Notifications has been set up")
        timeoutHandler.removeCallbacksAndMessages(null)
        commandQueue.clear()
        updateCommands.clear()

        //if there is changing wifi channel request
        if(ManualConnectionFragment.activeChangeForWifiChannel != -1) {
            addCommand(connectedEdelDevice.setWifiChannel(ManualConnectionFragment.activeChangeForWifiChannel), false)
        }

        if (connectedEdelDevice is OldSlideModule) {
            notificationListener?.onNotificationReceived(null, null, null)
            wantedBundleConfiguration?.let {
                addCommand(connectedEdelDevice.selectSetup(it.setup), false)
            }
        } else {
            updateCommands.add(connectedEdelDevice.updateIOCtrlStatus())
            wantedBundleConfiguration?.let {
                val peerDevices = it.peerDevicesArray
                val peerDevicesFiltered = peerDevices?.filter { peerDevice -> !excludeFromConnectionDevices.contains(peerDevice.device) }
                if (peerDevicesFiltered == null || peerDevicesFiltered.isEmpty()) {
                    // With no peers to add, the device either joins CAN bus auto-pairing or takes
                    // the bundle's group id as its own. With peers, one addPeerDevice per peer is
                    // queued, each with the same group id.
                    if(BleService.isCanbusPairing) {
                        addCommand(connectedEdelDevice.canbusAutoPair(), false)
                    } else {
                        addCommand(connectedEdelDevice.setSelfGroupID(it.groupId), false)
                    }
                } else {
                    for (device in peerDevicesFiltered) {
                        addCommand(connectedEdelDevice.addPeerDevice(device.macAddrss, device.device, device.config, it.groupId), false)
                    }
                }
            }
        }

        if(!MainActivity.background) {
            processQueue()
        }

        activity?.let { currentActivity ->
            val reconnectPrefs: SharedPreferences = currentActivity.getSharedPreferences("Reconnect", Context.MODE_PRIVATE)
            val sessionPrefs: SharedPreferences = currentActivity.getSharedPreferences("SESSIONPREF", Context.MODE_PRIVATE)
            val groupIdPref = reconnectPrefs.getString("groupId", null)

            wantedBundleConfiguration?.let { bundle ->

                val calendar = Calendar.getInstance()
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] + 1

                val groupId =
                    bundle.groupId.toString()

                // The session id joins the device id, the current year, the current month without
                // zero padding, and the group id. For example, month 3 adds "3" and month 11 adds
                // "11", so the ids are not all the same length.
                checkSession(
                    bundle,
                    groupId,
                    String.format("%s%d%d%s", (currentActivity as MainActivity).getDeviceId(currentActivity.applicationContext), year, month, bundle.groupId.toString())
                )
                saveGroupId(reconnectPrefs, bundle.groupId)
            }
        }
    }

    /**
     * Sends an asynchronous GET on OkHttp's worker threads, with the session id as a query
     * parameter. SessionCallback receives the result, so nothing here waits for it.
     */
    fun checkSession(bundle: EdelConfigurationBundle, groupId: String, sessionId: String) {
        val request = Request.Builder()
            .url(String.format(Utils.BASE_URL + "session/checkSession?sessionId=%s", sessionId))
            .method("GET", null)
            .build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(SessionCallback(bundle, groupId))
    }

    /**
     * Maps numeric device codes to display names. Code 14 and any code not listed give "NaN".
     */
    fun getDeviceName(device: Int): String? {
        return when (device) {
            0 ->
                return "Slide Module V2"
            1 ->
                return "HeadPlus"
            2 ->
                return "HeadPlusPRO"
            3 ->
                return "HeadOne"
            4 ->
                return "SurfaceOne"
            5 ->
                return "DollyPlus"
            6 ->
                return "SliderOnePro"
            7 ->
                return "SliderOne"
            8 ->
                return "DollyOne"
            9 ->
                return "DollyPlusPro"
            10 ->
                return "JibONE"
            11 ->
                return "Controller"
            12 ->
                return "Slide Module V3"
            13 ->
                return "Pan PRO"
            15 ->
                return "FocusPlusPro"
            16 -> return "HeadPlus V2"
            17 -> return "HeadPlusPro V2"
            else ->
                "NaN"
        }
    }
    /**
     * Equality and hash cover all three fields, which is what makes these entries usable as set
     * keys in connectionMap and as the master hash. The fields are var, so an entry must not
     * change after it has been put in a set.
     */
    data class EdelDeviceEntry(var device: EdlDevice_t, var isTilted: Boolean, var isOldSlideModuleConnected: Boolean)
    /**
     * masterEntryHash is the data-class hash of the first input device listed for the connection
     * entry.
     */
    data class OutputConfigurationData(val setup: EdlSetup_t, val masterEntryHash: Int)
    data class FeatureMinimumVersions(var feature: Int, var firmwareVersions: ArrayList<FirmwareVersions>)
    data class FirmwareVersions(var device: String,
                                var minimumEspMajor: Int,
                                var minimumEspMinor: Int,
                                var minimumStmMajor: Int,
                                var minimumStmMinor: Int,
    )

    /**
     * Keys are whole sets of device entries, so a lookup matches only when exactly the same
     * devices, with the same flags, are present.
     */
    private val connectionMap = HashMap<Set<EdelDeviceEntry>, OutputConfigurationData>()
    val firmwareMap = HashMap<EdlDevice_t, FirmwareDeviceEntry>()
    /**
     * Peers of these types are left out of addPeerDevice commands and of the group-member
     * comparison; pan modules are added separately in jumpUserApplication.
     */
    private val excludeFromConnectionDevices: Array<EdlDevice_t> = arrayOf(
        EdlDevice_t.EdlDevice_SlideModuleV1,
        EdlDevice_t.EdlDevice_PanModuleForJibOne,
    )
    /**
     * Filled by loadConnectionData from FeatureMinimumVersions; each call appends its entries
     * again.
     */
    var featureMinimumVersions: ArrayList<FeatureMinimumVersions> = ArrayList()
}
