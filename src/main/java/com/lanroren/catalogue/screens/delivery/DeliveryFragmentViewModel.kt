/*
 * Defines what the delivery screen needs from its view model: an abstract ViewModel that exposes
 * screen state as read-only LiveData streams and takes user input through abstract callbacks. The
 * nested data classes describe what the screen renders (header, category rows, banners, meal
 * ideas), and several carry click lambdas, so the view just invokes them. Navigation and dialog
 * requests are sent as OneShotAction values through oneShotAction, which each concrete subclass
 * must supply.
 */
package com.lanroren.catalogue.screens.delivery

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.store.StorePromotion
import com.lanroren.catalogue.network.services.DatahubHeaderBanner
import com.lanroren.catalogue.utils.OrderUtils

abstract class DeliveryFragmentViewModel : ViewModel() {


    /**
     * onClick is required, so every tile built from this type has a handler; isNew is false unless
     * set.
     */
    data class CategoryItem(
        val isNew: Boolean = false,
        val title: String?,
        val imageUrl: String?,
        val backgroundColor: Int,
        val onClick: () -> Unit
    )

    /**
     * Each entry holds up to three items (second and third are null when a row is not full), and
     * either list may be null.
     */
    data class ItemCategories(
        val popularCategories: List<Triple<CategoryItem, CategoryItem?, CategoryItem?>>?,
        val regularCategories: List<Triple<CategoryItem, CategoryItem?, CategoryItem?>>?
    )

    /**
     * onSeeAllClick is nullable, so the see-all action can be absent while the ideas list is still
     * shown.
     */
    data class MealIdeas(
        val onSeeAllClick: (() -> Unit)?,
        val isUserConnected: Boolean,
        val ideas: List<MealIdeaItem>,
    )

    data class MealIdeaItem(
        val title: String?,
        val img: String?,
        val onClick: (() -> Unit)?
    )

    /**
     * Both img and drawable are nullable, so a banner may carry a remote image, a local drawable,
     * or neither; id is always present.
     */
    data class BannerItem(
        val id: String,
        val img: String?,
        val label: String?,
        val drawable: Drawable?,
        val onClick: () -> Unit
    )

    /**
     * headerTitle and styleOccurrences are required, while the store text, its drawable and the
     * fees label are each optional.
     */
    data class HeaderInformations(
        val headerTitle: String,
        val storeInformations: String?,
        val storeInfoDrawable: Drawable?,
        val feesLabel: String?,
        val isChangeButtonVisible: Boolean,
        val styleOccurrences: List<Pair<String, Int>>
    )

    /**
     * Objects are actions with no arguments; data classes carry the values the receiving screen
     * needs to act.
     */
    sealed class OneShotAction {
        object OpenBulkSelection : OneShotAction()
        object OpenRecipes : OneShotAction()
        object OpenFavoriteRecipes : OneShotAction()
        object OpenLoginScreen : OneShotAction()
        data class OpenSelectStoreActivity(
            val address: String,
            val registeredAddressId: String?,
            val slot: String,
            val isClickAndCollect: Boolean,
        ) : OneShotAction()

        object ShowFirstFavoriteDialog : OneShotAction()
        object OpenChangeAddressSlotDialog : OneShotAction()
        data class OpenPromotions(val id: String?) : OneShotAction()
        data class OpenOrderTracking(val id: String?) : OneShotAction()
        data class Call(val phone: String?) : OneShotAction()
        data class ShowBulkDeleteDialog(val product: Product) : OneShotAction()
        data class DisplayErrorMessage(val message: String): OneShotAction()
        /**
         * subCategoryId defaults to null, so a top-level category id alone is enough to open the
         * catalogue.
         */
        data class OpenCatalog(
            val categoryId: String,
            val subCategoryId: String? = null
        ): OneShotAction()
        data class OpenBannerProducts(
            val id: String,
            val title: String?,
            val imageUrl: String?,
            val index: Int
        ): OneShotAction()
        data class OpenBannerRecipeCategory(
            val categoryId: String,
            val categoryTitle: String?
        ): OneShotAction()
        data class FollowDeliveryman(val url: String?): OneShotAction()
        data class OpenBannerUrlWebview(
            val url: String,
            val title: String
        ): OneShotAction()
    }


    /**
     * The default is a MutableLiveData holding no value; a subclass overrides this property to
     * publish loading state.
     */
    open val loading: LiveData<Boolean> = MutableLiveData<Boolean>()

    abstract val lastOrder: LiveData<OrderUtils.LastOrder?>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val errorToDisplay: LiveData<String?>
    abstract val isStorePromoBannerDisplayed: LiveData<Boolean>
    abstract val storePromotion: LiveData<StorePromotion?>
    abstract val headerData: LiveData<HeaderInformations>
    abstract val categories: LiveData<ItemCategories?>
    abstract val catalogBanners: LiveData<List<BannerItem>>
    abstract val headerImgUrl: LiveData<String>
    /**
     * Both the stream and its value are nullable, so observers must handle a missing stream as
     * well as a null MealIdeas.
     */
    abstract val mealIdeas: LiveData<MealIdeas?>?
    abstract val newsItems: LiveData<List<DatahubHeaderBanner>>
    abstract val isConnected: LiveData<Boolean>

    /**
     * The default does nothing, so calling it is harmless when a subclass does not override it.
     */
    open fun update() {}

    abstract fun onChangeStorePrepTap()

    abstract fun onStorePromoBannerDisplayed()

    abstract fun removeBulkProductFromCart(product: Product)

    abstract fun onBannerDeeplinkToOpen(bannerSlug: String)

    /**
     * A null Uri is accepted, so callers may report the event without a link.
     */
    abstract fun sendHomeScreenEvent(url: Uri?)

}
