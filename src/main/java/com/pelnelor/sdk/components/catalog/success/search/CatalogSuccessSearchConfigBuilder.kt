/*
 * Mutable builder for CatalogSuccessSearchConfig; the view can be set directly or through the
 * chainable setView before build.
 */
package com.pelnelor.sdk.components.catalog.success.search

class CatalogSuccessSearchConfigBuilder {

    var view: CatalogSuccessSearch = CatalogSuccessSearchImp()

    @PublishedApi
    internal fun build() = CatalogSuccessSearchConfig(
        view = this.view,
    )

    fun setView(view: CatalogSuccessSearch): CatalogSuccessSearchConfigBuilder {
        this.view = view
        return this
    }
}
