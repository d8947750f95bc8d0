/*
 * Backs the payment step of the shopping funnel by turning the cart's order output and the
 * delivery infos into display-ready LiveData, and by choosing which fidelity block to show.
 * Construction does most of the work: it sends analytics events, reads the cached profile
 * birthdate to decide the minor label, starts a fidelity progress refresh and posts the first
 * FidState. The userBirthDate field is shared by the birthday property, the init block and the
 * edit-user request sent after a fidelity subscription. One-time UI events go through
 * oneShotAction, and every LiveData write uses postValue so it can run from IO coroutines.
 */
package com.lanroren.catalogue.screens.cart.payment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel.DeliveryInfos
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.format
import com.lanroren.catalogue.datamodel.auth.UserInput
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.parseUserBirthday
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.FidState
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.OneShotAction
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.OneShotAction.ClearAddressStep
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.OneShotAction.DisplayErrorMessage
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.OneShotAction.DisplayFidelityDialog
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.OneShotAction.DisplayMinorLabel
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.OrderInformations
import com.lanroren.catalogue.screens.cart.payment.ShoppingFunnelPaymentFragmentViewModel.SlotData
import com.lanroren.catalogue.utils.StoreUtils
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.lastAdultBirthDate
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.extensions.toSlotLabel
import com.lanroren.catalogue.utils.formatWithPattern
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ShoppingFunnelPaymentFragmentViewModelImpl(
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val services: Services,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : ShoppingFunnelPaymentFragmentViewModel() {

    companion object {
        /**
         * Pattern for birthdate labels shown on screen, used by dateToLabel.
         */
        private const val BIRTHDAY_DATE_PATTERN_SDF = "dd/MM/yyy"
        /**
         * Pattern for birthdates sent in the edit request and written back to the cached profile,
         * e.g. 5 March 1990 gives "19900305".
         */
        const val MEOUTPUT_BIRTHDAY_PATTERN = "yyyyMMdd"
        private const val EXPRESS_LABEL = "Express"
        /**
         * Slot value that is replaced by EXPRESS_LABEL in slotData.
         */
        private const val ASAP_LABEL = "asap"
    }

    override val fidState = MutableLiveData<FidState>()
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val loading = MutableLiveData<Boolean>()

    /**
     * Backing store for birthday; it is also filled in init from the cached profile without going
     * through the setter, so no second label event is posted there.
     */
    private var userBirthDate: Date? = null
    override var birthday: Date?
        get() = userBirthDate
        set(date) {
            // The label event is posted before the date is stored, and a null date shows the minor
            // label just like a minor's date.
            oneShotAction.postValue(
                DisplayMinorLabel(
                    show = !(date != null && isAdult(date))
                )
            )
            userBirthDate = date
        }

    /**
     * Click-and-collect shows the store address as is, while delivery formats the delivery
     * address.
     */
    override val slotData: LiveData<SlotData> = deliveryBusinessModel.deliveryInfos.safeMap { infos ->
        SlotData(
            selectedAddress = when (infos) {
                is DeliveryInfos.Deliver -> infos.deliveryAddress.format()
                is DeliveryInfos.ClickAndCollect -> infos.storeAddress
            },
            slotLabel = deliveryBusinessModel.deliveryInfos.value.let { infos ->
                when {
                    // "asap" becomes "Express"; any other slot is parsed by StoreUtils, and when
                    // parsing gives null the raw slot string is shown instead.
                    infos?.slot == ASAP_LABEL -> EXPRESS_LABEL
                    else ->
                        infos?.slot
                            ?.let {
                                StoreUtils.getParsedSlotFromSlot(it)?.toSlotLabel()
                            } ?: infos?.slot
                }
            }
        )
    } as LiveData<SlotData>

    /**
     * Rebuilt on each order output emission; without a summary the mapping yields null, and every
     * amount is formatted through string resources.
     */
    override val orderInformations: LiveData<OrderInformations> = cartBusinessModel.orderOutput.safeMap { orderOutput ->
        val summary = orderOutput?.summary ?: return@safeMap null
        return@safeMap OrderInformations(
            nbProductsLabel = applicationContext.getString(R.string.cart_nb_products_label)
                .format(summary.nbProducts),
            articlesPrice = applicationContext.getString(R.string.price)
                .format(summary.productsPrices),
            promoLabel = summary.promoCode?.let { promoCode ->
                applicationContext.getString(R.string.promo_code_label) +
                        " " + promoCode
            },
            promoDiscount = (summary.promoSaving?.toDouble())
                ?.takeIf { it > 0 }
                ?.let { promoSaving ->
                    applicationContext.getString(R.string.discount_price).format(promoSaving)
                },
            discount = summary.discount?.toDouble()?.let { discount ->
                val remaining = discount - (summary.promoSaving?.toDouble() ?: 0.0)
                // The generic discount excludes the promo saving already shown on its own line,
                // e.g. discount 10 and promo saving 3 show 7, while 3 and 3 give 0 and no line.
                remaining.takeIf { it > 0 }?.let {
                    applicationContext.getString(R.string.discount_price).format(it)
                }
            },
            deliveryFees = summary.deliveryFees
                .takeIf { it > 0 }
                ?.let { applicationContext.getString(R.string.price).format(it) }
                ?: applicationContext.getString(R.string.offerts),
            strokedPrice = null,
            finalPrice = applicationContext.getString(R.string.price).format(summary.totalAmount),
            savingsLabel = summary
                .savingAmount
                ?.takeIf { it > 0.0 }
                ?.let {
                    // Shown only for a positive saving amount, so zero or null hides the savings
                    // label.
                    applicationContext.getString(R.string.cart_saving_pormo_label)
                        .format(summary.savingAmount)
                },
            isDeferred = cartBusinessModel.isPaymentDeferred,
            cagnotteUsed = summary.cagnotteUsed?.toDouble()?.let { cagnotteUsed ->
                cagnotteUsed.takeIf { it > 0 }
                    ?.let { applicationContext.getString(R.string.discount_price).format(it) }
            },
            cgvText =
                applicationContext.getString(R.string.shoppin_funnel_payment_cgv_label)
                    .format(
                        deliveryBusinessModel.deliveryInfos.value
                            ?.storeName.orEmpty()
                    ),
            isAlcohol = orderOutput.isAlcohol,
            cgvOccurencesAction = listOf(
                applicationContext.getString(R.string.shoppin_funnel_payment_data_occurrence) to
                        OpenDataProtectionAction(
                            this@ShoppingFunnelPaymentFragmentViewModelImpl
                        ),
                applicationContext.getString(R.string.shoppin_funnel_payment_cgv_occurrence) to
                        OpenCgvAction(
                            this@ShoppingFunnelPaymentFragmentViewModelImpl
                        )
            )
        )
    } as LiveData<OrderInformations>

    /**
     * Runs once per instance, so the analytics events and the first FidState are sent once per
     * view model.
     */
    init {
        pianoAnalyticsManager.sendCartCheckoutPaymentScreenEvent()
        val itemsInCart = cartBusinessModel.itemsInCart.value.orEmpty()
        // Cart entries without a product are skipped, so the EAN list can be shorter than the
        // cart.
        val eans = itemsInCart.mapNotNull { it.value.product?.ean }
        kdataTaggingManager.onOrderTunnelStepKdata(
            3,
            eans,
            cartBusinessModel.orderOutput.value?.payment?.detail?.cart
        )
        // With no cached profile, userBirthDate stays null and no minor label event is posted
        // here.
        userBusinessModel.me.value?.let {
            userBirthDate = it.parseUserBirthday()
            // The comparison with true makes a missing birthdate show the label too.
            val displayMinorLabel = userBirthDate?.let(::isAdult) != true
            oneShotAction.postValue(DisplayMinorLabel(displayMinorLabel))
        }
        // The refresh is launched on a new IO scope and not awaited; the FidState below is built
        // from the values already cached.
        CoroutineScope(Dispatchers.IO).launch {
            fidelityBusinessModel.bibiProgress.update()
        }
        // For click-and-collect, the address step is replaced by the click-and-collect step title.
        if (deliveryBusinessModel.isClickAndCollect)
            oneShotAction.postValue(
                ClearAddressStep(
                    applicationContext.getString(R.string.shopping_funnel_step2_title_cc)
                )
            )

        val orderOutput = cartBusinessModel.orderOutput.value
        // A missing cagnotte or earning counts as zero, so the labels still format a number.
        val cagnotte = fidelityBusinessModel.cagnotte.value?.euro ?: 0.0
        val totalPmeCagnottage = orderOutput?.totalPmeCagnottage ?: 0.0
        // The earning label is null unless the order earns a positive amount.
        val cagnotteEarning = totalPmeCagnottage.takeIf { it > 0.0 }?.let {
            applicationContext.getString(R.string.cart_recap_total_cagnotte)
                .format(it)
        }
        // Each pair links a text occurrence to the style applied to it; both fidelity states share
        // these two.
        val cagnottePotentialEarning =
            applicationContext.getString(R.string.shopping_funnel_discover_occurrence) to
                    R.style.FPText_CartEarningEuros
        val cagnottePotentialEuro =
            applicationContext
                .getString(R.string.euros_amount_double)
                .format(totalPmeCagnottage) to
                    R.style.FPText_CartEarningEuros

        // The choice depends only on whether a fidelity card exists, read once at construction.
        fidState.postValue(
            if (userBusinessModel.isFidelityCardExistant) {
                FidState.Fid(
                    cagnotteAvailableLabel = applicationContext.getString(R.string.cart_recap_cagnotte_available)
                        .format(cagnotte),
                    earningsLabel = cagnotteEarning,
                    cagnotteOccurence = applicationContext
                        .getString(R.string.euros_amount_double)
                        .format(cagnotte) to R.style.FPText_CartCagnotte,
                    styleOccurrences = listOf(
                        cagnottePotentialEarning,
                        cagnottePotentialEuro
                    )
                )
            } else {
                // The subscribe button is enabled only for a known adult birthdate, so a missing
                // date keeps it disabled.
                FidState.NotFid(
                    birthdate = dateToLabel(userBirthDate),
                    cagnottageLabel = applicationContext.getString(R.string.shopping_funnel_bibi_encourage),
                    styleOccurrences = listOf(
                        cagnottePotentialEarning,
                        cagnottePotentialEuro
                    ),
                    discoverAction = applicationContext.getString(
                        R.string.shopping_funnel_discover_occurrence
                    ) to this::onDiscoverBibiTap,
                    isButtonEnabled = userBirthDate?.let(::isAdult) == true
                )
            }
        )
    }

    /**
     * A date strictly before the cutoff from lastAdultBirthDate counts as adult; a date equal to
     * it does not.
     */
    private fun isAdult(date: Date) = date.before(lastAdultBirthDate().time)

    /**
     * Passed as the discover action in NotFid, so tapping that occurrence asks the screen to open
     * the fidelity dialog.
     */
    private fun onDiscoverBibiTap() {
        oneShotAction.postValue(DisplayFidelityDialog)
    }

    /**
     * A null date gives a null label, which NotFid shows as no birthdate.
     */
    override fun dateToLabel(date: Date?): String? {
        return date?.let {
            it.formatWithPattern(
                pattern = BIRTHDAY_DATE_PATTERN_SDF
            )
        }
    }

    /**
     * Only stored here; orderInformations reads the flag each time it maps a new order output.
     */
    override fun enableDeferredPayment(isDeferred: Boolean) {
        cartBusinessModel.isPaymentDeferred = isDeferred
    }

    /**
     * Subscribes, updates the profile, then shows the gains; whatever happens, the profile is
     * reloaded and loading is cleared.
     */
    override fun onSubscribeFidTap(isPromotionsNewsletter: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Posted inside the coroutine, so the loading flag may reach observers after the
                // call has started.
                loading.postValue(true)
                services.subscribeToFid()
                // The newsletter choice is sent inverted as the block flag; if subscribeToFid
                // throws, this update is skipped.
                updateUser(!isPromotionsNewsletter)
                val orderOutput = cartBusinessModel.orderOutput.value
                val totalPmeCagnottage = orderOutput?.totalPmeCagnottage ?: 0.0
                // The final total is truncated to whole points, e.g. 12.9 gives 12, and the plural
                // resource is chosen by that count.
                val totalPoints = orderOutput?.payment?.detail?.finalTotal?.toInt() ?: 0
                val gains = listOf(
                    totalPmeCagnottage
                        .let {
                            applicationContext
                                .getString(R.string.euros_amount_double)
                                .format(it)
                        } to R.style.FPText_CartEarningEuros,
                    applicationContext.resources
                        .getQuantityString(R.plurals.quantity_points, totalPoints)
                        .format(totalPoints) to R.style.FPText_CartEarningPoints
                )
                // NewFid replaces the earlier Fid or NotFid state only when subscription and
                // profile update both succeed.
                fidState.postValue(
                    FidState.NewFid(
                        applicationContext.getString(R.string.shopping_funnel_after_subscription),
                        gains
                    )
                )
            } catch (e: Exception) {
                // Any failure from the subscription, the profile edit or formatting ends here and
                // becomes one error message.
                val errorReason = errorHandler.handleError(e).reason
                oneShotAction.postValue(DisplayErrorMessage(errorReason))
                Timber.e(e)
            } finally {
                // The profile is refreshed whatever the outcome of the subscription
                try {
                    // The forced reload replaces the profile edited locally in updateUser with the
                    // server copy.
                    userBusinessModel.me.update(true)
                } catch (e: Exception) {
                    val errorReason = errorHandler.handleError(e).reason
                    oneShotAction.postValue(DisplayErrorMessage(errorReason))
                } finally {
                    // Cleared in the innermost finally, so loading ends even when the reload
                    // fails.
                    loading.postValue(false)
                }
            }
        }
    }


    /**
     * The flag given by the caller is sent as the partner block, and the PME opt-in is always
     * sent as false. A null profile gives a null request.
     */
    private fun toEditUserRequest(meOutput: MeOutput?, blockRelevanc: Boolean): UserInput? {
        return meOutput?.let { me ->
            UserInput(
                firstName = me.firstName,
                lastName = me.lastName,
                email = me.email,
                birthdate = userBirthDate?.let {
                    it.formatWithPattern(
                        pattern = MEOUTPUT_BIRTHDAY_PATTERN
                    )
                },
                phone = me.phoneNumber,
                optInSms = me.isOptInSms,
                optInMail = me.isOptInMail,
                blockRelevanc = blockRelevanc,
                wantFidelity = false
            )
        }
    }

    /**
     * Sends the profile edit, then mirrors the sent block flag and birthdate into the cached
     * profile so the screen need not wait for the reload.
     */
    private suspend fun updateUser(blockRelevanc: Boolean) {
        // Without a cached profile, nothing is sent and the cache is left as it is.
        val request = toEditUserRequest(userBusinessModel.me.value, blockRelevanc) ?: return
        // If this call throws, the cached profile is not edited and the caller's catch handles the
        // error.
        services.editUser(request)
        // A null cached profile stays null; otherwise a missing birthdate is written back as an
        // empty string.
        userBusinessModel.me.editData { me ->
            me?.let {
                userBusinessModel.me.value?.copy(
                    isBlockRelevanc = blockRelevanc,
                    birthdate = userBirthDate?.let { date ->
                        date.formatWithPattern(
                            pattern = MEOUTPUT_BIRTHDAY_PATTERN
                        )
                    } ?: ""
                )
            }
        }
    }
}
