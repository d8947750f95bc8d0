/*
 * Builds a BasketTagEmptyConfig from view, which has no default, so build throws if view was never
 * set.
 */
package com.pelnelor.sdk.components.tag.empty

import kotlin.PublishedApi

class BasketTagEmptyConfigBuilder {
    lateinit var view: BasketTagEmpty

    @PublishedApi
    internal fun build(
    ): BasketTagEmptyConfig = BasketTagEmptyConfig(
        view = view
    )
}
