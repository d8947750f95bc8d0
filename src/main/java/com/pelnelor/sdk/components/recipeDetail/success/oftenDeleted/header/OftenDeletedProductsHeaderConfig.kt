/*
 * Holds which header view is used, defaulting to OftenDeletedProductsHeaderImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

class OftenDeletedProductsHeaderConfig(
    val view: OftenDeletedProductsHeader = OftenDeletedProductsHeaderImp()
)
