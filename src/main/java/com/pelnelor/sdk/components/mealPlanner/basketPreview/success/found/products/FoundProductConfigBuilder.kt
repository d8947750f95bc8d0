/*
 * Collects a view choice, then build wraps it in a FoundProductConfig.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products

import kotlin.PublishedApi

class FoundProductConfigBuilder internal constructor() {
    var view: FoundProduct = FoundProductImp()

    /**
     * PublishedApi lets public inline functions call this internal method.
     */
    @PublishedApi
    internal fun build(): FoundProductConfig {
        return FoundProductConfig(
            view = view
        )
    }
}
