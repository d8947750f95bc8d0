/*
 * Contract for a composable that draws the item selector header from its parameters.
 */
package com.pelnelor.sdk.components.itemSelector.header

import androidx.compose.runtime.Composable

interface ItemSelectorHeader {
    @Composable fun Content(params: ItemSelectorHeaderParameters)
}
