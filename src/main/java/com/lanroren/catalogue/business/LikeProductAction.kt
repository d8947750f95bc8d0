/*
 * Runs a like as a suspend action: only when businessModel.likeProduct returns true is onLiked
 * called on the main dispatcher, and any Exception is logged with Timber, not rethrown.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LikeProductAction(
    private val businessModel: UserBusinessModelImpl,
    private val product: Product,
    private val quantity: Int?,
    private val index: Int,
    private val params: PianoAnalyticsUtils.CategoryListParams,
    private val onLiked: () -> Unit
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        try {
            // A false result or an exception both leave onLiked uncalled.
            if (businessModel.likeProduct(product, quantity, index, params)) {
                withContext(Dispatchers.Main) {
                    onLiked()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
