/*
 * Fluent builder for LoaderConfig; setView must run before build, because view is lateinit.
 */
package com.pelnelor.sdk.components.baseComponent.loader

class LoaderConfigBuilder {
    lateinit var view: Loader

    @PublishedApi
    internal fun build(): LoaderConfig {
        return LoaderConfig(view)
    }

    fun setView(view: Loader): LoaderConfigBuilder {
        this.view = view
        return this
    }
}
