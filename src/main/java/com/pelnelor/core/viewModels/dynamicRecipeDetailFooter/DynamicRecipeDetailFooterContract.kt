/*
 * MVI contract for the recipe detail footer: State starts IDLE with no recipe or guests and a
 * default IngredientStatus, while Events set those values, lock or unlock from the parent, or
 * report a tap.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Recipe

interface DynamicRecipeDetailFooterContract {

    data class State(
        val priceStatus: ComponentUiState = ComponentUiState.IDLE,
        val recipe: Recipe? = null,
        val guests: Int? = null,
        val ingredientsStatus: IngredientStatus = IngredientStatus()
    ) : UiState

    sealed class Event : UiEvent {
        data class SetGuests(val guests: Int) : Event()

        data class SetRecipe(val recipe: Recipe) : Event()

        /**
         * Passes the entries already in the basket and those still addable as two separate lists
         * for the ingredient status.
         */
        data class SetIngredientsStatus(
            val productsInBasket: List<BasketEntry>,
            val remainingAddableProducts: List<BasketEntry>
        ) : Event()

        object LockFromParent : Event()

        object UnLockFromParent : Event()

        object OnTapContinueShopping : Event()
    }

    sealed class Effect : UiEffect

}
