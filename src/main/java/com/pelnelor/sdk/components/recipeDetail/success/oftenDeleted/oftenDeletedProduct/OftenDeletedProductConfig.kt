/*
 * Holds the product view to use, falling back to the built-in implementation.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct

class OftenDeletedProductConfig(
    val view: OftenDeletedProduct = OftenDeletedProductImp(),
)
