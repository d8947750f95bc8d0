/*
 * Holds the unavailable products header view, defaulting to UnavailableProductsHeaderImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

class UnavailableProductsHeaderConfig(
    val view: UnavailableProductsHeader = UnavailableProductsHeaderImp()
)
