/*
 * Adapts a list supplier into a GenericItem. getData() is called again on every count and bind, so
 * the item always reflects the current list.
 */
package com.lanroren.catalogue.utils

import android.view.View

class ArrayItem<D>(
    private val idLayout: Int,
    val getData: () -> List<D>,
    val getId: ((D) -> String)? = null,
    val bindData: View.(D) -> Unit
) : GenericItem {
    override var firstPosition: Int = -1

    override fun nbItems(): Int {
        return getData().size
    }

    override val bindPosition: (GenericAdapter.GenericHolder, Int) -> Unit =
        { holder, position ->
            val data = getData()[position]
            getId?.let {
                // The id is written only when getId is supplied.
                holder.id = it(data)
            }
            bindData(holder.itemView, data)
        }

    override fun layout(): Int {
        return idLayout
    }
}
