/*
 * Mutable builder whose view, assigned directly or through chainable setView, is passed into the
 * SwapperConfig that build returns.
 */
package com.pelnelor.sdk.components.recipeDetail.success.swapper

import kotlin.PublishedApi

class SwapperConfigBuilder {
    var view: Swapper = SwapperImp()

    @PublishedApi
    internal fun build(): SwapperConfig {
        return SwapperConfig(
            view = view
        )
    }

    fun setView(view: Swapper): SwapperConfigBuilder {
        this.view = view
        return this
    }
}
