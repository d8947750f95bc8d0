/*
 * Backs the offer detail screen: loadOffer finds an advantage or unlocked reward by id in the
 * fidelity model's cached offers, posts an OfferDetailView whose tap callbacks route into the
 * private handlers, then fetches the offer's products from its EANs. Navigation and messages go
 * out as OneShotAction values on oneShotAction, while the loader, products and detail each have
 * their own LiveData. Scroll tracking has two steps: computeLastItemVisible records the furthest
 * index seen, and sendVisibleItemsEvent later reports only the indices not yet reported. Nothing
 * in this class resets the two counters.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.content.Context
import android.util.Range
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.network.services.EanToConvertInput
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import com.lanroren.catalogue.utils.extensions.copyToClipboard
import com.lanroren.catalogue.utils.extensions.getUsualListeners
import com.lanroren.catalogue.utils.extensions.subListSafeBound
import kotlinx.coroutines.launch
import timber.log.Timber

class DetailAdvantageViewModelImpl(
    val deliveryBusinessModel: DeliveryBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
    val services: Services,
    val applicationContext: Context,
) : DetailAdvantageViewModel() {

    /**
     * Last index already reported to analytics; 0 means nothing has been reported yet, so the next
     * report starts at index 0 instead of 1.
     */
    private var lastTrackedIndex: Int = 0
    /**
     * Furthest list index seen so far; it only grows.
     */
    private var lastVisible: Int = 0

    override val loaderLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val productsLiveData: MutableLiveData<List<ProductListItem>> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val offerDetail: MutableLiveData<OfferDetailView> = MutableLiveData()

    init {
        // Sent once per view model instance, at construction.
        pianoAnalyticsManager.sendOfferDetailScreenEvent()
    }

    /**
     * A null EAN list or a missing delivery store ends the coroutine before the loader is shown.
     * Otherwise the loader is on for the service call, and finally turns it off even on failure.
     * Failures are only logged and leave productsLiveData unchanged.
     */
    private fun getProductsFromEans(eans: List<String>?) {
        launch {
            if (eans == null) return@launch

            val storeId = deliveryBusinessModel.deliveryStoreId ?: return@launch

            try {
                loaderLiveData.postValue(true)
                val convertInput = EanToConvertInput(
                    storeId,
                    eans
                )

                val products = services.getMetiCodeFromEAN(convertInput)
                productsLiveData.postValue(
                    products.mapIndexed { index, product ->
                        // Promotion infos are mapped up front, the bottom sheet callback only posts them
                        val productPromotionInfos =
                            with(ProductMappingExtensionsImpl) { product.mapToProductPromotionInfos(applicationContext) }
                        // Each item's listeners capture their own product and list index, so a
                        // click opens that product.
                        return@mapIndexed with(ProductMappingExtensionsImpl) { product.mapToProductlistItem(
                            applicationContext,
                            product.getUsualListeners(
                                cartBusinessModel,
                                { onProductClick(product, index) },
                                { onBulkClick() },
                                PianoAnalyticsUtils.CategoryListParams("", "list10"),
                            ),
                            false,
                            onPromoLabelTap = {
                                oneShotAction.postValue(
                                    OneShotAction.OpenPromoDetailBottomSheet(productPromotionInfos)
                                )
                            }
                        ) }
                    }
                )
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                loaderLiveData.postValue(false)
            }
        }
    }

    private fun onBulkClick() {
        oneShotAction.postValue(OneShotAction.OpenBulkSelector)
    }

    /**
     * A null conditions text shows the generic error instead of opening the conditions.
     */
    private fun onConditionsTap(conditions: String?) {
        if (conditions != null) oneShotAction.postValue(OneShotAction.OpenGeneralConditions(conditions))
        else oneShotAction.postValue(
            OneShotAction.DisplayErrorMessage(
                applicationContext.getString(R.string.unknown_error_message)
            )
        )
    }

    /**
     * Null and empty codes both show the generic error; only a non-empty code is copied and echoed
     * in the success message.
     */
    private fun onCopyCode(code: String?) {
        code?.let {
            if (it.isNotEmpty()) {
                applicationContext.copyToClipboard(code)
                oneShotAction.postValue(OneShotAction.DisplaySuccessMessage("$code Copié !"))
            } else {
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(R.string.unknown_error_message)
                    )
                )
            }
        } ?: oneShotAction.postValue(
            OneShotAction.DisplayErrorMessage(
                applicationContext.getString(R.string.unknown_error_message)
            )
        )
    }

    private fun onProductClick(product: Product, index: Int) {
        // The analytics event is sent before navigating to the product by its metiCode.
        pianoAnalyticsManager.sendSelectOrViewProductEvent("product.page_display", product, "")
        oneShotAction.postValue(OneShotAction.OpenProductDetail(product.metiCode))
    }

    override fun computeLastItemVisible(index: Int) {
        // Keeps the maximum, so scrolling back up does not lower it.
        if (lastVisible < index) lastVisible = index
    }

    override fun sendVisibleItemsEvent() {
        try {
            if (lastTrackedIndex < lastVisible) {
                // Example: lastTrackedIndex 0, lastVisible 4 gives range 0..4, items 0–4 are
                // reported, and lastTrackedIndex becomes 4. A later lastVisible of 9 gives 5..9.
                // The upper bound gets +1 because the sublist end is exclusive. The outer check
                // keeps lower ≤ upper, which Range requires.
                Range(if (lastTrackedIndex == 0) 0 else lastTrackedIndex + 1, lastVisible)
                    .let { range ->
                        productsLiveData.value?.subListSafeBound(
                            range.getLower(),
                            range.getUpper() + 1
                        )
                    }
                    ?.forEach { product ->
                        pianoAnalyticsManager.sendSelectOrViewProductEvent(
                            "product.display",
                            product.productReference,
                            ""
                        )
                    }
                lastTrackedIndex = lastVisible
            }
        } catch (e: Exception) {
            // Errors while reporting are only logged, so visibility tracking never crashes the
            // screen.
            Timber.e(e)
        }
    }

    override fun loadOffer(id: String?) {
        // A null or empty id posts the generic error and logs without looking up offers.
        if (id.isNullOrEmpty()) {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(
                        R.string.unknown_error_message
                    )
                )
            )
            Timber.e("Id must not be null")
            return
        }

        // Reads only the value already cached in the fidelity model; nothing is fetched here, so
        // an unloaded cache leads to the not-found branch.
        val offers = fidelityBusinessModel.bibiOffers.value

        // Advantages are added before rewards, so if both share an id, the advantage is the one
        // found.
        val offer = mutableListOf<AdvantageType>()
            .apply {
                offers?.bibiAdvantages?.forEach { add(AdvantageType.Advantage(it)) }
                offers?.unlockRewards?.forEach { add(AdvantageType.Reward(it)) }
            }
            .firstOrNull { it.offer.id == id }
            ?.offer

        if (offer != null) {

            // Tagging runs before the detail is posted.
            kdataTaggingManager.onOfferDetail(offer)

            // The image prefers logo over logoMax. The details text joins details and detailsLong
            // with a space. The icon depends on whether the offer is a partner offer.
            offerDetail.postValue(
                OfferDetailView(
                    isPartner = offer.isPartner(),
                    title = offer.texts.headline.orEmpty(),
                    validityLabel = offer.getValidityLabel(applicationContext),
                    offerImageUrl = offer.logo?.url ?: offer.logoMax?.url,
                    partnerName = offer.partner,
                    offerDetailsText = "${offer.texts.details.orEmpty()} ${offer.texts.detailsLong.orEmpty()}",
                    modalityLabel = offer.texts.validity,
                    offerIcon = ContextCompat.getDrawable(
                        applicationContext,
                        if (offer.isPartner()) R.drawable.ic_detail_advantage_reward_orange
                        else R.drawable.ic_detail_advantage_discount
                    ),
                    promoCode = offer.content?.uniqueCode,
                    onWebsiteTap = takeIf { offer.isPartner() && offer.texts.link != null }
                        ?.let { { oneShotAction.postValue(OneShotAction.OpenWebBrowser(offer.texts.link!!)) } },
                    onCopyCodeTap = { onCopyCode(offer.content?.uniqueCode) },
                    onConditionsTap = { onConditionsTap(offer.texts.conditions) }
                )
            )
            // Products load after the detail is posted, so the header can show while the list is
            // still loading.
            getProductsFromEans(offer.eans)
        } else {
            // The id was valid but matched no cached advantage or reward.
            Timber.e("Offer must not be null - NotFound")
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(
                        R.string.unknown_error_message
                    )
                )
            )
        }
    }
}
