/*
 * Carries the search text and whether a filter is applied to the empty-state view.
 */
package com.pelnelor.sdk.components.mealPlanner.search.empty

data class MealPlannerSearchEmptyParameters(
    val searchString: String,
    val isThereFilterApply: Boolean
)
