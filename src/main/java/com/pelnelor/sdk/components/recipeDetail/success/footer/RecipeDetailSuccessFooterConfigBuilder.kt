/*
 * Collects a footer view through the chainable setView or the public property, starting from
 * RecipeDetailSuccessFooterImp, and build wraps the current choice in a config.
 */
package com.pelnelor.sdk.components.recipeDetail.success.footer

class RecipeDetailSuccessFooterConfigBuilder {
    var view: RecipeDetailSuccessFooter = RecipeDetailSuccessFooterImp()

    @PublishedApi
    internal fun build(): RecipeDetailSuccessFooterConfig = RecipeDetailSuccessFooterConfig(view)

    fun setView(view: RecipeDetailSuccessFooter): RecipeDetailSuccessFooterConfigBuilder {
        this.view = view
        return this
    }
}
