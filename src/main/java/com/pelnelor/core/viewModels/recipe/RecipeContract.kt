/*
 * Declares the events and state of a recipe card. Events open its detail, report an error, or
 * fetch a recipe by suggestion criteria or by id. The state holds the load state, the recipe, a
 * detail token and the in-cart and like flags.
 */
package com.pelnelor.core.viewModels.recipe

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.SuggestionsCriteria
import com.pelnelor.core.store.basket.BasketStore

interface RecipeContract {
    sealed class Event : UiEvent {
        object GoToDetail : Event()
        object Error : Event()
        data class FetchRecipeFromCriteria(val criteria: SuggestionsCriteria) : Event()
        data class FetchRecipeFromId(val recipeId: String) : Event()
    }

    /**
     * refreshFromGl sets isInCart to false whenever recipe is null.
     */
    data class State(
        val uiState: BasicUiState<Recipe>,
        val recipe: Recipe?,
        val detailToken: String,
        val isInCart: Boolean,
        val isLikeEnabled: Boolean,
    ) : UiState {
        /**
         * The state with [isInCart] read again from the grocery list.
         */
        fun refreshFromGl(basketStore: BasketStore): State =
            copy(isInCart = recipe?.let { basketStore.recipeIsInBasket(it.id) } ?: false)
    }

    sealed class Effect : UiEffect
}
