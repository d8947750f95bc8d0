/*
 * Wraps a filter item so that a no-argument function call returns its list of values.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

class FilterItemValues(private val item: FiltersActivityViewModel.FilterItem) : () -> List<FiltersActivityViewModel.FilterValueItem> {
    override fun invoke(): List<FiltersActivityViewModel.FilterValueItem> {
        return item.values
    }
}
