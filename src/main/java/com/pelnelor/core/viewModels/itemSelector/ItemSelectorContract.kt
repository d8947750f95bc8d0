/*
 * Declares the MVI contract for choosing an item: UI events sent in, a State holding the loaded
 * item list and ingredient details, and an Effect base with no subclasses.
 */
package com.pelnelor.core.viewModels.itemSelector

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Item

interface ItemSelectorContract {
    sealed class Event : UiEvent {
        object ReturnToDetail : Event()

        data class Search(val searchString: String) : Event()
        data class SelectItem(val item: Item) : Event()
        data class InitWithIngredientId(val ingredientId: String) : Event()
    }

    /**
     * As a data class, equality also compares the onItemSelected lambda by reference, so a fresh
     * lambda makes otherwise equal states differ.
     */
    data class State(
        val items: BasicUiState<List<Item>>,
        val selectedItem: Item? = null,
        val ingredientId: String = "",
        val ingredientName: String = "",
        val ingredientQuantity: Int = 0,
        val ingredientUnit: String = "",
        val guestCount: Int = 4,
        val defaultRecipeGuest: Int = 4,
        val onItemSelected: (String) -> Unit = {}
    ) : UiState

    sealed class Effect : UiEffect
}
