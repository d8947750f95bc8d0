/*
 * Renders a recipe's detail as a navigation destination body. The recipe id comes from
 * construction, and the back-stack entry's arguments are not read.
 */
package com.pelnelor.sdk.components.recipeJourney

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.sdk.components.recipeDetail.RecipeDetail

class RecipeDetailDialogContent(
    private val viewModel: DynamicRecipeDetailViewModel,
    private val recipeId: String,
    private val onSelected: (String) -> Unit,
    private val flags: Int,
    private val enabled: Boolean
): @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // Each sponsor id that the detail view passes to goToSponsor goes straight to onSelected,
        // and enabled becomes showDetails.
        RecipeDetail.View(viewModel, recipeId, goToSponsor = { onSelected(it) }, showDetails = enabled)
    }
}
