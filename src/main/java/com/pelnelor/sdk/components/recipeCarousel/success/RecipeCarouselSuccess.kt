/*
 * Shows recipes as a horizontally scrolling row of fixed-size cards, each drawn by a RecipeJourney
 * built from the given context, bound to one recipe and then rendered through its Content. An
 * empty list yields a row with no cards.
 */
package com.pelnelor.sdk.components.recipeCarousel.success

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.model.Recipe
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney

@Composable
fun RecipeCarouselSuccess(
    suggestions: List<Recipe>,
    context: Context
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each suggestion gets one 350 by 380 dp box, so every card has the same size whatever
            // it shows.
            items(suggestions) { suggestion ->
                Box(
                    modifier = Modifier.width(350.dp).height(380.dp),
                ) {
                    // A new RecipeJourney is constructed whenever this item composes, and bind
                    // runs before Content.
                    RecipeJourney(context).apply {
                        bind(recipe = suggestion)
                        Content()
                    }
                }
            }
        }
    }
}
