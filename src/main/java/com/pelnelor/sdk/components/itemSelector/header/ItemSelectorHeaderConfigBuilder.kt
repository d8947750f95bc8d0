/*
 * Collects a header view, set directly or through chained setView, and build() wraps whatever is
 * current into a config.
 */
package com.pelnelor.sdk.components.itemSelector.header

class ItemSelectorHeaderConfigBuilder {

    var view: ItemSelectorHeader = ItemSelectorHeaderImp()

    @PublishedApi
    internal fun build() = ItemSelectorHeaderConfig(
        view = view,
    )

    fun setView(view: ItemSelectorHeader): ItemSelectorHeaderConfigBuilder {
        this.view = view
        return this
    }
}
