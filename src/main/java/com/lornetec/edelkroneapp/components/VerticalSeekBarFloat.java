/*
 * A vertical slider view like the integer one, but its progress and maximum are floats, so touch
 * and setters keep fractional positions and the listener receives a float. Layout attributes seed
 * the state, setters and touch store progress, setThumbBounds places the thumb, and onSizeChanged
 * places both drawables once the view has a size. Unlike the integer view, setThumbBounds always
 * replaces the thumb with one of two knob images chosen by the enabled flag. A thumb supplied
 * through setThumb or attributes is therefore swapped on the next bounds pass. onDraw paints the
 * track, then the thumb.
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

public class VerticalSeekBarFloat extends View{

	private Drawable mThumb = null;
	private float mProgress = 0.0f;
	private float mMaxProgress = 100.0f;

	private int mProgressBackgroundWidth = 8;
	private Drawable mProgressBackgorundDrawable = null;

	private OnProgressChangedListener progressChangedListener = null;
	
	/**
	 * Reused on every ACTION_DOWN rather than allocated per touch.
	 */
	private RectF touchAllowedArea = new RectF();
	/**
	 * When false, a press must hit the thumb's band (plus 2dp) to begin dragging.
	 */
	private boolean isJumpEnabled = true;
	
	private boolean enabled = true; 

	/**
	 * Receives the float progress after it is stored, from both setProgress and touch.
	 */
	public interface OnProgressChangedListener {
		public void onProgressChanged(VerticalSeekBarFloat seekBar, float progress);
	}
	
	private boolean drawLine = false;
	
	public VerticalSeekBarFloat(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBarFloat);

		// Read as integers, so progress and maximum set in layout XML are whole numbers.
		mProgress = a.getInt(R.styleable.VerticalSeekBarFloat_progress, 0);
		mMaxProgress = a.getInt(R.styleable.VerticalSeekBarFloat_maxprogress, 100);
		isJumpEnabled =  a.getBoolean(R.styleable.VerticalSeekBarFloat_jumpenabled, true);
		enabled = a.getBoolean(R.styleable.VerticalSeekBarFloat_enabled, true);
		mProgressBackgroundWidth = a.getDimensionPixelSize(R.styleable.VerticalSeekBarFloat_progress_background_width, 8);
		Drawable mThumbDrawable = a.getDrawable(R.styleable.VerticalSeekBarFloat_thumb);
		drawLine = a.getBoolean(R.styleable.VerticalSeekBarFloat_draw_line, false);
		if(mThumbDrawable != null) setThumb(mThumbDrawable);
		
		Drawable mProgressBackgorundDrawable = a.getDrawable(R.styleable.VerticalSeekBarFloat_progress_background);
		if(mProgressBackgorundDrawable != null) setProgressBackgorundDrawable(mProgressBackgorundDrawable);
		a.recycle();
	}
	
	/**
	 * Reads jumpenabled and draw_line from no attribute, leaving their defaults, and falls back to
	 * a 10-pixel track width.
	 */
	public VerticalSeekBarFloat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar);

		enabled = a.getBoolean(R.styleable.VerticalSeekBar_enabled, true);
		mProgress = a.getInt(R.styleable.VerticalSeekBar_progress, 0);
		mMaxProgress = a.getInt(R.styleable.VerticalSeekBar_maxprogress, 100);
		mProgressBackgroundWidth = a.getDimensionPixelSize(R.styleable.VerticalSeekBar_progress_background_width, 10);
		Drawable mThumbDrawable = a.getDrawable(R.styleable.VerticalSeekBar_thumb);
		if(mThumbDrawable != null) setThumb(mThumbDrawable);
		Drawable mProgressBackgorundDrawable = a.getDrawable(R.styleable.VerticalSeekBar_progress_background);
		if(mProgressBackgorundDrawable != null) setProgressBackgorundDrawable(mProgressBackgorundDrawable);
		a.recycle();
	}
	
	public VerticalSeekBarFloat(Context context) {
		super(context);
	}

	public void setOnProgressChangedListener(OnProgressChangedListener progressChangedListener)
	{
		this.progressChangedListener = progressChangedListener;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mProgressBackgorundDrawable != null)
			mProgressBackgorundDrawable.draw(canvas);
		
		if(mThumb != null)
			mThumb.draw(canvas);

	}
	
	public void setProgressBackgorundDrawable(Drawable pProgressBackgorundDrawable) {
		mProgressBackgorundDrawable = pProgressBackgorundDrawable;
		setProgressBackgorundBounds();
		this.invalidate();
	}
	
	public void setThumb(Drawable pThumb)
	{
		mThumb = pThumb;
		
		setThumbBounds();

		this.invalidate();
	}

	public Drawable getThumb() {
		return mThumb;
	}

	/**
	 * Values above the maximum wrap with float modulo, e.g. max 100 and 250.5 give 50.5.
	 */
	public void setProgress(float pProgress)
	{
		if(pProgress > mMaxProgress) 
			this.mProgress = pProgress % mMaxProgress;
		else
			this.mProgress = pProgress;
		
		setThumbBounds();
		
		if(progressChangedListener != null)
			progressChangedListener.onProgressChanged(this, mProgress);
		
		this.invalidate();
	}

	public float getProgress() {
		return mProgress;
	}

	/**
	 * The maximum must be nonzero because setThumbBounds divides by it; current progress is left
	 * unclamped.
	 */
	public void setMaxProgress(float pMaxProgress) {
		this.mMaxProgress = pMaxProgress;
		setThumbBounds();
		this.invalidate();
	}

	public float getMaxProgress() {
		return mMaxProgress;
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * First point with real dimensions, so both drawables are placed here.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setThumbBounds();
		setProgressBackgorundBounds();
		this.invalidate();
	}

	/**
	 * ACTION_DOWN falls through to ACTION_MOVE so a press both tests the jump rule and sets
	 * progress.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			
			if(enabled == false){
				return false;
			}
			
			if(getThumb() != null) {		
					
				float e = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
					
				touchAllowedArea.left = 0;
				touchAllowedArea.right = getWidth();		
				touchAllowedArea.top = getThumb().getBounds().top - e;
				touchAllowedArea.bottom = getThumb().getBounds().bottom + e;
					
				// Returning false on ACTION_DOWN stops the rest of the gesture reaching this view.
				if(isJumpEnabled == false &&  ! touchAllowedArea.contains((int) event.getX(), (int) event.getY())) return false;

			}
			
		case MotionEvent.ACTION_MOVE:

			if(enabled == false) {
				return false;
			}

			break;

		default:
			invalidate();
			return true;
		}

		// With height 500, no padding and a 50px thumb, contentY is 450; y 250 gives (250-25)/450
		// = 0.5, progress 50.0 of 100.
		int thumbHeight = getThumb().getBounds().height();
		float y = event.getY();
		int contentY = getHeight() - getPaddingTop() - getPaddingBottom() - thumbHeight;
		float halfOfThumb = thumbHeight*0.5f;
		float progressPrecent = 0.0f;

		if(y < getPaddingTop() + halfOfThumb)
			progressPrecent = 0.0f;
		else if(y > getHeight() - (getPaddingBottom() + halfOfThumb))
			progressPrecent = 1.0f;
		else
			progressPrecent = (y-(getPaddingTop() + halfOfThumb)) / contentY;

		// The fraction is kept, but anything below 1 is raised to 1, e.g. 0.4 becomes 1.0.
		mProgress = progressPrecent * mMaxProgress;
		if (mProgress < 1) mProgress = 1;

		setThumbBounds();

		if(progressChangedListener != null)
			progressChangedListener.onProgressChanged(this, mProgress);

		invalidate();
		return true;
	}
	
	/**
	 * Thumb is a square as wide as the content whose top slides over contentHeight minus that
	 * width.
	 */
	private void setThumbBounds()
	{
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		
		// All float arithmetic, so no truncation before dividing: width 60, height 500, progress
		// 12.5 of 100 gives top 55.
		float thumbTop = (float)(contentHeight-contentWidth)*mProgress/ mMaxProgress + getPaddingTop();		
		
		if(mThumb != null)
			mThumb.setBounds(getPaddingLeft(), (int)thumbTop, getWidth()-getPaddingRight(), (int)thumbTop+contentWidth);
		// The knob image is chosen here on every call, regardless of the thumb set earlier.
		if(enabled){
			mThumb = getResources().getDrawable(R.drawable.blue_knob);
			mThumb.setBounds(getPaddingLeft(), (int)thumbTop, getWidth()-getPaddingRight(), (int)thumbTop+contentWidth);}
		else {
			mThumb = getResources().getDrawable(R.drawable.knobfree_disable);
			mThumb.setBounds(getPaddingLeft(), (int)thumbTop, getWidth()-getPaddingRight(), (int)thumbTop+contentWidth);
		}
	}
	
	/**
	 * Reapplies bounds so the knob image matches the new state at once.
	 */
	public void enabled(boolean enabled){
		this.enabled = enabled;
		setThumbBounds();
		invalidate();
	}
	
	/**
	 * Track is centred horizontally and inset by half the thumb side, e.g. width 60 and track 8
	 * give left 26, right 34, top 30.
	 */
	private void setProgressBackgorundBounds()
	{
		int contentWidth = getWidth() - getPaddingRight() - getPaddingLeft();
	
		float midlePrecent = 0.5f;
		float halfOfThumb = contentWidth*midlePrecent;
		
		float linePosition = getWidth()*midlePrecent;
		
		if(mProgressBackgorundDrawable != null)
			mProgressBackgorundDrawable.setBounds((int)(linePosition-mProgressBackgroundWidth*0.5f), (int)(getPaddingTop() + halfOfThumb),
					(int)(linePosition+mProgressBackgroundWidth*0.5f), (int) (getHeight()-(getPaddingBottom()+halfOfThumb)));
	}
}
