/*
 * Turns a Product into the view models used by the catalogue screens: a batch-promotion banner, a
 * cross-sell item, the promotion detail sheet data and a product list row. A singleton holds user
 * and cart models obtained through Koin and reads cart quantities and the last edited product to
 * choose banner text and counters. mapToProductlistItem calls mapToBatchPromotion, so a list row
 * only carries a banner for the product most recently edited in the cart. Main-thread handlers are
 * kept per meti code in a map that lives as long as the object and is shared by every caller.
 */
package com.lanroren.catalogue.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.product.BatchPromotion
import com.lanroren.catalogue.datamodel.product.CrossSellListItem
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.datamodel.product.brandAndMeasure
import com.lanroren.catalogue.datamodel.product.isFidPromotion
import com.lanroren.catalogue.datamodel.product.isFidType
import com.lanroren.catalogue.datamodel.product.isPromotion
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
import com.lanroren.catalogue.utils.formatWithPattern

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

object ProductMappingExtensionsImpl : ProductMappingExtensions, KoinComponent {

    /**
     * Resolved through Koin on first access, so both models must be registered before any mapping
     * method runs.
     */
    private val userBusinessModel: UserBusinessModel by inject()
    private val cartBusinessModel: CartBusinessModel by inject()

    // One main-thread handler per product meti code
    private val handlerMap = mutableMapOf<String, Handler>()

    /**
     * Returns null unless this product is the cart's last edited one and has a promo matching
     * isFidType; otherwise builds the icon, text, handler and a boolean flag for the banner.
     */
    override fun Product.mapToBatchPromotion(context: Context): BatchPromotion? {
        if(cartBusinessModel.lastEditedProductMeti != this.metiCode){
            return null
        }
        val promotion = this.promos?.firstOrNull { it.isFidType } ?: return null
        // A missing trigger becomes 0, which makes hasReachedBatchSale true for any quantity of 0
        // or more.
        val trigger = promotion.trigger?.toInt() ?: 0
        val isBatchDiscount = trigger == 1
        val quantityInCart = cartBusinessModel.getItemQuantityInCart(this)
        val hasReachedBatchSale = quantityInCart >= trigger

        val missingProductCount = trigger - quantityInCart
        // Counts full batches in the cart, capped by how many batches maxQ allows; for example
        // trigger 3, maxQ 10 and 7 in cart give minOf(3, 2) = 2. The trigger check avoids a
        // division by zero.
        val replicateCounter = if (trigger != 0) minOf(this.maxQ/trigger, quantityInCart / trigger) else 0
        // Fidelity promotion for a user without a card gets a fixed message; this path returns
        // before the handler creation below, so the map lookup yields null for a meti code not yet
        // seen.
        if (this.isFidPromotion() && !userBusinessModel.isFidelityCardExistant){
            return BatchPromotion(
                ContextCompat.getDrawable(context, R.drawable.ic_emoji_fire),
                context.resources.getString(R.string.batch_promotion_not_fid_missing_products),
                handlerMap[this.metiCode],
                quantityInCart > trigger || quantityInCart == 0)
        }
        val emojiIcon = if(hasReachedBatchSale) R.drawable.ic_emoji_eyes_stars else R.drawable.ic_emoji_fire

        // Trigger 1 means a per-unit discount: with unitPrice 2.50, discountedUnitPrice 2.00 and 3
        // in cart the formatted saving is 1.50. Below the trigger, meaning 0 in cart, the content
        // is null.
        val content = if (isBatchDiscount){
            if (hasReachedBatchSale) {
                val priceWithDiscount = promotion.unitPrice ?: 0.0
                val initialPrice = promotion.discountedUnitPrice ?: 0.0
                context.getString(R.string.catalog_batch_promotion_reached).format((priceWithDiscount - initialPrice) * quantityInCart)
            } else {
                null
            }
        } else {
            // Multi-item batch: the saving per batch is multiplied by replicateCounter; below the
            // trigger the plural text shows the missing count, e.g. trigger 3 with 1 in cart gives
            // 2.
            if (hasReachedBatchSale) {
                val priceWithDiscount = promotion.batchPrice ?: 0.0
                val initialPrice = promotion.discountedBatchPrice ?: 0.0
                context.getString(R.string.catalog_batch_promotion_reached).format((priceWithDiscount - initialPrice) * replicateCounter)
            } else {
                context.resources.getQuantityString(R.plurals.batch_discount_missing_products, missingProductCount).format(missingProductCount)
            }
        }

        // Created once per meti code and reused on later calls, so repeated mappings of the same
        // product share one main-thread handler.
        if(handlerMap[this.metiCode] == null){
            handlerMap[this.metiCode] = Handler(Looper.getMainLooper())
        }
        // The last argument is true when the cart holds none, or for multi-item batches when the
        // quantity exceeds the trigger.
        return BatchPromotion(
            ContextCompat.getDrawable(context, emojiIcon),
            content,
            handlerMap[this.metiCode],
            (!isBatchDiscount && quantityInCart > trigger) || quantityInCart == 0)
    }

    /**
     * Quantity comes from the caller, not the cart. The label is the title, or when the title is
     * null the variety followed by " - ".
     */
    override fun Product.mapToCrossProductITem(
        context: Context,
        quantity: Int,
        isBibiCagnottage: Boolean,
        controllers: ProductItemListeners
    ): CrossSellListItem {
        val resources = context.resources
        val viewPricesLabels = this.getViewPricesLabels(context, resources)
        return CrossSellListItem(
            isBibi = isBibiCagnottage || this.isFidPromotion(),
            label = this.title ?: this.variety + " - ",
            sublabel = this.brandAndMeasure,
            imageUrl = this.imgs?.firstOrNull(),
            quantity = MutableLiveData(quantity),
            maxQuantity = this.maxQ,
            price = viewPricesLabels.priceLabel,
            oldPrice = viewPricesLabels.oldPriceLabel,
            controllers = controllers
        )
    }

    /**
     * Uses the first promo without filtering. promoPriceInitial is batch detail text when
     * discountedBatchPrice is non-zero, unit text when the trigger is 1, else null; any exception
     * from formatting or the end date is logged and also gives null.
     */
    override fun Product.mapToProductPromotionInfos(context: Context): ProductPromotionInfos {
        val resources = context.resources
        val bestPromoTrigger =  this.promos?.firstOrNull()
        val triggerMinimal = bestPromoTrigger?.trigger?.toInt() == 1
        val promoPriceInitial = try {
            if(bestPromoTrigger?.discountedBatchPrice != null && bestPromoTrigger.discountedBatchPrice != 0.0) {
                context.getString(R.string.product_promo_detail_label).format(bestPromoTrigger.trigger?.toInt(),
                    bestPromoTrigger.discountedBatchPrice,
                    bestPromoTrigger.batchPrice,
                    bestPromoTrigger.endDate.formatWithPattern("dd/MM/yyy"))
            } else if(bestPromoTrigger != null && bestPromoTrigger.trigger?.toInt() == 1) {
                context.getString(R.string.product_promo_detail_label_unit).format(bestPromoTrigger.endDate.formatWithPattern("dd/MM/yyy"))
            } else {
                null
            }
        } catch (e: Exception){
            Timber.e(e)
            null
        }

        // A price of exactly 0.0 shows the unavailable text; otherwise a unit promo with a
        // discountedUnitPrice shows that discounted price, and any other case shows the regular
        // price.
        val promoPriceFinal = if (this.price == 0.0){
            resources.getString(R.string.indisponible)
        } else {
            if(triggerMinimal && bestPromoTrigger?.discountedUnitPrice != null) {
                context.getString(R.string.euros_amount_double).format(
                    bestPromoTrigger?.discountedUnitPrice
                )
            } else {
                context.getString(R.string.euros_amount_double).format(
                    this.price
                )
            }
        }

        // Only for unit promos with a discounted price, the regular price is returned as the
        // initial price; every other case yields null.
        val promoPriceInitialInEuros = if(triggerMinimal && bestPromoTrigger?.discountedUnitPrice != null) {
            context.getString(R.string.euros_amount_double).format(
                this.price
            )
        } else {
            null
        }

        return  ProductPromotionInfos(
            promoPriceFinal,
            promoPriceInitialInEuros,
            this.imgs?.firstOrNull(),
            this.title ?: "",
            this.promoLabel,
            promoPriceInitial
        )
    }

    /**
     * Builds a list row from the cart quantity, wrapped in a new LiveData on each call, and from
     * the batch banner of mapToBatchPromotion, which is null unless this product was last edited
     * in the cart.
     */
    override fun Product.mapToProductlistItem(
        context: Context,
        listeners: ProductItemListeners,
        isLoading: Boolean?,
        crossProduct: CrossSellListItem?,
        onPromoLabelTap: (() -> Unit)?
    ): ProductListItem {
        val resources = context.resources
        val quantity = cartBusinessModel.getItemQuantityInCart(this)
        val itemQuantityLiveData = MutableLiveData(quantity)

        val viewPricesLabels = this.getViewPricesLabels(context, resources)
        val displayMiniSymbol: Boolean = this.isFidPromotion() || this.isPromotion()
        val promoLabel: String? = this.promoLabel
        // Case-insensitive match, so "France" or "FRANCE" also set the French origin flag; a null
        // origin gives false.
        val displayOrigin: Boolean = this.getTemporaryOrigin()?.lowercase() == "france"
        val promotion: BatchPromotion? = this.mapToBatchPromotion(context)
        // The bibi card drawable is set only for fidelity promotions; the button is disabled below
        // when such a promotion meets a user not connected with a fidelity account.
        val bibiCardDrawable: Drawable? = if (this.isFidPromotion()) ContextCompat.getDrawable(
            context,
            R.drawable.selector_bibi_card_with_fid
        ) else null
        // Null isLoading defaults to false and null availability to true.
        return ProductListItem(
            name = this.title ?: this.variety + " - ",
            image = imgs?.firstOrNull(),
            priceLabel = viewPricesLabels.priceLabel,
            priceUnitLabel = viewPricesLabels.priceUnitLabel,
            oldPriceLabel = viewPricesLabels.oldPriceLabel,
            oldPriceUnitLabel = viewPricesLabels.oldPriceUnitLabel,
            quantity = itemQuantityLiveData,
            maxQuantity = this.maxQ,
            varietyLabel = this.variety,
            isFrenchOrigin = displayOrigin,
            originLabel = this.getTemporaryOrigin(),
            productInformations = brandAndMeasure,
            isAlcohol = isAlcohol,
            conservationDrawableUrl = temperatureIcon,
            picto = certificationsimgs?.firstOrNull(),
            isLike = this.isFavorites,
            imageBibiFidPromotion = bibiCardDrawable,
            disableBibiFidPromotionBtn = this.isFidPromotion() && !userBusinessModel.isConnectedWithFid,
            isLikeLoading = isLoading ?: false,
            promotionLabel = promoLabel,
            productItemListeners = listeners,
            productReference = this,
            availability = this.availability ?: true,
            batchPromotion = promotion,
            crossSellItem = crossProduct,
            onPromoLabelTap = onPromoLabelTap
        )
    }
}
