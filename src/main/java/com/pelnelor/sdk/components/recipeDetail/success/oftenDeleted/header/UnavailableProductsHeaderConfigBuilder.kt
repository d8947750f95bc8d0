/*
 * Builds an UnavailableProductsHeaderConfig from a view that can be assigned directly or set
 * through chained setView calls.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

class UnavailableProductsHeaderConfigBuilder {
    var view: UnavailableProductsHeader = UnavailableProductsHeaderImp()
    @PublishedApi
    internal fun build() = UnavailableProductsHeaderConfig(view = view)

    /**
     * Returns this builder so that calls can be chained.
     */
    fun setView(view: UnavailableProductsHeader): UnavailableProductsHeaderConfigBuilder {
        this.view = view
        return this
    }
}
