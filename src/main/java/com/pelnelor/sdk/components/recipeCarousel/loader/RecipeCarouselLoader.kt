/*
 * Swappable composable contract for the carousel placeholder, sized by
 * RecipeCarouselLoaderParameters.
 */
package com.pelnelor.sdk.components.recipeCarousel.loader

import androidx.compose.runtime.Composable

public interface RecipeCarouselLoader {
    @Composable
    public fun Content(
        params: RecipeCarouselLoaderParameters,
    )
}
