package tech.pelnelor.franprixui.template.recipeDetail.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Ingredient
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.recipeDetail.success.ingredients.Ingredients
import com.pelnelor.sdk.components.recipeDetail.success.ingredients.IngredientsParameters
import kotlin.math.ceil

/**
 * Ingredients template that shows a header with the ingredient count, then a grid three columns
 * wide.
 */
class RecipeDetailIngredientsLanroren : Ingredients {
    @Composable
    override fun Content(params: IngredientsParameters) {
        // Padding before the background leaves a 12dp margin outside the grey area. Padding after
        // it insets the content by 16dp inside that area.
        Column(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .background(Colors.backgroundGrey)
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = Localisation
                    .Recipe
                    .numberOfIngredients(params.ingredients.size)
                    .localised,
                color = Colors.black,
                style = Typography.subtitleBold.copy(textAlign = TextAlign.Start)
            )
            // Lay the ingredients out in rows of three
            params.ingredients.groupBy { ceil((params.ingredients.indexOf(it) + 1.0) / 3.0) }.values.forEach { ingredientsForLine ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Rows come from grouping by ceil((index + 1) / 3), so indices 0–2 form row 1
                    // and 3–5 form row 2. Seven ingredients give rows of 3, 3 and 1. An empty list
                    // draws only the header.
                    ingredientsForLine.forEach {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Ingredient(it, params.guestsCount, params.defaultRecipeGuest)
                        }
                    }
                    // Fill an incomplete last row so its items keep the same width
                    repeat(3 - ingredientsForLine.size) {
                        // Each spacer takes one weight share, so a one-item row gets two spacers
                        // and its item stays a third wide.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
