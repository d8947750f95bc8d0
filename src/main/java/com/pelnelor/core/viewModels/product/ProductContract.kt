/*
 * Defines the MVI contract for a product component: one immutable State, plus the events the view
 * model accepts. Effect declares no subclasses here.
 */
package com.pelnelor.core.viewModels.product

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient

interface ProductContract {
    sealed class Effect : UiEffect
    /**
     * Only status is required. Ingredient, basket entry and guests default to null, so readers
     * must handle an unset state.
     */
    data class State(
        val status: ComponentUiState,
        val ingredient: Ingredient? = null,
        val basketEntry: BasketEntry? = null,
        val guests: Int? = null,
    ) : UiState

    sealed class Event : UiEvent {
        /**
         * Carries the ingredient and guest count that the component works with.
         */
        data class Init(
            val ingredient: Ingredient,
            val guests: Int,
        ) : Event()
        data class SetGuests(
            val guests: Int
        ) : Event()
        /**
         * Carries the new quantity as a whole number.
         */
        data class UpdateProductQty(
            val quantity: Int
        ) : Event()
        object AddFromParentIfPossible : Event()
        object AddProduct : Event()
        object UnLockFromParent : Event()
        object LockFromParent : Event()
        object IgnoreIngredient : Event()
        object ReplaceProduct : Event()
    }
}
