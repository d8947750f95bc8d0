/*
 * Declares the MVI contract for the meal planner form; Event and Effect have no subtypes yet, so
 * State, holding the form's numeric inputs and a ComponentUiState, carries everything.
 */
package com.pelnelor.core.viewModels.mealPlanner.form

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.base.state.ComponentUiState

interface MealPlannerFormContract {
    sealed class Event : UiEvent

    data class State(
        val budget: Int,
        val numberOfGuests: Int,
        val numberOfMeals: Int,
        val recipeMaxCount: Int,
        val uiState: ComponentUiState
    ): UiState

    sealed class Effect: UiEffect
}
