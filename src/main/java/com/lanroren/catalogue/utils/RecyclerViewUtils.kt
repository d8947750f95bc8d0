/*
 * Extension helpers that read the window of visible adapter positions from linear and
 * staggered-grid layout managers, and step a linear list forward one item with wraparound. Both
 * range functions return (0, -1) when nothing is visible, an empty range, so a loop over
 * start..end does nothing.
 */
package com.lanroren.catalogue.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import timber.log.Timber

fun LinearLayoutManager.getItemsRange(): Pair<Int, Int> {
    val start = findFirstVisibleItemPosition()
    val end = findLastVisibleItemPosition()
    return if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) Pair(0, -1) else Pair(start, end)
}

fun StaggeredGridLayoutManager.getItemsRange(): Pair<Int, Int> {
    // Only the first span's entry is read, so with several spans the range follows that span
    // alone.
    val start = findFirstVisibleItemPositions(null)?.get(0) ?: RecyclerView.NO_POSITION
    val end = findLastVisibleItemPositions(null)?.get(0) ?: RecyclerView.NO_POSITION
    return if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) Pair(0, -1) else Pair(start, end)
}

fun RecyclerView.scrollToNextItem() {
    try {
        if (this.layoutManager is LinearLayoutManager) {
            val adapterItemsCount = this.adapter?.itemCount ?: 0
            val lastVisibleItemPosition = (this.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()

            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && adapterItemsCount > 0) {
                // When the last item is the first fully visible one, it wraps to 0; with 5 items
                // and position 4 visible it scrolls to 0, otherwise to position + 1.
                if (lastVisibleItemPosition == adapterItemsCount - 1) {
                    smoothScrollToPosition(0)
                } else {
                    smoothScrollToPosition(lastVisibleItemPosition + 1)
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
