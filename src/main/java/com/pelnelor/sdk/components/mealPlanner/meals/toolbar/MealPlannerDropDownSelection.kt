package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import androidx.compose.runtime.MutableState

// Applies the chosen meal count, reports it and closes the dropdown.
class MealPlannerDropDownSelection(
    val value: String,
    val onSelected: (Int) -> Unit,
    val textState: MutableState<String>,
    val expandedState: MutableState<Boolean>
) : () -> Unit {
    /**
     * The text is stored before parsing, so a non-numeric value throws with the text set and the
     * dropdown still open.
     */
    override fun invoke() {
        textState.value = value
        val numberOfMeals = textState.value.toInt()
        onSelected(numberOfMeals)
        expandedState.value = false
    }
}
