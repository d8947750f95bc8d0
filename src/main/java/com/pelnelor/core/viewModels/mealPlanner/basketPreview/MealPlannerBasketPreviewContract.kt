/*
 * Declares the MVI types for the meal planner basket preview, whose only state is a single
 * component status and which defines no events or effects.
 */
package com.pelnelor.core.viewModels.mealPlanner.basketPreview

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.base.state.ComponentUiState

interface MealPlannerBasketPreviewContract {
    sealed class Event : UiEvent
    data class State(
        val status: ComponentUiState
    ) : UiState
    sealed class Effect : UiEffect
}
