/*
 * Loads the recipe picture from the image string with Coil, in a box 200 dp tall and full width.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The recipe picture across the card's width; a tap calls onClick.
 */
@Composable
fun RecipeCardImageView(image: String, onClick: () -> Unit) {
    // Crop fills the box and cuts off any overflow, so pictures of any aspect ratio keep the card
    // height fixed.
    AsyncImage(
        model = image,
        contentDescription = "Recipe Picture",
        modifier = Modifier
            .height(200.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}
