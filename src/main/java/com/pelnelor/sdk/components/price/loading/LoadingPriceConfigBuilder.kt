package com.pelnelor.sdk.components.price.loading

class LoadingPriceConfigBuilder {
    /**
     * Typed as LoadingPrice, so any LoadingPrice can be assigned here; LoadingPriceImp is the default.
     */
    var view: LoadingPrice = LoadingPriceImp()

    /**
     * PublishedApi lets public inline functions call this internal function.
     */
    @PublishedApi
    internal fun build() = LoadingPriceConfig(view)
}
