/*
 * The catalog screen's contract: one event to open favorites, and a state with the categories, the
 * page shown and which dialog is open.
 */
package com.pelnelor.core.viewModels.catalog

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Package

interface CatalogContract {
    sealed class Event : UiEvent {
        object GoToFavorite : Event()
    }

    data class State(
        val categories: BasicUiState<List<Package>>,
        val content: CatalogContent,
        val dialogIsOpen: Boolean,
        val dialogContent: DialogContent,
    ) : UiState

    sealed class Effect : UiEffect
}
