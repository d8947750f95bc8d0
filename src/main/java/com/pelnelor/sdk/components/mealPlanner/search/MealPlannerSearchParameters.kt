/*
 * Bundles two callbacks: one takes updated search text, the other reports a filters tap.
 */
package com.pelnelor.sdk.components.mealPlanner.search

data class MealPlannerSearchParameters(
    val updateSearch: (String) -> Unit,
    val filtersTapped: () -> Unit
)
