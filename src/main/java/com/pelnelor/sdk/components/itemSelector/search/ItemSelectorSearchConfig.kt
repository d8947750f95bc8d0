/*
 * Holds the search view to use, defaulting to the built-in implementation.
 */
package com.pelnelor.sdk.components.itemSelector.search

data class ItemSelectorSearchConfig(
    val view: ItemSelectorSearch = ItemSelectorSearchImp()
)
