/*
 * Holds the empty-state view, defaulting to the built-in RecipeCarouselEmptyImp.
 */
package com.pelnelor.sdk.components.recipeCarousel.empty

public class RecipeCarouselEmptyConfig(
    public val view: RecipeCarouselEmpty = RecipeCarouselEmptyImp(),
)
