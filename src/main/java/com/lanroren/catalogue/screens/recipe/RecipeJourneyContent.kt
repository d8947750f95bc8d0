/*
 * Lays out a full-screen padded column with a recipe header on top, followed by the SDK recipe
 * journey view built from the given criteria strings.
 */
package com.lanroren.catalogue.screens.recipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.pelnelor.core.model.SuggestionsCriteria
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney

@Composable
fun RecipeJourneyContent(composeView: ComposeView, criteriaItems: ArrayList<String>) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // HeaderRecipe gets only the view's context, so the ComposeView serves no other purpose
        // here.
        HeaderRecipe(composeView.context)
        RecipeJourney.View(
            criteria = SuggestionsCriteria(criteriaItems),
        )
    }
}
