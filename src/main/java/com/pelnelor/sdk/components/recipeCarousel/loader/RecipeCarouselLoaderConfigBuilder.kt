/*
 * Mutable builder: assign view to replace the default loader, then build copies it into an
 * immutable RecipeCarouselLoaderConfig.
 */
package com.pelnelor.sdk.components.recipeCarousel.loader

import kotlin.PublishedApi

public class RecipeCarouselLoaderConfigBuilder {
    public var view: RecipeCarouselLoader = RecipeCarouselLoaderImp()

    @PublishedApi
    internal fun build(): RecipeCarouselLoaderConfig = RecipeCarouselLoaderConfig(view = view)
}
