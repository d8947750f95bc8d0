/*
 * Holds the configuration for the often-deleted products section, one part for its header and one
 * for its product rows, each defaulting to a fresh default config.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted

import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct.OftenDeletedProductConfig

data class OftenDeletedProductsConfig(
    val header: UnavailableProductsHeaderConfig = UnavailableProductsHeaderConfig(),
    val product: OftenDeletedProductConfig = OftenDeletedProductConfig(),
)
