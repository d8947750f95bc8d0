/*
 * Holds the selected-item view, which defaults to ItemSelectorSelectedItemImp when none is given.
 */
package com.pelnelor.sdk.components.itemSelector.selectedItem

data class ItemSelectorSelectedItemConfig(
	val view: ItemSelectorSelectedItem = ItemSelectorSelectedItemImp()
)
