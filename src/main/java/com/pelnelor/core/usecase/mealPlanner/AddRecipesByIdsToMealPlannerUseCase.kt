/*
 * Puts a new recipe id into one slot of the meal planner store. It copies the current id list,
 * sets the slot and assigns the copy back.
 */
package com.pelnelor.core.usecase.mealPlanner

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.MealPlannerStore

class AddRecipesByIdsToMealPlannerUseCase(
    private val budgetPlannerStore: MealPlannerStore = MiamDI.mealPlannerStore,
) :
    ParameterisedUseCase<AddRecipesByIdsToMealPlannerUseCaseInput, Unit> {
    override fun invoke(input: AddRecipesByIdsToMealPlannerUseCaseInput) {
        budgetPlannerStore
            .state
            .value.recipeIds
            .toMutableList()
            .apply {
                // An index outside the list throws IndexOutOfBoundsException before the store is
                // assigned.
                this[input.index] = input.newRecipeId
            }.also {
                budgetPlannerStore.recipeIds = it
            }
    }
}
