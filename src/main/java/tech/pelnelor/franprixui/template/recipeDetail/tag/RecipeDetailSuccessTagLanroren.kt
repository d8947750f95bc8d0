/*
 * Renders a recipe's preparation time, cooking time and difficulty as one row of small labelled
 * tags inside a grey rounded box. The class passes the three parameter fields to
 * RecipeDifficultyAndTiming. That function decides which tags appear and calls Tag once for each
 * visible one, with an icon, a caption and a value.
 */
package tech.pelnelor.franprixui.template.recipeDetail.tag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.RecipeDifficulty
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.recipeDetail.success.tag.RecipeDetailSuccessTag
import com.pelnelor.sdk.components.recipeDetail.success.tag.RecipeDetailSuccessTagParameters
import kotlin.time.Duration

/**
 * The app's recipe detail tags: preparation time, cooking time and difficulty in one row.
 */
class RecipeDetailSuccessTagLanroren : RecipeDetailSuccessTag {
    /**
     * Content keeps no state of its own, so every recomposition draws straight from the parameters
     * it is given.
     */
    @Composable
    override fun Content(parameters: RecipeDetailSuccessTagParameters) {
        RecipeDifficultyAndTiming(parameters.difficulty, parameters.preparationTime, parameters.cookingTime)
    }
}

@Composable
fun RecipeDifficultyAndTiming(
    difficulty: RecipeDifficulty,
    preparationTime: Duration?,
    cookingTime: Duration?,
) {
    // The background comes before the padding, so the 12dp inset sits inside the grey rounded
    // shape rather than around it.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Colors.backgroundGrey, RoundedCornerShape(8.dp))
                .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A time tag is hidden when its duration is missing or exactly zero
        if (preparationTime != null && preparationTime.inWholeSeconds != 0L) {
            // Kotlin's Duration.toString prints whole components, so 90 minutes shows as "1h 30m".
            // Each visible tag gets weight(1f), so the tags share the row width equally after the
            // 8dp gaps.
            Tag(
                Image.miamPreparation,
                stringResource(id = tech.pelnelor.franprixui.R.string.mealz_preparation_time),
                preparationTime.toString(),
                Modifier.weight(1f),
            )
        }
        // inWholeSeconds truncates toward zero, so a 500 millisecond duration also counts as zero
        // and is hidden, while a negative duration passes this check and is shown.
        if (cookingTime != null && cookingTime.inWholeSeconds != 0L) {
            Tag(
                Image.miamCook,
                stringResource(id = tech.pelnelor.franprixui.R.string.mealz_cooking_time),
                cookingTime.toString(),
                Modifier.weight(1f),
            )
        }
        // The when always adds exactly one difficulty tag, so the row is never empty. If both
        // times are hidden, that single weighted tag fills the whole width.
        when (difficulty) {
            RecipeDifficulty.Easy -> {
                // Easy, Medium and Hard each map to their own localised label under the same icon
                // and caption.
                Tag(
                    Image.miamDifficulty,
                    stringResource(id = tech.pelnelor.franprixui.R.string.mealz_difficulty),
                    Localisation.Recipe.lowDifficulty.localised,
                    Modifier.weight(1f),
                )
            }
            RecipeDifficulty.Medium -> {
                Tag(
                    Image.miamDifficulty,
                    stringResource(id = tech.pelnelor.franprixui.R.string.mealz_difficulty),
                    Localisation.Recipe.mediumDifficulty.localised,
                    Modifier.weight(1f),
                )
            }
            RecipeDifficulty.Hard -> {
                Tag(
                    Image.miamDifficulty,
                    stringResource(id = tech.pelnelor.franprixui.R.string.mealz_difficulty),
                    Localisation.Recipe.highDifficulty.localised,
                    Modifier.weight(1f),
                )
            }
            else -> {
                Tag(
                    Image.miamDifficulty,
                    "text",
                    Localisation.Recipe.lowDifficulty.localised,
                    Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Draws one tag as two stacked lines: a small tinted icon beside the caption, with the value
 * underneath. The caller's modifier goes on the outer Column, which is how the weight set by the
 * row reaches each tag.
 */
@Composable
fun Tag(
    iconId: Int,
    name: String,
    value: String,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // iconId must be a drawable resource id, because painterResource loads it. The tint
            // recolours the icon to the same secondary colour as the caption, so the icon and
            // caption read as one label.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = "image ref",
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(colorResource(id = tech.pelnelor.franprixui.R.color.text_secondary)),
            )
            Text(
                text = name,
                fontWeight = FontWeight(600),
                style =
                TextStyle(
                    color = colorResource(id = tech.pelnelor.franprixui.R.color.text_secondary),
                    fontSize = 10.sp,
                ),
            )
        }
        // The value uses a larger size than the caption and a black colour, so it stands out
        // against the smaller grey caption above it.
        Text(
            text = value,
            fontWeight = FontWeight(600),
            style =
            TextStyle(
                color = Colors.black,
                fontSize = 12.sp,
            ),
        )
    }
}
