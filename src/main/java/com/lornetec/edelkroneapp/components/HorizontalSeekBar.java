/*
 * Implements a horizontal slider view that draws an optional track drawable and a thumb drawable,
 * with the thumb positioned from a progress value between 0 and a maximum. Progress changes either
 * through setProgress or by touch, and both paths recompute the thumb bounds, notify the
 * registered listener and request a redraw. Drawable bounds depend on the view size, so they are
 * recomputed in onSizeChanged. The thumb is sized as a square whose side is the content height,
 * and the track is inset by half that size at each end so it spans the thumb centre's travel.
 */
package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lornetec.edelkroneapp.R;

public class HorizontalSeekBar extends View {


    private Drawable mThumb = null;

    private float mProgress = 0;

    private float mMaxProgress = 100;

    private boolean enabled = true;

    private int mProgressBackgroundWidth = 8;

    private Drawable mProgressBackgorundDrawable = null;

    private OnProgressChangedListener progressChangedListener = null;

    private RectF touchAllowedArea = new RectF();

    /**
     * When false, a drag must begin on the thumb rather than jumping the thumb to the touch point.
     */
    private boolean isJumpEnabled = true;

    public HorizontalSeekBar(Context context) {
        super(context);
    }

    public HorizontalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSeekBar);

        mProgress = arr.getInt(R.styleable.HorizontalSeekBar_cd_sb_progress, 0);

        enabled = arr.getBoolean(R.styleable.HorizontalSeekBar_cd_sb_enabled, true);
        mMaxProgress = arr.getInt(R.styleable.HorizontalSeekBar_cd_sb_maxProgress, 100);

        isJumpEnabled = arr.getBoolean(R.styleable.HorizontalSeekBar_cd_sb_jump_enabled, true);

        mProgressBackgroundWidth = arr.getDimensionPixelSize(R.styleable.HorizontalSeekBar_cd_sb_progressBackgroundWidth, 8);
        Drawable d1 = arr.getDrawable(R.styleable.HorizontalSeekBar_cd_sb_thumb);
        if (d1 != null)
            setThumb(d1);

        d1 = arr.getDrawable(R.styleable.HorizontalSeekBar_cd_sb_progressBackgroundDrawable);
        if (d1 != null)
            setProgressBackgorundDrawable(d1);

        arr.recycle();
    }

    /**
     * Reads the same attributes as the two-argument constructor except jump_enabled, which keeps
     * its default of true, and it falls back to 10 px instead of 8 for the track thickness.
     */
    public HorizontalSeekBar(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSeekBar);
        enabled = arr.getBoolean(R.styleable.HorizontalSeekBar_cd_sb_enabled, true);
        mProgress = arr.getInt(R.styleable.HorizontalSeekBar_cd_sb_progress, 0);
        mMaxProgress = arr.getInt(R.styleable.HorizontalSeekBar_cd_sb_maxProgress, 100);
        mProgressBackgroundWidth = arr.getDimensionPixelSize(R.styleable.HorizontalSeekBar_cd_sb_progressBackgroundWidth, 10);
        Drawable d1 = arr.getDrawable(R.styleable.HorizontalSeekBar_cd_sb_thumb);
        if (d1 != null)
            setThumb(d1);

        d1 = arr.getDrawable(R.styleable.HorizontalSeekBar_cd_sb_progressBackgroundDrawable);
        if (d1 != null)
            setProgressBackgorundDrawable(d1);

        arr.recycle();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mProgressBackgorundDrawable != null) {
            mProgressBackgorundDrawable.draw(canvas);
        }

        if (mThumb != null) {
            mThumb.draw(canvas);
        }
    }

    public void setProgressBackgorundDrawable(Drawable drawable) {

        mProgressBackgorundDrawable = drawable;
        setProgressBackgorundBounds();
        invalidate();
    }

    public void setThumb(Drawable drawable) {
        mThumb = drawable;
        setThumbBounds();

        invalidate();
    }

    public Drawable getThumb() {
        return mThumb;
    }

    /**
     * Values above the maximum wrap by remainder, so progress 150 with max 100 becomes 50; other
     * values are stored unchanged.
     */
    public void setProgress(float progress) {

        if (progress > mMaxProgress)
            mProgress = progress % mMaxProgress;
        else
            mProgress = progress;

        setThumbBounds();

        if (progressChangedListener != null)
            progressChangedListener.onProgressChanged(this, mProgress);

        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setMaxProgress(float max) {
        mMaxProgress = max;
        setThumbBounds();
        invalidate();
    }

    public float getMaxProgress() {
        return mMaxProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        setThumbBounds();
        setProgressBackgorundBounds();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!enabled) {
                    return false;
                }

                // The touch zone is the thumb's current horizontal span widened by 2 dp on each
                // side, over the full view height.
                if (getThumb() != null) {
                    // when jumping is disabled, a touch must start on the thumb (plus a small margin)
                    float extraTouchZone = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

                    touchAllowedArea.top = 0;
                    touchAllowedArea.bottom = getHeight();
                    touchAllowedArea.left = getThumb().getBounds().left - extraTouchZone;
                    touchAllowedArea.right = getThumb().getBounds().right + extraTouchZone;

                    if (!isJumpEnabled) {
                        if (!touchAllowedArea.contains((int) event.getX(), (int) event.getY()))
                            return false;
                    }
                }

            // ACTION_DOWN deliberately falls through here so the initial touch also moves the
            // thumb; up, cancel and other actions only redraw and consume the event.
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                invalidate();
                return true;
        }

        if (!enabled) {
            return false;
        }

        int thumbW = getThumb().getBounds().width();
        float offsetW = thumbW * 0.5f;

        int wForProgress = getWidth() - getPaddingLeft() - getPaddingRight() - thumbW;
        float pos;

        // Positions within half a thumb width of either padded edge clamp to 0 or 1, so the thumb
        // centre follows the finger. Example: width 300, no padding, thumb 40 gives travel 260; a
        // touch at x 150 yields (150 - 20) / 260 = 0.5, i.e. progress 50 of 100.
        if (event.getX() < getPaddingLeft() + offsetW) {
            pos = 0;
        } else if (event.getX() > getWidth() - (getPaddingRight() + offsetW)) {
            pos = 1;
        } else
            pos = (event.getX() - (getPaddingLeft() + offsetW)) / wForProgress;

        mProgress = pos * mMaxProgress;

        setThumbBounds();

        if (progressChangedListener != null)
            progressChangedListener.onProgressChanged(this, mProgress);

        invalidate();
        return true;
    }

    /**
     * Only the touch handling reads this flag; setProgress still works while disabled.
     */
    public void enabled(boolean e) {
        enabled = e;
        setThumbBounds();
        invalidate();
    }

    /**
     * Maps progress onto the travel left after one thumb width. Example: width 300, height 40, no
     * padding gives a 40-px thumb and 260-px travel, so progress 50 of 100 puts its left edge at
     * 130.
     */
    private void setThumbBounds() {

        int wForProgress = getWidth() - getPaddingLeft() - getPaddingRight();
        int consideredThumbbW = getHeight() - getPaddingTop() - getPaddingBottom();

        float posX = (wForProgress - consideredThumbbW) * mProgress / mMaxProgress + getPaddingLeft();

        if (mThumb != null)
            mThumb.setBounds((int) posX, getPaddingTop(), (int) posX + consideredThumbbW, getHeight() - getPaddingBottom());

    }

    /**
     * The track is vertically centred at half the view height with thickness
     * mProgressBackgroundWidth, and inset horizontally by half the content height to match the
     * thumb centre's range.
     */
    private void setProgressBackgorundBounds() {

        int h = getHeight() - getPaddingBottom() - getPaddingTop();
        float y = getHeight() * 0.5f;

        if (mProgressBackgorundDrawable != null)
            mProgressBackgorundDrawable.setBounds((int) (getPaddingLeft() + h * 0.5f), (int) (y - mProgressBackgroundWidth * 0.5f),
                    (int) (getWidth() - (getPaddingRight() + h * 0.5f)), (int) (+y + mProgressBackgroundWidth * 0.5f));
    }

    /**
     * Receives the stored progress after each change from setProgress or touch, on the thread that
     * made the change.
     */
    public interface OnProgressChangedListener {

        public void onProgressChanged(HorizontalSeekBar seekBar, float progress);
    }
}
