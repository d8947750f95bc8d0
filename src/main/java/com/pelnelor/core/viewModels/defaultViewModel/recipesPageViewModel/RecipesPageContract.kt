/*
 * The recipes page state holds the recipe list wrapped in BasicUiState and a flag for loading
 * another page; Effect and Event are sealed bases with no subtypes.
 */
package com.pelnelor.core.viewModels.defaultViewModel.recipesPageViewModel

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Recipe

interface RecipesPageContract {
    data class State(val recipes: BasicUiState<List<Recipe>>, val isFetchingNewPage: Boolean): UiState

    sealed class Effect: UiEffect

    sealed class Event: UiEvent
}
