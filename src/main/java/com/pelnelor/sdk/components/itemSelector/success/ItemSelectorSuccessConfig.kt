/*
 * Holds the success view, which defaults to ItemSelectorSuccessImp when none is given.
 */
package com.pelnelor.sdk.components.itemSelector.success

data class ItemSelectorSuccessConfig(
	val view: ItemSelectorSuccess = ItemSelectorSuccessImp()
)
