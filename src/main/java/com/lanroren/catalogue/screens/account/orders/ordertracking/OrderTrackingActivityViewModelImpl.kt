/*
 * Backs the order-tracking screen: it loads one order by id, turns it into a list of adapter items
 * (header, status card with steps, products and a pricing recap) and exposes them, with loader,
 * title and delivery-slot state, through LiveData. setOrderId starts a loop on a main-thread
 * Handler that calls getOrder every REFRESH_ORDER_DELAY ms. getOrder fetches on an IO coroutine,
 * stores the result in `order` and then runs the mappers, which all read that shared field. User
 * actions (reorder, cancel, rate, contact, follow, notification popup) are sent to the view as
 * OneShotAction values. onCleared stops the refresh loop.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.OrderStatusEnum
import com.lanroren.catalogue.datamodel.product.brandAndMeasure
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVM
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.postSafeValue
import com.lanroren.catalogue.utils.formatWithPattern
import com.lanroren.catalogue.utils.getDaysCountSinceDate
import com.lanroren.catalogue.utils.isPassed
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderTrackingActivityViewModelImpl(
    val services: Services,
    val pianoAnalyticsManager: PianoAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val sharedPreferences: SharedPreferences,
    private val userBusinessModel: UserBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val errorHandler: ErrorHandler,
    val applicationContext: Context
) : OrderTrackingActivityViewModel() {

    /**
     * Date patterns for formatWithPattern, the refresh period in milliseconds, and the
     * SharedPreferences keys used by the notification-popup limit.
     */
    companion object {

        // Date Format
        private const val FORMAT_DATE = "dd/MM/yyyy"
        private const val FORMAT_HOUR = "HH:mm"
        /**
         * The newline puts the step date and time on two lines in the step list.
         */
        private const val FORMAT_FULL_DATE = "dd/MM/yyyy\nHH:mm"

        // Refresh order delay
        const val REFRESH_ORDER_DELAY = 120000L

        /**
         * Key for the epoch-millis time the notification popup was last shown. It is read with a
         * default of 0, which means the popup has never been shown.
         */
        const val LAST_NOTIFICATION_REFUSAL_DATE = "LAST_NOTIFICATION_REFUSAL_DATE"
        /**
         * Key for how many times the popup has been shown. shouldDisplayNotificationPopup stops
         * showing it once this reaches 3.
         */
        const val NOTIFICATION_REFUSAL_COUNT = "NOTIFICATION_REFUSAL_COUNT"

        /**
         * Formats with at least one integer digit and exactly two decimals, so 3.5 becomes "3.50".
         * The decimal separator follows the default locale.
         */
        private val decimalFormat = DecimalFormat("#0.00")
    }

    /**
     * Last order returned by services.getOrder. It is written on an IO thread and read by every
     * mapper, by the click handlers and by actualStatus/storeName. It is publicly readable but
     * only this class assigns it.
     */
    var order: Order? = null
        private set
    /**
     * Id given to setOrderId. It is used again by updateOrder, by the cancel call and its
     * follow-up reload, and by getDeliverySlot.
     */
    private var orderId: String? = null

    /**
     * These are filled with postValue, not setValue, because most writers run on Dispatchers.IO
     * coroutines.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val orderData = MutableLiveData<OrderBottomSheetVM.OrderData>()
    override val deliverySlot = MutableLiveData<DeliverySlot>()
    override val loader = MutableLiveData<Boolean>()
    override val adapterItems = MutableLiveData<List<AdapterItem>>()
    override val titleOrderId = MutableLiveData<String>()

    /**
     * Bound to the main looper. It runs the self-reposting refresh Runnable built in setOrderId.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Null until an order has been loaded.
     */
    override val actualStatus: OrderStatusEnum?
        get() {
            return order?.status?.statusEnum
        }

    /**
     * Runs at construction: it sends the tracking-screen event once and may queue the notification
     * dialog before any order is loaded.
     */
    init {
        pianoAnalyticsManager.sendAccountOrderTrackingScreenEvent()
        shouldDisplayNotificationPopup(applicationContext)
    }

    /**
     * Empty string when no order is loaded or its store name is null. It fills the store
     * placeholder in the subtitles.
     */
    override val storeName: String
        get() = order?.storeInfo?.storeName.orEmpty()

    /**
     * Removes every pending callback on the handler, which ends the refresh chain started by
     * setOrderId.
     */
    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * The notification dialog's accept button only turns on the marketing opt-in. The refusal
     * counter stays as shouldDisplayNotificationPopup last wrote it.
     */
    override fun onPopupPositiveClick() {
        userBusinessModel.updateOptinMarketing(true)
    }

    /**
     * Puts the loaded order's products back in the cart, sends a cart.update analytics event and
     * asks the view to open the cart.
     */
    override fun onReorderTap() {
        // Drops products without an id before the emptiness check. An order whose items all lack
        // ids therefore ends with the error message instead of an empty add.
        order?.filterNullIdProducts()
        if (order?.cart?.isEmpty() == true) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(
                        R.string.unknown_error_message
                    )
                )
            )
            return
        }
        // The callback sends one analytics event per cart line, each in its own viewModelScope
        // coroutine with the line's index.
        cartBusinessModel.addList(order?.cart) {
            order?.cart?.forEachIndexed { index, cartItem ->
                viewModelScope.launch {
                    AddOrRemoveProductAnalyticsLambda(
                        this@OrderTrackingActivityViewModelImpl, index,
                        cartItem
                    ).invoke()
                }
            }
        }
        // Sent right after addList returns. Neither this event nor the OpenCart post waits for the
        // addList callback.
        pianoAnalyticsManager.sendCartEvent(
            "cart.update",
            order?.id,
            order?.getTotalAmount(),
            order?.cartItemsNbr,
            order?.nbDistinctProductsCart
        )
        oneShotAction.postValue(OneShotAction.OpenCart)
    }

    /**
     * A null or empty id only posts the generic error: nothing is stored and no loading starts.
     */
    override fun setOrderId(id: String?) {
        if (id.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(
                        R.string.unknown_error_message
                    )
                )
            )
            return
        }
        // Stored before the first load so updateOrder, onCancelClick and getDeliverySlot can use
        // it.
        orderId = id

        // Reloads the order, then schedules the next reload
        val refreshOrder = object : Runnable {
            override fun run() {
                if (id != null) {
                    getOrder(id)
                }
                // The Runnable reposts itself every REFRESH_ORDER_DELAY ms (120000, so every two
                // minutes) until onCleared clears the handler. getOrder runs off the main thread,
                // so each tick returns at once.
                handler.postDelayed(this, REFRESH_ORDER_DELAY)
            }
        }
        if (id != null) {
            // Shows the loader before the first fetch. The first run happens synchronously on the
            // caller's thread; only the later runs go through the handler.
            loader.postValue(true)
            refreshOrder.run()
        }
    }

    /**
     * Does nothing if no valid id has been set yet.
     */
    override fun updateOrder() {
        orderId?.let { getOrder(orderId = it) }
    }

    /**
     * Replaces a step's status for display. For a canceled order, the step at the position passed
     * in (only the one right after the last non-canceled history entry) becomes CANCELED. For a
     * not-collected order, the COLLECTED step becomes NOT_COLLECTED. Every other step keeps its
     * own status.
     */
    private fun checkStepStatus(indexToCheck : Int?, status : OrderStatusEnum): OrderStatusEnum {
        return when {
            (order?.status?.statusEnum == OrderStatusEnum.STATUS_CANCELED && indexToCheck != null) -> OrderStatusEnum.STATUS_CANCELED
            order?.status?.statusEnum == OrderStatusEnum.STATUS_NOT_COLLECTED && status == OrderStatusEnum.STATUS_COLLECTED -> OrderStatusEnum.STATUS_NOT_COLLECTED
            else -> status
        }
    }

    /**
     * Builds the screen list in a fixed order: header, status card, "order details" title, one
     * item per product, "payment details" title, pricing recap. All items read the current
     * `order`.
     */
    private fun createOrderPreview() {
        val items = mutableListOf<AdapterItem>()
        order?.let {
            items.add(mapHeaderOrder(it))
            items.add(mapToDetailsOrderItem(it))

            applicationContext.getString(R.string.orderTrackingActivity_title_orderDetails)
                .let { title -> AdapterItem.TitleItem(title) }.let { titleItem ->
                    items.add(titleItem)
                }

            items.addAll(mapToProductsItems(it))

            applicationContext.getString(R.string.orderTrackingActivity_title_paymentDetails)
                .let { title -> AdapterItem.TitleItem(title) }.let { titleItem ->
                    items.add(titleItem)
                }

            items.add(mapToPricingRecapItem(it))

            // The whole list is posted in one update, so the adapter never sees a partial list.
            adapterItems.postValue(items)

        } ?: oneShotAction.postValue(
            OneShotAction.DisplayErrorMessage(
                applicationContext.getString(R.string.unknown_error_message)
            )
        )
    }

    /**
     * Returns null when the street is missing, whatever the other fields are. With a street number
     * it uses the four-argument template; without one it uses the three-argument template (street,
     * city, zip). A null city or zip is passed through as is.
     */
    private fun formatAddress(context: Context, streetNumber: String?, street: String?, city: String?, zipCode: String?): String? {
        return if (!street.isNullOrEmpty()) {
            if (!streetNumber.isNullOrEmpty()) {
                String.format(
                    Locale.getDefault(),
                    context.getString(com.lanroren.catalogue.model.R.string.really_complete_address),
                    streetNumber,
                    street,
                    city,
                    zipCode
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    context.getString(com.lanroren.catalogue.model.R.string.almost_really_complete_address),
                    street,
                    city,
                    zipCode
                )
            }
        } else {
            null
        }
    }

    /**
     * Progress steps shown in the tracker. Click-and-collect ends at COLLECTED (4 steps); delivery
     * adds DELIVERING and ends at DELIVERED (5 steps). Cancel and not-collected are not steps
     * here; checkStepStatus swaps them in.
     */
    private fun geAllStatusOrderItem(): List<OrderStatusEnum> {
        return if (order?.isClickAndCollect == true) {
            listOf(
                OrderStatusEnum.STATUS_SCHEDULED,
                OrderStatusEnum.STATUS_PREPARING,
                OrderStatusEnum.STATUS_READY,
                OrderStatusEnum.STATUS_COLLECTED
            )
        } else {
            listOf(
                OrderStatusEnum.STATUS_SCHEDULED,
                OrderStatusEnum.STATUS_PREPARING,
                OrderStatusEnum.STATUS_READY,
                OrderStatusEnum.STATUS_DELIVERING,
                OrderStatusEnum.STATUS_DELIVERED
            )
        }
    }

    /**
     * In-progress statuses get the scheduled text filled with the slot end time and date. Finished
     * or canceled orders get the finished text, not-collected has its own text, and any other
     * status gives null.
     */
    private fun getDescriptionByStatus(order: Order, deliveryTime : String?, deliveryDate : String?): String? {
        return when (order.status.statusEnum) {
            OrderStatusEnum.STATUS_SCHEDULED,
            OrderStatusEnum.STATUS_VLL_VALIDATION,
            OrderStatusEnum.STATUS_WAITING_HIPAY_AUTHORIZATION,
            OrderStatusEnum.STATUS_PREPARING,
            OrderStatusEnum.STATUS_DELIVERING,
            OrderStatusEnum.STATUS_READY,
            OrderStatusEnum.STATUS_APPROACHING -> applicationContext.getString(
                R.string.order_card_description_scheduled,
                deliveryTime,
                deliveryDate
            )

            OrderStatusEnum.STATUS_DELIVERED,
            OrderStatusEnum.STATUS_COLLECTED,
            OrderStatusEnum.STATUS_CANCELED -> applicationContext.getString(R.string.order_card_description_finished)

            OrderStatusEnum.STATUS_NOT_COLLECTED -> applicationContext.getString(R.string.order_card_description_not_collected)

            else -> null
        }
    }

    /**
     * Fetches the order on an IO coroutine and refreshes all derived LiveData. The refresh
     * Runnable, updateOrder and onCancelClick all call it, so several fetches may overlap.
     */
    private fun getOrder(orderId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loader.postValue(true)
                // Replaces the shared order before any mapping. If the call throws, the previous
                // order stays in place.
                order = services.getOrder(orderId)
                order?.let { order ->
                    if (userBusinessModel.me.value?.lastOrder?.id == order.id) {
                        userBusinessModel.overWriteLastOrder(order)
                    }

                    deliverySlot.postValue(getDeliverySlot(order))
                    titleOrderId.postSafeValue(order.orderId)
                    createOrderPreview()
                }
            } catch (error: Exception) {
                // The user sees the reason from errorHandler; the raw exception is only logged.
                Timber.e(error)
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        errorHandler.handleError(
                            error
                        ).reason
                    )
                )
            } finally {
                // Runs after success or failure. It hides the loader and sends a screen event for
                // each load. Delivered, collected, canceled and not-collected orders count as
                // order-history detail; any other status counts as tracking. After a failure the
                // event uses the previously loaded order, if any.
                loader.postValue(false)
                order?.let { o ->
                    if (isCompleted(o.status.statusEnum) || isUncompleted(o.status.statusEnum)) {
                        pianoAnalyticsManager.sendAccountOrderHistoryDetailScreenEvent()
                    } else {
                        pianoAnalyticsManager.sendAccountOrderTrackingScreenEvent()
                    }
                }
            }
        }
    }

    /**
     * Asset name of the status animation. READY uses a different file for click-and-collect, and
     * statuses not listed, including cancel and not-collected, give null (no animation).
     */
    private fun getStateAnimationResource(orderStatusEnum: OrderStatusEnum) : String? {
        return when(orderStatusEnum) {
            OrderStatusEnum.STATUS_SCHEDULED,
            OrderStatusEnum.STATUS_VLL_VALIDATION,
            OrderStatusEnum.STATUS_WAITING_HIPAY_AUTHORIZATION -> "lottie_order_tracking_confirmation.json"
            OrderStatusEnum.STATUS_PREPARING -> "lottie_order_tracking_preparing.json"
            OrderStatusEnum.STATUS_DELIVERING,
            OrderStatusEnum.STATUS_APPROACHING -> "lottie_order_tracking_delivering.json"
            OrderStatusEnum.STATUS_READY -> {
                if (order?.isClickAndCollect == true) {
                    "lottie_order_tracking_ready_to_collect.json"
                } else {
                    "lottie_order_tracking_ready.json"
                }
            }
            OrderStatusEnum.STATUS_DELIVERED,
            OrderStatusEnum.STATUS_COLLECTED -> "lottie_order_tracking_delivered.json"
            else -> null
        }
    }

    /**
     * Subtitle under the status. isSlotPassed picks the late variants, which differ only for the
     * scheduled group, PREPARING and DELIVERING/APPROACHING. formattingString is used only by
     * NOT_COLLECTED, where a null becomes an empty string.
     */
    private fun getStateSubtitle(orderStatusEnum: OrderStatusEnum, isSlotPassed: Boolean, formattingString : String?) : String? {
        return if (!isSlotPassed) {
            when (orderStatusEnum) {
                OrderStatusEnum.STATUS_SCHEDULED,
                OrderStatusEnum.STATUS_VLL_VALIDATION,
                OrderStatusEnum.STATUS_WAITING_HIPAY_AUTHORIZATION -> {
                    applicationContext.getString(R.string.order_tracking_confirmation_subtitle)
                        .format(storeName)
                }
                OrderStatusEnum.STATUS_PREPARING -> {
                    applicationContext.getString(R.string.order_tracking_preparation_subtitle)
                }
                OrderStatusEnum.STATUS_DELIVERING,
                OrderStatusEnum.STATUS_APPROACHING -> {
                    applicationContext.getString(R.string.order_tracking_delivering_subtitle)
                }
                OrderStatusEnum.STATUS_READY -> {
                    if (order?.isClickAndCollect == true) {
                        applicationContext.getString(R.string.order_tracking_ready_subtitle_cc)
                    } else {
                        applicationContext.getString(R.string.order_tracking_ready_subtitle)
                    }
                }
                OrderStatusEnum.STATUS_DELIVERED -> {
                    applicationContext.getString(R.string.order_tracking_delivered_subtitle)
                }
                OrderStatusEnum.STATUS_CANCELED -> {
                    applicationContext.getString(R.string.order_tracking_canceled_subtitle)
                }
                OrderStatusEnum.STATUS_COLLECTED -> {
                    applicationContext.getString(R.string.order_tracking_collected_subtitle)
                }
                OrderStatusEnum.STATUS_NOT_COLLECTED -> {
                    applicationContext.getString(R.string.order_tracking_not_collected_subtitle)
                        .format(formattingString ?: "")
                }
                else -> null
            }
        } else {
            // Slot end has passed: scheduled-like and preparing statuses switch to the late text,
            // with a separate text for click-and-collect. Finished and canceled statuses keep the
            // same text as above.
            when (orderStatusEnum) {
                OrderStatusEnum.STATUS_SCHEDULED,
                OrderStatusEnum.STATUS_VLL_VALIDATION,
                OrderStatusEnum.STATUS_WAITING_HIPAY_AUTHORIZATION -> {
                    if (order?.isClickAndCollect == true) {
                        applicationContext.getString(R.string.order_tracking_late_cc)
                    } else {
                        applicationContext.getString(R.string.order_tracking_late)
                    }.format(storeName)
                }
                OrderStatusEnum.STATUS_PREPARING -> {
                    if (order?.isClickAndCollect == true) {
                        applicationContext.getString(R.string.order_tracking_late_preparing_cc)
                    } else {
                        applicationContext.getString(R.string.order_tracking_late_preparing)
                    }
                }
                OrderStatusEnum.STATUS_DELIVERING,
                OrderStatusEnum.STATUS_APPROACHING -> {
                    applicationContext.getString(R.string.order_tracking_late_delivering)
                }
                OrderStatusEnum.STATUS_READY -> {
                    if (order?.isClickAndCollect == true) {
                        applicationContext.getString(R.string.order_tracking_ready_subtitle_cc)
                    } else {
                        applicationContext.getString(R.string.order_tracking_ready_subtitle)
                    }
                }
                OrderStatusEnum.STATUS_DELIVERED -> {
                    applicationContext.getString(R.string.order_tracking_delivered_subtitle)
                }
                OrderStatusEnum.STATUS_CANCELED -> {
                    applicationContext.getString(R.string.order_tracking_canceled_subtitle)
                }
                OrderStatusEnum.STATUS_COLLECTED -> {
                    applicationContext.getString(R.string.order_tracking_collected_subtitle)
                }
                OrderStatusEnum.STATUS_NOT_COLLECTED -> {
                    applicationContext.getString(R.string.order_tracking_not_collected_subtitle)
                        .format(formattingString ?: "")
                }
                else -> null
            }
        }
    }

    /**
     * Order of checks matters. On a not-collected order every step except NOT_COLLECTED is VALID.
     * A canceled or not-collected step is ERROR. Otherwise a reached step is VALID and an
     * unreached one is WAITING.
     */
    private fun getStatusColorEnum(isStepPast : Boolean, isNotCollected : Boolean, status : OrderStatusEnum): StatusColorEnum {
        return when {
            isNotCollected &&
                    status != OrderStatusEnum.STATUS_NOT_COLLECTED -> StatusColorEnum.VALID
            isUncompleted(status) -> StatusColorEnum.ERROR
            isStepPast -> StatusColorEnum.VALID
            else -> StatusColorEnum.WAITING
        }
    }

    /**
     * PREPARING adds a suffix with the store name to the status label; every other status shows
     * its label alone.
     */
    private fun getStatusLabel(order: Order) : String {
        return order.status.statusEnum.let { status ->
            when  {
                (status == OrderStatusEnum.STATUS_PREPARING) -> {
                    applicationContext.getString(status.completeLabelRes) + applicationContext.getString(R.string.order_preparing_complete_extension).format(order.storeInfo.storeName)
                }
                else -> applicationContext.getString(status.completeLabelRes)
            }
        }
    }

    /**
     * Finished statuses; with isUncompleted they drive the history-versus-tracking event and the
     * delay flag.
     */
    private fun isCompleted(status: OrderStatusEnum): Boolean =
        when (status) {
            OrderStatusEnum.STATUS_DELIVERED,
            OrderStatusEnum.STATUS_COLLECTED -> true
            else -> false
        }

    /**
     * Terminal statuses where the order did not reach the customer; these get the ERROR color.
     */
    private fun isUncompleted(status: OrderStatusEnum): Boolean =
        when (status) {
            OrderStatusEnum.STATUS_CANCELED,
            OrderStatusEnum.STATUS_NOT_COLLECTED -> true
            else -> false
        }

    /**
     * For click-and-collect the header takes the store address string and store icon; for delivery
     * it takes a formatted delivery address (possibly null) and the delivery icon. The date shown
     * is the creation date.
     */
    private fun mapHeaderOrder(order: Order): AdapterItem {
        val orderAddress = order.delivery?.address
        val addressStr = if (order.isClickAndCollect) {
            order.delivery?.clickAndCollect?.storeAddress
        } else {
            formatAddress(
                applicationContext,
                orderAddress?.streetNumber,
                orderAddress?.street,
                orderAddress?.city,
                orderAddress?.postCode
            )
        }
        val icon = if (order.isClickAndCollect) {
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_store)
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_delivery)
        }
        val title = if (order.isClickAndCollect) {
            applicationContext.getString(R.string.click_and_collect)
        } else {
            applicationContext.getString(R.string.delivery_label)
        }
        return AdapterItem.HeaderOrderItem(
            title,
            icon,
            addressStr,
            order.creationDate?.formatWithPattern(FORMAT_DATE)
        )
    }

    /**
     * Collects everything the status card needs. Cancel, rate and contact are always present;
     * follow exists only when there is a tracking URL.
     */
    private fun mapToDetailsOrderItem(order: Order): AdapterItem {
        val parsedSlot = StoreUtils.getParsedSlotFromSlotNoError(order.delivery?.slot)

        // The order counts as late once the parsed slot end is in the past. An unparsable or
        // missing slot counts as not late.
        val isSlotPassed = parsedSlot?.to?.isPassed() ?: false
        // Preparation fees are formatted as French currency; only the not-collected subtitle uses
        // them.
        val nf = NumberFormat.getCurrencyInstance(Locale.FRANCE)
        val price: String? =
            order.delivery?.clickAndCollect?.preparationFees?.let { nf.format(it) }

        val slotSto = StoreUtils.getParsedSlotFromSlotNoError(order.delivery?.slot)?.to
        val stateRes = getStateAnimationResource(order.status.statusEnum)
        val canceled = order.status.statusEnum == OrderStatusEnum.STATUS_CANCELED
        val rated = order.isRated
        val statusLabel = getStatusLabel(order)
        val description = getDescriptionByStatus(order, slotSto?.formatWithPattern(
            FORMAT_HOUR
        ), slotSto?.formatWithPattern(
            FORMAT_DATE
        ))
        // The fee string fills the placeholder of the not-collected subtitle.
        val subtitle = getStateSubtitle(order.status.statusEnum, isSlotPassed, price)
        val steps = mapToStepOrderItems(order)
        val cancelAction = { onCancelClick() }
        val rateAction = { onRateClick(order) }
        val contactAction = {
            val phoneNumber = order.delivery?.tracking?.phone
            onContactClick(phoneNumber)
        }
        // A lambda that returns a lambda: null hides the follow action, otherwise it opens the
        // tracking URL.
        val followAction = order.delivery?.tracking?.url?.let { { onFollowClick(it) } }

        return AdapterItem.CardDetailsOrderItem(
            stateRes,
            canceled,
            rated,
            statusLabel,
            description,
            subtitle,
            steps,
            cancelAction,
            rateAction,
            contactAction,
            followAction
        )
    }

    /**
     * Builds the payment summary strings from order.summary.
     */
    private fun mapToPricingRecapItem(order: Order): AdapterItem {
        val summary = order.summary

        // Shown only when some kitty amount was used; null or 0.0 hides the line.
        val cagnotteDiscount =
            if (summary.cagnotteUsed != null && summary.cagnotteUsed != 0.0) applicationContext.getString(
                R.string.discount_price
            )
                .format(summary.cagnotteUsed)
            else null

        for (advantage in order.ticketAdvantageDiscount) {
            advantage.value
        }

        val orderCagnotageValue = order.totalPmeCagnottage ?: 0.0
        // The points figure is the payment's final total cut to an Int, e.g. 42.9 gives 42, and 0
        // when payment details are missing.
        val orderCagnotagePointValue = (order.payment?.detail?.finalTotal ?: 0.0).toInt()

        // Both euros and points above zero gives the combined earnings text; only points gives the
        // loyalty text; euros without points gives null.
        val cagnotageText = if (orderCagnotagePointValue > 0 && orderCagnotageValue > 0){
            applicationContext.getString(R.string.order_recap_total_earnings).format(
                orderCagnotageValue, orderCagnotagePointValue
            )
        } else if (orderCagnotagePointValue > 0){
            applicationContext.getString(R.string.order_recap_fidelity_earning).format(
                orderCagnotagePointValue
            )
        } else {
            null
        }

        val titleItems = applicationContext.resources.getQuantityString(
            R.plurals.order_bottomsheet_total_articles_label, summary.nbProducts
        )
            .format(summary.nbProducts)

        val price = applicationContext.getString(R.string.order_bottomsheet_price)
            .format(summary.productsPrices)

        val promoCode = summary.promoCode?.let {
            applicationContext.getString(R.string.promo_code_label).plus(" ").plus(it)
        }

        val promoDiscount =
            if (summary.promoSaving != null && summary.promoSaving > 0.0) applicationContext.getString(
                R.string.discount_price
            )
                .format(summary.promoSaving)
            else null

        // Discount without the promo code saving
        val discount = if (summary.discount != null) {
            // The promo saving is subtracted from the discount so it is not shown twice, e.g.
            // discount 5.0 and promo saving 2.0 give a discount line of 3.00. A result of zero or
            // less hides the line.
            val discountPrice: Double = summary.discount - (summary.promoSaving?:0.0)
            if (discountPrice > 0.0) applicationContext.getString(R.string.discount_price)
                .format(discountPrice)
            else null
        } else {
            null
        }

        // Only delivery orders show a fee line; any fee of zero or less shows the free label.
        val deliveryPrice = if (!order.isClickAndCollect){
            if (summary.deliveryFees > 0){
                applicationContext.getString(R.string.price).format(summary.deliveryFees)
            }
            else {
                applicationContext.getString(R.string.offerts)
            }
        } else {
            null
        }

        // Exact comparison with 0.0, worked out for click-and-collect orders as well.
        val isDeliveryOfferts = (summary.deliveryFees == 0.0)

        val total = applicationContext.getString(R.string.price).format(summary.totalAmount)

        val formattedOrderCagnotageValue = applicationContext.getString(R.string.euros_amount_double).format(orderCagnotageValue)
        // Pluralised on the truncated point count. The list below pairs each formatted value with
        // its text style.
        val formattedOrderCagnotagePointValue = applicationContext.resources.getQuantityString(R.plurals.quantity_points, orderCagnotagePointValue).format(orderCagnotagePointValue)


        val cagnottagePoint = listOf(formattedOrderCagnotageValue to R.style.FPText_CartEarningEuros,
            formattedOrderCagnotagePointValue to R.style.FPText_CartEarningPoints)

        return AdapterItem.PricingRecapItem(
            titleItems,
            price,
            promoCode,
            promoDiscount,
            discount,
            deliveryPrice,
            isDeliveryOfferts,
            total,
            cagnotteDiscount,
            earningLabel = cagnotageText,
            cagnottagePoint
        )
    }

    /**
     * One ProductItem per cart line, built from the ordered, unavailable and substituted
     * quantities and the optional reduced price.
     */
    private fun mapToProductsItems(order: Order): List<AdapterItem.ProductItem> {
        return order.cart.map { cartItem ->

            val availableQuantity =
                cartItem.q - cartItem.unavailableQ

            // A line counts as unavailable if any quantity was missing or substituted. Such lines
            // are drawn at 50% alpha and show no brand or measure.
            val isUnavailable =
                (cartItem.unavailableQ > 0) || (cartItem.substituteQ > 0)

            // Counted items use the unit price times the available quantity, e.g. 1.5 × 2 gives
            // "3.00". Loose products, or lines with nothing available, show the unit price
            // instead.
            val formattedPriceWithoutDRP: String =
                if (availableQuantity > 0 && !cartItem.product.isLoose) {
                    applicationContext.getString(
                        R.string.euros_amount,
                        decimalFormat.format(cartItem.product.price * availableQuantity)
                    )
                } else {
                    applicationContext.getString(
                        com.lanroren.catalogue.model.R.string.euros_amount_double_coma,
                        cartItem.product.price
                    )
                }

            // Checked in this order. With q=3: unavailableQ=1 gives partially unavailable;
            // unavailableQ=3 and substituteQ=3 gives replaced; unavailableQ=3 and substituteQ=0
            // gives unavailable.
            val warning = if (isUnavailable) {
                when {
                    cartItem.unavailableQ < cartItem.q -> {
                        applicationContext.getString(R.string.partially_indisponible)
                    }
                    cartItem.q == cartItem.substituteQ -> {
                        applicationContext.getString(R.string.replaced_product)
                    }
                    availableQuantity <= 0 -> {
                        applicationContext.getString(R.string.indisponible)
                    }
                    else -> ""
                }
            } else {
                ""
            }

            // A reduced price of 0.0 shows as free and a positive one as an amount; a negative or
            // missing one gives null.
            val formattedPriceWithDRP: String? = cartItem.reducedPrice?.let {
                when {
                    it == 0.0 -> applicationContext.getString(R.string.offerts)
                    it > 0 -> applicationContext.getString(R.string.euros_amount_double)
                        .format(it)
                    else -> null
                }
            }
            val hasPriceWithDRP = cartItem.reducedPrice != null

            val productTitle = cartItem.product.title ?: ""
            val productAlpha = if (isUnavailable) 0.5f else 1f

            val productQuantity = if (cartItem.product.isLoose) {
                applicationContext.getString(R.string.bulk_quantity_gram)
            } else {
                applicationContext.getString(R.string.products_quantity)
            }.format(cartItem.q)

            // When a reduced price exists it becomes the main price and the normal price moves to
            // the second slot. Otherwise the normal price is the main price and the second slot is
            // null.
            val productPrice =
                if (hasPriceWithDRP) formattedPriceWithDRP ?: "" else formattedPriceWithoutDRP

            val productDrp =
                if (hasPriceWithDRP) formattedPriceWithoutDRP else formattedPriceWithDRP

            val productBrandMeasure =
                if (cartItem.product.isLoose || isUnavailable) {
                    null
                } else {
                    cartItem.product.brandAndMeasure
                }

            val warningText = if (isUnavailable) warning else null

            val cagnottagePoint = cartItem.isCagnottage

            val replacementProducts = cartItem.substitution.map { substitution ->
                AdapterItem.SubstitutedProductItem(
                    substitution.title,
                    applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma).format(substitution.price),
                    applicationContext.getString(R.string.products_quantity).format(substitution.quantity),
                    substitution.measure
                )
            }

            AdapterItem.ProductItem(
                productTitle,
                productAlpha,
                productQuantity,
                productPrice,
                productDrp,
                productBrandMeasure,
                warningText,
                cagnottagePoint,
                replacementProducts
            )
        }
    }

    /**
     * Builds the progress steps: first it creates a WAITING item for each status from
     * geAllStatusOrderItem, then replaces each with its displayed status, color, date and delay
     * flag.
     */
    private fun mapToStepOrderItems(order: Order): List<StepOrderItem> {

        // Position of the last history entry that is not a cancel. The step at the next position
        // is the one that may be shown as CANCELED. For example, history [scheduled, preparing,
        // canceled] gives 1, so step 2 (READY) is displayed as canceled.
        val lastIndex = order.stateHistory.indexOfLast {it.stateUi != OrderStatusEnum.STATUS_CANCELED.value }
        val steps = geAllStatusOrderItem()

        val result = mutableListOf<StepOrderItem>()

        steps.forEach {
            val stepLabel = applicationContext.getString(it.completeLabelRes)
            val color = StatusColorEnum.WAITING.color

            val step = StepOrderItem(
                it,
                null,
                color,
                stepLabel,
                null,
                false,
                false
            )
            result.add(step)
        }

        val filledResult = mutableListOf<StepOrderItem>()

        result.forEachIndexed { index, stepOrderItem ->
            val isNotCollected = order.status.statusEnum == OrderStatusEnum.STATUS_NOT_COLLECTED
            val status = checkStepStatus(if ((lastIndex + 1) == index) index else null, stepOrderItem.status)
            val stepHistory = order.stateHistory.firstOrNull { stateHistory -> stateHistory.stateUi == status.value }
            // Compared by stepLevel, so every step at or below the current status's level counts
            // as reached and shows its history date.
            val isStepReached = status.stepLevel <= order.status.statusEnum.stepLevel
            val isSlotPassed = StoreUtils.getParsedSlotFromSlotNoError(order.delivery?.slot)?.to?.isPassed() ?: false
            // For a not-collected order, every other step is forced to VALID regardless of reach.
            val statusColor = getStatusColorEnum(isStepReached,  isNotCollected,  status )
            // Only the step equal to the current status can be delayed, and only while the order
            // is not finished or uncompleted and the slot end has passed. Its label gets the
            // delayed suffix.
            val isDelayed = isSlotPassed && order.status.statusEnum == status && !isUncompleted(status) && !isCompleted(status)

            val label =  if (!isDelayed) applicationContext.getString(status.completeLabelRes) else applicationContext.getString(R.string.string_separator, stepOrderItem.statusLabel, applicationContext.getString(com.lanroren.catalogue.model.R.string.order_delayed_step_label))
            // A WAITING step gets a dashed-line drawable as its connector; other steps get their
            // color resource.
            filledResult.add(stepOrderItem.copy(
                status = status,
                statusColor = statusColor,
                lineColor = if (statusColor == StatusColorEnum.WAITING) R.drawable.dashed_line else statusColor.color,
                statusLabel = label,
                date = if (isStepReached) stepHistory?.date?.formatWithPattern(
                    FORMAT_FULL_DATE
                ) else null,
                isActualStatus = order.status.statusEnum == status,
                isOrderDelayed = isDelayed
            ))
        }
        return filledResult
    }

    /**
     * Sends the cancel tag with the cart's EANs, asks the service to cancel, then reloads the
     * order whether or not the cancel succeeded.
     */
    private fun onCancelClick() {
        val orderPreview = order?.cart?.map { currentProduct ->
            currentProduct.product.ean
        } ?: listOf()

        orderPreview.let { kdataTaggingManager.onOrderCanceledKdata(it) }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                loader.postValue(true)
                // With no stored id, the thrown exception goes through the same error path as a
                // service failure.
                services.cancelOrder(orderId ?: throw IllegalArgumentException("Order id should not be null"))

            } catch (error: Exception) {
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        errorHandler.handleError(
                            error
                        ).reason
                    )
                )
            } finally {
                // The reload starts its own coroutine and loader updates, so its loader posts may
                // come after the false posted on the next line.
                orderId?.let { getOrder(it) }
                loader.postValue(false)
            }
        }
    }

    /**
     * Falls back to the brand's contact number from resources when the order has no tracking
     * phone.
     */
    private fun onContactClick(phoneNumer: String?) {
        val realNumer = phoneNumer ?: applicationContext.getString(R.string.lanroren_contact_phone)
        oneShotAction.postValue(OneShotAction.CallDeliveryman(realNumer))
    }

    private fun onFollowClick(trackUrl: String) {
        oneShotAction.postValue(OneShotAction.FollowDeliveryman(trackUrl))
    }

    private fun onRateClick(order: Order) {
        oneShotAction.postValue(OneShotAction.DisplayRateBottomSheet(order))
    }

    /**
     * Shows the notification dialog at most three times in total and at most once per day, and
     * only while system notifications are off or marketing opt-in is false. The count and time are
     * recorded when the dialog is shown, not when it is refused. Example: count 2, last shown 3
     * days ago, opt-in false: the count becomes 3, the dialog appears, and it never appears again.
     */
    private fun shouldDisplayNotificationPopup(context: Context) {
        val lastNotificationRefusalDate = sharedPreferences.getLong(LAST_NOTIFICATION_REFUSAL_DATE, 0)
        val notificationRefusalCount = sharedPreferences.getInt(NOTIFICATION_REFUSAL_COUNT, 0)
        val daysSinceLastRefusal = getDaysCountSinceDate(lastNotificationRefusalDate)

        // A stored time of 0 means never shown, so it always allows the dialog. Otherwise at least
        // one full day must have passed.
        val noRecentRefusal = !(lastNotificationRefusalDate != 0L && daysSinceLastRefusal < 1L)
        val allowedNotification =
            NotificationManagerCompat.from(context).areNotificationsEnabled() && userBusinessModel.optinMarketing

        if (notificationRefusalCount < 3 && !allowedNotification && noRecentRefusal) {
            sharedPreferences.edit().apply {
                putInt(NOTIFICATION_REFUSAL_COUNT, notificationRefusalCount + 1)
                putLong(LAST_NOTIFICATION_REFUSAL_DATE, System.currentTimeMillis())
            }.apply()
            oneShotAction.postValue(OneShotAction.DisplayNotificationDialog)
        }
    }

    /**
     * Uses the id given to setOrderId, not the id field of the fetched order, together with
     * whether the order is past.
     */
    private fun getDeliverySlot(order: Order) = DeliverySlot(
        orderId = orderId,
        isOrderPassed = order.isPast()
    )

    /**
     * Each value holds the color resource used for a step's dot and, when not WAITING, its
     * connecting line.
     */
    enum class StatusColorEnum (val color : Int) {
        VALID(R.color.green_stroke),
        WAITING(R.color.grey3),
        ERROR(R.color.error_red_text)
    }


}
