/*
 * Draws a tappable budget card in Compose: a dark rounded banner showing a dimmed background
 * picture, two lines of white localised text and a white caret icon. The Box stacks its children
 * in order, so the picture is drawn first and the text row sits on top of it. Taps anywhere on the
 * card go to the callback held in the parameters object; the component keeps no state of its own.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class MealPlannerCallToActionSuccessImp: MealPlannerCallToActionSuccess {

    @Composable
    override fun Content(mealPlannerCallToActionParameters: MealPlannerCallToActionSuccessParameters) {
        // Modifier order matters here: the outer padding comes first, so that margin is neither
        // clickable nor black. Clipping comes before clickable and background, so both the tap
        // ripple and the black fill keep the rounded corners.
        Box(
            modifier = Modifier
            .padding(Dimension.lPadding)
            .fillMaxWidth()
            .height(150.dp)
            .clip(RoundedCornerShape(Dimension.mRoundedCorner))
            .clickable { mealPlannerCallToActionParameters.onclick() }
            .background(Color.Black)
        ) {
            // At 0.6 alpha the picture lets the black background show through, which darkens it so
            // the white text stays readable. FillWidth with TopStart alignment scales it to the
            // card width and anchors it at the top, so any height past 150dp is cut off by the Box
            // clip.
            Image(
                painter = painterResource(Image.budgetHomeBackground),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .alpha(0.6f),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier
                    .padding(Dimension.lPadding)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // This top padding adds to the outer Column's lPadding, which lowers the text
                    // block further from the card edge.
                    Column(
                        modifier = Modifier.padding(top = Dimension.xlPadding),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(Localisation.Budget.myBudget.localised, color = Color.White, style = Typography.subtitleBold)
                        Spacer(modifier = Modifier.height(Dimension.sSpacerHeight))
                        Text(Localisation.Budget.myBudgetSubtext.localised, color = Color.White, style = Typography.body)
                    }
                    // The weighted spacer takes all remaining row width, which pushes the caret to
                    // the right edge whatever the text length.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(Image.toggleCaret),
                        contentDescription = null,
                        modifier = Modifier
                            .size(Dimension.lIconHeight)
                            .align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }
    }
}
