package com.pelnelor.sdk.components.dynamicRecipeDetail

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.sdk.components.recipeDetail.RecipeDetail

/**
 * The recipe detail shown inside a recipe journey. Cook mode shows the ingredients and steps
 * without the shopping part; a back press calls onBack.
 */
object DynamicRecipeDetail {
    @Composable
    fun View(
        viewModel: DynamicRecipeDetailViewModel,
        recipeId: String,
        cookModeEnabled: Boolean,
        goToSponsor: (String) -> Unit,
        onBack: () -> Unit
    ) {
        BackHandler(onBack = onBack)
        RecipeDetail.View(viewModel, recipeId, goToSponsor, cookModeEnabled)
    }
}
