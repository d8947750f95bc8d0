package com.pelnelor.sdk.components.price.footer.empty

/**
 * Price section footer empty view configuration.
 *
 */
public data class FooterEmptyPriceConfig(
    public val view: FooterEmptyPrice = FooterEmptyPriceImp(),
)
