package com.pelnelor.sdk.components.price.loading

class LoadingPriceConfigBuilder {
    /**
     * Typed as LoadingPriceImp, so only that class can be assigned here, not any LoadingPrice.
     */
    var view: LoadingPriceImp = LoadingPriceImp()

    /**
     * PublishedApi lets public inline functions call this internal function.
     */
    @PublishedApi
    internal fun build() = LoadingPriceConfig(view)
}
