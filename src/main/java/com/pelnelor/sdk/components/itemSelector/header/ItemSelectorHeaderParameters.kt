/*
 * Carries the callback that the header's previous button invokes when tapped.
 */
package com.pelnelor.sdk.components.itemSelector.header

data class ItemSelectorHeaderParameters(
    val previous: () -> Unit
)
