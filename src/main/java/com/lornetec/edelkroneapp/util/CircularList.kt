/*
 * Holds distinct non-null items and hands them out one by one in round-robin order, wrapping to
 * the start after the last.
 */
package com.lornetec.edelkroneapp.util

class CircularList<T>(initialItem: T?) {
    private val list: ArrayList<T> = ArrayList()
    /**
     * Starts at -1 so the first next() returns element 0.
     */
    private var index = -1

    init {
        if (initialItem != null) {
            list.add(initialItem)
        }
    }

    fun add(item: T?): Boolean {
        if (item != null) {
            return !list.contains(item) && list.add(item)
        }
        return false
    }

    fun remove(item: T?): Boolean {
        if (item != null) {
            return list.remove(item)
        }

        return false
    }

    // Returns null if the list is empty
    operator fun next(): T? {
        if (list.isEmpty()) {
            return null
        }

        // After removals or clear, index can sit past the end; the modulo brings it back in range.
        index = (index + 1) % list.size

        return list[index % list.size]
    }

    fun clear() {
        list.clear()
    }

    operator fun contains(element: T): Boolean {
        return list.contains(element)
    }
}
