package com.pelnelor.sdk.components.price.footer.loading

/**
 * Price section footer loading view configuration.
 *
 */
public data class FooterLoadingPriceConfig(
    public val view: FooterLoadingPrice = FooterLoadingPriceImp(),
)
