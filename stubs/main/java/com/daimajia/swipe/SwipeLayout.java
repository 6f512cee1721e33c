package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidSwipeLayout's SwipeLayout, which no registry here serves. The first child
 * is the bottom view (the row's actions), the last child the surface; a swipe to the left slides
 * the surface aside to show the actions, a swipe to the right or close() slides it back.
 */
public class SwipeLayout extends FrameLayout {

    private float downX;
    private boolean open = false;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.getX() - downX) > getWidth() / 8f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (event.getX() - downX < 0) open(); else close();
        }
        return true;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        slide(true);
    }

    public void close() {
        slide(false);
    }

    private void slide(boolean toOpen) {
        open = toOpen;
        if (getChildCount() < 2) return;
        View bottom = getChildAt(0);
        getChildAt(getChildCount() - 1).setTranslationX(toOpen ? -bottom.getWidth() : 0);
    }
}
