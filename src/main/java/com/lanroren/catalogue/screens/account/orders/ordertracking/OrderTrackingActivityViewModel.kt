/*
 * Defines the abstract view model for an order tracking screen: what the screen can observe, and
 * the calls it makes when the user acts. Observable state is exposed as read-only LiveData. The
 * list is built from AdapterItem subclasses, including product rows that carry their substitutions
 * and a status card that bundles its steps with its click callbacks. OneShotAction subclasses
 * carry the data each screen action needs, such as a phone number, a tracking URL or the order to
 * rate. Subclasses decide how and when these values are produced.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVM

abstract class OrderTrackingActivityViewModel : ViewModel() {
    /**
     * A plain nullable property rather than LiveData, so readers get only its value at the moment
     * they read it and are not told when it changes.
     */
    abstract val actualStatus: OrderStatusEnum?
    abstract val storeName: String
    /**
     * Each value is a complete list, so an observer replaces the whole list on every change.
     */
    abstract val adapterItems: LiveData<List<AdapterItem>>
    abstract val titleOrderId: LiveData<String>
    abstract val deliverySlot: LiveData<DeliverySlot>
    abstract val orderData: LiveData<OrderBottomSheetVM.OrderData>
    abstract val loader: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun setOrderId(orderId: String?)
    abstract fun onReorderTap()
    abstract fun onPopupPositiveClick()
    abstract fun updateOrder()

    sealed class AdapterItem {
        data class TitleItem(val title: String) : AdapterItem()
        data class HeaderOrderItem(
            val labelMode: String?,
            val iconMode: Drawable?,
            val address: String?,
            val date: String?
        ) : AdapterItem()

        // substitutedProduct nests SubstitutedProductItem, which is itself an AdapterItem, so the
        // same type can be a list row or sit inside a product row.
        data class ProductItem(
            val title: String,
            val alpha: Float,
            val quantity: String?,
            val price: String,
            val oldPrice: String?,
            val brandAndMeasure: String?,
            val unavailableText: String?,
            val isBibiFidPromotion: Boolean,
            val substitutedProduct: List<SubstitutedProductItem>
        ) : AdapterItem()

        data class SubstitutedProductItem(
            val name: String,
            val price: String,
            val quantity: String,
            val weight: String?
        ) : AdapterItem()

        data class PricingRecapItem(
            val priceLabel: String,
            val articlesPrice: String,
            val promoLabel: String?,
            val promoDiscount: String?,
            val discount: String?,
            val deliveryFees: String?,
            val isFreeDeveliving: Boolean,
            val finalPrice: String,
            val cagnotteUsed: String?,
            val earningLabel: String?,
            val styleOccurrences: List<Pair<String, Int>>
        ) : AdapterItem()

        // onContactClick is the only callback that cannot be null, so every card carries a contact
        // action while the other three may be absent.
        data class CardDetailsOrderItem(
            val animationResource: String?,
            val isOrderCanceled: Boolean,
            val isOrderRated: Boolean,
            val statusLabel: String?,
            val description: String?,
            val orderSubtitle: String?,
            val stepOrderItems: List<StepOrderItem>,
            val onCancelClick: (() -> Unit)?,
            val onRateClick: (() -> Unit)?,
            val onContactClick: () -> Unit,
            val onFollowClick: (() -> Unit)?
        ) : AdapterItem()
    }

    data class DeliverySlot(val orderId: String?, val isOrderPassed: Boolean)

    /**
     * Not an AdapterItem: it only appears inside CardDetailsOrderItem.stepOrderItems. statusColor
     * uses an enum nested in the implementation class, so this abstract type depends on that
     * concrete class.
     */
    data class StepOrderItem(
        val status: OrderStatusEnum,
        val statusColor: OrderTrackingActivityViewModelImpl.StatusColorEnum?,
        val lineColor: Int,
        val statusLabel: String?,
        val date: String?,
        val isActualStatus: Boolean,
        val isOrderDelayed: Boolean
    )

    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        data class CallDeliveryman(val phoneNumer: String) : OneShotAction()
        data class FollowDeliveryman(val orderUrl: String?) : OneShotAction()
        data class DisplayRateBottomSheet(val order: Order) : OneShotAction()
        /**
         * An object because it carries no data, so every emission is the same instance.
         */
        object DisplayNotificationDialog : OneShotAction()
        object OpenCart : OneShotAction()
    }
}
