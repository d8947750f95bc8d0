package com.pelnelor.sdk.components.itemSelector.loading

import androidx.compose.runtime.Composable

/**
 * Replaceable view shown while the item selector's products are loading.
 */
interface ItemSelectorLoading {
    @Composable
    fun Content()
}
