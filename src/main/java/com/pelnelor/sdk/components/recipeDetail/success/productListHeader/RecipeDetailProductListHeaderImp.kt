/*
 * Default header view that renders one full-width line of text. The line gives the localised
 * ingredient count for params.productCount, in black, in the bold subtitle style, aligned to the
 * start.
 */
package com.pelnelor.sdk.components.recipeDetail.success.productListHeader

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class RecipeDetailProductListHeaderImp : RecipeDetailProductListHeader {
    @Composable
    override fun Content(params: RecipeDetailProductListHeaderParameters) {
        // Padding comes before fillMaxWidth, so the text gets the parent width minus 32dp, with
        // 16dp kept clear on every side.
        val modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
        // The count goes to the localisation lookup, and .localised gives the display string for
        // that number.
        val localisedText = Localisation.Recipe.numberOfIngredients(params.productCount).localised
        // copy leaves the shared theme style unchanged and overrides only the alignment.
        val labelStyle = Typography.subtitleBold.copy(textAlign = TextAlign.Start)

        Text(text = localisedText, modifier = modifier, color = Colors.black, style = labelStyle)
    }
}
