/*
 * Builds the order-history screen from two sources: app purchases and in-store purchases are each
 * mapped to display rows, merged into one list sorted by date, and combined with an error stream
 * into a screen state. Creating the model sends an analytics event, starts a refresh and may post
 * a one-shot alert. Load errors reach the screen only while offline. Refresh errors reach it only
 * after update() has set updateAsked.
 */
package com.lanroren.catalogue.screens.account.orders

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.NetworkApplicativeModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.model.R as ModelR
import com.lanroren.catalogue.utils.DateUtils
import com.lanroren.catalogue.utils.extensions.combineLatest
import com.lanroren.catalogue.utils.extensions.getStateText
import com.lanroren.catalogue.utils.extensions.isFinished
import com.lanroren.catalogue.utils.extensions.isRatingAvailable
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.formatTo
import com.lanroren.catalogue.utils.isBeforeXMonths
import com.lanroren.catalogue.utils.isToday
import java.util.Date
import java.util.Locale

class OrdersActivityViewModelImpl (
    private val userBusinessModel: UserBusinessModel,
    private val networkApplicativeModel: NetworkApplicativeModel,
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val sharedPreferences: SharedPreferences,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val applicationContext: Context
) : OrdersActivityViewModel() {

    companion object {
        const val GENERIC_WORDING = "PDV Générique Shopco"
        /**
         * SharedPreferences key that holds the epoch-millisecond time of the last alert shown.
         */
        const val LAST_TIME_ALERTED = "LAST_TIME_ALERTED"
    }

    /**
     * Mirrors the purchases "loading and no data" flag; in-store loading does not feed this value.
     */
    override val isLoading = MediatorLiveData<Boolean>().apply {
        addSource(
            userBusinessModel.purchases.loadingAndNoData,
            LoadingForwarder(this)
        )
    }

    override val storeOrders: LiveData<List<HistoryOrderItem>> =
        userBusinessModel.inStorePurchases.safeMap {
            // Purchases with an amount of zero or less are dropped.
            it.filter { it.amount > 0 }.map { storeOrder ->
                val date =
                    storeOrder.date.formatTo("dd/MM/yyyy")
                // Formats with a dot and two decimals, then splits into the euro and cent parts;
                // 12.5 becomes "12.50", then ["12", "50"], which is shown as "12,50 €".
                var amount = String.format(Locale.ROOT, "%.2f", storeOrder.amount).split(".", ",")
                val euro = amount.firstOrNull() ?: ""
                // If the split gives only one part, the cents fall back to "00".
                var cent = if (amount.size >= 2) amount[1] else "00"
                HistoryOrderItem(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_store
                    ),
                    applicationContext.getString(R.string.in_store_label),
                    "${storeOrder.audit} - ${euro},${cent} €",
                    null,
                    storeOrder.date,
                    date,
                    true,
                    StoreOrderDetailsAction(this@OrdersActivityViewModelImpl, storeOrder),
                    false,
                    false,
                    null,
                    null,
                )
            }
        } as LiveData<List<HistoryOrderItem>>

    override val appOrders: LiveData<List<HistoryOrderItem>> =
        userBusinessModel.purchases.safeMap {
            val orders = it.inAppPurchases.map { order ->
                val isClickAndCollect = order.delivery?.clickAndCollect?.storeId != null
                val date = if (isClickAndCollect) order.pickedUpDate else order.deliveredDate
                // The row date is the pickup or delivery date and falls back to the creation date;
                // if all are null, the text is empty and the date is null.
                val finalDate = date ?: order.creationDate
                val orderCreationDateString = finalDate?.formatTo("dd/MM/yyyy")
                    ?: ""
                var orderNumber = order.orderId ?: ""
                var amount =
                    String.format(Locale.ROOT, "%.2f", order.payment?.detail?.finalTotal ?: 0.0).split(".", ",")
                val amountEuro = amount.firstOrNull() ?: ""
                var amountCents = if (amount.size >= 2) amount[1] else "00"
                HistoryOrderItem(
                    if (isClickAndCollect)
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.ic_store
                        ) else
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.ic_delivery
                        ),
                    if (isClickAndCollect) applicationContext.getString(R.string.take_away) else applicationContext.getString(
                        R.string.delivery_label
                    ),
                    "$orderNumber - ${amountEuro},${amountCents} €",
                    order.getStateText(applicationContext),
                    finalDate,
                    orderCreationDateString,
                    order.isFinished(),
                    OrderTrackingClickHandler(this@OrdersActivityViewModelImpl, order),
                    true,
                    order.isRatingAvailable(),
                    OrderHelpClickHandler(this@OrdersActivityViewModelImpl, order),
                    RateOrderAction(this@OrdersActivityViewModelImpl, order)
                )
            }
            return@safeMap orders
        } as LiveData<List<HistoryOrderItem>>

    /**
     * Re-merges whenever either list emits; OrdersMergerFunction treats a list that is not loaded
     * yet as empty.
     */
    override val orders: MediatorLiveData<List<HistoryOrderItem>> =
        combineLatest(appOrders, this.storeOrders, OrdersMergerFunction.MERGER)

    override val error = MediatorLiveData<ServiceError>().also {
        // A purchase load error is reported only as NoInternet and only while offline; any other
        // load error is ignored here.
        it.addSource(userBusinessModel.purchases.error) { error ->
            if (error != null && networkApplicativeModel.notConnected()) {
                it.postValue(ServiceError.NoInternet)
            }
        }
        it.addSource(userBusinessModel.inStorePurchases.error) { error ->
            if (error != null && networkApplicativeModel.notConnected()) {
                it.postValue(ServiceError.NoInternet)
            }
        }
        // Refresh errors are shown only while online and only when update() asked for the refresh,
        // so background refresh failures stay silent.
        it.addSource(userBusinessModel.purchases.refreshError) { error ->
            if (error != null) {
                if (!networkApplicativeModel.notConnected() && updateAsked) {
                    // purchases.date is read as epoch milliseconds.
                    val lastRefreshDate = userBusinessModel.purchases.date?.let{date->
                        Date(date)
                    }
                    // With no previous refresh the message is generic; with a refresh today it
                    // shows the time; otherwise it shows the day, month and year.
                    val refreshErrorText = when{
                        lastRefreshDate==null->
                            applicationContext.getString(ModelR.string.screen_update_ko)

                        lastRefreshDate.isToday()->
                            applicationContext.getString(ModelR.string.screen_update_ko_last_update)
                                .format(DateUtils.formatTime(lastRefreshDate))
                        else->
                            applicationContext.getString(ModelR.string.screen_update_ko_last_update)
                                .format(DateUtils.dayMonthYearFormat(lastRefreshDate))
                    }

                    it.postValue(ServiceError.WsError(refreshErrorText))
                }
                // Reset on every non-null refresh error, even offline, so one update() call shows
                // at most one refresh error.
                updateAsked = false
            }
        }
    }

    override val oneShotAction = MutableLiveData<OneShotAction>()

    /**
     * The screen state is recomputed from the latest error and the merged orders.
     */
    override val state = combineLatest(error, orders, ActivityStateFunction.STATE_COMBINER)

    /**
     * Set by update() and cleared when the refresh-error handler runs.
     */
    var updateAsked = false

    init {
        pianoAnalyticsManager.sendAccountOrdersHistoryScreenEvent()
        // The refresh runs at construction, so updateAsked is already true for the first refresh
        // error.
        update()
        checkLastAlertViewed()
    }

    private fun checkLastAlertViewed(){
        // With no stored value, the default of 0 gives the epoch date.
        val lastTimeAlerted = Date(sharedPreferences.getLong(LAST_TIME_ALERTED, 0))
        // The current time is saved before the alert is posted, so the alert is not posted again
        // until the stored date is again more than four months old.
        if(lastTimeAlerted.isBeforeXMonths(4)){
            sharedPreferences.edit{
                putLong(LAST_TIME_ALERTED, Date().time)
            }
            oneShotAction.postValue(OneShotAction.ShowAlerBottomSheet)
        }
    }

    override fun startShopping() {
        oneShotAction.postValue(OneShotAction.OpenCatalog)
    }

    override fun update() {
        // Set even when not connected, so a later refresh error can still be shown.
        updateAsked = true
        // The connection check comes from ConnexionBusinessModel, while the error handlers use
        // NetworkApplicativeModel.notConnected().
        if (connexionBusinessModel.isConnected()) {
            userBusinessModel.purchases.launchUpdate(true)
            userBusinessModel.inStorePurchases.launchUpdate(true)
        }
    }
}
