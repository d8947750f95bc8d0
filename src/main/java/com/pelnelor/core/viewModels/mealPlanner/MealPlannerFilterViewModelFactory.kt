/*
 * Hands out one MealPlannerFilterViewModel per key, creating it on the first request and reusing
 * the stored instance after that.
 */
package com.pelnelor.core.viewModels.mealPlanner

import com.pelnelor.core.viewModels.factory.FactoryViewModel
import com.pelnelor.core.viewModels.filter.FilterViewModel
import com.pelnelor.core.viewModels.filter.FilterViewModelFactory

class MealPlannerFilterViewModelFactory : FilterViewModelFactory() {

    override fun instantiate(key: String): FilterViewModel {
        if (key in filterViewModels.keys) {
            // For a key already stored, only its instantiation count goes up, and the same view
            // model is returned.
            filterViewModels.filter { it.key == key }.map { entry ->
                entry.value.instantiation++
            }
        } else {
            filterViewModels[key] = FactoryViewModel.ViewModelContainer(
                    viewModel = MealPlannerFilterViewModel()
            )
        }

        return filterViewModels[key]?.viewModel ?: MealPlannerFilterViewModel()
    }
}
