/*
 * Holds the item selector's per-section settings as one immutable value, where every section has a
 * default instance except the empty page, which stays null unless set.
 */
package com.pelnelor.sdk.components.itemSelector

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.itemSelector.header.ItemSelectorHeaderConfig
import com.pelnelor.sdk.components.itemSelector.loading.ItemSelectorLoadingConfig
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearchConfig
import com.pelnelor.sdk.components.itemSelector.selectedItem.ItemSelectorSelectedItemConfig
import com.pelnelor.sdk.components.itemSelector.success.ItemSelectorSuccessConfig

/**
 * As a data class, a variant with one section changed can come from copy, and equality compares
 * all six sections.
 */
data class ItemSelectorConfig(
    val header: ItemSelectorHeaderConfig = ItemSelectorHeaderConfig(),
    val search: ItemSelectorSearchConfig = ItemSelectorSearchConfig(),
    val selectedItem: ItemSelectorSelectedItemConfig = ItemSelectorSelectedItemConfig(),
    val success: ItemSelectorSuccessConfig = ItemSelectorSuccessConfig(),
    val loading: ItemSelectorLoadingConfig = ItemSelectorLoadingConfig(),
    val empty: EmptyPageConfig? = null
)
