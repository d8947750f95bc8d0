/*
 * Swappable composable contract; implementations render from the parameter-free
 * RecipeCarouselEmptyParameters object.
 */
package com.pelnelor.sdk.components.recipeCarousel.empty

import androidx.compose.runtime.Composable

public interface RecipeCarouselEmpty {
    @Composable
    public fun Content(
        params: RecipeCarouselEmptyParameters,
    )
}
