/*
 * Assembles a ProductConfig through DSL blocks or chained setters. Each field starts at the same
 * default that ProductConfig uses, and each block or setter replaces one field. build copies the
 * current fields into a new ProductConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig
import com.pelnelor.sdk.components.baseComponent.counter.CounterConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.product.ignore.ProductIgnoreConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.ignore.ProductIgnoreConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.product.loading.ProductLoadingConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.loading.ProductLoadingConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessConfig
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessConfigBuilder
import kotlin.PublishedApi

class ProductConfigBuilder {
    var success = ProductSuccessConfig()
    var loading = ProductLoadingConfig()
    var ignore = ProductIgnoreConfig()
    var counter: CounterConfig? = null

    @PublishedApi
    internal fun build(): ProductConfig {
        return ProductConfig(success = success, loading = loading,ignore = ignore, counter = counter)
    }

    /**
     * Each block runs on a fresh nested builder and replaces the whole field, so calling counter
     * twice keeps only the second result rather than merging the two.
     */
    inline fun counter(init: CounterConfigBuilder.() -> Unit) {
        counter = CounterConfigBuilder().apply(init).build()
    }

    inline fun ignore(init: ProductIgnoreConfigBuilder.() -> Unit) {
        ignore = ProductIgnoreConfigBuilder().apply(init).build()
    }

    inline fun loading(init: ProductLoadingConfigBuilder.() -> Unit) {
        loading = ProductLoadingConfigBuilder().apply(init).build()
    }

    inline fun success(init: ProductSuccessConfigBuilder.() -> Unit) {
        success = ProductSuccessConfigBuilder().apply(init).build()
    }

    /**
     * Returns the builder itself so calls can chain, as in setSuccess(a).setIgnore(b), which sets
     * both fields before build.
     */
    fun setSuccess(success: ProductSuccessConfig): ProductConfigBuilder {
        this.success = success
        return this
    }

    fun setIgnore(ignore: ProductIgnoreConfig): ProductConfigBuilder {
        this.ignore = ignore
        return this
    }
}
