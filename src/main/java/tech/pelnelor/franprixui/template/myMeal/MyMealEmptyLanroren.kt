/*
 * Draws an empty state: an illustration, a centred message and a full-width call-to-action button,
 * stacked in a padded column. It implements EmptyPage, and the only value it reads from
 * EmptyPageParameters is the action lambda, which the button runs on each tap.
 */
package tech.pelnelor.franprixui.template.myMeal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPage
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import tech.pelnelor.franprixui.R

class MyMealEmptyLanroren : EmptyPage {
    @Composable
    override fun Content(params: EmptyPageParameters) {
        // Arrangement.Top keeps the content at the top rather than centring it vertically, and the
        // 33 dp horizontal padding narrows both the wrapped text and the full-width button.
        Column(
            modifier =
                Modifier.padding(
                    horizontal = 33.dp,
                    vertical = 21.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The bare Modifier sets no size, so the drawable keeps its own dimensions.
            Image(
                painter = painterResource(R.drawable.ic_empty),
                contentDescription = "favorite",
                modifier = Modifier,
            )
            Text(
                text = stringResource(R.string.mealz_my_meal_empty_page),
                modifier =
                    Modifier.padding(
                        vertical = 16.dp,
                    ),
                textAlign = TextAlign.Center,
            )
            // A null elevation removes the shadow so the button stays flat, and a 24 dp corner
            // radius exceeds half of Material's default 36 dp minimum button height, rounding the
            // ends into a pill.
            Button(
                onClick = {
                    params.action.invoke()
                },
                modifier =
                    Modifier
                        .fillMaxWidth(),
                elevation = null,
                shape = RoundedCornerShape(24.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = Colors.primary,
                    ),
            ) {
                // White is set explicitly so the label contrasts with the primary background
                // colour.
                Text(
                    text = stringResource(R.string.mealz_empty_catalog_cta),
                    color = Colors.white,
                )
            }
        }
    }
}
