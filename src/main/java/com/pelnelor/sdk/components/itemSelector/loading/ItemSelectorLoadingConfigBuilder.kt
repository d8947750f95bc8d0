/*
 * Builds the item selector's loading config. Assign view to replace the stock one.
 */
package com.pelnelor.sdk.components.itemSelector.loading

class ItemSelectorLoadingConfigBuilder {
    var view: ItemSelectorLoading = ItemSelectorLoadingImp()

    @PublishedApi
    internal fun build() = ItemSelectorLoadingConfig(view = view)
}
