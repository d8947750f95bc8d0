package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.sdk.components.baseComponent.likeButton.LikeButton

/**
 * The like button of one recipe, kept for as long as the card shows that recipe.
 */
@Composable
fun RecipeLikeButton(recipeId: String) {
    val likeButton = remember(recipeId) { LikeButton(recipeId = recipeId) }
    Box(modifier = Modifier.padding(8.dp)) {
        likeButton.Content()
    }
}
