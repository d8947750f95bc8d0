/*
 * Declares the basket tag screen's MVI contract. Its only event carries a retailer product id as a
 * string, and its state holds a recipe list wrapped in BasicUiState.
 */
package com.pelnelor.core.viewModels.basketTag

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Recipe

interface BasketTagContract {

    sealed class Event : UiEvent {
        data class SetRetailerProductId(val productId: String) : Event()
    }

    data class State(
        val recipeList: BasicUiState<List<Recipe>>,
    ) : UiState

    sealed class Effect : UiEffect
}
