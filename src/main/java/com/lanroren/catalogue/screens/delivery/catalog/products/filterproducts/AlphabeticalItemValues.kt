package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

/**
 * Returns the item's values typed only as Any, so callers must cast them.
 */
class AlphabeticalItemValues(private val item: AlphabeticalListActivityViewModel.AlphabeticalItem) : () -> Any {
    override fun invoke(): Any {
        return item.values
    }
}
