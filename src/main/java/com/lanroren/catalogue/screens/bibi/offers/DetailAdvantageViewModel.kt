/*
 * Declares the contract for a screen that shows the details of one loyalty offer and a list of
 * products. Subclasses supply four LiveData streams: actions for the screen to carry out, a
 * loading flag, the built offer view and the product items. The screen starts them by calling
 * loadOffer and reports scrolling through computeLastItemVisible and sendVisibleItemsEvent.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData

import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.base.BaseViewModel
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

abstract class DetailAdvantageViewModel : BaseViewModel() {

    /**
     * Both cases hold an Offer, and the abstract offer property lets callers read it without
     * matching on the case.
     */
    sealed class AdvantageType {
        data class Advantage(override val offer: Offer) : AdvantageType()

        data class Reward(override val offer: Offer) : AdvantageType()

        abstract val offer: Offer
    }

    /**
     * Each case carries only what the screen needs to act, such as a metiCode to open product
     * detail; OpenBulkSelector needs no data, so it is a single object.
     */
    sealed class OneShotAction {

        data class DisplayErrorMessage(val message: String) : OneShotAction()

        data class DisplaySuccessMessage(val message: String) : OneShotAction()

        data class OpenGeneralConditions(val conditions: String) : OneShotAction()

        data class OpenWebBrowser(val url: String) : OneShotAction()

        data class OpenProductDetail(val metiCode: String) : OneShotAction()

        data class OpenPromoDetailBottomSheet(val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos) :
            OneShotAction()

        object OpenBulkSelector : OneShotAction()
    }

    /**
     * @param onWebsiteTap Action performed on website button pressed.
     * @param onCopyCodeTap Action performed on copy code button pressed.
     * @param onConditionsTap Action performed on conditions button pressed.
     */
    data class OfferDetailView(
        val isPartner: Boolean,
        val title: String,
        val validityLabel: String,
        val offerImageUrl: String?,
        val partnerName: String?,
        val offerDetailsText: String,
        val modalityLabel: String?,
        val offerIcon: Drawable?,
        val promoCode: String?,
        val onWebsiteTap: (() -> Unit)?,
        val onCopyCodeTap: (() -> Unit)?,
        val onConditionsTap: () -> Unit,
    )

    abstract val oneShotAction: LiveData<OneShotAction>

    abstract val loaderLiveData: LiveData<Boolean>

    /**
     * The type is nullable, so observers must handle null as well as a built OfferDetailView.
     */
    abstract val offerDetail: LiveData<OfferDetailView?>

    abstract val productsLiveData: LiveData<List<ProductListItem>>

    /**
     * The id may be null, so each implementation must decide how to handle a missing id.
     */
    abstract fun loadOffer(id: String?)

    /**
     * Computes the last item visible in the list.
     *
     * @param index The index of the item in the list.
     */
    abstract fun computeLastItemVisible(index: Int)

    abstract fun sendVisibleItemsEvent()
}
