package com.pelnelor.sdk.components.recipeCard.loading

/**
 * With no view given, RecipeCardLoadingImp is used.
 */
data class RecipeCardLoadingConfig(
    val view: RecipeCardLoading = RecipeCardLoadingImp()
)
