/*
 * Declares the pricing view's state, a recipe price wrapped in a load state; it has no events or
 * effects.
 */
package com.pelnelor.core.viewModels.pricing

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Pricing

interface RecipePricingContract {
    sealed class Event : UiEvent

    data class State(
        val price: BasicUiState<Pricing>,
    ) : UiState

    sealed class Effect : UiEffect
}
