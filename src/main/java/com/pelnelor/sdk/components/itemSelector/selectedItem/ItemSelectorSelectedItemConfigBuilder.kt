package com.pelnelor.sdk.components.itemSelector.selectedItem

class ItemSelectorSelectedItemConfigBuilder {
	var view: ItemSelectorSelectedItem = ItemSelectorSelectedItemImp()

	@PublishedApi
	internal fun build(): ItemSelectorSelectedItemConfig = ItemSelectorSelectedItemConfig(
		view = view
	)
}
