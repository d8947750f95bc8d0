/*
 * Sends Criteo tagging events through an AdjustManager that is obtained lazily from Koin, and
 * checks OneTrust consent before the Bibi event.
 */
package com.lanroren.catalogue.analytics

import android.content.Context
import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem
import com.lanroren.catalogue.utils.AdjustManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TaggingManagerImpl(
    val applicationContext: Context,
    val oneTrustManager: OneTrustManager
) : TaggingManager, KoinComponent {

    companion object {
        const val ECOMMERCE = "ecommerce"
        const val DEFAULT_IDFA = "00000000-0000-0000-0000-000000000000"
    }

    /**
     * Stays null until a caller sets it.
     */
    override var origin: String? = null

    private val adjustManager: AdjustManager by inject()

    override fun trackCriteoBibiEvent() {
        // Nothing is sent when OneTrust reports that Criteo is not allowed.
        if (oneTrustManager.isCriteoAllowed(applicationContext)) {
            adjustManager.onSeeBibiEvent()
        }
    }

    override fun trackCriteoPurchaseSuccessEvent(
        list: List<ShoppingBasketItem>,
        transaction_id: String,
        amount: Double
    ) {
        // Each basket item maps to exactly one product information. An item without a product gets
        // an empty code and a price of 0.0, so such an item with quantity 2 becomes ("", 0.0, 2).
        val productList = list.map {
            AdjustManager.ProductInformations(
                it.product?.metiCode.orEmpty(),
                it.product?.price ?: 0.0,
                it.quantity
            )
        }
        adjustManager.purchaseSuccessEvent(productList, transaction_id, amount)
    }
}
