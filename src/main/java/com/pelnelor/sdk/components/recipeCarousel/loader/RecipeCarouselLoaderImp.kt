/*
 * Default loader view: a horizontally scrollable row of fixed-size slots, one per requested
 * recipe, each filled by the recipe card loading view taken from TemplateDI.
 */
package com.pelnelor.sdk.components.recipeCarousel.loader

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.sdk.di.TemplateDI

internal class RecipeCarouselLoaderImp() : RecipeCarouselLoader {
    @Composable
    override fun Content(
        params: RecipeCarouselLoaderParameters,
    ) {
        // Remembered so the scroll offset survives recomposition.
        val state = rememberScrollState()
        Row(
            modifier = Modifier.horizontalScroll(state),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Zero or negative counts draw no slots; a count of 3 gives a row 1050dp wide.
            repeat(params.numberOfRecipe) {
                // The fixed 350 by 380 dp size keeps every placeholder slot the same size.
                Box(modifier = Modifier.width(350.dp).height(380.dp)) {
                    TemplateDI.recipeCard.loading.view.Content()
                }
            }
        }
    }
}
