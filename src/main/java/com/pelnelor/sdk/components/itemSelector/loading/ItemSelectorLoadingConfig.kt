package com.pelnelor.sdk.components.itemSelector.loading

/**
 * Defaults to ItemSelectorLoadingImp, so an empty config keeps the stock shimmer.
 */
data class ItemSelectorLoadingConfig(
    val view: ItemSelectorLoading = ItemSelectorLoadingImp()
)
