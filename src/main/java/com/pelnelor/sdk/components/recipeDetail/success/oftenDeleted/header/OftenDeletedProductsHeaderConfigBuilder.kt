/*
 * Collects a header view, defaulting to OftenDeletedProductsHeaderImp, then wraps it in a config.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

class OftenDeletedProductsHeaderConfigBuilder {
    var view: OftenDeletedProductsHeader = OftenDeletedProductsHeaderImp()
    @PublishedApi
    internal fun build() = OftenDeletedProductsHeaderConfig(view = view)
}
