/*
 * A mutable builder collects a selected-item view and turns it into an immutable config through
 * build.
 */
package com.pelnelor.sdk.components.itemSelector.selectedItem

class ItemSelectorSelectedItemConfigBuilder {
	var view: ItemSelectorSelectedItem = ItemSelectorSelectedItemImp()

	/**
	 * build is internal but published, so public inline functions can call it.
	 */
	@PublishedApi
	internal fun build(): ItemSelectorSelectedItemConfig = ItemSelectorSelectedItemConfig(
		view = view
	)

    /**
     * Returns this builder so calls can be chained, and the view set last before build is the one
     * used.
     */
    fun setView(view: ItemSelectorSelectedItem): ItemSelectorSelectedItemConfigBuilder {
        this.view = view
        return this
    }
}
