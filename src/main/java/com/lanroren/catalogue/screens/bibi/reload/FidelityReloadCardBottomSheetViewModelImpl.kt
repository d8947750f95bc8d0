/*
 * Runs the fidelity-card reload bottom sheet. At construction it loads the reload amounts and the
 * balance cap, selects the first amount and publishes the button state and labels through data. A
 * parallel coroutine merges the reload history with in-app and in-store orders into reloadHistory.
 * onMinusTap and onPlusTap move selectedReload through the loaded reloads list, each time checking
 * that the amount plus the current balance stays within maxAmount. onReloadTap creates a reload on
 * the server, then configures and shows the Adyen drop-in, whose callback posts
 * DismissDialogSuccess and refreshes history. Until loading finishes, plus and minus taps do
 * nothing and reload taps show the unknown error.
 */
package com.lanroren.catalogue.screens.bibi.reload

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.auth.me.orders.StoreOrder
import com.lanroren.catalogue.network.services.FidelityServices
import com.lanroren.catalogue.network.services.Reload
import com.lanroren.catalogue.network.services.ReloadCreateRequest
import com.lanroren.catalogue.network.services.ReloadHistory
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet.Companion.ReloadItem
import com.lanroren.catalogue.utils.extensions.indexOrNull
import com.lanroren.catalogue.utils.extensions.postSafeValue
import com.lanroren.catalogue.utils.formatTo
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FidelityReloadCardBottomSheetViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    internal val fidelityBusinessModel: FidelityBusinessModel,
    internal val fidelityServices: FidelityServices,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    internal val insiderManager: InsiderManager,
    internal val adyenManager: AdyenManager,
    internal val applicationContext: Context
) : FidelityReloadCardBottomSheetViewModel() {

    /**
     * One flag shared by the init coroutine, getCagnottageHistory and onReloadTap, each of which
     * posts false in its own finally block.
     */
    override val loading = MutableLiveData<Boolean>()
    /**
     * Holds an inline error text, cleared to null at the start of each onReloadTap.
     */
    override val errorToDisplay = MutableLiveData<String?>()
    override val data: MutableLiveData<ReloadData> = MutableLiveData<ReloadData>()

    /**
     * Carries single events: showing the full history, dismissing on success, or showing an error
     * message.
     */
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData<OneShotAction>()

    override val reloadHistory = MutableLiveData<ReloadHistoryItem>()

    /**
     * Read once in init from the current cagnotte value, so later balance changes are not
     * reflected in the button checks.
     */
    private var euroCagnottage: Double = 0.0

    companion object {
        /**
         * Sent as both country fields of ReloadCreateRequest.
         */
        private const val COUNTRY_CODE = "Fr"
        /**
         * A history entry whose status equals this text is shown as waiting.
         */
        private const val STATUS_PENDING = "PENDING"
    }

    /**
     * Stays 0 until the amounts load, so every positive amount would fail the cap check before
     * then.
     */
    private var maxAmount = 0
    private var reloads: List<Reload>? = null
    private var selectedReload: Reload? = null

    init {
        // A missing cagnotte counts as a balance of 0.0.
        this.euroCagnottage = fidelityBusinessModel.cagnotte.value?.euro ?: 0.0
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading.postValue(true)
                val reloadAmountsResponse = fidelityServices.getReloadAmounts()
                val reloads = reloadAmountsResponse.reloads

                this@FidelityReloadCardBottomSheetViewModelImpl.reloads = reloads
                selectedReload = reloads?.firstOrNull()
                // toInt truncates, so a maxBalance of 150.9 gives a cap of 150.
                maxAmount = reloadAmountsResponse.maxBalance?.toInt() ?: 0
                val reloadAmount: Int? = reloads?.firstOrNull()?.amount
                // With a first amount of 20, a balance of 95.5 and a cap of 150, 115.5 ≤ 150
                // enables the button; with a balance of 140, 160 > 150 disables it. A missing
                // amount also disables it.
                val isReloadButtonEnabled = reloadAmount != null && reloadAmount + euroCagnottage <= maxAmount
                val infoMessage = applicationContext.getString(R.string.reload_max_amount_info)
                data.postValue(
                    ReloadData(
                        isReloadButtonEnabled,
                        String.format(infoMessage, reloadAmountsResponse.maxBalance),
                        reloadAmount.toString() + "€"
                    )
                )

            } catch (e: Exception) {
                Timber.e(e)
                // On failure reloads and selectedReload stay null, so later taps fall into their
                // null paths.
                displayUnknownError()
            } finally {
                loading.postValue(false)
            }
        }
        // Started without waiting for the amounts request; both coroutines run concurrently.
        getCagnottageHistory()
        pianoAnalyticsManager.sendFidReloadHistoryScreenEvent()
    }

    internal fun displayUnknownError() {
        errorToDisplay.postValue("⚠ " + applicationContext.getString(R.string.unknown_error_message))
    }

    private fun getCagnottageHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val reloadHistories: List<ReloadHistory> =
                    fidelityBusinessModel.reloadHistory.upToDate(true)
                // A null date gives an empty label, and every reload row uses the same
                // reload_label type text.
                val reloads = reloadHistories.map { reload ->
                    ReloadItem(
                        date = reload.date,
                        dateLabel = reload.date?.formatTo("dd/MM/yyyy") ?: "",
                        isWaiting = reload.status == STATUS_PENDING,
                        typeLabel = applicationContext.getString(R.string.reload_label),
                        earnedLabel = "+ ${reload.amount} €",
                        usedLabel = null
                    )
                }
                // Keeps only in-app orders that earned or spent cagnotte, with null amounts
                // counted as 0.0; a null purchases value gives null, which is treated as empty
                // below.
                val inAppPurchases: List<Order>? =
                    userBusinessModel.purchases.value?.inAppPurchases?.filter { order ->
                        (order.totalPmeCagnottage ?: 0.0) > 0.0 || (order.payment?.detail?.pmeAmount
                            ?: 0.0) > 0.0
                    }
                val orderItems = inAppPurchases?.map { order ->
                    val pmeAmount = order.payment?.detail?.pmeAmount ?: 0.0
                    val totalPmeCagnottage = order.totalPmeCagnottage ?: 0.0
                    val label =
                        applicationContext.getString(R.string.order_id_label)

                    OrderItem(
                        id = order.id,
                        date = order.creationDate,
                        earned = totalPmeCagnottage,
                        burned = pmeAmount,
                        label = String.format(label, order.orderId ?: "")
                    )
                }

                // Keeps store orders with a positive burn or with a pmeAmount of either sign.
                val storeOrderList: List<StoreOrder>? =
                    userBusinessModel.inStorePurchases.value?.filter { order: StoreOrder ->
                        order.pmeBurns > 0.0 || order.pmeAmount != 0.0
                    }

                val storeOrders: List<OrderItem>? = storeOrderList?.map { order: StoreOrder ->
                    val pmeAmount: Double = order.pmeAmount
                    // pmeAmount −5 with pmeBurns 3 gives earned 0 and burned 8; pmeAmount 4 with
                    // pmeBurns 1 gives earned 4 and burned 1.
                    val cagnotteEarned: Double = if (pmeAmount >= 0.0) pmeAmount else 0.0
                    // a negative pmeAmount is added to the burned amount
                    val cagnotteBurn: Double =
                        if (pmeAmount < 0.0) (-1 * pmeAmount) + order.pmeBurns else order.pmeBurns

                    OrderItem(
                        id = order.audit,
                        date = order.date,
                        earned = cagnotteEarned,
                        burned = cagnotteBurn,
                        label = order.bareme
                    )
                }

                val allOrders: List<OrderItem> = ((orderItems
                    ?: emptyList()) + (storeOrders ?: emptyList())).sortedByDescending { it.date }

                // Order rows and reload rows are sorted together by date, newest first; entries
                // with a null date sort last.
                val all = (allOrders.map { it.toReloadItem() } + reloads).sortedByDescending { it.date }
                // With no entries nothing is posted, so reloadHistory keeps whatever value it held
                // before.
                if (all.isNotEmpty()) {
                    // The sheet shows only the three newest entries. onSeelAllTap hands over the full
                    // merged list.
                    reloadHistory.postValue(
                        ReloadHistoryItem(
                            onSeelAllTap = {
                                oneShotAction.postValue(OneShotAction.ShowFullHistoryList(all))
                            },
                            reloadItems = all.take(3)
                        )
                    )
                }
            } catch (e: Exception) {
                // History failures are only logged; no error is shown to the user.
                Timber.e(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Each label appears only when its amount is above zero, so an order with earned 2.5 and
     * burned 0 shows only the "+" label.
     */
    private fun OrderItem.toReloadItem(): ReloadItem = ReloadItem(
        date = date,
        dateLabel = date?.formatTo("dd/MM/yyyy") ?: "",
        isWaiting = false,
        typeLabel = label,
        earnedLabel = if (earned > 0.0) "+" + String.format(
            applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma),
            earned
        ) else null,
        usedLabel = if (burned > 0.0) "-" + String.format(
            applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma),
            burned
        ) else null
    )


    /**
     * Steps back one entry in reloads and re-checks the cap for the new amount.
     */
    override fun onMinusTap() {
        val reload = selectedReload ?: return
        // A null index counts as 0, so minus then does nothing.
        val index = reloads?.indexOrNull(reload) ?: 0
        // Index 0 is the lower bound; there is nothing before the first amount.
        if (index <= 0) return

        val newReload = reloads?.getOrNull(index.dec())
        if (newReload != null) {
            selectedReload = newReload
            data.postValue(
                data.value?.copy(
                    isButtonEnabled = newReload.amount + euroCagnottage <= maxAmount,
                    amountLabel = "${newReload.amount}€"
                )
            )
        }

    }

    /**
     * Steps forward one entry; a null index counts as 0 and moves to the second amount.
     */
    override fun onPlusTap() {
        val reload = selectedReload ?: return
        val index = reloads?.indexOrNull(reload) ?: 0
        // Past the last entry getOrNull gives null and the selection stays unchanged.
        val newReload = reloads?.getOrNull(index.inc())
        if (newReload != null) {
            selectedReload = newReload
            data.postValue(
                data.value?.copy(
                    isButtonEnabled = newReload.amount + euroCagnottage <= maxAmount,
                    amountLabel = "${newReload.amount}€"
                )
            )
        }
    }

    /**
     * Clears any earlier inline error before starting a new reload.
     */
    override fun onReloadTap(activity: Activity) {
        errorToDisplay.postSafeValue(null)
        val selectedReload = this.selectedReload
        if (selectedReload == null) {
            displayUnknownError()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                loading.postValue(true)
                // The request identifies the chosen amount by its ean.
                val reloadCreateResponse = fidelityServices.createReload(
                    ReloadCreateRequest(
                        selectedReload.ean,
                        COUNTRY_CODE,
                        COUNTRY_CODE
                    )
                )
                // A null response shows the inline unknown error and leaves the coroutine; the
                // finally block still runs.
                if (reloadCreateResponse == null) {
                    loading.postValue(false)
                    displayUnknownError()
                    return@launch
                }
                // A missing paymentMethodsOutput throws; the outer catch shows the generic unknown
                // error, not this message.
                val reloadPaymentMethodsResponse =
                    reloadCreateResponse.paymentMethodsOutput
                        ?: throw Exception(
                            applicationContext.getString(
                                R.string.reload_payment_failed_message
                            )
                        )
                try {
                    // The trailing lambda posts DismissDialogSuccess and refreshes history in a
                    // new CoroutineScope that is not tied to viewModelScope, so the refresh can
                    // outlive this view model. A null configuration makes !! throw, which the
                    // inner catch handles.
                    val adyenConfiguration = adyenManager.configureDropIn(
                        reloadCreateResponse.amount.toDouble(),
                        reloadCreateResponse.id,
                        isReloadPayment = true
                    ) {
                        oneShotAction.postValue(OneShotAction.DismissDialogSuccess)
                        CoroutineScope(Dispatchers.IO).launch {
                            ReloadHistoryRefreshCoroutine(this@FidelityReloadCardBottomSheetViewModelImpl).refresh()
                        }
                    }!!
                    // If the activity is finishing or destroyed, no drop-in is shown and no event
                    // is sent.
                    if (activity.isFinishing || activity.isDestroyed) return@launch
                    adyenManager.displayDropIn(
                        activity,
                        adyenConfiguration,
                        reloadPaymentMethodsResponse
                    )
                    // Sent right after displayDropIn returns, with the current time as its date
                    // parameter.
                    insiderManager.sendInsiderEventWithParameters("money_pot_refill") { insiderParameterBuilder ->
                        insiderParameterBuilder.addParameterWithDate("date", Date())
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    // Errors from configuring or showing the drop-in go through oneShotAction
                    // rather than errorToDisplay.
                    oneShotAction.postValue(
                        OneShotAction.DisplayErrorMessage(
                            applicationContext.getString(
                                R.string.unknown_error_message
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                displayUnknownError()
            } finally {
                // Runs on every exit path, including both return@launch cases.
                loading.postValue(false)
            }
        }
    }
}
