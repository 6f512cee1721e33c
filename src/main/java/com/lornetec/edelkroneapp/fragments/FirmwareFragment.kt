package com.lornetec.edelkroneapp.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornetec.edelkroneapp.EdelStateManager
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.bluetooth.EdelBluetoothManager
import com.lornetec.edelkroneapp.bluetooth.EdelCommand
import com.lornetec.edelkroneapp.device.EdelDevice
import com.lornetec.edelkroneapp.util.Utils
import java.io.IOException
import java.util.Locale

/**
 * Required firmware update over BLE. Three routes, chosen when a start button is pressed:
 * - "esp": the radio (ESP32) image, in IO-ctrl frames (screen opened with isEspUpdate).
 * - "stm": the main chip image, through the running firmware (firmwareUpdate, retried by
 *   FirmwareStmTimer).
 * - "bootloader": the main chip image after a reset into its bootloader, chosen once
 *   FirmwareStmTimer has set bootloader.
 * Every route queues all of its frames at once; EdelBluetoothManager sends them one per reply
 * (checking reply byte [6] unless bootloaderActive), and refresh() follows the queue size.
 */
class FirmwareFragment : EdelFragment() {

    /**
     * Shared across instances; BleService.close resets them through the Companion setters.
     */
    companion object {
        /** While true the manager skips the ack-byte and checksum checks of replies. */
        var bootloaderActive = false
        /** True once the device answered from its bootloader and the image is being written. */
        var fromBootloader = false
        /** The bootloader route is selected; MainActivity then leaves the finish dialog to us. */
        @set:JvmName("setBootloaderValue")
        var bootloader = false
        var updateSkipped = false
        /** Cleared by isFirmwareUpdateRequired, so it stays true while no version reply came. */
        var isDeviceDead = true
        var bootloaderComplete = false

        /** Setter called as a function (BootloaderTimer in Kotlin, BleService in Java). */
        fun setBootloader(value: Boolean) {
            bootloader = value
        }

        private const val TAG = "FirmwareFragment"
        private const val SUPPORT_URL = "https://support.vendor.example/hc/en-us/requests/new"
        /** Stage timeouts; the STM and firmware timers restart on every reply that moves on. */
        private const val TIMEOUT_MS = 60_000L
        private const val TICK_MS = 1_000L
        private const val FAILURE_DIALOG_DELAY_MS = 2_000L
        /** Wait before the first frame, so a reply to a command sent before the stop is in. */
        private const val FIRST_FRAME_DELAY_MS = 1_100L
        /** ESP32 image bytes per IO-ctrl frame [L, cmd, data…, ck, ck]. */
        private const val ESP32_CHUNK_SIZE = 128
        /** Frame command for ESP32 image data, after 200 start, 201 erase, 202 finish. */
        private const val ESP32_FIRMWARE_DATA = 203

        private fun readAsset(context: Context, fileName: String): ByteArray? {
            return try {
                context.assets.open(fileName).use { it.readBytes() }
            } catch (e: IOException) {
                Log.e(TAG, "firmware file $fileName not readable", e)
                null
            }
        }

        /**
         * Main-chip image in raw FIRMWARE frames of one BLE packet each; the device learns that
         * size from the page-size frame.
         */
        private fun stmImageCommands(device: EdelDevice, image: ByteArray, packetSize: Int): List<EdelCommand> {
            val commands = ArrayList<EdelCommand>()
            var offset = 0
            while (offset < image.size) {
                val end = minOf(offset + packetSize, image.size)
                commands.add(device.firmwareCommand(image.copyOfRange(offset, end), 0))
                offset = end
            }
            return commands
        }
    }

    /**
     * Reads the main-chip image and builds the update through the running firmware:
     * [ACK (OldSlideModule)], start (C0 DE), page size, erase, image, CRC, finish.
     */
    class Stm32FirmwareTask(private val fragment: FirmwareFragment? = null) :
        AsyncTask<Context, Void, List<EdelCommand>>() {

        override fun doInBackground(vararg params: Context?): List<EdelCommand> {
            val context = params.firstOrNull() ?: return emptyList()
            val device = EdelBluetoothManager.connectedEdelDevice
            val image = readAsset(context, device.getFirmwareBinFileName()) ?: return emptyList()
            val packetSize = EdelBluetoothManager.getMaxPacketSize()
            val commands = ArrayList<EdelCommand>()
            device.sendAck(0)?.let { commands.add(it) }
            commands.add(device.startFirmwareProcess(0))
            commands.add(device.sendFirmwarePageSize(packetSize))
            commands.add(device.eraseMemory())
            commands.addAll(stmImageCommands(device, image, packetSize))
            // The CRC is expectedCrc32, from the newest versionsStm entry of firmwareData.json.
            commands.add(device.firmwareChecksum())
            commands.add(device.finishFirmwareUpdate() ?: device.finishFirmware())
            return commands
        }

        override fun onPostExecute(result: List<EdelCommand>?) {
            fragment?.queueCommands(result ?: emptyList(), true)
        }
    }

    /**
     * Reads the main-chip image and builds the bootloader route in two stages. First: faster
     * baud rate, hold and release reset, then start (C0 DE), resent every 300 ms until the
     * bootloader answers. Then: page size, erase, image, CRC, normal baud rate, and the release
     * that ends the bootloader.
     */
    class BootloaderTask(private val fragment: FirmwareFragment? = null) :
        AsyncTask<Context, Void, Pair<List<EdelCommand>, List<EdelCommand>>>() {

        override fun doInBackground(vararg params: Context?): Pair<List<EdelCommand>, List<EdelCommand>> {
            val context = params.firstOrNull() ?: return Pair(emptyList(), emptyList())
            val device = EdelBluetoothManager.connectedEdelDevice
            val image = readAsset(context, device.getFirmwareBinFileName())
                ?: return Pair(emptyList(), emptyList())
            val packetSize = EdelBluetoothManager.getMaxPacketSize()
            val enter = listOf(
                device.startBaudRate(),
                device.lockReset(),
                device.releaseReset(),
                device.startFirmwareProcess(0)
            )
            val write = ArrayList<EdelCommand>()
            write.add(device.sendFirmwarePageSize(packetSize))
            write.add(device.eraseMemory())
            write.addAll(stmImageCommands(device, image, packetSize))
            write.add(device.firmwareChecksum())
            write.add(device.finishBaudRate())
            write.add(device.finishBootloaderFirmware())
            return Pair(enter, write)
        }

        override fun onPostExecute(result: Pair<List<EdelCommand>, List<EdelCommand>>?) {
            fragment?.bootloaderWriteCommands = result?.second ?: emptyList()
            fragment?.queueCommands(result?.first ?: emptyList(), true)
        }
    }

    /**
     * Reads the ESP32 image and builds start (200), erase (201), the image in frames of
     * ESP32_CHUNK_SIZE bytes (203), finish (202).
     */
    private class Esp32FirmwareTask(private val fragment: FirmwareFragment) :
        AsyncTask<Context, Void, List<EdelCommand>>() {

        override fun doInBackground(vararg params: Context?): List<EdelCommand> {
            val context = params.firstOrNull() ?: return emptyList()
            val device = EdelBluetoothManager.connectedEdelDevice
            val image = readAsset(context, device.getEsp32FirmwareBinFileName()) ?: return emptyList()
            val commands = ArrayList<EdelCommand>()
            commands.add(device.startEsp32FirmwareUpdate())
            commands.add(device.esp32FirmwareErase())
            var offset = 0
            while (offset < image.size) {
                val length = minOf(ESP32_CHUNK_SIZE, image.size - offset)
                // Every frame has the full length, so the last frame is padded with 0xFF.
                val frame = ByteArray(ESP32_CHUNK_SIZE + 2) { 0xFF.toByte() }
                frame[0] = (ESP32_CHUNK_SIZE + 2).toByte()
                frame[1] = ESP32_FIRMWARE_DATA.toByte()
                System.arraycopy(image, offset, frame, 2, length)
                commands.add(device.esp32FirmwareCommand(frame))
                offset += length
            }
            commands.add(device.finishEsp32Firmware())
            return commands
        }

        override fun onPostExecute(result: List<EdelCommand>?) {
            fragment.queueCommands(result ?: emptyList(), true)
        }
    }

    var dialogOpened = false
    var deviceName = ""
    var didEnterBootloder = false
    /** "stm", "esp" or "bootloader" while an update runs, "" otherwise. */
    var updateType = ""
    var currentFirmware = ""
    var loadFirmware = ""
    var bootloaderFailed = false
    /** Frames of the running stage the manager has taken from its queue. */
    @set:JvmName("setCurrentValue")
    var current = 0
    var stmUpdateTryCount = 0

    fun setCurrent(value: Int) {
        current = value
    }

    private var isEspUpdate = false
    private var totalCommandCount = 0
    private var bootloaderWriteCommands: List<EdelCommand> = emptyList()
    var task: AsyncTask<*, *, *>? = null
    private var stmTimer: FirmwareStmTimer? = null
    private var bootloaderTimer: BootloaderTimer? = null
    private var firmwareTimer: FirmwareTimer? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_firmware, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isEspUpdate = arguments?.getBoolean("isEspUpdate", false) ?: false

        val device = EdelBluetoothManager.connectedEdelDevice
        deviceName = device.javaClass.simpleName
        if (isEspUpdate) {
            currentFirmware = String.format(Locale.ENGLISH, "%d.%d", EdelStateManager.espMajorVersion, EdelStateManager.espMinorVersion)
            loadFirmware = String.format(Locale.ENGLISH, "%d.%d", device.expectedBluetoothFirmwareVersionMajor, device.expectedBluetoothFirmwareVersionMinor)
        } else {
            currentFirmware = EdelStateManager.versionInfo?.let {
                String.format(Locale.ENGLISH, "%d.%d", it.firmwareVersionMajor, it.firmwareVersionMinor)
            } ?: "unknown"
            loadFirmware = String.format(Locale.ENGLISH, "%d.%d", device.expectedDeviceFirmwareVersionMajor, device.expectedDeviceFirmwareVersionMinor)
        }

        requireView().findViewById<TextView>(R.id.firmware_top_title)?.text = String.format(
            "%s %s", deviceName, if (isEspUpdate) "RADIO FIRMWARE UPDATE REQUIRED" else "FIRMWARE UPDATE REQUIRED"
        )
        requireView().findViewById<TextView>(R.id.firmware_bottom_text)?.text = String.format(
            "Current firmware: %s\nNew firmware: %s", currentFirmware, loadFirmware
        )
        // Samsung with Android 10 or later gets its own button, as on the optional update screen.
        val samsung = Build.MANUFACTURER == "samsung" && Build.VERSION.SDK_INT > 28
        requireView().findViewById<Button>(R.id.firmware_start_button)?.apply {
            visibility = if (samsung) View.GONE else View.VISIBLE
            setOnClickListener { startUpdate() }
        }
        requireView().findViewById<Button>(R.id.firmware_start_button_for_samsung)?.apply {
            visibility = if (samsung) View.VISIBLE else View.GONE
            setOnClickListener { startUpdate() }
        }
        requireView().findViewById<TextView>(R.id.firmware_support_text)?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SUPPORT_URL)))
        }
    }

    override fun onDestroyView() {
        // The timers touch the views when they run out.
        stmTimer?.cancel()
        bootloaderTimer?.cancel()
        firmwareTimer?.cancel()
        task?.cancel(true)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun startUpdate() {
        val view = view ?: return
        view.findViewById<Button>(R.id.firmware_start_button)?.isEnabled = false
        view.findViewById<Button>(R.id.firmware_start_button_for_samsung)?.isEnabled = false
        view.findViewById<TextView>(R.id.firmware_support_text)?.visibility = View.INVISIBLE
        view.findViewById<LinearLayout>(R.id.firmware_progress_layout)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.firmware_progress_text)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.firmware_packet_text)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.firmware_info_text_1)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.firmware_info_text_2)?.visibility = View.VISIBLE
        when {
            isEspUpdate -> espFirmwareUpdate()
            bootloader -> bootloaderUpdate()
            else -> firmwareUpdate()
        }
    }

    /**
     * One try of the update through the running firmware; FirmwareStmTimer calls it again
     * while stmUpdateTryCount is below 3.
     */
    fun firmwareUpdate() {
        val context = context ?: return
        stmUpdateTryCount++
        startStage("stm")
        stmTimer = FirmwareStmTimer(this, TIMEOUT_MS, TICK_MS).also { it.start() }
        task = Stm32FirmwareTask(this).execute(context.applicationContext)
    }

    private fun espFirmwareUpdate() {
        val context = context ?: return
        startStage("esp")
        task = Esp32FirmwareTask(this).execute(context.applicationContext)
    }

    private fun bootloaderUpdate() {
        val context = context ?: return
        startStage("bootloader")
        fromBootloader = false
        bootloaderComplete = false
        bootloaderActive = true
        requireView().findViewById<TextView>(R.id.firmware_top_title)?.text =
            String.format("%s %s", deviceName, "FIRMWARE AND BOOTLOADER UPDATE")
        requireView().findViewById<TextView>(R.id.firmware_step_title)?.apply {
            text = "STEP 2/3"
            visibility = View.VISIBLE
        }
        bootloaderTimer = BootloaderTimer(this, TIMEOUT_MS, TICK_MS).also { it.start() }
        task = BootloaderTask(this).execute(context.applicationContext)
    }

    /**
     * Stops the polls and any stage still running, so only the new frames are sent.
     */
    private fun startStage(type: String) {
        task?.cancel(true)
        stmTimer?.cancel()
        stmTimer = null
        handler.removeCallbacksAndMessages(null)
        EdelBluetoothManager.stopComminucationLoop2()
        updateType = type
        totalCommandCount = 0
        setCurrent(0)
        showProgress()
    }

    /**
     * With start, the loop was stopped and the first frame is sent from here; otherwise this runs
     * inside a reply and the manager sends the first frame right after it.
     */
    private fun queueCommands(commands: List<EdelCommand>, start: Boolean) {
        if (commands.isEmpty()) {
            // Without an image the update cannot start; the start buttons come back.
            view?.findViewById<TextView>(R.id.firmware_top_title)?.text = "Firmware file could not be read."
            view?.findViewById<Button>(R.id.firmware_start_button)?.isEnabled = true
            view?.findViewById<Button>(R.id.firmware_start_button_for_samsung)?.isEnabled = true
            return
        }
        for (command in commands) {
            EdelBluetoothManager.addCommand(command, false)
        }
        totalCommandCount = commands.size
        setCurrent(0)
        showProgress()
        if (start) {
            handler.postDelayed({
                // A late reply may have sent the first frame already.
                if (EdelBluetoothManager.getQueueSize() == totalCommandCount) {
                    EdelBluetoothManager.processQueue()
                }
            }, FIRST_FRAME_DELAY_MS)
        }
    }

    /**
     * Called after every reply and after a finish frame is sent. The stage is done when the
     * manager's queue is empty.
     */
    override fun refresh() {
        if (updateType == "" || totalCommandCount == 0 || bootloaderComplete) return
        val taken = totalCommandCount - EdelBluetoothManager.getQueueSize()
        if (taken != current) {
            setCurrent(taken)
            showProgress()
            // A stage fails only when no frame moved on for TIMEOUT_MS. cancel() first, as
            // start() alone would add a second countdown beside the running one.
            val timer = if (updateType == "stm") stmTimer else if (updateType == "bootloader" && fromBootloader) firmwareTimer else null
            timer?.cancel()
            timer?.start()
        }
        if (EdelBluetoothManager.getQueueSize() > 0) return
        when (updateType) {
            "stm", "esp" -> updateFinished()
            "bootloader" -> if (fromBootloader) bootloaderUpdateFinished() else bootloaderEntered()
        }
    }

    /**
     * The queue empties once the finish frame is sent; MainActivity shows the finish dialog.
     */
    private fun updateFinished() {
        stmTimer?.cancel()
        val firmwareType = updateType
        updateType = ""
        Utils.logFirmware(context, deviceName, currentFirmware, loadFirmware, "success", firmwareType)
        view?.findViewById<TextView>(R.id.firmware_top_title)?.text = "FIRMWARE UPDATE COMPLETED"
        view?.findViewById<TextView>(R.id.firmware_info_text_1)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.firmware_info_text_2)?.visibility = View.INVISIBLE
    }

    /**
     * The bootloader answered the start frame: the image is written next.
     */
    private fun bootloaderEntered() {
        bootloaderTimer?.cancel()
        fromBootloader = true
        didEnterBootloder = true
        view?.findViewById<TextView>(R.id.firmware_step_title)?.text = "STEP 3/3"
        firmwareTimer = FirmwareTimer(this, TIMEOUT_MS, TICK_MS).also { it.start() }
        totalCommandCount = 0
        queueCommands(bootloaderWriteCommands, false)
    }

    private fun bootloaderUpdateFinished() {
        firmwareTimer?.cancel()
        bootloaderActive = false
        bootloaderComplete = true
        updateType = ""
        Utils.logFirmware(context, deviceName, currentFirmware, loadFirmware, "success", "bootloader")
        view?.findViewById<TextView>(R.id.firmware_top_title)?.text = "FIRMWARE AND BOOTLOADER UPDATE COMPLETED"
        view?.findViewById<TextView>(R.id.firmware_info_text_1)?.visibility = View.INVISIBLE
        view?.findViewById<TextView>(R.id.firmware_info_text_2)?.visibility = View.INVISIBLE
        val context = context ?: return
        Handler(Looper.getMainLooper()).postDelayed(SuccessRunnable(context, this), FAILURE_DIALOG_DELAY_MS)
    }

    /**
     * Failure screen of the bootloader route, used by FirmwareTimer (BootloaderTimer has its own
     * copy).
     */
    fun showBootloaderFailure() {
        bootloaderActive = false
        bootloaderFailed = true
        bootloader = true
        setCurrent(0)
        didEnterBootloder = false
        updateType = ""
        val view = view ?: return
        view.findViewById<TextView>(R.id.firmware_top_title)?.text =
            "Firmware and bootloader update failed. \nPlease contact our support team from the link below."
        view.findViewById<TextView>(R.id.firmware_step_title)?.apply {
            text = "STEP 3/3"
            visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.firmware_support_text)?.visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.firmware_progress_layout)?.visibility = View.INVISIBLE
        view.findViewById<Button>(R.id.firmware_start_button)?.visibility = View.INVISIBLE
        view.findViewById<Button>(R.id.firmware_start_button_for_samsung)?.visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.firmware_bottom_text)?.visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.firmware_progress_text)?.visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.firmware_packet_text)?.visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.firmware_info_text_1)?.visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.firmware_info_text_2)?.visibility = View.INVISIBLE
        context?.let {
            view.findViewById<TextView>(R.id.firmware_top_title)?.setTextColor(ContextCompat.getColor(it, R.color.red))
            view.findViewById<TextView>(R.id.firmware_step_title)?.setTextColor(ContextCompat.getColor(it, R.color.red))
        }
    }

    private fun showProgress() {
        val view = view ?: return
        val percent = if (totalCommandCount > 0) current * 100 / totalCommandCount else 0
        view.findViewById<ProgressBar>(R.id.firmware_progress_bar)?.progress = percent
        view.findViewById<TextView>(R.id.firmware_progress_text)?.text = String.format(Locale.ENGLISH, "%d%%", percent)
        view.findViewById<TextView>(R.id.firmware_packet_text)?.text =
            String.format(Locale.ENGLISH, "%d / %d", current, totalCommandCount)
    }

    override val fragmentType: EdelFragmentType
        get() = EdelFragmentType.EDEL_FRAGMENT_TYPE_FIRMWARE
}
