/*
 * Mutable builder: assign view to replace the default, then build copies it into an immutable
 * RecipeCarouselEmptyConfig.
 */
package com.pelnelor.sdk.components.recipeCarousel.empty

import kotlin.PublishedApi

public class RecipeCarouselEmptyConfigBuilder {
    public var view: RecipeCarouselEmpty = RecipeCarouselEmptyImp()

    @PublishedApi
    internal fun build(): RecipeCarouselEmptyConfig = RecipeCarouselEmptyConfig(view = view)
}
