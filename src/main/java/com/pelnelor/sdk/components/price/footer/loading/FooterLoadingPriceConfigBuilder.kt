package com.pelnelor.sdk.components.price.footer.loading

/**
 * Builder for [FooterLoadingPriceConfig].
 *
 */
public class FooterLoadingPriceConfigBuilder {

    /**
     * Price footer view to display the price in the footer loading state.
     *
     */
    public var view: FooterLoadingPrice = FooterLoadingPriceImp()

    /**
     * Published so public inline builder functions can call it; copies the current view into a new
     * config.
     */
    @PublishedApi
    internal fun build(): FooterLoadingPriceConfig = FooterLoadingPriceConfig(
        view = view,
    )
}
