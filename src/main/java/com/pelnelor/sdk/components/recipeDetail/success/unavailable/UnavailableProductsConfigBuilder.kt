/*
 * Assembles an UnavailableProductsConfig either through Kotlin DSL blocks or through chained
 * setters. Both write the same two mutable fields, which start as default configs. build passes
 * their current values into a new UnavailableProductsConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable

import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderConfig
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct.UnavailableProductConfig
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct.UnavailableProductConfigBuilder

public class UnavailableProductsConfigBuilder {
    public var header: UnavailableProductsHeaderConfig = UnavailableProductsHeaderConfig()
    public var product: UnavailableProductConfig = UnavailableProductConfig()

    /**
     * PublishedApi makes this internal function callable from public inline functions.
     */
    @PublishedApi
    internal fun build(): UnavailableProductsConfig {
        return UnavailableProductsConfig(
            header = header,
            product = product
        )
    }

    /**
     * Each DSL call runs init on a fresh builder, so it replaces any earlier header or product
     * setting rather than merging with it.
     */
    public inline fun header(
        init: UnavailableProductsHeaderConfigBuilder.() -> Unit
    ) {
        header = UnavailableProductsHeaderConfigBuilder().apply(init).build()
    }
    public inline fun product(
        init: UnavailableProductConfigBuilder.() -> Unit
    ) {
        product = UnavailableProductConfigBuilder().apply(init).build()
    }

    /**
     * Returns this builder so calls can be chained.
     */
    fun setHeader(header: UnavailableProductsHeaderConfig): UnavailableProductsConfigBuilder {
        this.header = header
        return this
    }

    fun setProduct(product: UnavailableProductConfig): UnavailableProductsConfigBuilder {
        this.product = product
        return this
    }
}
