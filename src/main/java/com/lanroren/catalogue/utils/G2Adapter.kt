/*
 * A RecyclerView adapter driven by items that carry their own layout definition and binding code.
 * Each G2ItemDef is indexed by its viewType, so onCreateViewHolder inflates the matching layout
 * and runs its initialize hook once per holder, while binding asks the item itself. The count, the
 * view types and binding read the list returned by def on each call. The items field keeps the
 * snapshot that updateListItems diffs the new list against before dispatching changes.
 */
package com.lanroren.catalogue.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class G2Adapter(
    val def: () -> List<G2Item>,
    possibleDefs: List<G2ItemDef>
) : RecyclerView.Adapter<G2Adapter.G2Holder>() {

    /**
     * Two definitions with the same viewType collapse to the last one, since toMap keeps the last
     * pair for a key.
     */
    private val mapTypeItemDef: Map<Int, G2ItemDef> =
        possibleDefs.map { it.viewType to it }.toMap()

    val items: MutableList<G2Item> = mutableListOf<G2Item>().apply { addAll(def()) }

    override fun getItemCount(): Int = def.invoke().size

    override fun getItemViewType(position: Int): Int = def.invoke()[position].def.viewType

    fun updateListItems(items: List<G2Item>) {
        // The diff is computed against the old snapshot before it is replaced, so the dispatched
        // updates describe old to new.
        val diffResult = DiffUtil.calculateDiff(G2DiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: G2Holder, position: Int) {
        def.invoke()[position].apply {
            bind(holder.itemView)
            holder.id = computeId()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): G2Holder {
        // Throws a NullPointerException if the view type was not listed in possibleDefs.
        val def = mapTypeItemDef[viewType]!!
        return G2Holder(def, parent)
    }

    inner class G2Holder(val item: G2ItemDef, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(item.idLayout, parent, false)
        ) {

        init {
            item.initialize?.invoke(itemView)
        }

        var id: String? = null
    }

    internal inner class G2DiffCallback(
        private val mOldList: List<G2Item>,
        private val mNewList: List<G2Item>
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return mOldList.size
        }

        override fun getNewListSize(): Int {
            return mNewList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items with null ids, such as every G2UniqueItemDef, count as the same item here.
            return mOldList[oldItemPosition].computeId() == mNewList[newItemPosition].computeId()
        }

        /**
         * The definitions and the bound data are compared, so changed data counts as changed contents.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // NOTE: if you use equals, your object must properly override Object#equals()
            // Incorrectly returning false here will result in too many animations.
            val old = mOldList[oldItemPosition]
            val new = mNewList[newItemPosition]
            return old.def == new.def && (old as? G2ValorisedItem<*>)?.data == (new as? G2ValorisedItem<*>)?.data
        }
    }
}
