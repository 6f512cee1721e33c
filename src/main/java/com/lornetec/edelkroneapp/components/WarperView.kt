/*
 * A compound view of eight vertical sliders that draws a white polyline through their thumbs and
 * reports every change to one listener. Construction inflates the layout and binds sliders and
 * text views. It then hooks each slider so a progress change redraws the line and notifies the
 * listener. A one-shot layout listener does the first draw once the views have a size. getValues
 * turns each slider's progress into an inverted fraction in (0, 1], and changeValue maps a
 * fraction back. setTimelapse pins the first and last sliders at 100, and resetSliders keeps that
 * pin.
 */
package com.lornetec.edelkroneapp.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornetec.edelkroneapp.R

class WarperView : ConstraintLayout {
    companion object {
        /**
         * Sizes all three view arrays, but init fills exactly eight indices by hard-coded ids, so
         * a new count needs matching layout ids and init lines.
         */
        val sectionCount = 8
    }

    private val sliders: Array<VerticalSeekBar?> = arrayOfNulls(sectionCount)

    private val durationTextViews: Array<TextView?> = arrayOfNulls(sectionCount)

    private val timeTextViews: Array<TextView?> = arrayOfNulls(sectionCount)

    private var isDynamicInterval = false

    private var warperLineImageView: ImageView? = null

    private var topTextsLayout: View? = null

    private var bottomTextsLayout: View? = null

    private var sliderValueChangedListener: OnSliderValueChangedListener? = null

    /**
     * Set only by setTimelapse and never cleared; while true, resetSliders pins both end sliders
     * back to 100.
     */
    private var timelapseWarper = false

    /**
     * Mirrors the info text visibility as toggled by the info button; the two must change
     * together.
     */
    private var isInfoShowing = false

    private var infoTextView: TextView? = null

    /**
     * Each value is 1 minus progress/maxProgress, so a thumb at the top of its range gives the
     * smallest value. Example: progress 50 of 100 gives 0.5, and 100 of 100 gives 0, clamped to
     * 0.0001. A missing slider falls back to 50/100, giving 0.5. Any result at or below 0.01
     * (progress 99 or 100 of 100) becomes 0.0001, so no value is ever zero.
     */
    fun getValues(): FloatArray {
        val values = FloatArray(sliders.size)

        for (i in sliders.indices) {
            var value = sliders[i]?.progress?.toFloat() ?: 50f
            value /= sliders[i]?.maxProgress?.toFloat() ?: 100f

            var realValue = 1f - value

            if (realValue <= 0.01f) {
                realValue = 0.0001f
            }
            values[i] = realValue
        }
        return values
    }

    fun setOnSliderValueChangedListener(listener: OnSliderValueChangedListener) {
        this.sliderValueChangedListener = listener
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // init must come first because the attribute setters write into infoTextView and the
        // sliders it looks up; before that their null guards would skip silently.
        init()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WarperView)

        try {
            val infoMessage = typedArray.getString(R.styleable.WarperView_infoMessage)
            // When the attribute is absent the colour defaults to transparent and is still applied
            // below, so the info text is then drawn invisible.
            val infoMessageColor = typedArray.getColor(R.styleable.WarperView_infoMessageColor, Color.TRANSPARENT)

            infoMessage?.let { setInfoMessage(it) }
            setInfoMessageColor(infoMessageColor)

            val sliderThumb = typedArray.getDrawable(R.styleable.WarperView_sliderThumb)
            sliderThumb?.let { setSlidersThumb(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycled in finally so the styled array is returned even when reading an attribute
            // throws.
            typedArray.recycle()
        }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WarperView)

        try {
            val infoMessage = typedArray.getString(R.styleable.WarperView_infoMessage)
            val infoMessageColor = typedArray.getColor(R.styleable.WarperView_infoMessageColor, Color.TRANSPARENT)

            infoMessage?.let { setInfoMessage(it) }
            setInfoMessageColor(infoMessageColor)

            val sliderThumb = typedArray.getDrawable(R.styleable.WarperView_sliderThumb)
            sliderThumb?.let { setSlidersThumb(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    private fun init() {
        inflate(context, R.layout.component_warper_view, this)

        // The forced cast throws if the layout lacks a VerticalSeekBar under any of these ids.
        sliders[0] = findViewById<View>(R.id.warper_slider1) as VerticalSeekBar
        sliders[1] = findViewById<View>(R.id.warper_slider2) as VerticalSeekBar
        sliders[2] = findViewById<View>(R.id.warper_slider3) as VerticalSeekBar
        sliders[3] = findViewById<View>(R.id.warper_slider4) as VerticalSeekBar
        sliders[4] = findViewById<View>(R.id.warper_slider5) as VerticalSeekBar
        sliders[5] = findViewById<View>(R.id.warper_slider6) as VerticalSeekBar
        sliders[6] = findViewById<View>(R.id.warper_slider7) as VerticalSeekBar
        sliders[7] = findViewById<View>(R.id.warper_slider8) as VerticalSeekBar

        durationTextViews[0] = findViewById(R.id.warper_duration_text1)
        durationTextViews[1] = findViewById(R.id.warper_duration_text2)
        durationTextViews[2] = findViewById(R.id.warper_duration_text3)
        durationTextViews[3] = findViewById(R.id.warper_duration_text4)
        durationTextViews[4] = findViewById(R.id.warper_duration_text5)
        durationTextViews[5] = findViewById(R.id.warper_duration_text6)
        durationTextViews[6] = findViewById(R.id.warper_duration_text7)
        durationTextViews[7] = findViewById(R.id.warper_duration_text8)

        timeTextViews[0] = findViewById(R.id.warper_time_text1)
        timeTextViews[1] = findViewById(R.id.warper_time_text2)
        timeTextViews[2] = findViewById(R.id.warper_time_text3)
        timeTextViews[3] = findViewById(R.id.warper_time_text4)
        timeTextViews[4] = findViewById(R.id.warper_time_text5)
        timeTextViews[5] = findViewById(R.id.warper_time_text6)
        timeTextViews[6] = findViewById(R.id.warper_time_text7)
        timeTextViews[7] = findViewById(R.id.warper_time_text8)

        warperLineImageView = findViewById(R.id.warper_line_imageview)

        topTextsLayout = findViewById(R.id.warper_time_texts_layout)
        bottomTextsLayout = findViewById(R.id.warper_duration_texts_layout)

        for (i in sliders.indices) {
            // Every slider shares this behaviour: redraw the whole line, then tell the listener,
            // which can call getValues for fresh numbers.
            sliders[i]?.setOnProgressChangedListener(object : VerticalSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(seekBar: VerticalSeekBar, progress: Int) {
                    drawLines()
                    sliderValueChangedListener?.onSliderValueChanged()
                }

            })
        }

        // Draw once after the first layout pass, then stop listening
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                drawLines()
                sliderValueChangedListener?.onSliderValueChanged()
                // Removed inside its own callback, so later resizes do not redraw; the line keeps
                // its first bitmap size until a slider moves.
                removeOnLayoutChangeListener(this)
            }

        })

        val resetButton = findViewById<TextView>(R.id.warper_reset_sliders_text)
        val infoButton = findViewById<ImageButton>(R.id.warper_info_button)
        infoTextView = findViewById(R.id.warper_info_text)

        resetButton.setOnClickListener{
            resetSliders()
        }

        // Toggles between VISIBLE and INVISIBLE, so the info text keeps its layout space while
        // hidden.
        infoButton.setOnClickListener {
            if (isInfoShowing) {
                infoTextView!!.visibility = View.INVISIBLE
                isInfoShowing = false
            } else {
                infoTextView!!.visibility = View.VISIBLE
                isInfoShowing = true
            }
        }
    }

    /**
     * Each call allocates a new bitmap the size of the line image view. It then draws seven
     * segments, one between each adjacent pair of sliders. A segment runs from the horizontal
     * centre of a slider (x plus half its width) at its thumb bounds' vertical centre. A missing
     * slider contributes 0 for both coordinates.
     */
    private fun drawLines() {
        warperLineImageView?.let {
            try {
                // createBitmap throws IllegalArgumentException for a zero width or height, which
                // the catch below absorbs before the first layout.
                val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_4444)
                val canvas = Canvas(bitmap)
                it.setImageBitmap(bitmap)

                val paint = Paint()

                paint.pathEffect = null
                paint.color = Color.WHITE
                paint.style = Paint.Style.STROKE
                // 2 dp converted to pixels for the current screen density.
                paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

                val path = Path()

                for (i in 0 until sliders.size - 1) {

                    val slider1 = sliders[i]
                    val slider2 = sliders[i + 1]

                    val x1 = (slider1?.x ?: 0f) + (slider1?.width ?: 0) * 0.5f
                    val y1 = slider1?.thumb?.bounds?.centerY() ?: 0
                    val x2 = (slider2?.x ?: 0f) + (slider2?.width ?: 0) * 0.5f
                    val y2 = slider2?.thumb?.bounds?.centerY() ?: 0

                    // Each segment starts its own subpath with moveTo, so the pairs are joined
                    // only because consecutive segments share an endpoint.
                    path.moveTo(x1, y1.toFloat())
                    path.lineTo(x2, y2.toFloat())
                }

                path.close()
                canvas.drawPath(path, paint)

            } catch (e: IllegalArgumentException) {
                // Bitmap cannot be created while the view has no size yet
            }
        }
    }

    fun setInfoMessage(infoMessage: String) {
        infoTextView?.let {
            it.text = infoMessage
        }
    }

    fun setInfoMessageColor(color: Int) {
        infoTextView?.let {
            it.setTextColor(color)

        }

    }

    /**
     * Each slider gets its own mutated copy from the constant state rather than one shared
     * drawable. drawLines reads each thumb's own bounds, which a shared instance would make
     * identical. The !! throws for a drawable without a constant state.
     */
    fun setSlidersThumb(thumb: Drawable) {
        for (i in sliders.indices) {
            sliders[i]?.thumb = thumb.constantState!!.newDrawable().mutate()
        }
    }

    /**
     * Progress 50 reads back as 0.5 from getValues when maxProgress is 100; in timelapse mode the
     * ends then go to 100, which reads back as 0.0001.
     */
    fun resetSliders() {
        for (slider in sliders) {
            slider?.let {
                it.progress = 50
            }
        }

        if (timelapseWarper) {
            sliders[0]!!.progress = 100
            sliders[7]!!.progress = 100

        }
    }

    /**
     * Index i of the array feeds text view i, so the array needs at least eight entries or the
     * loop throws.
     */
    fun setBottomTexts(text: Array<String?>) {
        for (i in durationTextViews.indices) {
            durationTextViews[i]?.let {
                it.text = text[i]
            }

        }
    }

    /**
     * Same indexing rule as setBottomTexts, applied to the time texts.
     */
    fun setTopTexts(text: Array<String?>) {
        for (i in timeTextViews.indices) {
            timeTextViews[i]?.let {
                it.text = text[i]
            }

        }
    }

    /**
     * Both layouts change together, and only when both were found.
     */
    fun showTexts() {
        if (topTextsLayout != null && bottomTextsLayout != null) {
            topTextsLayout?.visibility = View.VISIBLE
            bottomTextsLayout?.visibility = View.VISIBLE
        }
    }

    fun hideTexts() {
        if (topTextsLayout != null && bottomTextsLayout != null) {
            topTextsLayout?.visibility = View.INVISIBLE
            bottomTextsLayout?.visibility = View.INVISIBLE
        }
    }

    interface OnSliderValueChangedListener {
        fun onSliderValueChanged()
    }

    /**
     * The !! throws if the sliders were not bound. Setting progress fires the slider listeners, so
     * the line redraws and the listener is notified.
     */
    fun setTimelapse() {
        sliders[0]!!.progress = 100
        sliders[7]!!.progress = 100
        timelapseWarper = true

    }

    /**
     * Inverse of getValues, assuming a maxProgress of 100, with toInt truncating. Example: 0.25
     * gives 25, so progress is 75; 0.333 gives 33, so progress is 67. Index must be 0 to 7.
     */
    fun changeValue(index: Int, value: Float) {
        val seekBar = sliders[index]!!

        seekBar.progress = 100 - (value * 100).toInt()
    }

    fun setDynamicInterval(isDynamic: Boolean) {
        isDynamicInterval = isDynamic
    }

    /**
     * Forwards the state to each slider's own enabled function as well as the layout itself.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (slider in sliders) {
            slider?.let { it.enabled(enabled) }
        }
    }
}
