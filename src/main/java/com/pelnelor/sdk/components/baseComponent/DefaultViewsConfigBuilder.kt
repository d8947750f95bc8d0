/*
 * Builds a DefaultViewsConfig through a Kotlin DSL. Each lambda method runs its block on a fresh
 * sub-builder and stores the result. build copies whatever the four fields hold when it is called,
 * so the last assignment to a field wins.
 */
package com.pelnelor.sdk.components.baseComponent

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig
import com.pelnelor.sdk.components.baseComponent.counter.CounterConfigBuilder
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.errorPage.ErrorPageConfig
import com.pelnelor.sdk.components.baseComponent.errorPage.ErrorPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder

class DefaultViewsConfigBuilder {
    var empty: EmptyPageConfig = EmptyPageConfig()
    var loading: LoaderConfig = LoaderConfig()
    var error: ErrorPageConfig = ErrorPageConfig()
    /**
     * Calling counter() always stores a non-null value, so counter is null in the built result
     * only if this field is assigned null directly.
     */
    var counter: CounterConfig? = CounterConfig()

    /**
     * Replaces the whole empty config, so settings from an earlier call are not merged in.
     */
    fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        this.empty = EmptyPageConfigBuilder().apply(init).build()
    }

    fun loading(init: LoaderConfigBuilder.() -> Unit) {
        this.loading = LoaderConfigBuilder().apply(init).build()
    }

    fun error(init: ErrorPageConfigBuilder.() -> Unit) {
        this.error = ErrorPageConfigBuilder().apply(init).build()
    }

    fun counter(init: CounterConfigBuilder.() -> Unit) {
        this.counter = CounterConfigBuilder().apply(init).build()
    }

    /**
     * PublishedApi lets public inline functions in this module call this internal method.
     */
    @PublishedApi
    internal fun build() = DefaultViewsConfig(empty = empty, loading = loading, error = error, counter = counter)

    /**
     * Takes a ready LoaderConfig instead of a DSL block and returns the builder so calls can be
     * chained.
     */
    fun setLoading(loading: LoaderConfig): DefaultViewsConfigBuilder {
        this.loading = loading
        return this
    }
}
