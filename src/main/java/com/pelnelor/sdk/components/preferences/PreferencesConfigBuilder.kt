/*
 * Gives a DSL for assembling a PreferencesConfig: each section function runs its lambda on a fresh
 * sub-builder and stores the built result, and build() copies the four current values into a new
 * config. Sections never configured keep their defaults, which are null for loader and empty and
 * default instances for success and search.
 */
package com.pelnelor.sdk.components.preferences

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.preferences.search.PreferencesSearchConfig
import com.pelnelor.sdk.components.preferences.search.PreferencesSearchConfigBuilder
import com.pelnelor.sdk.components.preferences.success.PreferencesSuccessConfig
import com.pelnelor.sdk.components.preferences.success.PreferencesSuccessConfigBuilder

class PreferencesConfigBuilder {

    var loader: LoaderConfig? = null
    var empty: EmptyPageConfig? = null
    var success = PreferencesSuccessConfig()
    var search = PreferencesSearchConfig()

    /**
     * Calling this again starts from a new builder and replaces the earlier loader instead of
     * merging with it, and the other section functions behave the same way.
     */
    fun loader(init: LoaderConfigBuilder.() -> Unit) {
        val builder = LoaderConfigBuilder()
        builder.init()
        loader = builder.build()
    }

    fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        val builder = EmptyPageConfigBuilder()
        builder.init()
        empty = builder.build()
    }

    fun success(init: PreferencesSuccessConfigBuilder.() -> Unit) {
        val builder = PreferencesSuccessConfigBuilder()
        builder.init()
        success = builder.build()
    }

    fun search(init: PreferencesSearchConfigBuilder.() -> Unit) {
        val builder = PreferencesSearchConfigBuilder()
        builder.init()
        search = builder.build()
    }

    @PublishedApi
    internal fun build() = PreferencesConfig(
        loader = loader,
        empty = empty,
        success = success,
        search = search,
    )
}
