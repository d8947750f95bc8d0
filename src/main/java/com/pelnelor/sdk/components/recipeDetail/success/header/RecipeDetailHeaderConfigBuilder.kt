/*
 * Collects a header view, RecipeDetailHeaderImp by default, through the property or the chainable
 * setView; build wraps it in a config.
 */
package com.pelnelor.sdk.components.recipeDetail.success.header

class RecipeDetailHeaderConfigBuilder {
    var view: RecipeDetailHeader = RecipeDetailHeaderImp()

    @PublishedApi
    internal fun build() =
        RecipeDetailHeaderConfig(view = view)

    fun setView(view: RecipeDetailHeader): RecipeDetailHeaderConfigBuilder {
        this.view = view
        return this
    }
}
