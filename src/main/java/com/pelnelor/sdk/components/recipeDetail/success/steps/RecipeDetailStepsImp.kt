/*
 * Draws a recipe's step list in Compose: a localised heading, then one rounded row per step that
 * has a description, then blank space at the bottom. Content walks the steps from the parameters
 * and hands each step it can show to Step. Step pairs a numbered chip with the step's text.
 */
package com.pelnelor.sdk.components.recipeDetail.success.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.CircleChips

class RecipeDetailStepsImp : RecipeDetailSteps {

    @Composable
    override fun Content(params: RecipeDetailStepsParamters) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = Localisation.Recipe.steps.localised,
                color = Colors.black,
                style = Typography.subtitleBold
            )
            // The index comes from the full list, before any step is skipped, so if the second
            // step (index 1) has no description the chips read 1, 3.
            params.steps.forEachIndexed { index, step ->
                val description = step.attributes?.stepDescription
                // A step with null attributes or a null description gets no row at all.
                if (description != null) {
                    Step(index, description)
                }
            }
            // The Spacer has no set size, so 50 dp of padding above and below gives about 100 dp
            // of empty space after the last step.
            Spacer(modifier = Modifier.padding(vertical = 50.dp))
        }
    }

    @Composable
    fun Step(number: Int, description: String) {
        Surface(
            modifier = Modifier.clip(RoundedCornerShape(16.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Turns the zero-based index into a one-based label, so index 0 shows 1.
                CircleChips(text = (number + 1).toString())
                // Weight 1f gives the text the width left over after the chip, so a long
                // description wraps within the row.
                Text(
                    text = description,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = 8.dp,
                            vertical = 4.dp
                        )
                )
            }
        }
    }

}
