/*
 * Collects item selector settings in mutable fields, each starting at the same default as
 * ItemSelectorConfig, and turns them into that config through build. A section can be set with a
 * DSL block, which runs a fresh section builder and stores its result, or with a chained setter
 * that stores a ready-made value. Whichever call runs last for a section wins, and build reads the
 * fields as they are when it is called.
 */
package com.pelnelor.sdk.components.itemSelector

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.itemSelector.header.ItemSelectorHeaderConfig
import com.pelnelor.sdk.components.itemSelector.header.ItemSelectorHeaderConfigBuilder
import com.pelnelor.sdk.components.itemSelector.loading.ItemSelectorLoadingConfig
import com.pelnelor.sdk.components.itemSelector.loading.ItemSelectorLoadingConfigBuilder
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearchConfig
import com.pelnelor.sdk.components.itemSelector.search.ItemSelectorSearchConfigBuilder
import com.pelnelor.sdk.components.itemSelector.selectedItem.ItemSelectorSelectedItemConfig
import com.pelnelor.sdk.components.itemSelector.selectedItem.ItemSelectorSelectedItemConfigBuilder
import com.pelnelor.sdk.components.itemSelector.success.ItemSelectorSuccessConfig
import com.pelnelor.sdk.components.itemSelector.success.ItemSelectorSuccessConfigBuilder

import kotlin.PublishedApi

class ItemSelectorConfigBuilder {

    var header: ItemSelectorHeaderConfig = ItemSelectorHeaderConfig()

    var search: ItemSelectorSearchConfig = ItemSelectorSearchConfig()

    var selectedItem: ItemSelectorSelectedItemConfig =
        ItemSelectorSelectedItemConfig()

    var success: ItemSelectorSuccessConfig = ItemSelectorSuccessConfig()

    var loading: ItemSelectorLoadingConfig = ItemSelectorLoadingConfig()

    var empty: EmptyPageConfig? = null

    /**
     * PublishedApi makes this internal function callable from public inline functions.
     */
    @PublishedApi
    internal fun build() =
        ItemSelectorConfig(
            header = header,
            search = search,
            selectedItem = selectedItem,
            success = success,
            loading = loading,
            empty = empty
        )

    /**
     * Each block starts from a new builder, not from the current value, so settings from an
     * earlier header call or setHeader are replaced rather than merged.
     */
    fun header(init: ItemSelectorHeaderConfigBuilder.() -> Unit) {
        header = ItemSelectorHeaderConfigBuilder().apply(init).build()
    }

    fun search(init: ItemSelectorSearchConfigBuilder.() -> Unit) {
        search = ItemSelectorSearchConfigBuilder().apply(init).build()
    }

    fun selectedItem(init: ItemSelectorSelectedItemConfigBuilder.() -> Unit) {
        selectedItem = ItemSelectorSelectedItemConfigBuilder().apply(init).build()
    }

    fun success(init: ItemSelectorSuccessConfigBuilder.() -> Unit) {
        success = ItemSelectorSuccessConfigBuilder().apply(init).build()
    }

    fun loading(init: ItemSelectorLoadingConfigBuilder.() -> Unit) {
        loading = ItemSelectorLoadingConfigBuilder().apply(init).build()
    }

    /**
     * This block turns the empty section from null into a built value.
     */
    fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        empty = EmptyPageConfigBuilder().apply(init).build()
    }

    /**
     * The set methods return this for chaining; loading has no setter and changes only through its
     * block or the property.
     */
    fun setHeader(header: ItemSelectorHeaderConfig): ItemSelectorConfigBuilder {
        this.header = header
        return this
    }

    fun setSearch(search: ItemSelectorSearchConfig): ItemSelectorConfigBuilder {
        this.search = search
        return this
    }

    fun setSelectedItem(selectedItem: ItemSelectorSelectedItemConfig): ItemSelectorConfigBuilder {
        this.selectedItem = selectedItem
        return this
    }

    /**
     * Passing null clears an empty page set earlier.
     */
    fun setEmpty(empty: EmptyPageConfig?): ItemSelectorConfigBuilder {
        this.empty = empty
        return this
    }

    fun setSuccess(success: ItemSelectorSuccessConfig): ItemSelectorConfigBuilder {
        this.success = success
        return this
    }
}
