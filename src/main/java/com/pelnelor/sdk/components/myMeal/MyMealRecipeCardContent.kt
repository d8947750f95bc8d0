/*
 * Renders one recipe card whose click callback reports the recipe id passed in.
 */
package com.pelnelor.sdk.components.myMeal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelnelor.core.model.Recipe
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.MyMealRecipeCard

/**
 * The recipe comes from the constructor and the click id comes from each call, so the two are not
 * tied together.
 */
class MyMealRecipeCardContent(val recipe: Recipe) : @Composable (String, (String) -> Unit) -> Unit {
    @Composable
    override fun invoke(recipeId: String, onClick: (String) -> Unit) {
        // Keep the same click handler across recompositions while the keys are unchanged
        val onRecipeClick = remember(onClick, recipeId) { MyMealRecipeClickLambda(recipeId, onClick) }
        MyMealRecipeCard(
            recipe,
            onRecipeClick,
        )
    }
}
