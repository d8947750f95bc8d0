/*
 * Meal planner recap MVI contract: Event and Effect have no subtypes, so State's price and meal
 * count are its only data.
 */
package com.pelnelor.core.viewModels.mealPlanner.recap

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState

interface MealPlannerRecapContract {
    sealed class Event : UiEvent

    data class State(
        val totalPrice: Double,
        val numberOfMeals: Int
    ): UiState

    sealed class Effect: UiEffect
}
