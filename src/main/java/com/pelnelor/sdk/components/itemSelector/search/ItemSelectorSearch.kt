/*
 * Contract for a swappable composable that draws search UI from given parameters.
 */
package com.pelnelor.sdk.components.itemSelector.search

import androidx.compose.runtime.Composable

interface ItemSelectorSearch {

    @Composable
    fun Content(parameters: ItemSelectorSearchParameters)
}
