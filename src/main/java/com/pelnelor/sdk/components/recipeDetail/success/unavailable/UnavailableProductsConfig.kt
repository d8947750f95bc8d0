/*
 * Groups the settings for the unavailable-products section, one for its header and one for each
 * product row, each defaulting to its no-argument instance.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable

import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct.UnavailableProductConfig

public data class UnavailableProductsConfig(
    val header: UnavailableProductsHeaderConfig = UnavailableProductsHeaderConfig(),
    val product: UnavailableProductConfig = UnavailableProductConfig()
)
