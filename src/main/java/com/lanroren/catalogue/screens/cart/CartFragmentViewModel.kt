/*
 * Defines the contract between the cart screen and its state holder: an abstract ViewModel that
 * exposes read-only LiveData streams for the view to observe, and abstract handlers for the view
 * to call on user input. Screen content travels as a list of sealed ViewAdapterItem rows, while
 * navigation and dialogs travel as OneShotAction values. Many models carry lambdas, so a tap on a
 * row or dialog calls straight back into the implementation without the view holding any cart
 * logic.
 */
package com.lanroren.catalogue.screens.cart

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.FidelityType
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.ProductQuantityController
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

/**
 * Holds no state or behaviour of its own; a concrete subclass supplies every stream and handler.
 */
abstract class CartFragmentViewModel : ViewModel() {

    /**
     * LiveData replays its latest value to each new observer, so a re-attached view receives the
     * last action again unless the implementation prevents it.
     */
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val adapterItems: LiveData<List<ViewAdapterItem>>
    /**
     * Nullable, so observers must handle a null emission as well as a HeavyInformation value.
     */
    abstract val heavyInformation: LiveData<HeavyInformation?>
    abstract val deliveryJauge: LiveData<DeliveryJauge>
    abstract val isLoadingEntire: LiveData<Boolean>

    abstract fun onClearCartTap()
    abstract fun onValidateTap()
    abstract fun computeLastItemVisible(index: Int)
    abstract fun onSubstitutedProductSelected(substitutedId: String, newProductId: String)
    abstract fun sendVisibleItemsEvent()
    /**
     * The flag selects between dropping the whole line for this id and lowering its quantity; the
     * exact effect of each choice is up to the implementation.
     */
    abstract fun removeItemFromCart(id: String, removeAllQuantity: Boolean)
    abstract fun updateCart()
    abstract fun enableSubstitution(isSubstitutionEnabled: Boolean)
    abstract fun sendScreenEvent(uri: Uri?)

    /**
     * Because the class is sealed, a when-expression over it can be exhaustive, and adding a
     * subtype forces every such when to handle it.
     */
    sealed class OneShotAction {
        object OpenShoppingFunnel : OneShotAction()
        object OpenConnectionScreen : OneShotAction()
        // cartWeight is nullable, so the sheet must handle a cart whose weight is unknown.
        data class OpenChangeDeliveryBottomSheet(
            val isClickAndCollectAvailable: Boolean,
            val hasStoreAvailable: Boolean,
            val cartWeight: Int?
        ) : OneShotAction()
        data class OpenPromoDetailBottomSheet(val productPromotionInfos: ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos) : OneShotAction()
        data class OpenProductDetail(
            val product: Product,
            val listName: String,
            val listId: String
        ) : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        object DisplayPromoCodeInput : OneShotAction()
        object DisplayCartDeletionDialog : OneShotAction()
        data class DisplayCartMinAmountDialog(val messageLabel: String) : OneShotAction()
        // message may be null, and action is the callback the alert runs.
        data class ShowAlertErrorEligibilityPromoCode(
            val message: String?,
            val action: () -> Unit
        ) : OneShotAction()
        object ShowAlertNoSlotAvailable: OneShotAction()
        object OpenBulkSelection: OneShotAction()
        // The deletion itself is deferred to onDelete, so the dialog only has to call it once the
        // user confirms.
        data class ShowBulkDeleteDialog(val onDelete: () -> Unit): OneShotAction()
    }

    data class DeliveryJauge(
        val progress: Int,
        val label: String,
        val amountLabel: String?,
        val amountToAchieveLabel: String?,
        val isFreeDelivery: Boolean
    )

    /**
     * Each subtype corresponds to one kind of row in the cart list.
     */
    sealed class ViewAdapterItem {

        data class HighlightItem(val items: List<ProductListItem>) : ViewAdapterItem()

        data class UniversLabel(val label: String) : ViewAdapterItem()

        data class ProductView(
            val id: String,
            val product: ProductItem
        ) : ViewAdapterItem()

        /**
         * The abstract members are shared by both subtypes, so a binder can fill the common parts
         * of a row before checking which subtype it has.
         */
        sealed class ProductItem {

            abstract val userFidelityType: FidelityType?
            abstract val label: String
            abstract val sublabel: String
            abstract val promoLabel: String?
            abstract val imageUrl: String?
            abstract val onClick: () -> Unit
            abstract val imageBibiFidPromotion: Drawable?
            abstract val disableBibiFidPromotionBtn: Boolean

            /**
             * Only this subtype carries quantity limits, prices and a quantity controller, so
             * quantity changes are possible only on available items.
             */
            data class AvailableItem(
                override val userFidelityType: FidelityType?,
                override val label: String,
                override val sublabel: String,
                override val promoLabel: String?,
                override val imageUrl: String?,
                override val onClick: () -> Unit,
                val quantity: Int,
                val maxQuantity: Int,
                val price: String,
                val oldPrice: String?,
                val heavyLabel: String?,
                val controllers: ProductQuantityController,
                val isCartUpdated: Boolean,
                override val imageBibiFidPromotion: Drawable?,
                override val disableBibiFidPromotionBtn: Boolean
            ) : ProductItem()

            /**
             * Carries just the shared fields, with no quantity or price.
             */
            data class UnavailableItem(
                override val userFidelityType: FidelityType?,
                override val label: String,
                override val sublabel: String,
                override val promoLabel: String?,
                override val imageUrl: String?,
                override val onClick: () -> Unit,
                override val imageBibiFidPromotion: Drawable?,
                override val disableBibiFidPromotionBtn: Boolean
            ) : ProductItem()

        }

        /**
         * Data-class equality compares the actionTap lambda inside promoItem by reference, so two
         * recaps with equal text but different lambda instances are unequal.
         */
        data class OrderRecapItem(
            val isSubstitued: Boolean,
            val substituedLabel: String,
            val isButtonEnabled: Boolean,
            val promoItem: PromoItem,
            val cartRecap: OrderInformations,
            val fidelity: FidelityInformations
        ) : ViewAdapterItem()

        /**
         * The secondary label and the secondary action are nullable independently of each other.
         */
        data class ErrorView(
            val actionLabel: String,
            val action: () -> Unit,
            val secondaryLabel: String?,
            val secondaryAction: (() -> Unit)?
        ) : ViewAdapterItem()

        /**
         * Singleton rows without data, so every instance of each one is equal to every other.
         */
        object AlcoolView : ViewAdapterItem()

        object EmptyCart : ViewAdapterItem()

    }

    data class OrderInformations(
        val nbProductsLabel: String,
        val articlesPrice: String,
        val promoLabel: String?,
        val promoDiscount: String?,
        val discount: String?,
        val deliveryFees: String?,
        val strokedPrice: String?,
        val finalPrice: String,
        val savingsLabel: String?,
        val cagnotteUsed: String?,
        val isFreeDelevering: Boolean
    )

    data class PromoItem(
        val promoLabel: String,
        val promoOccurence: String?,
        val actionLabel: String,
        val actionTap: () -> Unit
    )

    data class FidelityInformations(
        val isFid: Boolean,
        val cagnottageLabel: String,
        val cagnotteOccurence: Pair<String, Int>,
        val earningsLabel: String?,
        val styleOccurrences: List<Pair<String, Int>>,
    )

    /**
     * The button fields default to null, so a notice can be built from only a title and a
     * description.
     */
    data class HeavyInformation(
        val title: String,
        val description: String,
        val buttonLabel: String? = null,
        val buttonAction: (() -> Unit)? = null
    )
}
