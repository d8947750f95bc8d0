/*
 * Holds the item list and the back and select callbacks for a successful item selection.
 */
package com.pelnelor.sdk.components.itemSelector.success

import com.pelnelor.core.model.Item

data class ItemSelectorSuccessParameters(
    val items: List<Item>,
    val previous: () -> Unit,
    val select: (Item) -> Unit,
)
