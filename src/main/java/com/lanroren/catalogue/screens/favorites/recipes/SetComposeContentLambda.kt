package com.lanroren.catalogue.screens.favorites.recipes

import android.content.Intent
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that fills the fragment's compose view when invoked.
 */
class SetComposeContentLambda(
    val fragment: FavoritesRecipesFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Binding, startActivity and requireContext all resolve against the fragment here.
        with(fragment) {
            binding.fragmentRecipesFavoritesComposeView.setContent {
                // Opens the recipes screen as soon as this content is composed
                startActivity(Intent(requireContext(), RecipesActivity::class.java))
            }
        }
    }
}
