/*
 * Immutable holder for the found-product row configuration, defaulting to a fresh
 * FoundProductConfig.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found

import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products.FoundProductConfig

public class FoundProductsConfig (
    public val product: FoundProductConfig = FoundProductConfig()
)
