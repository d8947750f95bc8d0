/*
 * Collects favorites page settings and turns them into an immutable FavoritePageConfig. Callers
 * can set the properties directly or use the nested blocks. Each block creates a fresh
 * sub-builder, runs the caller's lambda on it and stores what it builds. A later call therefore
 * replaces the earlier value instead of merging with it.
 */
package com.pelnelor.sdk.components.favoritePage

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderConfig
import com.pelnelor.sdk.components.baseComponent.lazyListLoader.LazyListLoaderConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder

class FavoritePageConfigBuilder {
    var empty: EmptyPageConfig? = null

    var loading: LoaderConfig? = null

    var lazyListLoader: LazyListLoaderConfig = LazyListLoaderConfig()

    var spacingBetweenCard: Int = 8

    /**
     * Marked published so public inline DSL functions can call it; arguments are positional and
     * must follow the constructor order spacing, empty, lazyListLoader, loading.
     */
    @PublishedApi
    internal fun build(): FavoritePageConfig {
        return FavoritePageConfig(spacingBetweenCard, empty, lazyListLoader, loading)
    }

    fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        val builder = EmptyPageConfigBuilder()
        builder.init()
        empty = builder.build()
    }

    fun loading(init: LoaderConfigBuilder.() -> Unit) {
        val builder = LoaderConfigBuilder()
        builder.init()
        loading = builder.build()
    }

    fun lazyListLoader(init: LazyListLoaderConfigBuilder.() -> Unit) {
        val builder = LazyListLoaderConfigBuilder()
        builder.init()
        lazyListLoader = builder.build()
    }

    /**
     * Chainable setter; passing null clears any empty-state config set earlier.
     */
    fun setEmpty(view: EmptyPageConfig?): FavoritePageConfigBuilder {
        this.empty = view
        return this
    }
}
