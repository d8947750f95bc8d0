/*
 * Holds the tap callback that the card calls on each click.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction.success

data class MealPlannerCallToActionSuccessParameters(
    val onclick: () -> Unit
)
