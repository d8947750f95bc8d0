/*
 * A row without data that is its own definition: binding does nothing and its id is always null.
 */
package com.lanroren.catalogue.utils

import android.view.View

open class G2UniqueItemDef(
    override val idLayout: Int,
    override val viewType: Int,
    override val initialize: ((View) -> Unit)? = null
) : G2Item, G2ItemDef {

    override fun bind(itemView: View) {

    }

    override fun computeId(): Nothing? = null

    override val def = this
}
