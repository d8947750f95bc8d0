package com.pelnelor.sdk.components.catalog

/**
 * Reads activeFilterCount from filterVM on each call; result typed Any?.
 */
internal class FilterCountAction(private val catalog: Catalog) : () -> Any? {

    override fun invoke() : Any? {
        return catalog.filterVM.activeFilterCount
    }

}
