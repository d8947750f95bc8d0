package com.pelnelor.sdk.components.baseComponent.recipesPage.success.title

import androidx.compose.runtime.Composable

/**
 * Display title in Success State.
 */
interface RecipesPageSuccessTitle {
    /**
     * Implementations receive a required title and an optional subtitle to render.
     */
    @Composable
    fun Content(params: RecipesPageSuccessTitleParameters)
}
