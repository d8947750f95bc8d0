/*
 * Default empty-state view: it composes a bare Box with no modifier and no children, so nothing is
 * drawn.
 */
package com.pelnelor.sdk.components.recipeCarousel.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RecipeCarouselEmptyImp() : RecipeCarouselEmpty {
    @Composable
    override fun Content(
        params: RecipeCarouselEmptyParameters,
    ) {
        Box(
            modifier = Modifier,
        ) {
        }
    }
}
