/*
 * Renders the loaded meal recipes as a full-height column, with a title template fed the recipe
 * count above a lazy list of recipes. Each recipe goes through RecipeJourney.View. Its recipe
 * selector draws that recipe's card with MyMealRecipeCardContent, calling it with the id and click
 * handler it is given.
 */
package com.pelnelor.sdk.components.myMeal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelnelor.core.model.Recipe
import com.pelnelor.sdk.components.myMeal.myMealTitle.MyMealTitleParameters
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney
import com.pelnelor.sdk.di.TemplateDI

@Composable
internal fun MyMealListContent(
    list: List<Recipe>,
) {
    Column (
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        val title = TemplateDI.myMeal.title.view
        // The title gets only the count, so three recipes give MyMealTitleParameters(3).
        title.Content(MyMealTitleParameters(list.size))

        // Measured after the title, this list fills the height left over and centres its cards
        // horizontally.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keyed by recipe id, so a card's state (its removing spinner) leaves with its recipe.
            // Each recipe is shown through RecipeJourney with its own card.
            itemsIndexed(list, key = RecipeIdLambda) { _, item ->
                RecipeJourney.View(
                    recipe = item,
                    recipeSelector = { id, onClick -> MyMealRecipeCardContent(item)(id, onClick) },
                )
            }
        }
    }
}
