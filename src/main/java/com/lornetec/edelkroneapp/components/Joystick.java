package com.lornetec.edelkroneapp.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A stick whose knob the user drags inside the view; the knob springs back to the centre on
 * release. The drag is measured from the point where the finger went down, so touching off-centre
 * does not make the knob jump.
 * <p>
 * The knob is the view's first child when the layout gives one (for example a text view with a
 * knob background, centred with layout_gravity); the child is moved with translationX/Y.
 * Without a child a solid circle is drawn instead.
 * <p>
 * A disabled stick ignores touches, and disabling it during a drag releases the knob.
 */
public class Joystick extends FrameLayout {

    /**
     * Limits the drag to one axis. NONE lets the knob move freely inside a circle.
     */
    public enum MotionConstraint {
        NONE,
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Polar callbacks. degrees is counter-clockwise from the right, with up positive: 0 is right,
     * 90 up, 180 left, 270 down. offset runs from 0 at the centre to 1 at the edge of travel, so
     * offset * cos(degrees) and offset * sin(degrees) are the x and y positions in -1..1.
     */
    public interface JoystickListener {

        public void onDown();

        public void onDrag(float degrees, float offset);

        public void onUp();

        /**
         * Called after onUp when the finger lifted quickly without dragging past the touch slop.
         */
        public void onTap();
    }

    private static final int KNOB_COLOR = Color.rgb(33, 150, 243);

    private MotionConstraint mMotionConstraint = MotionConstraint.NONE;

    private JoystickListener joystickListener = null;

    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Knob offset from the centre in pixels, already constrained and clamped to the travel radius.
    private float mKnobX = 0;

    private float mKnobY = 0;

    private float mDownX = 0;

    private float mDownY = 0;

    private long mDownTime = 0;

    private int mPointerId = MotionEvent.INVALID_POINTER_ID;

    private boolean mDragging = false;

    private boolean mMovedPastSlop = false;

    private int mTouchSlop;

    public Joystick(Context context) {
        super(context);
        init(context);
    }

    public Joystick(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mKnobPaint.setStyle(Paint.Style.FILL);
        mKnobPaint.setColor(KNOB_COLOR);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A ViewGroup skips onDraw unless told otherwise; the drawn knob needs it.
        setWillNotDraw(false);
    }

    public void setJoystickListener(JoystickListener listener) {
        joystickListener = listener;
    }

    public MotionConstraint getMotionConstraint() {
        return mMotionConstraint;
    }

    /**
     * null is taken as NONE. The new constraint applies from the next move event.
     */
    public void setMotionConstraint(MotionConstraint constraint) {
        mMotionConstraint = constraint == null ? MotionConstraint.NONE : constraint;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Without this a stick disabled mid-drag would never send its onUp, and the device would
        // keep moving.
        if (!enabled && mDragging) {
            release(false);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A child view is the knob when there is one; it is moved in updateKnob.
        if (getChildCount() > 0) {
            return;
        }

        mKnobPaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawCircle(getCenterX() + mKnobX, getCenterY() + mKnobY, getKnobRadius(),
                mKnobPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The knob child never takes a touch itself; every gesture goes to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false on ACTION_DOWN means the rest of this gesture is not delivered
                // to the view.
                if (!isEnabled()) {
                    return false;
                }

                mPointerId = event.getPointerId(0);
                mDownX = event.getX();
                mDownY = event.getY();
                mDownTime = event.getEventTime();
                mDragging = true;
                mMovedPastSlop = false;

                // Keeps a scrolling parent from taking the gesture over once the finger moves.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                if (joystickListener != null) {
                    joystickListener.onDown();
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!mDragging) {
                    return false;
                }
                int index = event.findPointerIndex(mPointerId);
                if (index < 0) {
                    return true;
                }
                float dx = event.getX(index) - mDownX;
                float dy = event.getY(index) - mDownY;
                if (dx * dx + dy * dy > mTouchSlop * mTouchSlop) {
                    mMovedPastSlop = true;
                }
                updateKnob(dx, dy);
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Only the finger that started the drag ends it.
                if (mDragging && event.getPointerId(event.getActionIndex()) == mPointerId) {
                    release(false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (mDragging) {
                    // A quick touch that stayed inside the slop counts as a tap, reported after
                    // onUp.
                    long held = event.getEventTime() - mDownTime;
                    boolean tap = !mMovedPastSlop
                            && held < ViewConfiguration.getLongPressTimeout();
                    release(tap);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mDragging) {
                    release(false);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Constrains and clamps a finger offset (pixels from the touch-down point), moves the knob and
     * reports the new position.
     */
    private void updateKnob(float dx, float dy) {

        if (mMotionConstraint == MotionConstraint.HORIZONTAL) {
            dy = 0;
        } else if (mMotionConstraint == MotionConstraint.VERTICAL) {
            dx = 0;
        }

        float travel = getTravelRadius();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);

        // Past the edge the knob stays on the edge in the finger's direction: travel 100 and a
        // finger at (160, 120), distance 200, put the knob at (80, 60).
        if (distance > travel) {
            dx = dx * travel / distance;
            dy = dy * travel / distance;
            distance = travel;
        }

        mKnobX = dx;
        mKnobY = dy;
        moveChildKnob();
        invalidate();

        float offset = distance / travel;
        // Screen y grows downwards, so it is negated to make up positive.
        float degrees = (float) Math.toDegrees(Math.atan2(-dy, dx));
        if (degrees < 0) {
            degrees += 360f;
        }

        if (joystickListener != null) {
            joystickListener.onDrag(degrees, offset);
        }
    }

    /**
     * Puts the knob back in the centre and reports the release: onUp, then onTap when tap is true.
     */
    private void release(boolean tap) {
        mDragging = false;
        mPointerId = MotionEvent.INVALID_POINTER_ID;
        mKnobX = 0;
        mKnobY = 0;
        moveChildKnob();
        invalidate();

        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }

        if (joystickListener != null) {
            joystickListener.onUp();
        }
        if (tap) {
            performClick();
            if (joystickListener != null) {
                joystickListener.onTap();
            }
        }
    }

    private void moveChildKnob() {
        if (getChildCount() > 0) {
            View knob = getChildAt(0);
            knob.setTranslationX(mKnobX);
            knob.setTranslationY(mKnobY);
        }
    }

    private float getCenterX() {
        return getPaddingLeft() + getContentWidth() * 0.5f;
    }

    private float getCenterY() {
        return getPaddingTop() + getContentHeight() * 0.5f;
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Half the child's larger side, or a quarter of the smaller content side for the drawn knob.
     */
    private float getKnobRadius() {
        if (getChildCount() > 0) {
            View knob = getChildAt(0);
            return Math.max(knob.getWidth(), knob.getHeight()) * 0.5f;
        }
        return Math.min(getContentWidth(), getContentHeight()) * 0.25f;
    }

    /**
     * How far the knob centre may go from the view centre: the knob stays inside the content
     * along the free axis. A 300 x 100 content area with a 25 px knob gives 125 for HORIZONTAL,
     * 25 for VERTICAL and 25 for NONE. Never less than 1 px, so offsets stay finite.
     */
    private float getTravelRadius() {
        float knobRadius = getKnobRadius();
        float half;
        if (mMotionConstraint == MotionConstraint.HORIZONTAL) {
            half = getContentWidth() * 0.5f;
        } else if (mMotionConstraint == MotionConstraint.VERTICAL) {
            half = getContentHeight() * 0.5f;
        } else {
            half = Math.min(getContentWidth(), getContentHeight()) * 0.5f;
        }
        return Math.max(1f, half - knobRadius);
    }
}
