/*
 * A vertical slider view where a thumb drawable slides along a narrow track drawable centred
 * across the width, placed in proportion to an integer progress out of a maximum. Layout
 * attributes seed the progress, maximum, track width, flags and drawables. Setters and touch input
 * both store progress, reposition the thumb through setThumbBounds, notify the listener and
 * request a redraw. onSizeChanged reruns both bound calculations, so drawables given before layout
 * are placed once the view has a real size. onDraw paints the track first and the thumb over it.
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

public class VerticalSeekBar extends View{

	private Drawable mThumb = null;
	private int mProgress = 0;
	private int mMaxProgress = 100;

	private int mProgressBackgroundWidth = 8;
	private Drawable mProgressBackgorundDrawable = null;

	private OnProgressChangedListener progressChangedListener = null;
	
	/**
	 * Reused on every ACTION_DOWN rather than allocated per touch.
	 */
	private RectF touchAllowedArea = new RectF();
	/**
	 * When false, a press must land on the thumb's band (plus a 2dp margin) to start a drag, so
	 * tapping elsewhere on the track does not move it.
	 */
	private boolean isJumpEnabled = true;
	
	/**
	 * When false, touches are refused, and setThumbBounds may swap a knob thumb to its disabled
	 * image.
	 */
	private boolean enabled = true; 

	/**
	 * Called after every change from setProgress or touch, with the value already stored in the
	 * view.
	 */
	public interface OnProgressChangedListener {
		public void onProgressChanged(VerticalSeekBar seekBar, int progress);
	}
	
	private boolean drawLine = false;
	
	/**
	 * The setters called here run before the view has a size, so their bounds are computed from
	 * zero width and height until onSizeChanged recomputes them.
	 */
	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar);

		mProgress = a.getInt(R.styleable.VerticalSeekBar_progress, 0);
		mMaxProgress = a.getInt(R.styleable.VerticalSeekBar_maxprogress, 100);
		isJumpEnabled =  a.getBoolean(R.styleable.VerticalSeekBar_jumpenabled, true);
		enabled = a.getBoolean(R.styleable.VerticalSeekBar_enabled, true);
		mProgressBackgroundWidth = a.getDimensionPixelSize(R.styleable.VerticalSeekBar_progress_background_width, 8);
		Drawable mThumbDrawable = a.getDrawable(R.styleable.VerticalSeekBar_thumb);
		drawLine = a.getBoolean(R.styleable.VerticalSeekBar_draw_line, false);
		if(mThumbDrawable != null) setThumb(mThumbDrawable);
		
		Drawable mProgressBackgorundDrawable = a.getDrawable(R.styleable.VerticalSeekBar_progress_background);
		if(mProgressBackgorundDrawable != null) setProgressBackgorundDrawable(mProgressBackgorundDrawable);
		a.recycle();
	}
	
	/**
	 * Reads the same attributes except jumpenabled and draw_line, which keep their field defaults,
	 * and the track width falls back to 10 pixels instead of 8.
	 */
	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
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
	
	/**
	 * Keeps all field defaults and has no thumb or track until the setters supply them.
	 */
	public VerticalSeekBar(Context context) {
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
	 * Values above the maximum wrap by modulo, e.g. max 100 and 250 give 50; a value equal to the
	 * maximum is kept. The listener fires here too, not only on touch.
	 */
	public void setProgress(int pProgress)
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

	public int getProgress() {
		return mProgress;
	}

	/**
	 * Does not clamp the current progress or notify the listener. The maximum must be nonzero
	 * because setThumbBounds divides by it.
	 */
	public void setMaxProgress(int pMaxProgress) {
		this.mMaxProgress = pMaxProgress;
		setThumbBounds();
		this.invalidate();
	}

	public int getMaxProgress() {
		return mMaxProgress;
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * First point where getWidth and getHeight are real, so both drawables are placed here.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setThumbBounds();
		setProgressBackgorundBounds();
		this.invalidate();
	}

	/**
	 * ACTION_DOWN deliberately falls through into ACTION_MOVE so a press both checks the jump rule
	 * and sets progress; other actions only redraw and consume the event.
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
					
				// A 2dp tolerance converted to pixels, widening the thumb band a press may hit.
				float e = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
					
				touchAllowedArea.left = 0;
				touchAllowedArea.right = getWidth();		
				touchAllowedArea.top = getThumb().getBounds().top - e;
				touchAllowedArea.bottom = getThumb().getBounds().bottom + e;
					
				// Returning false on ACTION_DOWN means the view receives no later events of that
				// gesture.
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

		// Maps y so the thumb centre follows the finger: with height 500, no padding and a 50px
		// thumb, the centre travels from 25 to 475 over contentY 450; y 250 gives (250-25)/450 =
		// 0.5, i.e. progress 50 of 100.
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

		mProgress = (int) (progressPrecent * mMaxProgress);
		// Touch input never yields 0; dragging to the top gives 1.
		if (mProgress < 1) mProgress = 1;

		setThumbBounds();

		if(progressChangedListener != null)
			progressChangedListener.onProgressChanged(this, mProgress);

		invalidate();
		return true;
	}
	
	/**
	 * Makes the thumb a square as wide as the content and slides its top over contentHeight minus
	 * that width. Example: width 60, height 500, no padding, progress 50 of 100 gives top
	 * 440*50/100 = 220 and bounds (0, 220, 60, 280). The product is taken in int before the float
	 * division.
	 */
	private void setThumbBounds()
	{
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		
		float thumbTop = (float)((contentHeight-contentWidth)*mProgress)/ mMaxProgress + getPaddingTop();		
		
		if(mThumb != null)
			mThumb.setBounds(getPaddingLeft(), (int)thumbTop, getWidth()-getPaddingRight(), (int)thumbTop+contentWidth);
		// Only a thumb whose constant state matches one of the two knob images is replaced by the
		// enabled or disabled knob; any other thumb is left as given.
		if(mThumb != null && mThumb.getConstantState() != null
				&& (mThumb.getConstantState().equals(getResources().getDrawable(R.drawable.blue_knob).getConstantState())
				|| mThumb.getConstantState().equals(getResources().getDrawable(R.drawable.knobfree_disable).getConstantState()))){
			if(enabled){
				mThumb = getResources().getDrawable(R.drawable.blue_knob);
				mThumb.setBounds(getPaddingLeft(), (int)thumbTop, getWidth()-getPaddingRight(), (int)thumbTop+contentWidth);}
			else {
				mThumb = getResources().getDrawable(R.drawable.knobfree_disable);
				mThumb.setBounds(getPaddingLeft(), (int)thumbTop, getWidth()-getPaddingRight(), (int)thumbTop+contentWidth);
			}
		}
	}
	
	/**
	 * Reapplies the bounds so the knob image follows the new state.
	 */
	public void enabled(boolean enabled){
		this.enabled = enabled;
		setThumbBounds();
		invalidate();
	}
	
	/**
	 * Centres the track on the view's horizontal middle with width mProgressBackgroundWidth, and
	 * insets it top and bottom by half the thumb side so it spans the thumb centre's travel.
	 * Example: width 60, track 8, no padding gives left 26, right 34, top 30, bottom height minus
	 * 30.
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
