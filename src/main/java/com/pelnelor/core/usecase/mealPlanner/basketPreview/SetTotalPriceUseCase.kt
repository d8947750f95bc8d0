/*
 * Writes the given price to the meal planner store's totalPrice property as is, with no range or
 * finiteness check.
 */
package com.pelnelor.core.usecase.mealPlanner.basketPreview

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.MealPlannerStore

class SetTotalPriceUseCase(
    private val mealPlannerStore: MealPlannerStore = MiamDI.mealPlannerStore
) : ParameterisedUseCase<Double, Unit> {
    override operator fun invoke(input: Double) {
        mealPlannerStore.totalPrice = input
    }
}
