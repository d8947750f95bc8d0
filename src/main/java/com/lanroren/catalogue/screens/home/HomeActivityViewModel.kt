/*
 * Defines what a home screen's view model must provide: read-only LiveData for state, the commands
 * the screen calls, and the sealed Tab and OneShotAction types those streams carry. The screen
 * watches selectedTab to choose a tab and watches the two action streams to run navigation,
 * dialogs and messages. The to… methods, the open… methods and the treat… methods are how the
 * screen asks for those changes. Nothing outside the nested types and the companion is implemented
 * here, so each implementation decides how and when values are posted.
 */
package com.lanroren.catalogue.screens.home

import android.net.Uri
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.store.StorePromotion
import com.lanroren.catalogue.screens.base.BaseViewModel
import org.json.JSONException
import org.json.JSONObject

abstract class HomeActivityViewModel : BaseViewModel() {

    /**
     * These are typed as LiveData rather than MutableLiveData, so observers can only read them and
     * the implementation keeps the writable source.
     */
    abstract val loading: LiveData<Boolean>
    abstract val badgeOnCart: LiveData<Int>
    abstract val me: LiveData<MeOutput>
    abstract val accountIcon: LiveData<AccountIcon>
    /**
     * Both streams carry the same OneShotAction type, and the implementation decides which stream
     * a given action goes on.
     */
    abstract val sharedOneShotAction: LiveData<OneShotAction>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val selectedTab: LiveData<Tab>

    /**
     * The store id is nullable, so an implementation must accept a call with no store.
     */
    abstract fun selectStore(storeId: String?)
    /**
     * subSlugId defaults to null, which matches the optional subSlugId of
     * OneShotAction.OpenCatalog.
     */
    abstract fun onCategoryToOpen(slugId: String, subSlugId: String? = null)
    abstract fun openSearch()
    abstract fun onPromotionToOpen()
    abstract fun treatManualDeepLink(uri: Uri): Boolean
    abstract fun treatManualWidget(action: String)
    abstract fun trackCurrentOrder()
    abstract fun onRatingDialogClosed()
    abstract fun onChangeStoreClicked()

    @Throws(JSONException::class)
    abstract fun manageBranchDeepLinks(referringParams: JSONObject?)
    abstract fun toOrderHome()
    abstract fun toCart()
    /**
     * selectedTab defaults to null, like the optional selectedTab of Tab.Favorites and
     * Tab.Fidelity.
     */
    abstract fun toFavorites(selectedTab: Int? = null)
    abstract fun toFidelity(selectedTab: Int? = null)
    abstract fun toAccount()

    /**
     * As a nullable Boolean it has three states: true, false, and unset (null).
     */
    abstract var modeChoiceToOpen: Boolean?

    abstract fun onActivitytoBackground()

    abstract fun handleRatingDialogVisibility():Boolean
    abstract fun displayRatingDialog()

    abstract fun toOrderOpeningSelectMode()

    abstract fun sendProfileClickEvent()
    abstract fun sendPromotionsClickEvent()

    /**
     * Both icon values are always present here, unlike ChangeAccountIcon, whose two fields may
     * each be null.
     */
    data class AccountIcon(val selectedIcon: Int, val unselectedIcon: Int)

    /**
     * Because Tab is sealed, a when over it can be exhaustive without an else branch; data-class
     * tabs compare by value, so Favorites(1) equals Favorites(1).
     */
    sealed class Tab {
        object OrderHome : Tab()
        object Cart : Tab()
        data class Favorites(val selectedTab: Int? = null) : Tab()
        data class Fidelity(val isFid: Boolean, val selectedTab: Int? = null) : Tab()
        object Account : Tab()
    }

    /**
     * Object cases carry no data and are singletons, so checking them by identity or with is gives
     * the same result.
     */
    sealed class OneShotAction {
        object DisplayConnectionScreen : OneShotAction()
        object DisplayRegisterScreen : OneShotAction()
        data class ShowMessageMentoreCodeInvalid(
            val reason: String
        ) : OneShotAction()
        data class DisplayResetPasswordScreen(
            val token: String
        ) : OneShotAction()
        object OpenOrders : OneShotAction()
        object OpenAccount : OneShotAction()
        object OpenCatalogSearch : OneShotAction()
        object OpenSettings : OneShotAction()
        data class OpenCatalog(val slugId: String, val subSlugId: String? = null) : OneShotAction()
        data class OpenProductDetail(val product: Product, val quantity: Int) : OneShotAction()
        data class OpenOrderRating(val order: Order) : OneShotAction()
        object OpenSlotAddressSelector : OneShotAction()
        data class TrackCurrentOrder(val orderId: String) : OneShotAction()
        data class SendFidelityNotification(val nbChestOffers: Int) : OneShotAction()
        data class OpenRecipeCategory(val categoryId: String?) : OneShotAction()
        object OpenFidelityReload : OneShotAction()
        data class DisplayError(val message: String) : OneShotAction()
        data class OpenSelectStoreActivity(
            val address: String,
            val registeredAddressId: String?,
            val slot: String,
            val isClickAndCollect: Boolean
        ) : OneShotAction()

        data class ChangeFidelityIcon(
            val selected: Int?,
            val unselected: Int?
        ) : OneShotAction()

        data class ChangeAccountIcon(
            val selectedIcon: Int?,
            val unselectedIcon: Int?
        ) : OneShotAction()

        object OpenMentoring : OneShotAction()

        data class OpenPromotion(val promotionSlugId: String) : OneShotAction()

        data class OpenSelectedStoreDialog(
            val storeName: String,
            val address: String,
            val imgUrl: String?
        ) : OneShotAction()

        data class OpenProductsBanner(val slug: String) : OneShotAction()

        data class OpenStorePromotionDialog(
            val storePromotion: StorePromotion?,
            val isSelectedStore: Boolean
        ) : OneShotAction()

        object DisplayRatingDialog : OneShotAction()
        /**
         * A data class compares this lambda by reference, so two instances built with separate
         * lambdas are never equal.
         */
        data class OpenMergeCartAskDialog(val onMergeClicked: (Boolean) -> Unit) : OneShotAction()
    }

    companion object {
        /**
         * This is the standard Android launcher action string, the same value as
         * Intent.ACTION_MAIN.
         */
        const val MAIN = "android.intent.action.MAIN"
        /**
         * These widget action constants are plain strings, and each holds the same text as its own
         * name.
         */
        const val OPEN_SHOPS_FROM_WIDGET = "OPEN_SHOPS_FROM_WIDGET"
        const val OPEN_BIBI_FROM_WIDGET = "OPEN_BIBI_FROM_WIDGET"
        const val OPEN_ORDER_DELIVERY_SCREEN_FROM_WIDGET = "OPEN_ORDER_DELIVERY_SCREEN_FROM_WIDGET"
        const val OPEN_ORDER_CLICK_AND_COLLECT_SCREEN_FROM_WIDGET =
            "OPEN_ORDER_CLICK_AND_COLLECT_SCREEN_FROM_WIDGET"
        const val OPEN_ORDER_TRACKING_FROM_WIDGET = "OPEN_ORDER_TRACKING_FROM_WIDGET"
        const val OPEN_ORDER_SCREEN_FROM_WIDGET = "OPEN_ORDER_SCREEN_FROM_WIDGET"

        /**
         * Notification channel of the fidelity offers, cleared when the fidelity tab opens.
         */
        const val FIDELITY_CHANNEL_ID = "fidelity"
    }
}
