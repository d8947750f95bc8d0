/*
 * Fills a recipe item's ComposeView with RecipeJourneyContent, passing the item's strings as
 * criteria, but only when the Mealz environment is available.
 */
package com.lanroren.catalogue.screens.recipe

import android.view.View
import com.lanroren.catalogue.databinding.ItemMiamRecipeBinding
import com.pelnelor.core.Mealz

internal val RecipeBinder: (View, ArrayList<String>) -> Unit = { view, list ->
    val binding = ItemMiamRecipeBinding.bind(view)
    if (Mealz.environment.isAvailable()) {
        binding.recipeComposeView.setContent {
            RecipeJourneyContent(
                composeView = binding.recipeComposeView,
                criteriaItems = list,
            )
        }
    }
}
