/*
 * Renders the empty meals view that TemplateDI provides, passing it the budget, guest count and
 * meal count read from BudgetRepository.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import androidx.compose.runtime.Composable
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.sdk.components.mealPlanner.meals.empty.MealsEmptyParameters
import com.pelnelor.sdk.di.TemplateDI

internal object MealsEmptyContentLambda {
    @Composable
    operator fun invoke() {
        // The values are read on each invocation, in the order MealsEmptyParameters takes them.
        TemplateDI.mealPlanner.meals.empty.view.Content(
            MealsEmptyParameters(
                BudgetRepository.budget,
                BudgetRepository.guestCount,
                BudgetRepository.mealCount
            )
        )
    }
}
