/*
 * Draws a recipe title in bold white text, with size and placement taken from the caller's
 * modifier.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * The recipe title over the picture, at most two lines.
 */
@Composable
fun RecipeCardTitleView(title: String, modifier: Modifier = Modifier) {
    // The text is white, so the caller places it over the picture. Text beyond two lines is cut
    // and ends with an ellipsis.
    Text(
        text = title,
        modifier = modifier,
        style = Typography.bodyBold,
        color = Colors.white,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}
