/*
 * Collects a search view, defaulting to the built-in one, and builds an immutable config from it.
 */
package com.pelnelor.sdk.components.itemSelector.search

class ItemSelectorSearchConfigBuilder {
    var view: ItemSelectorSearch = ItemSelectorSearchImp()

    /**
     * Public inline functions can call this even though it is internal.
     */
    @PublishedApi
    internal fun build(): ItemSelectorSearchConfig {
        return ItemSelectorSearchConfig(
            view
        )
    }

    fun setView(view: ItemSelectorSearch): ItemSelectorSearchConfigBuilder {
        this.view = view
        return this
    }
}
