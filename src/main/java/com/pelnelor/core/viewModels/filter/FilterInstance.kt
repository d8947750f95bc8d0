package com.pelnelor.core.viewModels.filter

import com.pelnelor.core.viewModels.catalog.CatalogFilterViewModelFactory
import com.pelnelor.core.viewModels.mealPlanner.MealPlannerFilterViewModelFactory

/**
 * Class that encapsulate a single instance of [FilterViewModel]. The
 * [filterType] enumeration show the type of the view model, and [key]
 * property is the key used with the corresponding factory.
 *
 * To force a new instance to be initiate after the old one has been deleted,
 * the [reinitializeViewModel] function is used.
 */
class FilterInstance(
    private val filterType: FilterInstanceType
) {
    /**
     * The key is fixed per type, so every FilterInstance of one type uses the same factory key.
     */
    private val key = when (filterType) {
        FilterInstanceType.MEAL_PLANNER -> "Meal Planner"
        FilterInstanceType.CATALOG -> "Catalog"
    }
    /**
     * Instantiated at construction, so each FilterInstance counts as one instantiation with its
     * factory.
     */
    private var instance: FilterViewModel? = when (filterType) {
        FilterInstanceType.MEAL_PLANNER -> MealPlannerFilterViewModelFactory().instantiate(key)
        FilterInstanceType.CATALOG -> CatalogFilterViewModelFactory().instantiate(key)
    }

    /**
     * Reinitialize the inner instance stored in the [instance] property for a given key.
     */
    private fun reinitializeViewModel(): FilterViewModel {
        val instance = when (filterType) {
            FilterInstanceType.MEAL_PLANNER -> MealPlannerFilterViewModelFactory().instantiate(key)
            FilterInstanceType.CATALOG -> CatalogFilterViewModelFactory().instantiate(key)
        }
        this.instance = instance
        return instance
    }

    /**
     * Clear the [instance] view model.
     */
    fun clearFilters() {
        if (instance == null) return
        // The held view model is cleared before its instantiation is released to the factory.
        instance?.clear()
        when (filterType) {
            FilterInstanceType.MEAL_PLANNER -> MealPlannerFilterViewModelFactory().abolishInstance(key)
            FilterInstanceType.CATALOG -> CatalogFilterViewModelFactory().abolishInstance(key)
        }
        // Dropping the reference makes the next getViewModel call instantiate again through the
        // factory.
        instance = null
    }

    /**
     * Get [instance] without having the possibility of this view model being
     * null. If it was cleared, it is recreated by calling the
     * function [reinitializeViewModel].
     */
    fun getViewModel(): FilterViewModel = instance ?: reinitializeViewModel()
}
