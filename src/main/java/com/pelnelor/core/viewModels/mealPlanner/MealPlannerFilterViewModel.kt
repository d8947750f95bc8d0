/*
 * Builds the recipe query filters for the meal planner from the current filter state and fetches
 * how many recipes match them. selectedFilters reads the selected difficulties, cost, time, search
 * text, category and favourite flag from currentState. It always adds main-dish and not-in-basket
 * filters, then passes the map through overrideCostFilter. getRecipeCount sends the finished map,
 * the point-of-sale id and the guest count to the repository and writes the returned count into
 * state.
 */
package com.pelnelor.core.viewModels.mealPlanner

import com.pelnelor.core.data.datasource.RecipeFilter
import com.pelnelor.core.data.repository.BudgetRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.viewModels.filter.FilterViewModel
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class MealPlannerFilterViewModel : FilterViewModel(){

    override fun getRecipeCount() {
        // Without a point-of-sale id no query runs: the count is set to 0 and the method returns
        // early.
        val posId = MiamDI.pointOfSaleStore.posId ?: run {
            setState {
                copy(recipeCount = 0)
            }
            return
        }
        // The count is fetched in a coroutine, so state changes only after this method has
        // returned.
        launch(coroutineHandler) {
            val recipeCount =
                    recipeRepositoryImp.getRecipeWithAvailableIngredientsNumberOfResult(
                            selectedFilters = selectedFilters, posId = posId, peopleNumber = BudgetRepository.guestCount
                    )
            setState {
                copy(recipeCount = recipeCount)
            }
        }


    }


    override val selectedFilters: Map<String, String> get() {
        val difficulties = currentState.difficulty.filter { it.isSelected }
        val selectedCost = currentState.cost.firstOrNull { it.isSelected }
        val selectedTime = currentState.time.firstOrNull { it.isSelected }
        val filters = mutableMapOf<String, String>()
        if (difficulties.isNotEmpty()) {
            // Every selected difficulty is kept and the names are joined with "-", so names "1"
            // and "2" give "1-2".
            filters[RecipeFilter.DIFFICULTY.filterName] = "${difficulties.joinToString(separator = "-") { it.name }}"
        }
        if (selectedCost != null) {
            // The cost name must have the form "min-max"; a name with no '-' has no second part,
            // and the destructuring throws.
            val (minCost, maxCost) = selectedCost.name.split('-')
            filters[RecipeFilter.COST.filterName] =
                    "$minCost-$maxCost"
        }
        if (selectedTime != null) {
            filters[RecipeFilter.TOTAL_TIME.filterName] = selectedTime.name
        }
        if (currentState.searchString != null) {
            filters[RecipeFilter.SEARCH.filterName] = currentState.searchString.toString()
        }
        if (currentState.category != null)
            filters[RecipeFilter.PACKAGES.filterName] = currentState.category.toString()
        if (currentState.isFavorite) {
            filters[RecipeFilter.LIKED.filterName] = "true"
            // Favourites also match inactive recipes.
            filters[RecipeFilter.ACTIVE.filterName] = "true,false"
        }
        // by default only main dishes
        filters["recipe_type_id"] = "main-dish"

        // by default add all recipes not in basket
        filters["in_basket"] = "false"

        // The COST entry set above is replaced here by a budget-limited "price" entry.
        return overrideCostFilter(filters)
    }

    private fun overrideCostFilter(filters: Map<String, String>): Map<String, String> {
        val defaultCost = BudgetRepository.availableBudget
        val selectedCost = currentState.cost.firstOrNull { it.isSelected }
        val (minCost, maxCost) = if (selectedCost != null) {
            val (min, max) = selectedCost.name.split('-')
            // The range is clamped to the available budget: with a budget of 30 and cost "10-50"
            // the result is "10.0,30.0"; with no cost selected it is "0.0,30.0".
            Pair(max(0.0, min.toDouble()), min(defaultCost, max.toDouble()))
        } else Pair(0.0, defaultCost)
        return filters.minus(RecipeFilter.COST.filterName)
                .plus(Pair("price", "$minCost,$maxCost"))
    }

}
