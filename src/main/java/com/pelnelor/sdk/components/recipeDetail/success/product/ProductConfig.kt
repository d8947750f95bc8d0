/*
 * Bundles the success, loading and ignore sub-configs, each defaulting to a freshly constructed
 * instance, with an optional counter config that stays null unless one is passed in.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.ignore.ProductIgnoreConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.loading.ProductLoadingConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessConfig

class ProductConfig(
    val success: ProductSuccessConfig = ProductSuccessConfig(),
    val loading: ProductLoadingConfig = ProductLoadingConfig(),
    val ignore: ProductIgnoreConfig = ProductIgnoreConfig(),
    val counter: CounterConfig? = null
)
