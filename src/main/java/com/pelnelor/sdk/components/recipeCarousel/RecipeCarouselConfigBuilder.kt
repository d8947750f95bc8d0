/*
 * DSL builder for RecipeCarouselConfig: callers set loader and empty directly or through nested
 * builder blocks, then build() copies the current values into a config.
 */
package com.pelnelor.sdk.components.recipeCarousel

import com.pelnelor.sdk.components.recipeCarousel.empty.RecipeCarouselEmptyConfig
import com.pelnelor.sdk.components.recipeCarousel.empty.RecipeCarouselEmptyConfigBuilder
import com.pelnelor.sdk.components.recipeCarousel.loader.RecipeCarouselLoaderConfig
import com.pelnelor.sdk.components.recipeCarousel.loader.RecipeCarouselLoaderConfigBuilder

class RecipeCarouselConfigBuilder {
    var loader = RecipeCarouselLoaderConfig()
    var empty = RecipeCarouselEmptyConfig()

    /**
     * PublishedApi lets public inline functions call this internal build().
     */
    @PublishedApi
    internal fun build() = RecipeCarouselConfig(
        loader = loader,
        empty = empty,
    )

    /**
     * Each call starts a fresh builder, so an earlier empty block's settings are replaced, not
     * merged; loader behaves the same.
     */
    fun empty(init: RecipeCarouselEmptyConfigBuilder.() -> Unit) {
        val builder = RecipeCarouselEmptyConfigBuilder().apply(init)
        empty = builder.build()
    }

    fun loader(init: RecipeCarouselLoaderConfigBuilder.() -> Unit) {
        val builder = RecipeCarouselLoaderConfigBuilder().apply(init)
        loader = builder.build()
    }
}
