/*
 * Shows the recipe card loading view resolved from TemplateDI, passing it the shared loading
 * parameters, as a composable lambda.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading.MyMealRecipeCardLoadingParameters
import com.pelnelor.sdk.di.TemplateDI

object MyMealRecipeCardLoadingPreviewLambda : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = TemplateDI.myMeal.recipeCard.loading.view.Content(
        MyMealRecipeCardLoadingParameters,
    )
}
