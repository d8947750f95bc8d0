/*
 * Declares how a Product maps to list rows, cross-sell items, batch promotions and promotion
 * details. The interface has no bodies, so an implementing class supplies each conversion and can
 * call them as Product extensions inside its scope.
 */
package com.lanroren.catalogue.utils.extensions

import android.content.Context

import com.lanroren.catalogue.datamodel.product.BatchPromotion
import com.lanroren.catalogue.datamodel.product.CrossSellListItem
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.ProductItemListeners
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView

interface ProductMappingExtensions {
    /**
     * Only the context and listeners are required. Loading defaults to false, and the cross-sell
     * item and tap callback default to null.
     */
    fun Product.mapToProductlistItem(
        context: Context,
        listeners: ProductItemListeners,
        isLoading: Boolean? = false,
        crossProduct: CrossSellListItem? = null,
        onPromoLabelTap: (() -> Unit)? = null
    ): ProductListItem

    fun Product.mapToCrossProductITem(
        context: Context,
        quantity: Int,
        isBibiCagnottage: Boolean,
        controllers: ProductItemListeners
    ): CrossSellListItem

    /**
     * The result is nullable, so a product can map to no batch promotion.
     */
    fun Product.mapToBatchPromotion(context: Context): BatchPromotion?
    fun Product.mapToProductPromotionInfos(context: Context): ProductPromotionDetailBottomSheetView.Companion.ProductPromotionInfos
}
