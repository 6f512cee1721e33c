package com.lornetec.edelkroneapp.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for wheel adapters. Subclasses supply getItemsCount and getItem; there are no empty items,
 * and data set observers are kept here and told about changes through notifyDataChangedEvent and
 * notifyDataInvalidatedEvent.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private final List<DataSetObserver> observers = new ArrayList<>();

    /**
     * No filler views: a non-cyclic wheel shows blank space before the first and after the last item.
     */
    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return null;
    }

    /**
     * Registering the same observer twice keeps one entry, so it is notified once.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the observers that the items changed, so the wheel rebuilds its views.
     */
    protected void notifyDataChangedEvent() {
        // A copy, so an observer may unregister itself while being notified.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    /**
     * Tells the observers that the data is no longer valid, so the wheel also drops the views it
     * kept for reuse.
     */
    protected void notifyDataInvalidatedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onInvalidated();
        }
    }
}
