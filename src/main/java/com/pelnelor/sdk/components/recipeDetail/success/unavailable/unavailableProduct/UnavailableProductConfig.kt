/*
 * Holds the view that renders unavailable products, defaulting to UnavailableProductImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct

class UnavailableProductConfig(
    val view: UnavailableProduct = UnavailableProductImp()
)
