package com.pelnelor.sdk.components.price.productPrice

/**
 * Builds a ProductPriceConfig using Kotlin's DSL builder.
 *
 * Allows customizing the available fields of the ProductPrice configuration class.
 */

public class ProductPriceConfigBuilder {
    public var view: ProductPrice = ProductPriceImp()

    @PublishedApi
    internal fun build(): ProductPriceConfig =
        ProductPriceConfig(view)
}
