package com.lornetec.edelkroneapp.components

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lornetec.edelkroneapp.Target
import com.lornetec.edelkroneapp.listeners.TargetClickListener
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * One slot cell of the main screen: a keypose, a target or a remote position, picked by [mode].
 * The cell shows its slot number and whether the slot is empty, set, moving, learning or locked,
 * and reports taps to a [TargetClickListener]: a tap calls targetClicked, a double tap
 * targetDoubleTapped, a long press targetLongClicked. Its small buttons call cameraClicked and
 * deleteClicked (filled slots), infoClicked (keypose slots, until [hideInfoButtons]) and
 * targetDoneClicked (while learning, when [targetLearning] asks for it).
 *
 * A filled slot shows its photo, which the camera screen saves in the cache as
 * <uniqueId>-<uuid>.jpg. Everything else is drawn in code, with no resources. Mode and index default from the view's id name
 * (pose_1 is keypose 0, target_2 is target 1, position_3 is remote position 2), may be given by
 * targetMode / targetIndex layout attributes, and may be set from code.
 */
class TargetCellView : LinearLayout {

    /**
     * The kind of slot, which selects the command family the click handlers send.
     */
    enum class TargetMode {
        KEYFRAME,
        TARGET,
        POSITION
    }

    /**
     * What the cell currently shows. EMPTY and SET follow the target; the others are transient
     * and are reset by [clearView].
     */
    private enum class CellState {
        EMPTY,
        SET,
        MOVING,
        LEARNING,
        LOCKED
    }

    companion object {
        private const val COLOR_EMPTY_BACKGROUND = 0xFF303030.toInt()
        private const val COLOR_EMPTY_TEXT = 0xFFB0B0B0.toInt()
        private const val COLOR_SET_BACKGROUND = 0xFF1565C0.toInt()
        private const val COLOR_MOVING_BACKGROUND = 0xFFEF6C00.toInt()
        private const val COLOR_LEARNING_BACKGROUND = 0xFF6A1B9A.toInt()
        private const val COLOR_LOCKED_BACKGROUND = 0xFFC62828.toInt()
        private const val COLOR_BUTTON_BACKGROUND = 0x40FFFFFF
        private const val COLOR_TEXT = Color.WHITE

        private const val ATTR_MODE = "targetMode"
        private const val ATTR_INDEX = "targetIndex"
    }

    /**
     * Slot kind. Setting it redraws the label.
     */
    var mode: TargetMode = TargetMode.KEYFRAME
        set(value) {
            field = value
            updateViews()
        }

    /**
     * Zero-based slot index, sent with the device commands. The label shows it plus one.
     */
    var targetIndex: Int = 0
        set(value) {
            field = value
            updateViews()
        }

    /**
     * The stored slot, or null when empty. A target with uniqueId 0 also counts as empty.
     * Set with [setTarget]; [clearView] sets it back to null.
     */
    val target: Target?
        get() = mTarget

    private var mTarget: Target? = null

    private var targetClickListener: TargetClickListener? = null

    private var cellState = CellState.EMPTY

    private var infoButtonsHidden = false

    // transient values shown while moving or learning
    private var movingDuration: Float? = null
    private var movingRatio: Float? = null
    private var learningMessage: String? = null
    private var learningShowDone = false

    private lateinit var photoImageView: ImageView
    private var photoFile: File? = null
    private lateinit var titleTextView: TextView
    private lateinit var statusTextView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var buttonsLayout: LinearLayout
    private lateinit var cameraButton: TextView
    private lateinit var infoButton: TextView
    private lateinit var doneButton: TextView
    private lateinit var deleteButton: TextView

    private lateinit var gestureDetector: GestureDetector

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = dp(4f)
        setPadding(padding, padding, padding, padding)
        isClickable = true
        isLongClickable = true

        photoImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        titleTextView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        statusTextView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        }
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = false
            max = 100
            visibility = View.GONE
        }
        cameraButton = createButton("Photo") { targetClickListener?.cameraClicked(this) }
        infoButton = createButton("Info") {
            targetClickListener?.infoClicked(targetIndex, mTarget?.uniqueId)
        }
        doneButton = createButton("Done") { targetClickListener?.targetDoneClicked(this) }
        deleteButton = createButton("Delete") { targetClickListener?.deleteClicked(this) }
        buttonsLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            addView(cameraButton)
            addView(infoButton)
            addView(doneButton)
            addView(deleteButton)
        }

        addView(photoImageView, LayoutParams(LayoutParams.MATCH_PARENT, dp(48f)))
        addView(titleTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(statusTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(buttonsLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true

            // Confirmed only once the double-tap window has passed, so a double tap does not
            // also report a single tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                performClick()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                targetClickListener?.targetDoubleTapped(this@TargetCellView)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                performLongClick()
            }
        })

        readModeAndIndex(attrs)
        updateViews()
    }

    /**
     * Defaults mode and index from the id name (pose_N, target_N, position_N, N counted from 1),
     * then lets targetMode / targetIndex attributes override them. Attributes are read by name, so
     * no styleable is needed: targetMode takes keyframe/pose, target or position, or the constant's
     * ordinal; targetIndex is zero-based.
     */
    private fun readModeAndIndex(attrs: AttributeSet?) {
        if (id != View.NO_ID) {
            try {
                val name = resources.getResourceEntryName(id)
                val match = Regex("^(pose|keypose|keyframe|target|position|remote_?pos(?:ition)?)_(\\d+)$")
                    .find(name.lowercase(Locale.US))
                if (match != null) {
                    parseMode(match.groupValues[1])?.let { mode = it }
                    targetIndex = match.groupValues[2].toInt() - 1
                }
            } catch (e: Resources.NotFoundException) {
                // an id with no name keeps the defaults
            }
        }

        if (attrs == null) return
        for (i in 0 until attrs.attributeCount) {
            val value = attrs.getAttributeValue(i) ?: continue
            when (attrs.getAttributeName(i)) {
                ATTR_MODE -> parseMode(value)?.let { mode = it }
                ATTR_INDEX -> parseInt(value)?.let { targetIndex = it }
            }
        }
    }

    private fun parseMode(value: String): TargetMode? {
        val lower = value.trim().lowercase(Locale.US)
        return when {
            lower == "pose" || lower == "keypose" || lower == "keyframe" -> TargetMode.KEYFRAME
            lower == "target" -> TargetMode.TARGET
            lower == "position" || lower.startsWith("remote") -> TargetMode.POSITION
            else -> parseInt(lower)?.let { TargetMode.values().getOrNull(it) }
        }
    }

    private fun parseInt(value: String): Int? {
        return try {
            Integer.decode(value.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun createButton(text: String, onClick: () -> Unit): TextView {
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setTextColor(COLOR_TEXT)
            setBackgroundColor(COLOR_BUTTON_BACKGROUND)
            val h = dp(6f)
            val v = dp(2f)
            setPadding(h, v, h, v)
            isClickable = true
            setOnClickListener { onClick() }
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                val m = dp(2f)
                setMargins(m, m, m, m)
            }
        }
    }

    private fun dp(value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).roundToInt()
    }

    /**
     * Taps, double taps and long presses all go to the listener, also on empty cells; the
     * listener decides what an empty slot means.
     */
    fun setTargetClickListener(listener: TargetClickListener?) {
        targetClickListener = listener
    }

    /**
     * Stores the slot's target (null for an empty slot) and redraws. A moving, learning or locked
     * state already shown is kept.
     */
    fun setTarget(target: Target?) {
        mTarget = target
        if (cellState == CellState.EMPTY || cellState == CellState.SET) {
            cellState = if (isEmptySlot()) CellState.EMPTY else CellState.SET
        }
        updateViews()
    }

    /**
     * Drops the target and any moving, learning or locked state, so the cell shows an empty slot.
     */
    fun clearView() {
        mTarget = null
        cellState = CellState.EMPTY
        movingDuration = null
        movingRatio = null
        learningMessage = null
        learningShowDone = false
        updateViews()
    }

    /**
     * Shows the cell as part of a running move. [duration] is the remaining time in seconds and
     * [ratio] the move's progress (its sign gives the direction, its size the fraction done);
     * either may be null. With both null the cell is the move's start.
     */
    fun targetMoving(duration: Float?, ratio: Float?) {
        cellState = CellState.MOVING
        movingDuration = duration
        movingRatio = ratio
        updateViews()
    }

    /**
     * Shows the cell as the target being learnt, with the instruction [message]. [showDone] shows
     * the Done button, which reports targetDoneClicked.
     */
    fun targetLearning(message: String, showDone: Boolean) {
        cellState = CellState.LEARNING
        learningMessage = message
        learningShowDone = showDone
        updateViews()
    }

    /**
     * Shows the cell as the locked target.
     */
    fun targetLocked() {
        cellState = CellState.LOCKED
        updateViews()
    }

    /**
     * Hides the info buttons for good, e.g. when the connected device has no numeric control.
     */
    fun hideInfoButtons() {
        infoButtonsHidden = true
        updateViews()
    }

    private fun isEmptySlot(): Boolean {
        val t = mTarget
        return t == null || t.uniqueId == 0L
    }

    private fun slotName(): String {
        val kind = when (mode) {
            TargetMode.KEYFRAME -> "Pose"
            TargetMode.TARGET -> "Target"
            TargetMode.POSITION -> "Position"
        }
        return "$kind ${targetIndex + 1}"
    }

    private fun updateViews() {
        // called from the property setters during construction, before the children exist
        if (!::deleteButton.isInitialized) return

        val empty = isEmptySlot()
        val background: Int
        val textColor: Int
        val status: String
        var progress: Int? = null

        when (cellState) {
            CellState.EMPTY, CellState.SET -> {
                background = if (empty) COLOR_EMPTY_BACKGROUND else COLOR_SET_BACKGROUND
                textColor = if (empty) COLOR_EMPTY_TEXT else COLOR_TEXT
                status = if (empty) "Empty" else "Set"
            }
            CellState.MOVING -> {
                background = COLOR_MOVING_BACKGROUND
                textColor = COLOR_TEXT
                val parts = mutableListOf("Moving")
                movingDuration?.let { parts.add(String.format(Locale.US, "%.1f s", maxOf(it, 0f))) }
                movingRatio?.let {
                    val percent = (abs(it) * 100f).roundToInt().coerceIn(0, 100)
                    parts.add("$percent%")
                    progress = percent
                }
                status = parts.joinToString(" ")
            }
            CellState.LEARNING -> {
                background = COLOR_LEARNING_BACKGROUND
                textColor = COLOR_TEXT
                status = learningMessage ?: "Learning"
            }
            CellState.LOCKED -> {
                background = COLOR_LOCKED_BACKGROUND
                textColor = COLOR_TEXT
                status = "Locked"
            }
        }

        setBackgroundColor(background)
        titleTextView.text = slotName()
        titleTextView.setTextColor(textColor)
        statusTextView.text = status
        statusTextView.setTextColor(textColor)

        // The slot's photo (the camera screen keeps one per slot), decoded again only when the
        // file changes
        val photo = if (empty) null else context.cacheDir?.listFiles()
            ?.firstOrNull { it.name.startsWith("${mTarget?.uniqueId}-") && it.name.endsWith(".jpg") }
        if (photo != photoFile) {
            photoFile = photo
            photoImageView.setImageBitmap(photo?.let {
                BitmapFactory.decodeFile(it.path, BitmapFactory.Options().apply { inSampleSize = 4 })
            })
        }
        photoImageView.visibility = if (photoImageView.drawable != null) View.VISIBLE else View.GONE

        val p = progress
        if (p != null) {
            progressBar.progress = p
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }

        val learning = cellState == CellState.LEARNING
        cameraButton.visibility = if (!empty && !learning) View.VISIBLE else View.GONE
        deleteButton.visibility = cameraButton.visibility
        infoButton.visibility =
            if (mode == TargetMode.KEYFRAME && !infoButtonsHidden && !learning) View.VISIBLE else View.GONE
        doneButton.visibility = if (learning && learningShowDone) View.VISIBLE else View.GONE
        buttonsLayout.visibility =
            if (cameraButton.visibility == View.VISIBLE || infoButton.visibility == View.VISIBLE || doneButton.visibility == View.VISIBLE || deleteButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        contentDescription = "${slotName()}: $status"
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * A tap (also an accessibility click) reports targetClicked.
     */
    override fun performClick(): Boolean {
        // super plays the click sound only when an OnClickListener is set
        if (!super.performClick()) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        targetClickListener?.targetClicked(this)
        return true
    }

    /**
     * A long press (also an accessibility long click) reports targetLongClicked. super is not
     * called: without an OnLongClickListener it would open a context menu through the parent.
     */
    override fun performLongClick(): Boolean {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_LONG_CLICKED)
        targetClickListener?.targetLongClicked(this)
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        return true
    }
}
