/*
 * Supplies the items of a wheel widget as ImageViews, each showing one of five knob bitmaps drawn
 * from the target drawable or the normal drawable, chosen by isTargetView. All bitmaps are decoded
 * and scaled to IMAGE_WIDTH by IMAGE_HEIGHT when the adapter is built, then held through
 * SoftReferences so the garbage collector may free them under memory pressure. getItem reloads any
 * bitmap that was freed, so callers always get an image.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.lornetec.edelkroneapp.R
import java.lang.ref.SoftReference

class WheelMachineAdapter(
    private val context: Context,
    private val isTargetView: Boolean = false
) : AbstractWheelAdapter() {

    val IMAGE_WIDTH = 200
    val IMAGE_HEIGHT = 60

    /**
     * All five entries use the same drawable, and the array's length of 5 sets the item count.
     */
    private val items = intArrayOf(
        if (isTargetView) R.drawable.wheel_focus_target_knob else R.drawable.wheel_focus_normal_know_new2,
        if (isTargetView) R.drawable.wheel_focus_target_knob else R.drawable.wheel_focus_normal_know_new2,
        if (isTargetView) R.drawable.wheel_focus_target_knob else R.drawable.wheel_focus_normal_know_new2,
        if (isTargetView) R.drawable.wheel_focus_target_knob else R.drawable.wheel_focus_normal_know_new2,
        if (isTargetView) R.drawable.wheel_focus_target_knob else R.drawable.wheel_focus_normal_know_new2
    )

    /**
     * Position n in this list holds the bitmap for items[n]; both lists keep the same order.
     */
    private val images = java.util.ArrayList<SoftReference<Bitmap>>(items.size)

    init {

        for (id in items) {

            images.add(SoftReference(loadImage(id)))
        }
    }

    /**
     * Loads image from resources
     */
    private fun loadImage(id: Int): Bitmap {

        val originalBitmap = BitmapFactory.decodeResource(context.resources, id)
        // The bitmap is scaled to exactly 200 by 60 whatever the source size, with filtering
        // turned on.
        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, IMAGE_WIDTH, IMAGE_HEIGHT, true)
        originalBitmap.recycle()

        return scaledBitmap
    }

    override fun getItemsCount(): Int {

        return items.size
    }

    override fun getItem(index: Int, cachedView: View?, parent: ViewGroup?): View {

        // A reused view is cast to ImageView, so any other view type passed in throws
        // ClassCastException.
        val imageView = if (cachedView != null) cachedView as ImageView else ImageView(context)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The margins are in pixels: 3 at the top and 0 on the other sides.
        layoutParams.setMargins(0, 3, 0, 0)

        imageView.layoutParams = layoutParams

        var bitmap = images[index].get();

        // get() returns null once the garbage collector has freed the bitmap; it is decoded again
        // and stored under a new reference.
        if (bitmap == null) {

            bitmap = loadImage(items[index])
            images[index] = SoftReference(bitmap)
        }

        imageView.setImageBitmap(bitmap)
        return imageView
    }
}
