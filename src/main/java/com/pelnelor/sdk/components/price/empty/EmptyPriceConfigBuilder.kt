/*
 * Holds a settable view, defaulting to EmptyPriceImp, that build copies into an EmptyPriceConfig.
 */
package com.pelnelor.sdk.components.price.empty

import kotlin.PublishedApi

/** Builder for [EmptyPriceConfig]. */
class EmptyPriceConfigBuilder {
    var view: EmptyPrice = EmptyPriceImp()

    @PublishedApi
    internal fun build(): EmptyPriceConfig {
        return EmptyPriceConfig(view)
    }
}
