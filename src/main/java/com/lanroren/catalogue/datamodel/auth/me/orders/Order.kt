/*
 * Order is a Gson-mapped, Serializable model of one customer order, built from JSON keys given by
 * the SerializedName annotations. Status predicates sort the order into current or past groups by
 * comparing status.statusEnum with OrderStatusEnum constants. Computed properties recompute price
 * text, item counts and an OrderSummary from cart and payment on every read. Because
 * filterNullIdProducts replaces cart, any of these values read after that call see only the
 * filtered lines.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.lanroren.catalogue.datamodel.orders.Advantage
import com.lanroren.catalogue.datamodel.orders.CartItem
import com.lanroren.catalogue.datamodel.orders.ClickAndCollect
import com.lanroren.catalogue.datamodel.orders.OrderDelivery
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_APPROACHING
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_CANCELED
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_COLLECTED
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_DELIVERED
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_DELIVERING
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_NOT_COLLECTED
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_PREPARING
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_READY
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum.STATUS_SCHEDULED
import com.lanroren.catalogue.datamodel.orders.Payment
import com.lanroren.catalogue.datamodel.orders.Status
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.Locale

data class Order(
    @SerializedName(value = "id") var id: String,
    @SerializedName(value = "final_audit") val finalAudit: String?,
    @SerializedName(value = "order_id") var orderId: String?,
    @SerializedName(value = "total_pme_cagnottage") var totalPmeCagnottage: Double? = null,
    @SerializedName(value = "ticket_advantages_discount") var ticketAdvantageDiscount: MutableList<Advantage> = ArrayList(),
    @SerializedName(value = "store_id") var storeId: String? = "REF",
    @SerializedName(value = "status") var status: Status,
    @SerializedName(value = "pme_balance") var pmeBalance: Double = 0.0,
    @SerializedName(value = "pme_amount") var pmeAmount: Double? = null,
    @SerializedName(value = "picked_up_date") var pickedUpDate: Date? = null,
    @SerializedName(value = "payment") var payment: Payment? = null,
    @SerializedName(value = "max_pme") var maxPme: Double = 0.0,
    @SerializedName(value = "eligibility_message") val eligibilityMessage: String? = null,
    @SerializedName(value = "eligibility") val isEligibility: Boolean = false,
    @SerializedName(value = "delivery") var delivery: OrderDelivery? = null,
    @SerializedName(value = "delivered_date") var deliveredDate: Date? = null,
    @SerializedName(value = "creation_date") var creationDate: Date? = null,
    @SerializedName(value = "coupon_code") var couponCode: String? = null,
    @SerializedName(value = "cart") var cart: MutableList<CartItem> = ArrayList(),
    @SerializedName(value = "deferred_payment") var isDeferredPayment: Boolean = false,
    @SerializedName(value = "is_complete") var complete: Boolean? = null,
    @SerializedName(value = "is_click_and_collect") val isClickAndCollect: Boolean = false,
    @SerializedName(value = "click_and_collect") var clickAndCollect: ClickAndCollect?,
    @SerializedName(value = "savings_promo") val promoSavings: Double,
    @SerializedName(value = "substitution_flag") var isSubstitutionEnabled: Boolean = false,
    @SerializedName(value = "is_alcohol") var isAlcohol: Boolean = false,
    @SerializedName(value = "is_rated") var isRated: Boolean = false,
    @SerializedName(value = "historic_state") val stateHistory: MutableList<StateHistory>,
    @SerializedName(value = "remaining_before_free_delivery") var remainingFreeDelivery: Double?,
    @SerializedName(value = "info_store") val storeInfo: StoreInfo,
    @SerializedName(value = "cart_weight") val cartWeight: Double? = null
) : Serializable {

    // True only for the five in-progress statuses listed; a null statusEnum gives false.
    fun isCurrent(): Boolean {
        return (status.statusEnum == STATUS_PREPARING
                || status.statusEnum == STATUS_DELIVERING
                || status.statusEnum == STATUS_SCHEDULED
                || status.statusEnum == STATUS_APPROACHING
                || status.statusEnum == STATUS_READY)
    }

    fun isDelivered(): Boolean {
        return status.statusEnum == STATUS_DELIVERED
    }

    // NOT_COLLECTED counts as cancelled as well as CANCELED.
    fun isCancelled() : Boolean {
        return status.statusEnum == STATUS_CANCELED || status.statusEnum == STATUS_NOT_COLLECTED
    }

    fun isCollected(): Boolean {
        return status.statusEnum == STATUS_COLLECTED
    }

    // Declared Boolean? but always returns true or false; a null statusEnum gives false. For a
    // non-null status the result is the negation of isPast, since it excludes exactly the four
    // statuses isPast accepts.
    fun isNotDeliveredYet() : Boolean? {
        return status.statusEnum != null && status.statusEnum != STATUS_DELIVERED && status.statusEnum != STATUS_CANCELED && status.statusEnum != STATUS_NOT_COLLECTED && status.statusEnum != STATUS_COLLECTED
    }

    fun isPast() : Boolean {
        return status.statusEnum == STATUS_DELIVERED || status.statusEnum == STATUS_CANCELED || status.statusEnum == STATUS_NOT_COLLECTED || status.statusEnum == STATUS_COLLECTED
    }

    // Recomputed on each read. Loose products add their unit price once, whatever q is; other
    // lines add q times price. Example: q=3 at 1.50 plus a loose item at 2.00 gives 6.50,
    // formatted with two decimals in the default locale, so the separator may be a comma, as in
    // "6,50 €". Sums are accumulated in Float.
    val price: String
        get() {
            var totalPrice = 0f
            for (cartItem in cart) {
                val price =
                    if (cartItem.product.isLoose) cartItem.product.price.toFloat() else (cartItem.q * (cartItem.product?.price ?: 0.0)).toFloat()

                totalPrice += price
            }

            return String.format(
                Locale.getDefault(), "%.2f €", totalPrice
            )
        }

    // Declared as an extension inside Order, so it can only be called where an Order is the
    // dispatch receiver. The loop variable cart shadows the cart property. The function stops at
    // the first alcoholic product.
    fun Order.containsAlcohol(): Boolean {
        for (cart in cart) {
            if (cart.product.isAlcohol) return true
        }
        return false
    }

    // Reads everything from payment.detail. Cart price, delivery fees and amount to pay fall back
    // to 0.0 when payment or detail is missing, while the promo and cagnotte values stay null. The
    // order's promoSavings fills both the discount and savingAmount slots, and oldPrice is always
    // null.
    val summary: OrderSummary
        get() {
            val productsPrices = payment?.detail?.cart ?: 0.0
            val deliveryFees = payment?.detail?.finalDelivery ?: 0.0
            val totalAmount = payment?.detail?.amountToPay ?: 0.0
            val promoCode = payment?.detail?.coupon?.desc
            val promoSaving = payment?.detail?.discount
            val cagnotteUsed = payment?.detail?.pmeAmount

            return OrderSummary(
                cartItemsNbr,
                id,
                isClickAndCollect,
                productsPrices,
                deliveryFees,
                totalAmount,
                promoCode,
                promoSaving,
                promoSavings,
                null,
                promoSavings,
                cagnotteUsed
            )
        }

    // Counts units: a non-loose line adds q and a loose line adds 1. Example: a non-loose line
    // with q=2 plus one loose line gives 3.
    val cartItemsNbr: Int
        get() {
            var totalQuantities = 0
            for (cartItem in cart) {
                totalQuantities += if (!cartItem.product.isLoose) {
                    cartItem.q
                } else {
                    1
                }
            }
            return totalQuantities
        }


    // Keeps only lines whose product and product metiCode are both non-null, then assigns a fresh
    // list. Code still holding the old cart list keeps seeing the unfiltered items.
    fun filterNullIdProducts() {
        val filteredCart: MutableList<CartItem> = ArrayList()
        for (cartItem in cart) {
            if (cartItem.product != null) {
                if (cartItem.product.metiCode != null) {
                    filteredCart.add(cartItem)
                }
            }
        }
        cart = filteredCart
    }

    // Counts cart lines where the ordered quantity q exceeds unavailableQ. A line with q=2 and
    // unavailableQ=2 is fully unavailable and is left out.
    val nbDistinctProductsCart: Int
        get() {
            val itemsLeft: MutableList<CartItem> = ArrayList()
            for (cartItem in cart) {
                if (cartItem.q > cartItem.unavailableQ) {
                    itemsLeft.add(cartItem)
                }
            }
            return itemsLeft.size
        }

    // Returns null when payment or its detail is missing, unlike summary, which falls back to 0.0.
    fun getTotalAmount(): Double? = payment?.detail?.amountToPay

    // Replaces the data-class toString and prints only a subset of fields; the store, cart-weight
    // and eligibility fields, among others, are omitted.
    override fun toString(): String {
        return "Order{" +
                "storeId='" + storeId + '\'' +
                ", status=" + status +
                ", payment=" + payment +
                ", deferredPayment=" + isDeferredPayment +
                ", id='" + id + '\'' +
                ", delivery=" + delivery +
                ", cart=" + cart +
                ", pickedUp=" + pickedUpDate +
                ", deliveredDate=" + deliveredDate +
                ", creationDate=" + creationDate +
                ", couponCode='" + couponCode + '\'' +
                '}'
    }

    // The JSON key for address is "adresse", as spelled here; renaming it would stop Gson from
    // filling this field.
    data class StoreInfo(
        @SerializedName(value = "adresse") val address: String,
        @SerializedName(value = "city") val city: String,
        @SerializedName(value = "name_ecommerce") val storeName: String,
        @SerializedName(value = "post_code") val postCode: String
    ) : Serializable

    // Flat view model with no JSON mapping, built here only by the summary property.
    data class OrderSummary(
        val nbProducts: Int,
        val id: String,
        val isClickAndCollect: Boolean,
        val productsPrices: Double,
        val deliveryFees: Double,
        val totalAmount: Double,
        val promoCode: String? = null,
        val promoSaving : Double? = null,
        val discount: Double? = null,
        val oldPrice: Double? = null,
        val savingAmount : Double? = null,
        val cagnotteUsed: Double? = null,
    )
}
