/*
 * Collects a recipe card's success, empty and loading settings and turns them into a
 * RecipeCardConfig through build. Settings come in two ways: lambda blocks that configure a nested
 * builder, or chained setters. Each slot starts at its default. A later call for the same slot
 * replaces the earlier value.
 */
package com.pelnelor.sdk.components.recipeCard

import com.pelnelor.sdk.components.recipeCard.empty.RecipeCardEmptyConfig
import com.pelnelor.sdk.components.recipeCard.empty.RecipeCardEmptyConfigBuilder
import com.pelnelor.sdk.components.recipeCard.loading.RecipeCardLoadingConfig
import com.pelnelor.sdk.components.recipeCard.loading.RecipeCardLoadingConfigBuilder
import com.pelnelor.sdk.components.recipeCard.success.RecipeCardSuccessConfig
import com.pelnelor.sdk.components.recipeCard.success.RecipeCardSuccessConfigBuilder

import kotlin.PublishedApi

class RecipeCardConfigBuilder {
    var success: RecipeCardSuccessConfig = RecipeCardSuccessConfig()
    var empty: RecipeCardEmptyConfig = RecipeCardEmptyConfig()
    var loading: RecipeCardLoadingConfig = RecipeCardLoadingConfig()

    /**
     * Runs init on a fresh builder, so values from an earlier empty block are not carried over;
     * loading and success work the same way.
     */
    fun empty(init: RecipeCardEmptyConfigBuilder.() -> Unit) {
        empty = RecipeCardEmptyConfigBuilder().apply(init).build()
    }

    fun loading(init: RecipeCardLoadingConfigBuilder.() -> Unit) {
        loading = RecipeCardLoadingConfigBuilder().apply(init).build()
    }

    fun success(init: RecipeCardSuccessConfigBuilder.() -> Unit) {
        success = RecipeCardSuccessConfigBuilder().apply(init).build()
    }

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build(): RecipeCardConfig {
        return RecipeCardConfig(
            success = success,
            empty = empty,
            loading = loading
        )
    }

    fun setSuccess(recipeCard: RecipeCardSuccessConfig): RecipeCardConfigBuilder {
        this.success = recipeCard
        return this
    }

    fun setLoading(recipeCardLoading: RecipeCardLoadingConfig): RecipeCardConfigBuilder {
        this.loading = recipeCardLoading
        return this
    }
}
