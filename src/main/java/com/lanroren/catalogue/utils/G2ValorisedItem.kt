/*
 * Pairs a definition with one data value; the id and the binding both delegate to the definition's
 * lambdas.
 */
package com.lanroren.catalogue.utils

import android.view.View

class G2ValorisedItem<D>(
    override val def: G2WithDataItemDef<D>,
    val data: D
) : G2Item {

    override fun computeId(): String? = def.getId?.invoke(data)

    override fun bind(itemView: View) {
        def.bindData(itemView, data)
    }
}
