package com.lanroren.catalogue.datamodel.product

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.datamodel.tracking.AnalyticsProductItem

/**
 * Equality covers every property, including the quantity holder and the callbacks, compared as
 * instances. copy() shares the same MutableLiveData, so a quantity change shows through every copy
 * without changing equality.
 */
data class ProductListItem(
    val name: String,
    val image: String?,
    val priceLabel: String,
    val priceUnitLabel: String?,
    val oldPriceLabel: String?,
    val oldPriceUnitLabel: String?,
    val quantity: MutableLiveData<Int>,
    val maxQuantity: Int,
    val varietyLabel: String?,
    val isFrenchOrigin: Boolean,
    val originLabel: String?,        // Provenance
    val productInformations: String,
    val isAlcohol: Boolean,
    val conservationDrawableUrl: String?,
    val picto: String?,
    val isLike: Boolean,
    val imageBibiFidPromotion: Drawable?,  // Bibi Fid
    val disableBibiFidPromotionBtn: Boolean, // Bibi Fid
    val isLikeLoading: Boolean,
    val promotionLabel: String?,
    val productItemListeners: ProductItemListeners,
    val productReference: Product,
    val availability: Boolean = true,
    val batchPromotion: BatchPromotion? = null,
    val crossSellItem: CrossSellListItem? = null,
    val onReplace: (() -> Unit)? = null,  // Callback for replacing product
    val onPromoLabelTap: (() -> Unit)? = null  // Called when promo label is tapped
)

/**
 * Convertit un ProductListItem en AnalyticsProductItem
 * 
 * @param pos Position du produit dans la liste
 * @param categoryLabel Label de la catégorie parente
 * @return AnalyticsProductItem prêt pour le tracking
 */
fun ProductListItem.toAnalyticsProductItem(pos: Int, categoryLabel: String?): AnalyticsProductItem {
    // A null categoryLabel gives the text "sous-rayon_null". Menu entries 0, 1 and 2 map to
    // category, subCategory and subSubCategory, and a null or shorter menus list leaves them null.
    return AnalyticsProductItem(
        listName = "sous-rayon_$categoryLabel",
        productListPostion = pos,
        id = this.productReference.metiCode,
        name = this.name,
        price = this.productReference.price,
        subSubCategory = this.productReference.menus?.getOrNull(2)?.name,
        subCategory = this.productReference.menus?.getOrNull(1)?.name,
        category = this.productReference.menus?.getOrNull(0)?.name
    )
}
