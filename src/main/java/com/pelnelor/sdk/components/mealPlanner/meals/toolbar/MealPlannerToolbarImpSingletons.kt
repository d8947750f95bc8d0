/*
 * Groups the toolbar's two icons and its budget empty state under one object; each field points to
 * the top-level lambda of the same role.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// Shared composable content used by the meal planner toolbar.
object MealPlannerToolbarImpSingletons {
    internal val guestsIcon: @Composable () -> Unit = guestsIconLambda

    internal val mealsIcon: @Composable () -> Unit = mealsIconLambda

    internal val budgetEmptyState: @Composable AnimatedVisibilityScope.() -> Unit = budgetEmptyStateLambda
}
