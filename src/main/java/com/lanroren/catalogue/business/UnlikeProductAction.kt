/*
 * Calls businessModel.unlikeProduct with the product, quantity and label as a suspend action,
 * logging any Exception with Timber instead of letting it reach the caller.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.product.Product
import timber.log.Timber

class UnlikeProductAction(
    private val businessModel: UserBusinessModelImpl,
    private val product: Product,
    private val quantity: Int?,
    private val label: String
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        try {
            businessModel.unlikeProduct(product, quantity, label)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
