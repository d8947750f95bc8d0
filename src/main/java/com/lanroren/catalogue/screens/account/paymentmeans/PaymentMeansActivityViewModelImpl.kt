/*
 * Builds the single list shown on the account payment-means screen: a fidelity balance item, the
 * user's stored e-commerce cards and a short history of balance reloads and purchases. Init posts
 * the fidelity item, then starts two independent IO coroutines. One fetches stored cards through
 * AdyenManager and puts a header and the card rows in front of the list. The other merges reload
 * history with online and in-store purchases and adds or replaces a history item at the end. Both
 * write paymentMeansList on the main thread, so the final order is the same whichever finishes
 * first. Taps and errors reach the screen through oneShotAction.
 */
package com.lanroren.catalogue.screens.account.paymentmeans

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.adyen.AdyenManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.ReloadHistory
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet
import com.lanroren.catalogue.utils.DateUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.toEuroCents
import com.lanroren.catalogue.utils.formatTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PaymentMeansActivityViewModelImpl(
    private val adyenManager: AdyenManager,
    private val userBusinessModel: UserBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val lanrorenAPIService: LanrorenAPIService,
    private val pianoAnanlyticsManager: PianoAnalyticsManager,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : PaymentMeansActivityViewModel() {

    /**
     * Ends up ordered as the card header, then the cards or EmptyItem, then the fidelity item,
     * then the history item if there is one.
     */
    override val paymentMeansList: MutableLiveData<List<PaymentMeansListItem>> = MutableLiveData()
    /**
     * Set to true in init and by deleteCard, and back to false in each coroutine's finally block.
     * With two loads running from init, it drops to false as soon as the first of them ends.
     */
    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Single events for the screen: error messages, the deletion dialog, navigation and the full
     * history list.
     */
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()

    companion object {
        private const val STATUS_PENDING = "PENDING"
        const val AMEX_LABEL = "American Express"
        const val MASTERCARD_LABEL = "Mastercard"
        const val VISA_LABEL = "Visa"
        const val CREDIT_CARD = "Carte de crédit"
        // Only stored methods whose supportedShopperInteractions contain this value are listed.
        const val CARD_ECOMMERCE_TYPE = "Ecommerce"
        // Put before the last four digits, giving for example "XXXX 1234".
        const val CARD_NBR_OBFUSCATION = "XXXX"
    }

    /**
     * Runs on every change of reloadHistory and rebuilds the history item, passing false for
     * forceUpToDate instead of the default true.
     */
    private val historyObserver = Observer<List<ReloadHistory>> {
        getCagnottageHistory(false)
    }

    init {
        pianoAnanlyticsManager.sendAccountPaymentMeansScreenEvent()
        // Falls back to "0,00€" while the balance is not known yet.
        val initialCagnotte = fidelityBusinessModel.cagnotte.value?.euro?.toEuroCents() ?: "0,00€"
        // onReloadTap checks the same flag, so the button label always matches where the tap
        // leads.
        val labelReloadButton = if (userBusinessModel.isFidelityCardExistant) applicationContext.getString(R.string.reload_bibi_card_title)
        else applicationContext.getString(R.string.enjoy_bibi_promotion_cta)

        paymentMeansList.postValue(
            listOf(
                PaymentMeansListItem.FidelityItem(initialCagnotte, { onReloadTap() }, labelReloadButton)
            )
        )

        // Set before the two loads start; each load clears it in its finally block.
        loading.postValue(true)
        getUserPaymentMeans()
        getCagnottageHistory()
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared.
        fidelityBusinessModel.reloadHistory.observeForever(historyObserver)
    }

    /**
     * Called only after the user confirms the deletion dialog. If `me` is not loaded, an empty
     * user id is sent. On failure an error message is posted and the list is left unchanged. The
     * list is edited on Main because removeCardFromList sets value directly.
     */
    private fun deleteCard(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)
                val userId = userBusinessModel.me.value?.id
                    ?: ""
                lanrorenAPIService.deletePaymentMethod(id, userId)
                withContext(Dispatchers.Main) { removeCardFromList(id) }
            } catch (e: Exception) {
                oneShotAction.postValue(OneShotAction.DisplayErrorMessage(errorHandler.handleError(e).reason))
                Timber.e(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * For example "mc" gives the Mastercard label; null or any unknown code gives the generic
     * credit card label.
     */
    private fun getBrandLabel(rawString: String?): String {
        return when (rawString) {
            "visa" -> VISA_LABEL
            "amex" -> AMEX_LABEL
            "mc" -> MASTERCARD_LABEL
            else -> CREDIT_CARD
        }
    }

    /**
     * Reload entries and purchase entries that used or earned the balance are merged, newest
     * first. The first three become the preview, and the full list goes to the "show all" action.
     */
    private fun getCagnottageHistory(forceUpToDate : Boolean = true) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null result is treated as having no reload history.
                val cagnoFrnxHistory = fidelityBusinessModel.reloadHistory.upToDate(forceUpToDate) ?: emptyList()

                val cagnoFrnx = cagnoFrnxHistory.map {
                    CagnotteHistoryBottomSheet.Companion.ReloadItem(
                        date = it.date,
                        dateLabel = it.date?.formatTo("dd/MM/yyyy") ?: "",
                        isWaiting = it.status == STATUS_PENDING,
                        typeLabel = applicationContext.getString(R.string.reload_label),
                        earnedLabel = "+ ${it.amount} €",
                        usedLabel = null,
                    )
                }

                // An online order is kept if it earned some balance or paid part of its total with
                // the balance.
                val cagnoBurnwithOnlineOrders = userBusinessModel.purchases.value?.inAppPurchases
                    ?.filter { (it.totalPmeCagnottage ?: 0.0) > 0.0 || (it.payment?.detail?.pmeAmount ?: 0.0) > 0.0 }
                    ?.map {
                        OrderItem(
                            id = it.id,
                            date = it.creationDate,
                            burned = it.payment?.detail?.pmeAmount ?: 0.0,
                            earned = it.totalPmeCagnottage ?: 0.0,
                            label = String.format(applicationContext.getString(R.string.order_id_label), it.orderId ?: "")
                        )
                    }
                // A positive pmeAmount counts as earned. A negative one counts as spent, on top of
                // pmeBurns. For example, pmeAmount -2.0 with pmeBurns 3.0 gives earned 0.0 and
                // burned 5.0. pmeAmount 1.5 with pmeBurns 0.0 gives earned 1.5 and burned 0.0.
                val cagnoBurnInStoreWithIdCapFrnx = userBusinessModel.inStorePurchases.value
                    ?.filter { it.pmeBurns > 0.0 || it.pmeAmount != 0.0 }
                    ?.map {
                        OrderItem(
                            id = it.audit,
                            date = it.date,
                            earned = if (it.pmeAmount >= 0.0) it.pmeAmount else 0.0,
                            burned = if (it.pmeAmount < 0.0) (it.pmeAmount * -1) + it.pmeBurns else it.pmeBurns,
                            label = it.bareme
                        )
                    }
                val cagnoBurnOrders = (cagnoBurnwithOnlineOrders ?: emptyList()) + (cagnoBurnInStoreWithIdCapFrnx ?: emptyList())
                val cagnoFrnxFinal = cagnoBurnOrders.sortedByDescending { it.date }.map { toReloadItem(it) } + cagnoFrnx
                // compareValues ranks null below any date, so entries without a date sort last.
                val cagnoFrnxFinalSorted = cagnoFrnxFinal.sortedByDescending { it.date }
                val cagnoFrnxList = if (cagnoFrnxFinalSorted.isNotEmpty()) {
                    PaymentMeansListItem.ReloadHistoryItem(
                        { oneShotAction.postValue(OneShotAction.ShowFullHistoryList(cagnoFrnxFinalSorted)) },
                        if (cagnoFrnxFinalSorted.size >= 3) cagnoFrnxFinalSorted.subList(0, 3) else cagnoFrnxFinalSorted
                    )
                } else {
                    null
                }
                // When there is nothing to show, the list is left as it is: no item is added and
                // none is removed.
                if (cagnoFrnxList != null) withContext(Dispatchers.Main) {
                    val updatedList = paymentMeansList.value?.toMutableList() ?: mutableListOf()
                    // Replacing an existing history item keeps observer reruns from adding a
                    // second one.
                    val historyIndex = updatedList.indexOfFirst { it is PaymentMeansListItem.ReloadHistoryItem }
                    if (historyIndex >= 0) {
                        updatedList[historyIndex] = cagnoFrnxList
                        paymentMeansList.value = updatedList
                    } else {
                        paymentMeansList.value = updatedList + cagnoFrnxList
                    }
                }
            } catch (e: Exception) {
                // Unlike the card load, a failure here is only logged; no message reaches the
                // screen.
                Timber.e(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Both strings are parsed to Int, and null becomes 0. Non-numeric text throws, and the catch
     * turns that into null. An expired card takes precedence over one that expires soon.
     */
    private fun getCardExpirationLabel(month: String?, year: String?): String? {
        return try {
            val monthParam = month?.toInt() ?: 0
            val yearParam = year?.toInt() ?: 0
            val isCreditCardExpired = DateUtils.isFullyExpired(monthParam, yearParam)
            val isCreditCardExpiredSoon = DateUtils.isExpiredSoon(monthParam, yearParam)
            when {
                isCreditCardExpired -> applicationContext.getString(R.string.credit_card_expired)
                isCreditCardExpiredSoon -> applicationContext.getString(R.string.credit_card_expired_soon)
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun getUserPaymentMeans() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Thrown when `me` is not loaded. The catch below turns it into an error message.
                val userId = userBusinessModel.me.value?.id
                    ?: throw Exception("userId must not be null")
                val paymentMeansResponse = adyenManager.getPaymentMethods(userId)
                // A null response or null stored-method list leaves savedUserCards null, which
                // counts as no cards. A method without an id gets its position in the filtered
                // list as the row id.
                val savedUserCards = paymentMeansResponse?.storedPaymentMethods?.filter {
                    it.supportedShopperInteractions?.contains(CARD_ECOMMERCE_TYPE) == true
                }?.let { list ->
                    list.mapIndexed { index, storedPaymentMethod ->
                        PaymentMeansListItem.PaymentMeanItem(
                            id = storedPaymentMethod.id ?: index.toString(),
                            brand = getBrandLabel(rawString = storedPaymentMethod.brand),
                            cardNumber = CARD_NBR_OBFUSCATION + " ${storedPaymentMethod.lastFour}",
                            expiracyDateLabel = String.format(
                                applicationContext.getString(R.string.credit_card_expiry_label),
                                storedPaymentMethod.expiryMonth,
                                storedPaymentMethod.expiryYear
                            ),
                            expiredLabel = getCardExpirationLabel(
                                storedPaymentMethod.expiryMonth,
                                storedPaymentMethod.expiryYear
                            ),
                            onDeleteTap = { onItemDeleteTap(storedPaymentMethod.id ?: "") }
                        )
                    }
                }
                // Null and empty both give false.
                val hasPaymentMeans = savedUserCards?.isNotEmpty() ?: false
                val finalList = arrayListOf<PaymentMeansListItem>()
                // The header text depends on whether any card is shown. The same check below picks
                // between the card rows and EmptyItem.
                if (hasPaymentMeans) {
                    finalList.add(
                        PaymentMeansListItem.TextItem(
                            applicationContext.getString(R.string.my_payment_cards)
                        )
                    )
                } else {
                    finalList.add(
                        PaymentMeansListItem.TextItem(
                            applicationContext.getString(R.string.account_no_payment_card_title)
                        )
                    )
                }
                if (hasPaymentMeans) {
                    savedUserCards?.let { finalList.addAll(it) }
                } else {
                    finalList.add(PaymentMeansListItem.EmptyItem)
                }
                // Cards go first: the header, then the cards or EmptyItem, then whatever the list
                // already held, such as the fidelity item and the history. Read and written on the
                // main thread, so the history load running beside this one cannot drop the cards.
                withContext(Dispatchers.Main) {
                    finalList.addAll(paymentMeansList.value ?: emptyList())
                    paymentMeansList.value = finalList
                }
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(OneShotAction.DisplayErrorMessage(errorHandler.handleError(e).reason))
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Each card row's onDeleteTap calls this. It only asks for confirmation; deleteCard runs when
     * the dialog's onValidate is called.
     */
    internal fun onItemDeleteTap(id: String) {
        oneShotAction.postValue(
            OneShotAction.DisplayDeletionDialog(
                onValidate = {
                    deleteCard(id)
                }
            )
        )
    }

    /**
     * Without a fidelity card the user is sent to the fidelity screen rather than to the reload
     * screen.
     */
    private fun onReloadTap() {
        if (userBusinessModel.isFidelityCardExistant) {
            oneShotAction.postValue(OneShotAction.OpenReloadScreen)
        } else {
            oneShotAction.postValue(OneShotAction.GoToFidScreen)
        }
    }

    /**
     * Expects paymentMeansList to already hold a value, since the cast is not null-safe.
     */
    private fun removeCardFromList(id: String) {
        // A copy of the current value is changed and then set as the new value.
        val paymentMeansListItem = (paymentMeansList.value as List<PaymentMeansListItem>).toMutableList()
        // Counts card rows only; the header, fidelity and history items are not counted.
        val paymentMeansCount = paymentMeansListItem.count { it is PaymentMeansListItem.PaymentMeanItem }

        when {
            // When exactly one card remains, its row becomes EmptyItem without comparing ids, so
            // the list never ends up with a header and no rows beneath it.
            paymentMeansCount == 1 -> {
                val emptyItemIndex = paymentMeansListItem.indexOfFirst { it is PaymentMeansListItem.PaymentMeanItem }
                paymentMeansListItem[emptyItemIndex] = PaymentMeansListItem.EmptyItem
                paymentMeansList.value = paymentMeansListItem
            }

            // With no card rows there is nothing to remove.
            paymentMeansCount == 0 -> return
            else -> {
                // With three cards, the row whose id matches is removed and two remain.
                val elementIndex = paymentMeansListItem.indexOfFirst { it is PaymentMeansListItem.PaymentMeanItem && it.id == id }
                paymentMeansListItem.removeAt(elementIndex)
                paymentMeansList.value = paymentMeansListItem
            }
        }
    }

    /**
     * Order entries are never shown as pending. Each amount label is set only when that amount is
     * above zero, so an order with earned 0.0 and burned 2.5 gets only a used label.
     */
    private fun toReloadItem(item: OrderItem): CagnotteHistoryBottomSheet.Companion.ReloadItem {
        return CagnotteHistoryBottomSheet.Companion.ReloadItem(
            date = item.date,
            dateLabel = item.date?.formatTo("dd/MM/yyyy") ?: "",
            isWaiting = false,
            typeLabel = item.label,
            earnedLabel = "+${applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma).format(item.earned)}".takeIf { item.earned > 0.0 },
            usedLabel = "-${applicationContext.getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma).format(item.burned)}".takeIf { item.burned > 0.0 }
        )
    }

    override fun onCleared() {
        // Balances the observeForever call made in init.
        fidelityBusinessModel.reloadHistory.removeObserver(historyObserver)
        super.onCleared()
    }
}
