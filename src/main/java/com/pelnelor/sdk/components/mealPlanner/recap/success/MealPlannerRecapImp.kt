/*
 * Draws a one-column success recap for a meal planner. From top to bottom it shows a check-icon
 * banner, a localised confirmation heading, a bordered row with the meal count and the formatted
 * total price, a divider, a second heading and a filled button. Every value that changes comes
 * from the MealPlannerRecapParameters passed in, and the composable keeps no state of its own. The
 * button's click runs the parameters' action callback, and it is the only element that reacts to
 * input.
 */
package com.pelnelor.sdk.components.mealPlanner.recap.success

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.price.formatPrice

/**
 * Represents the implementation of a MealPlanner recap.
 */
class MealPlannerRecapImp : MealPlannerRecap {

    /**
     * Draws the recap.
     *
     * @param mealPlannerRecapParameters MealPlannerRecapParameters.
     */
    @Composable
    override fun Content(mealPlannerRecapParameters: MealPlannerRecapParameters) {
        // Fills the screen with a 16dp side inset, stacks children from the top and centres each
        // one horizontally.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 24dp spacers separate every section, so vertical rhythm is set here rather
            // than by each child's padding.
            Spacer(Modifier.height(24.dp))
            // Background is applied before fillMaxWidth, but it still spans the full width because
            // the size modifier constrains the whole chain.
            Row(
                modifier = Modifier
                    .background(Colors.miamSuccessBackGround, RoundedCornerShape(8.dp))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 20dp padding around a 20dp icon gives the banner a height of 60dp.
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(20.dp)
                        .size(20.dp),
                    tint = Colors.positive
                )
            }
            Spacer(Modifier.height(24.dp))

            // Confirmation heading, centred across the full width.
            Text(
                text = Localisation.Budget.mealPlannerProductAdded.localised,
                modifier = Modifier.fillMaxWidth(),
                color = Colors.black,
                textAlign = TextAlign.Center,
                style = Typography.subtitleBold
            )
            Spacer(Modifier.height(24.dp))
            // Border comes after the 8dp padding, so the outline is inset 8dp from the column
            // edges rather than drawn at them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .border(BorderStroke(1.dp, Colors.grey), RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween pushes this label to the left edge and the price to the right edge.
                Text(
                    text = Localisation.Budget.mealPlannerMealsFor(mealPlannerRecapParameters.numberOfMeals).localised,
                    modifier = Modifier.padding(8.dp),
                    style = Typography.body
                )
                // The total price is shown only through formatPrice, with no rounding or currency
                // handling done here.
                Text(
                    text = mealPlannerRecapParameters.totalPrice.formatPrice(),
                    modifier = Modifier.padding(8.dp),
                    color = Colors.primary,
                    style = Typography.subtitleBold
                )
            }
            Spacer(Modifier.height(24.dp))
            // A divider with 24dp above and below splits the recap section from the promotion
            // section.
            Divider()
            Spacer(Modifier.height(24.dp))

            Text(
                text = Localisation.Budget.mealPlannerDiscover.localised,
                modifier = Modifier.fillMaxWidth(),
                color = Colors.black,
                textAlign = TextAlign.Center,
                style = Typography.subtitleBold
            )
            Spacer(Modifier.height(24.dp))
            // Clickable is placed after padding, so the tap target covers the inner area only. The
            // primary-coloured background also fills the outer 8dp rim, and taps there do not run
            // the action.
            Box(
                modifier = Modifier
                    .background(Colors.primary, RoundedCornerShape(8.dp))
                    .padding(8.dp)
                    .fillMaxWidth()
                    .clickable { mealPlannerRecapParameters.action() }
            ) {
                // The button label only; the click is handled by the enclosing Box.
                Text(
                    text = Localisation.Budget.mealPlannerPromotion.localised,
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    color = Colors.white,
                    textAlign = TextAlign.Center,
                    style = Typography.bodyBold
                )
            }
        }
    }
}
