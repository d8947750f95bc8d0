/*
 * Turns the filter options selected in the current UI state into a map of recipe query parameters,
 * and asks the repository how many recipes match that map. getRecipeCount reads selectedFilters
 * inside a coroutine, fetches the count and writes it back into the state, so the count follows
 * whatever is selected when it runs.
 */
package com.pelnelor.core.viewModels.catalog

import com.pelnelor.core.data.datasource.RecipeFilter
import com.pelnelor.core.viewModels.filter.FilterViewModel
import kotlinx.coroutines.launch

class CatalogFilterViewModel: FilterViewModel() {
    override fun getRecipeCount() {
        launch(coroutineHandler) {
            val searchFilters = selectedFilters
            val recipeCount = recipeRepositoryImp.getRecipeNumberOfResult(searchFilters)
            setState { copy(recipeCount) }
        }
    }

    override val selectedFilters: Map<String, String>
        get() {
            val searchFilters: MutableMap<String, String> = mutableMapOf()


            // Difficulty allows several selections, while cost and time use only the first
            // selected option.
            val selectedDifficulty = currentState.difficulty.filter { it.isSelected }
            val selectedCost = currentState.cost.firstOrNull { it.isSelected }
            val selectedTime = currentState.time.firstOrNull { it.isSelected }


            if (selectedDifficulty.isNotEmpty()) {
                // Difficulty names a and b become "a-b,eq".
                val difficultyValues = selectedDifficulty.joinToString("-") { it.name }
                searchFilters[RecipeFilter.DIFFICULTY.filterName] = "$difficultyValues,eq"
            }


            if (selectedCost != null) {
                // Cost names need a '-' between two bounds: "10-20" becomes "10,gt,20,lt", and a
                // name without '-' throws when values[1] is read.
                val values = selectedCost.name.split('-')
                searchFilters[RecipeFilter.COST.filterName] = "${values[0]},gt,${values[1]},lt"
            }
            if (selectedTime != null) {
                searchFilters[RecipeFilter.TOTAL_TIME.filterName] = selectedTime.name
            }

            if (currentState.searchString !== null) {
                searchFilters[RecipeFilter.SEARCH.filterName] = currentState.searchString.toString()
            }

            if (currentState.category !== null) {
                searchFilters[RecipeFilter.PACKAGES.filterName] = currentState.category.toString()
            }

            // Favorites adds a liked filter and sets active to both "true,false".
            if (currentState.isFavorite) {
                searchFilters[RecipeFilter.LIKED.filterName] = "true"
                searchFilters[RecipeFilter.ACTIVE.filterName] = "true,false"
            }

          return searchFilters
        }
}
