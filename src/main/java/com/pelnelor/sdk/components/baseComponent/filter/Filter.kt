/*
 * Renders the recipe filter panel for either the catalog or the meal planner and wires its
 * controls to a filter view model. The source string picks the factory and also keys both
 * instantiating and abolishing the view model, so the instance lives only while the panel is
 * composed. Each cost, time or difficulty change from the view becomes an event on that view
 * model. Its state feeds back the chosen values and the recipe count.
 */
package com.pelnelor.sdk.components.baseComponent.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.pelnelor.core.viewModels.catalog.CatalogFilterViewModelFactory
import com.pelnelor.core.viewModels.filter.FilterContract
import com.pelnelor.core.viewModels.filter.FilterViewModelFactory
import com.pelnelor.core.viewModels.mealPlanner.MealPlannerFilterViewModelFactory
import com.pelnelor.sdk.components.baseComponent.filter.success.FilterSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * Filter panel on the filter view model shared under the key source ("Catalog" or "Meal
 * Planner"). Applying publishes the filters, then calls action; close only closes.
 */
class Filter(
    private val source: String,
    private val close: () -> Unit,
    private val action: () -> Unit
) {
    /**
     * Only the exact string "Meal Planner" selects the planner factory. Any other source, a
     * misspelt one included, gets the catalog factory.
     */
    private val factory: FilterViewModelFactory =
        if (source == "Meal Planner") MealPlannerFilterViewModelFactory() else CatalogFilterViewModelFactory()

    @Composable
    fun Content() {
        // One instantiation per composition of the panel, released when it leaves.
        val filterVM = remember { factory.instantiate(source) }
        // Keyed on Unit, so abolishInstance runs once, when the panel leaves composition, and not
        // on each recomposition.
        DisposableEffect(Unit) {
            onDispose { factory.abolishInstance(source) }
        }
        val state = filterVM.uiState.collectAsState().value
        // The view comes from the TemplateDI configuration and receives only values and callbacks,
        // never the view model itself.
        TemplateDI.filter.success.view.Content(
            FilterSuccessParameters(
                difficulties = state.difficulty,
                costs = state.cost,
                times = state.time,
                onCostFilterChanged = { filterVM.setEvent(FilterContract.Event.OnCostFilterChanged(it)) },
                onTimeFilterChanged = { filterVM.setEvent(FilterContract.Event.OnTimeFilterChanged(it)) },
                onDifficultyChanged = { filterVM.setEvent(FilterContract.Event.OnDifficultyChanged(it)) },
                clearFilter = { filterVM.clear() },
                closeDialog = close,
                applyAndGo = {
                    filterVM.applyFilter()
                    action()
                },
                numberOfResult = state.recipeCount
            )
        )
    }
}
