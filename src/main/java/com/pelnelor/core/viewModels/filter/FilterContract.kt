/*
 * Declares the events and state of a recipe filter screen. Each event carries one chosen time,
 * cost or difficulty option. The state holds the option lists, the search text, the favorites flag
 * and the category.
 */
package com.pelnelor.core.viewModels.filter

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.CatalogFilterOptions

interface FilterContract {
    sealed class Event : UiEvent {
        data class OnTimeFilterChanged(val timeFilter: CatalogFilterOptions) : Event()
        data class OnCostFilterChanged(val costFilter: CatalogFilterOptions) : Event()
        data class OnDifficultyChanged(val difficulty: CatalogFilterOptions) : Event()
    }

    /**
     * [recipeCount] is the number of recipes the selected filters give.
     */
    data class State(
        val recipeCount: Int,
        val difficulty: List<CatalogFilterOptions>,
        val cost: List<CatalogFilterOptions>,
        val time: List<CatalogFilterOptions>,
        val searchString: String?,
        val isFavorite: Boolean,
        val category: String?,
    ) : UiState

    /**
     * The filter screen sends no effects.
     */
    sealed class Effect : UiEffect
}
