package com.lanroren.catalogue.datamodel.product

import com.lanroren.catalogue.datamodel.tracking.AnalyticsProductItem

/**
 * Convertit un ProductListItem en AnalyticsProductItem
 * 
 * @param pos Position du produit dans la liste
 * @param categoryLabel Label de la catégorie parente
 * @return AnalyticsProductItem prêt pour le tracking
 */
fun ProductListItem.toAnalyticsProductItem(pos: Int, categoryLabel: String?): AnalyticsProductItem {
    // A null categoryLabel gives the text "sous-rayon_null". Menu entries 0, 1 and 2 map to
    // item_category1 to 3, and a null or shorter menus list leaves those categories null.
    return AnalyticsProductItem(
        item_category = "sous-rayon_$categoryLabel",
        index = pos,
        item_id = this.productReference.metiCode,
        item_name = this.name,
        price = this.productReference.price,
        item_category3 = this.productReference.menus?.getOrNull(2)?.name,
        item_category2 = this.productReference.menus?.getOrNull(1)?.name,
        item_category1 = this.productReference.menus?.getOrNull(0)?.name
    )
}
