/*
 * Renders a recipe's total time and difficulty as two icon-and-text items in a rounded grey band.
 * Content maps the difficulty to a localised word and passes each string with its icon to the
 * private TagItem, which draws a grey-tinted icon beside the text.
 */
package com.pelnelor.sdk.components.recipeDetail.success.tag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.RecipeDifficulty
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * Stock tags: the total time and the difficulty side by side on a grey band.
 */
class RecipeDetailSuccessTagImp : RecipeDetailSuccessTag {
    @Composable
    override fun Content(parameters: RecipeDetailSuccessTagParameters) {
        // Only Medium and Hard have their own wording. Any other difficulty value falls to the
        // else branch and shows the low-difficulty text.
        val difficulty = when (parameters.difficulty) {
            RecipeDifficulty.Medium -> Localisation.Recipe.mediumDifficulty.localised
            RecipeDifficulty.Hard -> Localisation.Recipe.highDifficulty.localised
            else -> Localisation.Recipe.lowDifficulty.localised
        }
        // The first padding is the outer margin and lies outside the grey background. The 12 dp
        // padding after the background lies inside it, keeping the items away from the band's
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(Colors.backgroundGrey, RoundedCornerShape(8.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // totalTime is passed as it comes in the parameters, already a string.
            TagItem(Image.miamPreparation, parameters.totalTime)
            TagItem(Image.miamDifficulty, difficulty)
        }
    }

    /**
     * icon is an Android drawable resource id, the type painterResource expects.
     */
    @Composable
    private fun TagItem(icon: Int, text: String) {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon has a null content description, so accessibility services announce only the
            // text beside it. The tint turns every icon grey, whatever its own colours.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Colors.grey)
            )
            Text(text = text, style = Typography.bodySmallBold, color = Colors.black)
        }
    }
}
