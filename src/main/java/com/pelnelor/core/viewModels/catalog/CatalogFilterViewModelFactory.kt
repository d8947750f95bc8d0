/*
 * Hands out CatalogFilterViewModel instances keyed by string, and reuses a stored instance when
 * the key already exists.
 */
package com.pelnelor.core.viewModels.catalog

import com.pelnelor.core.viewModels.factory.FactoryViewModel
import com.pelnelor.core.viewModels.filter.FilterViewModel
import com.pelnelor.core.viewModels.filter.FilterViewModelFactory

class CatalogFilterViewModelFactory: FilterViewModelFactory() {
    override fun instantiate(key: String): FilterViewModel {
        // A known key raises its instantiation counter, and a new key stores a fresh container.
        if (filterViewModels.contains(key)) filterViewModels.filterKeys { it == key }.forEach { it.value.instantiation += 1 }
        else filterViewModels[key] = FactoryViewModel.ViewModelContainer(viewModel = CatalogFilterViewModel() )
        // Falls back to an instance that is not stored if the lookup returns null.
        return filterViewModels[key]?.viewModel ?: CatalogFilterViewModel()
    }
}
