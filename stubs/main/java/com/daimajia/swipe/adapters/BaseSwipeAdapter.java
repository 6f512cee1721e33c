package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for AndroidSwipeLayout's BaseSwipeAdapter (see SwipeLayout): rows are made by
 * generateView, bound by fillValues, and each must hold the SwipeLayout its id names.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    private final Set<SwipeLayout> swipeLayouts = new LinkedHashSet<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : generateView(position, parent);
        SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
        if (swipeLayout == null) {
            throw new IllegalStateException("The row has no SwipeLayout with the given id");
        }
        // Unlike the library, which restores each position's open state on rebind, a reused row
        // here keeps its layout's last state.
        swipeLayouts.add(swipeLayout);
        fillValues(position, view);
        return view;
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : swipeLayouts) {
            swipeLayout.close();
        }
    }
}
