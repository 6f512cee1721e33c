/*
 * Supplies string items by index, plus an item count and a maximum length.
 */
package com.lornetec.edelkroneapp.util;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
