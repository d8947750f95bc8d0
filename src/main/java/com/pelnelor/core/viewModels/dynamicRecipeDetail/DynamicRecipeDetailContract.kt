/*
 * MVI contract for dynamic recipe detail: State holds the recipe as a BasicUiState, its id and
 * likeIsEnable, and Event lists the inputs a view model handles.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetail

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Recipe

interface DynamicRecipeDetailContract {

    data class State(
        val recipe: BasicUiState<Recipe>,
        val recipeId: String,
        val likeIsEnable: Boolean
    ) : UiState

    sealed class Event : UiEvent {
        data class SetRecipeId(val recipeId: String) : Event()
        data class UpdateGuests(val guests: Int) : Event()
        object AddAllRemainingIngredients : Event()
        object Reset : Event()
    }

    /**
     * Effect declares no subclasses, so this contract defines no one-off effects.
     */
    sealed class Effect : UiEffect

}
