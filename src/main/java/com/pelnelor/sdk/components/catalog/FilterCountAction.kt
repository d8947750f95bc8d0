package com.pelnelor.sdk.components.catalog

/**
 * Reads the active filter count from filterVM on each call.
 */
internal class FilterCountAction(private val catalog: Catalog) : () -> Int {

    override fun invoke() : Int {
        return catalog.filterVM.getActiveFilterCount()
    }

}
