/*
 * Holds the found-product view, defaulting to FoundProductImp when none is supplied.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products

class FoundProductConfig internal constructor(
    val view: FoundProduct = FoundProductImp()
)
