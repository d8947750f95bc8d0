package com.lanroren.catalogue.screens.favorites.recipes

import android.content.Intent
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that opens the recipes screen from the fragment when invoked.
 */
class SetComposeContentLambda(
    val fragment: FavoritesRecipesFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // startActivity and requireContext both resolve against the fragment here.
        with(fragment) {
            startActivity(Intent(requireContext(), RecipesActivity::class.java))
        }
    }
}
