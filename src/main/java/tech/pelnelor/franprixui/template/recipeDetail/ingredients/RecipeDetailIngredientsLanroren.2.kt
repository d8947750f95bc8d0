package tech.pelnelor.franprixui.template.recipeDetail.ingredients

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import java.util.Locale

@Composable
fun Ingredient(ingredient : Ingredient, recipeServings : Int, targetServings : Int){
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val surfaceShape = RoundedCornerShape(32.dp)
        Surface(shape = surfaceShape, border = BorderStroke(1.dp, Colors.lightgrey)) {
            val imageUrl = ingredient.attributes?.pictureUrl
            // A null or empty picture URL uses the bundled default image instead of a remote load.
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
                // Same 56dp size, padding and crop as the remote image, so both branches take the
                // same space.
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
        // Only a lowercase first character is title-cased, with Locale.ROOT so the result does not
        // depend on the device language; a missing name shows an empty text.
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
        // A missing quantity is sent as "1", so every ingredient still shows an amount; the
        // recipe's servings and the target servings are handed over unchanged.
        val realQuantity = quantityFormatter.realQuantities(
            quantity = ingredient.attributes?.quantity ?: "1",
            recipeServing = recipeServings,
            servingsForVariables = targetServings
        )
        // The unit may be null and is passed through as is.
        val realQuantityWithUnit = quantityFormatter.readableFloatNumber(realQuantity, ingredient.attributes?.unit)
        Text(realQuantityWithUnit,
            textAlign = TextAlign.Center
        )
    }
}
