package com.lornetec.edelkroneapp.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lornetec.edelkroneapp.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel that shows the adapter's item views in a column (a row when not vertical), with the
 * current item in the middle. Dragging moves the column; a fast release flings it, and every
 * motion ends with a snap that centres the nearest item. Each time the column passes one or more
 * items, the changing listeners get the signed number of items passed: positive when later items
 * come to the middle (dragging up or left), negative the other way. Scrolling listeners hear when a
 * drag starts and when the wheel has come to rest again. A cyclic wheel wraps from the last item to
 * the first; a non-cyclic one stops at either end. A disabled wheel ignores touches.
 */
public class WheelView extends View {

    /** Items shown when the size along the wheel is wrap_content. */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    /** Duration of the snap to the nearest item, in milliseconds. */
    private static final int JUSTIFY_DURATION = 400;

    private static final int MODE_IDLE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_FLING = 2;
    private static final int MODE_JUSTIFY = 3;

    private WheelViewAdapter viewAdapter = null;

    private int currentItem = 0;

    private boolean cyclic = false;

    private boolean vertical = true;

    /**
     * Holds the item views around the current item. It is never attached to the window; it is only
     * measured, laid out and drawn into this view's canvas.
     */
    private LinearLayout itemsLayout;

    /** Children of itemsLayout that came from getEmptyItem rather than getItem. */
    private final List<View> emptyViews = new ArrayList<>();

    /** Views taken out of itemsLayout, handed back to the adapter as cachedView. */
    private final List<View> itemCache = new ArrayList<>();
    private final List<View> emptyCache = new ArrayList<>();

    /** Child index of the current item's view in itemsLayout, or -1 when it has none. */
    private int currentChild = -1;

    /** Size of one item along the wheel, margins included; 0 until items were measured. */
    private int itemSize = 0;

    private boolean itemsDirty = true;

    /** Pixels the column is moved from rest, positive towards the bottom (or right). */
    private int scrollingOffset = 0;

    private int mode = MODE_IDLE;

    private Scroller scroller;

    private int lastScrollPos = 0;

    private VelocityTracker velocityTracker = null;

    private boolean touchDown = false;

    private float downPos;

    private float lastTouchPos;

    private int touchSlop;

    private int minFlingVelocity;

    private int maxFlingVelocity;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateItems();
        }

        @Override
        public void onInvalidated() {
            dropItemViews();
            invalidateItems();
        }
    };

    /**
     * Advances a fling or snap by one frame. When the scroller is done, a fling is followed by a
     * snap, and a finished snap ends the scrolling.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (mode != MODE_FLING && mode != MODE_JUSTIFY) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int pos = vertical ? scroller.getCurrY() : scroller.getCurrX();
                doScroll(pos - lastScrollPos);
                lastScrollPos = pos;
            }
            if (scroller.isFinished()) {
                justify();
            } else {
                postOnAnimation(this);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Replaces the adapter. The current item is kept, clamped to the new item count, and a scroll in
     * progress goes on with the new items. The listeners are not called.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }

        // Views made by the old adapter must not be offered to the new one.
        dropItemViews();
        currentItem = fitItem(currentItem);
        invalidateItems();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to index without animation: a cyclic wheel wraps it, a non-cyclic one clamps
     * it. Unlike a change made by the user, this does not call the changing listeners, and a scroll
     * in progress goes on from the new item.
     */
    public void setCurrentItem(int index) {
        int item = fitItem(index);
        if (item != currentItem) {
            currentItem = item;
            invalidateItems();
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        currentItem = fitItem(currentItem);
        invalidateItems();
    }

    /**
     * True lays the items out in a column and scrolls them up and down; false lays them out in a row
     * and scrolls them sideways.
     */
    public void setVertical(boolean vertical) {
        if (this.vertical != vertical) {
            this.vertical = vertical;
            itemsLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            scrollingOffset = 0;
            invalidateItems();
            requestLayout();
        }
    }

    /**
     * Sets the curve of the snap to the nearest item. A running fling or snap is cut short and
     * followed by a new snap with this interpolator.
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
        if (mode == MODE_FLING || mode == MODE_JUSTIFY) {
            justify();
        }
    }

    /**
     * Adding a listener that is already registered does nothing, so it is never called twice for
     * one change.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !changingListeners.contains(listener)) {
            changingListeners.add(listener);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        if (listener != null && !scrollingListeners.contains(listener)) {
            scrollingListeners.add(listener);
        }
    }

    /**
     * Disabling the wheel during a drag ends the drag with a snap to the nearest item.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled && touchDown) {
            endTouch();
            if (mode == MODE_DRAG) {
                justify();
            }
        }
    }

    /**
     * A wheel taken off the screen stops at once on its current item, and a scroll in progress is
     * reported as finished.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        endTouch();
        scroller.forceFinished(true);
        scrollingOffset = 0;
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }

        float pos = vertical ? event.getY() : event.getX();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                downPos = pos;
                lastTouchPos = pos;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.clear();
                velocityTracker.addMovement(event);

                // A touch catches a flinging or snapping wheel; it is still scrolling, so the
                // scrolling listeners hear no new start.
                if (mode == MODE_FLING || mode == MODE_JUSTIFY) {
                    scroller.forceFinished(true);
                    mode = MODE_DRAG;
                    disallowParentIntercept();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves whose down was taken by the touch listener are ignored.
                if (!touchDown) {
                    break;
                }
                velocityTracker.addMovement(event);
                if (mode == MODE_IDLE && Math.abs(pos - downPos) > touchSlop) {
                    lastTouchPos = pos;
                    startScrolling(MODE_DRAG);
                    disallowParentIntercept();
                }
                if (mode == MODE_DRAG) {
                    // Whole pixels only; the remainder is kept in lastTouchPos for the next move.
                    int delta = (int) (pos - lastTouchPos);
                    lastTouchPos += delta;
                    doScroll(delta);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!touchDown) {
                    break;
                }
                velocityTracker.addMovement(event);
                if (mode == MODE_DRAG) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling((int) velocity);
                    } else {
                        justify();
                    }
                } else if (mode == MODE_IDLE) {
                    performClick();
                }
                endTouch();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (touchDown && mode == MODE_DRAG) {
                    justify();
                }
                endTouch();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureItems();

        // wrap_content fits the item views across the wheel and DEFAULT_VISIBLE_ITEMS along it.
        int along = itemSize * DEFAULT_VISIBLE_ITEMS;
        int width = getPaddingLeft() + getPaddingRight() + (vertical ? itemsLayout.getMeasuredWidth() : along);
        int height = getPaddingTop() + getPaddingBottom() + (vertical ? along : itemsLayout.getMeasuredHeight());

        setMeasuredDimension(
                resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Item views are measured again across the new size, and more may be needed to fill it.
        itemsDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureItems();
        if (currentChild < 0) {
            return;
        }

        View current = itemsLayout.getChildAt(currentChild);
        int centre;
        int currentCentre;
        if (vertical) {
            centre = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
            currentCentre = (current.getTop() + current.getBottom()) / 2;
        } else {
            centre = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
            currentCentre = (current.getLeft() + current.getRight()) / 2;
        }
        int shift = centre - currentCentre + scrollingOffset;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(vertical ? getPaddingLeft() : shift, vertical ? shift : getPaddingTop());
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Wraps index into the item range on a cyclic wheel, clamps it on a non-cyclic one. Without
     * items the index is kept as it is.
     */
    private int fitItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return index;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    /**
     * Moves the column by delta pixels. Whole items passed change the current item and are reported
     * to the changing listeners in one call; a non-cyclic wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        ensureItems();
        if (count == 0 || itemSize <= 0) {
            return;
        }

        scrollingOffset += delta;
        // Moving the column down by one item brings the previous item to the middle.
        int steps = scrollingOffset / itemSize;
        scrollingOffset -= steps * itemSize;
        int item = currentItem - steps;

        if (!cyclic) {
            boolean clamped = false;
            if (item < 0 || (item == 0 && scrollingOffset > 0)) {
                item = 0;
                clamped = true;
            }
            if (item > count - 1 || (item == count - 1 && scrollingOffset < 0)) {
                item = count - 1;
                clamped = true;
            }
            if (clamped) {
                scrollingOffset = 0;
                // A fling into an end stops there instead of pushing against it.
                if (mode == MODE_FLING) {
                    scroller.forceFinished(true);
                }
            }
        }

        // Cyclic wheels report every item passed, even when a full turn brings back the same index.
        int change = cyclic ? -steps : item - currentItem;
        currentItem = fitItem(item);
        if (steps != 0) {
            itemsDirty = true;
        }
        invalidate();

        if (change != 0) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onDeltaChanged(this, change);
            }
        }
    }

    private void fling(int velocity) {
        mode = MODE_FLING;
        lastScrollPos = 0;
        int limit = Integer.MAX_VALUE / 2;
        if (vertical) {
            scroller.fling(0, 0, 0, velocity, 0, 0, -limit, limit);
        } else {
            scroller.fling(0, 0, velocity, 0, -limit, limit, 0, 0);
        }
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }

    /**
     * Snaps the column to the nearest item: past half an item it moves on to the next one,
     * otherwise it returns to the current one. With nothing left to move the scrolling ends.
     */
    private void justify() {
        if (scrollingOffset == 0 || itemSize <= 0) {
            scrollingOffset = 0;
            finishScrolling();
            return;
        }

        int distance = -scrollingOffset;
        if (Math.abs(scrollingOffset) > itemSize / 2) {
            distance = scrollingOffset > 0 ? itemSize - scrollingOffset : -itemSize - scrollingOffset;
        }

        mode = MODE_JUSTIFY;
        lastScrollPos = 0;
        scroller.forceFinished(true);
        scroller.startScroll(0, 0, vertical ? 0 : distance, vertical ? distance : 0, JUSTIFY_DURATION);
        removeCallbacks(animationStep);
        postOnAnimation(animationStep);
    }

    private void startScrolling(int newMode) {
        boolean started = mode == MODE_IDLE;
        mode = newMode;
        if (started) {
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        removeCallbacks(animationStep);
        if (mode == MODE_IDLE) {
            return;
        }
        mode = MODE_IDLE;
        invalidate();
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private void endTouch() {
        touchDown = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void invalidateItems() {
        itemsDirty = true;
        invalidate();
    }

    /**
     * Forgets every item view, so none made before is handed to the adapter again.
     */
    private void dropItemViews() {
        itemsLayout.removeAllViews();
        emptyViews.clear();
        itemCache.clear();
        emptyCache.clear();
        currentChild = -1;
    }

    private void ensureItems() {
        if (!itemsDirty) {
            return;
        }
        itemsDirty = false;
        int half = visibleHalf();
        buildItems(half);
        // The first build may reveal the item size, and with it that more items fit.
        if (visibleHalf() > half) {
            buildItems(visibleHalf());
        }
    }

    /**
     * Items needed on each side of the current one to fill the wheel, plus one spare each side
     * for the scroll offset.
     */
    private int visibleHalf() {
        int size = vertical ? getHeight() : getWidth();
        if (itemSize <= 0 || size <= 0) {
            return DEFAULT_VISIBLE_ITEMS / 2 + 1;
        }
        return size / itemSize / 2 + 2;
    }

    /**
     * Fills itemsLayout with the views for the items from half before to half after the current
     * one and measures it. Past either end of a non-cyclic wheel the adapter's empty items are used.
     */
    private void buildItems(int half) {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            (emptyViews.contains(child) ? emptyCache : itemCache).add(child);
        }
        itemsLayout.removeAllViews();
        emptyViews.clear();
        currentChild = -1;

        int count = getItemsCount();
        if (count > 0) {
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                boolean empty = !cyclic && (i < 0 || i >= count);
                View view = empty
                        ? viewAdapter.getEmptyItem(takeCached(emptyCache), itemsLayout)
                        : viewAdapter.getItem(((i % count) + count) % count, takeCached(itemCache), itemsLayout);
                if (view == null) {
                    continue;
                }
                if (i == currentItem) {
                    currentChild = itemsLayout.getChildCount();
                }
                if (empty) {
                    emptyViews.add(view);
                }
                itemsLayout.addView(view);
            }
        }

        // Across the wheel the items get the view's inner size once it is known; along it they
        // take what they need.
        int cross = vertical
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossSpec = cross > 0
                ? MeasureSpec.makeMeasureSpec(cross, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int alongSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(vertical ? crossSpec : alongSpec, vertical ? alongSpec : crossSpec);
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());

        // The average child size, so margins between items count towards one step.
        int children = itemsLayout.getChildCount();
        if (children > 0) {
            int total = vertical ? itemsLayout.getMeasuredHeight() : itemsLayout.getMeasuredWidth();
            itemSize = total / children;
        }
    }

    private static View takeCached(List<View> cache) {
        return cache.isEmpty() ? null : cache.remove(cache.size() - 1);
    }
}
