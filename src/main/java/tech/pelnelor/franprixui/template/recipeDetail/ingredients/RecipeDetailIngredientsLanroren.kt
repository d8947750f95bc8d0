/*
 * Renders a recipe's ingredient list as a grey panel: a header with the ingredient count, then a
 * grid of ingredient cells three to a row. Content receives the parameters, splits the ingredients
 * into rows and calls Ingredient for each one, passing the recipe's default guest count and the
 * current guest count. Ingredient shows the picture, the name and a quantity that
 * QuantityFormatter computes from those two counts.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import java.util.Locale

/**
 * Supplies the Ingredients component's Content; all of its data comes from IngredientsParameters.
 */
class RecipeDetailIngredientsLanroren : Ingredients {
    @Composable
    override fun Content(params: IngredientsParameters) {
        // Padding before background leaves 12dp outside the grey area, and the second padding adds
        // 16dp inside it.
        Column(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .background(Colors.backgroundGrey)
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header count is the list size, so it counts every entry, including repeated
            // ones.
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
                    // Each Box takes an equal weight, so cells share the row width evenly no
                    // matter what they contain.
                    ingredientsForLine.forEach {
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            // The guest counts pass through unchanged; quantity scaling happens
                            // inside Ingredient.
                            Ingredient(it, params.defaultRecipeGuest, params.guestsCount)
                        }
                    }
                    // Fill an incomplete last row so its items keep the same width
                    repeat(3 - ingredientsForLine.size) {
                        // Example: 7 ingredients give rows of 3, 3 and 1, so the last row gets 2
                        // spacers and its single cell keeps a third of the width.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Draws one cell: picture, name, then quantity with unit; a missing attributes object gives a
 * default picture, an empty name and a quantity of "1".
 */
@Composable
fun Ingredient(ingredient : Ingredient, recipeServings : Int, targetServings : Int){
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The border and the clipping of the picture both follow this 32dp corner shape.
        val surfaceShape = RoundedCornerShape(32.dp)
        Surface(shape = surfaceShape, border = BorderStroke(1.dp, Colors.lightgrey)) {
            val imageUrl = ingredient.attributes?.pictureUrl
            // A null or empty URL falls back to the bundled default picture, so no load is
            // attempted.
            if (!imageUrl.isNullOrEmpty()) {
                AsyncImage (
                    model = ingredient.attributes?.pictureUrl,
                    contentDescription = "icon ingredient",
                    modifier = Modifier
                        .height(56.dp)
                        .width(56.dp)
                        .padding(4.dp),
                    contentScale = ContentScale.Crop
                )
            }else{
                // Same 56dp size, 4dp padding and crop as the remote picture, so cells line up
                // either way.
                Image(
                    painter = painterResource(Image.miamDefaultIngredient),
                    contentDescription = "icon ingredient",
                    modifier = Modifier
                        .height(56.dp)
                        .width(56.dp)
                        .padding(4.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Only the first character is changed, and only when it is lowercase, using Locale.ROOT:
        // "tomate" becomes "Tomate" and "Tomate" stays the same.
        Text(text = ingredient.attributes?.name?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }.orEmpty(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Colors.boldText,
                fontWeight = FontWeight.Black,
                fontSize = 14.sp,
                lineHeight = 21.sp,
                textAlign = TextAlign.Center
            )
        )
        val quantityFormatter = QuantityFormatter.default
        // The quantity string and both guest counts go to realQuantities; when attributes are
        // missing, "1" is used as the quantity.
        val realQuantity = quantityFormatter.realQuantities(
            quantity = ingredient.attributes?.quantity ?: "1",
            defaultGuestCount = recipeServings,
            currentGuestCount = targetServings
        )
        // The computed quantity is joined with the unit, which may be null when attributes or the
        // unit are missing.
        val realQuantityWithUnit = quantityFormatter.readableFloatNumber(realQuantity, ingredient.attributes?.unit)
        Text(realQuantityWithUnit,
            textAlign = TextAlign.Center
        )
    }
}
