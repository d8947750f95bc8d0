/*
 * Composable callable that renders the empty-state view registered in TemplateDI, passing the
 * RecipeCarouselEmptyParameters object.
 */
package com.pelnelor.sdk.components.recipeCarousel

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.recipeCarousel.empty.RecipeCarouselEmptyParameters
import com.pelnelor.sdk.di.TemplateDI

class EmptyRecipeCarouselLambda {
    @Composable
    operator fun invoke() {
        // The view is looked up each time invoke runs.
        TemplateDI.recipeCarousel.empty.view.Content(
            RecipeCarouselEmptyParameters,
        )
    }
}
