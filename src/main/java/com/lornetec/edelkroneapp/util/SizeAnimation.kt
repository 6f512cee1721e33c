package com.lornetec.edelkroneapp.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class SizeAnimation
/**
 *
 * @param view the view that needs its size to be scaled
 * @param targetSize the size that the view should have after the animation
 * @param type Dimension type for the animation to handle. Width or Height
 * @param duration the duration of the animation in milliseconds
 */
    (
    private val view: View,
    private val targetSize: Int,
    private val type: Type,
    duration: Long
) : Animation() {

    enum class Type {
        WIDTH,
        HEIGHT
    }

    // Captured at construction, not when the animation starts; the view needs layout params by
    // then and a pixel size here.
    private val fromDimension: Int =
        if (type == Type.WIDTH) view.layoutParams.width else view.layoutParams.height

    init {
        setDuration(duration)
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Linear between start and target, truncated toward zero: 100 to 300 at 0.25 gives 150.
        val dimension = fromDimension + ((targetSize - fromDimension) * interpolatedTime).toInt()
        val layoutParams = view.layoutParams

        when (type) {
            Type.WIDTH -> layoutParams.width = dimension
            Type.HEIGHT -> layoutParams.height = dimension
        }

        // Reassigned so the new size takes effect on the next layout.
        view.layoutParams = layoutParams
        view.requestLayout()
    }
}
