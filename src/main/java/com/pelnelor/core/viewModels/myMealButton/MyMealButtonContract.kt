/*
 * Declares the state of the basket button, a recipe count wrapped in a load state; it has no
 * events or effects.
 */
package com.pelnelor.core.viewModels.myMealButton

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState

interface MyMealButtonContract {
    sealed class Event : UiEvent

    data class State(
        val recipeCount: BasicUiState<Int>,
    ) : UiState

    sealed class Effect : UiEffect
}
