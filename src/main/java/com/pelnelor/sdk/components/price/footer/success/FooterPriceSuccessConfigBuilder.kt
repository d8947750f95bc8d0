/*
 * Mutable builder whose view defaults to the built-in footer; build() snapshots it into a config.
 */
package com.pelnelor.sdk.components.price.footer.success

class FooterPriceSuccessConfigBuilder {

    var view: FooterPriceSuccess = FooterPriceSuccessImp()

    @PublishedApi
    internal fun build(): FooterPriceSuccessConfig = FooterPriceSuccessConfig(
        view = view
    )
}
