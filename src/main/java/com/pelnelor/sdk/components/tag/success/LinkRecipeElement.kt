package com.pelnelor.sdk.components.tag.success

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.model.Recipe
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * One recipe of the dialog list, shown as a link to its title; a recipe without attributes shows
 * an empty line that is still clickable.
 */
@Composable
internal fun LinkRecipeElement(recipe: Recipe, onClick: () -> Unit) {
    Text(
        text = recipe.attributes?.title ?: "",
        style = Typography.link,
        color = Colors.primary,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp)
    )
}
