package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

/**
 * Returns the item's values typed only as Any, so callers must cast them.
 */
class FilterItemValues(private val item: FiltersActivityViewModel.FilterItem) : () -> Any {
    override fun invoke(): Any {
        return item.values
    }
}
