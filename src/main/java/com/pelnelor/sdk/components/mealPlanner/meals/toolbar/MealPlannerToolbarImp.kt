/*
 * Draws a white toolbar for the meal planner form with a budget field, a guest-count dropdown, a
 * meal-count dropdown and a submit button in one row, plus a hint below the row when the form
 * state is EMPTY. Every value shown is read from the MealPlannerFormSuccessParameters passed to
 * Content, and every edit goes straight back through that object's setters, so the toolbar keeps
 * no copy of budget, guests or meals. MealPlannerDropDown is a reusable bordered box with two
 * content slots and a menu offering 1 to 9, and the only state it holds is whether its menu is
 * open. The submit button reads uiState both to swap its icon for a spinner and to block further
 * submits while loading.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.sdk.components.mealPlanner.form.success.MealPlannerFormSuccessParameters

/**
 * Has no fields of its own, so the form state held by the parameters object is the only source of
 * what this toolbar shows.
 */
class MealPlannerToolbarImp : MealPlannerToolbar {
    @Composable
    override fun Content(
        mealPlannerFormParameters: MealPlannerFormSuccessParameters
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            contentAlignment = Alignment.BottomStart
        ) {
            // Stacks the control row above the optional empty-state hint, with 24dp of space above
            // the row and LPadding on both sides.
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = Dimension.LPadding),
                verticalArrangement = Arrangement.Top
            ) {
                // SpaceEvenly gives equal gaps between the four controls and at both ends of the
                // row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The budget field is fixed at 96dp wide and starts from the current budget.
                    // Each change goes to setBudget, and the submit button's budget >= 2 check
                    // reads that value back on recomposition.
                    MealPlannerBudget(
                        modifier = Modifier.width(96.dp),
                        currency = Localisation.Price.currency.localised,
                        initialBudget = mealPlannerFormParameters.budget,
                        onBudgetChange = { mealPlannerFormParameters.setBudget(it) }
                    )

                    // The number on the right comes from numberOfGuests, not from the dropdown's
                    // own choice, so it changes only once setNumberOfGuests changes what the
                    // parameters report. For example, picking "4" calls setNumberOfGuests(4), and
                    // the text then shows whatever numberOfGuests returns.
                    MealPlannerDropDown(
                        leftContent = {
                            Icon(
                                modifier = Modifier.padding(start = 8.dp),
                                painter = painterResource(id = Image.guest),
                                contentDescription = "",
                            )
                        },
                        rightContent = {
                            Text(
                                modifier = Modifier
                                    .width(48.dp)
                                    .wrapContentHeight(),
                                text = mealPlannerFormParameters.numberOfGuests.toString(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = Colors.black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W500,
                                )
                            )
                        },
                        onValueChanged = {
                            mealPlannerFormParameters.setNumberOfGuests(it)
                            println("New value set to $it")
                        }
                    )

                    // Works the same way as the guest dropdown but drives numberOfMeals through
                    // setNumberOfMeals.
                    MealPlannerDropDown(
                        leftContent = {
                            Icon(
                                modifier = Modifier.padding(start = 8.dp),
                                painter = painterResource(id = Image.meals),
                                contentDescription = "",
                            )
                        },
                        rightContent = {
                            Text(
                                modifier = Modifier.width(48.dp),
                                text = mealPlannerFormParameters.numberOfMeals.toString(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = Colors.black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W500,
                                )
                            )
                        },
                        onValueChanged = {
                            mealPlannerFormParameters.setNumberOfMeals(it)
                            println("New value set to $it")
                        }
                    )

                    // The button is 48dp square so it matches the dropdowns' 48dp height. The clip
                    // comes before background so the primary fill gets the rounded corners.
                    // onClick submits the budget, meal count and guest count as they are at the
                    // moment of the tap. It is enabled only when the budget is at least 2 and the
                    // state is not LOADING: a budget of 1 disables it, and a budget of 2 enables
                    // it unless a submit is in progress.
                    IconButton(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(
                                color = Colors.primary,
                            ),
                        onClick = {
                            mealPlannerFormParameters.submit(
                                mealPlannerFormParameters.budget,
                                mealPlannerFormParameters.numberOfMeals,
                                mealPlannerFormParameters.numberOfGuests,
                            )
                        },
                        enabled = mealPlannerFormParameters.budget >= 2 && mealPlannerFormParameters.uiState != ComponentUiState.LOADING,
                    ) {
                        // While LOADING, the spinner replaces the check icon, and because enabled
                        // is false in that state, taps do nothing until uiState changes.
                        if (mealPlannerFormParameters.uiState == ComponentUiState.LOADING) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(Dimension.MIconHeight),
                                color = Colors.white,
                                strokeWidth = 2.dp
                            )
                        } else {
                            // The check icon is tinted white so it stands out against the primary
                            // background.
                            Image(
                                painter = painterResource(id = Image.check),
                                contentDescription = "check icon",
                                modifier = Modifier.size(18.dp),
                                colorFilter = ColorFilter.tint(color = Colors.white)
                            )
                        }
                    }
                }
                // The hint animates in when uiState becomes EMPTY and animates out when it leaves
                // that state. In any other state it takes no space below the row.
                AnimatedVisibility(
                    visible = mealPlannerFormParameters.uiState == ComponentUiState.EMPTY,
                    content = {
                        Text(
                            "No meals suggestion found, try to adjust your preferences!",
                            style = TextStyle(
                                color = Colors.grey,
                                textAlign = TextAlign.Start,
                                fontWeight = FontWeight.W500,
                                fontSize = 16.sp,
                                letterSpacing = 0.15.sp,
                            ),
                            modifier = Modifier
                                .padding(top = 24.dp)
                        )
                    }
                )
            }
        }
    }

    /**
     * Draws a 48dp bordered box with leftContent, a divider and rightContent. Tapping it opens a
     * menu of 1 to 9, and the chosen number is passed to onValueChanged as an Int. The caller must
     * show the new value itself through rightContent.
     */
    @Composable
    fun MealPlannerDropDown(
        modifier: Modifier = Modifier,
        leftContent: @Composable () -> Unit,
        rightContent: @Composable () -> Unit,
        onValueChanged: (Int) -> Unit
    ) {
        // The outline and the vertical divider use the same colour so they look continuous.
        val borderColor = Color(0xFFD9DDE1)
        // Each dropdown remembers its own open flag, so the guest and meal menus open and close
        // independently. The flag survives recomposition but resets when the dropdown leaves
        // composition.
        var expanded by remember { mutableStateOf(false) }

        // The whole box is one tap target, and a tap flips expanded, so tapping again while the
        // menu is open closes it.
        Row(
            modifier = modifier
                .height(48.dp)
                .border(1.dp, borderColor, RoundedCornerShape(6.dp))
                .clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftContent()
            // The divider is 1dp wide and 48dp tall, the full height of the box, so it splits the
            // left slot from the right one edge to edge.
            Divider(
                modifier = Modifier.size(width = 1.dp, height = 48.dp),
                color = borderColor
            )
            rightContent()
            var selectedValue by remember { mutableStateOf("1") }
            // Choices offered in the menu: "1" to "9"
            val values = (1..9).map { it.toString() }
            // onDismissRequest only closes the menu, so dismissing it without picking an item
            // reports no value.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.width(96.dp)
            ) {
                // Each item reports its number, then closes the menu. toInt cannot fail here
                // because every entry comes from the range 1 to 9.
                values.forEach { value ->
                    DropdownMenuItem(
                        onClick = {
                            selectedValue = value
                            onValueChanged(value.toInt())
                            expanded = false
                        }
                    ) {
                        Text(text = value)
                    }
                }
            }
        }
    }
}
