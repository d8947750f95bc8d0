/*
 * Removes a product's metiCode from the profile's topProductsIds. For example, ids [A, B] with
 * product A give [B].
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.product.Product

internal class TopProductsRemover(private val product: Product) : (MeOutput?) -> MeOutput? {
    override fun invoke(output: MeOutput?): MeOutput? {
        // takeIf gives null when the code is not listed, so the elvis returns the original object
        // with no copy made.
        return output?.let { meOutput ->
            meOutput.takeIf { it.topProductsIds?.contains(product.metiCode) == true }
                ?.copy(
                    topProductsIds = meOutput.topProductsIds?.let { ids ->
                        ids.filter { id -> product.metiCode != id }
                    }
                ) ?: meOutput
        }
    }
}
