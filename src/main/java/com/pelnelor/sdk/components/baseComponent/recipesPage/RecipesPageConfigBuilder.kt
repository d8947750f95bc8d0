package com.pelnelor.sdk.components.baseComponent.recipesPage

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.RecipesPageSuccessConfig
import com.pelnelor.sdk.components.baseComponent.recipesPage.success.RecipesPageSuccessConfigBuilder
import kotlin.PublishedApi

/**
 * Builder class for RecipesPageConfig.
 * Use this to easily create and configure recipe page through a DSL approach.
 */
public class RecipesPageConfigBuilder {
    /**
     * Success always has a config; a null loading or empty leaves the page on the default views.
     */
    public var success: RecipesPageSuccessConfig = RecipesPageSuccessConfig()
    public var loading: LoaderConfig? = null
    public var empty: EmptyPageConfig? = null

    /**
     * PublishedApi lets public inline builder functions call this internal method.
     */
    @PublishedApi
    internal fun build(): RecipesPageConfig {
        // Takes the current values; reassigning builder fields later does not change the returned
        // config.
        return RecipesPageConfig(success, loading, empty)
    }

    /**
     * Configures the empty page view for the recipe page.
     * @param init Initialization block to configure the empty page view.
     */
    public fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        // Each call starts a fresh builder and replaces the earlier config rather than merging;
        // loading and success behave the same way.
        empty = EmptyPageConfigBuilder().apply(init).build()
    }

    /**
     * Configures the loading view for the recipe page.
     * @param init Initialization block to configure the loading view.
     */
    public fun loading(init: LoaderConfigBuilder.() -> Unit) {
        loading = LoaderConfigBuilder().apply(init).build()
    }

    /**
     * Configures the recipe page success view.
     * @param init Initialization block to configure the recipe page success view.
     */
    public fun success(init: RecipesPageSuccessConfigBuilder.() -> Unit) {
        success = RecipesPageSuccessConfigBuilder().apply(init).build()
    }

    fun setSuccess(recipesPage: RecipesPageSuccessConfig): RecipesPageConfigBuilder {
        this.success = recipesPage
        return this
    }
}
