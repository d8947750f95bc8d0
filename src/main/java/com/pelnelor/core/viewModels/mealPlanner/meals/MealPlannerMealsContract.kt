/*
 * Declares the MVI contract for the meal planner's meal list; Event and Effect have no subtypes,
 * so State carries all its data.
 */
package com.pelnelor.core.viewModels.mealPlanner.meals

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.MealPlannerRecipe

/**
 * MVI implementation 
 */
interface MealPlannerMealsContract {
    sealed class Event : UiEvent

    /**
     * meals is wrapped in BasicUiState and its entries are nullable, so a slot may hold no recipe.
     */
    data class State(
        val meals: BasicUiState<List<MealPlannerRecipe?>>,
        val totalPrice: Double,
        val numberOfMeal: Int,
        val availablePosition: List<Int>
    ): UiState

    sealed class Effect: UiEffect
}
