/*
 * Builder for the loading-card config. setView returns the builder so calls can be chained before
 * build.
 */
package com.pelnelor.sdk.components.recipeCard.loading

class RecipeCardLoadingConfigBuilder {
    var view: RecipeCardLoading = RecipeCardLoadingImp()

    @PublishedApi
    internal fun build() = RecipeCardLoadingConfig(view = view)

    fun setView(view: RecipeCardLoading): RecipeCardLoadingConfigBuilder {
        this.view = view
        return this
    }
}
