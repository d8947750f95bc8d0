/*
 * Fluent builder for the category config: setView replaces the view and returns the builder for
 * chaining, and build wraps the current view in a config.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage.category

class CatalogCategoriesPageCategoryConfigBuilder {

    var view: CatalogCategoriesPageCategory = CatalogCategoriesPageCategoryImp()

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build(): CatalogCategoriesPageCategoryConfig =
        CatalogCategoriesPageCategoryConfig(view)

    fun setView(view: CatalogCategoriesPageCategory): CatalogCategoriesPageCategoryConfigBuilder {
        this.view = view
        return this
    }
}
