/*
 * Defines the contract for the state behind an order-detail bottom sheet, with no logic of its
 * own. A subclass receives one order through setOrder, either an online Order or an in-store
 * transaction, and publishes a display-ready OrderFormated through LiveData. One-time events go
 * out on a separate LiveData.
 */
package com.lanroren.catalogue.screens.components.order

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.auth.me.orders.InStoreTransaction
import com.lanroren.catalogue.datamodel.auth.me.orders.Order

abstract class OrderBottomSheetVM : ViewModel() {

    /**
     * Sealed, so the two order kinds can be matched exhaustively; a null callback means that
     * action is not offered.
     */
    sealed class OrderData {
        data class OrderItem(val order: Order, val onCancelClick: (() -> Unit)?) : OrderData()
        data class StoreOrderItem(val order: InStoreTransaction, val onCloseAction: (() -> Unit)?) : OrderData()
    }

    abstract fun setOrder(order: OrderData)

    /**
     * Text fields here hold finished, formatted strings, such as nbArticlesLabel and
     * priceFormated.
     */
    abstract val orderFormated: LiveData<OrderFormated>

    abstract fun onReorderTap()

    /**
     * Kept apart from orderFormated so transient events, like an error message or opening the
     * cart, are not mixed into the screen state.
     */
    abstract val oneShotAction: LiveData<OneShotAction>

    data class OrderFormated(
        val orderId: String?,
        val icon: Drawable?,
        val date: String?,
        val address: String?,
        val typeLabel: String,
        val isCancelable: Boolean,
        val isCanceled: Boolean,
        val nbArticlesLabel: String,
        val priceFormated: String,
        val products: List<ProductItem>,
        val onCancelClick: (() -> Unit)?,
        val isPricingRecapVisible: Boolean,
        val pricingRecap: PricingRecap?,
        val isReorderBtnVisible: Boolean,
    )

    data class ProductItem(
        val title: String,
        val alpha: Float,
        val quantity: String?,
        val price: String,
        val reducedPrice: String?,
        val reducedLineVisible: Boolean,
        val substituedLineVisible: Boolean,
        val brandAndMeasure: String?,
        val unavailableText: String?,
        val unavailableTextColor: Int?,
        val itemBasketControlAlpha: Float,
        val replacementText: String?,
        val isCagnottageVisible: Boolean,
        val basketPriceContainerVisible: Boolean,
        val bulkQuantity: String?,
        val substituedProduct: List<SubstituedProductItem>
    )

    data class SubstituedProductItem(
        val name: String,
        val price: String,
        val quantity: String,
        val weight: String?
    )

    /**
     * A null cagnotteUsed or discount means that line has no value.
     */
    data class PricingRecap(
        val priceLabel: String,
        val articlesPrice: String,
        val deliveryFees: String,
        val cagnotteUsed: String?,
        val discount: String?,
        val totalPrice: String,
    )

    /**
     * Sealed, so a when over the actions must handle both cases.
     */
    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        object OpenCart : OneShotAction()
    }

}
