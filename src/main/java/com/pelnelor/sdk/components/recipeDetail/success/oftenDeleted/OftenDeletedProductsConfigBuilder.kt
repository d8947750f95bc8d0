/*
 * Builds an OftenDeletedProductsConfig through DSL lambdas or fluent setters. Both paths write the
 * same two mutable fields, so for each field the last call wins, and build reads whatever they
 * hold at that moment.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted

import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct.OftenDeletedProductConfig
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct.OftenDeletedProductConfigBuilder

import kotlin.PublishedApi

class OftenDeletedProductsConfigBuilder {
    var header: UnavailableProductsHeaderConfig = UnavailableProductsHeaderConfig()
    var product: OftenDeletedProductConfig = OftenDeletedProductConfig()

    /**
     * PublishedApi lets public inline functions in this module call this internal method.
     */
    @PublishedApi
    internal fun build(): OftenDeletedProductsConfig =
        OftenDeletedProductsConfig(header, product)

    /**
     * Each call starts from a new builder, so settings from an earlier header block are replaced,
     * not merged.
     */
    fun header(init: UnavailableProductsHeaderConfigBuilder.() -> Unit) {
        header = UnavailableProductsHeaderConfigBuilder().apply(init).build()
    }

    fun product(init: OftenDeletedProductConfigBuilder.() -> Unit) {
        product = OftenDeletedProductConfigBuilder().apply(init).build()
    }

    /**
     * Returns this builder so calls can be chained.
     */
    fun setProduct(product: OftenDeletedProductConfig): OftenDeletedProductsConfigBuilder {
        this.product = product
        return this
    }

    fun setHeader(header: UnavailableProductsHeaderConfig): OftenDeletedProductsConfigBuilder {
        this.header = header
        return this
    }
}
