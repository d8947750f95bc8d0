package com.pelnelor.sdk.components.price.footer.empty

/**
 * Builder for [FooterEmptyPriceConfig].
 *
 */
public class FooterEmptyPriceConfigBuilder {

    /**
     * Price footer view to display the price in the footer empty state.
     *
     */
    public var view: FooterEmptyPrice = FooterEmptyPriceImp()

    /**
     * Published so public inline builder functions can call it; copies the current view into a new
     * config.
     */
    @PublishedApi
    internal fun build(): FooterEmptyPriceConfig = FooterEmptyPriceConfig(
        view = view,
    )
}
