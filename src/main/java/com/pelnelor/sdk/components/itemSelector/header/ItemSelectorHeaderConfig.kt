/*
 * Holds the header view to show, defaulting to the built-in implementation.
 */
package com.pelnelor.sdk.components.itemSelector.header

class ItemSelectorHeaderConfig(
    val view: ItemSelectorHeader = ItemSelectorHeaderImp(),
)
