package com.pelnelor.sdk.components.myMeal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelnelor.core.model.Recipe
import com.pelnelor.sdk.components.recipeJourney.RecipeJourney

/**
 * The row of the recipe at an index: the recipe journey drawn with the my-meal card.
 */
class MyMealItemContent(private val recipes: List<Recipe>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val recipe = recipes[index]
        RecipeJourney.View(recipe = recipe, recipeSelector = MyMealRecipeCardContent(recipe))
    }
}
