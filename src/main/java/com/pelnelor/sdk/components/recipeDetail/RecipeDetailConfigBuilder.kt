/*
 * Gathers recipe detail settings through a Kotlin DSL. The loading and success functions each run
 * a receiver lambda on a fresh sub-builder and store its result, and build packs the current
 * values into a RecipeDetailConfig. A later call overwrites the value from an earlier one.
 */
package com.pelnelor.sdk.components.recipeDetail

import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.recipeDetail.success.RecipeDetailSuccessConfig
import com.pelnelor.sdk.components.recipeDetail.success.RecipeDetailSuccessConfigBuilder

class RecipeDetailConfigBuilder {
    var loading: LoaderConfig? = null
    var success: RecipeDetailSuccessConfig = RecipeDetailSuccessConfig()

    /**
     * PublishedApi lets public inline functions call this function even though it is internal.
     */
    @PublishedApi
    internal fun build(): RecipeDetailConfig {
        return RecipeDetailConfig(success, loading)
    }

    inline fun loading(init: LoaderConfigBuilder.() -> Unit) {
        val builder = LoaderConfigBuilder()
        builder.init()
        loading = builder.build()
    }

    inline fun success(init: RecipeDetailSuccessConfigBuilder.() -> Unit) {
        val builder = RecipeDetailSuccessConfigBuilder()
        builder.init()
        success = builder.build()
    }

    fun setSuccess(recipeDetail: RecipeDetailSuccessConfig): RecipeDetailConfigBuilder {
        this.success = recipeDetail
        return this
    }
}
