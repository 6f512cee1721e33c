package com.lornetec.edelkroneapp.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Data source for a wheel view. It gives the item count, a view for each index, and filler views
 * before the first and after the last item, and it reports data changes to registered observers.
 */
public interface WheelViewAdapter {
  /**
   * Returns count of items to be shown.
   *
   * @return count of wheel view items.
   */
  int getItemsCount();

  /**
   * Returns view to be shown as an item in wheel view.
   *
   * @param index     item index
   * @param cachedView a value of view that can be reused
   * @param parent    Wheel view parent
   * @return an item view to be used as new wheel item or <code>null</code>
   */
  View getItem(int index, View cachedView, ViewGroup parent);

  /**
   * Returns view to be shown as an empty item (before first or after last).
   *
   *
   * @param cachedView a value of view that can be reused
   * @param parent    Wheel view parent
   * @return an empty item view or <code>null</code>
   */
  View getEmptyItem(View cachedView, ViewGroup parent);

  /**
   * Registers an observer that is called when changes happen to the data
   * used by this adapter
   *
   * @param observer the object that gets notified
   */
  void registerDataSetObserver(DataSetObserver observer);

  /**
   * Unregister an observer previously registered wher changes happen to the data
   * used by this adapter
   *
   * @param observer the object to unregister
   */
  void unregisterDataSetObserver(DataSetObserver observer);
}
