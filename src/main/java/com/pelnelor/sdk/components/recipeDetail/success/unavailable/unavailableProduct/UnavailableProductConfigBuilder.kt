/*
 * Fluent builder for the unavailable-product config; build copies the current view into a new
 * UnavailableProductConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct

import kotlin.PublishedApi

class UnavailableProductConfigBuilder {

    var view: UnavailableProduct = UnavailableProductImp()

    @PublishedApi
    internal fun build(): UnavailableProductConfig {
        return UnavailableProductConfig(
            view = view
        )
    }

    fun setView(view: UnavailableProduct): UnavailableProductConfigBuilder {
        this.view = view
        // Returning this lets setView calls be chained.
        return this
    }
}
