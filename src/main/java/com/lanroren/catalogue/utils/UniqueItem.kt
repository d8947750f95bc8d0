/*
 * Supplies one row with a fixed layout, or none when shouldDisplay returns false. Binding runs the
 * optional initialize block on the holder's itemView.
 */
package com.lanroren.catalogue.utils

import android.view.View

class UniqueItem(
    val idLayout: Int,
    val shouldDisplay: (() -> Boolean)? = null,
    private val initialize: (View.() -> Unit)? = null
) : GenericItem {
    override fun layout() = idLayout
    override val bindPosition: (GenericAdapter.GenericHolder.(position: Int) -> Unit) =
        { _ -> initialize?.invoke(this.itemView) }

    override fun nbItems() = if (shouldDisplay == null || shouldDisplay.invoke()) 1 else 0
    override var firstPosition: Int = -1
}
