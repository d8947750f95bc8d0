/*
 * Renders a recipe's preparation steps as a vertical list under a localised heading, as an
 * implementation of RecipeDetailSteps. Content walks params.steps in order and passes each step
 * that has a description, along with its position in the list, to Step. Step draws a bold number,
 * the description text and a divider below them.
 */
package tech.pelnelor.franprixui.template.recipeDetail.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.RecipeStep
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.recipeDetail.success.steps.RecipeDetailSteps
import com.pelnelor.sdk.components.recipeDetail.success.steps.RecipeDetailStepsParamters

import tech.pelnelor.franprixui.R

class RecipeDetailStepsLanroren : RecipeDetailSteps {
    @Composable
    override fun Content(params: RecipeDetailStepsParamters) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                Localisation.Recipe.steps.localised,
                color = Colors.black,
                style = Typography.subtitleBold,
            )
            // The index is the step's position in params.steps, not a count of the steps shown,
            // because steps with no attributes or description are skipped after the index is
            // assigned. With three steps where the second has no description, the labels are "1."
            // and "3.".
            params.steps.forEachIndexed { index, recipeStep ->
                recipeStep.attributes?.stepDescription?.let { description ->
                    Step(index = index, description = description)
                }
            }
            // Vertical padding of 50.dp on both sides gives this empty Spacer about 100.dp of
            // height, leaving blank room at the end of the column.
            Spacer(modifier = Modifier.padding(vertical = 50.dp))
        }
    }

    @Composable
    fun Step(
        index: Int,
        description: String,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The index is zero-based, so 1 is added and index 0 shows as "1.".
                Text(
                    text = "${index + 1}.",
                    color = Colors.black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                )
                // weight(1f) gives the description the rest of the row's width, so long text wraps
                // beside the number.
                Text(
                    text = description,
                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                    fontSize = 16.sp,
                )
            }
            // The divider's color comes from an app resource rather than from the theme Colors.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.border_light),
                thickness = 1.dp,
                startIndent = 0.dp,
            )
        }
    }
}
