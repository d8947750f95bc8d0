package com.pelnelor.sdk.components.price.productPrice

/**
 * This class is responsible for representing the parameters that are passed to the ProductPrice view.
 *

 * @property price Represents the price of the product.
 */
public data class ProductPriceParameters(
    val price: Double
)
