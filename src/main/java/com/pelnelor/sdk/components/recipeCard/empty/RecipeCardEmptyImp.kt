package com.pelnelor.sdk.components.recipeCard.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Both the config and its builder use this when no view is supplied.
 */
class RecipeCardEmptyImp : RecipeCardEmpty {
    @Composable
    override fun Content() {
        // Default empty state renders an empty box
        Box(modifier = Modifier) {}
    }
}
