/*
 * Draws the meal planner footer, which compares the summed recipe price with the budget and offers
 * a button that adds everything to the basket. Content works out a spend ratio from
 * MealsFooterParameters and animates a progress bar toward it. It prints the price in the
 * localised currency and passes clicks to the addAllToBasket callback. The whole footer is shown
 * only while the price is non-zero.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.footer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import java.text.NumberFormat
import java.util.Currency

/**
 * Holds no fields. Everything drawn comes from the parameters given to Content, plus the animation
 * state that Compose remembers between recompositions.
 */
class MealPlannerFooterImp: MealPlannerFooter {

    @Composable
    override fun Content(params: MealsFooterParameters) {

        // The Int budget is widened to Double so the ratio keeps its fraction. For example, 40.0 /
        // 100 gives 0.4, and any value above 1 means the budget is exceeded.
        val percentage = params.recipesPrice / params.budget.toDouble()
        // Only a price strictly above the budget turns the text to the danger colour; a price
        // exactly on budget stays positive.
        val barColor = if (percentage > 1) Colors.dangerBudgetText else Colors.positive
        var currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance()
        val pricePrefixSuffix = Localisation.Price.currency.localised
        // The localised string is treated as a currency code, and Currency.getInstance throws
        // IllegalArgumentException unless it is a valid ISO 4217 code.
        currencyFormat.currency = Currency.getInstance(pricePrefixSuffix)

        // Over budget, the target flips to budget/price, so the filled part shows the budget's
        // share of the total. For example, budget 50 and price 75 give 0.667. Each change of
        // target animates over 1500 ms.
        val animatedPercentage by animateFloatAsState(
            targetValue = if (percentage > 1) (params.budget.toDouble()/params.recipesPrice).toFloat() else percentage.toFloat(),
            animationSpec = tween(
                durationMillis = 1500,
                easing = FastOutSlowInEasing
            )
        )
        // Offsetting by the full height makes the footer slide in from below and back out below.
        // It stays hidden while the price is exactly zero.
        AnimatedVisibility(
            visible = params.recipesPrice != 0.0,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ){
            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the over-budget bar sets the danger track colour, so its unfilled
                    // remainder marks the overspend. The other branch keeps the indicator's
                    // default track.
                    if (percentage > 1) {
                        LinearProgressIndicator(
                            progress = animatedPercentage,
                            modifier = Modifier
                                .height(8.dp)
                                .padding(horizontal = 32.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            color = Colors.primary,
                            backgroundColor = Colors.dangerBudgetBar
                        )
                    }
                    else LinearProgressIndicator(
                        progress = animatedPercentage,
                        modifier = Modifier
                            .height(8.dp)
                            .padding(horizontal = 32.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        color = Colors.primary
                    )
                    // The symbol placement and grouping come from the default locale, combined
                    // with the currency set above.
                    Text(
                        currencyFormat.format(params.recipesPrice),
                        color = barColor,
                        style = Typography.bodyBold
                    )
                }
                Button(
                    onClick = {
                        params.addAllToBasket()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Colors.primary),
                    shape = RectangleShape,
                    content = CartButtonContent
                )
            }
        }
    }
}
