/*
 * A mutable builder gathers toolbar settings and copies them into an immutable config, using the
 * same defaults as the config.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

class CatalogSuccessToolbarConfigBuilder {
    var view: CatalogSuccessToolbar = CatalogSuccessToolbarImp()
    var enableFilters: Boolean = true
    var enablePreferences: Boolean = true

    /**
     * Marked published so public inline builder functions can call this internal step.
     */
    @PublishedApi
    internal fun build() =
        CatalogSuccessToolbarConfig(
            view = view,
            enableFilters = enableFilters,
            enablePreferences = enablePreferences,
        )

    /**
     * Returns this same builder so calls can be chained.
     */
    fun setView(view: CatalogSuccessToolbar): CatalogSuccessToolbarConfigBuilder {
        this.view = view
        return this
    }
}
