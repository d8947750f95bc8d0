/*
 * Renders the meal planner form once it has loaded, with a budget field, guest and meal counters
 * side by side, a submit button and a not-available message. Each input sends its changes back
 * through the params setters. The button then submits the budget, meal and guest values it reads
 * from params. The ui state decides three things: EMPTY disables the button and shows the red
 * message, and LOADING swaps the button label for a spinner.
 */
package com.pelnelor.sdk.components.mealPlanner.form.success

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.sdk.components.mealPlanner.meals.toolbar.MealPlannerBudget

class MealPlannerFormSuccessImp: MealPlannerFormSuccess {
    @Composable
    override fun Content(params: MealPlannerFormSuccessParameters) {
        // A zIndex of 1 draws this column above any sibling with a lower z-index in the same
        // parent.
        Column(
            modifier = Modifier.padding(Dimension.LPadding).background(Colors.white).zIndex(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            // The field starts from params.budget, and every edit goes to setBudget, so submit
            // only sees an edit once params holds it.
            MealPlannerBudget(
                modifier = Modifier.fillMaxWidth(),
                title = Localisation.Budget.totalBudgetTitle.localised,
                currency = Localisation.Price.currency.localised,
                initialBudget = params.budget,
                onBudgetChange = { budget ->
                    params.setBudget(budget)
                }
            )

            Spacer(modifier = Modifier.height(Dimension.LSpacerHeight))

            Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                // Each counter sits in a box with weight 1, so the two split the row's width
                // equally after the spacer between them.
                Box(modifier = Modifier.weight(1f)) {
                    MealPlannerCounter(
                        caption = Localisation.Budget.numberOfGuestsTitle.localised,
                        initialValue = params.numberOfGuests,
                        onCounterChanged = { value -> params.setNumberOfGuests(value) }
                    )
                }

                Spacer(modifier = Modifier.width(Dimension.SSpacerHeight))

                Box (modifier = Modifier.weight(1f)) {
                    MealPlannerCounter(
                        caption = Localisation.Budget.numberOfMealsTitle.localised,
                        initialValue = params.numberOfMeals,
                        onCounterChanged = { value -> params.setNumberOfMeals(value) }
                    )
                }
            }

            Spacer(modifier = Modifier.height(Dimension.LSpacerHeight))

            // The button is enabled when the text form of budget is non-empty and the state is
            // anything other than EMPTY. LOADING does not disable it, so a tap while loading calls
            // submit again.
            val enabled = params.budget.toString().length > 0 && params.uiState != ComponentUiState.EMPTY
            Button(
                onClick = { params.submit(params.budget, params.numberOfMeals, params.numberOfGuests) },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = enabled,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Colors.primary)
            ) {
                // Filling the button's height and centring keeps the spinner and the label in the
                // same spot when the state switches between them.
                Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                    if (params.uiState == ComponentUiState.LOADING) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(Dimension.LIconHeight),
                            color = Colors.white,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(text = Localisation.Budget.planMealsTitle.localised, color = Colors.white)
                    }
                }
            }

            Spacer(modifier = Modifier.height(32.dp))

            // The message fades in when the state becomes EMPTY and out when it leaves, at the
            // same time as the button is disabled and enabled again.
            AnimatedVisibility(visible = params.uiState == ComponentUiState.EMPTY) {
                Text(
                    text = "Sorry this is not available for your area",
                    color = Colors.red,
                    maxLines = 2,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
