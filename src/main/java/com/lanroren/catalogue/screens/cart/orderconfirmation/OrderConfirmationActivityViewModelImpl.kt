/*
 * Builds the order confirmation screen state once, when the view model is created, and exposes it
 * through two LiveData fields: orderInformations for the recap panel and oneShotAction for the
 * notification dialog and the directions request. The init block first decides whether to show the
 * notification opt-in dialog and fires first-order attribution. It then resolves the address and
 * formats the last created order's article count, amount, delivery mode and slot into one
 * OrderInformations. Next it refreshes fidelity progress and customer state and updates a
 * SharedPreferences counter of recent orders. Later user actions only send analytics, post the
 * directions action or update the marketing opt-in.
 */
package com.lanroren.catalogue.screens.cart.orderconfirmation

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.formatTo
import com.lanroren.catalogue.utils.getDaysCountSinceDate
import com.lanroren.catalogue.utils.extensions.getFormattedFrom
import com.lanroren.catalogue.utils.extensions.getFormattedTo
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderConfirmationActivityViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val kdataTaggingManager: KdataTaggingManager,
    private val userBusinessModel: UserBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val sharedPreferences: SharedPreferences,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val adjustManager: AdjustManager,
    private val applicationContext: Context,
) : OrderConfirmationActivityViewModel() {

    /**
     * Filled once in init with postValue, and left without a value when there is no last created
     * order recap.
     */
    override val orderInformations = MutableLiveData<OrderInformations>()
    override val oneShotAction = MutableLiveData<OneShotAction>()
    /**
     * Set by getAddress and read both for the recap and for the directions URI in onGoToDirection;
     * it stays null when there is neither a delivery address nor click and collect delivery infos.
     */
    private var address: String? = null
    /**
     * Read once at construction, so later changes in the delivery model do not alter the icon,
     * label or flag shown here.
     */
    private val isClickAndCollect = deliveryBusinessModel.isClickAndCollect

    init {
        // Runs first in init, so any dialog action is posted before the recap; it writes the
        // counter and date as soon as the dialog is posted, whatever the user later answers.
        shouldDisplayNotificationPopup(applicationContext)
        // first order tracking
        if (userBusinessModel.nbOrders == 0) {
            adjustManager.onFirstOrder()
        }
        // Must run before the recap is built, because the recap reads the address field rather
        // than this call's return value.
        getAddress()
        // fill the confirmation panel from the last created order
        cartBusinessModel.lastCreatedOrderRecap?.let { orderRecap ->
            val productsCount = orderRecap.nbArticles
            val productsLabel = applicationContext.resources.getQuantityString(
                R.plurals.articles,
                productsCount,
                productsCount
            )
            // The amount is formatted with two decimals in the device locale, so 12.5 becomes
            // "12.50" or "12,50" depending on the locale.
            val totalAmountLabel = applicationContext.getString(
                R.string.euros_amount,
                String.format(Locale.getDefault(), "%.2f", orderRecap.amount)
            )
            val deliveryType = if (isClickAndCollect) {
                DeliveryType(
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_store),
                    applicationContext.getString(R.string.order_collect_label)
                )
            } else {
                DeliveryType(
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_delivery),
                    applicationContext.getString(com.lanroren.catalogue.model.R.string.delivery)
                )
            }

            val slot = deliveryBusinessModel.deliveryInfos.value?.slot
            // A slot of "asap" skips parsing, which leaves the date null and sets the hour label
            // to the under-an-hour text; a missing or empty slot takes the same path.
            val parsedSlot = if (slot.isNullOrEmpty() || slot == "asap") {
                null
            } else {
                StoreUtils.getParsedSlotFromSlot(slot)
            }

            val formattedDeliveryDate = parsedSlot?.from?.formatTo("dd/MM/yyyy")

            val formattedDeliveryHour = if (parsedSlot != null) {
                applicationContext.getString(
                    com.lanroren.catalogue.model.R.string.between__and__,
                    parsedSlot.getFormattedFrom(),
                    parsedSlot.getFormattedTo()
                )
            } else {
                applicationContext.getString(com.lanroren.catalogue.model.R.string.under_an_hour)
            }

            // An "asap" slot shows the express label instead of a date and time; any other slot
            // fills the last order time template with the date and the hour text joined by a
            // space.
            val deliverySlotLabel = if (slot == "asap") {
                applicationContext.getString(R.string.express)
            } else {
                applicationContext.getString(com.lanroren.catalogue.model.R.string.welcome_last_order_time_label).format(
                    formattedDeliveryDate + " " + formattedDeliveryHour
                )
            }

            orderInformations.postValue(
                OrderInformations(
                    applicationContext.getString(R.string.string_separator)
                        .format(productsLabel, totalAmountLabel),
                    deliveryType,
                    address.orEmpty(),
                    deliverySlotLabel,
                    applicationContext.getString(com.lanroren.catalogue.R.string.thanks).format(
                        userBusinessModel.me.value?.firstName.orEmpty()
                    ),
                    applicationContext.getString(com.lanroren.catalogue.model.R.string.confirmation_store_name_label)
                        .format(deliveryBusinessModel.deliveryInfos.value?.storeName),
                    isClickAndCollect
                )
            )

        }
        // Only customers connected with fidelity get a refresh of their fidelity progress.
        if (userBusinessModel.isConnectedWithFid) fidelityBusinessModel.bibiProgress.launchUpdate(true)
        // The customer state fetch runs on the IO dispatcher in its own scope; a failure is only
        // logged and does not change what this screen shows.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                userBusinessModel.fetchCustomerState()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        updateLastOrders()
    }

    private fun formatAddress(
        toFormat: String,
        streetNumber: String,
        street: String,
        city: String,
        postCode: String,
    ) =
        toFormat.format(streetNumber, street, city, postCode)

    /**
     * Prefers the delivery address, filled into the complete address pattern with null parts
     * replaced by empty strings; otherwise, for click and collect infos, it takes the store
     * address as is. If neither applies, the field keeps its previous value.
     */
    private fun getAddress(): String? {
        val addressAndZipCodePattern =
            applicationContext.getString(com.lanroren.catalogue.model.R.string.really_complete_address)

        deliveryBusinessModel.deliveryAddress?.let {
            address = formatAddress(
                addressAndZipCodePattern,
                it.streetNumber ?: "",
                it.street ?: "",
                it.city ?: "",
                it.postCode ?: ""
            )
        } ?: run {
            val deliveryInfos = deliveryBusinessModel.deliveryInfos.value
            if (deliveryInfos is DeliveryBusinessModel.DeliveryInfos.ClickAndCollect)
                address = deliveryInfos.storeAddress
        }

        return address
    }

    override fun onGoToDirection(id: String?) {
        kdataTaggingManager.onLetsGoClickKdata(
            deliveryBusinessModel.deliveryStorePostCode,
            deliveryBusinessModel.deliveryStoreId
        )
        pianoAnalyticsManager.sendPianoClickAction("y_aller", "confirmation_commande")

        // The geo URI is built from the address resolved at construction, so it targets the
        // delivery address when one exists and the store address otherwise.
        oneShotAction.postValue(OneShotAction.GoToDirection(StoreUtils.getUriGeoScheme(address)))
    }

    /**
     * Posts the opt-in dialog only while fewer than three showings are recorded, only when at
     * least one day has passed since the last showing, and only when notifications are not both
     * enabled and opted in. For example, with a count of 2, a last showing two days ago and
     * notifications off, the count becomes 3 and the dialog is posted; the next confirmation finds
     * a count of 3 and skips it.
     */
    private fun shouldDisplayNotificationPopup(context: Context) {
        val notificationPopupLastDate =
            sharedPreferences.getLong("LAST_NOTIFICATION_REFUSAL_DATE", 0)
        val optinRefusalCount =
            sharedPreferences.getInt("NOTIFICATION_REFUSAL_COUNT", 0)
        val daysSinceLastPopupRefused =
            getDaysCountSinceDate(notificationPopupLastDate)
        // A stored date of 0 means the dialog was never shown, so no waiting applies.
        val shouldWaitBeforePopup = notificationPopupLastDate !=
                0L && daysSinceLastPopupRefused < 1

        val notificationsEnabled =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        val alreadyOptin = userBusinessModel.optinMarketing
        val isNotificationPopupEnabled = notificationsEnabled && alreadyOptin

        if (optinRefusalCount < 3 && !shouldWaitBeforePopup && !isNotificationPopupEnabled) {
            sharedPreferences.edit {
                putInt("NOTIFICATION_REFUSAL_COUNT", optinRefusalCount + 1)
                putLong("LAST_NOTIFICATION_REFUSAL_DATE", System.currentTimeMillis())
            }

            oneShotAction.postValue(OneShotAction.DisplayNotificationDialog)
        }
    }

    /**
     * Keeps a count of recent orders between 1 and 2 and stamps the purchase time. With no
     * previous date, or a last order more than 30 days ago, the count resets to 1. Otherwise the
     * new count is the previous count plus one, capped at 2 when the fifteen-days flag is false
     * and reset to 1 when the flag is true. Example: a previous count of 2 with a last order 10
     * days ago and the flag false gives 3, which is stored as 2.
     */
    private fun updateLastOrders() {
        sharedPreferences.edit {
            // Reads inside the edit block see the values already stored, not the pending puts made
            // in this block.
            val lastOrderPurchasedDate = sharedPreferences.getLong("last_order_purchased_date", 0L)
            val lastOrdersCount = if (lastOrderPurchasedDate == 0L || getDaysCountSinceDate(
                    lastOrderPurchasedDate
                ) > 30
            ) 1 else {
                val isSinceFifteenDaysNotification =
                    sharedPreferences.getBoolean("is_since_fifteen_days", false)
                val previousOrdersCount =
                    sharedPreferences.getInt("number_of_last_orders", 0)
                val ordersCount = previousOrdersCount + 1
                if (ordersCount > 2 && !isSinceFifteenDaysNotification) 2
                else if (ordersCount <= 2) ordersCount
                else 1
            }

            putInt("number_of_last_orders", lastOrdersCount)
            putLong("last_order_purchased_date", System.currentTimeMillis())
        }
    }

    /**
     * Only sets the marketing opt-in; the counter and date written when the dialog was posted stay
     * unchanged.
     */
    override fun onPopupPositiveClick() {
        userBusinessModel.updateOptinMarketing(true)
    }

    override fun sendPianoClickAction() {
        pianoAnalyticsManager.sendPianoClickAction("suivre_la_commande", "confirmation_commande")
    }
}
