package com.pelnelor.sdk.components.price.productPrice

/**
 * This data class represents the configuration object for the ProductPrice component.
 * @param view is ProductPrice.
 * @return the config object for ProductPrice.
 */
public data class ProductPriceConfig(
    val view: ProductPrice = ProductPriceImp()
)
