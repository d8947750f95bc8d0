package com.pelnelor.sdk.components.recipeCard.success

class RecipeCardSuccessConfigBuilder {
    var view: RecipeCardSuccess = RecipeCardSuccessImp()
    @PublishedApi
    internal fun build() = RecipeCardSuccessConfig(
        view = view,
    )
}
