/*
 * Overwrites the store's whole recipe id list with the given list, null slots included. The
 * current state is neither read nor merged.
 */
package com.pelnelor.core.usecase.mealPlanner

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.MealPlannerStore

class ReplaceRecipesIdsMealPlannerUseCase(
    private val budgetPlannerStore: MealPlannerStore = MiamDI.mealPlannerStore,
) : ParameterisedUseCase<List<String?>, Unit> {
    override fun invoke(input: List<String?>) {
        budgetPlannerStore.recipeIds = input
    }
}
