/*
 * Mutable builder: callers may reassign view, then build() copies it into an immutable
 * RecipeDetailProductListHeaderConfig.
 */
package com.pelnelor.sdk.components.recipeDetail.success.productListHeader

import kotlin.PublishedApi

class RecipeDetailProductListHeaderConfigBuilder {
    var view: RecipeDetailProductListHeader = RecipeDetailProductListHeaderImp()

    @PublishedApi
    internal fun build() = RecipeDetailProductListHeaderConfig(view = view)
}
