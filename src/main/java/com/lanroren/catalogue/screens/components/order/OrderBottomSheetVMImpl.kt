/*
 * Turns a selected order into display-ready text, drawables and product rows for a bottom sheet,
 * and handles reordering it. setOrder stores the OrderData and branches on its variant. Online
 * orders go through manageOrderItems and getProducts, and in-store transactions go through
 * manageStoreOrderItems; both post one OrderFormated to LiveData. onReorderTap reads the stored
 * data, so setOrder must run first or an error message is posted. Online reorders copy the cart
 * into CartBusinessModel, while in-store reorders convert EANs through Services on an IO
 * coroutine, clamp quantities and add each item; every outcome reaches the UI as a OneShotAction.
 */
package com.lanroren.catalogue.screens.components.order

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.orders.InStoreTransaction
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum
import com.lanroren.catalogue.datamodel.product.brandAndMeasure
import com.lanroren.catalogue.network.services.EanToConvertInput
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.DateUtils
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.getFormattedDay
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class OrderBottomSheetVMImpl(
    val services: Services,
    val errorHandler: ErrorHandler,
    val cartBusinessModel: CartBusinessModel,
    val deliveryBusinessModel: DeliveryBusinessModel,
    val applicationContext: Context

): OrderBottomSheetVM() {
    /**
     * Written only by setOrder and read by onReorderTap; it stays null until an order has been
     * set.
     */
    private var orderData: OrderData? = null
    /**
     * Filled with postValue, so it can be updated from the coroutine thread as well as the main
     * thread.
     */
    override val orderFormated: MutableLiveData<OrderFormated> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    /**
     * Both fields are null; the same instance is passed with every item added during an in-store
     * reorder.
     */
    val categoryListParams = PianoAnalyticsUtils.CategoryListParams(null, null)

    /**
     * Returns null when there is no street. Without a street number it uses the shorter template
     * with three arguments (street, city, zip), otherwise the full one with four; the argument
     * order must match the placeholders in those resources.
     */
    private fun formatAddress(
        context: Context,
        streetNumber: String?,
        street: String?,
        city: String?,
        zipCode: String?
    ) =
        if(street.isNullOrEmpty()) {
            null
        } else if (streetNumber.isNullOrEmpty()) {
            String.format(
                Locale.getDefault(),
                context.getString(com.lanroren.catalogue.model.R.string.almost_really_complete_address),
                street, city, zipCode)
        } else {
            String.format(
                Locale.getDefault(),
                context.getString(com.lanroren.catalogue.model.R.string.really_complete_address),
                streetNumber, street, city, zipCode
            )
        }

    /**
     * Reads the id from whichever variant is held, since the two variants wrap different order
     * types.
     */
    private fun getId(orderData: OrderData) =
        when(orderData) {
            is OrderData.OrderItem -> orderData.order.id
            is OrderData.StoreOrderItem -> orderData.order.id
        }

    /**
     * Builds one ProductItem per cart line, keeping cart order, with every label, colour and
     * opacity already resolved for the row.
     */
    private fun getProducts(order : Order): List<ProductItem> {
        val cart = order.cart
        val list = mutableListOf<ProductItem>()

        cart.forEach { item ->
            val canceled = item.unavailableQ
            // Units still delivered: for q = 3 and unavailableQ = 1, certain is 2.
            val certain = item.q - canceled
            // True whenever at least one unit is unavailable; it drives the dimmed opacity and
            // whether the marker is shown as subtitle.
            val isImpaired = item.unavailableQ > 0 || (item.substituteQ > 0 && canceled > 0)

            // For non-loose lines with units left, shows the line total for those units through
            // decimalFormat, e.g. price 1.5 × 2 gives "3.00"; loose or fully lost lines show the
            // unit price with the other template instead.
            val quantityLabel =
                if (!item.product.isLoose && certain > 0)
                    applicationContext.getString(
                        R.string.euros_amount,
                        decimalFormat.format(item.product.price * certain)
                    )
                else
                    applicationContext.getString(
                        com.lanroren.catalogue.model.R.string.euros_amount_double_coma,
                        item.product.price
                    )

            // A reduced price is only shown when the line was also substituted or had units
            // cancelled; otherwise it stays null.
            val priceLabel =
                if (item.reducedPrice != null && (item.substituteQ > 0 || canceled > 0))
                    applicationContext.getString(
                        R.string.euros_amount,
                        decimalFormat.format(item.reducedPrice ?: 0.0)
                    )
                else null

            // Branch order matters: a partial cancellation is caught before the replaced check.
            // With q = 3, canceled 1 gives partial; canceled 3 and substituteQ 3 gives replaced;
            // canceled 3 and substituteQ 0 gives certain 0, so unavailable.
            val quantityMarker = when {
                !isImpaired -> ""
                canceled < item.q -> applicationContext.getString(R.string.partially_indisponible)
                item.q == item.substituteQ -> applicationContext.getString(R.string.replaced_product)
                certain <= 0 -> applicationContext.getString(R.string.indisponible)
                else -> ""
            }

            // Fully cancelled lines get the replaced colour when every unit was substituted, or
            // null so the default applies; every other line gets dark grey.
            val quantityMarkerColor = if (canceled >= item.q && certain <= 0) {
                if (item.q == item.substituteQ)
                    ContextCompat.getColor(applicationContext, R.color.basket_replaced_product)
                else null
            } else {
                ContextCompat.getColor(applicationContext, R.color.lanroren_dark_grey)
            }

            val productTitle = item.product.title ?: ""
            // Impaired lines are drawn at half opacity.
            val productOpacity = when {
                isImpaired -> 0.5f
                else -> 1f
            }

            // Null for loose products, whose quantity is shown in grams through looseMeasureLabel
            // instead.
            val productQuantity = item.q.takeIf { !item.product.isLoose }?.toString()
            // The price is struck through as soon as there is a reduced price, a substitution or a
            // cancellation.
            val priceShouldBeStriken = item.reducedPrice != null || item.substituteQ > 0 || canceled > 0
            val isCanceledProduct = canceled > 0
            val shouldDisplaySubtitle = !item.product.isLoose
            val brandAndMeasure = if (shouldDisplaySubtitle) item.product.brandAndMeasure else null
            val subtitle = if (isImpaired) quantityMarker else null
            // Dims the quantity to 0.4 when the line was substituted or cancelled.
            val quantityOpacity = when {
                item.substituteQ > 0 || canceled > 0 -> 0.4f
                else -> 1f
            }
            // The partial-substitution wording appears only when units were substituted and none
            // cancelled.
            val secondarySubstituedWording =
                if (item.substituteQ > 0 && canceled == 0) applicationContext.getString(R.string.partially_substitued)
                else null
            val isCagnottageApplied = item.isCagnottage
            val shouldDisplayPrimarySubstituedOption = item.isCagnottage || item.reducedPrice != null
            // For loose products q is fed into the gram template, so the ordered quantity is read
            // as a weight.
            val looseMeasureLabel = if (item.product.isLoose)
                String.format(applicationContext.getString(R.string.bulk_quantity_gram), item.q)
            else null

            // Each substitute becomes its own sub-row, priced with the same double-comma euro
            // template as loose items.
            val substitution = item.substitution.map { substitution ->
                SubstituedProductItem(
                    name = substitution.title,
                    price = String.format(applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma), substitution.price),
                    quantity = substitution.quantity.toString(),
                    weight = substitution.measure
                )
            }
            list.add(
                ProductItem(
                    productTitle,
                    productOpacity,
                    productQuantity,
                    quantityLabel,
                    priceLabel,
                    priceShouldBeStriken,
                    isCanceledProduct,
                    brandAndMeasure,
                    subtitle,
                    quantityMarkerColor,
                    quantityOpacity,
                    secondarySubstituedWording,
                    isCagnottageApplied,
                    shouldDisplayPrimarySubstituedOption,
                    looseMeasureLabel,
                    substitution
                )
            )
        }

        return list
    }

    /**
     * Only these three statuses allow cancelling; every other status, canceled included, returns
     * false.
     */
    private fun isCancelable(status: OrderStatusEnum) =
            when(status) {
                OrderStatusEnum.STATUS_SCHEDULED -> true
                OrderStatusEnum.STATUS_VLL_VALIDATION -> true
                OrderStatusEnum.STATUS_WAITING_HIPAY_AUTHORIZATION -> true
                else -> false
            }

    /**
     * In-store transactions are always treated as past; online orders ask the order itself.
     */
    private fun isPassed(orderData: OrderData) =
        when(orderData) {
            is OrderData.OrderItem -> orderData.order.isPast()
            is OrderData.StoreOrderItem -> true
        }

    /**
     * Builds the header, slot, address and pricing recap for an online order, then posts the
     * result.
     */
    private fun manageOrderItems(orderData: OrderData.OrderItem) {
        val order = orderData.order

        val deliveryLabel = if (order.isClickAndCollect)
            applicationContext.getString(R.string.order_collect_label)
        else
            applicationContext.getString(R.string.order_delivery_label)

        val icon = R.drawable.shop_picto

        // A slot is parsed only when the delivery type equals SLOT; for other types, or with no
        // delivery, the day text ends up null.
        val slot = order.delivery
            ?.let { delivery ->
                if (SLOT == delivery.type) {
                    StoreUtils.getParsedSlotFromSlotNoError(delivery.slot)
                } else null
            }


        val address = order.delivery
            ?.let { delivery ->
                delivery.address
            }

        // Click-and-collect shows the store address string as received, while delivery composes
        // one from its parts through formatAddress.
        val addressOrStore = if (order.isClickAndCollect) {
            order.delivery?.clickAndCollect?.storeAddress
        } else {
            formatAddress(
                applicationContext,
                address?.streetNumber,
                address?.street,
                address?.city,
                address?.postCode
            )
        }

        val cartItemsNbr = order.cartItemsNbr

        // Sum of all ticket advantage discounts; it is shown with a leading minus, so 2.0 and 1.5
        // give "-" followed by 3.5 formatted.
        val cagnotte = order.ticketAdvantageDiscount.sumOf { it.value }

        // Null when the payment detail or its amount is missing, or when the amount is exactly
        // zero, so no line is shown for it.
        val cagnotteUsedLabel = order.payment?.detail?.pmeAmount
            ?.let { pme ->
                if (pme != 0.0) String.format(applicationContext.getString(R.string.order_bottomsheet_price), pme)
                else null
            }

        // The plural resource is chosen by cartItemsNbr and the same number fills its placeholder;
        // missing cart and delivery amounts fall back to 0.0.
        val pricingRecap = PricingRecap(
            priceLabel = String.format(
                applicationContext.resources.getQuantityString(
                    R.plurals.order_bottomsheet_total_articles_label,
                    cartItemsNbr
                ), cartItemsNbr
            ),
            articlesPrice = String.format(
                applicationContext.getString(R.string.order_bottomsheet_price),
                order.payment?.detail?.finalCart ?: 0.0
            ),
            deliveryFees = String.format(
                applicationContext.getString(R.string.order_bottomsheet_price),
                order.payment?.detail?.finalDelivery ?: 0.0
            ),
            cagnotteUsed = cagnotteUsedLabel,
            discount = "-" + String.format(
                applicationContext.getString(R.string.order_bottomsheet_price),
                cagnotte
            ),
            totalPrice = String.format(
                applicationContext.getString(R.string.order_bottomsheet_price),
                order.payment?.detail?.amountToPay
            )
        )

        // The cancel lambda reads onCancelClick only when tapped, so the callback present at that
        // moment is the one invoked.
        val orderFormated =
            OrderFormated(
                String.format(applicationContext.getString(com.lanroren.catalogue.model.R.string.order_number_prefix_format), order.orderId),
                ContextCompat.getDrawable(
                    applicationContext,
                    icon
                ),
                slot?.getFormattedDay(),
                addressOrStore,
                deliveryLabel,
                isCancelable(order.status.statusEnum),
                order.status.statusEnum == OrderStatusEnum.STATUS_CANCELED,
                String.format(
                    applicationContext.resources.getQuantityString(
                        R.plurals.order_bottomsheet_price_label,
                        cartItemsNbr
                    ),
                    cartItemsNbr
                ),
                String.format(
                    applicationContext.getString(R.string.order_bottomsheet_price),
                    order.payment?.detail?.cart
                ),
                getProducts(order),
                { orderData.onCancelClick?.invoke() },
                true,
                pricingRecap,
                order.isPast()
            )
        this.orderFormated.postValue(orderFormated)
    }

    /**
     * In-store transactions have no order number and are neither cancelable nor canceled; their
     * item count is the sum of product quantities, e.g. 2 + 3 gives 5, which also picks the plural
     * form.
     */
    private fun manageStoreOrderItems(orderData: OrderData.StoreOrderItem) {
        val quantity = orderData.order.products.sumOf { it.quantity }
        // Product rows use fixed neutral values, full opacity and no markers, because a store
        // receipt carries no substitution or unavailability data; a blank name falls back to the
        // uppercased unknown label.
        val orderFormated =
            OrderFormated(
                null,
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.shop_picto
                ),
                DateUtils.dayMonthYearFormat(orderData.order.date),
                orderData.order.storeName,
                applicationContext.getString(R.string.order_bottomsheet_instore_label),
                false,
                false,
                String.format(
                    applicationContext.resources.getQuantityString(
                        R.plurals.order_bottomsheet_price_label,
                        quantity),
                    quantity),
                String.format(
                    applicationContext.getString(R.string.order_bottomsheet_price),
                    orderData.order.paidAmount
                ),
                orderData.order.products.map { product ->
                    ProductItem(
                        product.name.takeIf { !it.isNullOrEmpty() }?.toString()
                            ?: applicationContext.getString(R.string.unknown_label).uppercase(Locale.getDefault()),
                        1.0f,
                        product.quantity.toString(),
                        applicationContext.getString(R.string.euros_amount, decimalFormat.format(product.linePrice)),
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        1.0f,
                        null,
                        false,
                        false,
                        null,
                        emptyList()
                    )
                },
                null,
                false,
                null,
                true
            )
        this.orderFormated.postValue(orderFormated)
    }

    /**
     * remplace sans tenir compte des produits indispos
     */
    private fun repeatInStoreOrder(storeOrder: InStoreTransaction) {
        // Each call creates a fresh scope on the IO dispatcher that is not bound to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Keyed by EAN, so a repeated EAN keeps the last quantity seen: lines of 2 and
                // then 5 for the same EAN give 5.
                val map = mutableMapOf<String, Int>()
                storeOrder.products.forEach {
                    map[it.ean] = it.quantity
                }
                // Without a delivery store the coroutine ends without posting any action.
                val storeId = deliveryBusinessModel.deliveryStoreId ?: return@launch
                try {
                    // Converts the receipt EANs into catalogue products for the current store.
                    val products = services.getMetiCodeFromEAN(
                        EanToConvertInput(
                            storeId = storeId,
                            ean = ArrayList(map.keys)
                        )
                    )

                    // An empty conversion result means nothing can be added, so the reorder error
                    // is shown.
                    if (products.isEmpty()) {
                        oneShotAction.postValue(
                            OneShotAction.DisplayErrorMessage(
                                applicationContext.getString(R.string.unable_to_reorder)
                            )
                        )
                    } else {
                        products.forEachIndexed { index, product ->
                            val qty = map[product.ean]
                            // Loose products get their minimum quantity; others are clamped to
                            // maxQ, e.g. 12 with maxQ 10 gives 10. A missing quantity counts as 0
                            // only for the comparison.
                            val trueQty = if (product.isLoose) product.minQ
                            else if (qty ?: 0 > product.maxQ) product.maxQ
                            else qty
                            // The index passed is the product's position in the converted list,
                            // not in the receipt.
                            cartBusinessModel.addItemToCart(product, quantity = trueQty, index = index, categoryListParams = categoryListParams)
                        }
                        // Posted only after every product has been added.
                        oneShotAction.postValue(OneShotAction.OpenCart)
                    }
                } catch (e: Exception) {
                    // HTTP 400 and 500 from the conversion get the specific reorder message; other
                    // failures are turned into text by errorHandler.
                    if (e is HttpException && (e.code() == 400 || e.code() == 500)) {
                        oneShotAction.postValue(
                            OneShotAction.DisplayErrorMessage(
                                applicationContext.getString(R.string.unable_to_reorder)
                            )
                        )
                    } else {
                        oneShotAction.postValue(OneShotAction.DisplayErrorMessage((errorHandler.handleError(e).reason)))
                    }
                    Timber.e(e)
                }
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(OneShotAction.DisplayErrorMessage((errorHandler.handleError(e).reason)))
            }
        }
    }

    /**
     * Null-id products are filtered first, so the emptiness check sees only the remaining lines;
     * an order holding only such products shows the unknown error.
     */
    private fun repeatOrder(order: Order) {
        order.filterNullIdProducts()

        if (order.cart.isEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
        } else {
            // The whole cart goes to the cart model in one call before the cart is opened.
            cartBusinessModel.addList(order.cart)
            oneShotAction.postValue(OneShotAction.OpenCart)
        }
    }

    /**
     * Runs the reorder matching the stored variant; with no order set, only the error message is
     * posted.
     */
    override fun onReorderTap() {
        orderData?.let { data ->
            if (data is OrderData.OrderItem) {
                repeatOrder(data.order)
            } else if (data is OrderData.StoreOrderItem) {
                repeatInStoreOrder(data.order)
            }
        }
        if (orderData == null) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
        }
    }

    /**
     * Stores the data before formatting, so a later reorder tap acts on this same order.
     */
    override fun setOrder(orderData: OrderData) {
        this.orderData = orderData
        when (orderData) {
            is OrderData.OrderItem -> {
                manageOrderItems(orderData)
            }
            is OrderData.StoreOrderItem -> {
                manageStoreOrderItems(orderData)
            }
        }
    }


    /**
     * Status and format strings plus the shared price formatter.
     */
    companion object {
        const val STATUS_WAITING_HIPAY_AUTHORIZATION = "waiting_hipay_authorization"
        const val STATUS_VLL_VALIDATION = "vll_validation_finale"
        const val STATUS_SCHEDULED = "scheduled"
        const val SLOT = "slot"
        const val DATE_FORMAT = "dd/MM/yyyy"
        /**
         * Always prints two decimals and at least one integer digit, e.g. 3.5 gives "3.50", using
         * the default locale's separator.
         */
        private val decimalFormat = DecimalFormat("#0.00")
    }
}
