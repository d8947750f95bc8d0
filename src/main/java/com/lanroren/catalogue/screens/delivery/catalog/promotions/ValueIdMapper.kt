/*
 * Maps a filter value to its id, or to an empty string when the id is null.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import com.lanroren.catalogue.datamodel.product.Value

class ValueIdMapper : (Value) -> CharSequence {
    companion object {
        internal val instance = ValueIdMapper()
    }

    override fun invoke(value: Value): String {
        return value.id ?: ""
    }
}
