/*
 * Mutable builder whose view defaults to RecipeCardSuccessImp; setView chains, and build copies
 * the view into a RecipeCardSuccessConfig.
 */
package com.pelnelor.sdk.components.recipeCard.success

class RecipeCardSuccessConfigBuilder {
    var view: RecipeCardSuccess = RecipeCardSuccessImp()
    @PublishedApi
    internal fun build() = RecipeCardSuccessConfig(
        view = view,
    )

    fun setView(view: RecipeCardSuccess): RecipeCardSuccessConfigBuilder {
        this.view = view
        return this
    }
}
