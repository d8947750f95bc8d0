/*
 * Holds the loader and empty-state configs for the recipe carousel, each defaulting to a newly
 * built instance.
 */
package com.pelnelor.sdk.components.recipeCarousel

import com.pelnelor.sdk.components.recipeCarousel.empty.RecipeCarouselEmptyConfig
import com.pelnelor.sdk.components.recipeCarousel.loader.RecipeCarouselLoaderConfig

class RecipeCarouselConfig(
    val loader: RecipeCarouselLoaderConfig = RecipeCarouselLoaderConfig(),
    val empty: RecipeCarouselEmptyConfig = RecipeCarouselEmptyConfig(),
)
