package com.lornetec.edelkroneapp.util

import android.os.Parcel
import android.os.Parcelable

class MovingFilterList : Parcelable {
    private val rawArray: IntArray = IntArray(3)

    private val AVERAGE_WINDOW_SIZE = 32

    private val prefilteredList = IntArray(AVERAGE_WINDOW_SIZE)

    private var appendIndex = 0

    private var appendCount = 0

    constructor() {
        // The sentinels make the first median the first real value: [MIN, MAX, 5] gives 5.
        rawArray[0] = Integer.MIN_VALUE                 // Set the top
        rawArray[1] = Integer.MAX_VALUE                 // Set the bottom
    }

    fun append(element: Int) {
        // Keeps the median of the last three raw values to drop single spikes, e.g. 3, 9, 4 gives
        // 4.
        rawArray[2] = element

        // Filter out the top and bottom
        val filteredValue =
            rawArray.sortedArray()[1]

        // Add filtered value to the list by replacing the item in index.
        prefilteredList[appendIndex] = filteredValue
        // Wraps after 32 writes, overwriting the oldest slot.
        appendIndex = (appendIndex + 1) % AVERAGE_WINDOW_SIZE
        if (appendCount < AVERAGE_WINDOW_SIZE) appendCount++

        // Shift the raw values by one (Make raw[2] raw[1] and make [1], [0])
        for (i in 0 until (rawArray.size - 1)) {
            rawArray[i] = rawArray[i + 1]
        }
    }

    fun getAverage(): Int {
        // Only the slots written so far are summed; slots never written are left out.
        val checkSize = if (appendCount <= AVERAGE_WINDOW_SIZE) appendCount else AVERAGE_WINDOW_SIZE
        if (checkSize == 0) return 0

        var sum = 0
        for (i in 0 until checkSize) {
            sum += prefilteredList[i]
        }
        return sum / checkSize
    }

    fun clear() {
        rawArray[0] = Integer.MIN_VALUE                 // Set the top
        rawArray[1] = Integer.MAX_VALUE                 // Set the bottom

        prefilteredList.fill(0)
        appendIndex = 0
        appendCount = 0
    }

    // Parcelable

    private constructor(source: Parcel?) {
        // Read order must match writeToParcel: rawArray, prefilteredList, appendIndex, then
        // appendCount.
        source?.readIntArray(rawArray)
        source?.readIntArray(prefilteredList)
        appendIndex = source?.readInt() ?: 0
        appendCount = source?.readInt() ?: 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeIntArray(rawArray)
        dest?.writeIntArray(prefilteredList)
        dest?.writeInt(appendIndex)
        dest?.writeInt(appendCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MovingFilterList> {
        override fun createFromParcel(source: Parcel?): MovingFilterList {
            return MovingFilterList(source)
        }

        override fun newArray(size: Int): Array<MovingFilterList> {
            return Array(
                size
            ) { MovingFilterList() }
        }
    }
}
