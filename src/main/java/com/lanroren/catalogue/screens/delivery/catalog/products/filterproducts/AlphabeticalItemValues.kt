/*
 * Wraps an alphabetical item so that a no-argument function call returns its list of values when
 * asked.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

class AlphabeticalItemValues(private val item: AlphabeticalListActivityViewModel.AlphabeticalItem) : () -> List<AlphabeticalListActivityViewModel.AlphabeticalValueItem> {
    override fun invoke(): List<AlphabeticalListActivityViewModel.AlphabeticalValueItem> {
        return item.values
    }
}
