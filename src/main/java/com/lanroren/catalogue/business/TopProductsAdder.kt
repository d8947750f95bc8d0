/*
 * Adds the product's metiCode to topProductsIds through copy; an already listed code returns the
 * same instance, and null input gives null.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.product.Product

class TopProductsAdder(private val product: Product) : (MeOutput?) -> MeOutput? {

    override fun invoke(meStore: MeOutput?): MeOutput? {
        meStore ?: return null

        val oldIdentifiers = meStore.topProductsIds

        if (oldIdentifiers.isNullOrEmpty() || !oldIdentifiers.contains(product.metiCode)) {
            // A null list counts as empty, giving just the code.
            val newIdentifiers = oldIdentifiers.orEmpty() + product.metiCode

            return meStore.copy(
                topProductsIds = newIdentifiers
            )
        }

        return meStore
    }
}
