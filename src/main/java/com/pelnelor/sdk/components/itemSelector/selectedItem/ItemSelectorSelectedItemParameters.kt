/*
 * Carries the one item that a selected-item view should draw.
 */
package com.pelnelor.sdk.components.itemSelector.selectedItem

import com.pelnelor.core.model.Item

data class ItemSelectorSelectedItemParameters(
	val selectedItem: Item
)
