/*
 * Declares the abstract contract between the product detail screen and its state holder, as nested
 * types plus abstract members. Subclasses publish state through read-only LiveData: the screen's
 * loading flag, its list of RecyclerViewItem rows, its quantity and favorite button states, and a
 * stream of OneShotAction events. User input comes back through the abstract methods and through
 * lambdas stored inside rows and button states, so these value types hold both display data and
 * tap handlers.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.lanroren.catalogue.datamodel.product.BatchPromotion
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

abstract class ProductDetailActivityViewModel : ViewModel() {

    /**
     * Each subclass is one event for oneShotAction; those needing a payload are data classes and
     * the rest are payload-free singleton objects.
     */
    sealed class OneShotAction {
        /**
         * isError lets the receiver tell an error close apart from a normal one.
         */
        data class Close(val isError: Boolean) : OneShotAction()
        data class OpenWebview(val url: String) : OneShotAction()

        data class OpenProductDetail(
            val metiCode: String,
        ) : OneShotAction()

        data class DisplayErrorMessage(
            val message: String
        ) : OneShotAction()

        object OpenBulkSelector : OneShotAction()

        object ScrollToScoreInfo : OneShotAction()

        object OpenConnectionScreen : OneShotAction()

        object ShowBulkDeleteDialog : OneShotAction()

        object DisplayFavoriteSuccess : OneShotAction()

        data class OpenPromoDetailBottomSheet(
            val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
        ) : OneShotAction()
    }

    /**
     * Every row variant of rvItems; being sealed, a when over these subclasses can be exhaustive
     * without an else branch.
     */
    sealed class RecyclerViewItem {
        /**
         * Almost every field is nullable, and onLabelTap is a nullable function, so a row can
         * carry no label handler at all.
         */
        data class ProductMainInformations(
            val originLabel: String?,
            val isFrenchOrigin: Boolean,
            val name: String,
            val brandAndMeasure: String?,
            val promotionLabel: String?,
            val batchPromotion: BatchPromotion?,
            val imageBibiFidPromotion: Drawable?,
            val disableBibiFidPromotionBtn: Boolean,
            val categoryLabel: String?,
            val caliberLabel: String?,
            val price: String?,
            val priceUnit: String?,
            val oldPrice: String?,
            val oldPriceUnit: String?,
            val description: String?,
            val alcoholDegree: String?,
            val nutriscoreDrawable: Drawable?,
            val conservationDrawable: String?,
            val planetScoreUrl: String?,
            val pictoUrl: String?,
            val isAlcohol: Boolean,
            val images: List<String>?,
            val isOutOfStock: Boolean,
            val onLabelTap: (() -> Unit)?,
        ) : RecyclerViewItem()

        /**
         * Each Pair couples a text with the Occurrence that styles it; any of them may be null.
         */
        data class PrecautionItem(
            val isAlcohol: Boolean,
            val minimumAge: Pair<String, Occurrence>?,
            val warnings: Pair<String, Occurrence>?,
            val hazard: Pair<String, Occurrence>?,
            val hazardIcon: String?,
        ) : RecyclerViewItem()

        /**
         * isExpanded and titelItem.onTap are carried together, so a row can show its current state
         * and hand the tap back to the state holder.
         */
        data class NutritionalItem(
            val isExpanded: Boolean,
            val titelItem: InformationTitleItem,
            val entries: List<NutritionalEntry>
        ) : RecyclerViewItem()

        /**
         * Unlike NutritionalItem, entries is nullable here, so a score row may have no entry list.
         */
        data class ScoreInfoItem(
            val isExpanded: Boolean,
            val titelItem: InformationTitleItem,
            val entries: List<ScoreEntry>?
        ) : RecyclerViewItem()

        data class HighlightItem(
            val items: List<ProductListItem>
        ) : RecyclerViewItem()

        data class MultiInfoItem(
            val title: String,
            val firstItem: Pair<String, Occurrence>?,
            val secondItem: Pair<String, Occurrence>?,
            val thirdItem: Pair<String, Occurrence>?
        ) : RecyclerViewItem()

        /**
         * metiCodes is typed as a mutable ArrayList rather than a read-only List.
         */
        data class RecipeItem(
            val metiCodes: ArrayList<String>
        ) : RecyclerViewItem()
    }

    data class InformationTitleItem(
        val titleLabel: String,
        val expandIcon: Drawable?,
        val onTap: () -> Unit
    )

    /**
     * occurenceStyle is a raw Int value paired with the text.
     */
    data class Occurrence(
        val occurenceText: String,
        val occurenceStyle: Int
    )

    data class NutritionalEntry(
        val label: String,
        val value: String
    )

    /**
     * Both drawable and imgUrl are nullable, so an entry can supply its image either way.
     */
    data class ScoreEntry(
        val drawable: Drawable?,
        val imgUrl: String?,
        val description: String,
        val onSeeMoreClicked: () -> Unit
    )

    /**
     * Every state exposes label through the abstract property, so a button can show text without
     * checking which state it holds.
     */
    sealed class QuantityButtonState {
        abstract val label: String

        /**
         * The only state with no tap handler.
         */
        data class Unavailable(override val label: String) : QuantityButtonState()
        data class NoQuantity(
            override val label: String,
            val isBulk: Boolean,
            val onTap: (() -> Unit)
        ) : QuantityButtonState()

        /**
         * hasMaxQuantity travels with onPlusTap so the view can reflect a quantity limit.
         */
        data class HasQuantity(
            override val label: String,
            val isBulk: Boolean,
            val onPlusTap: () -> Unit,
            val onMinusTap: () -> Unit,
            val hasMaxQuantity: Boolean
        ) : QuantityButtonState()
    }

    /**
     * Loading is a third state between NotFavorite and Favorite.
     */
    sealed class FavoriteButtonState {
        object NotFavorite : FavoriteButtonState()
        object Favorite : FavoriteButtonState()
        object Loading : FavoriteButtonState()
    }

    /**
     * Exposed as read-only LiveData; subclasses provide the backing source.
     */
    abstract val loading: LiveData<Boolean>
    abstract val rvItems: LiveData<List<RecyclerViewItem>>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val quantityButtonState: LiveData<QuantityButtonState>
    abstract val favoriteButtonState: LiveData<FavoriteButtonState>

    /**
     * All three arguments are nullable.
     */
    abstract fun setMetiCode(metiCode: String?, listName: String?, listId: String?)
    abstract fun updateButtonState()
    abstract fun hasChangedFavorite(): Boolean
    abstract fun hasChangedProductQuantity(): Boolean
    abstract fun hasHighlightProductAdded(): Boolean
    abstract fun removeItemFromCart()
    abstract fun onLikeTap()
    abstract fun sendVisibleItemsEvent()
    /**
     * The buy action arrives as a lambda instead of being run directly by the caller.
     */
    abstract fun onMiamRecipeBuyTap(buyAction: () -> Unit)
    abstract fun computeLastItemVisible(index: Int)
    abstract fun onScoreTap(isFocus: Boolean)
}
