/*
 * Mutable builder that collects a product view and turns it into a config.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct

class OftenDeletedProductConfigBuilder {
    var view: OftenDeletedProduct = OftenDeletedProductImp()

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build() = OftenDeletedProductConfig(
        view = view,
    )

    /**
     * Returns the same builder so calls can be chained.
     */
    fun setView(view: OftenDeletedProduct): OftenDeletedProductConfigBuilder {
        this.view = view
        return this
    }
}
