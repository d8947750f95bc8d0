/*
 * Mutable builder for EmptyPageConfig; setView returns the builder itself, so calls chain before
 * build.
 */
package com.pelnelor.sdk.components.baseComponent.emptyPage

import kotlin.PublishedApi

class EmptyPageConfigBuilder {
    var view: EmptyPage = EmptyPageImp()

    @PublishedApi
    internal fun build() = EmptyPageConfig(
        view = view,
    )

    fun setView(view: EmptyPage): EmptyPageConfigBuilder {
        this.view = view
        return this
    }
}
