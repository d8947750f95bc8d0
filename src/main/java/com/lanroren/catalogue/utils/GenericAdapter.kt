/*
 * Flattens several GenericItem sections into one list, where each section spans nbItems rows and
 * uses its index in items as the view type.
 */
package com.lanroren.catalogue.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GenericAdapter(val items: List<GenericItem>) : RecyclerView.Adapter<GenericAdapter.GenericHolder>() {

    override fun getItemCount(): Int = items.fold(0) { i, item -> i + item.nbItems() }

    /**
     * Walks the sections to find the one containing position and stores that section's start in
     * firstPosition for onBindViewHolder. Example: with sizes 2 and 3, position 3 gives
     * firstPosition 2 and view type 1; a position at or past the total reaches error.
     */
    override fun getItemViewType(position: Int): Int {
        var iPosition = 0
        items.forEach { item ->
            val nextPosition = iPosition + item.nbItems()
            if (position < nextPosition) {
                item.firstPosition = iPosition
                return items.indexOf(item)
            }
            iPosition = nextPosition
        }
        error("")
    }

    override fun onBindViewHolder(holder: GenericHolder, position: Int) {
        val firstPosition = holder.item.firstPosition
        holder.item.bindPosition(holder, position - firstPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericHolder =
        GenericHolder(items[viewType], parent)

    inner class GenericHolder(val item: GenericItem, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(item.layout(), parent, false)
        ) {

        var id: String? = null
    }
}
