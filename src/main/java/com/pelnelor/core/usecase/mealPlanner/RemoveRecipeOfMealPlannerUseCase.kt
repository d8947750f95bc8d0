/*
 * Clears the first meal planner slot whose id equals the input. It sets that slot to null in a
 * copy of the list and assigns the copy back. With no match, the store is left untouched, and
 * later duplicates stay.
 */
package com.pelnelor.core.usecase.mealPlanner

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.MealPlannerStore

class RemoveRecipeOfMealPlannerUseCase(
    private val budgetPlannerStore: MealPlannerStore = MiamDI.mealPlannerStore,
) : ParameterisedUseCase<String, Unit> {
    override fun invoke(input: String) {
        budgetPlannerStore
            .state
            .value.recipeIds
            .indexOfFirst {
                it == input
            }.takeIf { it >= 0 }?.also { index ->
                budgetPlannerStore
                    .state
                    .value.recipeIds
                    .toMutableList()
                    .apply {
                        // Null rather than removal keeps the list length and every other recipe at
                        // its index.
                        this[index] = null
                    }.also {
                        budgetPlannerStore.recipeIds = it
                    }
            }
    }
}
